/*
 * A java.lang.reflect.Proxy implements ICustomMessageParser and records each interface call as a
 * pair of the method name and its first argument in calls. Each test hands a JSON string to a new
 * CustomMessageParser and then idles the main looper, because the parser posts its callbacks
 * there. The assertions then read calls for the order of callbacks and the fields of their
 * payloads.
 */
package com.lorvedor.module.livestudio.parser

import android.os.Looper
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.bean.message.KickUserMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * Room custom messages arrive as a JSON array; each element's fields are handed to the room's
 * listener on the main thread.
 */
@RunWith(RobolectricTestRunner::class)
class CustomMessageParserTest {

    private val calls = mutableListOf<Pair<String, Any?>>()

    /**
     * hashCode, equals and toString are answered here and not recorded, with equals by identity,
     * so only real listener callbacks reach calls; every other method returns null.
     */
    private val listener = Proxy.newProxyInstance(
        ICustomMessageParser::class.java.classLoader, arrayOf(ICustomMessageParser::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            "toString" -> "listener"
            else -> {
                calls.add(method.name to args?.firstOrNull())
                null
            }
        }
    } as ICustomMessageParser

    /**
     * The order is needed: the parser posts to the main thread, so without idle() the asserts
     * would see no calls.
     */
    private fun parseAndRun(json: String?) {
        CustomMessageParser(listener).parse(json)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun kickOutReachesListenerOnlyOnceTheMainThreadRuns() {
        CustomMessageParser(listener).parse(
            """[{"kicked_out_room":{"name":"u1","content":"bye","sys_msg":"u1 was removed"}}]"""
        )
        // Nothing is recorded yet, because parsing alone delivers nothing until the main looper
        // runs.
        assertTrue(calls.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("onKickedOutRoom"), calls.map { it.first })
        val message = calls[0].second as KickUserMessage
        assertEquals("u1", message.name)
        assertEquals("bye", message.content)
        assertEquals("u1 was removed", message.sys_msg)
    }

    @Test
    fun bothBarrageKindsGoToOnBarragePlainOneFirst() {
        parseAndRun(
            """[{"hibi_barrage":{"name":"b","content":"second"},"barrage":{"name":"a","content":"first"}}]"""
        )
        // Both keys map to onBarrage, and "barrage" is delivered before "hibi_barrage" even though
        // it comes second in the JSON object.
        assertEquals(listOf("onBarrage", "onBarrage"), calls.map { it.first })
        assertEquals(
            listOf("first", "second"),
            calls.map { (it.second as ChatMessageEntity.BarrageEntity).content }
        )
    }

    @Test
    fun elementsArriveInArrayOrderAndUnforwardedFieldsFireNothing() {
        parseAndRun(
            """[{"contributor_changed":{"message":"x"}},
               {"guardian_upgrade":{"name":"g","message":"up","privileges":["p1"]}},
               {"shutup":{"nm":"n","stp":1}}]"""
        )
        // contributor_changed produces no call; guardian_upgrade and shutup arrive in the order of
        // the array elements.
        assertEquals(listOf("onGuardianUpgradeEntity", "onShutUp"), calls.map { it.first })
    }

    @Test
    fun noMessageMeansNoCallback() {
        // A null message is accepted without throwing and fires no callback.
        parseAndRun(null)
        assertTrue(calls.isEmpty())
    }
}
