// Stand-in for React Native's ReadableArray: an array passed between JavaScript and native code.
package com.facebook.react.bridge;

import java.util.ArrayList;

/**
 * React Native's interface declares many more getters.
 */
public interface ReadableArray {

    int size();

    ReadableMap getMap(int index);

    ArrayList<Object> toArrayList();
}
