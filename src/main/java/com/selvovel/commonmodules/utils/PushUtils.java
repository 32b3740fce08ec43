/*
 * Turns incoming push messages and message-center entries into MyMsgBean records and stores them
 * through MyMsgBeanDaoHelper. Each save path builds a MsgInfo from a title, content, an extra map
 * and the current time from TimeUtils. It serialises that to JSON with U2Gson into the bean's data
 * field, then sets the message id and, where the source gives one, the read state. The static
 * helpers read the "type" and "message_id" entries from an extra map and sort type codes into
 * groups. saveMsgCache uses these to choose which id to store.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;
import com.selvovel.commonmodules.bean.db.MyMsgBean;
import com.selvovel.commonmodules.bean.resp.message.UMengMiPushMsgBean;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.mine.message.MyMsgBeanDaoHelper;
import com.selvovel.commonmodules.mine.message.UserMessageBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送相关消息处理
 */

public class PushUtils {

    /**
     * 保存推送消息
     * @param context
     * @param uMessage
     */
    public static void saveMsgCache(final Context context,final UMessage uMessage){

        MyMsgBean myMsgBean = new MyMsgBean();

        // Type comes from the "type" extra and is null when that key is absent. A null type is not
        // a recommend type, so it takes the else branch.
        String pushType = getPushTypeFromUMessage(uMessage);
        if (isRecommendMessage(pushType)) {
            // For types "2" and "-1" the push SDK's own msg_id is kept. All other messages use the
            // "message_id" extra, which is "0" when missing.
            myMsgBean.setMsgid(uMessage.msg_id);
        }else {
            myMsgBean.setMsgid(getUxinMessageIdFromUMessage(uMessage));
        }

        MyMsgBean.MsgInfo msgInfo = new MyMsgBean.MsgInfo();

        msgInfo.setContent(uMessage.text);

        // The stored time is when the message is saved here, not when it was sent.
        msgInfo.setTime(TimeUtils.getStringDate());

        msgInfo.setTitle(uMessage.title);

        // The push extra map is stored unchanged, so every key it carries is kept. The other two
        // save paths build an extra map holding only chosen keys.
        msgInfo.setExtra(uMessage.extra);

        String f = U2Gson.getInstance().toJson(msgInfo);

        myMsgBean.setData(f);

        MyMsgBeanDaoHelper myMsgBeanDaoHelper = new MyMsgBeanDaoHelper();

        // Read state is not set on this path, so the bean's default applies.
        myMsgBeanDaoHelper.saveMsgCache(myMsgBean);

    }


    /**
     * 小米推送消息单独处理
     * 保存推送消息
     * @param context
     * @param uMengMiPushMsgBean 小米通道消息
     */
    public static void saveMsgCacheFromMiPush(final Context context,final UMengMiPushMsgBean uMengMiPushMsgBean){

        MyMsgBean myMsgBean = new MyMsgBean();


        // getBody() and getExtra() are dereferenced without null checks, so the message bean must
        // carry both.
        myMsgBean.setMsgid(uMengMiPushMsgBean.getMsg_id());

        MyMsgBean.MsgInfo msgInfo = new MyMsgBean.MsgInfo();

        msgInfo.setContent(uMengMiPushMsgBean.getBody().getText());

        msgInfo.setTime(TimeUtils.getStringDate());

        msgInfo.setTitle(uMengMiPushMsgBean.getBody().getTitle());

        Map<String, String> extra = new HashMap<>();

        // "type" is always put, even when its value is null. push_url and image_url are added only
        // when non-empty.
        extra.put("type",uMengMiPushMsgBean.getExtra().getType());

        if (!TextUtils.isEmpty(uMengMiPushMsgBean.getExtra().getPush_url())){
            extra.put("push_url",uMengMiPushMsgBean.getExtra().getPush_url());
        }

        if (!TextUtils.isEmpty(uMengMiPushMsgBean.getExtra().getImage_url())){
            extra.put("image_url",uMengMiPushMsgBean.getExtra().getImage_url());
        }

        msgInfo.setExtra(extra);

        // Messages from this channel are then stored as already read.
        String f = U2Gson.getInstance().toJson(msgInfo);

        myMsgBean.setData(f);

        //设置已读状态
        myMsgBean.setRead(true);

        MyMsgBeanDaoHelper myMsgBeanDaoHelper = new MyMsgBeanDaoHelper();

        myMsgBeanDaoHelper.saveMsgCache(myMsgBean);

    }

