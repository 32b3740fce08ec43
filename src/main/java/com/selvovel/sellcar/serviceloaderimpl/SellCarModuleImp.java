/*
 * Implements the sell-car service interface, so other modules can create the sell tab and pass it
 * its source URL without depending on SellCarFragment itself.
 */
package com.selvovel.sellcar.serviceloaderimpl;

import com.selvovel.modules.dependence.base.BaseU2Fragment;
import com.selvovel.modules.service.sellcar.ISellCarModule;
import com.selvovel.sellcar.function.home.SellCarFragment;

/**
 * 卖车模块对外的服务（路由表中的 "SELL_CAR_MODULE_KEY"）：创建主页面的卖车 Tab，并把来源传给它。
 */
public class SellCarModuleImp implements ISellCarModule {

    @Override
    public void setOriginal(BaseU2Fragment baseFragment, String baseURL) {
        // 只对卖车页生效，其他类型（包括 null）忽略
        if (baseFragment instanceof SellCarFragment) {
            ((SellCarFragment) baseFragment).setOriginal(baseURL);
        }
    }

    @Override
    public BaseU2Fragment getSellCarFragment() {
        return new SellCarFragment();
    }
}
