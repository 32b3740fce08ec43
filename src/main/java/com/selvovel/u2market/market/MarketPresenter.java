/*
 * Drives the market car-list screen: it builds search parameters from the shared bubble filters,
 * sort state and city, posts them, and hands parsed results to the MarketContract.View.
 * requestVehicle starts the car-list request and a bubble request side by side, and setMarketView
 * renders only once isLoadOk and isBubbleLoadOk are both set, so whichever callback finishes
 * second does the rendering. Paging cursor fields are reset on refresh, sent with every list
 * request and replaced from every response, while mList collects de-duplicated cars across pages.
 * Similar-series and native-ad callbacks rebuild packingList from that same shared state, but only
 * after the list has loaded. Global.searchTimeReport holds timestamps that are uploaded once a
 * fourth is appended at render time.
 */
package com.selvovel.u2market.market;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.ab.ads.abadinterface.ABAdSdk;
import com.ab.ads.abadinterface.ABNativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.bean.FocusConsultingBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.NumberInfo;
import com.selvovel.commonmodules.bean.RecommendCardData;
import com.selvovel.commonmodules.bean.RecommendWordForEmptyBean;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.bean.SimilarSeriesBean;
import com.selvovel.commonmodules.bean.VrBean;
import com.selvovel.commonmodules.bean.WishlistNum;
import com.selvovel.commonmodules.global.ABGlobal;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.AppraiseEntranceHelper;
import com.selvovel.commonmodules.utils.BeanUtils;
import com.selvovel.commonmodules.utils.FilterUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.commonmodules.utils.TypeConversionUtils;
import com.selvovel.commonmodules.utils.U2DeviceInfoUtils;
import com.selvovel.commonmodules.view.adbridge.XinAdBridgeHelper;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.HomPageBannerToolConductBean;
import com.selvovel.modules.dependence.bean.SearchBubbleBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.utils.SearchViewHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MarketPresenter implements MarketContract.Presenter {
    public MarketContract.View marketView;
    /**
     * Paging cursor values (mOffset through page_info) start at "0" or "", are copied into each
     * list request by initRequestParams, are overwritten from each successful response and are
     * reset by a refresh.
     */
    public String mOffset = "0";
    public String mNP = "0";
    public String mCP = "0";
    public String p_p = "0";
    public String st = "0";
    public String loc_num = "0";
    public String zg_num = "0";
    public String page_info = "";
    /**
     * Side lists from the latest list response; they are passed unchanged to every
     * SearchViewHelper.getPackingList call and returned by the getters below.
     */
    public ArrayList<SearchViewListData> mLocalHotList = null;
    public ArrayList<SearchViewListData> mSimlarityList = null;
    public ArrayList<RecommendWordForEmptyBean> mRecommanWordForEmpty = null;
    public SearchView searchView;
    /**
     * Cars accumulated across pages; it is filled only through addCarIdList and cleared only on a
     * refresh response.
     */
    public ArrayList<SearchViewListData> mList = new ArrayList<>();
    /**
     * Display list built by SearchViewHelper.getPackingList; the list success callback, the
     * similar-series callback and both ad callbacks each rebuild and replace it.
     */
    public ArrayList<SearchViewListPackingData> packingList = null;
    /**
     * Set false when requestVehicle starts and true on list success; setMarketView and the
     * similar-series and ad callbacks all check it before using list state.
     */
    public boolean isLoadOk = false;
    /**
     * Set false when requestVehicle starts and true when the bubble request either succeeds or
     * fails, so bubble problems never hold back rendering.
     */
    public boolean isBubbleLoadOk = false;
    /**
     * Replaced wholesale by getSimilarSeriesListData; it starts empty, so list packing works
     * before any similar-series data arrives.
     */
    public ArrayList<SimilarSeriesBean> mRecommendSerieDataList = new ArrayList<>();

    /**
     * Set to "1" by initRequestParams and sent only by requestTimeReport.
     */
    public String search_type = "0";
    /**
     * Snapshot of mOffset taken when a request is built, because the response overwrites mOffset
     * before the time report is sent.
     */
    public String search_offset = "0";
    /**
     * 原始条件
     */
    public String whereinfo = "";
    /**
     * Total count string from the last response; requestVehicle parses it for the load-more check
     * and treats a non-numeric value as 0.
     */
    public String total = "";
    /**
     * Filled by getWishlistNums and kept unchanged when that request fails.
     */
    public String wishlistNums = "";
    /**
     * True while a car-list request is outstanding; both the success and failure callbacks clear
     * it.
     */
    public boolean refreshing = false;
    /**
     * Parsed with TypeConversionUtils.string2Int from the response's local_total.
     */
    public int localTotal;

    /**
     * Taken from the response only on a refresh, so later pages reuse the first page's cards and
     * number info.
     */
    public ArrayList<RecommendCardData> recommendSeriesBeans;
    public NumberInfo mNumberInfo;
    public boolean isRefresh; //是否是下拉刷新

    /**
     * Null until the matching ad callback in requestAdBridge runs; getPackingList receives them as
     * they stand, null included.
     */
    public List<ABNativeAd> mABNativeAdList13 = null;
    public List<ABNativeAd> mABNativeAdList23 = null;
    /**
     * Kept across requests and replaced only when a bubble response carries data, so a failed or
     * empty bubble reply reuses the previous bean.
     */
    public SearchBubbleBean searchBubbleBean;
    public ArrayList<String> carIdArr;// 车辆 id 池，用于去重

    /**
     * Registers itself with the view right away so the view can call presenter methods before any
     * request is sent.
     */
    public MarketPresenter(MarketContract.View View) {
        this.marketView = View;
        this.marketView.setPresenter(this);
    }

    /**
     * Builds list request parameters in layers: base params, then bubble filter params, then sort,
     * then cursor and city keys. Because later puts overwrite keys in a TreeMap, a cursor key such
     * as offset set here always wins over the same key coming from the bubble params. It also sets
     * the view's origin and search_type as side effects.
     */
    public final TreeMap<String, String> initRequestParams(boolean isRefresh) {
        TreeMap<String, String> treeMap = RequestParamsUtilsU2Market.getBaseRequestParams();
        treeMap.putAll(BubbleHelper.getParams());
        marketView.setOrigin("market");
        search_type = "1";
        FilterUtils.addSort(marketView.getSortState(),treeMap);
        // A refresh resets every cursor before copying, so it always asks for the first page;
        // without this, pull-to-refresh would continue from wherever the last load-more stopped.
        if (isRefresh) {
            //重置常用参数
            mOffset = "0";
            mNP = "0";
            mCP = "0";
            st = "0";
            p_p = "0";
            loc_num = "0";
            zg_num = "0";
            page_info = "";
        }
        // Records the offset actually sent, for requestTimeReport.
        search_offset = mOffset;
        treeMap.put("offset", mOffset);
        treeMap.put("n_p", mNP);
        treeMap.put("c_p", mCP);
        treeMap.put("p_p", p_p);
        treeMap.put("st", st);
        treeMap.put("loc_num", loc_num);
        treeMap.put("zg_num", zg_num);
        treeMap.put("page_info", page_info);
        treeMap.put("list_type", "1");
        // search_cityid is always sent, even when empty, while areaid and provinceid below are
        // added only when present.
        treeMap.put("search_cityid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid());
        // An areaid that is empty or "0" leaves the key out entirely; for example areaid "0" with
        // provinceid "12" sends only provinceid. The same rule applies to provinceid.
        if (!TextUtils.isEmpty(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getAreaid()) && !"0".equals(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getAreaid())) {
            treeMap.put("areaid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getAreaid());
        }
        if (!TextUtils.isEmpty(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getProvinceid()) && !"0".equals(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getProvinceid())) {
            treeMap.put("provinceid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getProvinceid());
        }

        return treeMap;

    }

    @Override
    public void requestConfigItem() {
        TreeMap<String, String> treeMap = RequestParamsUtilsU2Market.getBaseRequestParams();
        // Loads the homepage config and passes its data to the view; parse errors are printed and
        // swallowed without telling the view, and network failures do nothing.
        HttpSender.sendPost(Global.urlConfig.getUrl_homepage_config(), treeMap, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String Json, String desc) {
                try {
                   JsonBean<HomPageBannerToolConductBean> jsonBean = new JsonBean<>();
                    try {
                        Gson gson = U2Gson.getInstance();
                        Type type = new TypeToken<JsonBean<HomPageBannerToolConductBean>>() {
                        }.getType();
                        jsonBean = gson.fromJson(Json, type);

                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    HomPageBannerToolConductBean message = jsonBean.getData();
                    marketView.onConfigItemDataOk(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception e, String Json, String desc) {
            }
        });
    }

    @Override
    public void requestVehicle(final boolean isPreload, final boolean isRefresh, final boolean isTrue) {
        // Restarts the performance timing list with one start timestamp; setMarketView reports
        // only when it later finds exactly three entries.
        Global.searchTimeReport.clear();
        Global.searchTimeReport.add(System.currentTimeMillis() + "");
        this.isRefresh = isRefresh;
        // Clearing both flags here keeps setMarketView from rendering with the previous cycle's
        // state until both new replies have come in.
        isLoadOk = false;
        isBubbleLoadOk = false;
        MMKV.defaultMMKV().encode("RESULT_LOCATION_CAR", 0);
        final TreeMap<String, String> treeMap = initRequestParams(isRefresh);
        if (treeMap != null) {
            treeMap.put("abtest", ABGlobal.MARKETABTESTVERSION);
            treeMap.put("abtest_recommend", ABGlobal.MARKET_SMART_RECOMMEND_VERSION);
            // abtest_tags falls back to "a" when the A/B value is empty.
            treeMap.put("abtest_tags", TextUtils.isEmpty(ABGlobal.SHOW_INSTALLMENT_TAG_VERSION) ? "a" : ABGlobal.SHOW_INSTALLMENT_TAG_VERSION);
        }
        // The bubble request gets its own copy of the parameters, so adding qipao_content changes
        // neither the list request map nor the whereinfo snapshot taken from it.
        TreeMap cloneBubbleMap = BeanUtils.clone(treeMap);
        if (cloneBubbleMap != null && BubbleHelper.getBubbleList() != null && BubbleHelper.getBubbleList().size() > 0) {
            cloneBubbleMap.put("qipao_content", U2Gson.getInstance().toJson(BubbleHelper.getBubbleList()));
        }
        // Serialized before sending so requestTimeReport can report exactly what was asked for.
        whereinfo = U2Gson.getInstance().toJson(treeMap);
        // Only a refresh also reloads the wishlist count and the appraise entrance state.
        if (isRefresh) {
            getWishlistNums();
            AppraiseEntranceHelper.getShowAppraiseEntrance();
        }
        refreshing = true;
        HttpSender.sendPost(Global.urlConfig.url_search_car_list(), treeMap, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                marketView.requestVehicleOnStart(isPreload, isRefresh, isTrue);
            }

            @Override
            public void onSuccess(int statusCode, String Json, String desc) {

                // A preload leaves the refresh spinner and the refresh and load-more switches
                // alone.
                if (!isPreload) {
                    marketView.finishRefreshLoading(isRefresh, isTrue);
                    marketView.setEnableLoadMore(true);
                    marketView.setEnableRefresh(true);
                }
                // The flags are updated before parsing, so they are set even when the body fails
                // to parse or one of the early returns below is taken.
                isLoadOk = true;
                refreshing = false;
                JsonBean<SearchView> jsonBean = null;
                try {
                    Gson gson = U2Gson.getInstance();
                    Type type = new TypeToken<JsonBean<SearchView>>() {
                    }.getType();
                    jsonBean = gson.fromJson(Json, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    //统一调用异常处理提示用户
                    marketView.setExceptionInfo(desc, Json, e);
                    return;
                }
                if (jsonBean == null) {
                    return;
                }
                searchView = jsonBean.getData();
                if (searchView == null) {
                    return;
                }
                // When ag_info is "1" the response is dropped here: paging state, mList and
                // packingList stay as they were, and this callback renders nothing.
                if ("1".equals(searchView.getAg_info())) {
                    return;
                }
                ArrayList<SearchViewListData> tList = searchView.getList();
                total = searchView.getTotal();
                localTotal = TypeConversionUtils.string2Int(searchView.getLocal_total());
                mLocalHotList = searchView.getHot_car_list();
                mSimlarityList = searchView.getSimilar_car_list();
                mRecommanWordForEmpty = searchView.getRecommend_word_for_empty();
                Global.mActivityDataBean = searchView.getActivity();
                Global.mActivityDataBean113 = searchView.getActivity113();

                // Only items flagged is_show_find_similar "1" get consecutive ranks starting at 1,
                // and all others get "0". For example flags 1,0,1 give ranks "1","0","2".
                // Numbering restarts at 1 on every page.
                if (tList != null && tList.size() > 0) {
                    int rank = 1;
                    for (int i = 0; i < tList.size(); i++) {
                        if (tList.get(i).getIs_show_find_similar() != null && "1".equals(tList.get(i).getIs_show_find_similar())) {
                            tList.get(i).setRank("" + rank);
                            rank++;
                        } else {
                            tList.get(i).setRank("0");
                        }

                    }
                }
                // The next request's cursor comes from this response. Missing values fall back to
                // "0" or "", except offset, which is taken as returned.
                mOffset = searchView.getOffset();
                mNP = searchView.getN_p() == null ? "0" : searchView.getN_p();
                mCP = searchView.getC_p() == null ? "0" : searchView.getC_p();
                st = searchView.getSt() == null ? "0" : searchView.getSt();
                p_p = searchView.getP_p() == null ? "0" : searchView.getP_p();
                loc_num = searchView.getLoc_num() == null ? "0" : searchView.getLoc_num();
                zg_num = searchView.getZg_num() == null ? "0" : searchView.getZg_num();
                page_info = searchView.getPage_info() == null ? "" : searchView.getPage_info();

                // Created lazily here because addCarIdList needs it to be non-null.
                if (carIdArr == null) {
                    carIdArr = new ArrayList<>();
                }
                // A refresh empties mList and the id pool before adding, so de-duplication starts
                // fresh; load-more appends to and de-duplicates against all earlier pages.
                if (isRefresh) {
                    marketView.setGoTopVisibility(View.INVISIBLE);
                    recommendSeriesBeans = searchView.getRecommend_card_data();
                    mNumberInfo = searchView.getNumber_info();
                    mList.clear();
                    carIdArr.clear();
                    addCarIdList(tList);
                } else {
                    addCarIdList(tList);
                }
                // Packing always works on the whole accumulated mList, not only the new page.
                packingList = SearchViewHelper.getPackingList(recommendSeriesBeans, mList, mRecommendSerieDataList, localTotal, mSimlarityList, mLocalHotList, mRecommanWordForEmpty, total, true, mNumberInfo, mABNativeAdList13, mABNativeAdList23);
                if (!isPreload) {
                    // This may do nothing if the bubble reply hasn't arrived yet; the bubble
                    // callback then renders.
                    setMarketView(isRefresh, searchBubbleBean);

                    int totalCount = 0;
                    // A missing or non-numeric total leaves totalCount at 0 for the load-more
                    // decision.
                    try {
                        totalCount = Integer.parseInt(total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    boolean hasmore = SearchViewHelper.isAbleToLoadMore(packingList, totalCount);
                    marketView.setEnableLoadMore(hasmore);
                }else {
                    //预加载
                    Global.searchTimeReport.clear();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception e, String Json, String desc) {
                // isLoadOk stays false after a failure, so a bubble reply arriving later still
                // won't render.
                refreshing = false;
                marketView.setRequestMarketonFailure(isPreload, isRefresh, isTrue);
            }
        });

        // Sent right after the list request; neither request waits for the other.
        HttpSender.sendPost(Global.urlConfig.getUrl_car_search_qipao(), cloneBubbleMap, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String Json, String desc) {
                // Set before parsing; if parsing fails or the data is empty, the existing
                // searchBubbleBean is used for rendering.
                isBubbleLoadOk = true;
                JsonBean<SearchBubbleBean> jsonBean = null;
                try {
                    Gson gson = U2Gson.getInstance();
                    Type type = new TypeToken<JsonBean<SearchBubbleBean>>() {
                    }.getType();
                    jsonBean = gson.fromJson(Json, type);
                } catch (Exception e) {
                    e.printStackTrace();

                }
                if (jsonBean != null && jsonBean.getData() != null) {
                    searchBubbleBean = jsonBean.getData();
                }
                setMarketView(isRefresh, searchBubbleBean);

            }

            @Override
            public void onFailure(int statusCode, Exception e, String Json, String desc) {
                // A failed bubble request must not block the list: the flag is still set and the
                // list renders with the previous bubble bean if it has already arrived.
                isBubbleLoadOk = true;
                setMarketView(isRefresh, searchBubbleBean);
            }
        });
    }

    /**
     * 添加车辆 id
     *
     * @param list
     */
    public final void addCarIdList(ArrayList<SearchViewListData> list) {
        // Cars with is_newcar 1 are always appended, even if repeated. Other cars are appended
        // only when their carid is non-empty and not yet in carIdArr. For example pages with ids
        // A,B and then B,C leave mList as A,B,C. carIdArr must be non-null before this is called.
        if (list != null && list.size() > 0) {
            String carid;
            for (int i = 0; i < list.size(); i++) {
                SearchViewListData dataBean = list.get(i);
                carid = dataBean.getCarid();
                //新车规则，直接加入
                if (dataBean.getIs_newcar() == 1) {
                    mList.add(dataBean);
                } else if (!carIdArr.contains(carid) && !TextUtils.isEmpty(carid)) {
                    carIdArr.add(carid);
                    mList.add(dataBean);
                }
            }
        }
    }

    /**
     * Rendezvous of the list and bubble callbacks: it renders only when both flags are set and a
     * SearchView exists, so only the later of the two callbacks draws. The timing upload fires
     * when exactly three timestamps exist; appending the fourth makes the size 4, so a second call
     * in the same cycle won't upload again.
     */
    public void setMarketView(boolean isRefresh, SearchBubbleBean bubbleBean) {
        if (isLoadOk && isBubbleLoadOk && searchView != null) {
            marketView.setConditions_list(searchView, isRefresh, bubbleBean);
            marketView.setRequestMarketResult(packingList);
            marketView.setImNotice(searchView.getIm_text());
            if (Global.searchTimeReport.size() == 3) {
                Global.searchTimeReport.add(System.currentTimeMillis() + "");
                requestTimeReport();
            }
        }
    }

    @Override
    public void getSimilarSeriesListData() {

        TreeMap<String, String> treeMap = RequestParamsUtilsU2Market.getBaseRequestParams();
        // 无搜索词和查询词时取气泡参数里的车系，否则优先传查询词，其次传搜索词
        if (TextUtils.isEmpty(marketView.getSearchKey()) && TextUtils.isEmpty(marketView.getSearchQuery())) {
            TreeMap<String, String> bubbleParams = BubbleHelper.getParams();
            // Without a search key or query, the serieid is sent only if the bubble params hold
            // one; otherwise the request carries no series filter.
            if (bubbleParams.containsKey(BubbleHelper.KEY_SERIE_ID)) {
                treeMap.put("serieid", bubbleParams.get(BubbleHelper.KEY_SERIE_ID));
            }
        } else {
            if (TextUtils.isEmpty(marketView.getSearchQuery())) {
                treeMap.put("keyword", StringUtils.trimString(marketView.getSearchKey()));
            } else {
                treeMap.put("query", StringUtils.trimString(marketView.getSearchQuery()));
            }
        }


        treeMap.put("search_cityid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid());

        HttpSender.sendPost(Global.urlConfig.url_serie_similar_series(), treeMap, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String Json, String desc) {
                JsonBean<ArrayList<SimilarSeriesBean>> jsonBean = new JsonBean<>();
                try {
                    Gson gson = U2Gson.getInstance();
                    Type type = new TypeToken<JsonBean<ArrayList<SimilarSeriesBean>>>() {
                    }.getType();
                    jsonBean = gson.fromJson(Json, type);
                } catch (Exception e) {
                    // Parse failures are dropped without notifying the view.
                    return;
                }
                if (jsonBean.getData() == null) {
                    return;
                }
                // The data is stored before the emptiness checks, so even if nothing has been
                // packed yet, the next list success packs it in.
                mRecommendSerieDataList = jsonBean.getData();
                if (mRecommendSerieDataList == null || mRecommendSerieDataList.size() == 0
                        || packingList == null || packingList.size() <= 0) {
                    return;
                }

                // Rebuilds only after the list has loaded, so the repacked result includes the
                // current mList.
                if (isLoadOk) {
                    packingList = SearchViewHelper.getPackingList(recommendSeriesBeans, mList, mRecommendSerieDataList, localTotal,
                            mSimlarityList, mLocalHotList, mRecommanWordForEmpty, total, true, mNumberInfo, mABNativeAdList13, mABNativeAdList23);
                    marketView.setRequestSimilarSeriesResult(packingList);
                }

            }

            @Override
            public void onFailure(int statusCode, Exception e, String Json, String desc) {

            }
        });
    }

    @Override
    public boolean getNeedClearState() {
        // Returns the isRefresh of the most recent requestVehicle call.
        return isRefresh;
    }

    /**
     * 上传性能点接口
     */
    public void requestTimeReport() {
        // Uploads the search timing for the last request. ts1 to ts4 come from list positions 0 to
        // 3; with fewer than four entries the get call throws, the catch returns, and nothing is
        // sent. cityid is read from MMKV under "locationCityID" and defaults to an empty string.
        TreeMap<String, String> treeMap = RequestParamsUtilsU2Market.getBaseRequestParams();
        treeMap.put("source", "1");
        treeMap.put("search_type", search_type);
        treeMap.put("offset", search_offset);
        treeMap.put("whereinfo", whereinfo);
        treeMap.put("cityid", MMKV.defaultMMKV().getString("locationCityID", ""));
        try {
            // Builds phonemessage as "imei:<imei>,mac:<mac>,os:<release>,device_type:<model>".
            StringBuffer messageBuffer = new StringBuffer();
            messageBuffer.append("imei:");
            messageBuffer.append(U2DeviceInfoUtils.getImei(Utils.getApp().getApplicationContext()));
            messageBuffer.append(",mac:");
            messageBuffer.append(U2DeviceInfoUtils.getWiFiMacAddress(Utils.getApp().getApplicationContext()));
            messageBuffer.append(",os:");
            messageBuffer.append(Build.VERSION.RELEASE);
            messageBuffer.append(",device_type:");
            messageBuffer.append(Build.MODEL);
            treeMap.put("phonemessage", messageBuffer.toString());
            treeMap.put("ts1", Global.searchTimeReport.get(0));
            treeMap.put("ts2", Global.searchTimeReport.get(1));
            treeMap.put("ts3", Global.searchTimeReport.get(2));
            treeMap.put("ts4", Global.searchTimeReport.get(3));
        } catch (Exception e) {
            return;
        }
        HttpSender.sendPost(Global.urlConfig.getUrl_time_report(), treeMap, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String Json, String desc) {
                try {
                    JsonBean<Object> jsonBean = U2Gson.getInstance().fromJson(Json, new TypeToken<JsonBean<Object>>() {
                    }.getType());
                    // The timing list is cleared only when the reply code is 2; otherwise its
                    // entries remain.
                    if (jsonBean.getCode() == 2) {
                        Global.searchTimeReport.clear();
                    }
                } catch (Exception e) {
                    return;
                }


            }

            @Override
            public void onFailure(int statusCode, Exception e, String errorResponse, String desc) {

            }
        });
    }

    /**
     * 获取车辆心愿单数据
     */
    public void getWishlistNums() {
        // Refreshes wishlistNums when the reply code is 2; parse errors and failures leave the
        // previous value for getWishlistNumsCount.
        TreeMap<String, String> treeMap = RequestParamsUtilsU2Market.getBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.getUrl_wishlist_nums(), treeMap, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String Json, String desc) {
                try {
                    JsonBean<WishlistNum> jsonBean;
                    jsonBean = U2Gson.getInstance().fromJson(Json, new TypeToken<JsonBean<WishlistNum>>() {
                    }.getType());
                    if (jsonBean.getCode() == 2) {
                        wishlistNums = jsonBean.getData().getNums();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(int statusCode, Exception e, String errorResponse, String desc) {

            }
        });
    }

    @Override
    public ArrayList<SearchViewListData> getLocalHotList() {
        return mLocalHotList;
    }

    @Override
    public ArrayList<SearchViewListData> getSimlarityList() {
        return mSimlarityList;
    }

    @Override
    public String getWishlistNumsCount() {
        return wishlistNums;
    }

    @Override
    public boolean getRefreshing() {
        return refreshing;
    }

    @Override
    public void requestReserveNum() {
        // Passes gz_total to the view when the reply code is 2 and the data is non-null; any other
        // parsed reply shows the server message as a toast.
        TreeMap<String, String> treeMap = RequestParamsUtilsU2Market.getBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.getUrl_focus_consulting_count(), treeMap, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String Json, String desc) {
                try {
                    JsonBean<FocusConsultingBean> jsonBean;
                    Gson gson = U2Gson.getInstance();
                    Type type = new TypeToken<JsonBean<FocusConsultingBean>>() {
                    }.getType();
                    jsonBean = gson.fromJson(Json, type);
                    if (jsonBean.getCode() == 2 && jsonBean.getData() != null) {
                        if (jsonBean.getCode() == 2) {
                            marketView.onReserveNumOk(jsonBean.getData().getGz_total());
                        } else {
                            XinToast.showMessage(jsonBean.getMessage());
                        }
                    } else {
                        XinToast.showMessage(jsonBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception e, String errorResponse, String desc) {

            }
        });
    }

    @Override
    public void get_vr_batch(String car_ids) {
        // Sends car_ids unchanged under "carid"; the view receives the VR list only when the reply
        // code is 2 and the list is non-null.
        TreeMap<String, String> treeMap = RequestParamsUtilsU2Market.getBaseRequestParams();
        treeMap.put("carid", car_ids);
        HttpSender.sendPost(Global.urlConfig.getUrl_vr_batch(), treeMap, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String Json, String desc) {
                try {
                    JsonBean<List<VrBean>> jsonBean;
                    jsonBean = U2Gson.getInstance().fromJson(Json, new TypeToken<JsonBean<List<VrBean>>>() {
                    }.getType());
                    if (jsonBean.getCode() == 2) {
                        List<VrBean> vrBeanList = jsonBean.getData();
                        if (vrBeanList != null) {
                            marketView.setVrBatch(vrBeanList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception e, String errorResponse, String desc) {

            }
        });
    }

    @Override
    public void requestAdBridge(Activity activity) {
        // Sets the bubble keyword, if any, as the global ad SDK keywords, requests native ads for
        // slots 1 and 2, and clears the keywords again once both loads have been requested.
        String keyword = BubbleHelper.getKeywordForAdBridge();
        ArrayList<String> keywords = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword)) {
            keywords.add(keyword);
        }
        ABAdSdk.setKeywords(keywords);
        new XinAdBridgeHelper().loadNativeAd(activity, 1, new XinAdBridgeHelper.OnNativeAdLoadCompleteListener() {
            @Override
            public void onSuccess(List<ABNativeAd> nativeAds) {
                mABNativeAdList13 = new ArrayList<>();//为了防止重复添加所以每次都初始化下
                mABNativeAdList13.addAll(nativeAds);
                // Before the list has loaded, only the ad list is updated; the next requestVehicle
                // success packs it in.
                if (isLoadOk) {
                    packingList = SearchViewHelper.getPackingList(recommendSeriesBeans, mList, mRecommendSerieDataList, localTotal,
                            mSimlarityList, mLocalHotList, mRecommanWordForEmpty, total, true, mNumberInfo, mABNativeAdList13, mABNativeAdList23);
                    marketView.onRequestAdBridge(packingList);
                }
            }
        });
        new XinAdBridgeHelper().loadNativeAd(activity, 2, new XinAdBridgeHelper.OnNativeAdLoadCompleteListener() {
            @Override
            public void onSuccess(List<ABNativeAd> nativeAds) {
                mABNativeAdList23 = new ArrayList<>();//为了防止重复添加所以每次都初始化下
                mABNativeAdList23.addAll(nativeAds);
                if (isLoadOk) {
                    packingList = SearchViewHelper.getPackingList(recommendSeriesBeans, mList, mRecommendSerieDataList, localTotal,
                            mSimlarityList, mLocalHotList, mRecommanWordForEmpty, total, true, mNumberInfo, mABNativeAdList13, mABNativeAdList23);
                    marketView.onRequestAdBridge(packingList);
                }
            }
        });

        // Clears the global keywords so later ad loads elsewhere don't carry this search keyword.
        ABAdSdk.setKeywords(new ArrayList<String>());
    }
}
