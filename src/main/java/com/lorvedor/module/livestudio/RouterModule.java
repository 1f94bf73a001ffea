/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorvedor.module.livestudio;

public class RouterModule {

}
