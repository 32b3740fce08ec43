/*
 * Sends the page's two requests and hands the parsed results back to the view. Each request starts
 * from the view's getRequestParams. doSearch adds the city fields and posts to the car-list URL
 * for a count, which goes to onSearchSuccess. requestData posts the same params to the
 * linkage-condition URL and reports loading, the list, or a load error. onDestroy clears the view
 * reference, and the requestData callbacks check that reference before using it.
 */
package com.selvovel.u2market.advancefilter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SearchCount;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.u2market.advancefilter.bean.AdvancedFilterData;

import java.lang.reflect.Type;
import java.util.List;
import java.util.TreeMap;

public class AdvancedFilterPresenter implements AdvancedFilterContract.Presenter {
    public AdvancedFilterContract.View mView;
    public Context mContext;

    /**
     * The context is kept for city lookups and toasts; the view is the only target for results.
     */
    public AdvancedFilterPresenter(AdvancedFilterContract.View view, Context context) {
        this.mView = view;
        this.mContext = context;
    }

    @Override
    public void start() {
    }

    public void doSearch() {
        if (mView != null) {
            TreeMap<String, String> params = mView.getRequestParams();
            // The search city id is always added. The area and province ids are added only when
            // they are non-empty and not "0", so an unset id is left out of the request.
            params.put("search_cityid", CityInfoProvider.getCityView(mContext).getSearch_cityid());
            if (!TextUtils.isEmpty(CityInfoProvider.getCityView(mContext).getAreaid()) &&
                    !"0".equals(CityInfoProvider.getCityView(mContext).getAreaid())) {
                params.put("areaid", CityInfoProvider.getCityView(mContext).getAreaid());
            }
            if (!TextUtils.isEmpty(CityInfoProvider.getCityView(mContext).getProvinceid()) &&
                    !"0".equals(CityInfoProvider.getCityView(mContext).getProvinceid())){
                params.put("provinceid", CityInfoProvider.getCityView(mContext).getProvinceid());
            }
            HttpSender.sendPost(Global.urlConfig.url_search_car_list(), params, new BaseU2HttpCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int resultCode, String result, String resultDec) {
                    JsonBean<SearchCount> temp = new JsonBean<>();
                    // Gson needs a TypeToken to keep the generic type JsonBean<SearchCount>,
                    // because type arguments are erased at runtime.
                    Type type = new TypeToken<JsonBean<SearchCount>>() {}.getType();
                    try {
                        temp = U2Gson.getInstance().fromJson(result, type);
                        SearchCount data = temp.getData();
                        mView.onSearchSuccess(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        XinToast.makeText(mContext, "返回数据异常", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int errorId, Exception error, String message, String resultDec) {
                    // Shows the message passed in by the failure callback.
                    XinToast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void requestData() {
        if (mView != null) {
            TreeMap<String, String> params = mView.getRequestParams();
            HttpSender.sendPost(Global.urlConfig.url_advanced_filter_linkage_condition(), params, new BaseU2HttpCallback() {
                @Override
                public void onStart() {
                    // Switches the view to its loading state, which keeps the content visible,
                    // before the response arrives.
                    if (mView != null) {
                        mView.onStartLoading();
                    }
                }

                @Override
                public void onSuccess(int resultCode, String result, String resultDec) {
                    Type type = new TypeToken<JsonBean<List<AdvancedFilterData>>>() {}.getType();
                    // A parse failure, or a body without data, leaves mData null and is reported
                    // as a load error.
                    List<AdvancedFilterData> mData = null;
                    try {
                        JsonBean<List<AdvancedFilterData>> jsonbean = U2Gson.getInstance().fromJson(result, type);
                        if (jsonbean != null && jsonbean.getData() != null) {
                            mData = jsonbean.getData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mView != null) {
                        if (mData == null) {
                            mView.onLoadError();
                        } else {
                            mView.onRequestSuccess(mData);
                        }
                    }
                }

                @Override
                public void onFailure(int errorId, Exception error, String message, String resultDec) {
                    if (mView != null) {
                        mView.onLoadError();
                    }
                }
            });
        }
    }

    /**
     * Called when leaving through the back button. From then on requestData callbacks and new
     * calls to doSearch or requestData skip the view.
     */
    public void onDestroy() {
        mView = null;
    }
}
