/*
 * Self-nesting model: each YearModelEntity may hold a list of further YearModelEntity, and
 * YearInfoEntity groups such entries under a title.
 */
package com.selvovel.dbm.model.entity.response.brand;

import java.util.ArrayList;
import java.util.List;

public class YearModelEntity {

    public static class YearInfoEntity{
        public String title;
        public ArrayList<YearModelEntity> yearInfo;
    }

    public String series_id;

    public String brand_id;

    public String year;

    public String model_id;

    public String mode_id;

    public List<YearModelEntity> list;

}
