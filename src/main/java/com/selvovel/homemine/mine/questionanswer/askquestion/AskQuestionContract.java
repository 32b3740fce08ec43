/*
 * Defines the two sides of the ask-question screen. The presenter loads categories, submits the
 * question text, tracks the chosen category id and keeps the brand and series picked from a
 * result. The view receives start, success, finish and failure callbacks for the category request
 * and a success callback for submission, and it exposes the selected category tag.
 */
package com.selvovel.homemine.mine.questionanswer.askquestion;

import android.content.Intent;
import android.widget.AdapterView;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.homemine.mine.questionanswer.askquestion.bean.QuestionSonTagBean;

import java.util.List;

public interface AskQuestionContract {

    interface Presenter extends BasePresenter {
        void requestQuestionCategory();

        void requestSubmitQuestion(String question);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id);

        /**
         * This sets the same id that onItemClick sets, for when the first tag is chosen by default
         * instead of tapped.
         */
        void setDefaultSelectedSonTagId(int id);

        String getBrandName();
    }
    interface View extends BaseView<AskQuestionContract.Presenter> {
        void requestQuestionCategorySuccess(List<QuestionSonTagBean> qusetionSonTagList);

        void requestQuestionCategoryStart();

        void requestQuestionCategoryFinsh();

        void requestFailure(String message);

        void requestSubmitQuestionSuccess(String questionId, String wap_url);

        void showToast(String message);

        QuestionSonTagBean getSelectQuestionSonTag();

    }
}
