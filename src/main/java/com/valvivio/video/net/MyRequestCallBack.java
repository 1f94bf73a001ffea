/*
 * Base callback for network requests: subclasses implement onSuccess and onFailure, and parseGson
 * turns response text into T through GsonUtil before handing it to onSuccess. The request URL, set
 * through setUrl, is only used in log messages.
 */
package com.valvivio.video.net;

import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;

import java.lang.reflect.Type;

public abstract class MyRequestCallBack<T> {
        private static final String TAG = "RequestCallBack";
        // ====================CallBack===================================
        protected void parseGson(String result, Class<T> cls) {
            Logger.e(TAG, url + "      " + result);
            // When the target type is String, the raw response text is passed to onSuccess
            // unparsed.
            if (cls == String.class){
                onSuccess((T)result);
            }else{
                try{

                    T t = GsonUtil.fromJson(result, cls);

                    onSuccess(t);

                }catch(Exception e){
                    onError("E_PARSE_GSON");
                    Logger.e(TAG, "parse class: " + cls + ", error", e);
                }
            }
        }

        /**
         * Unlike the Class overload, parse exceptions here are not caught and reach the caller.
         */
        protected void parseGson(String result, Type type) {
            onSuccess(GsonUtil.fromJson(result, type));
        }

        public void onStart(){}
        public void onError(String errCode, String errMsg){
            Logger.i("RequestCallBackerro", errCode + "   "+errMsg + "   errurl=="+url);
        }
        public void onError(String errCode){
            Logger.i(errCode + " , errurl==" + url);
        }
        public abstract void onSuccess(T result);
        public abstract void onFailure(String result);
        public boolean showSystemErrorToast(){return  true;}
        public void onCancelled(){}
        public void onLoading(long total, long current, boolean isUploading){}

        /**
         * Stays null until setUrl is called, so log lines then show null.
         */
        private String url;
        public void setUrl(String url){
            this.url = url;
        }
        public String getUrl(){
            return  url;
        }

}
