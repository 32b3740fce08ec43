package com.selvovel.support.appupdate.preload.common.event;

/**
 * 类描述：apk预加载事件 事件的发送者和接收者通信的数据载体
 */
public class ApkPreloadEvent {

    //我们这里只是通知,所以没有任何属性字段

}
