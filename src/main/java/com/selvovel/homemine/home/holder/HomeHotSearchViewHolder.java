/*
 * Binds the home page hot-search block. It copies the price and brand lists out of a
 * HotSearchListBean, hides the whole block when both are empty, and otherwise fills two grids
 * through their adapters. The adapters are built on the first bind only and refreshed with setList
 * on later binds, so the holder's list fields are the state shared by the grids and the click
 * callbacks. A click on a price or brand cell logs an event, turns that cell into a single filter
 * bubble inside a SearchParamBean, and hands it to the header listener. A brand cell of type 1
 * opens the brand list instead.
 */
package com.selvovel.homemine.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.adapter.HomeHotSearchBrandAdapter;
import com.selvovel.commonmodules.adapter.HomeHotSearchPriceAdapter;
import com.selvovel.commonmodules.bean.HotSearchListBean;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.homemine.R;
import com.selvovel.homemine.home.HomeAdapter;
import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.modules.dependence.bean.SearchParamBean;

import java.util.ArrayList;

/**
 * 新版首页-热门搜索viewholder
 */


public class HomeHotSearchViewHolder extends RecyclerView.ViewHolder {

    /**
     * Container of the whole block; hidden when the bean or its common part is missing, or when
     * both lists are null or empty.
     */
    public RelativeLayout rlViewPager;
    public MyGridView home_hot_search_grid_price;
    public MyGridView home_hot_search_grid_brand;
    /**
     * Holds at most five entries after setData; the price click callback reads this field at click
     * time, so positions match the list last given to the adapter.
     */
    public ArrayList<HotSearchListBean.CommonBean.PriceListBean> priceListBean;
    /**
     * Holds at most four brands, plus one extra cell at the end when the bean has a brand_more
     * entry; the brand click callback indexes into it.
     */
    public ArrayList<HotSearchListBean.CommonBean.BrandListBean> brandListBean;
    /**
     * Receives navigation requests; when it is null, clicks only log events.
     */
    public HomeAdapter.HomeMainHeaderListener homeMainHeaderListener;
    public HomeHotSearchPriceAdapter hotSearchPriceAdapter;
    public HomeHotSearchBrandAdapter hotSearchBrandAdapter;
    public Context mContext;

    public HomeHotSearchViewHolder(View view) {
        super(view);
        rlViewPager = (RelativeLayout) view.findViewById(R.id.rl_view_pager);
        home_hot_search_grid_price = view.findViewById(R.id.home_hot_search_grid_price);
        home_hot_search_grid_brand = view.findViewById(R.id.home_hot_search_grid_brand);
    }

