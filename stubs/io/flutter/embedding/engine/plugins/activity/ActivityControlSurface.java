// Stand-in for Flutter's ActivityControlSurface: how the host activity attaches itself to the engine
// (and so to its ActivityAware plugins) and passes on permission results. Simplified to the plain
// activity.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityControlSurface {

    void attachToActivity(Activity activity);

    void detachFromActivity();

    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
