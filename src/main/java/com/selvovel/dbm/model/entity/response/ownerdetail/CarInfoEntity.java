/*
 * No fields; the three nested classes are static and Serializable, so each stands alone without a
 * CarInfoEntity instance.
 */
package com.selvovel.dbm.model.entity.response.ownerdetail;

import java.io.Serializable;

/**
 * The brand, series and model a post is about. Only the types are used in this app.
 */
public class CarInfoEntity implements Serializable {

    public static class BrandInfoEntity implements Serializable {
    }

    public static class SeriesInfoEntity implements Serializable {
    }

    public static class ModelInfoEntity implements Serializable {
    }
}
