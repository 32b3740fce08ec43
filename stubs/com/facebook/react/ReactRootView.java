// Stand-in for React Native's ReactRootView, the view a JS module renders into. With no JavaScript
// engine nothing renders, so it stays an empty frame that knows the module it was started with.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {

    private String moduleName;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager instanceManager, String moduleName, Bundle initialProperties) {
        // The manager and properties are ignored; React Native attaches the view to the manager
        // here.
        this.moduleName = moduleName;
    }
}
