/*
 * Reports whether the app is a release build by negating the debug flag held in CommonGlobal.
 */
package build;

import com.selvovel.commonmodules.global.CommonGlobal;

/**
 * What kind of build this is, for the React Native pages (UCBase constants isRelease / isTest).
 */
public class AppBuildInfo {

    /** A release build: not the debug build the Application sets CommonGlobal.BUILDCONFIG_DEBUG for. */
    public static boolean isRelease() {
        return !CommonGlobal.BUILDCONFIG_DEBUG;
    }
}
