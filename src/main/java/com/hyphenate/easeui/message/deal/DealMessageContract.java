/*
 * Defines the two sides of the trade-message screen. The presenter fetches, marks read and deletes
 * messages. The view reports load start, result, end or failure, and supplies its current row
 * count for paging.
 */
package com.hyphenate.easeui.message.deal;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.mine.message.UserMessageBean;

import java.util.ArrayList;

public interface DealMessageContract {

    public interface Presenter extends BasePresenter {
        /**
         * When needClear is true, loading starts at offset 0 and replaces the list; when false,
         * loading continues from the view's row count and appends.
         */
        void requestDealMessage(boolean needClear);
        void updateStatus(String message_id);
        void deleteMsg(String messageId);
    }

    public interface view extends BaseView<Presenter> {
        void requestDealMessageStart();
        void requestDealMessageSuccess(boolean needClear, ArrayList<UserMessageBean> list);
        void requestDealMessageFinsh();
        void requestDealMessageFailure(String message);
        int getMessgeListCount();
        void showToast(String validmsg);
    }
}
