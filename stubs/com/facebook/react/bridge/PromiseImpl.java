// Stand-in for React Native's PromiseImpl: a Promise that answers through the caller's two callbacks,
// the value to the first, an error map with code and message to the second.
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {

    private static final String ERROR_DEFAULT_CODE = "EUNSPECIFIED";

    private Callback resolve;
    private Callback reject;

    public PromiseImpl(Callback resolve, Callback reject) {
        this.resolve = resolve;
        this.reject = reject;
    }

    @Override
    public void resolve(Object value) {
        if (resolve != null) {
            resolve.invoke(value);
        }
        resolve = null;
        reject = null;
    }

    @Override
    public void reject(Throwable throwable) {
        if (reject != null) {
            WritableMap error = Arguments.createMap();
            error.putString("code", ERROR_DEFAULT_CODE);
            // A throwable without a message gives null here, where React Native sends "Error not
            // specified." and adds a stack and userInfo.
            error.putString("message", throwable.getMessage());
            reject.invoke(error);
        }
        resolve = null;
        reject = null;
    }
}
