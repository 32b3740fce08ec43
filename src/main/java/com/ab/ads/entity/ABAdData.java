/*
 * Holds one ad's display and tracking data and moves it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor are a pair that must list the same fields
 * in the same order, because a Parcel stores values by position and keeps no field names. Only the
 * scalar and string fields travel. images and mAdBean are never written, so an instance rebuilt
 * from a Parcel has both null. The getters and setters are final, so a subclass cannot change how
 * fields are read or set.
 */
package com.ab.ads.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ab.ads.abadinterface.entity.Image;
import com.ab.ads.entity.express.ExpressAdBean;

import java.util.List;

/**
 * 对外广告对象
 */


public class ABAdData implements Parcelable {

    /**
     * appName is written and read near the end of the parcel sequence, after appDownloadUrl, not
     * next to title; its position in that sequence is what counts, not its place in the class.
     */
    public  String appName;
    /** 广告标题 */
    public String title;
    /** 广告描述 */
    public String description;
    /** 应用程序包名 */
    public String appPkg;
    /** icon网络链接地址 */
    public String iconUrl;
    /** 交互类型 */
    public int interactType;
    /** 视频广告 */
    public String videoUrl;
    /** 创意类型 */
    public int creativeType;
    /**
     * 到期时间
     */
    public Long expiryTime;
    /**
     * 落地页url
     */
    public String landingUrl;

    /**
     * 下载appurl
     */
    public String appDownloadUrl;

    /**
     * 上报创意id
     */
    public String creativeUid;
    /**
     * 图片地址
     */
    public List<Image> images;
    /**
     * platformType, tmpUrl, placementId, countdown and audioUrl are all parceled after appPkg, in
     * that relative order.
     */
    public int platformType;
    public String tmpUrl;
    public String placementId;
    /**
     * mAdBean holds the root of an express-ad node tree. writeToParcel leaves it out, so it
     * survives only while this same object is passed in memory.
     */
    public ExpressAdBean mAdBean;

    public int countdown;

    public String audioUrl;


    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them;
     * adding, dropping or reordering one read shifts every later value onto the wrong field.
     */
    public ABAdData(Parcel in) {
        title = in.readString();
        description = in.readString();
        iconUrl = in.readString();
        interactType = in.readInt();
        creativeType = in.readInt();
        // A presence byte comes before expiryTime. 0 means null and no long follows; any other
        // value means a long follows. For example, an expiryTime of 5000 is stored as byte 1 and
        // then long 5000.
        if (in.readByte() == 0) {
            expiryTime = null;
        } else {
            expiryTime = in.readLong();
        }
        creativeUid = in.readString();
        videoUrl = in.readString();
        landingUrl = in.readString();
        appDownloadUrl = in.readString();
        appName = in.readString();
        appPkg = in.readString();
        platformType = in.readInt();
        tmpUrl = in.readString();
        placementId = in.readString();
        countdown = in.readInt();
        audioUrl = in.readString();

    }

    /**
     * Leaves every field at its default: objects null and ints 0.
     */
    public ABAdData() {

    }

    public final String getAppPkg() {
        return this.appPkg;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }


    public final String getVideoUrl() {
        return videoUrl;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public final String getLandingUrl() {
        return landingUrl;
    }

    public final void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }


    public final String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public final void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }


    public final String getCreativeUid() {
        return creativeUid;
    }

    public final void setCreativeUid(String creativeUid) {
        this.creativeUid = creativeUid;
    }


    public final void setExpiryTime(Long expiryTime) {
        this.expiryTime = expiryTime;
    }


    public final List<Image> getImages() {
        return this.images;
    }

    public final void setImages(List<Image> images) {
        this.images = images;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }


    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }


    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }


    public final int getCreativeType() {
        return this.creativeType;
    }

    public final void setCreativeType(int creativeType) {
        this.creativeType = creativeType;
    }

    public final int getInteractType() {
        return this.interactType;
    }

    public final void setInteractType(int interactType) {
        this.interactType = interactType;
    }

    public final void setTmpUrl(String tmpUrl) {
        this.tmpUrl = tmpUrl;
    }

    public final ExpressAdBean getAdBean() {
        return this.mAdBean;
    }

    public final void setAdBean(ExpressAdBean adBean) {
        this.mAdBean = adBean;
    }

    public final String getPlacementId() {
        return this.placementId;
    }

    public final void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public final int getCountdown() {
        return this.countdown;
    }

    public final void setCountdown(int countdown) {
        this.countdown = countdown;
    }


    /**
     * Android finds the factory that rebuilds this type through this static field named CREATOR.
     */
    public static final Creator<ABAdData> CREATOR = new AdDataCreator();


    public final String getAudioUrl() {
        return this.audioUrl;
    }

    public final void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parceled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(iconUrl);
        dest.writeInt(interactType);
        dest.writeInt(creativeType);
        // Mirrors the presence byte read in the constructor. This lets a null expiryTime survive
        // the round trip instead of being unboxed.
        if (expiryTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(expiryTime);
        }
        dest.writeString(creativeUid);
        dest.writeString(videoUrl);
        dest.writeString(landingUrl);
        dest.writeString(appDownloadUrl);
        dest.writeString(appName);
        dest.writeString(appPkg);
        dest.writeInt(platformType);
        dest.writeString(tmpUrl);
        dest.writeString(placementId);
        dest.writeInt(countdown);
        dest.writeString(audioUrl);

    }



}
