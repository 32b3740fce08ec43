// Stand-in for agoo's vivo PushMessageReceiverImpl (Umeng's vivo push channel receiver).
package org.android.agoo.vivo;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {
}
