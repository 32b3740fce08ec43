/*
 * Plugin module contract that hands out the sell-car fragment and passes a base URL to a fragment
 * through setOriginal.
 */
package com.selvovel.modules.service.sellcar;

import com.selvovel.modules.dependence.base.BaseU2Fragment;
import com.selvovel.router.framework.IPluginModule;

public interface ISellCarModule extends IPluginModule {
    void setOriginal(BaseU2Fragment baseFragment, String baseURL);

    BaseU2Fragment getSellCarFragment();
}
