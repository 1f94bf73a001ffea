// Stand-in for OkGo's cache.CacheMode; the app sets NO_CACHE only, so no cache is kept.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