    /**
     * Called on each bind; the context and listener are stored first so the callbacks created
     * below use the latest ones.
     */
    public void setData(final Context context, HomeAdapter.HomeMainHeaderListener homeMainHeaderListener, final HotSearchListBean bean) {
        this.mContext = context;
        this.homeMainHeaderListener = homeMainHeaderListener;
        if (bean != null && bean.getCommon() != null) {
            // Copies the bean's lists, so the truncation and the appended brand_more cell below
            // never change the bean itself.
            priceListBean = bean.getCommon().getPrice_list() == null ? null : new ArrayList<HotSearchListBean.CommonBean.PriceListBean>(bean.getCommon().getPrice_list());
            brandListBean = bean.getCommon().getBrand_list() == null ? null : new ArrayList<HotSearchListBean.CommonBean.BrandListBean>(bean.getCommon().getBrand_list());
            // The block is hidden and the bind stopped only when both lists are null or empty; one
            // non-empty list is enough to show it.
            if ((brandListBean == null || brandListBean.isEmpty()) && (priceListBean == null || priceListBean.isEmpty())) {
                rlViewPager.setVisibility(View.GONE);
                return;
            } else {
                rlViewPager.setVisibility(View.VISIBLE);
            }
            // Null lists become empty so the adapters below never receive null.
            if (priceListBean == null) priceListBean = new ArrayList<>();
            if (brandListBean == null) brandListBean = new ArrayList<>();
            // The adapter is created once per holder with the untruncated list, which setList
            // replaces further down in the same call.
            if (hotSearchPriceAdapter == null) {
                hotSearchPriceAdapter = new HomeHotSearchPriceAdapter(priceListBean, mContext, new HomeHotSearchPriceAdapter.SectionItemClickListener() {
                    @Override
                    public void sectionItemClick(int position) {
                        // Reads the field, not a captured list, so the position lines up with the
                        // truncated list the grid shows.
                        HotSearchListBean.CommonBean.PriceListBean priceListBean = HomeHotSearchViewHolder.this.priceListBean.get(position);

                        //埋点
                        String eventName = "price_filter_home#rank=" + (position + 1) +
                                "/price=" +
                                (priceListBean != null ? priceListBean.getTitle() : "");
                        // For the second cell with title T, the event name becomes
                        // price_filter_home#rank=2/price=T.
                        SSEventUtils.sendGetOnEventUxinUrl("c", eventName,
                                "u2_1", false);

                        //执行跳转
                        String priceMax;
                        if (priceListBean != null) {
                            String priceMin = priceListBean.getPricemin();
                            // An empty or missing upper bound is sent as "0".
                            if (!TextUtils.isEmpty(priceListBean.getPricemax())) {
                                priceMax = priceListBean.getPricemax();
                            } else {
                                priceMax = "0";
                            }
                            BubbleBean bubbleBean = BubbleHelper.createPriceBubble(
                                    BubbleHelper.showConnectString(String.valueOf(priceMin), String.valueOf(priceMax), 2),
                                    String.valueOf(priceMin),
                                    String.valueOf(priceMax));
                            ArrayList<BubbleBean> bubbles = new ArrayList<BubbleBean>();
                            bubbles.add(bubbleBean);
                            // The search keyword is left empty; the single price bubble is the
                            // only filter.
                            SearchParamBean param = new SearchParamBean("", bubbles);
                            toIndependentMarketActivity(param);
                        }
                    }
                });
                home_hot_search_grid_price.setAdapter(hotSearchPriceAdapter);
            }
            if (hotSearchBrandAdapter == null) {
                hotSearchBrandAdapter = new HomeHotSearchBrandAdapter(brandListBean, mContext, new HomeHotSearchBrandAdapter.SectionItemClickListener() {
                    @Override
                    public void sectionItemClick(int position) {
                        HotSearchListBean.CommonBean.BrandListBean brandListBean = HomeHotSearchViewHolder.this.brandListBean.get(position);
                        // Type 1 marks a cell that opens the brand list, such as the appended more
                        // cell when its type is 1; other cells filter by their brand id.
                        if (brandListBean != null && brandListBean.getType() == 1) {//点击跳转到品牌列表
                            //埋点
                            String eventName = "brand_filter_home#rank=" + (position + 1);
                            SSEventUtils.sendGetOnEventUxinUrl("c", eventName,
                                    "u2_1", false);
                            //品牌列表
                            toBrandActivity();
                        } else {
                            //埋点
                            String eventName = "brand_filter_home#rank=" + (position + 1) + "/brandid=" + (brandListBean != null ? brandListBean.getBrandid() : "");
                            // Example: position 0 with brand id 5 logs
                            // brand_filter_home#rank=1/brandid=5.
                            SSEventUtils.sendGetOnEventUxinUrl("c", eventName,
                                    "u2_1", false);
                            //执行跳转
                            if (brandListBean != null) {
                                BubbleBean bubbleBean = BubbleHelper.createBrandBubble(brandListBean.getBrandid(), brandListBean.getBrandname());
                                ArrayList<BubbleBean> bubbles = new ArrayList<BubbleBean>();
                                bubbles.add(bubbleBean);
                                SearchParamBean param = new SearchParamBean("", bubbles);
                                toIndependentMarketActivity(param);
                            }
                        }

                    }
                });
                home_hot_search_grid_brand.setAdapter(hotSearchBrandAdapter);
            }

            // Only the first five prices are kept; copying the subList gives a fresh list that the
            // field and the adapter both point to.
            if (priceListBean != null && priceListBean.size() > 0) {
                home_hot_search_grid_price.setVisibility(View.VISIBLE);
                if (priceListBean.size() > 5) {
                    priceListBean = new ArrayList<HotSearchListBean.CommonBean.PriceListBean>(priceListBean.subList(0, 5));
                }
                hotSearchPriceAdapter.setList(priceListBean);
            } else {
                home_hot_search_grid_price.setVisibility(View.GONE);
            }
            if (brandListBean != null && brandListBean.size() > 0) {
                home_hot_search_grid_brand.setVisibility(View.VISIBLE);
                // Four brands are kept so the optional more cell becomes the fifth; seven brands
                // plus brand_more show brands one to four and then the more cell.
                if (brandListBean.size() > 4) {
                    brandListBean = new ArrayList<HotSearchListBean.CommonBean.BrandListBean>(brandListBean.subList(0, 4));
                }
                HotSearchListBean.CommonBean.BrandMoreBean brand_more = bean.getCommon().getBrand_more();
                if (brand_more != null) {
                    // This local shadows the field, so the add below needs this. to reach the
                    // list.
                    HotSearchListBean.CommonBean.BrandListBean brandListBean = new HotSearchListBean.CommonBean.BrandListBean();
                    brandListBean.setBrandimg(brand_more.getBrandimg());
                    brandListBean.setBrandname(brand_more.getBrandname());
                    brandListBean.setType(brand_more.getType());

                    this.brandListBean.add(brandListBean);

                }

                // Here brandListBean is the field again, because the local above is scoped to the
                // inner if.
                hotSearchBrandAdapter.setList(brandListBean);
            } else {
                home_hot_search_grid_brand.setVisibility(View.GONE);
            }

        } else {
            // With no bean or no common part, the block is hidden and the adapters keep their
            // previous contents.
            rlViewPager.setVisibility(View.GONE);
        }

    }



    //跳转到独立市场
    public final void toIndependentMarketActivity(SearchParamBean param) {
        // Without a listener the request is dropped.
        if (homeMainHeaderListener != null) {
            homeMainHeaderListener.toIndependentMarketActivity(param);
        }
    }

    public final void toBrandActivity() {
        if (homeMainHeaderListener != null) {
            homeMainHeaderListener.toBrandActivity();
        }
    }
}
