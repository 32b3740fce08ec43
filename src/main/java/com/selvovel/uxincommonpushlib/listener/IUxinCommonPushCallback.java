/*
 * Contract the app implements to receive registration IDs, Umeng init failures and notification
 * clicks; clicks carrying both "tmpId" and "task_id" are sent to ePlatformClickHandler instead of
 * the per-SDK handlers.
 */
package com.selvovel.uxincommonpushlib.listener;

import com.umeng.message.entity.UMessage;
import com.selvovel.uxincommonpushlib.bean.EPlatfromPushMsgBean;

public interface IUxinCommonPushCallback {
    void getRegisterId(String registerId, String type);//注册ID并返回，type为推送类型
    void onInitUmengFailure(String code,String message);//友盟初始化失败
    void umengOnlineMessageClickHandler(UMessage msg);//友盟在线通知消息监听
    void umengLeaveMessageClickHandler(String body);//友盟离线通知消息监听
    void ePlatformClickHandler(EPlatfromPushMsgBean bean);//E职点击监听
    void vivoMessageClickHandler(String msg);//vivo通知消息监听
}
