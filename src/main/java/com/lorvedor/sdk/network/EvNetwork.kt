/*
 * Empty deprecated class with no members or behaviour.
 */
package com.lorvedor.sdk.network

@Deprecated("")
class EvNetwork
