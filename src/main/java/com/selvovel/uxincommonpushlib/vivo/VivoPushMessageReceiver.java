/*
 * Receives vivo notification clicks and forwards them to the callback from
 * UxinCommonPushSDK.getIns(). Skip content that contains both "task_id" and "tmpId" becomes an
 * EPlatfromPushMsgBean whose push_url is that content; any other click is sent as a summary
 * string.
 */
package com.selvovel.uxincommonpushlib.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.selvovel.uxincommonpushlib.UxinCommonPushSDK;
import com.selvovel.uxincommonpushlib.bean.EPlatfromPushMsgBean;
import com.selvovel.uxincommonpushlib.listener.IUxinCommonPushCallback;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        String customContentString = msg.getSkipContent();
        // Builds the summary in the form "通知点击 msgId <id> ;customContent=<skip content>", which is
        // sent only on the non-ePlatform branch.
        String notifyString = "通知点击 msgId " + msg.getMsgId() + " ;customContent=" + customContentString;
        IUxinCommonPushCallback callBack = UxinCommonPushSDK.getIns().getCallBack();
        // If init has not set a callback, the click is dropped.
        if(callBack!=null){
            if(!TextUtils.isEmpty(customContentString)
                    &&customContentString.contains("task_id")
                    &&customContentString.contains("tmpId")){
                EPlatfromPushMsgBean bean = new EPlatfromPushMsgBean();
                bean.setTitle(msg.getTitle());
                bean.setText(msg.getContent());
                bean.setPush_url(msg.getSkipContent());
                callBack.ePlatformClickHandler(bean);
            }else{
                callBack.vivoMessageClickHandler(notifyString);
            }
        }

    }

    /**
     * The vivo registration ID is received here but is not passed to the callback.
     */
    @Override
    public void onReceiveRegId(Context context, String s) {

    }
}
