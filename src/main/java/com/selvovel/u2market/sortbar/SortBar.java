/*
 * Runs the market list's filter bar, which has a sort row, a price row, an age/mileage row, a
 * brand entry and an advanced-filter entry. findView wires each of these to one click handler, and
 * onClick passes taps to resetStyle. resetStyle builds the matching popup on first use, closes the
 * other popups and toggles the chosen one below the bar. Sort options come from a JSON list stored
 * in MMKV, with a built-in fallback, and getSort hands out the chosen option's param map. When a
 * popup closes, the price and age/mileage labels are restyled by checking the shared BubbleHelper
 * filter params, and choices leave through the listener interfaces.
 */
package com.selvovel.u2market.sortbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.selvovel.commonmodules.bean.SortItemBean;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.global.CarMarketConstant;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.carprice.PriceFilterPopWindow;
import com.selvovel.u2market.R;
import com.selvovel.u2market.market.MarketFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Holds one bar's views and popups. It must be built with an Activity context, because the price
 * and age/mileage popups cast mContext to Activity.
 */
public class SortBar implements View.OnClickListener {
    /**
     * Currently chosen sort option. ensureSortBeanInit defaults it to the first list entry, and a
     * tap on a row in the sort popup replaces it.
     */
    public SortItemBean mSelectedSortBean;
    /**
     * Sort options, filled by ensureSortBeanInit and read once when the sort popup's rows are
     * built. Later changes to this list do not rebuild those rows.
     */
    public ArrayList<SortItemBean> mSortItemList;
    public View sortBarView;
    public OnSortChangeListener listener;
    public RelativeLayout llBrand2;
    public Context mContext;
    /**
     * Container of the sort popup rows. It stays null until initPopRank inflates the popup.
     */
    public LinearLayout ll_sort_group;
    public LinearLayout linLayPrice;
    public TextView tvPrice;
    public ImageView ivPrice;
    public View rlLiChengCheLing;
    public LinearLayout llLiChengCheLing;
    public TextView tvLiChengCheLing;
    public ImageView ivLiChengCheLing;

    public TextView tvBrand;
    public ImageView iv_filter;
    public ImageView ivBrand;
    public TextView tv_filter;
    public OnAdvancedFilterChoosedListener onAdvancedFilterChoosed;
    public OnBrandChoosedListener onBrandChoosedListener;
    public PriceFilterPopWindow mPriceFilterPopWindow;
    /**
     * Set to true by the constructor through initPriceFilterPopWindowData, then passed along when
     * the price popup is shown.
     */
    public boolean mIsInit = false;
    public AgeMileagePopWindow mAgeMileagePopWindow;
    public PriceFilterPopWindow.OnPriceChoosedListener mOnPriceChoosedListener;
    public AgeMileagePopWindow.OnAgeMileageChoosedListener onAgeMileageChoosedListener;

    public void setOnPriceChoosedListener(PriceFilterPopWindow.OnPriceChoosedListener
            onPriceChoosedListener) {
        mOnPriceChoosedListener = onPriceChoosedListener;
    }

    public void setOnAgeMileageChoosedListener(AgeMileagePopWindow.OnAgeMileageChoosedListener onAgeMileageChoosedListener) {
        this.onAgeMileageChoosedListener = onAgeMileageChoosedListener;
    }

