/*
 * Opens the independent market page with a list of filter bubbles. goToMarketFromRecommendItem
 * turns one recommended item's parameters into bubbles in a fixed order: series or brand, then
 * price, age, mileage and category. It then hands the list to goToMarket, which puts it in a
 * SearchParamBean on the route request and starts the request.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;
import com.selvovel.modules.dependence.bean.SearchParamBean;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.ArrayList;

/**
 * 打开独立车市页，带上筛选气泡（品牌、车系、价格、车龄、里程、车型）。
 */
public class MarketRouterUtils {

    public static void goToMarket(Context context, ArrayList<BubbleBean> bubbleList) {
        DefaultUriRequest request = new DefaultUriRequest(context, XRouterConstant.getUri("independentMarket", "/independentMarket"));
        // A null list is replaced by an empty one, so the page always receives a list. The first
        // argument is passed as an empty string.
        request.putExtra("key_search_param_bean", new SearchParamBean("", bubbleList == null ? new ArrayList<BubbleBean>() : bubbleList));
        request.start();
    }

    /**
     * 首页/推荐位的一项：按它的参数生成气泡，气泡上显示该项的标题。
     */
    public static void goToMarketFromRecommendItem(Context context, SearchForHotKeywordBean bean) {
        ArrayList<BubbleBean> bubbles = new ArrayList<>();
        // A null item or null parameters leave the list empty, and the page still opens, just
        // without filters.
        if (bean != null && bean.getParam() != null) {
            SearchForHotKeywordBean.ParamBean param = bean.getParam();
            String title = bean.getTitle() == null ? "" : bean.getTitle();
            // Series takes precedence: when both ids are present, only the series bubble is added
            // and the brand id is ignored.
            if (!TextUtils.isEmpty(param.getSerieid())) {
                bubbles.add(BubbleHelper.createSeriesBubble(param.getSerieid(), title, param.getSeries_type(), null));
            } else if (!TextUtils.isEmpty(param.getBrandid())) {
                bubbles.add(BubbleHelper.createBrandBubble(param.getBrandid(), title));
            }
            // A range bubble appears when either end is given, and the missing end becomes "0". A
            // price minimum of "5" with no maximum passes min "5" and max "0".
            if (!TextUtils.isEmpty(param.getPricemin()) || !TextUtils.isEmpty(param.getPricemax())) {
                String min = TextUtils.isEmpty(param.getPricemin()) ? "0" : param.getPricemin();
                String max = TextUtils.isEmpty(param.getPricemax()) ? "0" : param.getPricemax();
                // The last argument of showConnectString differs per bubble kind: 2 for price, 0
                // for age and 1 for mileage.
                bubbles.add(BubbleHelper.createPriceBubble(BubbleHelper.showConnectString(min, max, 2), min, max));
            }
            if (!TextUtils.isEmpty(param.getAgemin()) || !TextUtils.isEmpty(param.getAgemax())) {
                String min = TextUtils.isEmpty(param.getAgemin()) ? "0" : param.getAgemin();
                String max = TextUtils.isEmpty(param.getAgemax()) ? "0" : param.getAgemax();
                bubbles.add(BubbleHelper.createAgeBubble(BubbleHelper.showConnectString(min, max, 0), min, max));
            }
            if (!TextUtils.isEmpty(param.getMileagemin()) || !TextUtils.isEmpty(param.getMileagemax())) {
                String min = TextUtils.isEmpty(param.getMileagemin()) ? "0" : param.getMileagemin();
                String max = TextUtils.isEmpty(param.getMileagemax()) ? "0" : param.getMileagemax();
                bubbles.add(BubbleHelper.createMileageBubble(BubbleHelper.showConnectString(min, max, 1), min, max));
            }
            if (!TextUtils.isEmpty(param.getCategory())) {
                // The category bubble reuses the item's title as its label, so with a series and a
                // category the title appears on both bubbles.
                bubbles.add(BubbleHelper.createCategoryBubble(title, param.getCategory(), null));
            }
        }
        goToMarket(context, bubbles);
    }
}
