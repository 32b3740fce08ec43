package com.selvovel.homemine.mine.order;

import com.selvovel.commonmodules.base.BaseView;

/**
 * View callbacks for the rating submit screen; success callbacks receive the raw response string,
 * which the view parses.
 */
public interface NewOrderAppriseContract$View extends BaseView<NewOrderAppriseContract$Presenter> {

      void requestLoadingShow();

      void requestLoadingFinsh();
      /**
       *  提交评价请求数据接口
       */
      void requestSubmitAppriseSuccess(String apprise_array);

      void requestSubmitAppriseFail();

      void requestAppriseLabelSuccess(String apprise_array);

      void requestAppriseLabelFail();

      void showToastTv(String msg);
}
