/*
 * Response model for a car model's details: modelInfo lists brand, series, model and price texts,
 * and params lists groups, each a classInfo plus its items.
 */
package com.selvovel.dbm.model.entity.response.brand;

import java.util.ArrayList;

public class ModelInfoEntity {

    public static class ModelInfoListEntity {
        public String brand_name;

        public String series_name;

        public String model_name;

        public String price_text;

        public String guide_price_text;

        public String enquiry_url;
    }

    public static class ModelItemsListEntity {
        public String cname;

        public String name;

        public String official;

        public String same;

        public String count;

        public String unit;

        public String light_url;

        public ArrayList<String> cvalue;
    }

    /**
     * classInfo reuses ModelItemsListEntity, so it carries the same fields as the items beside it.
     */
    public static class ModelParamsListEntity {
        public ModelItemsListEntity classInfo;

        public ArrayList<ModelItemsListEntity> items;
    }

    public ArrayList<ModelInfoListEntity> modelInfo;

    public ArrayList<ModelParamsListEntity> params;
}