    /**
     * Looks up every bar view and routes five clickable areas to onClick, then fills the sort
     * list. tvSort must be assigned before ensureSortBeanInit runs, because that method writes
     * into it.
     */
    public final void findView(View sortbar_view_view) {
        View llAdvancedFilter = sortbar_view_view.findViewById(R.id.llAdvancedFilter);

        // The sort button's id, R.id.ll_sort, is what onClick and resetStyle branch on.
        LinearLayout sort_group_btn = sortbar_view_view.findViewById(R.id.ll_sort);
        tvSort = sortbar_view_view.findViewById(R.id.tv_sort);
        ivSort = sortbar_view_view.findViewById(R.id.iv_sort);
        View rlPriceRow = sortbar_view_view.findViewById(R.id.rl_price);
        linLayPrice = sortbar_view_view.findViewById(R.id.ll_price);
        tvPrice = sortbar_view_view.findViewById(R.id.tv_price);
        ivPrice = sortbar_view_view.findViewById(R.id.iv_price);

        rlLiChengCheLing = sortbar_view_view.findViewById(R.id.rl_age_mileage);
        llLiChengCheLing = sortbar_view_view.findViewById(R.id.ll_age_mileage);
        tvLiChengCheLing = sortbar_view_view.findViewById(R.id.tv_age_mileage);
        ivLiChengCheLing = sortbar_view_view.findViewById(R.id.iv_age_mileage);

        LinearLayout llBrand1 = sortbar_view_view.findViewById(R.id.ll_brand1);
        tvBrand = sortbar_view_view.findViewById(R.id.tv);
        ivBrand = sortbar_view_view.findViewById(R.id.iv);
        llBrand2 = sortbar_view_view.findViewById(R.id.ll_brand2);
        tv_filter = sortbar_view_view.findViewById(R.id.tv_filter);
        iv_filter = sortbar_view_view.findViewById(R.id.iv_filter);
        llAdvancedFilter.setOnClickListener(this);
        sort_group_btn.setOnClickListener(this);
        llBrand2.setOnClickListener(this);
        rlPriceRow.setOnClickListener(this);
        rlLiChengCheLing.setOnClickListener(this);


        // 将mSortItem，mSelectedSortBean 值初始化
        ensureSortBeanInit();
    }

    /**
     * Assigned in findView, which the constructor calls first, so the label exists by the time
     * ensureSortBeanInit sets its text.
     */
    public TextView tvSort;
    public ImageView ivSort;

    /**
     * marketFragment and both color locals are read but never used afterwards. The price popup
     * starts in the initial state.
     */
    public SortBar(Context context, View sortBarView, MarketFragment marketFragment) {
        this.mContext = context;
        this.sortBarView = sortBarView;
        // findView also runs ensureSortBeanInit, so the sort label shows the stored or default
        // option as soon as the bar exists.
        findView(this.sortBarView);
        int textSelectBaseColor = this.mContext.getResources().getColor(R.color.resale_base_color);// 选中色
        int textNormalBaseLightColor = context.getResources().getColor(R.color.resale_black_pure);// 正常色black_pure

        initPriceFilterPopWindowData(true);
    }

    /**
     * Returns the visible sort label, which holds the selected option's showText. Returns an empty
     * string if the label view was never found.
     */
    public String getSortBarText() {
        if (tvSort != null) {
            return tvSort.getText().toString();
        } else {
            return "";
        }
    }

    public View getView() {
        return sortBarView;
    }

    public void setOnSortChangeListener(OnSortChangeListener onSortChangeListener) {
        this.listener = onSortChangeListener;
    }

