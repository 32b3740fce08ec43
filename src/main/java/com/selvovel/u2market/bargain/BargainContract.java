/*
 * The presenter reports the start of every request through showLoading, incomplete bargain data
 * through showEmptyView, and any failed or unreadable answer through onBargainError with the
 * server message.
 */
package com.selvovel.u2market.bargain;

import com.selvovel.modules.dependence.bean.SearchViewListData;

/**
 * Bargain screen: the presenter loads the car's price marks and sends the bid (or sends it again
 * with a changed phone); the view shows the car, the price bar and the result.
 */
public interface BargainContract {

    interface BargainView {
        Object getHostActivity();

        String getPageId();

        void showLoading();

        void showEmptyView();

        void hideLoading();

        void onBargainLoaded(BargainBean bargain);

        /**
         * type 1: a new bid; type 2: the bid sent again with a changed phone.
         */
        void onEnquiryResult(EditPhoneBean editPhoneBean, String message, int type);

        void onBargainError(String message);

        void onStatusChanged(Presenter status);
    }

    interface Presenter {
        void requestBargainInfo(String carId, String origin);

        /**
         * Only the car id is taken from carInfo; price and phone are sent as given, unchecked.
         */
        void submitBargain(String price, String phone, SearchViewListData carInfo);

        /**
         * enquiryId is sent as its decimal text under enquiry_id, to a different address than a
         * new bid.
         */
        void resubmitBargain(String price, String phone, int enquiryId, SearchViewListData carInfo);
    }
}
