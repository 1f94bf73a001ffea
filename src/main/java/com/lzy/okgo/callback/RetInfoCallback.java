/*
 * Unwraps an envelope of "retval", "reterr" and "retinfo". On "ok" the retinfo text is parsed into
 * T, "E_SESSION" triggers a re-login, and any other state posts onErrorInfo with the state and the
 * error message. A String type argument skips the envelope and returns the raw body. Unlike the
 * sibling callbacks, a conversion failure is rethrown rather than swallowed.
 */
package com.lzy.okgo.callback;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class RetInfoCallback<T> extends AbsCallback<T> {

    public static final String PARAM_STATE = "retval";//状态
    public static final String PARAM_OK = "ok";//status 为 ok
    public static final String PARAM_ERR = "reterr";//重错误时的message
    public static final String PARAM_INFO = "retinfo";//内容

    @Override
    public T convertResponse(Response response) {
        T t = null;
        try {
            // T is read from the direct generic superclass, so a subclass must bind it concretely,
            // e.g. RetInfoCallback<Order>.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            if (response.body() != null) {
                String bodyStr = response.body().string();
                Logger.i(response.request().url().toString() + " : " + bodyStr);
                if (type == String.class) {
                    t = (T) bodyStr;
                } else {
                    final JSONObject object = new JSONObject(bodyStr);
                    // getString throws if any of the three keys is missing, even on success, so
                    // such a body ends in onError.
                    final String retval = object.getString(PARAM_STATE);//状态
                    final String reterr = object.getString(PARAM_ERR);//重错误时的message
                    String retinfo = object.getString(PARAM_INFO);//内容
                    // If the state is empty, the result is null and no error callback runs.
                    if (!TextUtils.isEmpty(retval)) {
                        if (PARAM_OK.equals(retval)) {
                            // Only the retinfo value is handed to Gson, not the whole body; an
                            // "ok" state with an empty retinfo yields null.
                            t = TextUtils.isEmpty(retinfo) ? null : GsonUtil.<T>fromJson(retinfo, type);
                        } else if (!"E_SESSION".equals(retval)) {
                            // The state and message are captured as finals so the Runnable posted
                            // to OkGo's delivery can report them later.
                            OkGo.getInstance().getDelivery().post(new Runnable() {
                                @Override
                                public void run() {
                                    onErrorInfo(retval, reterr);
                                }
                            });
                        } else {
                            YZBApplication.reLogin();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Wrapping the exception lets the failure leave the conversion instead of returning
            // null.
            throw new IllegalStateException(ex);
        }
        return t;
    }

    /**
     * Off by default; returning true makes onErrorInfo show reterr as a toast.
     */
    protected boolean enableErrorToast() {
        return false;
    }

    @Override
    public void onErrorInfo(String retval, String reterr) {
        super.onErrorInfo(retval, reterr);
        try {
            if (enableErrorToast()) {
                SingleToast.show(YZBApplication.getApp(), reterr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        try {
            if (null != response.getException()) {
                if (null != response.getRawCall() && null != response.getRawCall().request() && null != response.getRawCall().request().url()) {
                    Logger.i(response.getException().getMessage() + " -- " + response.getRawCall().request().url().toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
