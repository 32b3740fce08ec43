package com.solrino.libevent2;

/**
 * Facade for event reporting; shared parameters are set once through initCommonParameter and
 * adjusted by the setters, then each event is sent alone or cached by group.
 */
public interface IEventManager {

    /**
     * 初始化固定参数
     * @param appId
     * @param uid
     * @param oaid
     * @param cid
     * @param cityid
     * @param districtid
     * @param source
     * @param abversion
     * @param latitude
     * @param longitude
     * @param address
     */
    void initCommonParameter(String appId,String uid,String oaid,String cid, String cityid, String districtid, String source, String abversion, double latitude, double longitude, String address);

    /**
     * uid
     * @param uid
     */
    void uid(String uid);

    /**
     * 设置城市ID
     * @param cityid
     */
    void cityid(String cityid);

    /**
     * 设置区域ID
     * @param districtid
     */
    void districtid(String districtid);

    /**
     * 设置实时更新的location
     * @param latitude
     * @param longitude
     * @param address
     */
    void setLocation(double latitude, double longitude, String address);

    /**
     * 设置ab版本信息
     * a750-drv_001/f-ae-2-1&a750-drv_004/aa-va-110-2/rc-101-1/a_750_01#trans_str=02/title2=b=fffff/title1=a=ddd
     * @param abversion
     */
    void abversion(String abversion);

    /**
     * 透传挂件页tid
     * @param task_id
     */
    void setTaskId(String task_id);

    /**
     * 透传挂件页tmpid
     * @param tmpid
     */
    void setTmpId(String tmpid);

    /**
     * 透传举手等功能群ID
     * @param groupId
     */
    void setGroupId(String groupId);

    /**
     * 设置appstore渠道号
     * @param channel
     */
    void setAppStoreChannel(String channel);

    /**
     * 立即发送单个埋点
     * @param eventEntity
     */
    void sendEventImmediately(EventEntity eventEntity);

    /**
     * 发送缓存埋点，需要点位组id
     * @param eventEntity
     * @return
     */
    boolean addEventToGroup(EventEntity eventEntity);

    /**
     * 根据点位组，获取相关点位，进行发送
     * @param group
     */
    void sendEventGroup(int group);
}
