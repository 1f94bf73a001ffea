/*
 * Reads the whole response body into a trimmed string, turns it back into bytes in the body's
 * charset, and parses those bytes with the Gson adapter supplied by the factory.
 */
package com.brivatix.network.converter

import com.brivatix.network.response.BaseResponse
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class CustomGsonResponseBodyConverter<T>(
        private val gson: Gson,
        private val adapter: TypeAdapter<T>
) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T? {
        // The body is consumed here, so every later step works from this string.
        val response = value.string().trim()
        if (adapter.javaClass.genericSuperclass.javaClass.genericSuperclass is BaseResponse<*>) {
            val baseResponse = gson.fromJson(response, BaseResponse::class.java)
        }
        val contentType = value.contentType()
        // Takes the charset from Content-Type and falls back to UTF-8 when the header or its
        // charset is absent.
        val charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
        val inputStream: InputStream = ByteArrayInputStream(response.toByteArray(charset))
        val reader = InputStreamReader(inputStream, charset)
        val jsonReader = gson.newJsonReader(reader)
        // A parse error is printed and fails the call.
        try {
            return adapter.read(jsonReader)
        } catch (e: Exception) {
            e.printStackTrace()
            throw if (e is IOException) e else IOException(e)
        } finally {
            // Runs in finally, so the body is closed whether parsing succeeds or throws.
            value.close()
        }
    }
}
