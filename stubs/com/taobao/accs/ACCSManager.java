// Stand-in for Alibaba ACCS's ACCSManager (inside Umeng Push): holds the application context that
// the push SDK was started with.
package com.taobao.accs;

import android.content.Context;

public class ACCSManager {

    public static Context mContext;
}
