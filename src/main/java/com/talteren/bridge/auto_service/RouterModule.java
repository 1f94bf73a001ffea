/*
 * Declares an empty public class with no fields, methods or explicit constructors.
 */
package com.talteren.bridge.auto_service;

public class RouterModule {
}
