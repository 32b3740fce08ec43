/*
 * Global, mutable on/off switch for request logging; as a static boolean it starts out false.
 */
package com.dalvonor.mob.core.network.request.log;

public class LogSettings {
    public static boolean enabled;
}
