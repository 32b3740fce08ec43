/*
 * Renders a home page header: a banner pager that advances itself, with dot indicators, plus a
 * city label, a keyword field, and price and age/mileage filter entries. setData binds the banners
 * and wires every click listener to the supplied header listener. The holder passes itself to the
 * listener's dialog methods and gets the choices back through priceInfo and vehicleAgeMileageInfo,
 * which store the selected beans and restyle the labels. The search button merges the stored
 * search params with bubbles built from those beans into a new SearchParamBean. mHandler drives
 * auto-scroll with message 100 every 5000 ms; touch moves cancel it and release queues it again.
 */
package com.selvovel.homemine.home.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ab.ads.abadinterface.ABNativeAd;
import com.selvovel.commonmodules.bean.MainSelectBean;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.AgeMileageViewHolder;
import com.selvovel.commonmodules.view.MainPriceSelectDialog;
import com.selvovel.commonmodules.widgets.TCViewPager;
import com.selvovel.homemine.R;
import com.selvovel.homemine.home.HomeAdapter;
import com.selvovel.homemine.home.adapter.HomeHeaderBannerAdapter;
import com.selvovel.homemine.home.bean.HomeBannerBean;
import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.SearchParamBean;
import com.selvovel.support.coreutils.system.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both dialog callbacks so it can hand itself to showPriceDialog and
 * showAgeMileageDialog and receive the user's saved choices.
 */
public class HomeHeaderViewHolder extends RecyclerView.ViewHolder implements MainPriceSelectDialog.PriceDialogSubmitCallback, AgeMileageViewHolder.VehicleAgeMileageDialogSubmitCallback {
    public TCViewPager vpBanner;
    public LinearLayout llIndicator;
    public Context mContext;
    public HomeHeaderBannerAdapter mHomeHeaderBannerAdapter;
    public TextView homemine_city_name;
    public TextView homemine_city_change;
    public TextView homemine_search_car;
    public TextView home_mine_city_tips;
    public ImageView homemine_city_change_arrow;
    public TextView homemine_brand;
    public TextView homemine_price;
    public TextView homemine_age;
    public TextView homemine_mileage;
    public LinearLayout home_mine_age_mileage;
    /**
     * Pager position last selected. setData restores it so a rebind does not jump back to page 0,
     * and its remainder modulo the banner count picks the highlighted dot.
     */
    public int mLastSelectedItem = 0;

    /**
     * Last selections reported by the dialogs, null until the first callback. They are handed back
     * to the dialogs so they reopen on the previous choice, and the search click reads them to
     * build bubbles.
     */
    public MainSelectBean.ListBean mainPriceSelectBean = null;
    public MainSelectBean.ListBean mainAgeSelectBean = null;
    public MainSelectBean.ListBean mainMileAgeSelectBean = null;
    public CityView cityView;
    /**
     * Starts empty and is replaced by the search params title in setSearchContent, which sets it
     * to null when given null. It is passed to toSearchCarView and written into the search event
     * string.
     */
    public String mSearchKeyWord = "";
    public SearchParamBean mSearchParamBean;

    public HomeHeaderViewHolder(View itemView) {
        super(itemView);
        vpBanner = itemView.findViewById(R.id.vp_banner);
        llIndicator = itemView.findViewById(R.id.ll_indicator);
        homemine_city_name = itemView.findViewById(R.id.homemine_city_name);
        homemine_city_change = itemView.findViewById(R.id.homemine_city_change);
        home_mine_city_tips = itemView.findViewById(R.id.home_mine_city_tips);
        homemine_city_change_arrow = itemView.findViewById(R.id.homemine_city_change_arrow);
        home_mine_age_mileage = itemView.findViewById(R.id.home_mine_age_mileage);
        homemine_brand = itemView.findViewById(R.id.homemine_brand);
        homemine_price = itemView.findViewById(R.id.homemine_price);
        homemine_age = itemView.findViewById(R.id.homemine_age);
        homemine_mileage = itemView.findViewById(R.id.homemine_mileage);
        homemine_search_car = itemView.findViewById(R.id.homemine_search_car);
        // Read once from the provider at construction; setCitySelectView replaces it, and setData
        // renders whatever value is current.
        cityView = CityInfoProvider.getCityView(Utils.getApp().getApplicationContext());
        // setData overwrites this with the context passed to it, and later drawable lookups use
        // that context.
        mContext = itemView.getContext();
    }

