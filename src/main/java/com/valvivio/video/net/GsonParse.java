/*
 * Converts a JSONObject, or a string first parsed by JsonParserUtil, into an instance of the given
 * class with a new Gson on each call; null or unparseable input returns null.
 */
package com.valvivio.video.net;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * http请求回调的Response转GsonBean
 */

public class GsonParse<T> {

    public T parse(JSONObject response, Class<T> clazz) {
        if (response == null) {
            return null;
        }
        return new Gson().fromJson(response.toString(), clazz);
    }

    public T parse(String response, Class<T> clazz) {
        JSONObject result = JsonParserUtil.getJsonObject(response);
        if (result == null) {
            return null;
        }
        return new Gson().fromJson(result.toString(), clazz);
    }
}
