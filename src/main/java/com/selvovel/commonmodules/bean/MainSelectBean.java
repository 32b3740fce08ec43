/*
 * Carries the option lists for five numeric filters (price, mileage, age, down payment, monthly
 * payment) plus a list of sort choices, and moves them between Android components as a Parcelable.
 * Each filter option is a ListBean that holds a label and a min/max pair, all stored as strings.
 * The Parcel constructor reads the six lists in exactly the order writeToParcel writes them, so
 * the two must change together. CREATOR is what Android uses to rebuild an instance, or an array
 * of instances, from a parcel.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MainSelectBean implements Parcelable {

    public List<ListBean> price_list;
    public List<ListBean> mileage_list;
    public List<ListBean> age_list;
    public List<ListBean> down_payment_list;
    public List<ListBean> month_pay_list;
    /**
     * Exposed through getSort_config_list and setSort_config_list, not through a getter named
     * after the field. It is read back through SortItemBean.CREATOR, so SortItemBean has to be
     * Parcelable with its own CREATOR.
     */
    public List<SortItemBean> sort_list;

    public List<SortItemBean> getSort_config_list() {
        return sort_list;
    }

    /**
     * Each createTypedArrayList call consumes the next list in the parcel. Reordering these lines,
     * or the lines in writeToParcel, would silently hand one filter's options to another, for
     * example mileage options to price_list.
     */
    public MainSelectBean(Parcel in) {
        price_list = in.createTypedArrayList(ListBean.CREATOR);
        mileage_list = in.createTypedArrayList(ListBean.CREATOR);
        age_list = in.createTypedArrayList(ListBean.CREATOR);
        down_payment_list = in.createTypedArrayList(ListBean.CREATOR);
        month_pay_list = in.createTypedArrayList(ListBean.CREATOR);
        sort_list = in.createTypedArrayList(SortItemBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList also accepts a null list, and createTypedArrayList returns null for it,
        // so a list left unset on the sending side stays null on the receiving side.
        dest.writeTypedList(price_list);
        dest.writeTypedList(mileage_list);
        dest.writeTypedList(age_list);
        dest.writeTypedList(down_payment_list);
        dest.writeTypedList(month_pay_list);
        dest.writeTypedList(sort_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MainSelectBean> CREATOR = new Creator<MainSelectBean>() {
        @Override
        public MainSelectBean createFromParcel(Parcel in) {
            return new MainSelectBean(in);
        }

        @Override
        public MainSelectBean[] newArray(int size) {
            return new MainSelectBean[size];
        }
    };

    public void setSort_config_list(List<SortItemBean> sort_list) {
        this.sort_list = sort_list;
    }

    public List<ListBean> getDown_payment_list() {
        return down_payment_list;
    }

    public void setDown_payment_list(List<ListBean> down_payment_list) {
        this.down_payment_list = down_payment_list;
    }

    public List<ListBean> getMonth_pay_list() {
        return month_pay_list;
    }

    public void setMonth_pay_list(List<ListBean> month_pay_list) {
        this.month_pay_list = month_pay_list;
    }

    public List<ListBean> getPrice_list() {
        return price_list;
    }

    public void setPrice_list(List<ListBean> price_list) {
        this.price_list = price_list;
    }

    public List<ListBean> getMileage_list() {
        return mileage_list;
    }

    public void setMileage_list(List<ListBean> mileage_list) {
        this.mileage_list = mileage_list;
    }

    public List<ListBean> getAge_list() {
        return age_list;
    }

    public void setAge_list(List<ListBean> age_list) {
        this.age_list = age_list;
    }


    /**
     * One selectable range. name is the label, read and written through getText and setText, and
     * min and max are the bounds as strings. The no-argument constructor leaves an empty label and
     * "0" for both bounds.
     */
    public static class ListBean implements Parcelable {

        public String name = "";
        public String max = "0";
        public String min = "0";

        /**
         * Reads name, max and min in the same order writeToParcel writes them. These reads replace
         * the field defaults, so a null written on one side arrives as null, not as "" or "0".
         */
        public ListBean(Parcel in) {
            name = in.readString();
            max = in.readString();
            min = in.readString();
        }

        public ListBean() {
        }

        public String getText() {
            return name;
        }

        public void setText(String name) {
            this.name = name;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(max);
            dest.writeString(min);
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

    }
}
