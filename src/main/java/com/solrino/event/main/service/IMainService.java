package com.solrino.event.main.service;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;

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

     /**
      * The main page's bottom tab group, or null when the activity is not the main page.
      */
     View getRGTabGroup(Activity activity);

     /**
      * Opens the car market from the main page.
      */
     void goToMarketFragment(Context context);

     /**
      * Opens the car market searching the word the search screen returned.
      */
     void goToMarketFragmentFormSearchResult(Context context, String origin, String word, String query, String inputWord);

     /**
      * Opens the car market with a hot-keyword item the search screen returned.
      */
     void goToMarketFragmentFormSearchResult(Context context, String origin, boolean isHotKeyword, SearchForHotKeywordBean bean);

     /**
      * Opens the car market searching the word of a search-history item.
      */
     void goToMarketFragmentFormHistorySearchResult(Context context, String origin, String word, String query,
                                                    boolean isChooseHistoryItem, String localParams, String historyFilteUIBeanString);
}
