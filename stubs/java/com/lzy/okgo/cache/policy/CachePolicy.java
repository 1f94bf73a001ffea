// Stand-in for OkGo's cache.policy.CachePolicy: the type of Request.cachePolicy(), only given null.
package com.lzy.okgo.cache.policy;

public interface CachePolicy<T> {
}
