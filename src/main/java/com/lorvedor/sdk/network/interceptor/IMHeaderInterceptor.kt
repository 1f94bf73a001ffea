/*
 * Signs outgoing requests by collecting body parameters into a string map, getting an app
 * signature from SignatureUtil, adding it as a signature parameter, then deriving a second value
 * over the enlarged map for a req header. Form bodies are rebuilt with the extra field, multipart
 * bodies pass unchanged, and any other body is parsed as a JSON object and re-sent as JSON
 * including the signature. A non-form body with no keys goes out unsigned.
 */
package com.lorvedor.sdk.network.interceptor

import android.content.Context
import com.lorvedor.sdk.network.util.LogUtils
import com.lorvedor.sdk.network.util.SignatureUtil
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class IMHeaderInterceptor(context: Context) : BaseHeaderInterceptor(context) {

    companion object {
        private val TAG = IMHeaderInterceptor::class.java.simpleName

    }

    init {
        LogUtils.i(TAG, "IMHeaderInterceptor init")
    }

    @Throws(JSONException::class)
    override fun onHeaderRequestBuilder(request: Request): Request {
        LogUtils.i(TAG, "IMHeaderInterceptor onHeaderRequestBuilder ")
        var builder = request.newBuilder()
        val requestBody = request.body
        if (requestBody is FormBody) {
            val formBodyBuilder = FormBody.Builder()
            val body = requestBody as FormBody?
            var i = 0
            val size = body!!.size
            // The map keeps one value per name, so a repeated form field is signed with its last
            // value only, while every copy goes into the rebuilt body.
            val param = HashMap<String, String>()
            LogUtils.i(TAG, "--------------------------------------------------")
            while (i < size) {
                val name = body.name(i)
                val value = body.value(i)
                LogUtils.i(TAG, "| [请求参数] >> $name  ：：： $value")
                param[name] = value
                formBodyBuilder.add(name, value)
                i++
            }
            LogUtils.i(TAG, "--------------------------------------------------")

            val appSignature = SignatureUtil.getAppSignature(param)
            LogUtils.i(TAG, ">>>>>>  签名  appSignature = $appSignature")
            LogUtils.i(TAG, "--------------------------------------------------")
            // Added before the second call, so the req value is computed over the parameters plus
            // their signature.
            param["signature"] = appSignature

            val aesSignature = SignatureUtil.getAesSignature(param)
            LogUtils.i(TAG, ">>>>>>  签名  req = $aesSignature")
            LogUtils.i(TAG, "--------------------------------------------------")
            formBodyBuilder.add("signature", appSignature)

            // Only the body changes here: the rebuilt form carries the added signature field, and
            // the method, URL and existing headers are kept.
            val toRequestBuilder = request.newBuilder()
            toRequestBuilder.addHeader("req", aesSignature)
            toRequestBuilder.method(request.method, formBodyBuilder.build())

            builder = toRequestBuilder
        } else if (requestBody is MultipartBody) {
            // Multipart uploads go out with no signature field and no req header.
            LogUtils.i(TAG, ">>>>>> 是上传文件")
        } else {
            val paramContent = getParamContent(requestBody)
            LogUtils.i(TAG, ">>>>>> paramContent = $paramContent")
            // Text from getParamContent must be a JSON object; null or empty text counts as an
            // empty one, and other text makes JSONObject throw, which the method declares.
            val jsonObject = if (paramContent.isNullOrEmpty()) JSONObject() else JSONObject(paramContent)

            // names() gives null for an object with no keys, so size falls back to 0 and
            // makeBuilder leaves the request unsigned.
            val keys = jsonObject.names()
            val size = keys?.length() ?: 0
            val param = HashMap<String,String>()
            LogUtils.i(TAG, "--------------------------------------------------")
            var i = 0
            while (i < size) {
                var key = keys?.getString(i) ?: ""
                // Each top-level value is taken in its string form, so a number, boolean, null or
                // nested object is signed and sent as a string.
                val value = jsonObject[key].toString()
                param[key] = value
                LogUtils.i(TAG, ">>>>>>  参数    $key  >>>  $value")
                i++
            }
            builder = makeBuilder(request, param)
        }

        return builder.build()
    }

    private fun makeBuilder(request: Request, param: HashMap<String, String>): Request.Builder {
        var builder: Request.Builder

        if (param == null || param!!.isEmpty()) {
            builder = request.newBuilder()
        } else {
            val appSignature = SignatureUtil.getAppSignature(param)
            LogUtils.i(TAG, ">>>>>>  签名  appSignature = $appSignature")
            LogUtils.i(TAG, "--------------------------------------------------")
            param["signature"] = appSignature

            val aesSignature = SignatureUtil.getAesSignature(param)
            LogUtils.i(TAG, ">>>>>>  签名  req = $aesSignature")
            LogUtils.i(TAG, "--------------------------------------------------")

            val jsonObject = JSONObject()
            for (key in param.keys) {
                val value = param[key]
                jsonObject.put(key, value)
            }
            jsonObject.put("signature", appSignature)
            LogUtils.i(TAG, ">>>>>>  请求 jsonObject.toString() = $jsonObject")


            // The new body keeps the original body's content type and goes out under the same HTTP
            // method.
            val requestBody = jsonObject.toString().toRequestBody(request.body?.contentType())
            builder = request.newBuilder().method(request.method, requestBody)
            builder.addHeader("req", aesSignature)

        }
        return builder
    }

}
