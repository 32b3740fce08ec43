// Stand-in for Flutter's PluginRegistry: the activity callbacks a plugin can listen to.
package io.flutter.plugin.common;

/**
 * Flutter's also has activity result and new intent listeners.
 */
public interface PluginRegistry {

    interface RequestPermissionsResultListener {

        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
