package com.valvivio.video.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/** The distance label of the friends circle's rows: an unset distance (-1) gives no text, so the label stays hidden. */
class StringUtilTest {

    @Test
    fun unsetDistanceGivesNoTextAndZeroStaysMeters() {
        assertEquals("", StringUtil.getShortDistance(null, -1L))
        assertEquals("0m", StringUtil.getShortDistance(null, 0L))
        assertEquals("1.5km", StringUtil.getShortDistance(null, 1500L))
    }
}
