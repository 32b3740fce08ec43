/*
 * Pairs the check report screen's callbacks with the presenter calls that feed them: the report of
 * one car goes to onRequestSuccess, and the survey answer goes unparsed to
 * onRequestQuestionnaireSuccess. The view parses the survey text itself.
 */
package com.selvovel.details.checkreport;

import com.selvovel.u2market.bean.CheckReportBean;

/**
 * Links the check report screen to its presenter: the report of one car and the feedback survey.
 */
public interface CheckReportContract {
    interface View {
        void onStartLoading();

        void onFinishLoading();

        /**
         * @param reportBean the parsed report, null when the answer holds none
         */
        void onRequestSuccess(CheckReportBean reportBean);

        /**
         * @param content the raw answer of the survey request
         */
        void onRequestQuestionnaireSuccess(String content);
    }

    interface Presenter {
        /**
         * The car id picks the report to load.
         */
        void requestData(String carId);

        void requestQuestionnaireData();
    }
}
