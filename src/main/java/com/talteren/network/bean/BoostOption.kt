package com.talteren.network.bean

import java.io.Serializable

/**
 * A wish boost option of the server configuration (kept and stored as JSON).
 */
class BoostOption : Serializable
