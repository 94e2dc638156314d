/** Stand-in for OkGo's HttpMethod (not served). */
package com.lzy.okgo.model;

public enum HttpMethod {
    GET, POST, PUT, DELETE
}
