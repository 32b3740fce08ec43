/*
 * Sends one POST per loadFilter call to the linkage-condition endpoint with the view's search
 * parameters. It parses the JSON reply with U2Gson into AdvancedFilterLinkageBean and passes its
 * sections to the view. Every callback checks the view field again, because the reply arrives
 * later and release may have cleared the field in between.
 */
package com.selvovel.u2market.advancefilter;

import android.text.TextUtils;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.u2market.bean.AdvancedFilterLinkageBean;

import java.util.TreeMap;

/**
 * Loads the linked filter sections for the view's current filter. release drops the view, so a
 * reply that comes after the screen has gone is ignored.
 */
public class AdvancedFilterPresenterImpl implements AdvancedFilterContract.AdvancedFilterPresenter {

    private AdvancedFilterContract.AdvancedFilterView view;

    public AdvancedFilterPresenterImpl(AdvancedFilterContract.AdvancedFilterView view) {
        this.view = view;
    }

    /**
     * An empty type asks for every section; otherwise it is sent as "type" (the key is a guess).
     */
    @Override
    public void loadFilter(String type) {
        // After release, nothing is sent at all.
        if (view == null) {
            return;
        }
        TreeMap<String, String> params = view.getSearchParams();
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        HttpSender.sendPost(Global.urlConfig.url_advanced_filter_linkage_condition(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                if (view == null) {
                    return;
                }
                // A parse exception is only printed and leaves bean null, so malformed JSON and a
                // null parse result both end in showError, the same as a network failure.
                AdvancedFilterLinkageBean bean = null;
                try {
                    bean = U2Gson.getInstance().fromJson(content, AdvancedFilterLinkageBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    view.showError();
                } else {
                    view.showLinkageItems(bean.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                if (view != null) {
                    view.showError();
                }
            }
        });
    }

    @Override
    public void release() {
        // Dropping the reference silences pending callbacks and stops the presenter from holding
        // the view after the screen closes.
        view = null;
    }
}
