/*
 * Converts responses by HTTP status. A 200 parses the body into T, or returns the raw text when T
 * is String. A 422 reads a JSON code and message and reports them through onLotusError followed by
 * onFinish. A 401 triggers a re-login. Every status but 200, and any exception (which is only
 * printed), leaves the result null. Subclasses turn on error toasts by overriding
 * enableErrorToast.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.mvp.util.LogUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class LotusCallback<T> extends AbsCallback<T> {

    public static final int HTTP_CODE_OK = 200;
    public static final int HTTP_CODE_ERR = 422;
    public static final int HTTP_CODE_SESSION_ERR = 401;

    public static final String ERR_PARAM_CODE = "code"; //错误码
    public static final String ERR_PARAM_MESSAGE = "message"; //错误信息

    @Override
    public T convertResponse(Response response) {
        T t = null;
        try {
            if (response.body() != null) {
                String bodyStr = response.body().string();
                // The type argument comes from the direct generic superclass, so a subclass must
                // name it concretely, e.g. LotusCallback<List<Item>>.
                Type genType = getClass().getGenericSuperclass();
                Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                int code = response.code();
                // The body is read before branching on the status because OkHttp allows a single
                // read; the full text is logged with its URL.
                LogUtil.longlog(response.request().url().toString(), bodyStr);
                if (code == HTTP_CODE_OK) {
                    if (type == String.class) {
                        t = (T) bodyStr;
                    } else {
                        t = GsonUtil.fromJson(bodyStr, type);
                    }
                } else if (code == HTTP_CODE_ERR) {
                    JSONObject object = new JSONObject(bodyStr);
                    // getInt and getString throw if "code" or "message" is missing, so the failure
                    // is then only printed and no error callback is posted.
                    final int errCode = object.getInt(ERR_PARAM_CODE);
                    final String errMessage = object.getString(ERR_PARAM_MESSAGE);
                    // The error handlers are posted to OkGo's delivery rather than called inside
                    // the conversion, and onFinish is invoked here right after onLotusError.
                    OkGo.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            onLotusError(errCode, errMessage);
                            onFinish();
                        }
                    });
                } else if (code == HTTP_CODE_SESSION_ERR) {
                    OkGo.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            YZBApplication.reLogin();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Off by default; a subclass returns true to have onLotusError show the message as a toast.
     */
    protected boolean enableErrorToast() {
        return false;
    }

    @Override
    public void onLotusError(int code, String message) {
        super.onLotusError(code, message);
        try {
            if (enableErrorToast()) {
                // With toasts on, the message is shown for every code, except that 19404 is
                // suppressed when FlavorUtils.isFuRong() is true.
                if (code != 19404 || !FlavorUtils.isFuRong()) {
                    SingleToast.show(YZBApplication.getApp(), message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        try {
            enableErrorToast();
            if (null != response.getException()) {
                response.getException().printStackTrace();
                if (null != response.getRawCall() && null != response.getRawCall().request() && null != response.getRawCall().request().url()) {
                    Logger.i(response.getException().getMessage() + " -- " + response.getRawCall().request().url().toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
