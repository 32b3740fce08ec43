/*
 * Holds the data for publishing a reputation review. That data is guidance for the new,
 * second-hand and in-use car kinds, each with a type, a name, an item list and default ids. It
 * also holds messaging ids, a terms url, notice texts, a user signature and a live flag. Of the
 * review classes, only EvaluateItemEntity is Parcelable, so single items can be passed between
 * components but the outer classes cannot.
 */
package com.selvovel.dbm.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 发布口碑
 */
public class EvaluatePublishEntity {
    public ReputationGuidance reputation_guidance;


    public static class ReputationGuidance {
        public EvaluateTotalEntity new_car;
        public EvaluateTotalEntity secondhand_car;
        public EvaluateTotalEntity using_car;
    }

    public static class EvaluateTotalEntity {
        //口碑的类型 1新车 2二手车 3用车
        public String reputation_type;
        public String name;
        public ArrayList<EvaluateItemEntity> items;
        //新车 三方分别为服务，空间，做工//59 42
        public int[] default_id;
    }

    public static class EvaluateItemEntity implements Parcelable {
        //一级  如新车
        public String name;
        //二级 如能效
        public String description;
        //对照后代码写死的
        public String path;
        //用于展出的key
        public String pic;
        //用于提交的
        public String content;

        public int isCover;
        //动态布局使用的size
        public PicChartletEntity.Size size;


        /**
         * Sets only name and description; path, pic, content and size stay null, and isCover stays
         * 0 until assigned.
         */
        public EvaluateItemEntity(String name, String description) {
            this.name = name;
            this.description = description;
        }

        /**
         * size is neither read nor written, so a copy rebuilt from a parcel has a null size.
         */
        protected EvaluateItemEntity(Parcel in) {
            name = in.readString();
            description = in.readString();
            path = in.readString();
            pic = in.readString();
            content = in.readString();
            isCover = in.readInt();
        }

        public static final Creator<EvaluateItemEntity> CREATOR = new Creator<EvaluateItemEntity>() {
            @Override
            public EvaluateItemEntity createFromParcel(Parcel in) {
                return new EvaluateItemEntity(in);
            }

            @Override
            public EvaluateItemEntity[] newArray(int size) {
                return new EvaluateItemEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must keep the constructor's read order: name, description, path, pic, content, then
            // isCover.
            dest.writeString(name);
            dest.writeString(description);
            dest.writeString(path);
            dest.writeString(pic);
            dest.writeString(content);
            dest.writeInt(isCover);
        }
    }


    /**
     * jpush用户名
     */
    public String im_title;
    /**
     * jpush相关用户id
     */
    public String im_user_id;
    /**
     * 口碑使用条款页面url
     */
    public String reputation_url;
    /**
     * 口碑页面显示
     */
    public String reputation_show;
    /**
     * 口碑须知
     */
    public String reputation_notice;
    public String user_sign;//用户签名

    /**
     * 口碑直播ab测试，true为显示直播字样
     */
    public boolean live_right;
}
