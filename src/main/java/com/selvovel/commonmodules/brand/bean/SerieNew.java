/*
 * Holds one series entry for a list (id, name, picture, price title and text, status, folding
 * flag) plus an item type choosing title, content or footer rows. It implements Parcelable.
 * writeToParcel and the Parcel constructor carry only the id, name and picture, in that order.
 * Every other field comes back at its default after a round trip: null strings, zero ints and
 * itemType TYPE_CONTENT.
 */
package com.selvovel.commonmodules.brand.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SerieNew  implements Parcelable {

    private String series_type;//系列类别
    private String seriesid;
    private String seriesname;
    private String pic;
    private int status;
    private String price_title;
    private String price;
    private int is_folding;

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;
    /**
     * itemType starts at TYPE_CONTENT through this initializer; only the two constructors taking
     * an ItemType argument change it.
     */
    public static final int TYPE_FOOTER = 3;
    public int itemType = TYPE_CONTENT;

    public SerieNew(String seriesid, String seriesname) {
        this.seriesid = seriesid;
        this.seriesname = seriesname;
        itemType = TYPE_CONTENT;
    }
    /**
     * The price title comes from the parameter named series_title and the price from count2;
     * series_type, status and is_folding stay unset.
     */
    public SerieNew(String seriesid2, String seriesname2, String pic2, String series_title, String count2, int ItemType) {
        seriesid = seriesid2;
        seriesname = seriesname2;
        pic = pic2;
        price_title = series_title;
        price = count2;
        itemType = ItemType;
    }
   public String getSeries_type() {
        return series_type;
    }

    public void setSeries_type(String series_type) {
        this.series_type = series_type;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Sets only id, name and row type; the picture and price fields stay null.
     */
    public SerieNew(String seriesid2, String seriesname2, int ItemType) {
        seriesid = seriesid2;
        seriesname = seriesname2;
        itemType = ItemType;
    }


    /**
     * Reads in the exact order writeToParcel writes (id, name, picture); changing one side without
     * the other shifts every later value.
     */
    public SerieNew(Parcel source)
    {
        seriesid = source.readString();
        seriesname = source.readString();
        pic = source.readString();
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags)
    {
        dest.writeString(seriesid);
        dest.writeString(seriesname);
        dest.writeString(pic);
    }

    public static final Parcelable.Creator<SerieNew> CREATOR =new Parcelable.Creator<SerieNew>()
    {
        @Override
        public SerieNew createFromParcel(Parcel source)
        {
            return new SerieNew(source);
        }

        @Override
        public SerieNew[] newArray(int size)
        {
            return new SerieNew[size];
        }
    };
    public String getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(String seriesid) {
        this.seriesid = seriesid;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

   public String getPrice_title() {
        return price_title;
    }

    public void setPrice_title(String price_title) {
        this.price_title = price_title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIs_folding() {
        return is_folding;
    }

    public void setIs_folding(int is_folding) {
        this.is_folding = is_folding;
    }
}
