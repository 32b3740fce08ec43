// Stand-in for agoo's HuaWeiRegister (Umeng's Huawei push channel): there is no Huawei push service
// here, so nothing is registered.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
