/*
 * The presenter loads the picture parts for a brand, series, model, colour and position, and
 * separately loads the price enquiry link. Each result, or a failure with code and message,
 * arrives through View2 until detachView is called.
 */
package com.selvovel.dbm.contract;

import com.selvovel.dbm.model.entity.response.vehicleusershow.VehiclePartHeadEntity;

/**
 * The picture parts (exterior, interior, ...) of a series or model, and its price enquiry link.
 */
public interface PartFeedContract {

    interface View2 {
        /**
         * The parts; tabIndex is the part to show first.
         */
        void onPartHeadLoaded(int tabIndex, VehiclePartHeadEntity entity);

        void onAskPriceUrlLoaded(String url);

        void onLoadFailed(int errorCode, String message);
    }

    interface Presenter {
        void loadPictures(String brandId, String seriesId, String modelId, String colorId, String positionType);

        void loadAskPriceUrl(String seriesId, String modelId);

        /**
         * Stops delivering answers to the view.
         */
        void detachView();
    }
}
