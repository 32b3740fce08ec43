/*
 * Defines the contract between the recommended-message screen and its presenter, which offers a
 * mark-all-read call and a query for the stored message list.
 */
package com.hyphenate.easeui.message.recommend;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.bean.db.MyMsgBean;

import java.util.ArrayList;

public interface RecommendContract {

    interface Presenter extends BasePresenter {

        void setAllRecommendMsgReaded();

        ArrayList<MyMsgBean> getMysgBean();
    }

    interface View extends BaseView<Presenter> {

    }

}
