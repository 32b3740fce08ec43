/*
 * Holds the response data for one car's detail view as plain mutable fields: identifiers, names,
 * city, price strings, and three lists for pictures, sale models and similar recommendations. Each
 * getter returns the stored field and each setter replaces it with no checks. Every field stays
 * null until it is set, and lists are shared by reference with the caller. toString builds a
 * one-line summary of most fields.
 */
package com.solrino.usedcar.bean.resp.new_car_detail_view;

import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.commonmodules.bean.Pic_list;

import java.util.ArrayList;
import java.util.List;

public  class NewCarDetailView
{
    private String carid;
    private String seriesid;
    private String seriesname;
    private String carname;
    private String cityname;
    /**
     * The price range and both price bounds are kept as strings, so no numeric parsing happens
     * here and nothing checks that the minimum is below the maximum.
     */
    private String price_section;
    private String minprice;
    private String maxprice;

    private List<Pic_list> pic_list;
    private ArrayList<SaleModelsList> sale_models_list;
    private ArrayList<SearchViewListData> similar_recommend_list;

    public String getMinprice()
    {
        return minprice;
    }

    public void setMinprice(String minprice)
    {
        this.minprice = minprice;
    }

    public String getMaxprice()
    {
        return maxprice;
    }

    public void setMaxprice(String maxprice)
    {
        this.maxprice = maxprice;
    }

    /**
     * This setter and setPriprice_sectionce both assign price_section, so a later call through
     * either one overwrites the earlier value.
     */
    public void setPrice_section(String price_section)
    {
        this.price_section = price_section;
    }

    public String getCarid()
    {
        return carid;
    }

    public void setCarid(String carid)
    {
        this.carid = carid;
    }

    public String getSeriesid()
    {
        return seriesid;
    }

    public void setSeriesid(String seriesid)
    {
        this.seriesid = seriesid;
    }

    public String getSeriesname()
    {
        return seriesname;
    }

    public void setSeriesname(String seriesname)
    {
        this.seriesname = seriesname;
    }

    public String getCarname()
    {
        return carname;
    }

    public void setCarname(String carname)
    {
        this.carname = carname;
    }

    public String getCityname()
    {
        return cityname;
    }

    public void setCityname(String cityname)
    {
        this.cityname = cityname;
    }

    public String getPrice_section()
    {
        return price_section;
    }

    public void setPriprice_sectionce(String price_section)
    {
        this.price_section = price_section;
    }

    /**
     * Returns the stored list object itself rather than a copy, so changes the caller makes to it
     * show up in this view.
     */
    public List<Pic_list> getPic_list()
    {
        return pic_list;
    }

    public void setPic_list(List<Pic_list> pic_list)
    {
        this.pic_list = pic_list;
    }

    public ArrayList<SaleModelsList> getSale_models_list()
    {
        return sale_models_list;
    }

    public void setSale_models_list(ArrayList<SaleModelsList> sale_models_list)
    {
        this.sale_models_list = sale_models_list;
    }

    public ArrayList<SearchViewListData> getSimilar_recommend_list()
    {
        return similar_recommend_list;
    }

    public void setSimilar_recommend_list(ArrayList<SearchViewListData> similar_recommend_list)
    {
        this.similar_recommend_list = similar_recommend_list;
    }

    @Override
    public String toString() {
        // minprice and maxprice are not part of this text; each list is appended through its own
        // toString, and null fields print as "null".
        return "NewCarDetailView [carid=" + carid + ", seriesid=" + seriesid
                + ", seriesname=" + seriesname + ", carname=" + carname
                + ", cityname=" + cityname + ", price_section=" + price_section
                + ", pic_list=" + pic_list + ", sale_models_list="
                + sale_models_list + ", similar_recommend_list="
                + similar_recommend_list + "]";
    }

}
