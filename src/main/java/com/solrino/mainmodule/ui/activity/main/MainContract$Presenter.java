package com.solrino.mainmodule.ui.activity.main;

import com.selvovel.commonmodules.base.BasePresenter;

/**
 * Actions the main screen asks of its presenter; each result comes back through the view
 * callbacks.
 */
public interface MainContract$Presenter extends BasePresenter {
    void requestCityData();

    void getBargainEntrance();

    void getBargainListEntrance();

    void requestReserveNum();
}
