/* Stand-in for the QQ open SDK (com.tencent.tauth, com.tencent.connect, com.tencent.open), which can't be had here: no QQ app or service is reached, so every share reports an error. */
package com.tencent.open.utils;

import java.util.HashMap;
import java.util.Map;

/** Values the SDK keeps between a request and its result, by key. */
public class TemporaryStorage {
    private static final Map<String, Object> sValues = new HashMap<>();

    public static synchronized Object remove(String key) {
        return sValues.remove(key);
    }
}
