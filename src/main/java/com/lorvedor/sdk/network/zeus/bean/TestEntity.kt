/*
 * Records whether a check on a virtual and spare host pair passed.
 */
package com.lorvedor.sdk.network.zeus.bean

class TestEntity(val virtualHost: String, val spareHost: String, val isPass: Boolean) {
    override fun toString(): String {
        return "TestEntity(virtualHost='$virtualHost', spareHost='$spareHost', isPass=$isPass)"
    }
}
