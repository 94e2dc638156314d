/*
 * An AssertionError carrying a message; sendRequest throws it for HTTP methods it doesn't handle.
 */
package com.dorvatia.http;

public class RestApiException extends AssertionError {

    public static final long serialVersionUID = 2632591212433634947L;

    public RestApiException(String message) {
        super(message);
    }
}
