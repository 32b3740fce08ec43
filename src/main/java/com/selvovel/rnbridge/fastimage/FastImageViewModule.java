/*
 * Preloads images into Glide from JavaScript through a React Native module named FastImageView.
 * preload moves to the current activity's UI thread, turns each source map into an ImageSource
 * with FastImageHelper, and starts a Glide preload using options built from the same map.
 */
package com.selvovel.rnbridge.fastimage;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

class FastImageViewModule extends ReactContextBaseJavaModule {

    private static final String REACT_CLASS = "FastImageView";

    FastImageViewModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void preload(final ReadableArray sources) {
        final Activity activity = getCurrentActivity();
        // With no current activity, nothing is preloaded and no error is reported.
        if (activity == null) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < sources.size(); i++) {
                    final ReadableMap source = sources.getMap(i);
                    ImageSource imageSource = FastImageHelper.createSource(activity,source);
                    // A resource id takes priority over base64, and base64 over the URI. Using the
                    // application context ties each request to the app rather than to this
                    // activity.
                    Glide
                            .with(activity.getApplicationContext())
                            .load(imageSource.isResource()?(Object) imageSource.getResourceId():(imageSource.isBase64()?(Object) imageSource.getBase64(): (Object) imageSource.getUri()))
                            .apply(FastImageHelper.createOptions(source))
                            .preload();
                }
            }
        });
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
