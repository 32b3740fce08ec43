/*
 * Plain data for the model list; a year entry nests its models as CarModelEntity objects in
 * modellist, one level of the same type.
 */
package com.selvovel.dbm.model.entity.response.brand;

import java.io.Serializable;
import java.util.List;

/**
 * A row of the model list: a year header (itemType 0) or a model (itemType 1). The API sends one
 * entry per year with its models in modellist.
 */
public class CarModelEntity implements Serializable {
    /**
     * Private with no setter, so only the three-argument constructor here makes a row other than a
     * model (1).
     */
    private int itemType = 1;
    private String modelid;
    private String modelname;
    private String year;
    private List<CarModelEntity> modellist;

    public CarModelEntity() {
    }

    public CarModelEntity(int itemType, String modelid, String modelname) {
        this.itemType = itemType;
        this.modelid = modelid;
        this.modelname = modelname;
    }

    public int getItemType() {
        return itemType;
    }

    public String getModelid() {
        return modelid;
    }

    public String getModelname() {
        return modelname;
    }

    public String getYear() {
        return year;
    }

    public List<CarModelEntity> getModellist() {
        return modellist;
    }
}
