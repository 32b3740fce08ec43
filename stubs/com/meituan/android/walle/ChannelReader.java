// Stand-in for Walle's ChannelReader (Meituan): this build is not a Walle-packed APK, so no channel
// is found and get() answers null, as Walle does for an APK without one; callers fall back to their
// default channel.
package com.meituan.android.walle;

import java.io.File;

public final class ChannelReader {

    private ChannelReader() {
    }

    public static ChannelInfo get(File apkFile) {
        return null;
    }
}
