/*
 * Sends the non-empty series and model ids to the colours request and passes the list, or the
 * failure code and message, to the View2. The subscription isn't kept and the view is never
 * cleared, so a response always reaches the view this presenter was built with.
 */
package com.selvovel.dbm.presenter.impl;

import com.selvovel.dbm.api.ApiService;
import com.selvovel.dbm.contract.PartHeadContract;
import com.selvovel.dbm.http.XinSubscriber;
import com.selvovel.dbm.http.retrofit.RetrofitUtils;
import com.selvovel.dbm.model.entity.BaseEntity;
import com.selvovel.dbm.model.entity.response.vehicleusershow.PicColorEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the colours of the pictures of a series or model, per picture part.
 */
public class HeadPresenter implements PartHeadContract.Presenter {
    private final PartHeadContract.View2 view;

    public HeadPresenter(PartHeadContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadColors(String seriesId, String modelId) {
        Map<String, String> params = new HashMap<>();
        // FeedPresenter.put drops empty ids, so a model-only or series-only call sends one key.
        FeedPresenter.put(params, "series_id", seriesId);
        FeedPresenter.put(params, "mode_id", modelId);
        ApiService.create().picColors(params)
                .compose(RetrofitUtils.<List<PicColorEntity>>wrapperRetrofit())
                .subscribe(new XinSubscriber<BaseEntity<List<PicColorEntity>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<PicColorEntity>> entity) {
                        // The list goes on as received, null included.
                        view.onColorsLoaded(entity.getData());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onLoadFailed(code, msg);
                    }
                });
    }
}
