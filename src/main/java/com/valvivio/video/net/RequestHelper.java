/*
 * Builds OkHttp requests from a URL and a string map, sent as query parameters, a form body, a
 * JSON body or a multipart upload, and runs them on one shared client. Each public method builds
 * its request through base, which adds the shared tag and the user agent. Then execute sets the
 * callback's URL, calls onStart on the caller's thread and enqueues the call. Every later callback
 * is posted to the main thread through post, and only when a callback was given. A successful HTTP
 * answer is read as text and parsed by deliver, and cancelRequest uses the tag to stop pending
 * calls.
 */
package com.valvivio.video.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.utils.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the app gateway. Answers come as {"retval", "reterr", "retinfo"}: on "ok" the
 * callback gets retinfo (as text, or parsed into the given class), "E_SESSION" starts the
 * re-login, any other retval goes to onError(retval, reterr), and a failed request to onFailure.
 * Callbacks run on the main thread.
 */
public class RequestHelper {

    private static final String TAG = "RequestHelper";
    /**
     * This tag is set on every request built by base, and cancelRequest cancels only calls that
     * carry this exact object.
     */
    private static final Object REQUEST_TAG = new Object();
    /**
     * volatile so the double-checked lock in getInstance cannot hand out a partly built helper.
     */
    private static volatile RequestHelper sInstance;

