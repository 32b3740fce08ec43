/*
 * Carries an inspection report and passes it between Android components as a Parcelable. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them. A field added to
 * one of them must therefore be added to the other at the same position. getKey_detail_items hands
 * the shared video_times map to every detail item each time it is called.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

public class CheckReportBean implements Parcelable {

    public String report_desc;//肇事说明
    public int is_new;//是否无肇事
    public String introduction_text;//车辆介绍

    /**
     * Both lists are parcelled as typed lists, so their element classes must each provide a
     * CREATOR.
     */
    public List<KeyItemBean> key_items;//重点检测
    public String key_items_tips;
    public List<KeyItemDetailBean> key_detail_items;


    public FlawBean key_flaws;//已知缺陷

    public String is_open_video_title;//视频标题是否开启唯一
    public HashMap<String, VideoTimeItemBean> video_times;//视频节点


    public TesterInfoBean getTester_data() {
        return tester_data;
    }

    public void setTester_data(TesterInfoBean tester_data) {
        this.tester_data = tester_data;
    }

    public TesterInfoBean tester_data;//车测师信息

    public HashMap<String, HashMap<String, String>> getFlaw_descs() {
        return flaw_descs;
    }

    public void setFlaw_descs(HashMap<String, HashMap<String, String>> flaw_descs) {
        this.flaw_descs = flaw_descs;
    }

    /**
     * 已知缺陷一对多
     * 例：
     "flaw_descs": {
     "viewParams": {
     "0": "<span>轻微皱纹、凹陷|<span>n<span> 1<span>3<span>2<span>1<span>2",
     "1": "<span>轻微皱纹、凹陷|<span>n<span> 1<span>3<span>2<span>1<span>2"
     }
     }
     */
    public HashMap<String, HashMap<String, String>> flaw_descs;

    public CheckVideoBean key_video;//检测视频

    public String img_chake;//普通车辆检测图
    public String img_chake_width;
    public String img_chake_height;
    public String img_chake_url;


    public String tester_date;

    public HashMap<String, VideoTimeItemBean> getVideo_times() {
        return video_times;
    }

    public void setVideo_times(HashMap<String, VideoTimeItemBean> video_times) {
        this.video_times = video_times;
    }

    public String getIs_open_video_title() {
        return is_open_video_title;
    }

    public void setIs_open_video_title(String is_open_video_title) {
        this.is_open_video_title = is_open_video_title;
    }

    public String getImg_chake_height() {
        return img_chake_height;
    }

    public void setImg_chake_height(String img_chake_height) {
        this.img_chake_height = img_chake_height;
    }

    public String getImg_chake_width() {
        return img_chake_width;
    }

    public void setImg_chake_width(String img_chake_width) {
        this.img_chake_width = img_chake_width;
    }

    public String getImg_chake_url() {
        return img_chake_url;
    }

    public void setImg_chake_url(String img_chake_url) {
        this.img_chake_url = img_chake_url;
    }

    public String getImg_chake() {
        return img_chake;
    }

    public void setImg_chake(String img_chake) {
        this.img_chake = img_chake;
    }

    public String getTester_date() {
        return tester_date;
    }

    public void setTester_date(String tester_date) {
        this.tester_date = tester_date;
    }

    public List<KeyItemBean> getKey_items() {
        return key_items;
    }

    public void setKey_items(List<KeyItemBean> key_items) {
        this.key_items = key_items;
    }

    public String getKey_items_tips() {
        return key_items_tips;
    }

    public void setKey_items_tips(String key_items_tips) {
        this.key_items_tips = key_items_tips;
    }

    /**
     * Before returning, calls setVideo_times with this report's video_times on every detail item,
     * so items receive the map even when it was set after the list. A null or empty list is
     * returned as it is.
     */
    public List<KeyItemDetailBean> getKey_detail_items() {
        if (key_detail_items != null && key_detail_items.size() > 0) {
            for (KeyItemDetailBean seg : key_detail_items) {
                seg.setVideo_times(video_times);
            }
        }
        return key_detail_items;
    }

    public void setKey_detail_items(List<KeyItemDetailBean> key_detail_items) {
        this.key_detail_items = key_detail_items;
    }

    public FlawBean getKey_flaws() {
        return key_flaws;
    }

    public void setKey_flaws(FlawBean key_flaws) {
        this.key_flaws = key_flaws;
    }

    public CheckVideoBean getKey_video() {
        return key_video;
    }

    public void setKey_video(CheckVideoBean key_video) {
        this.key_video = key_video;
    }


    public String getReport_desc() {
        return report_desc;
    }


    public int getIs_new() {
        return is_new;
    }

    public String getIntroduction_text() {
        return introduction_text;
    }


    /**
     * Leaves every field null or 0 until it is set.
     */
    public CheckReportBean() {
    }


    /**
     * Reads fields in the same order writeToParcel writes them. Reading out of order would shift
     * every later value into the wrong field.
     */
    public CheckReportBean(Parcel in) {
        report_desc = in.readString();
        is_new = in.readInt();
        introduction_text = in.readString();
        // createTypedArrayList returns null when a null list was written, so a null list stays
        // null across the round trip.
        key_items = in.createTypedArrayList(KeyItemBean.CREATOR);
        key_detail_items = in.createTypedArrayList(KeyItemDetailBean.CREATOR);
        // readParcelable needs the stored class's loader to rebuild FlawBean and CheckVideoBean.
        key_flaws = in.readParcelable(FlawBean.class.getClassLoader());
        key_video = in.readParcelable(CheckVideoBean.class.getClassLoader());
        key_items_tips = in.readString();
        // The maps are read back as raw HashMaps and assigned without any check of their contents.
        video_times = in.readHashMap(VideoTimeItemBean.class.getClassLoader());
        flaw_descs = in.readHashMap(HashMap.class.getClassLoader());
        tester_data = in.readParcelable(TesterInfoBean.class.getClassLoader());
        is_open_video_title = in.readString();
        img_chake = in.readString();
        img_chake_width = in.readString();
        img_chake_height = in.readString();
        img_chake_url = in.readString();
        tester_date = in.readString();
        // The last value read is the check comment. When it is non-null, a fresh Check is built
        // and comment is the only field set on it here.
        String comment = in.readString();
        if (comment != null) {
            check = new Check();
            check.comment = comment;
        }
    }

    /**
     * check goes across parcelling as its comment; a check without one comes back as none.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout the Parcel constructor reads back. writeTypedList and
        // writeParcelable accept null, and a null reads back as null.
        dest.writeString(report_desc);
        dest.writeInt(is_new);
        dest.writeString(introduction_text);
        dest.writeTypedList(key_items);
        dest.writeTypedList(key_detail_items);
        dest.writeParcelable(key_flaws, flags);
        dest.writeParcelable(key_video, flags);
        dest.writeString(key_items_tips);
        dest.writeMap(video_times);
        dest.writeMap(flaw_descs);
        dest.writeParcelable(tester_data, flags);
        dest.writeString(is_open_video_title);
        dest.writeString(img_chake);
        dest.writeString(img_chake_width);
        dest.writeString(img_chake_height);
        dest.writeString(img_chake_url);
        dest.writeString(tester_date);
        // Writing null when check is absent keeps the layout fixed, so the reader always finds a
        // string in this last slot.
        dest.writeString(check == null ? null : check.comment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild the bean, and it delegates to the
     * Parcel constructor.
     */
    public static final Creator<CheckReportBean> CREATOR = new Creator<CheckReportBean>() {
        @Override
        public CheckReportBean createFromParcel(Parcel in) {
            return new CheckReportBean(in);
        }

        @Override
        public CheckReportBean[] newArray(int size) {
            return new CheckReportBean[size];
        }
    };

    public Check check;

    public Check getCheck() {
        return check;
    }

    public void setCheck(Check check) {
        this.check = check;
    }
}
