/*
 * Lets other modules reach MainActivity through this service interface. It checks whether a
 * context or activity is a MainActivity, casts to call its methods, and exposes a global flag for
 * the market tab. It also builds router requests that open the independent market page. Each
 * market request gets the origin and a FROM_HOME flag from marketRequest, then one extra that
 * carries either the keyword or the hot-keyword bean.
 */
package com.solrino.mainmodule.ui.activity.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.solrino.event.main.service.IMainService;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.MarketRouterUtils;
import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;
import com.selvovel.xinrouter.XRouterConstant;

import java.io.Serializable;

/**
 * IMainService 的实现类
 */
public class MainServiceImpl implements IMainService {

    /**
     * 从推荐 item 跳转到商城
     */
    @Override
    public void checkInstanceOfMainActivity(Context context, Serializable bean) {
        // The bean must be a SearchForHotKeywordBean; any other Serializable fails the cast.
        MarketRouterUtils.goToMarketFromRecommendItem(context,(SearchForHotKeywordBean) bean);
    }

    /**
     * 切换到卖车 fragment
     **/
    @Override
    public void goToSellCarFragment(Context context, String cmdSellCar) {
        ((MainActivity)context).goToSellCarFragment(cmdSellCar);
    }

    @Override
    public boolean isMainActivity(Context context) {
        // Subclasses of MainActivity also count as the main activity.
        return  context instanceof MainActivity;
    }


    /**
     * 是否未点击商城 tab
     */
    @Override
    public boolean getMainActivityIsNoClickTabMarket() {
        // Reads a shared field on Global, so the flag is the same for every caller rather than
        // stored per activity.
        return Global.isNoClickTabMarket;
    }



    /**
     * 获得 MainActivity 的底部容器，不是 MainActivity 时返回 null
     */
    @Override
    public View getBottomContainer(Activity activity) {
        if(activity instanceof MainActivity){
            return  ((MainActivity)activity).getBottomContainer();
        }
        return  null;
    }

    @Override
    public void setMainActivityIsNoClickTabMarket(boolean isNoClickTabMarket) {
        // Writes the same Global field that getMainActivityIsNoClickTabMarket reads.
        Global.isNoClickTabMarket=isNoClickTabMarket;
    }



    @Override
    public Class getMainActivityClass() {
        return MainActivity.class;
    }


    /**
     * 当前显示的 fragment 名称
     */
    @Override
    public String getCurrentFragmentName(){
        // Read from a static field on MainActivity, so the value is shared across instances.
        return MainActivity.currentFragmentName;
    }



    /**
     * MainActivity 的底部 tab 组，不是 MainActivity 时返回 null
     */
    @Override
    public View getRGTabGroup(Activity activity) {
        if (activity instanceof MainActivity) {
            return ((MainActivity) activity).rgTabGroup;
        }
        return null;
    }

    /**
     * 打开车市页
     */
    @Override
    public void goToMarketFragment(Context context) {
        MarketRouterUtils.goToMarket(context, null);
    }

    /**
     * 按搜索页返回的关键词打开车市页
     */
    @Override
    public void goToMarketFragmentFormSearchResult(Context context, String origin, String word, String query, String inputWord) {
        // Only word is sent, as home_search_keyword; query and inputWord are not forwarded.
        DefaultUriRequest request = marketRequest(context, origin);
        request.putExtra("home_search_keyword", word);
        request.start();
    }

    /**
     * 按搜索页返回的热搜项打开车市页
     */
    @Override
    public void goToMarketFragmentFormSearchResult(Context context, String origin, boolean isHotKeyword, SearchForHotKeywordBean bean) {
        DefaultUriRequest request = marketRequest(context, origin);
        // The bean is sent as home_recommend_item; isHotKeyword is not forwarded.
        request.putExtra("home_recommend_item", bean);
        request.start();
    }

    /**
     * 按所选搜索历史的关键词打开车市页
     */
    @Override
    public void goToMarketFragmentFormHistorySearchResult(Context context, String origin, String word, String query,
                                                          boolean isChooseHistoryItem, String localParams, String historyFilteUIBeanString) {
        // Delegates with word as the keyword, so the history flag, local params and filter string
        // do not reach the request.
        goToMarketFragmentFormSearchResult(context, origin, word, query, word);
    }

    private DefaultUriRequest marketRequest(Context context, String origin) {
        // The target URI comes from XRouterConstant using the independentMarket name and path;
        // callers send the request with start().
        DefaultUriRequest request = new DefaultUriRequest(context, XRouterConstant.getUri("independentMarket", "/independentMarket"));
        request.putExtra("origin", origin);
        // FROM_HOME is always true here, so every market page opened through this service is
        // marked as coming from home.
        request.putExtra("FROM_HOME", true);
        return request;
    }
}
