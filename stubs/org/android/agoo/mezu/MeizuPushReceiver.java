// Stand-in for agoo's MeizuPushReceiver (Umeng's Meizu push channel receiver): no Meizu push service
// sends it anything here.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
