/*
 * Defines the presenter and view pair for the asking-price flow. The presenter sends the quote
 * request, the count request and the SMS code request. The view gets a separate callback for each
 * outcome the server can report, so an implementer of View has to handle every one of those
 * outcomes.
 */
package com.selvovel.u2market.askprice;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.u2market.bean.UserNumsAskingPrice;

public interface AskingPriceContract {

    interface Presenter extends BasePresenter {
        void requestAskingPrice(String mobile, String carid, String seriesId, String cityId, String districtId, String ddf_plate_area, String smsCode);

        void requestUserNumsAskingPrice(String carid);

        /**
         * 验证码
         *
         * @param phone
         */
        void getSmsCode(String phone);
    }

    interface View extends BaseView<Presenter> {
        void requestAskingPriceSuccess(String message);

        /**
         * 询底价-返回的是电话列表
         *
         * @param responseStr
         */
        void requestAskingPriceFailCall(String message, String responseStr);

        /**
         * 询底价-返回的是需要输入验证码
         */
        void requestAskingPriceFailErificationCode(String message);

        /**
         * 询底价-返回的是询底价失败，请重新询底价
         *
         * @param message
         */
        void requestAskingPriceFailRetry(String message);

        /**
         * Called when the asking-price request fails before any status is read from a reply.
         */
        void onFailer();


        void requestUserNumsAskingPreceSuccess(UserNumsAskingPrice u2MarketResponse);

        /**
         * 验证码
         */
        void requestSmsCodeSuccess();

        void requestSmsCodeFail(String message);
    }
}
