/*
 * Builds the header model for a series or model page from one of two response types. Each
 * transform walks the response cards: a type 14 card fills the picture count, text and image, and
 * a type 16 card fills dealer and guide prices and the enquiry link. Both then apply fixed
 * fallback labels and copy ids from the brand info. transformMode also joins brand, series and
 * model names into car_name and sets the PK flags. transformSeries additionally copies the
 * switches object, and it leaves the PK flags false.
 */
package com.selvovel.dbm.model;

import android.text.TextUtils;

import com.selvovel.dbm.model.entity.response.FranchiserHeaderEntity;
import com.selvovel.dbm.model.entity.response.search.BrandCardEntity;
import com.selvovel.dbm.model.entity.response.vehicleusershow.PagerTableEntity;
import com.selvovel.dbm.model.entity.response.vehicleusershow.Pic;

import java.util.List;

public class SeriesHeadBean {
    public String car_name;
    public Pic mPicEntity;
    public PagerTableEntity.Switches switches;
    public int pic_index;
    public String brand_id;//品牌ID
    public String series_id;//车系ID
    public String model_id;//车型ID
    public String pic_count;//图片数量
    public String pic_count_text;//图片数量
    public String dealer_price_text;
    public String dealer_price;//内部经销商价格
    public String guide_price_text;
    public String guide_price;//官方指导价格
    public boolean enquiry_status;
    public String enquiry_url;

    public boolean ishowPK = false;

    public boolean isHasPK = false;

    public boolean isSavePK = false;

    /**
     * mTableEntity is dereferenced at once, so it must not be null. A null card list or null brand
     * info just leaves those fields unset.
     */
    public static SeriesHeadBean transformSeries(PagerTableEntity mTableEntity) {
        SeriesHeadBean mPackingData = new SeriesHeadBean();
        mPackingData.switches = mTableEntity.switches;
        List<BrandCardEntity> cards = mTableEntity.getCards();
        PagerTableEntity.BrandInfoEntity Brands = mTableEntity.getBrand_info();

        if (cards != null) {
            // Every card is visited. If two cards share a type, the later one overwrites the
            // earlier values, so the last picture or price card wins.
            for (int i = 0; i < cards.size(); i++) {
                BrandCardEntity mBrandCardEntity = cards.get(i);
                if (mBrandCardEntity != null) {
                    BrandCardEntity.DetailParam mDetailParam = mBrandCardEntity.detail_param;
                    if (mBrandCardEntity.type == 14) {//图片
                        // The card position is recorded even when the picture count is "0" or
                        // detail_param is missing, so callers can still locate the picture card.
                        mPackingData.pic_index = i;
                        // For example, count "12" with text " photos" gives pic_count "12" and
                        // pic_count_text "12 photos". A count of "0" or a missing detail_param
                        // sets only the "暂无图片" label, and pic_count and mPicEntity stay null.
                        if (mDetailParam != null && !TextUtils.equals("0", mDetailParam.getCount())) {
                            mPackingData.pic_count = mDetailParam.getCount();
                            mPackingData.pic_count_text = mDetailParam.getCount() + mDetailParam.getText();
                            mPackingData.mPicEntity = mBrandCardEntity.pic;
                        } else {
                            mPackingData.pic_count_text = "暂无图片";
                        }
                    } else if (mBrandCardEntity.type == 16) {//价格
                        // As in the picture branch, a missing detail_param leaves the fallback labels.
                        if (mDetailParam != null) {
                        mPackingData.dealer_price_text = mDetailParam.getPrice_title();
                        mPackingData.dealer_price = mDetailParam.getPrice_text();
                        mPackingData.guide_price_text = mDetailParam.getGuide_price_title();
                        mPackingData.guide_price = mDetailParam.getGuide_price_text();
                        // True only when the status is exactly "1" and a non-empty URL is present.
                        // A status of "1" with an empty URL stays false.
                        mPackingData.enquiry_status = TextUtils.equals(mDetailParam.getEnquiry_status(), "1") && !TextUtils.isEmpty(mDetailParam.getEnquiry_url());
                        mPackingData.enquiry_url = mDetailParam.getEnquiry_url();
                        }
                        // These checks run after the copy, and also when detail_param is null.
                        // Null or empty server values therefore become the fixed no-quote text and
                        // default titles.
                        if (TextUtils.isEmpty(mPackingData.guide_price)) {
                            mPackingData.guide_price = "暂无报价";
                        }
                        if (TextUtils.isEmpty(mPackingData.dealer_price)) {
                            mPackingData.dealer_price = "暂无报价";
                        }
                        if (TextUtils.isEmpty(mPackingData.guide_price_text)) {
                            mPackingData.guide_price_text = "厂商指导价";
                        }
                        if (TextUtils.isEmpty(mPackingData.dealer_price_text)) {
                            mPackingData.dealer_price_text = "经销商报价";
                        }
                    }
                }
            }
        }
        // Runs after the card loop. Here car_name is the brand name alone, unlike transformMode.
        if (Brands != null) {
            mPackingData.car_name = Brands.getBrand_name();
            mPackingData.brand_id = Brands.getBrand_id();
            mPackingData.series_id = Brands.getSeries_id();
            mPackingData.model_id = Brands.getModel_id();

        }
        return mPackingData;
    }

