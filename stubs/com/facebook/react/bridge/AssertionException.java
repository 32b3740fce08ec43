// Stand-in for React Native's AssertionException.
package com.facebook.react.bridge;

public class AssertionException extends RuntimeException {

    public AssertionException(String detailMessage) {
        super(detailMessage);
    }
}
