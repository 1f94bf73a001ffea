// Stand-in for OkGo's request.base.Request (with the fork's executeLotus): builds an OkHttp request and runs it
// on the OkHttpClient given to OkGo, delivering callbacks on the main thread.
package com.lzy.okgo.request.base;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cache.policy.CachePolicy;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    private static final int DEFAULT_RETRY_COUNT = 3;

    protected String url;
    protected Object tag;
    protected int retryCount = DEFAULT_RETRY_COUNT;
    protected CacheMode cacheMode;
    protected long cacheTime;
    protected CachePolicy<T> cachePolicy;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    /**
     * Of OkGo's global settings only the cache mode is taken here; OkGo's own Request also copies
     * the global retry count, cache time, common params and common headers, so none of those reach
     * this request.
     */
    public Request(String url) {
        this.url = url;
        this.cacheMode = OkGo.getInstance().getCacheMode();
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R retryCount(int retryCount) {
        if (retryCount < 0) throw new IllegalArgumentException("retryCount must > 0");
        this.retryCount = retryCount;
        return (R) this;
    }

    /**
     * Cache mode, cache time and cache policy are only stored and never read here, so every call
     * goes to the network whatever they hold, unlike OkGo, which runs them through its cache
     * policies.
     */
    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cachePolicy(CachePolicy<T> cachePolicy) {
        this.cachePolicy = cachePolicy;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value, boolean... isReplace) {
        params.put(key, String.valueOf(value), isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, long value, boolean... isReplace) {
        params.put(key, String.valueOf(value), isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, double value, boolean... isReplace) {
        params.put(key, String.valueOf(value), isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, boolean value, boolean... isReplace) {
        params.put(key, String.valueOf(value), isReplace);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public HttpParams getParams() {
        return params;
    }

    /** The OkHttp request for this url, params and headers. */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder newBuilder(okhttp3.HttpUrl httpUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(httpUrl).tag(tag);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder;
    }

    protected okhttp3.HttpUrl parseUrl() {
        okhttp3.HttpUrl httpUrl = url == null ? null : okhttp3.HttpUrl.parse(url);
        if (httpUrl == null) throw new IllegalArgumentException("bad url: " + url);
        return httpUrl;
    }

    private Call newCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /** Runs the request; status 404 and 5xx go to onError, every other answer through convertResponse to onSuccess. */
    @SuppressWarnings("unchecked")
    public void execute(Callback<?> callback) {
        start((Callback<T>) callback, false);
    }

    /** The same call; the stand-in treats the flag's requests no differently. */
    public void execute(boolean flag, Callback<?> callback) {
        execute(callback);
    }

    /**
     * The Lotus gateway entry point: a 200 answer goes through convertResponse to onSuccess; any other status is
     * left to the callback's convertResponse, which reports it itself (onLotusError / re-login).
     */
    @SuppressWarnings("unchecked")
    public void executeLotus(Callback<?> callback) {
        start((Callback<T>) callback, true);
    }

    /** The same Lotus call; the stand-in treats the flag's requests no differently. */
    public void executeLotus(boolean flag, Callback<?> callback) {
        executeLotus(callback);
    }

    /** Synchronous form: the raw OkHttp response. */
    public okhttp3.Response executeLotus() throws IOException {
        return newCall().execute();
    }

    private void start(final Callback<T> callback, final boolean lotus) {
        runOnMain(() -> {
            callback.onStart(Request.this);
            final Call call;
            try {
                call = newCall();
            } catch (Throwable t) {
                callback.onError(Response.<T>error(null, null, t));
                callback.onFinish();
                return;
            }
            call.enqueue(new okhttp3.Callback() {
                private int retried;

                @Override
                public void onFailure(Call failed, IOException e) {
                    // Any IOException of a call that was not canceled is retried here, up to
                    // retryCount times (3 by default, so 4 tries in all); OkGo retries only socket
                    // timeouts.
                    if (!failed.isCanceled() && retried < retryCount) {
                        retried++;
                        failed.clone().enqueue(this);
                        return;
                    }
                    deliverError(callback, failed, null, e);
                }

                @Override
                public void onResponse(Call done, okhttp3.Response response) {
                    try {
                        int code = response.code();
                        if (code == 404 || code >= 500) {
                            // A 404 or 5xx status fails here with an IOException as the exception,
                            // where OkGo reports an HttpException.
                            deliverError(callback, done, response, new IOException("network error, code " + code));
                            return;
                        }
                        final T body;
                        try {
                            body = callback.convertResponse(response);
                        } catch (Throwable t) {
                            deliverError(callback, done, response, t);
                            return;
                        }
                        if (lotus && code != 200) return;
                        final Response<T> result = Response.success(body, done, response);
                        OkGo.getInstance().getDelivery().post(() -> {
                            callback.onSuccess(result);
                            callback.onFinish();
                        });
                    } finally {
                        response.close();
                    }
                }
            });
        });
    }

    private void deliverError(final Callback<T> callback, Call call, okhttp3.Response response, Throwable t) {
        final Response<T> result = Response.error(call, response, t);
        OkGo.getInstance().getDelivery().post(() -> {
            callback.onError(result);
            callback.onFinish();
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            OkGo.getInstance().getDelivery().post(runnable);
        }
    }
}