    private final OkHttpClient mClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private RequestHelper() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                // OkGo shares this client; its calls carry the session as RetrofitHelper's plain requests do.
                .addInterceptor(chain -> {
                    // The session is read on each call, so one set or changed after the client is
                    // built is still sent; with no session the request goes out unchanged.
                    String sid = YZBApplication.getSessionId();
                    return chain.proceed(TextUtils.isEmpty(sid) ? chain.request()
                            : chain.request().newBuilder().header("sessionid", sid).build());
                })
                .build();
    }

    public static RequestHelper getInstance(Context context) {
        // Lazy double-checked creation: the second null check inside the lock stops two threads
        // that both saw null from building two clients.
        if (sInstance == null) {
            synchronized (RequestHelper.class) {
                if (sInstance == null) {
                    sInstance = new RequestHelper();
                }
            }
        }
        return sInstance;
    }

    /** The helper that owns the HTTP client (this one). */
    public RequestHelper getRequestHelper() {
        return this;
    }

    /** The client of these requests; OkGo is set up with it too. */
    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    public void getAsString(String url, Map<String, String> params, MyRequestCallBack<String> callback) {
        execute(get(url, params), String.class, callback);
    }

    /**
     * The class is cast to Class<T> unchecked, so a cls that does not match the callback's T only
     * shows up when parseGson uses it.
     */
    @SuppressWarnings("unchecked")
    public <T> void getAsGson(String url, Map<String, String> params, Class<?> cls, MyRequestCallBack<T> callback) {
        execute(get(url, params), (Class<T>) cls, callback);
    }

    public void postAsString(String url, Map<String, String> params, MyRequestCallBack<String> callback) {
        execute(post(url, form(params)), String.class, callback);
    }

    /** Posts the JSON object as the body, with the params in the query. */
    public void postAsString(String url, JSONObject body, Map<String, String> params, MyRequestCallBack<String> callback) {
        // The URL and params are first turned into a query URL by get, then a new POST request
        // reuses that URL. A bad URL gives null, which execute reports as "bad url".
        Request query = get(url, params);
        Request request = query == null ? null : base(url).url(query.url())
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
        execute(request, String.class, callback);
    }

    public <T> void postAsGson(String url, Map<String, String> params, Class<T> cls, MyRequestCallBack<T> callback) {
        execute(post(url, form(params)), cls, callback);
    }

    /** Posts the params with the bitmap as a JPEG file part named "file". */
    public void uploadFile(String url, Map<String, String> params, Bitmap bitmap, String fileName,
                           MyRequestCallBack<String> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field.
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole bitmap is compressed in memory at JPEG quality 90 before the request is built.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        builder.addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray()));
        execute(post(url, builder.build()), String.class, callback);
    }

    /** Cancels every request still running. */
    public void cancelRequest() {
        // Queued calls are checked before running ones. A cancelled call ends in onFailure with
        // isCanceled set, which execute turns into onCancelled.
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (call.request().tag() == REQUEST_TAG) {
                call.cancel();
            }
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (call.request().tag() == REQUEST_TAG) {
                call.cancel();
            }
        }
    }

    private Request.Builder base(String url) {
        Request.Builder builder = new Request.Builder().tag(REQUEST_TAG);
        try {
            // getAppUA throws when no app user agent is stored, and the system agent is used
            // instead.
            builder.header("User-Agent", RequestUtil.getAppUA());
        } catch (Exception e) {
            builder.header("User-Agent", RequestUtil.getDefaultUA());
        }
        return builder;
    }

    private Request get(String url, Map<String, String> params) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for text that is not an http or https URL, and execute
        // reports the null request as a failure.
        if (httpUrl == null) {
            return null;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter encodes each name and value, so callers pass them unencoded.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return base(url).url(urlBuilder.build()).get().build();
    }

    private static RequestBody form(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder.build();
    }

    private Request post(String url, RequestBody body) {
        if (HttpUrl.parse(url) == null) {
            return null;
        }
        return base(url).url(url).post(body).build();
    }

    private <T> void execute(final Request request, final Class<T> cls, final MyRequestCallBack<T> callback) {
        if (callback != null) {
            // setUrl and onStart run on the caller's thread before the call is queued, so onStart
            // always comes before any other callback.
            callback.setUrl(request == null ? null : request.url().toString());
            callback.onStart();
        }
        if (request == null) {
            // The failure is posted rather than called directly, which keeps every result callback
            // on the main thread.
            post(() -> callback.onFailure("bad url"), callback);
            return;
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp reports a cancelled call as an IOException, so isCanceled tells
                // cancelRequest apart from a network failure.
                if (call.isCanceled()) {
                    post(() -> callback.onCancelled(), callback);
                } else {
                    post(() -> callback.onFailure(e.getMessage()), callback);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    // The body is read on OkHttp's thread, and the response is closed in finally
                    // whether or not the read works.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    post(() -> callback.onFailure(e.getMessage()), callback);
                    return;
                } finally {
                    response.close();
                }
                // A non-2xx status such as 404 becomes onFailure("HTTP 404"), and the body is not
                // parsed.
                if (!response.isSuccessful()) {
                    post(() -> callback.onFailure("HTTP " + response.code()), callback);
                    return;
                }
                post(() -> deliver(body, cls, callback), callback);
            }
        });
    }

    private void post(Runnable runnable, MyRequestCallBack<?> callback) {
        // With no callback nothing is posted, so a request can be fired without one.
        if (callback != null) {
            mMainHandler.post(runnable);
        }
    }

    private static <T> void deliver(String body, Class<T> cls, MyRequestCallBack<T> callback) {
        String retval;
        String reterr;
        String retinfo;
        try {
            JSONObject object = new JSONObject(body);
            // Each field is taken from its long key, or from the short chat key when the long one
            // is missing. With {"rv":"ok","ri":"x"}, retval is "ok" and retinfo is "x". A field
            // missing under both keys is "".
            retval = object.optString(JsonKeys.STATE, object.optString(JsonKeys.CHAT_STATE));
            reterr = object.optString(JsonKeys.ERR, object.optString(JsonKeys.CHAT_ERR));
            retinfo = object.optString(JsonKeys.INFO, object.optString(JsonKeys.CHAT_INFO));
        } catch (Exception e) {
            Logger.e(TAG, "not an answer: " + body, e);
            callback.onError("E_PARSE_JSON");
            return;
        }
        if (JsonKeys.OK.equals(retval)) {
            callback.parseGson(retinfo, cls);
        } else if ("E_SESSION".equals(retval)) {
            // On E_SESSION the callback gets nothing more; the request ends with the re-login.
            YZBApplication.reLogin();
        } else {
            // An empty or missing retval is reported as E_UNKNOWN.
            callback.onError(TextUtils.isEmpty(retval) ? "E_UNKNOWN" : retval, reterr);
        }
    }

    private static final class JsonKeys {
        static final String STATE = "retval";
        static final String ERR = "reterr";
        static final String INFO = "retinfo";
        static final String OK = "ok";
        // A room's chat server (getstatus, getcomments, liveownershutup, leave) answers in the short form.
        static final String CHAT_STATE = "rv";
        static final String CHAT_ERR = "re";
        static final String CHAT_INFO = "ri";
    }
}
