// Stand-in for React Native's Promise: how a native method answers a JavaScript call.
package com.facebook.react.bridge;

public interface Promise {

    void resolve(Object value);

    /**
     * React Native declares many more reject overloads.
     */
    void reject(Throwable throwable);
}
