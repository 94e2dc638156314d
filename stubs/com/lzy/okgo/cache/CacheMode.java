/** Stand-in for OkGo's CacheMode (not served). */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Only the network. */
    NO_CACHE,
    /** The network; when it fails, the body cached from the last success. */
    REQUEST_FAILED_READ_CACHE
}
