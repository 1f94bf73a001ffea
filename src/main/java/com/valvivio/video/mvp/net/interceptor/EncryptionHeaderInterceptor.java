/*
 * Signs each outgoing request before sending it. It reads the body as text and passes the URL
 * without its host, the session id and the body to ZeusHelper.getSignResult. It then rebuilds the
 * request with the result's body sent as text/plain, the result's Content-Type and EL-* headers,
 * and language, User-Agent and Charset headers, all as a POST to the same URL. If any step throws,
 * the request goes out unchanged.
 */
package com.valvivio.video.mvp.net.interceptor;

import android.util.Log;

import com.brivatix.network.zeus.SignResult;
import com.brivatix.network.zeus.ZeusHelper;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.PhoneUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class EncryptionHeaderInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            RequestBody body = request.body();
            Buffer buffer = new Buffer();
            // A request with no body throws here; the outer catch then sends the original request
            // unchanged.
            body.writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                // Uses the charset named in the body's content type, falling back to UTF-8 when it
                // names none.
                charset = contentType.charset(UTF8);
            }
            String content = buffer.readString(charset);

            Request.Builder builder = request.newBuilder();
            // Starts from an empty header set; builder.headers replaces the request's headers
            // wholesale, so none of the original ones survive.
            Headers.Builder headersBuilder = new Headers.Builder();
            String sid = YZBApplication.getSessionId();
            String url = request.url().toString();
            // Strips the configured host from the full URL so that only the remainder is passed to
            // signing.
            String newUrl = url.replace(ApiConstant.getLotusHost(), "");
            Log.i("OKHttpInterceptor", request.url().toString());
            Log.i("OKHttpInterceptor", "ApiConstant.getLotusHost() = " + ApiConstant.getLotusHost());
            Log.i("OKHttpInterceptor", "url = " + newUrl);
            SignResult result = ZeusHelper.getSignResult(newUrl, sid, content, 1, true);

            // The signed body replaces the original and is always sent as text/plain UTF-8,
            // whatever the original media type was.
            body = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), result.getBody());
            // Each header is added only when the sign result supplies a value, so absent fields
            // add nothing.
            if (result.getContentType() != null) {
                headersBuilder.add("Content-Type", Objects.requireNonNull(result.getContentType()));
            }
            if (result.getElauth() != null) {
                headersBuilder.add("EL-AUTH", Objects.requireNonNull(result.getElauth()));
            }
            if (result.getElect() != null) {
                headersBuilder.add("EL-ECT", Objects.requireNonNull(result.getElect()));
            }
            if (result.getElns() != null) {
                headersBuilder.add("EL-NS", Objects.requireNonNull(result.getElns()));
            }
            if (result.getElsign() != null) {
                headersBuilder.add("EL-SIGN", Objects.requireNonNull(result.getElsign()));
            }
            if (result.getElver() != null) {
                headersBuilder.add("EL-VER", Objects.requireNonNull(result.getElver()));
            }
            headersBuilder.add("HTTP_ACCEPT_LANGUAGE", PhoneUtils.getLanguageId());
            // If building the app User-Agent throws, the default one is used; Charset is set in
            // both cases.
            try {
                headersBuilder.set("User-Agent", RequestUtil.getAppUA());
            } catch (Exception e) {
                headersBuilder.set("User-Agent", RequestUtil.getDefaultUA());
            } finally {
                headersBuilder.set("Charset", "utf-8");
            }
            // post(body) makes the rebuilt request a POST carrying the signed body, with the
            // original URL.
            builder.headers(headersBuilder.build()).url(request.url()).post(body);
            request = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("Chosen", "这里出现了异常", e);
        }

        return chain.proceed(request);
    }
}
