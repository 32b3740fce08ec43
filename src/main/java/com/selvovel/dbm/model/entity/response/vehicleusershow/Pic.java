/*
 * Public fields only, no logic; Rate is Serializable too, so a Pic with a rate can be serialized
 * whole.
 */
package com.selvovel.dbm.model.entity.response.vehicleusershow;

import java.io.Serializable;

/**
 * A picture of the API: its url, its size in pixels and its aspect rate.
 */
public class Pic implements Serializable {
    public String pic_url;
    public float width;
    public float height;
    public Rate rate;

    public static class Rate implements Serializable {
        public float width;
        public float height;
    }
}
