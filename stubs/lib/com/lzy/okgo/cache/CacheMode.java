// Stand-in for the OkGo library (com.lzy.net:okgo): a small replacement written from the app's
// callers.
package com.lzy.okgo.cache;

/**
 * Cache modes; the stand-in never caches, so only NO_CACHE exists.
 */
public enum CacheMode {
    NO_CACHE
}
