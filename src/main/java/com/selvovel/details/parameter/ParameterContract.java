/*
 * Pairs the parameter view, which gets either the parsed parameters or an error text, with a
 * presenter that is asked to load one car's parameters by id.
 */
package com.selvovel.details.parameter;

import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.details.bean.ParameterBean;

/**
 * Contract of the parameter list (ParameterActivity) and its presenter (ParameterPresenter).
 */
public interface ParameterContract {

    interface IParameterView extends BaseView<IParameterPresenter> {
        void showParameters(ParameterBean bean);

        void showError(String errorMsg);
    }

    interface IParameterPresenter {
        void loadParameter(String carId);
    }
}
