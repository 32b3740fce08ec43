/*
 * Nests the hot-search lists one level down under common, so callers go through getCommon() first
 * and must handle a null common as well as null lists. Price bounds stay strings. BrandListBean
 * has setters for name, image and type, so an entry can be built or changed in code. BrandMoreBean
 * and the price ranges are read-only.
 */
package com.selvovel.commonmodules.bean;

import java.util.List;

/**
 * The hot searches of the home page: price ranges and brands, plus the "more brands" entry.
 */
public class HotSearchListBean {
    private CommonBean common;

    public CommonBean getCommon() {
        return common;
    }

    /**
     * Holds three independent parts; any of them may be null when the response leaves it out.
     */
    public static class CommonBean {
        private List<PriceListBean> price_list;
        private List<BrandListBean> brand_list;
        private BrandMoreBean brand_more;

        public List<PriceListBean> getPrice_list() {
            return price_list;
        }

        public List<BrandListBean> getBrand_list() {
            return brand_list;
        }

        public BrandMoreBean getBrand_more() {
            return brand_more;
        }

        /**
         * A price range: its title and bounds (as text, pricemax may be empty).
         */
        public static class PriceListBean {
            private String title;
            /**
             * Both bounds are text, so numeric use needs parsing, and pricemax needs an
             * empty-string check first.
             */
            private String pricemin;
            private String pricemax;

            public String getTitle() {
                return title;
            }

            public String getPricemin() {
                return pricemin;
            }

            public String getPricemax() {
                return pricemax;
            }
        }

        /**
         * A brand; type 1 is the "more brands" entry that opens the brand list.
         */
        public static class BrandListBean {
            private String brandid;
            private String brandname;
            private String brandimg;
            /**
             * type is an int that defaults to 0 when absent, so entries without it count as
             * ordinary brands rather than the type-1 entry.
             */
            private int type;

            public String getBrandid() {
                return brandid;
            }

            public String getBrandname() {
                return brandname;
            }

            public void setBrandname(String brandname) {
                this.brandname = brandname;
            }

            public String getBrandimg() {
                return brandimg;
            }

            public void setBrandimg(String brandimg) {
                this.brandimg = brandimg;
            }

            public int getType() {
                return type;
            }

            /**
             * Setting 1 turns the entry into the one that opens the brand list.
             */
            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * The "more brands" entry appended after the brands.
         */
        public static class BrandMoreBean {
            private String brandname;
            private String brandimg;
            /**
             * Carries the same name, image and type as BrandListBean but has no brandid and no
             * setters.
             */
            private int type;

            public String getBrandname() {
                return brandname;
            }

            public String getBrandimg() {
                return brandimg;
            }

            public int getType() {
                return type;
            }
        }
    }
}
