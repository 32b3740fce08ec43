/*
 * Loads car brand and series lists over HTTP POST and turns the JSON replies into flat lists with
 * header entries for a brand filter view. The constructor links the presenter and the view both
 * ways. Each request builds a parameter map, picks a URL from Global.urlConfig and returns the
 * parsed result through view callbacks. The view's origin string, read at parse time, sets the
 * endpoint, the expected JSON shape, and whether the "★" group and the two leading series entries
 * appear. Brand replies go through setBrand and createBrandList; series replies go through
 * setSerie and one of the two adapter converters.
 */
package com.solrino.commonbusiness.brand;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.AdvanceBrand;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.bean.SerieList;
import com.selvovel.commonmodules.bean.SerieTpgView;
import com.selvovel.commonmodules.bean.SerieView;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BrandFilterPresenter implements BrandFilterContract.Presenter{
    /**
     * View that receives every result; it is set once in the constructor and read from the HTTP
     * callbacks.
     */
    public BrandFilterContract.View brandView;

    public BrandFilterPresenter(BrandFilterContract.View view) {
        brandView = view;
        // Registers this presenter on the view, so the view can call back into it as soon as
        // construction ends.
        brandView.setPresenter(this);
    }

    @Override
    public void requestHotBrandList() {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();

        UrlBean url = Global.urlConfig.url_brand_hot();
        // Success, local data and cached data all feed the same setData, so a cached reply updates
        // the hot list the same way a fresh one does.
        HttpSender.sendPost(url, params, new BaseU2HttpCallback(){
            @Override
            public void onStart() {
                // Hot brand loading reuses the view's all-brand start hook rather than a separate
                // one.
                brandView.startRequestAllBrandList();
            }

            @Override
            public void onSuccess(int requestCode, String result, String url) {
                setData(result);
            }

            @Override
            public void onFoundLocalData(String result) {
                setData(result);
            }

            @Override
            public void onFoundCache(String result) {
                setData(result);
            }

            public final void setData(String result) {
                // The reply's data is a plain list of brands with no grouping, so no header
                // entries are added here.
                Type type = new TypeToken<JsonBean<List<Brand>>>(){}.getType();
                JsonBean<List<Brand>> jsonBean = U2Gson.getInstance().fromJson(result, type);
                List<Brand> data = jsonBean.getData();
                brandView.setHotBrandList(data);
            }

            @Override
            public void onFailure(int requestCode, Exception ex, String errorMsg, String url) {
                brandView.showToast(errorMsg);
            }
        });


    }

    public void requestAllBrandList() {
        // Unlike the hot list, this request leaves out the city id.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();

        UrlBean url = Global.urlConfig.url_brand_view();
        HttpSender.sendPost(url, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int requestCode, String result, String url) {
                // Only the network reply is guarded. A parse failure is reported to the server
                // with the URL, the reply and the exception, and the view gets no success call.
                try {
                    setData(result);
                } catch (Exception e) {
                    HttpSender.reportErrorToServer(Global.urlConfig.url_brand_view().getUrl(),url,result,e);
                }

            }
            @Override
            public void onFoundLocalData(String result) {
                setData(result);
            }

            public final void setData(String result) {
                // setBrand flattens the letter-keyed map into one list with a header entry before
                // each group.
                List<Brand> mBrands = setBrand(result);
                brandView.successRequestAllBrandList(mBrands);
            }

            @Override
            public void onFoundCache(String result) {
                setData(result);
            }

            @Override
            public void onFailure(int requestCode, Exception ex, String errorMsg, String url) {
                brandView.failureRequestAllBrandList();
            }
        });
    }

    public void requestSerieList(final String brandId) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // brandid is always sent, and flag and showcounter are fixed for every origin; showmodel
        // is added only for seller_car_collection.
        params.put("brandid", brandId);
        String origin = brandView.getOrigin();
        params.put("flag","fullprice");
        params.put("showcounter","1");
        if("seller_car_collection".equals(origin)){
            params.put("showmodel", "1");
        }
        UrlBean urlBean;
        // The origin picks the endpoint, and setSerie parses the reply by the same origin. The tpg
        // and advanced-condition origins are read as SerieTpgView, all others as SerieView.
        if("market".equals(origin) || "c2b_seller_car".equals(origin) || "home".equals(origin)){
            urlBean = Global.urlConfig.url_tpg_serie_view();
        }else if("advancedlinkorigin".equals(origin)){
            urlBean = Global.urlConfig.getUrl_list_condition_get_series_for_brand();
            // Putting brandid again replaces the same key in the TreeMap, so it is still sent
            // once; serieid and modeid are sent as 0.
            params.put("brandid", brandId);
            params.put("serieid", "0");
            params.put("modeid", "0");
        }else {
            urlBean = Global.urlConfig.url_serie_view();
        }


        // No local-data or cache override is given here, so series lists come only from the
        // network reply.
        HttpSender.sendPost(urlBean, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                brandView.startRequestSerieList();
            }

            @Override
            public void onSuccess(int requestCode, String result, String url) {
                try {
                    ArrayList<Serie> series = setSerie(result);
                    brandView.successRequestSerieList(series);
                } catch (Exception e) {
                    brandView.SerieonSuccess();
                    HttpSender.reportErrorToServer(Global.urlConfig.url_serie_view().getUrl(), url, result, e);
                }

            }

            @Override
            public void onFailure(int requestCode, Exception ex, String errorMsg, String url) {
                // The brand id is passed back so the view can tell which brand's series did not
                // load.
                brandView.failureRequestSerieList(brandId);
            }
        });
    }

    public void requestCondition_get_brand(){
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // Brand, series and mode are all sent as 0, so the condition brand list is asked for with
        // no choice made yet.
        params.put("brandid","0");
        params.put("serieid","0");
        params.put("modeid","0");
        UrlBean urlBean;
        urlBean = Global.urlConfig.getUrl_list_condition_get_brand();

        HttpSender.sendPost(urlBean, params, new BaseU2HttpCallback(){
            @Override
            public void onStart() {
                brandView.startRequestAllBrandList();
            }

            @Override
            public void onSuccess(int requestCode, String result, String url) {
                try {
                    Type type = new TypeToken<JsonBean<AdvanceBrand>>() {}.getType();
                    JsonBean<AdvanceBrand> jsonBean = U2Gson.getInstance().fromJson(result, type);
                    // The brand_list from the AdvanceBrand payload goes through the same grouping
                    // as the all-brand request, so the view receives the same kind of list.
                    List<Brand> brands = setBrand(jsonBean.getData().getBrand_list());
                    brandView.successRequestAllBrandList(brands);
                }catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int requestCode, Exception ex, String errorMsg, String url) {
                brandView.showToast(errorMsg);
                brandView.failureRequestAllBrandList();
            }
        });
    }


    public final ArrayList<Serie> setSerie(String result) {
        ArrayList<Serie> series;
        String origin = brandView.getOrigin();
        // advancedlinkorigin is parsed as SerieTpgView here, so the condition endpoint it uses
        // must answer in that shape.
        if("market".equals(origin) || "c2b_seller_car".equals(origin) || "advancedlinkorigin".equals(origin) || "home".equals(origin)){
            Type type = new TypeToken<JsonBean<SerieTpgView>>(){}.getType();
            JsonBean<SerieTpgView> jsonBean = U2Gson.getInstance().fromJson(result, type);
            SerieTpgView data = jsonBean.getData();
            series = toMarketAdapterList(data);
        }else {
            Type type = new TypeToken<JsonBean<SerieView>>(){}.getType();
            JsonBean<SerieView> jsonBean = U2Gson.getInstance().fromJson(result, type);
            SerieView serieViewData = jsonBean.getData();

            series = toAdapterList(serieViewData);
        }

        // For the other origins two entries go in front. Both are inserted at index 0, so "★"
        // (type 1) ends up first and "不限车系" (type 2) second, each with id "0".
        if(!"c2b_seller_car".equals(origin)
                && !"wish_list_brand".equals(origin)
                && !"seller_car_collection".equals(origin)
                && !"ask_question_brand".equals(origin)){
            series.add(0,new Serie("0","不限车系",2));
            series.add(0,new Serie("0","★",1));
        }
        return series;
    }

    public final ArrayList<Serie> toAdapterList(SerieView serieviewdata) {
        ArrayList<Serie> list = new ArrayList<Serie>();
        // Each make becomes a header Serie with id "0" and type 1, followed by its series. For
        // example, make A with two series and make B with one give five entries: A, a1, a2, B, b1.
        for (SerieList entity : serieviewdata.getSerie()) {
            list.add(new Serie("0", entity.getMakeName(), 1));
            list.addAll(entity.getSerielist());
        }
        return list;
    }

    public final ArrayList<Serie> toMarketAdapterList(SerieTpgView serieviewdata) {
        ArrayList<Serie> list = new ArrayList<Serie>();
        // Copying into a new list keeps setSerie's inserts at index 0 out of the list held by the
        // parsed bean.
        list.addAll(serieviewdata.getSerielist());
        return list;
    }

    public final List<Brand> setBrand(String result) {
        List<Brand> mBrands = new ArrayList<>();
        //设置品牌列表
        Type type = new TypeToken<JsonBean<Map<String, List<Brand>>>>(){}.getType();
        JsonBean<Map<String, List<Brand>>> jsonBean = U2Gson.getInstance().fromJson(result, type);
        Map<String, List<Brand>> data = jsonBean.getData();
        // Groups are added in the map's key iteration order, and the origin is read again for each
        // key.
        for (String key : data.keySet()) {
            String origin = brandView.getOrigin();
            if("c2b_seller_car".equals(origin) || "wish_list_brand".equals(origin) || "seller_car_collection".equals(origin) || "ask_question_brand".equals(origin)){
                //这些来源中屏蔽掉★
                if(!"★".equals(key)){
                    createBrandList(mBrands,data,key);
                }
            }else {
                createBrandList(mBrands,data,key);
            }
        }
        return mBrands;
    }
    /**
     * Applies the same filtering as the string overload to a map that is already parsed.
     */
    public final List<Brand> setBrand(Map<String,List<Brand>> map) {
        List<Brand> mBrands = new ArrayList<>();
        //设置品牌列表
        for (String key : map.keySet()) {
            String origin = brandView.getOrigin();
            if("c2b_seller_car".equals(origin) || "wish_list_brand".equals(origin) || "seller_car_collection".equals(origin) || "ask_question_brand".equals(origin)){
                //这些来源中屏蔽掉★
                if(!"★".equals(key)){
                    createBrandList(mBrands,map,key);
                }
            }else {
                createBrandList(mBrands,map,key);
            }
        }
        return mBrands;
    }
    public final void createBrandList(List<Brand> mBrands, Map<String, List<Brand>> data, String key) {
        // Each key comes from the map's key set. The header is inserted into the map's own list,
        // so the map is changed as well as mBrands.
        List<Brand> brands = data.get(key);
        // itemType 0 marks a group header whose brandename holds the key. For example,
        // {"A":[Audi], "B":[BMW, Benz]} yields tagA, Audi, tagB, BMW, Benz.
        Brand tag = new Brand();
        tag.itemType = 0;
        tag.setBrandename(key);
        brands.add(0, tag);
        mBrands.addAll(brands);
    }

}
