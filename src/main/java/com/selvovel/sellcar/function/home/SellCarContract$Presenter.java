package com.selvovel.sellcar.function.home;

import com.selvovel.commonmodules.base.BasePresenter;

/**
 * 卖车帮助页面
 * 
 */
public interface SellCarContract$Presenter extends BasePresenter {

}
