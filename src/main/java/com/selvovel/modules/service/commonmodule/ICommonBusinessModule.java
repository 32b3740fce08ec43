/*
 * Declares one check: whether a given activity is the common buy-car city chooser page.
 */
package com.selvovel.modules.service.commonmodule;

import android.app.Activity;

/***
 * 类名：ICommonBusinessModule
 * 描述：用于提取本模块其他页面信息
 **/
public interface ICommonBusinessModule {

    boolean isCommonBuyCarCityChooseActivity(Activity activity);

}