    /**
     * 保存用户消息中心的消息
     * @param userMessageBean
     */
    public static void saveUxinMsg(UserMessageBean userMessageBean){

        // A null entry is skipped, which also lets saveUxinMsgList pass over null list elements.
        if(userMessageBean == null ){
            return;
        }

        Map<String, String> extra = new HashMap<>();

        // "type" is always included. push_url, carid and questionid are added only when non-empty.
        extra.put("type",userMessageBean.getType());

        if (!TextUtils.isEmpty(userMessageBean.getPush_url())){
            extra.put("push_url",userMessageBean.getPush_url());
        }

        if (!TextUtils.isEmpty(userMessageBean.getCarid())) {
            extra.put("carid", userMessageBean.getCarid());
        }

        if (!TextUtils.isEmpty(userMessageBean.getQuestionid())) {
            extra.put("questionid", userMessageBean.getQuestionid());
        }

        MyMsgBean myMsgBean = new MyMsgBean();

        myMsgBean.setMsgid(userMessageBean.getMessage_id());

        MyMsgBean.MsgInfo msgInfo = new MyMsgBean.MsgInfo();

        msgInfo.setContent(userMessageBean.getText());

        msgInfo.setTime(TimeUtils.getStringDate());

        msgInfo.setTitle(userMessageBean.getTitle());

        msgInfo.setExtra(extra);

        String f = U2Gson.getInstance().toJson(msgInfo);

        myMsgBean.setData(f);

        // Status "1" marks the message read; any other value, including null, stores it as unread.
        if ("1".equals(userMessageBean.getStatus())){
            myMsgBean.setRead(true);
        }else {
            myMsgBean.setRead(false);
        }

        MyMsgBeanDaoHelper myMsgBeanDaoHelper = new MyMsgBeanDaoHelper();

        myMsgBeanDaoHelper.saveMsgCache(myMsgBean);

    }

    /**
     * 保存用户消息中心的消息
     * @param list
     */
    public static void saveUxinMsgList(List<UserMessageBean> list){
        // A null or empty list does nothing; otherwise each element is saved on its own.
        if (list == null || list.isEmpty()){
            return;
        }
        for (int i = 0; i < list .size();i++){
            saveUxinMsg(list.get(i));
        }
    }

    /**
     * 是否是免费流量类型的消息
     */
    public static boolean isFreeFlowMessage(String typeName) {

        // These type checks use TextUtils.equals, so a null type simply returns false.
        return TextUtils.equals("148", typeName);

    }

    /**
     * 是否是互动消息
     *
     */
    public static boolean isInteractionMessage(String typeName) {

        return TextUtils.equals("102", typeName)
                || TextUtils.equals("94", typeName);

    }

    /**
     * 是否是推荐/邀请消息
     **/

    public static boolean isRecommendMessage(String typeName) {

        return TextUtils.equals("2", typeName)
                || TextUtils.equals("-1", typeName);

    }

    /**
     * 是否是交易相关消息
     **/
    public static boolean isDealMessage(String typeName) {

        return TextUtils.equals("4", typeName)
                || TextUtils.equals("5", typeName)
                || TextUtils.equals("6", typeName)
                || TextUtils.equals("101", typeName);

    }

    /**
     * 从推送的UMessage获取推送类型信息
     */
    public static String getPushTypeFromUMessage(UMessage uMessage) {

        String pushType = null;

        // A null message or extra returns null. Null entries are skipped, and map keys are unique,
        // so at most one entry can match "type".
        if (uMessage != null && uMessage.extra != null && uMessage.extra.entrySet() != null) {

            for (Map.Entry<String, String> entry : uMessage.extra.entrySet()) {

                if (entry != null) {

                    String key = entry.getKey();

                    String value = entry.getValue();

                    if ("type".equals(key)) {

                        pushType = value;
                    }
                }
            }
        }

        return pushType;

    }

    /**
     * 从extra获取推送类型信息
     */
    public static String getPushTypeFromExtra(Map<String, String> extra) {

        String pushType = null;

        // Same scan as getPushTypeFromUMessage, but on a bare map: a null map or a missing "type"
        // key gives null.
        if (extra != null && extra.entrySet() != null) {

            for (Map.Entry<String, String> entry : extra.entrySet()) {

                if (entry != null) {

                    String key = entry.getKey();

                    String value = entry.getValue();

                    if ("type".equals(key)) {

                        pushType = value;

                    }

                }

            }

        }

        return pushType;

    }

    /**
     * 从推送的UMessage中获取优信消息id
     */
    public static String getUxinMessageIdFromUMessage(UMessage uMessage) {

        // Returns "0" when the message, its extra or the key is missing. A "message_id" key whose
        // value is null returns null instead.
        String uxinMessageId = "0";

        if (uMessage != null && uMessage.extra != null && uMessage.extra.entrySet() != null) {

            for (Map.Entry<String, String> entry : uMessage.extra.entrySet()) {

                if (entry != null) {

                    String key = entry.getKey();

                    String value = entry.getValue();

                    if ("message_id".equals(key)) {

                        uxinMessageId = value;

                    }

                }

            }

        }

        return uxinMessageId;

    }

}
