/*
 * Handles clicks on Umeng offline notifications. The "body" extra is a JSON string that is parsed
 * into UmengPushMsgBean on the UI thread and dispatched to the callback held by UxinCommonPushSDK,
 * so init must already have set that callback.
 */
package com.selvovel.uxincommonpushlib;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.umeng.message.UmengNotifyClickActivity;
import com.selvovel.uxincommonpushlib.bean.EPlatfromPushMsgBean;
import com.selvovel.uxincommonpushlib.bean.UmengPushMsgBean;

public class UxinLeaveMessagepushActivity extends UmengNotifyClickActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        final String body = intent.getStringExtra("body");
        // A null or empty body returns before any dispatch, and the activity is left open.
        if (null==body||body.equals("")) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!TextUtils.isEmpty(body)){
                    //解析messageBean，判断是否跳转H5
                    UmengPushMsgBean messageBean = new Gson().fromJson(body, UmengPushMsgBean.class);
                    // When push_url has both markers, the title, text and URL go to
                    // ePlatformClickHandler; otherwise the raw body string is passed on and the
                    // activity finishes, which happens only on that branch.
                    if(messageBean!=null&&messageBean.isHasTmpIdAndTaskId()){
                        EPlatfromPushMsgBean bean = new EPlatfromPushMsgBean();
                        bean.setTitle(messageBean.getBody().getTitle());
                        bean.setText(messageBean.getBody().getText());
                        bean.setPush_url(messageBean.getExtra().getPush_url());
                        UxinCommonPushSDK.getIns().getCallBack().ePlatformClickHandler(bean);
                    }else{
                        UxinCommonPushSDK.getIns().getCallBack().umengLeaveMessageClickHandler(body);
                        finish();
                    }
                }
            }
        });
    }
}
