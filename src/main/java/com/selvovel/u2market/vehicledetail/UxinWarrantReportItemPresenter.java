/*
 * Supplies the report item view with its title and text rows. start first uses the bean carried in
 * the intent, and only when that bean or its text list is null does it post a request. The request
 * uses the base parameters plus "iconid" set to the clicked item index. The HTTP callbacks drive
 * the view's loading, content and failure states. setData parses the reply into a JsonBean of
 * UxinWarrantReportItemBean and treats code 2 as success.
 */
package com.selvovel.u2market.vehicledetail;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.UxinWarrantReportH5Bean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.u2market.bean.UxinWarrantReportItemBean;

import java.util.TreeMap;

public class UxinWarrantReportItemPresenter implements UxinWarrantReportItemContract.presenter {

    public UxinWarrantReportItemContract.view mReportItemView;

    public UxinWarrantReportItemPresenter(UxinWarrantReportItemContract.view reportItemView) {
        this.mReportItemView = reportItemView;
        // Registering here gives the view its presenter, so the view must already exist; the
        // activity depends on this before it calls start.
        reportItemView.setPresenter(this);
    }

    @Override
    public void start() {
        UxinWarrantReportH5Bean h5Bean = mReportItemView.getUxinWarrantReportH5Bean();
        // A bean without a text list counts as absent. The title is not checked, so a null title
        // is passed straight to showTitleText.
        if (h5Bean != null&&h5Bean.getText_list()!=null) {
            mReportItemView.showTitleText(h5Bean.getTitle());
            mReportItemView.updateListView(h5Bean.getText_list());
        }else {
            requestReportItemData(mReportItemView.getClickItemIndex());
        }
    }

    public void requestReportItemData(int position) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // The index becomes a string value, for example a clicked index of 3 is sent as "3", and a
        // missing extra is sent as "0".
        params.put("iconid", "" + position);
        HttpSender.sendPost(Global.urlConfig.url_car_detail_reportitem(), params,
                new BaseU2HttpCallback() {

                    @Override
                    public void onStart() {
                        mReportItemView.onLoadingStart();
                    }

                    @Override
                    public void onSuccess(int status_code, String text, String info) {
                        // The list is filled before the status switches to content. When the code
                        // is not 2, a toast appears and the content page is still shown, empty.
                        setData(text);
                        mReportItemView.onLoadingFinsh();
                    }

                    @Override
                    public void onFailure(int responseCode, Exception error, String message, String text) {
                        mReportItemView.onFailure();
                    }

                });

    }


    public final void setData(String text) {
        JsonBean<UxinWarrantReportItemBean> bean = U2Gson.getInstance().fromJson(text,
                new TypeToken<JsonBean<UxinWarrantReportItemBean>>() {
                }.getType());
        // With code 2 but null data or content, nothing is added and the page stays empty. Any
        // other code shows the server's message as a toast.
        if (bean.getCode() == 2) {
            if (bean.getData() != null && bean.getData().getContent() != null) {
                mReportItemView.updateListView(bean.getData().getContent());
                mReportItemView.showTitleText(bean.getData().getTitle());
            }
        }else{
            mReportItemView.showToast(bean.getMessage());
        }

    }

}
