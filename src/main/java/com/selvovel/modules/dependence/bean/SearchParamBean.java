/*
 * Carries a title plus either keyword parameters or a bubble list, and turns itself into a Parcel
 * and back so it can pass between Android components. Each two-argument constructor fills the
 * title and one payload, leaving the other null. The writing method and the Parcel constructor
 * must keep the same field order.
 */
package com.selvovel.modules.dependence.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * info:车系、性能等检索弹框初始数据的封装类
 */
public class SearchParamBean implements Parcelable {
    public String title ;//传递过来的标题
    public KeywordBean keywordBean;//车系、性能参数
    public ArrayList<BubbleBean> bubbleList ;//气泡检索
    /**
     * Leaves every field null, for filling through the setters.
     */
    public SearchParamBean(){

    }

    /**
     * bubbleList stays null here, so readers must check which payload is present.
     */
    public SearchParamBean(String title,KeywordBean keywordBean){
        this.title = title ;
        this.keywordBean = keywordBean;
    }

    /**
     * keywordBean stays null here.
     */
    public SearchParamBean(String title,ArrayList<BubbleBean> bubbleList){
        this.title = title ;
        this.bubbleList = bubbleList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public KeywordBean getKeywordBean() {
        return keywordBean;
    }

    public void setKeywordBean(KeywordBean keywordBean) {
        this.keywordBean = keywordBean;
    }

    public ArrayList<BubbleBean> getBubbleList() {
        return bubbleList;
    }

    public void setBubbleList(ArrayList<BubbleBean> bubbleList) {
        this.bubbleList = bubbleList;
    }

    //parcel 序列化支持类
    public SearchParamBean(Parcel in) {
        // Reads follow the exact order of writeToParcel: title, keywordBean, then bubbleList.
        // Reordering either side shifts the data and corrupts the rebuilt object.
        title = in.readString() ;
        // The KeywordBean class loader lets the nested Parcelable's own CREATOR be found.
        keywordBean = in.readParcelable(KeywordBean.class.getClassLoader());
        // A null list written by writeTypedList comes back as null, not as an empty list.
        bubbleList = in.createTypedArrayList(BubbleBean.CREATOR);
    }

    public static final Creator<SearchParamBean> CREATOR = new Creator<SearchParamBean>() {
        @Override
        public SearchParamBean createFromParcel(Parcel in) {
            return new SearchParamBean(in);
        }

        @Override
        public SearchParamBean[] newArray(int size) {
            return new SearchParamBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the contents include no file descriptors.
        return 0;
    }

    //序列化
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeParcelable(keywordBean,flags);
        dest.writeTypedList(bubbleList);
    }
}
