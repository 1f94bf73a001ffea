/*
 * Turns an HTTP body into a T. When T is String the raw text is returned; for any other type the
 * body must be a JSON object with "retval" and "retinfo" keys, and then the whole body is parsed
 * by Gson. Any failure is printed and yields null, and onError only logs the exception with the
 * request URL.
 */
package com.lzy.okgo.callback;

import android.text.TextUtils;

import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class JsonCallBack<T> extends AbsCallback<T> {

    public static final String PARAM_STATE = "retval";//状态
    public static final String PARAM_ERR = "reterr";//重错误时的message
    public static final String PARAM_INFO = "retinfo";//内容
    public static final String PARAM_OK = "ok";//status 为 ok

    @Override
    public T convertResponse(Response response) {
        T t = null;
        try {
            // The type argument is read from the direct superclass, so this works only for a
            // subclass such as new JsonCallBack<UserBean>(){}, giving UserBean; otherwise the cast
            // throws, is caught, and null is returned.
            Type genType = getClass().getGenericSuperclass();
            Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            if(response.body() != null){
                // An OkHttp body can be read only once, so the text is kept for both logging and
                // parsing.
                String bodyStr= response.body().string();
                Logger.i(JsonCallBack.class,bodyStr);
                if (type == String.class) {
                    t = (T) bodyStr;
                }else {
                    JSONObject object = new JSONObject(bodyStr);
                    // A session error starts a re-login, but parsing then goes on with the same
                    // body.
                    if("E_SESSION".equals(object.get(PARAM_STATE).toString())){
                        YZBApplication.reLogin();
                    }
                    // A missing key makes get throw and ends in the catch; an empty state or info
                    // value returns null without parsing.
                    if(TextUtils.isEmpty(object.get(PARAM_STATE).toString())){
                        return t;
                    }
                    if(TextUtils.isEmpty(object.get(PARAM_INFO).toString())){
                        return t;
                    }
                    t = GsonUtil.fromJson(bodyStr,type);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        try {
            if (null != response.getException()) {
                if (null != response.getRawCall() && null != response.getRawCall().request() && null != response.getRawCall().request().url()) {
                    Logger.i(response.getException().getMessage()+" -- "+response.getRawCall().request().url().toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
