/*
 * Exposes RCTImageCapInsetView to React Native as RCTImageCapInset and hands the uri field of the
 * source prop to the view, which looks it up as a drawable by name.
 */
package com.selvovel.rnbridge.ninepatch;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RCTImageCapInsetManager extends SimpleViewManager<RCTImageCapInsetView> {

    @Override
    protected RCTImageCapInsetView createViewInstance(ThemedReactContext reactContext) {
        return new RCTImageCapInsetView(reactContext);
    }

    /**
     * react设置jsx的属性source回调
     *
     * @param view source 对应的view
     * @param map  JavaScript中的source对象
     */
    @ReactProp(name = "source")
    public void setSource(RCTImageCapInsetView view, ReadableMap map) {
        // A null source leaves the view's current background unchanged.
        if (map == null) {
            return;
        }
        view.setSource(map.getString("uri"));
    }



    @Override
    public String getName() {
        return "RCTImageCapInset";
    }
}
