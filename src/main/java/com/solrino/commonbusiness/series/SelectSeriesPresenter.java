/*
 * Builds the parameter map for a car series search, posts it, and reports the start, the parsed
 * result or the failure back to the view. Search type 302 starts from BubbleHelper's parameters
 * and adds sort, brand, price, body type and selected configuration filters, while any other type
 * sends only a source type and brand id. Shared base request parameters are merged last. The
 * callback forwards the caller's flags unchanged so the view can tell list appends, loading style
 * and count-only requests apart.
 */
package com.solrino.commonbusiness.series;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solrino.commonbusiness.series.bean.ConfigBean;
import com.solrino.commonbusiness.series.bean.ConfigItemBean;
import com.solrino.commonbusiness.series.bean.SeriesSelectorBean;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.support.coreutils.system.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SelectSeriesPresenter implements SelectSeriesContract.Presenter
{
    /**
     * The view that receives every request callback; it is set once, in the constructor.
     */
    public SelectSeriesContract.View mView;

    public SelectSeriesPresenter(SelectSeriesContract.View view)
    {
        this.mView = view;
    }

    /**
     * addToListFormat and showCenterViewLoading never affect the request and are only passed
     * through to the view callbacks. brandIds is read only outside type 302, while mBrand, page
     * and the config arguments are read only inside it.
     */
    public void requestCarSeriesList(final boolean addToListFormat, final boolean showCenterViewLoading, final boolean isOnlyRequestCount,
                                     final int searchType, String brandIds, int page,
                                     Brand mBrand, ConfigItemBean seriesSortConfig, ConfigItemBean seriesPriceConfig,
                                     ConfigItemBean seriesTypeConfig, ArrayList<ConfigBean> configBeanList)
    {
        // The TreeMap keeps its keys sorted; for type 302 this empty map is replaced by
        // BubbleHelper's map.
        TreeMap<String, String> params = new TreeMap<String, String>();
        if (searchType == 302)
        {
            //精选车系走这里
            params = BubbleHelper.getParams();

            // 排序Param
            String sort_series = "";
            // A sort value of 0 counts as no sort and is sent as an empty string.
            if (seriesSortConfig != null && seriesSortConfig.getParam() != null && seriesSortConfig.getParam().getSort_series() != 0)
            {
                sort_series = String.valueOf(seriesSortConfig.getParam().getSort_series());
            }
            // 品牌Brandid
            String brandid = "";
            if (mBrand != null)
            {
                brandid = mBrand.getBrandid();
            }
            //价格区间参数中最小值最大值都不能传0要传空
            String pricemin = "";
            String pricemax = "";
            // The same zero-means-unset rule applies here: pricemin 0 with pricemax 20 sends
            // pricemin empty and pricemax "20".
            if (seriesPriceConfig != null && seriesPriceConfig.getParam() != null)
            {
                // 车系价格区间Param
                if (seriesPriceConfig.getParam().getPricemin() != 0)
                {
                    pricemin = String.valueOf(seriesPriceConfig.getParam().getPricemin());
                }
                if (seriesPriceConfig.getParam().getPricemax() != 0)
                {
                    pricemax = String.valueOf(seriesPriceConfig.getParam().getPricemax());
                }
            }

            String category = "";
            String structure = "";
            // Category wins over structure: when both are non-zero, only category is sent and
            // structure stays empty.
            if (seriesTypeConfig != null && seriesTypeConfig.getParam() != null)
            {
                // 车系车辆类型包括车身类型和车验配置Param
                if (seriesTypeConfig.getParam().getCategory() != 0)
                {
                    category = String.valueOf(seriesTypeConfig.getParam().getCategory());
                }
                else if (seriesTypeConfig.getParam().getStructure() != 0)
                {
                    structure = String.valueOf(seriesTypeConfig.getParam().getStructure());
                }
            }

            String drive = "";
            String seatnum = "";
            String fueltype = "";
            String emission_standard = "";
            // Highlights are the only filter that accepts several values; they are joined with
            // commas, while every other filter keeps a single value.
            StringBuilder config_highlightConfig = new StringBuilder();
            String config_highlight = "";
            if (configBeanList != null)
            {
                // Only selected items count. For types 9, 17, 13 and 11 a later selected item
                // overwrites an earlier one, so only the last is sent, and type codes other than
                // these and 18 are ignored.
                for (ConfigBean configBean : configBeanList)
                {
                    if (configBean == null)
                    {
                        continue;
                    }
                    List<ConfigItemBean> itemBeanList = configBean.getList();
                    for (ConfigItemBean configItemBean : itemBeanList)
                    {
                        if (configItemBean == null)
                        {
                            continue;
                        }
                        if (configItemBean.isSelected())
                        {
                            switch (configBean.getType())
                            {
                                case 9:// 排放标准
                                    emission_standard = String.valueOf(configItemBean.getParam().getEmission_standard());
                                    break;
                                case 17:// 驱动方式
                                    drive = String.valueOf(configItemBean.getParam().getDrive());
                                    break;
                                case 13:// 座位数量
                                    seatnum = String.valueOf(configItemBean.getParam().getSeatnum());
                                    break;
                                case 11:// 燃料类型
                                    fueltype = String.valueOf(configItemBean.getParam().getFueltype());
                                    break;
                                case 18:// 配置亮点
                                    // A comma goes only between entries, so highlights A then B
                                    // produce "A,B".
                                    if (!TextUtils.isEmpty(config_highlightConfig.toString()))
                                    {
                                        config_highlightConfig.append(",");
                                    }
                                    config_highlightConfig.append(configItemBean.getParam().getConfig_highlight());

                                    // This is refreshed after each append, so it always holds the
                                    // full joined list.
                                    config_highlight = config_highlightConfig.toString();
                                    break;
                            }
                        }
                    }
                }
            }

            // Every filter key is sent even when its value is empty, so unset filters go out as
            // blank values rather than being left out.
            params.put("source_type", "2");

            params.put("page", String.valueOf(page));
            //只请求车系数量
            params.put("onlycount", isOnlyRequestCount ? "1" : "0");

            params.put("sort_series", sort_series);
            params.put("brandid", brandid);
            params.put("pricemin", pricemin);
            params.put("pricemax", pricemax);
            params.put("category", category);
            params.put("structure", structure);

            params.put("drive", drive);
            params.put("seatnum", seatnum);
            params.put("fueltype", fueltype);
            params.put("emission_standard", emission_standard);
            params.put("config_highlight", config_highlight);
        }
        else
        {
            String brandid = "";
            //品牌查车系走这里
            if (!TextUtils.isEmpty(brandIds))
            {
                brandid = brandIds;
            }

            // A brand search sends only source type 1 and the brand id, which is empty when
            // brandIds is null or empty.
            params.put("source_type", "1");
            params.put("brandid", brandid);
        }

        // These are merged after the search parameters, so a base parameter with the same key
        // overwrites the value set above.
        params.putAll(RequestParamsUtils.getBaseRequestParams());

        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).getCar_search_series_selector_list(), params, new BaseU2HttpCallback()
        {

            @Override
            public void onStart()
            {
                // Runs before any response arrives and hands the caller's flags to the view.
                mView.requestCarSeriesListStart(addToListFormat, showCenterViewLoading, isOnlyRequestCount);
            }

            @Override
            public void onSuccess(int statusCode, String response, String extra)
            {
                SeriesSelectorBean seriesSelectorBean = null;
                try
                {
                    // The whole response is parsed as a JsonBean wrapping SeriesSelectorBean; any
                    // parse exception is only printed.
                    JsonBean<SeriesSelectorBean> dataJsonBean = (JsonBean<SeriesSelectorBean>) U2Gson.getInstance().fromJson(response, new TypeToken<JsonBean<SeriesSelectorBean>>()
                    {
                    }.getType());
                    if (dataJsonBean != null)
                    {
                        seriesSelectorBean = dataJsonBean.getData();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // The content view is restored before the result is delivered; a null bean reaches
                // the view when parsing fails or yields no JsonBean.
                mView.showCententView();
                mView.requestCarSeriesListSuccess(seriesSelectorBean, addToListFormat, isOnlyRequestCount);
            }

            @Override
            public void onFailure(int statusCode, Exception e, String content, String extra)
            {
                // A failure passes only the raw response content to the view, not the status code
                // or the exception.
                mView.showCententView();
                mView.requestCarSeriesListFailure(content);
            }
        });
    }
}
