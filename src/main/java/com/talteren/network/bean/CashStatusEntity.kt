package com.talteren.network.bean

import java.io.Serializable

/**
 * Answer of a cash-out request; the callers only need its arrival.
 */
class CashStatusEntity : Serializable