    /**
     * A single instance is shared by every click listener set up in setData.
     */
    public FastClickUtils fastClickUtils = new FastClickUtils();

    /**
     * Can be called again on rebind: it builds a new banner adapter, rebuilds the dots and
     * replaces every listener. The suppression covers the touch listener, which never calls
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setData(Context mContext, HomeAdapter.HomeMainHeaderListener homeMainHeaderListener, List<HomeBannerBean> homeBannerBeans, ABNativeAd abNativeAd) {
        this.mContext = mContext;
        // Despite the names these are pixel sizes. 12dp is the width of the selected dot; 5dp is
        // the width of the other dots, the height of all dots and their right margin.
        int bannerColorSelect = ScreenUtils.dp2px(this.mContext, 12f);
        int bannerColorNormal = ScreenUtils.dp2px(this.mContext, 5f);
        // With a null or empty list the banner block is skipped entirely, so the pager, dots and
        // any pending scroll message keep their earlier state.
        if (homeBannerBeans != null && homeBannerBeans.size() > 0) {
            final int bannerCount = homeBannerBeans.size();
            mHomeHeaderBannerAdapter = new HomeHeaderBannerAdapter(this.mContext, homeBannerBeans, abNativeAd);

            vpBanner.setVisibility(View.VISIBLE);
            vpBanner.setAdapter(mHomeHeaderBannerAdapter);
            vpBanner.setCurrentItem(mLastSelectedItem);
            vpBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Rebuilds the layout params of every dot so only the selected one is widened.
                    // For example, with 3 banners and position 4, 4 % 3 = 1, so dot 1 gets the
                    // 12dp width and the select drawable.
                    mLastSelectedItem = position;
                    for (int j = 0; j < llIndicator.getChildCount(); j++) {
                        // bannerCount is the size captured in the setData call that installed this
                        // listener.
                        boolean select = j == position % bannerCount;
                        View child = llIndicator.getChildAt(j);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(select ? bannerColorSelect : bannerColorNormal, bannerColorNormal);
                        params.rightMargin = bannerColorNormal;
                        child.setLayoutParams(params);
                        child.setBackground(HomeHeaderViewHolder.this.mContext.getDrawable(select ? R.drawable.home_select_point : R.drawable.home_normal_point));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Returning false lets the pager still handle the swipe itself; this listener only
            // pauses and resumes auto-scroll around the gesture.
            vpBanner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_MOVE:
                            // A drag removes the pending advance so the page does not jump under
                            // the user's finger.
                            if (mHandler != null && mHandler.hasMessages(100)) {
                                mHandler.removeMessages(100);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // On release or cancel, auto-scroll resumes after a full 5000 ms. The
                            // hasMessages check avoids queuing a second message 100.
                            if (mHandler != null && (!mHandler.hasMessages(100))) {
                                mHandler.sendEmptyMessageDelayed(100, 5000);
                            }
                            break;
                    }
                    return false;
                }

            });
            // Dots and auto-scroll are set up only for two or more banners; a single banner hides
            // the indicator and queues no scroll message here.
            if (bannerCount > 1) {
                llIndicator.setVisibility(View.VISIBLE);
                // Clearing first keeps repeated setData calls from stacking duplicate dots.
                llIndicator.removeAllViews();
                for (int i = 0; i < bannerCount; i++) {
                    // Uses the restored position, so after a rebind the highlighted dot matches
                    // the page setCurrentItem just showed.
                    boolean isSelect = i == (mLastSelectedItem % bannerCount);
                    View pointer = new ImageView(this.mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(isSelect ? bannerColorSelect : bannerColorNormal, bannerColorNormal);
                    params.rightMargin = bannerColorNormal;
                    pointer.setLayoutParams(params);
                    pointer.setBackground(this.mContext.getDrawable(isSelect ? R.drawable.home_select_point : R.drawable.home_normal_point));
                    llIndicator.addView(pointer);
                }
                // Removing before sending leaves exactly one pending advance, however many times
                // setData runs.
                mHandler.removeMessages(100);
                mHandler.sendEmptyMessageDelayed(100, 5000);
            } else {
                llIndicator.setVisibility(View.GONE);
            }
        }
        // A district is appended only when its id is non-empty and not "0" and its name is
        // non-empty. For example, with city name "X" and district id "0", the label shows just
        // "X".
        String districtname = "";
        if (cityView != null && !TextUtils.isEmpty(cityView.getDistrictid()) && !"0".equals(cityView.getDistrictid()) && !TextUtils.isEmpty(cityView.getDistrictname())) {
            districtname = cityView.getDistrictname();
        }
        if (cityView != null) {
            homemine_city_name.setText((!TextUtils.isEmpty(cityView.getCityname()) ? cityView.getCityname() : "") + districtname);
        }
        //选择城市
        homemine_city_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fastClickUtils.isFastDoubleClick()) {
                    return;
                }
                homeMainHeaderListener.changeCity();
            }
        });
        // Opens the search view, seeded with the keyword last set by setSearchContent.
        homemine_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fastClickUtils.isFastDoubleClick()) {
                    return;
                }
                homeMainHeaderListener.toSearchCarView(mSearchKeyWord);
            }
        });

        homemine_city_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fastClickUtils.isFastDoubleClick()) {
                    return;
                }
                homeMainHeaderListener.changeCity();
            }
        });
        //选择城市
        homemine_city_change_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fastClickUtils.isFastDoubleClick()) {
                    return;
                }
                homeMainHeaderListener.changeCity();
            }
        });
        //价格选择
        homemine_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fastClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Sends the tracking event, then asks the listener to show the price dialog with
                // this holder as callback and the previous bean as the preselected value.
                SSEventUtils.sendGetOnEventUxinUrl("c", "pricebar_search", "u2_1", false);
                homeMainHeaderListener.showPriceDialog(HomeHeaderViewHolder.this, mainPriceSelectBean);
            }
        });

        //车龄里程
        home_mine_age_mileage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fastClickUtils.isFastDoubleClick()) {
                    return;
                }
                SSEventUtils.sendGetOnEventUxinUrl("c", "agemilebar_search", "u2_1", false);
                // Passes both stored beans so the dialog can preselect age and mileage, with this
                // holder receiving the result in vehicleAgeMileageInfo.
                homeMainHeaderListener.showAgeMileageDialog(HomeHeaderViewHolder.this, mainAgeSelectBean, mainMileAgeSelectBean);
            }
        });

        //跳转搜索
        homemine_search_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fastClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Each stored filter becomes at most one bubble, in the order price, age, mileage.
                // The last argument to showConnectString differs per filter: 2 for price, 0 for
                // age and 1 for mileage.
                ArrayList<BubbleBean> bubbleList = new ArrayList<BubbleBean>();
                if (mainPriceSelectBean != null) {
                    String min = mainPriceSelectBean.getMin();
                    String max = mainPriceSelectBean.getMax();

                    //"价格选择全部" = {min:"0",max:"0"}， 所以当min和max全为0时不作为保存参数
                    if (!("0".equals(min) && "0".equals(max))) {
                        BubbleBean priceBubble = BubbleHelper.createPriceBubble(BubbleHelper.showConnectString(String.valueOf(min), String.valueOf(max), 2), String.valueOf(min), String.valueOf(max));
                        bubbleList.add(priceBubble);
                    }
                }

                if (mainAgeSelectBean != null) {
                    String min = mainAgeSelectBean.getMin();
                    String max = mainAgeSelectBean.getMax();

                    //"车龄选择全部" = {min:"0",max:"0"}， 所以当min和max全为0时不作为保存参数
                    if (!("0".equals(min) && "0".equals(max))) {
                        BubbleBean ageBubble = BubbleHelper.createAgeBubble("车龄" + BubbleHelper.showConnectString(String.valueOf(min), String.valueOf(max), 0), String.valueOf(min), String.valueOf(max));
                        bubbleList.add(ageBubble);
                    }
                }

                if (mainMileAgeSelectBean != null) {
                    String min = mainMileAgeSelectBean.getMin();
                    String max = mainMileAgeSelectBean.getMax();

                    //"里程选择全部" = {min:"0",max:"0"}， 所以当min和max全为0时不作为保存参数
                    if (!("0".equals(min) && "0".equals(max))) {
                        BubbleBean mileBubble = BubbleHelper.createMileageBubble("里程" + BubbleHelper.showConnectString(String.valueOf(min), String.valueOf(max), 1), String.valueOf(min), String.valueOf(max));
                        bubbleList.add(mileBubble);
                    }
                }
                // Holds "ageText,mileageText" for tracking, with an empty side when a bean is
                // null. It stays empty only when neither bean has text; for example, an age text
                // with no mileage bean gives "ageText,".
                String agemile = "";
                if ((mainAgeSelectBean != null && !TextUtils.isEmpty(mainAgeSelectBean.getText()))
                        || (mainMileAgeSelectBean != null && !TextUtils.isEmpty(mainMileAgeSelectBean.getText()))) {
                    agemile = (mainAgeSelectBean != null ? mainAgeSelectBean.getText() : "") + ","
                            + (mainMileAgeSelectBean != null ? mainMileAgeSelectBean.getText() : "");
                }
                // Event payload format is key, price text and agemile joined with "/", e.g.
                // key=K/price=P/agemile=A,B.
                SSEventUtils.sendGetOnEventUxinUrl("c", "gosearch_home#key=" + mSearchKeyWord + "/price=" + (mainPriceSelectBean != null ? mainPriceSelectBean.getText() : "") + "/agemile=" + agemile, "u2_1", false);
                //将HomeHeaderViewHolder选择的内容带到独立交易市场界面
                ArrayList<BubbleBean> bubblesAllList = new ArrayList<BubbleBean>();
                // Bubbles from the stored search params go first and the header's own bubbles are
                // appended after them. No duplicates are removed, so a price bubble can appear
                // twice if both sources hold one.
                if (mSearchParamBean != null && mSearchParamBean.getBubbleList() != null) {
                    //临时避免外面闭包修改
                    bubblesAllList.addAll(mSearchParamBean.getBubbleList());
                }
                bubblesAllList.addAll(bubbleList);

                // A fresh bean is built so mSearchParamBean is never modified; only its title and
                // keyword bean are carried over, together with the merged bubble list.
                SearchParamBean resultBean = new SearchParamBean();
                if (mSearchParamBean != null) {
                    resultBean.setTitle(mSearchParamBean.getTitle());
                    resultBean.setKeywordBean(mSearchParamBean.getKeywordBean());
                }
                resultBean.setBubbleList(bubblesAllList);
                homeMainHeaderListener.toIndependentMarketActivity(resultBean);
            }
        });

    }

    /**
     * Created with only a callback, so it is bound to the looper of the thread that constructs the
     * holder. Each message 100 advances one page and queues the next, so the loop runs until a
     * touch or setData removes it.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 100 && vpBanner != null) {
                // Moves forward by one from the pager's current item without wrapping; the adapter
                // decides what position current+1 shows.
                vpBanner.setCurrentItem(vpBanner.getCurrentItem() + 1);
                mHandler.sendEmptyMessageDelayed(100, 5000);
            }
            return false;
        }
    });

    /**
     * priceSelectBean must be non-null because its text is read. Non-empty text is shown in
     * #202020; empty text restores the grey "价格" placeholder.
     */
    @Override
    public void priceInfo(MainSelectBean.ListBean priceSelectBean) {
        //一旦点击了保存，记录用户的选择，下次重新弹出弹窗时文本框中做显示
        mainPriceSelectBean = priceSelectBean;
        if (!TextUtils.isEmpty(priceSelectBean.getText())) {

            homemine_price.setText(priceSelectBean.getText());
            homemine_price.setTextColor(Color.parseColor("#202020"));
        } else {
            homemine_price.setText("价格");
            homemine_price.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Both beans must be non-null because their text is read. The four branches below choose a
     * layout from which texts are present.
     */
    @Override
    public void vehicleAgeMileageInfo(MainSelectBean.ListBean ageSelectBean, MainSelectBean.ListBean mileageSelectBean, ArrayList<BubbleBean> bubbleBeanArrayList) {
        mainAgeSelectBean = ageSelectBean;
        mainMileAgeSelectBean = mileageSelectBean;
        // Both texts present: the two views stack at 14dp, age aligned to the bottom and mileage
        // to the top, so they meet in the middle of the entry.
        if (!(TextUtils.isEmpty(ageSelectBean.getText()) || TextUtils.isEmpty(mileageSelectBean.getText()))) {
            //同时存在
            homemine_age.setVisibility(View.VISIBLE);
            homemine_mileage.setVisibility(View.VISIBLE);
            homemine_age.setText(ageSelectBean.getText());
            homemine_mileage.setText(mileageSelectBean.getText());
            homemine_age.setTextColor(Color.parseColor("#202020"));
            homemine_mileage.setTextColor(Color.parseColor("#202020"));

            homemine_age.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            homemine_mileage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            homemine_age.setGravity(Gravity.BOTTOM);
            homemine_mileage.setGravity(Gravity.TOP);

        } else if (!TextUtils.isEmpty(ageSelectBean.getText())) {
            //只有车龄
            homemine_age.setVisibility(View.VISIBLE);
            homemine_mileage.setVisibility(View.GONE);
            homemine_age.setText(ageSelectBean.getText());
            homemine_age.setTextColor(Color.parseColor("#202020"));
            homemine_age.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            homemine_age.setGravity(Gravity.CENTER_VERTICAL);
        } else if (!TextUtils.isEmpty(mileageSelectBean.getText())) {
            //只有里程
            homemine_age.setVisibility(View.GONE);
            homemine_mileage.setVisibility(View.VISIBLE);
            homemine_mileage.setText(mileageSelectBean.getText());
            homemine_mileage.setTextColor(Color.parseColor("#202020"));
            homemine_mileage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            homemine_mileage.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            //都没有
            homemine_age.setVisibility(View.VISIBLE);
            homemine_mileage.setVisibility(View.GONE);
            homemine_age.setText("车龄/里程");
            homemine_age.setTextColor(Color.parseColor("#999999"));
            homemine_age.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            homemine_age.setGravity(Gravity.CENTER_VERTICAL);
        }
    }


    /**
     * 选择城市同区县
     */
    public void setCitySelectView(CityView cityView) {
        // The field is stored before the view check, so a later setData still renders the new city
        // even when the label was missing here.
        this.cityView = cityView;
        if (homemine_city_name == null) {
            return;
        }
        if (cityView != null) {
            String districtname = "";
            // Same district rule as in setData: the id must be non-empty and not "0", and the name
            // must be non-empty.
            if (!TextUtils.isEmpty(cityView.getDistrictid()) && !"0".equals(cityView.getDistrictid()) && !TextUtils.isEmpty(cityView.getDistrictname())) {
                districtname = cityView.getDistrictname();
            }

            homemine_city_name.setText((!TextUtils.isEmpty(cityView.getCityname()) ? cityView.getCityname() : "") + districtname);
        }
    }

    /**
     * Stores the params that the search click merges into its result. The keyword becomes their
     * title, or null when no params are given.
     */
    public void setSearchContent(SearchParamBean searchParamBean) {
        mSearchParamBean = searchParamBean;
        if (mSearchParamBean != null) {
            mSearchKeyWord = mSearchParamBean.getTitle();
        } else {
            mSearchKeyWord = null;
        }
        if (homemine_brand == null) {
            return;
        }
        // An empty or null keyword falls back to the grey placeholder text; otherwise the keyword
        // is shown in #202020.
        if (!TextUtils.isEmpty(mSearchKeyWord)) {
            homemine_brand.setText(mSearchKeyWord);
            homemine_brand.setTextColor(Color.parseColor("#202020"));
        } else {
            homemine_brand.setText("品牌车系/车身类型/其他关键词");
            homemine_brand.setTextColor(Color.parseColor("#999999"));
        }
    }

    public void setCheckCityInfo(String checkcityinfo) {
        // A null or empty message hides the tip view; any other text is shown as is.
        if (TextUtils.isEmpty(checkcityinfo)) {
            home_mine_city_tips.setVisibility(View.GONE);
        } else {
            home_mine_city_tips.setVisibility(View.VISIBLE);
            home_mine_city_tips.setText(checkcityinfo);
        }
    }
}
