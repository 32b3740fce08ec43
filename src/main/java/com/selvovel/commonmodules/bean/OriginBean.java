/*
 * Records an origin as a type string plus the fields that type uses. Each constructor fixes the
 * type: the no-argument one sets ORIGIN_OTHER, the one-string one sets ORIGIN_PUSH with a message
 * id, and the three-string one sets ORIGIN_M with url, cid and optoken. The two-string constructor
 * accepts any type and stores it together with a channel.
 */
package com.selvovel.commonmodules.bean;

public class OriginBean {
    public String type;//来源类型，取值见ORIGIN_*常量
    public String url;//在type是m的时候使用
    public String cid;//在type是m的时候使用
    public String optoken;//在type是m的时候使用
    public String messageid;//在type是push的时候使用，表示推送消息的id
    public String channel;


    public OriginBean() {
        this.type = ORIGIN_OTHER;
    }

    /**
     * push起的app，初始化带messageid
     */
    public OriginBean(String messageid) {
        this.type = ORIGIN_PUSH;
        this.messageid = messageid;
    }

    /**
     * m站起的app，初始化带上url，cid，optoken
     */
    public OriginBean(String url, String cid, String optoken) {
        this.type = ORIGIN_M;
        this.url = url;
        this.cid = cid;
        this.optoken = optoken;
    }

    /**
     * The only way to set channel, since channel has a getter but no setter. Apart from setType,
     * it is also the only way to give the type ORIGIN_DEPLINK or any other value.
     */
    public OriginBean(String type, String channel) {
        this.type = type;
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getOptoken() {
        return optoken;
    }

    public void setOptoken(String optoken) {
        this.optoken = optoken;
    }

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    /**
     * These are static constants, so the constructors above can use them even though they are
     * declared at the end of the class.
     */
    public final static String ORIGIN_OTHER = "other";
    public final static String ORIGIN_M = "m";
    public final static String ORIGIN_PUSH = "push";
    public final static String ORIGIN_DEPLINK = "dplink";

}
