package com.selvovel.dbm.api;

import com.selvovel.dbm.base.AppDataManager;
import com.selvovel.dbm.http.retrofit.RetrofitUtils;
import com.selvovel.dbm.model.FranchiserInfo;
import com.selvovel.dbm.model.entity.BaseEntity;
import com.selvovel.dbm.model.entity.EventListEntity;
import com.selvovel.dbm.model.entity.response.ComparedOfModel;
import com.selvovel.dbm.model.entity.response.FranchiserHeaderEntity;
import com.selvovel.dbm.model.entity.response.ReducePriceEntity;
import com.selvovel.dbm.model.entity.response.search.VehiclePartFeedEntity;
import com.selvovel.dbm.model.entity.response.vehicleusershow.PicColorEntity;
import com.selvovel.dbm.model.entity.response.vehicleusershow.PicVehicleEntity;
import com.selvovel.dbm.model.entity.response.vehicleusershow.VehiclePartHeadEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The module's API as the presenters call it through Retrofit; all form POSTs answered with the
 * BaseEntity envelope.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST(ApiUrls.MODEL_HEADER)
    Observable<BaseEntity<FranchiserHeaderEntity>> modelHeader(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiUrls.MODEL_DEALERS)
    Observable<BaseEntity<FranchiserInfo>> modelDealers(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiUrls.AGENCY_LIST)
    Observable<BaseEntity<FranchiserInfo>> agencyList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiUrls.MODEL_PK)
    Observable<BaseEntity<ComparedOfModel>> modelPk(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiUrls.REDUCE_PRICE_LIST)
    Observable<BaseEntity<ReducePriceEntity>> reducePrice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiUrls.EVENT_LIST)
    Observable<BaseEntity<EventListEntity>> eventList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiUrls.PIC_PARTS)
    Observable<BaseEntity<VehiclePartHeadEntity>> picParts(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiUrls.PIC_FEED)
    Observable<BaseEntity<VehiclePartFeedEntity>> picFeed(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiUrls.PIC_COLORS)
    Observable<BaseEntity<List<PicColorEntity>>> picColors(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiUrls.PIC_MODELS)
    Observable<BaseEntity<PicVehicleEntity>> picModels(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiUrls.ASK_PRICE_URL)
    Observable<BaseEntity<Map<String, String>>> askPriceUrl(@FieldMap Map<String, String> params);

    /**
     * The service on the module's Retrofit, rooted at AppDataManager's API root.
     */
    static ApiService create() {
        RetrofitUtils retrofit = RetrofitUtils.SIGNLE();
        retrofit.build(AppDataManager.getInstance().getApiRoot());
        return retrofit.create(ApiService.class);
    }
}
