/*
 * Serializable type without fields; its instances hold no values at all.
 */
package com.talteren.network.bean

import java.io.Serializable

class UserRemarks : Serializable
