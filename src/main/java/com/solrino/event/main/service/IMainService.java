package com.solrino.event.main.service;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * Description: 主页接口
 */
public interface IMainService {
     /**
      * Main-page operations for callers that cannot refer to the main activity directly.
      */
     Class getMainActivityClass();

     boolean isMainActivity(Context mContext);

     void goToSellCarFragment(Context context,String from);

     View getBottomContainer(Activity activity);

     /**
      * The serializable payload is handed over together with the context being checked.
      */
     void checkInstanceOfMainActivity(Context context, Serializable serializable);

      boolean getMainActivityIsNoClickTabMarket();

     void  setMainActivityIsNoClickTabMarket(boolean isNoClickTabMarket);

     String getCurrentFragmentName();
}
