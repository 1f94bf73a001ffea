/*
 * Nullable host fields that anyone can read; only spareHost can be assigned from outside the
 * class.
 */
package com.brivatix.network.zeus

class DynamicHostEntity {
    var protocol: String? = null
        private set
    var ip: String? = null
        private set
    var domain: String? = null
        private set
    var port: String? = null
        private set
    var point: String? = null
        private set
    var type: String? = null
        private set
    var spareHost: String? = null
}
