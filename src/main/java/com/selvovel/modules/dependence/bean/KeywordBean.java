/*
 * Carries a keyword together with its query, input word, type and enter type as five strings. As a
 * Parcelable, writeToParcel writes the five strings in field order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. There is no no-argument
 * constructor, so every instance comes from the five-argument constructor or from a Parcel.
 */
package com.selvovel.modules.dependence.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class KeywordBean implements Parcelable {
    public String keyword;
    public String query;
    public String input_word;
    public String type;
    public String enterType;

    public KeywordBean(String keyword, String query, String input_word, String type, String enterType){
        this.keyword = keyword;
        this.query = query;
        this.input_word = input_word;
        this.type = type;
        this.enterType = enterType;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getInput_word() {
        return input_word;
    }

    public void setInput_word(String input_word) {
        this.input_word = input_word;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEnterType() {
        return enterType;
    }

    public void setEnterType(String enterType) {
        this.enterType = enterType;
    }

    /**
     * Reads keyword, query, input_word, type and enterType in that order, matching writeToParcel;
     * a null written for any field reads back as null.
     */
    public KeywordBean(Parcel in){
        keyword=in.readString();
        query=in.readString();
        input_word=in.readString();
        type=in.readString();
        enterType=in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyword);
        dest.writeString(query);
        dest.writeString(input_word);
        dest.writeString(type);
        dest.writeString(enterType);
    }
    /**
     * Android finds this public static field by the name CREATOR when unparceling. newArray
     * returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<KeywordBean> CREATOR=new Creator<KeywordBean>() {

        @Override
        public KeywordBean[] newArray(int size) {
            return new KeywordBean[size];
        }

        @Override
        public KeywordBean createFromParcel(Parcel in) {
            return new KeywordBean(in);
        }
    };
}
