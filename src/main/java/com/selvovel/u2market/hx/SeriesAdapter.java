/*
 * Sends one POST with the stored user id and moves the view through loading, then either an error
 * or the content. On success the whole answer string goes to showServiceInfo for the view to read
 * itself, while the data.list array is parsed here into car beans for showCarList. The presenter
 * registers itself with the view in the constructor, and setUserId must be called before start.
 */
package com.selvovel.u2market.hx;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;

/**
 * Presenter of the customer-service page: asks for the agent's page (rating, tags, appraisals and
 * the cars in data.list) by user id and hands the answer to the page.
 */
public class SeriesAdapter implements ModuleSelectPopup.Presenter {
    private final ModuleSelectPopup.Callback view;
    private final HttpRequestHelper helper;
    private String userId;

    public SeriesAdapter(ModuleSelectPopup.Callback view, HttpRequestHelper helper) {
        this.view = view;
        this.helper = helper;
        view.setPresenter(this);
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void start() {
        RequestParams params = new RequestParams();
        // userId is whatever setUserId stored last; start does not check it.
        params.addBodyParameter("userid", userId);
        view.showLoading();
        helper.request(Global.urlConfig.url_customer_service_info().getUrl(), params, new HttpCallback() {
            @Override
            public void onSuccess(int origin, String result) {
                view.hideLoading();
                // data must be a JSON object. A missing data field, or data of any other kind,
                // shows the error state after loading has already been hidden.
                JsonElement data = JsonParser.parseString(result).getAsJsonObject().get("data");
                if (!(data instanceof JsonObject)) {
                    view.showError();
                    return;
                }
                view.showContent();
                // The raw response goes to the view unparsed, so the view reads the rating, tags
                // and appraisals on its own.
                view.showServiceInfo(result);
                ArrayList<SearchViewListData> cars = null;
                JsonElement list = ((JsonObject) data).get("list");
                if (list != null && list.isJsonArray()) {
                    cars = U2Gson.getInstance().fromJson(list, new TypeToken<ArrayList<SearchViewListData>>() {
                    }.getType());
                }
                // The view always gets a list. A missing or non-array list becomes an empty one;
                // for example, data {} shows the content with no cars.
                view.showCarList(cars == null ? new ArrayList<SearchViewListData>() : cars);
            }

            @Override
            public void onFailure(int origin, Exception error, String msg) {
                view.hideLoading();
                view.showError();
                // The error state is shown on every failure, and the message is shown only when it
                // has text.
                if (!TextUtils.isEmpty(msg)) {
                    view.showMessage(msg);
                }
            }
        });
    }
}
