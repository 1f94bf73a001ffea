/*
 * Gson model of an error body with only code and message; unlike BaseResponse it carries no data
 * and has no success check.
 */
package com.lorvedor.sdk.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Error body of a failed request (HTTP 4xx/5xx); code "-10" means the session is invalid.
 */
public class FailResponse<T> implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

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

    public boolean isInvalidSession() {
        // Exact string match; a null code gives false.
        return "-10".equals(code);
    }

    @Override
    public String toString() {
        // Prints both fields, with missing ones shown as null.
        return "FailResponse{code='" + code + "', message='" + message + "'}";
    }
}
