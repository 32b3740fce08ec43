/*
 * Wraps a list of FeedTableEntity behind a getter and setter. Both classes implement Serializable,
 * so the list's elements can be serialized along with it.
 */
package com.selvovel.dbm.model.entity.response.ownerdetail;

import java.io.Serializable;
import java.util.List;

public class FeedTableListEntity implements Serializable {

    private List<FeedTableEntity> data;

    public List<FeedTableEntity> getData() {
        return data;
    }

    public void setData(List<FeedTableEntity> data) {
        this.data = data;
    }

}
