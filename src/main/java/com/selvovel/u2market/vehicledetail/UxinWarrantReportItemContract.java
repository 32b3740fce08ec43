/*
 * The view both answers the presenter and supplies its input: the presenter can read the clicked
 * item index and the report bean from it, and replies through loading start and finish, the title,
 * list rows, toasts and onFailure.
 */
package com.selvovel.u2market.vehicledetail;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.bean.UxinWarrantReportH5Bean;
import java.util.ArrayList;

public interface UxinWarrantReportItemContract {

    /**
     * Presenter side of the warrant report item screen; start() comes from BasePresenter.
     */
    public interface presenter extends BasePresenter{
    }

    /**
     * View side of the warrant report item screen; the presenter drives loading state, title, list
     * rows and errors through these calls.
     */
    public interface view extends BaseView<UxinWarrantReportItemContract.presenter>{

        /**
         * onLoadingStart and onLoadingFinsh bracket a load, and onFailure is a separate signal
         * from showToast.
         */
        void onLoadingStart();

        void onLoadingFinsh();

        int getClickItemIndex();

        UxinWarrantReportH5Bean getUxinWarrantReportH5Bean();

        /**
         * Each string is one row of the list.
         */
        void updateListView(ArrayList<String> data);

        void showToast(String msg);

        void showTitleText(String title);

        void onFailure();
    }
}
