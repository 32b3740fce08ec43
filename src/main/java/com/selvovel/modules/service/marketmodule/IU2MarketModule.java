/*
 * Plugin module contract for the market feature. It pre-requests the see-car list for a source
 * fragment, reads a pid from a fragment, creates a focus consulting fragment from a type and a car
 * id, and opens the chat car history screen with a given fragment manager.
 */
package com.selvovel.modules.service.marketmodule;

import androidx.fragment.app.FragmentManager;

import com.selvovel.modules.dependence.base.BaseU2Fragment;
import com.selvovel.router.framework.IPluginModule;

public interface IU2MarketModule extends IPluginModule {
    /**
     * 预请求 看车列表
     *
     * @param sourceFragment 来源fragment
     */
    void preRequestSeeCarList(BaseU2Fragment sourceFragment);


    String getPid(BaseU2Fragment baseFragment);

    BaseU2Fragment createFocusConsultingFragment(int type, String carId);


    /**
     * 车源聊后空态页面 入口
     */
    void startChatCarHistoryFragment(String seriesId, FragmentManager fm);

}
