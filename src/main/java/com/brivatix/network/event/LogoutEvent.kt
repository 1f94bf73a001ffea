/*
 * Has no fields, so an instance carries meaning only by its type.
 */
package com.brivatix.network.event

class LogoutEvent {}
