// Stand-in for Flutter's engine PluginRegistry: the plugins added to an engine.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {

    /**
     * Flutter's registry also has has, get and remove.
     */
    void add(FlutterPlugin plugin);
}