    /**
     * Uses the same card handling as transformSeries. mSeriesEntity must be non-null, and no
     * switches are copied.
     */
    public static SeriesHeadBean transformMode(FranchiserHeaderEntity mSeriesEntity) {
        SeriesHeadBean mPackingData = new SeriesHeadBean();
        List<BrandCardEntity> cards = mSeriesEntity.cards;
        FranchiserHeaderEntity.BrandInfoEntity Brands = mSeriesEntity.brand_info;
        if (cards != null) {
            for (int i = 0; i < cards.size(); i++) {
                BrandCardEntity mBrandCardEntity = cards.get(i);
                if (mBrandCardEntity != null) {
                    BrandCardEntity.DetailParam mDetailParam = mBrandCardEntity.detail_param;
                    if (mBrandCardEntity.type == 14) {//图片
                        mPackingData.pic_index = i;
                        if (mDetailParam != null && !TextUtils.equals("0", mDetailParam.getCount())) {
                            mPackingData.pic_count = mDetailParam.getCount();
                            mPackingData.pic_count_text = mDetailParam.getCount() + mDetailParam.getText();
                            mPackingData.mPicEntity = mBrandCardEntity.pic;
                        } else {
                            mPackingData.pic_count_text = "暂无图片";
                        }
                    } else if (mBrandCardEntity.type == 16) {//价格
                        if (mDetailParam != null) {
                        mPackingData.dealer_price_text = mDetailParam.getPrice_title();
                        mPackingData.dealer_price = mDetailParam.getPrice_text();
                        mPackingData.guide_price_text = mDetailParam.getGuide_price_title();
                        mPackingData.guide_price = mDetailParam.getGuide_price_text();
                        mPackingData.enquiry_status = TextUtils.equals(mDetailParam.getEnquiry_status(), "1") && !TextUtils.isEmpty(mDetailParam.getEnquiry_url());
                        mPackingData.enquiry_url = mDetailParam.getEnquiry_url();
                        }
                        if (TextUtils.isEmpty(mPackingData.guide_price)) {
                            mPackingData.guide_price = "暂无报价";
                        }
                        if (TextUtils.isEmpty(mPackingData.dealer_price)) {
                            mPackingData.dealer_price = "暂无报价";
                        }
                        if (TextUtils.isEmpty(mPackingData.guide_price_text)) {
                            mPackingData.guide_price_text = "厂商指导价";
                        }
                        if (TextUtils.isEmpty(mPackingData.dealer_price_text)) {
                            mPackingData.dealer_price_text = "经销商报价";
                        }
                    }
                }
            }
        }
        if (Brands != null) {
            // Joins the three names with two spaces each.
            mPackingData.car_name = Brands.brand_name + "  " + Brands.series_name + "  " + Brands.mode_name;
            mPackingData.brand_id = Brands.brand_id;
            mPackingData.series_id = Brands.series_id;
            mPackingData.model_id = Brands.model_id;

        }

        // isHasPK is true only for the exact string "1". ishowPK is always set true on this path.
        // Neither transform ever sets isSavePK.
        mPackingData.isHasPK = TextUtils.equals("1", mSeriesEntity.has_pk);
        mPackingData.ishowPK = true;
        return mPackingData;
    }

}
