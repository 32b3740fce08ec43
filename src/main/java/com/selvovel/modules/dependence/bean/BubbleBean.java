/*
 * Entry that pairs a title with a parameter map, plus a creation time and a search type. Equality
 * and hashing use only title and param, so two bubbles that differ only in time or type count as
 * duplicates in sets, maps and list lookups. It is Parcelable: it writes title, param, type and
 * createTime in that order, and the Parcel constructor reads them back in the same order.
 */
package com.selvovel.modules.dependence.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Objects;

public class BubbleBean implements Parcelable{

    public String title;
    public HashMap<String, String> param;
    public long createTime;


    /**
     * 搜索类型
     */
    public int type;
    /**
     * Leaves every field at its default: null title and param, createTime 0 and type 0.
     */
    public BubbleBean() {

    }

    /**
     * A bubble with no creation time and type 0.
     */
    public BubbleBean(String title, HashMap<String, String> param) {
        this.title = title;
        this.param = param;
    }

    /**
     * Leaves type at 0.
     */
    public BubbleBean(String title, HashMap<String, String> param, long createTime) {

        this.title = title;
        this.param = param;
        this.createTime = createTime;
    }
    /**
     * Leaves createTime at 0. An int third argument such as 5 selects this overload, while a long
     * such as 5L selects the createTime one.
     */
    public BubbleBean(String title, HashMap<String, String> param, int type) {

        this.title = title;
        this.param = param;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public HashMap<String, String> getParam() {
        return param;
    }

    public void setParam(HashMap<String, String> param) {
        this.param = param;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Shows only title and param, so bubbles differing in type or time print identically.
     */
    @Override
    public String toString() {
        return "BubbleBean{" +
                "title='" + title + '\'' +
                ", param=" + param +
                '}';
    }

    /**
     * Requires exactly the same class, so a subclass instance never equals a BubbleBean;
     * createTime and type are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        if (obj == null || BubbleBean.class != obj.getClass()) {
            return false;
        }
        BubbleBean bubbleBean = (BubbleBean) obj;
        return Objects.equals(title, bubbleBean.title)
                && Objects.equals(param, bubbleBean.param);

    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal bubbles always share a hash
        // code.
        return Objects.hash(title, param);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BubbleBean(Parcel in) {
        title = in.readString();
        // readHashMap returns a raw map that is assigned to the String map without a check; it
        // holds whatever writeMap stored.
        param = in.readHashMap(HashMap.class.getClassLoader());
        type = in.readInt();
        createTime = in.readLong();
    }

    public static final Creator<BubbleBean> CREATOR = new Creator<BubbleBean>() {
        @Override
        public BubbleBean createFromParcel(Parcel in) {
            return new BubbleBean(in);
        }

        @Override
        public BubbleBean[] newArray(int size) {
            return new BubbleBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeMap(param);
        dest.writeInt(type);
        dest.writeLong(createTime);
    }
}
