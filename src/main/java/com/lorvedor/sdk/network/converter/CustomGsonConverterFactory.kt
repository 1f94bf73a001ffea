/*
 * Gives Retrofit Gson-backed converters: for each request or response type it fetches a Gson
 * TypeAdapter and wraps it, with the Gson instance, in the matching custom request or response
 * body converter. Instances come only from create, which uses a fresh Gson when none is passed.
 */
package com.lorvedor.sdk.network.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/*
    自定义Gson转换工厂
 */
class CustomGsonConverterFactory private constructor(private val gson: Gson?) : Converter.Factory() {
    /**
     * Failing here on a null Gson is what keeps the later gson!! assertions from throwing.
     */
    init {
        if (gson == null) {
            throw NullPointerException("gson == null")
        }
    }

    companion object {
        fun create(gson: Gson = Gson()): CustomGsonConverterFactory {
            return CustomGsonConverterFactory(gson)
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CustomGsonResponseBodyConverter<*> {
        val adapter = gson!!.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>
        return CustomGsonResponseBodyConverter(gson, adapter)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter = gson!!.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>
        return CustomGsonRequestBodyConverter(gson, adapter)
    }

}