    /**
     * Opens, closes or forwards the tap for the bar item whose view id is given. An id it does not
     * know only triggers ensureSortBeanInit.
     */
    public void resetStyle(int what) {

        // Guarantees mSortItemList holds options before initPopRank builds rows from it.
        ensureSortBeanInit();
        int textNormalBaseLightColor = mContext.getResources().getColor(R.color.resale_black_pure);// 正常色
        if (what == R.id.ll_sort) {

            // Shows the up arrow while the sort popup is open. The popup's dismiss listener swaps
            // it back to a down arrow, even when the dismissal happens right here.
            ivSort.setBackgroundResource(R.drawable.xin_shouye_paixu_shangjiantou);

            if (null == popupWindowRank) {
                initPopRank();
            }
            if (popupWindowRank.isShowing()) {
                popupWindowRank.dismiss();
            } else {
                int height = (int) mContext.getResources().getDimension(R.dimen.dp_15);
                // The sort list is anchored below the price row rather than the sort button,
                // offset by the dp_15 dimension.
                showAsDropDown(popupWindowRank, linLayPrice, 0, height);
            }

            // Re-marks the row whose name matches the current selection on every tap, so the check
            // mark follows mSelectedSortBean even if that public field was set directly.
            setSortItemHighlightByName(ll_sort_group, mSelectedSortBean.name);

        } else if (what == R.id.ll_brand2) {// 品牌
            // Brand has no popup here; the tap is only forwarded to the listener. onClick has
            // already closed every open popup before this runs.
            if (null != onBrandChoosedListener) {
                onBrandChoosedListener.onBrandChoosedListener();
            }

        } else if (what == R.id.rl_price) {// 首付价格

            // Only one popup stays open at a time, so the other three are closed before the price
            // popup is toggled.
            if (popupWindowRank != null && popupWindowRank.isShowing()) {
                popupWindowRank.dismiss();
            }
            if (popupWindowRankRadar != null && popupWindowRankRadar.isShowing()) {
                popupWindowRankRadar.dismiss();
            }
            if (mAgeMileagePopWindow != null && mAgeMileagePopWindow.isShowing()) {
                mAgeMileagePopWindow.dismiss();
            }
            if (null == mPriceFilterPopWindow) {
                initPopPriceType();
            }
            // Refreshes the popup's contents before it is either shown or closed.
            mPriceFilterPopWindow.setFilteUIBean();
            if (mPriceFilterPopWindow.isShowing()) {
                mPriceFilterPopWindow.dismiss();
            } else {
                long l = System.currentTimeMillis() - mPriceFilterPopWindow.getmLastDissmissTime();
                // A negative dismiss time skips the check. Otherwise the popup reopens only if at
                // least 200 ms have passed since its last dismissal. Example: dismissed at 1000 ms
                // and tapped at 1150 ms gives l = 150, so nothing opens; a tap at 1300 ms gives
                // 300 and the popup opens.
                if (mPriceFilterPopWindow.getmLastDissmissTime() < 0 || l >= 200) {
                    // While the popup is open the label is orange with an up arrow. The dismiss
                    // listener later chooses selected or plain styling from the filter params.
                    tvPrice.setTextColor(Color.parseColor("#F85D00"));
                    ivPrice.setBackgroundResource(R.drawable.xin_shouye_paixu_shangjiantou);
                    showPriceFilterPopWindow(mIsInit);
                }
            }
        } else if (what == R.id.rl_age_mileage) {// 车龄里程
            if (popupWindowRank != null && popupWindowRank.isShowing()) {
                popupWindowRank.dismiss();
            }
            if (popupWindowRankRadar != null && popupWindowRankRadar.isShowing()) {
                popupWindowRankRadar.dismiss();
            }
            if (mPriceFilterPopWindow != null && mPriceFilterPopWindow.isShowing()) {
                mPriceFilterPopWindow.dismiss();
            }
            // Creates the age/mileage popup on first use and loads its data, which is why
            // mAgeMileagePopWindow is non-null on the next line.
            setFilteBeanToAgeMileageWindow();

            if (mAgeMileagePopWindow.isShowing()) {
                mAgeMileagePopWindow.dismiss();
            } else {
                long l = System.currentTimeMillis() - mAgeMileagePopWindow.getmLastDissmissTime();
                // Uses the same 200 ms guard as the price branch.
                if (mAgeMileagePopWindow.getmLastDissmissTime() < 0 || l >= 200) {
                    tvLiChengCheLing.setTextColor(Color.parseColor("#F85D00"));
                    ivLiChengCheLing.setBackgroundResource(R.drawable.xin_shouye_paixu_shangjiantou);
                    showDownpaymentPopWindow();
                }
            }
        }
    }

