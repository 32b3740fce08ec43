// Stand-in for the MSA OAID SDK's JLibrary (miit mdid): InitEntry loads the SDK's native library,
// which can't be had here, so it does nothing and no OAID is ever reported.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
