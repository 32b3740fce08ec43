// Stand-in for AMap search's ServiceSettings: the privacy consent AMap asks for before searching;
// the stand-in searches reach no server, so it is not kept.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
