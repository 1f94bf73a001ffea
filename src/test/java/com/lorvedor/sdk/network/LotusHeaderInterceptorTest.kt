/*
 * Each test builds an OkHttpClient from the interceptor under test followed by a final interceptor
 * that records the request it receives and returns a 200 "{}" response without any network. The
 * recorded request is therefore exactly what the interceptor under test passed on. The gateway
 * test compares it with ZeusHelper.getSignResult computed separately over the same inputs. The IM
 * test parses the sent body and recomputes SignatureUtil's signature.
 */
package com.lorvedor.sdk.network

import androidx.test.core.app.ApplicationProvider
import com.lorvedor.sdk.network.interceptor.IMHeaderInterceptor
import com.lorvedor.sdk.network.interceptor.LotusHeaderInterceptor
import com.lorvedor.sdk.network.util.SignatureUtil
import com.lorvedor.sdk.network.zeus.ZeusHelper
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Gateway requests are signed through Zeus over the path below the service point and the session;
 * IM requests are signed by IMHeaderInterceptor.
 */
@RunWith(RobolectricTestRunner::class)
class LotusHeaderInterceptorTest {

    @Test
    fun gatewayRequestIsSignedAndSentByPost() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        EVBaseNetworkClient.getInstance().init(context, EVOption().apply { isDebugMode = false }, -1)
        // This sets the session "sid-42" that the expected signature below is computed with.
        EVBaseNetworkClient.getInstance().login("sid-42", "user42")
        var sent: Request? = null
        // Interceptors run in the order they are added, so the recorder sees the request after
        // LotusHeaderInterceptor has rewritten it.
        val client = OkHttpClient.Builder()
            .addInterceptor(LotusHeaderInterceptor(context, true, "/gateway/"))
            .addInterceptor(Interceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody("application/json".toMediaType())).build()
            })
            .build()
        val body = """{"name":"user42"}"""

        client.newCall(
            Request.Builder().url("http://127.0.0.1:18080/gateway/app/user/userInfo?lang=en")
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()

        // The signed path is the URL path minus the "/gateway" point, with the query kept:
        // "/gateway/app/user/userInfo?lang=en" becomes "/app/user/userInfo?lang=en".
        val expected = ZeusHelper.getSignResult("/app/user/userInfo?lang=en", "sid-42", body, 1, true)!!
        val request = sent!!
        assertEquals("POST", request.method)
        assertEquals(expected.elsign, request.header("EL-SIGN"))
        assertEquals(expected.elauth, request.header("EL-AUTH"))
        // The sent body equals the sign result's body, not the JSON the caller posted, so the
        // interceptor replaces the request body.
        assertEquals(expected.body, Buffer().also { request.body!!.writeTo(it) }.readUtf8())
    }

    /** A JSON body with a number and a boolean is signed and sent, not dropped. */
    @Test
    fun imJsonRequestWithNonStringFieldsIsSigned() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(IMHeaderInterceptor(context))
            .addInterceptor(Interceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody("application/json".toMediaType())).build()
            })
            .build()

        client.newCall(
            Request.Builder().url("http://127.0.0.1:18080/app/message/send")
                .post("""{"sender":"u1","count":2,"read":true}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()

        val body = JSONObject(Buffer().also { sent!!.body!!.writeTo(it) }.readUtf8())
        // The number 2 comes out as the string "2", so the signature is checked over all fields as
        // strings, including read as "true".
        assertEquals("2", body.getString("count"))
        assertEquals(SignatureUtil.getAppSignature(mapOf("sender" to "u1", "count" to "2", "read" to "true")), body.getString("signature"))
    }
}
