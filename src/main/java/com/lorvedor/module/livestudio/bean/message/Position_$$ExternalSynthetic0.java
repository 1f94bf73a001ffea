/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorvedor.module.livestudio.bean.message;

public class Position_$$ExternalSynthetic0 {

}
