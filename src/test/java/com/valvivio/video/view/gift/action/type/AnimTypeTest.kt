package com.valvivio.video.view.gift.action.type

import org.junit.Assert.assertEquals
import org.junit.Test

/** The zip gift's animation.json name picks the worker that plays it. */
class AnimTypeTest {
    @Test
    fun knownNamesMapToTheirTypeAndOthersToNone() {
        assertEquals(AnimType.AUTOPLAY, AnimType.getType("autoPlay"))
        assertEquals(AnimType.NONE, AnimType.getType(null))
        assertEquals(AnimType.NONE, AnimType.getType("custom"))
        assertEquals(AnimType.NONE.type, AnimType.getType("nothing").type)
    }
}