    /**
     * Parses the option list with U2Gson into SortItemBean entries. The default is a JSON array of
     * seven options, each with a name, a showText and a param map, and the first option's map is
     * empty.
     */
    public final void ensureSortBeanInit() {
        if (mSortItemList == null || mSortItemList.size() == 0) {

            // This default applies only when MMKV has no value stored for SORT_LIST.
            String content = MMKV.defaultMMKV().decodeString("SORT_LIST", "[{\"name\": \"综合排序\",\"showText\": \"排序\", \"param\": {}},\n" +
                    "{\"name\": \"车价从高到低\",\"showText\": \"车价↓\",\"param\": {\"orderprice\": \"2\"}},\n" +
                    "{\"name\": \"车价从低到高\",\"showText\": \"车价↑\",\"param\": {\"orderprice\": \"1\"}},\n" +
                    "{\"name\": \"里程从低到高\",\"showText\": \"里程↑\",\"param\": {\"ordermileage\": \"1\"}},\n" +
                    "{\"name\": \"车龄从低到高\",\"showText\": \"车龄↑\",\"param\": {\"orderage\": \"1\"}},\n" +
                    "{\"name\": \"首付从低到高\",\"showText\": \"首付↑\",\"param\": {\"orderby\": \"1\"}},\n" +
                    "{\"name\": \"月供从低到高\",\"showText\": \"月供↑\",\"param\": {\"orderby\": \"2\"}}]");

            mSortItemList = U2Gson.getInstance().fromJson(content, new TypeToken<ArrayList<SortItemBean>>() {
            }.getType());
        }
        // Stored text that parses to null or to an empty list, such as an empty array, falls back
        // to parsing the same built-in list here.
        if (mSortItemList == null || mSortItemList.size() == 0) {

            String defaultData = "[{\"name\": \"综合排序\",\"showText\": \"排序\", \"param\": {}},\n" +
                    "{\"name\": \"车价从高到低\",\"showText\": \"车价↓\",\"param\": {\"orderprice\": \"2\"}},\n" +
                    "{\"name\": \"车价从低到高\",\"showText\": \"车价↑\",\"param\": {\"orderprice\": \"1\"}},\n" +
                    "{\"name\": \"里程从低到高\",\"showText\": \"里程↑\",\"param\": {\"ordermileage\": \"1\"}},\n" +
                    "{\"name\": \"车龄从低到高\",\"showText\": \"车龄↑\",\"param\": {\"orderage\": \"1\"}},\n" +
                    "{\"name\": \"首付从低到高\",\"showText\": \"首付↑\",\"param\": {\"orderby\": \"1\"}},\n" +
                    "{\"name\": \"月供从低到高\",\"showText\": \"月供↑\",\"param\": {\"orderby\": \"2\"}}]";


            mSortItemList = U2Gson.getInstance().fromJson(defaultData, new TypeToken<ArrayList<SortItemBean>>() {
            }.getType());
        }
        // Keeps an existing selection across calls. The first call picks the first option, whose
        // param map is empty.
        if (mSelectedSortBean == null) {
            mSelectedSortBean = mSortItemList.get(0);
        }
        // Runs on every call, so each bar tap re-syncs the label with mSelectedSortBean.
        tvSort.setText(mSelectedSortBean.showText);
    }

    /**
     * Sort popup, created lazily by initPopRank on the first sort tap.
     */
    public PopupWindow popupWindowRank;

    /**
     * 测量View在不限制宽高时的高度
     */
    public static int getViewHeight(View anchor) {
        // Both specs are UNSPECIFIED, so the view reports the height it wants with no parent
        // limit. Calling this also changes the view's measured size.
        anchor.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return anchor.getMeasuredHeight();
    }

    /**
     * Shows a popup below anchor. On API 24 and later it first sets the popup's height to the
     * space left below the anchor.
     */
    public final void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 得到 anchor 的可见区域
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            //new View(context)的宽高默认为0
            View view = new View(mContext);
            view.setLayoutParams(anchor.getLayoutParams());
            //anchor到达windows底部距离即PopupWindow的高度
            pw.setHeight(anchor.getRootView().getHeight() - (visibleFrame.bottom));

