/*
 * Requests the period style data for a serieid and reports the outcome to the view it was built
 * with. The request parameters start from the base market parameters, then the bubble parameters,
 * then serieid, and are posted to the major period style URL. The response is parsed with Gson
 * into JsonBean<PeriodStyleData>, and only its data part is passed on. The network layer's start,
 * success and failure callbacks map onto the view's requestPeriodStyleData* methods.
 */
package com.solrino.commonbusiness.period;

import com.google.gson.reflect.TypeToken;
import com.solrino.commonbusiness.period.bean.PeriodStyleData;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.support.coreutils.system.Utils;

import java.util.TreeMap;

public class MajorPeriodPresenter implements MajorPeriodContract.Presenter {
    public MajorPeriodContract.View mView;

    public MajorPeriodPresenter(MajorPeriodContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void requestPeriodStyleData(String serieid, boolean loadMore, boolean showCenterLoading) {
        TreeMap<String, String> treeMap = initRequestParams();
        // serieid is put last, so it overrides any same key from the base or bubble parameters.
        treeMap.put("serieid", serieid);
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).getUrl_major_period_style(),
            treeMap , new BaseU2HttpCallback() {
                @Override
                public void onStart() {
                    // Passes the caller's showCenterLoading through, so the view chooses whether
                    // to show its loading page.
                    mView.requestPeriodStyleDataStart(showCenterLoading);
                }

                @Override
                public void onSuccess(int statusCode, String content, String msg) {
                    PeriodStyleData periodStyleData = null;
                    try {
                        JsonBean<PeriodStyleData> jsonBean = U2Gson.getInstance()
                            .fromJson(content, new TypeToken<JsonBean<PeriodStyleData>>() {
                            }.getType());
                        if(jsonBean != null){
                            periodStyleData = jsonBean.getData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mView.requestPeriodStyleDataFailure(e.getMessage());
                    }
                    // This is reached whether or not parsing succeeded.
                    mView.requestPeriodStyleDataSuccess(periodStyleData,loadMore);
                }

                @Override
                public void onFailure(int statusCode, Exception error, String content, String msg) {
                    // The view gets the response content, not msg, as its message.
                    mView.requestPeriodStyleDataFailure(content);
                }
            });
    }


    public final TreeMap<String, String> initRequestParams() {
        TreeMap<String, String> treeMap = RequestParamsUtilsU2Market.getBaseRequestParams();
        // putAll lets bubble parameters overwrite base parameters that share a key.
        treeMap.putAll(BubbleHelper.getParams());
        return treeMap;
    }
}
