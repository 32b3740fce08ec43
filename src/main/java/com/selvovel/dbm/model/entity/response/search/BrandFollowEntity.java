/*
 * Gson model for a brand and its series list, where each SeriesListEntity repeats the brand name
 * and carries a series id, a name and a follow flag. Both classes keep private fields behind
 * accessors and implement Serializable, so the nested list entries are written along with the
 * brand.
 */
package com.selvovel.dbm.model.entity.response.search;

import java.io.Serializable;
import java.util.List;

public class BrandFollowEntity implements Serializable {
    private String make_name;
    private List<SeriesListEntity> series_list;

    public String getMake_name() {
        return make_name;
    }

    public void setMake_name(String make_name) {
        this.make_name = make_name;
    }

    public List<SeriesListEntity> getSeries_list() {
        return series_list;
    }

    public void setSeries_list(List<SeriesListEntity> series_list) {
        this.series_list = series_list;
    }

    public static class SeriesListEntity implements Serializable {

        private String make_name;
        /**
         * Gson leaves this at 0 when the key is missing, so 0 cannot be told apart from an absent
         * id.
         */
        private int series_id;
        private String series_name;
        /**
         * Kept as the int the server sends; it also defaults to 0 when absent.
         */
        private int followed;

        public String getMake_name() {
            return make_name;
        }

        public void setMake_name(String make_name) {
            this.make_name = make_name;
        }

        public int getSeries_id() {
            return series_id;
        }

        public void setSeries_id(int series_id) {
            this.series_id = series_id;
        }

        public String getSeries_name() {
            return series_name;
        }

        public void setSeries_name(String series_name) {
            this.series_name = series_name;
        }

        public int getFollowed() {
            return followed;
        }

        public void setFollowed(int followed) {
            this.followed = followed;
        }
    }
}
