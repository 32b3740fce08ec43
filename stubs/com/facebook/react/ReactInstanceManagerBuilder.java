// Stand-in for React Native's ReactInstanceManagerBuilder: takes the application, developer mode
// and bundle asset name (unused: nothing runs a bundle) and builds the stand-in ReactInstanceManager.
package com.facebook.react;

import android.app.Application;

public class ReactInstanceManagerBuilder {

    private Application application;
    private boolean useDeveloperSupport;
    private String bundleAssetName;

    public ReactInstanceManagerBuilder setApplication(Application application) {
        this.application = application;
        return this;
    }

    public ReactInstanceManagerBuilder setUseDeveloperSupport(boolean useDeveloperSupport) {
        this.useDeveloperSupport = useDeveloperSupport;
        return this;
    }

    public ReactInstanceManagerBuilder setBundleAssetName(String bundleAssetName) {
        this.bundleAssetName = bundleAssetName;
        return this;
    }

    public ReactInstanceManager build() {
        if (application == null) {
            throw new IllegalStateException("Application property has not been set with this builder");
        }
        // Unlike React Native, no bundle is demanded when developer support is off, and the values
        // set here go nowhere.
        return new ReactInstanceManager();
    }
}
