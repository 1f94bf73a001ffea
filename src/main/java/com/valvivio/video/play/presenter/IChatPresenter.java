/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.valvivio.video.play.presenter;

public class IChatPresenter {
}
