// Stand-in for Umeng Share's WXCallbackActivity: the base of the WeChat callback activity; the app's
// subclass hands the intent to the WeChat SDK itself.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
