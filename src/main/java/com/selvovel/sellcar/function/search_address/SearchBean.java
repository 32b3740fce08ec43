/*
 * Holds one address-search entry, built either from an AMap input Tip or from its own name and
 * addressDetail, and later given a LatLonPoint and POI list by a lookup. Every field is public and
 * has a setter, so an entry is filled in stages rather than at once.
 */
package com.selvovel.sellcar.function.search_address;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;

import java.util.List;

/**
 * A place in the address search list: the map's input tip, or a name and address of its own; the
 * point and POIs once the place was looked up.
 */
public class SearchBean {
    public Tip tip;
    public String name;
    public String addressDetail;
    /**
     * Null until a lookup sets it, so code that reads the point checks for that first.
     */
    public LatLonPoint latLonPoint;
    public List<PoiItem> poiItems;

    public Tip getTip() {
        return tip;
    }

    public void setTip(Tip tip) {
        this.tip = tip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public List<PoiItem> getPoiItems() {
        return poiItems;
    }

    public void setPoiItems(List<PoiItem> poiItems) {
        this.poiItems = poiItems;
    }
}
