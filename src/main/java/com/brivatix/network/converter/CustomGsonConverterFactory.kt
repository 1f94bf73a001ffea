/*
 * Retrofit converter factory that gives every request and response type to a Gson TypeAdapter
 * wrapped in a custom converter. For each declared type it fetches the adapter from the shared
 * Gson instance and casts it to TypeAdapter<Any>, so one converter class serves all types.
 */
package com.brivatix.network.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import com.lorvedor.sdk.network.converter.CustomGsonRequestBodyConverter
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.util.Objects

class CustomGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {
    init {
        Objects.requireNonNull(gson, "gson == null")
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CustomGsonResponseBodyConverter<*> {
        // The cast is unchecked, but Gson returns the adapter for exactly the type Retrofit asked
        // for.
        return gson.getAdapter(TypeToken.get(type)).let {
            @Suppress("UNCHECKED_CAST")
            CustomGsonResponseBodyConverter(gson, it as TypeAdapter<Any>)
        }
    }

    override fun requestBodyConverter(
      type: Type,
      parameterAnnotations: Array<Annotation>,
      methodAnnotations: Array<Annotation>,
      retrofit: Retrofit
    ): Converter<*, RequestBody> {
        return gson.getAdapter(TypeToken.get(type)).let {
            @Suppress("UNCHECKED_CAST")
            CustomGsonRequestBodyConverter(gson, it as TypeAdapter<Any>)
        }
    }

    companion object {

        @JvmOverloads
        fun create(gson: Gson = Gson()): CustomGsonConverterFactory = CustomGsonConverterFactory(gson)
    }
}
