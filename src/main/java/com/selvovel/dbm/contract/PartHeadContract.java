/*
 * The presenter takes a series id and a model id and answers through View2 with the colour list,
 * or with an error code and message.
 */
package com.selvovel.dbm.contract;

import com.selvovel.dbm.model.entity.response.vehicleusershow.PicColorEntity;

import java.util.List;

/**
 * The colours that a series' or model's pictures come in.
 */
public interface PartHeadContract {

    interface View2 {
        void onColorsLoaded(List<PicColorEntity> colors);

        void onLoadFailed(int errorCode, String message);
    }

    interface Presenter {
        void loadColors(String seriesId, String modelId);
    }
}