            // On API 24 exactly, the popup is placed by window coordinates at x 0 and y = anchor
            // top + anchor height + yoff, so xoff is ignored. Later versions use showAsDropDown
            // with both offsets.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                pw.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight() + yoff);
            } else {
                pw.showAsDropDown(anchor, xoff, yoff);
            }
        } else {
            // Before API 24 the popup keeps the height it was created with.
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Closes each of the four popups that exists and is showing, skipping any that are null.
     */
    public void dismissAllPopupWindow() {
        if (popupWindowRank != null && popupWindowRank.isShowing()) {
            popupWindowRank.dismiss();
        }
        if (mPriceFilterPopWindow != null && mPriceFilterPopWindow.isShowing()) {
            mPriceFilterPopWindow.dismiss();
        }
        if (mAgeMileagePopWindow != null && mAgeMileagePopWindow.isShowing()) {
            mAgeMileagePopWindow.dismiss();
        }
        if (popupWindowRankRadar != null && popupWindowRankRadar.isShowing()) {
            popupWindowRankRadar.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The advanced filter closes all popups before handing off to its listener.
        if (vId == R.id.llAdvancedFilter) {
            dismissAllPopupWindow();
            if (null != onAdvancedFilterChoosed) {
                onAdvancedFilterChoosed.onAdvancedFilterChoosed();
            }
        } else if (vId == R.id.ll_sort) {
            resetStyle(v.getId());

        } else if (vId == R.id.ll_brand2) {
            // Brand closes all popups here because resetStyle's brand branch closes none itself.
            dismissAllPopupWindow();
            resetStyle(v.getId());
        } else if (vId == R.id.rl_price) {
            resetStyle(v.getId());

        } else if (vId == R.id.rl_age_mileage) {
            resetStyle(v.getId());

        } else {
            // Any other id still goes to resetStyle, which then only re-syncs the sort label.
            resetStyle(v.getId());
        }
    }

    /**
     * Returns the selected option's param map itself, not a copy, so a caller that changes it
     * changes the stored option. Returns null if the option has no map.
     */
    public HashMap<String, String> getSort() {
        ensureSortBeanInit();
        if (null != mSelectedSortBean && null != mSelectedSortBean.param) {
            return mSelectedSortBean.param;
        } else {
            return null;
        }
    }

    /**
     * Checked shows orange text with the selected icon; unchecked shows dark text with the plain
     * icon.
     */
    public void setFiterChecked(boolean isChecked) {
        if (isChecked) {
            tv_filter.setTextColor(Color.parseColor("#F85D00"));
            iv_filter.setBackgroundResource(R.drawable.xin_shouye_shaixuan_xuanzhong);
        } else {
            tv_filter.setTextColor(Color.parseColor("#1B1B1B"));
            iv_filter.setBackgroundResource(R.drawable.xin_shouye_shaixuan_pt);

        }
    }

    public void initPriceFilterPopWindowData(boolean isInit) {
        mIsInit = isInit;
    }


    public void setCurrentPrice(boolean show) {
    }

    public void setOriginal(String price) {


    }

    /**
     * Shows the price popup below the price row, offset by the dp_15 dimension.
     */
    public final void showPriceFilterPopWindow(boolean mIsInit) {

        int height = (int) mContext.getResources().getDimension(R.dimen.dp_15);
        showAsDropDown(mPriceFilterPopWindow, linLayPrice, 0, height);
    }


    /**
     * Shows the age/mileage popup below its own row. resetStyle creates the popup before calling
     * this.
     */
    public final void showDownpaymentPopWindow() {

        int height = (int) mContext.getResources().getDimension(R.dimen.dp_15);
        showAsDropDown(mAgeMileagePopWindow, llLiChengCheLing, 0, height);
    }

    /**
     * Builds the sort popup once, screen-sized, with rows taken from mSortItemList as it is at
     * that moment.
     */
    public final void initPopRank() {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_rank, null);
        findPopRankView(popupView);

        popupWindowRank = new PopupWindow(popupView, ScreenUtils.getScreenWidth(mContext),
                ScreenUtils.getScreenHeight(mContext), true);
        popupWindowRank.setFocusable(false);
        // Gives the window a non-null background; older Android versions only dismiss a popup on
        // outside touches when one is set.
        popupWindowRank.setBackgroundDrawable(new BitmapDrawable());

        popupWindowRank.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs on every dismissal, whichever path closed the popup, and restores the down
                // arrow that resetStyle set to up.
                ivSort.setBackgroundResource(R.drawable.xin_shouye_paixu_xiajiantou_selected);

            }
        });
    }

    /**
     * Marks checkVIew as chosen and every other row as unchosen, but the loop stops before the
     * last child, so the last row is never changed here. Example: with seven rows, indices 0 to 5
     * are styled and index 6 keeps its old look.
     */
    public final void setSortItemDefault(ViewGroup root, View checkVIew) {
        int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i == root.getChildCount() - 1) {
                break;
            }
            View item_root_view = root.getChildAt(i);
            if (item_root_view == checkVIew) {
                // 处理选中条目
                TextView item_name = item_root_view.findViewById(R.id.item_name);
                item_name.setTextColor(mContext.getResources().getColor(R.color.resale_black_pure));
                ImageView item_checked_flag1 = item_root_view.findViewById(R.id.item_checked_flag);
                item_checked_flag1.setVisibility(View.VISIBLE);
            } else {
                TextView item_name = item_root_view.findViewById(R.id.item_name);
                item_name.setTextColor(mContext.getResources().getColor(R.color.resale_70));

                ImageView item_checked_flag1 = item_root_view.findViewById(R.id.item_checked_flag);
                item_checked_flag1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Compares each row's trimmed text with the option's name, not its showText. Every matching
     * row is highlighted; if the name is unknown, all rows are greyed and none is checked.
     */
    public final void setSortItemHighlightByName(ViewGroup dlLast, String hightLightitemName) {
        int chiledCnt = dlLast.getChildCount();
        for (int i = 0; i < chiledCnt; i++) {
            View item_root_view = dlLast.getChildAt(i);
            TextView item_name = item_root_view.findViewById(R.id.item_name);
            ImageView item_checked_flag = item_root_view.findViewById(R.id.item_checked_flag);
            String trim = item_name.getText().toString().trim();
            if (trim.equals(hightLightitemName)) {
                item_name.setTextColor(mContext.getResources().getColor(R.color.resale_black_pure));
                item_checked_flag.setVisibility(View.VISIBLE);
            } else {
                item_name.setTextColor(mContext.getResources().getColor(R.color.resale_70));
                item_checked_flag.setVisibility(View.GONE);
            }
        }
    }

    // 排序的Item，及按了排序的图标变化
    public final void findPopRankView(View popupView) {
        ll_sort_group = popupView.findViewById(R.id.ll_sort_group);
        TextView tv_sort_close = popupView.findViewById(R.id.tv_sort_close);
        // The close button only dismisses the popup; the dismiss listener handles the arrow.
        tv_sort_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindowRank != null && popupWindowRank.isShowing()) {
                    popupWindowRank.dismiss();
                }
            }
        });
        // Rows are built only when the list has items. Because resetStyle runs ensureSortBeanInit
        // first, that is the normal case.
        if (mSortItemList != null && mSortItemList.size() > 0) {
            for (int i = 0; i < mSortItemList.size(); i++) {
                View item_root_view = LayoutInflater.from(popupView.getContext()).inflate(R.layout.item_searchbycarsource_sort, ll_sort_group, false);
                TextView item_name = item_root_view.findViewById(R.id.item_name);
                ImageView item_checked_flag = item_root_view.findViewById(R.id.item_checked_flag);

                final SortItemBean sortItemBean = mSortItemList.get(i);
                // A null entry still adds a row, inflated but with no text and no click handler.
                if (sortItemBean != null) {
                    item_name.setText(sortItemBean.name);
                    item_root_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The selection, the label text and the shared SS_SORT_TXT value
                            // update even with no listener. Only the notification and the row
                            // highlighting depend on listener.
                            mSelectedSortBean = sortItemBean;
                            popupWindowRank.dismiss();
                            tvSort.setText(sortItemBean.showText);
                            CarMarketConstant.SS_SORT_TXT = sortItemBean.name;
                            if (listener != null) {
                                listener.onSortChange(sortItemBean.name);
                                // Greys the other rows, then the tapped row is set explicitly
                                // below. This covers the case where the tapped row is the last
                                // child, which setSortItemDefault skips.
                                setSortItemDefault(ll_sort_group, v);
                                item_name.setTextColor(mContext.getResources().getColor(R.color.resale_black_pure));
                                item_checked_flag.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }


                ll_sort_group.addView(item_root_view);
            }
        }
    }

    public PopupWindow popupWindowRankRadar;


    public void setOnAdvancedFilterChoosedListener(OnAdvancedFilterChoosedListener onAdvancedFilterChoosedListener) {
        this.onAdvancedFilterChoosed = onAdvancedFilterChoosedListener;

    }

    public void setOnBrandChoosedListener(OnBrandChoosedListener onBrandChoosedListener) {

        this.onBrandChoosedListener = onBrandChoosedListener;
    }

    /**
     * Called after every popup is closed when the advanced-filter area is tapped.
     */
    public interface OnAdvancedFilterChoosedListener {
        void onAdvancedFilterChoosed();
    }

    /**
     * Receives the option's name, not its showText, after the user picks a sort row.
     */
    public interface OnSortChangeListener {
        void onSortChange(String sortName);
    }

    /**
     * Called from resetStyle when the brand area is tapped. No popup is shown for brand.
     */
    public interface OnBrandChoosedListener {
        void onBrandChoosedListener();
    }


    /**
     * Creates the price popup. mContext must be an Activity, or the cast throws
     * ClassCastException.
     */
    public final void initPopPriceType() {
        Activity activity = (Activity) mContext;
        mPriceFilterPopWindow = new PriceFilterPopWindow(activity);

        mPriceFilterPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // On every dismissal the label style follows the shared filter params, so a price
                // bound set anywhere in those params leaves the label highlighted.
                if (isPriceSelectedByParams()) {
                    setPriceSelected(true);
                } else {
                    setPriceSelected(false);
                }
            }
        });

        // Takes the listener held right now, so a later setOnPriceChoosedListener call does not
        // reach this popup.
        mPriceFilterPopWindow.SetOnPirceClickListener(mOnPriceChoosedListener);
        // Taps on the popup's blank area close it.
        mPriceFilterPopWindow.v_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPriceFilterPopWindow.isShowing()) {
                    mPriceFilterPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * A missing key counts as "0". Returns true if any of the six price, monthly-payment or
     * down-payment bounds differs from "0". Example: only KEY_PRICE_MIN present with "5" gives
     * true; all six absent gives false. A key present with a null value also counts as set.
     */
    public static boolean isPriceSelectedByParams() {
        TreeMap<String, String> params = BubbleHelper.getParams();
        String priceMin = "0";
        String priceMax = "0";
        String downpaymentMin = "0";
        String downpaymentMax = "0";
        String monthpaymentMin = "0";
        String monthpaymentMax = "0";
        if (params.containsKey(BubbleHelper.KEY_PRICE_MIN)) {
            priceMin = params.get(BubbleHelper.KEY_PRICE_MIN);
        }
        if (params.containsKey(BubbleHelper.KEY_PRICE_MAX)) {
            priceMax = params.get(BubbleHelper.KEY_PRICE_MAX);
        }
        if (params.containsKey(BubbleHelper.KEY_MONTH_PAY_MIN)) {
            monthpaymentMin = params.get(BubbleHelper.KEY_MONTH_PAY_MIN);
        }
        if (params.containsKey(BubbleHelper.KEY_MONTH_PAY_MAX)) {
            monthpaymentMax = params.get(BubbleHelper.KEY_MONTH_PAY_MAX);
        }
        if (params.containsKey(BubbleHelper.KEY_SHOUFU_PRICE_MIN)) {
            downpaymentMin = params.get(BubbleHelper.KEY_SHOUFU_PRICE_MIN);
        }
        if (params.containsKey(BubbleHelper.KEY_SHOUFU_PRICE_MAX)) {
            downpaymentMax = params.get(BubbleHelper.KEY_SHOUFU_PRICE_MAX);
        }
        if (!"0".equals(priceMin) || !"0".equals(priceMax) || !"0".equals(monthpaymentMin) || !"0".equals(monthpaymentMax)
                || !"0".equals(downpaymentMin) || !"0".equals(downpaymentMax)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates the non-focusable age/mileage popup. Like the price popup, it needs mContext to be
     * an Activity.
     */
    public final void initPopAgeMileageType() {
        Activity activity = (Activity) mContext;
        // The listener is captured at construction, so it must be set with
        // setOnAgeMileageChoosedListener before the first age/mileage tap.
        mAgeMileagePopWindow = new AgeMileagePopWindow(activity, onAgeMileageChoosedListener);

        mAgeMileagePopWindow.setFocusable(false);
        mAgeMileagePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Follows the same dismissal rule as price: label styling depends on the four age
                // and mileage bounds in the shared params.
                if (isAgeMileageSelectedByParams()) {
                    setAgeMileageSelected(true);
                } else {
                    setAgeMileageSelected(false);
                }

            }
        });
        mAgeMileagePopWindow.pop_downpayment_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAgeMileagePopWindow.isShowing()) {
                    mAgeMileagePopWindow.dismiss();
                }
            }
        });
    }

    /**
     * Creates the price popup if needed and refreshes its contents without showing it.
     */
    public void setFilteBeanToPriceFilteWindow() {
        if (null == mPriceFilterPopWindow) {
            initPopPriceType();
        }
        mPriceFilterPopWindow.setFilteUIBean();
    }

    /**
     * Creates the age/mileage popup if needed and loads its data. resetStyle relies on this so the
     * popup exists before it is toggled.
     */
    public void setFilteBeanToAgeMileageWindow() {
        if (null == mAgeMileagePopWindow) {
            initPopAgeMileageType();
        }
        mAgeMileagePopWindow.setData();
    }

    /**
     * Selected shows orange text with the selected down arrow; unselected shows dark text with the
     * plain arrow. The price and age/mileage setters follow the same pattern.
     */
    public void setBrandSelected(boolean selected) {
        if (selected) {
            tvBrand.setTextColor(Color.parseColor("#F85D00"));
            ivBrand.setBackgroundResource(R.drawable.xin_shouye_paixu_xiajiantou_selected);
        } else {
            tvBrand.setTextColor(Color.parseColor("#1B1B1B"));
            ivBrand.setBackgroundResource(R.drawable.xin_shouye_paixu_xiajiantou);
        }
    }

    /**
     * Called from the price popup's dismiss listener with the result of isPriceSelectedByParams.
     */
    public void setPriceSelected(boolean selected) {
        if (selected) {
            tvPrice.setTextColor(Color.parseColor("#F85D00"));
            ivPrice.setBackgroundResource(R.drawable.xin_shouye_paixu_xiajiantou_selected);
        } else {
            tvPrice.setTextColor(Color.parseColor("#1B1B1B"));
            ivPrice.setBackgroundResource(R.drawable.xin_shouye_paixu_xiajiantou);
        }
    }

    /**
     * Works like isPriceSelectedByParams over the age and mileage bounds. Any of the four
     * differing from "0" means selected, and absent keys count as "0".
     */
    public static boolean isAgeMileageSelectedByParams() {
        TreeMap<String, String> params = BubbleHelper.getParams();
        String ageMin = "0";
        String ageMax = "0";
        String mileageMin = "0";
        String mileageMax = "0";
        if (params.containsKey(BubbleHelper.KEY_AGE_MIN)) {
            ageMin = params.get(BubbleHelper.KEY_AGE_MIN);
        }
        if (params.containsKey(BubbleHelper.KEY_AGE_MAX)) {
            ageMax = params.get(BubbleHelper.KEY_AGE_MAX);
        }
        if (params.containsKey(BubbleHelper.KEY_MILEAGE_MIN)) {
            mileageMin = params.get(BubbleHelper.KEY_MILEAGE_MIN);
        }
        if (params.containsKey(BubbleHelper.KEY_MILEAGE_MAX)) {
            mileageMax = params.get(BubbleHelper.KEY_MILEAGE_MAX);
        }
        if (!"0".equals(ageMin) || !"0".equals(ageMax) || !"0".equals(mileageMin) || !"0".equals(mileageMax)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called from the age/mileage popup's dismiss listener with the result of
     * isAgeMileageSelectedByParams.
     */
    public void setAgeMileageSelected(boolean selected) {
        if (selected) {
            tvLiChengCheLing.setTextColor(Color.parseColor("#F85D00"));
            ivLiChengCheLing.setBackgroundResource(R.drawable.xin_shouye_paixu_xiajiantou_selected);
        } else {
            tvLiChengCheLing.setTextColor(Color.parseColor("#1B1B1B"));
            ivLiChengCheLing.setBackgroundResource(R.drawable.xin_shouye_paixu_xiajiantou);
        }
    }
}
