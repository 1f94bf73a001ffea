/*
 * Gson model wrapping every gateway reply; callers check the code through isSuccess or
 * isInvalidSession and read the payload from data.
 */
package com.lorvedor.sdk.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of every gateway answer: a code ("ok" on success, "-10" for an invalid session), a message
 * and the data.
 */
public class BaseResponse<T> implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        // Exact, case-sensitive match, so a null code or "OK" is not success.
        return "ok".equals(code);
    }

    public boolean isInvalidSession() {
        // A reply can be neither success nor invalid session, for example with any other error
        // code.
        return "-10".equals(code);
    }

    @Override
    public String toString() {
        // data is printed through its own toString.
        return "BaseResponse{code='" + code + "', message='" + message + "', data=" + data + "}";
    }
}
