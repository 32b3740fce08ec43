/*
 * Singleton that connects several push SDKs (Umeng, Xiaomi, Huawei, Meizu, vivo, oppo) to one
 * app-supplied IUxinCommonPushCallback. init must run first to store the Application and the
 * callback, because each init* method calls checkIsInit, which throws while mApp is null.
 * Registration IDs reach the callback through getRegisterId with a type tag ("oppo" or "umeng").
 * Umeng notifications are built by createNotification. Umeng clicks go to ePlatformClickHandler
 * when push_url contains both "tmpId" and "task_id", and otherwise to
 * umengOnlineMessageClickHandler. Other classes reach the same callback through
 * getIns().getCallBack().
 */
package com.selvovel.uxincommonpushlib;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.coloros.mcssdk.PushManager;
import com.coloros.mcssdk.callback.PushAdapter;
import com.coloros.mcssdk.callback.PushCallback;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.selvovel.uxincommonpushlib.bean.EPlatfromPushMsgBean;
import com.selvovel.uxincommonpushlib.listener.IUxinCommonPushCallback;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UxinCommonPushSDK {
    public Application mApp ;
    public IUxinCommonPushCallback mCallBack ;  //模块自己的回调
    /**
     * Created lazily by getIns. The field is public and writable, so the single instance holds
     * only while callers go through getIns.
     */
    public static UxinCommonPushSDK mInsance ;
    /**
     * Synchronized so that two threads making the first call together still create one instance.
     */
    public static synchronized UxinCommonPushSDK getIns(){
        if(mInsance == null){
            mInsance = new UxinCommonPushSDK() ;
        }
        return mInsance ;
    }
    /**
     * Calling this again replaces both the Application and the callback used by every later init
     * call and click handler.
     */
    public void init(Application app,IUxinCommonPushCallback
            iUxinCommonPushCallback){
        this.mApp = app ;
        this.mCallBack = iUxinCommonPushCallback ;
    }
    //初始化渠道推送
    public void initUmengChannelPush(final String MI_PUSH_APP_ID, final String MI_PUSH_APP_KEY, String MZ_PUSH_APP_ID, String MZ_PUSH_APP_KEY) {
        // Fails fast before mApp is handed to the vendor registration calls.
        checkIsInit();
        //小米厂商通道
        MiPushRegistar.register(mApp, MI_PUSH_APP_ID, MI_PUSH_APP_KEY);
        /*华为*/
        HuaWeiRegister.register(mApp);
        // The token request's result code is not used here.
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rst) {
            }
        });
        //魅族厂商通道
        MeizuRegister.register(mApp, MZ_PUSH_APP_ID, MZ_PUSH_APP_KEY);
    }


    /**
     * Only mApp is checked; mCallBack may still be null, which is why each callback use below is
     * null-guarded.
     */
    public final void checkIsInit() {
        if(mApp == null){
            throw new RuntimeException("请先调用UxinCommonPushSDK的init()方法，再调用此方法") ;
        }
    }

    /**
     * 初始化vivo推送
     */
    public void initVivoPush(){
        checkIsInit();
        // initialize runs before turnOnPush on the same PushClient instance; the state code passed
        // to the listener is not acted on.
        PushClient.getInstance(mApp).initialize();
        PushClient.getInstance(mApp).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {

            }
        });
    }

    /**
     * 初始化oppo推送
     * @param appKey
     * @param appSecret
     */
    public void initOppoPush(String appKey,String appSecret){
        checkIsInit();
        // Exceptions from the oppo SDK are caught and printed so they do not reach the caller, and
        // registration is attempted only when isSupportPush returns true.
        try {
            if (PushManager.isSupportPush(mApp)) {
                PushManager.getInstance().register(mApp, appKey, appSecret, mOppoPushCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built when the singleton is constructed, but mCallBack is read only when onRegister fires,
     * so a callback set later by init is still used.
     */
    public PushCallback mOppoPushCallback = new PushAdapter() {
        @Override
        public void onRegister(int responseCode, String registerID) {
            // Only response code 0 forwards the ID, tagged "oppo"; any other code is dropped
            // without notice.
            if (responseCode==0&&mCallBack!=null){
                mCallBack.getRegisterId(registerID,"oppo");
            }
        }
    };

    /**
     * 初始化友盟推送
     */
    public void initUmengPush(){
        checkIsInit();

        PushAgent mPushAgent = PushAgent.getInstance(mApp);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token

                if(mCallBack!=null){
                    mCallBack.getRegisterId(deviceToken,"umeng");
                }
            }

            @Override
            public void onFailure(String code, String message) {
                //注册失败
                if(mCallBack!=null){
                    mCallBack.onInitUmengFailure(code,message);
                }
            }
        });
        //设置同时最多显示的通知数
        mPushAgent.setDisplayNotificationNumber(10);
        // Umeng asks this handler for each notification; a null from createNotification falls back
        // to the SDK's default notification.
        mPushAgent.setMessageHandler(new UmengMessageHandler(){
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                Notification notification = createNotification(context, uMessage);
                if (notification == null) {
                    return super.getNotification(context, uMessage);
                }
                return notification;
            }
        });
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler(){

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                //模块使用者自己的点击事件

                if(mCallBack!=null){

                    // Routing example: push_url "x?tmpId=1&task_id=2" goes to
                    // ePlatformClickHandler; "x?task_id=2", an empty push_url or a null extra map
                    // all go to umengOnlineMessageClickHandler with the raw UMessage.
                    if(msg!=null&&msg.extra!=null&&!TextUtils.isEmpty(msg.extra.get("push_url"))){
                        if(msg.extra.get("push_url").contains("tmpId")&&msg.extra.get("push_url").contains("task_id")){
                            //返回给APP层面的一些数据信息，比如需要打开的H5 url
                            EPlatfromPushMsgBean bean = new EPlatfromPushMsgBean();
                            bean.setTitle(msg.title);
                            bean.setText(msg.text);
                            bean.setPush_url(msg.extra.get("push_url"));
                            mCallBack.ePlatformClickHandler(bean);
                        }else{
                            mCallBack.umengOnlineMessageClickHandler(msg);
                        }
                    }else{
                        mCallBack.umengOnlineMessageClickHandler(msg);
                    }
                }
            }
        });

    }

    public IUxinCommonPushCallback getCallBack() {
        return mCallBack;
    }

    /**
     * Chooses the builder by API level, and every branch sets the same title, text, small icon
     * value, auto-cancel and BigTextStyle, so long text can expand.
     */
    public Notification createNotification(Context context, UMessage msg) {
        Notification notification = null;
        int version = android.os.Build.VERSION.SDK_INT;
        // For example, SDK 24 takes the NotificationCompat builder without a channel, SDK 28 takes
        // the channel branch, and SDK 21 uses the framework Notification.Builder.
        if (version >= android.os.Build.VERSION_CODES.M) { // 6.0才用的这个构造器
            if (version < android.os.Build.VERSION_CODES.O) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setContentTitle(msg.title);
                builder.setContentText(msg.text);
                builder.setSmallIcon(2131232565);
                builder.setAutoCancel(true);

                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.setBigContentTitle(msg.title);
                style.bigText(msg.text);
                builder.setStyle(style);

                notification = builder.build();
            } else {
                // From API 26 the notification is bound to the channel id "xin_new_push".
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "xin_new_push"); // 26一下没有channelId的构造方法

                builder.setContentTitle(msg.title);

                builder.setContentText(msg.text);

                builder.setSmallIcon(2131232565);

                builder.setAutoCancel(true);

                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();

                style.setBigContentTitle(msg.title);

                style.bigText(msg.text);

                builder.setStyle(style);

                notification = builder.build();
            }
            return notification;
        } else {
            Notification.Builder builder = new Notification.Builder(context);

            builder.setContentTitle(msg.title);

            builder.setContentText(msg.text);

            builder.setSmallIcon(2131232565);

            builder.setAutoCancel(true);

            Notification.BigTextStyle style = new Notification.BigTextStyle();

            style.setBigContentTitle(msg.title);

            style.bigText(msg.text);

            builder.setStyle(style);

            notification = builder.build();

            return notification;
        }
    }
}
