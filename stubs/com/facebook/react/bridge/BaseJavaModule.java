// Stand-in for React Native's BaseJavaModule: a native module whose @ReactMethod methods JavaScript
// calls, with the constants it exports (none by default).
package com.facebook.react.bridge;

import java.util.Map;

public abstract class BaseJavaModule implements NativeModule {

    public Map<String, Object> getConstants() {
        return null;
    }
}
