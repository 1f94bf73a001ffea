/*
 * Declares an empty class with no properties, methods or explicit constructor.
 */
package com.valvivio.video.play.presenter

class IGamePresenter
