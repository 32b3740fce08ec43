/*
 * Renders a sectioned city list in which each row is either a letter header (itemType 0) or a grid
 * of cities (itemType 1), and handles taps on the grid cities. For each content row, setView
 * builds a new CityGridViewAdapter and hands it the origin, the sell/buy mode from the callback
 * and the current selected ID, then attaches a click listener. A tap either opens a subcity dialog
 * when the city's isopen is "1", or, depending on the origin string, returns the city to the
 * calling activity through setResult or saves it as the chosen city, and in each case except a
 * rejected sell-mode pick finishes the activity. setViewCallBack must be called before any content
 * row is bound, because binding reads getSellOrCard from it.
 */
package com.solrino.commonbusiness.city.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.commonbusiness.R;
import com.solrino.commonbusiness.city.SubcityDialogHelper;
import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.commonmodules.bean.CityPackage;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.view.PinnedSectionListView;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索城市界面adapter
 * 添加首字母的adapter
 */
public class CityAdapter extends EAdapter<CityPackage> implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Origin tag of the screen that opened the picker; it picks which branch of the click handler
     * runs and is passed on to every grid adapter.
     */
    public String orgin;
    /**
     * Recomputed on every bind and overwritten on each tap, so it holds whichever value was
     * written last.
     */
    public String selectedCityID;
    /**
     * Becomes true once a picked city's search ID differs from the stored one; nothing in this
     * class resets it. Read through getIsCityChanged.
     */
    public boolean isCityChanged;
    public CityViewCallBack mCityViewCallBack;
    /**
     * Set by manualSetSelectID and highlighted instead of the stored city, but only for the
     * c2b_seller_car, c2b_to_evaluate and home_to_evaluate origins.
     */
    public String manualSelectedID;
    /**
     * Switches which divider view (view1 or view2) changeViewByItemType shows.
     */
    public boolean ishavetitleintroduce = false;
    /**
     * Forwarded to each grid adapter; false hides every check mark.
     */
    public boolean isShow = true;

    public CityAdapter(ArrayList<CityPackage> list, Context context, int layoutid) {
        super(list, context, layoutid);
    }

    @Override
    public void setView(EViewHolder holder, final CityPackage data, int position, View convertView, final ViewGroup parent) {
        // Visibility is set first so a recycled row switches between header and grid layout before
        // its content is filled in.
        changeViewByItemType(holder, data.itemType, position);
        TextView mTxt_title = (TextView) holder.getViewById(R.id.txt_fletter);
        RelativeLayout rela_title = (RelativeLayout) holder.getViewById(R.id.rela_title);
        RelativeLayout rela_content = (RelativeLayout) holder.getViewById(R.id.rela_content);
        TextView txt_cityname = (TextView) holder.getViewById(R.id.txt_cityname);
        GridView gridView = (GridView) holder.getViewById(R.id.gridView);
        // These origins highlight the caller-supplied ID; every other origin highlights the search
        // ID of the city held by CityInfoProvider.
        if ("c2b_seller_car".equals(orgin) || "c2b_to_evaluate".equals(orgin) || "home_to_evaluate".equals(orgin)) {
            selectedCityID = manualSelectedID;
        } else {
            selectedCityID = CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid();
        }
        switch (data.itemType) {
            case 0:
                mTxt_title.setText(data.getCityTitle());
                break;
            case 1:
                // Only the first city of the row is checked, so the whole row gets the hot-city
                // padding when its first entry is hot.
                if ("1".equals(data.getCityViewList().get(0).getIs_hot_city())) {
                    gridView.setPadding(0, 20, 0, 20);
                }
                // A new grid adapter is built on every bind, so after a rebind the check mark
                // comes only from selectedCityID.
                final CityGridViewAdapter gridAdapter = new CityGridViewAdapter((ArrayList<CityView>) data.getCityViewList(), mContext, R.layout.item_city_grid);
                gridAdapter.setOriginal(orgin);
                // Dereferences the callback, so setViewCallBack must have been called before the
                // first content row binds.
                gridAdapter.setSellOrCard(mCityViewCallBack.getSellOrCard());
                gridView.setAdapter(gridAdapter);
                // An empty or null ID is not passed on, leaving the grid adapter's selection null
                // so no cell shows a check mark.
                if (!TextUtils.isEmpty(selectedCityID)) {
                    gridAdapter.setSelectedCityID(selectedCityID);
                }
                gridAdapter.setSelectedShow(isShow);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        CityView cityview = gridAdapter.getItem(position);
                        // A city with isopen "1" has subcities; the one chosen in the dialog
                        // replaces the tapped city as the result.
                        if (cityview.getIsopen() != null && "1".equals(cityview.getIsopen())) {
                            final List<CityView> subcity = cityview.getSubcity();
                            final SubcityDialogHelper subcityDialogHelper = new SubcityDialogHelper(mContext, subcity, cityview.getCityname());
                            subcityDialogHelper.setOnSubcityChoosenListener(new SubcityDialogHelper.OnSubcityChoosenListener() {
                                @Override
                                public void onSubcityChoose() {
                                    CityView choosenSubcity = subcityDialogHelper.getChoosenSubcity();
                                    // The subcity is saved whether or not it differs, but
                                    // isCityChanged turns true only for a non-empty ID that
                                    // differs from the stored search ID.
                                    selectedCityID = choosenSubcity.getSearch_cityid();
                                    if (!TextUtils.isEmpty(selectedCityID)
                                            && !selectedCityID.equals(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid())) {
                                        isCityChanged = true;
                                    }
                                    SPUtils.saveChoosedCity(mContext, choosenSubcity);
                                    gridAdapter.setSelectedCityID(selectedCityID);
                                    // When started from splash, the main screen is launched before
                                    // this activity finishes.
                                    if ("splash".equals(orgin)) {
                                        DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("main", "/main"));
                                        request.overridePendingTransition(R.anim.bottom_silent_in,
                                                R.anim.bottom_silent_out);
                                        request.start();
                                    }
                                    SPUtils.setFirstTimeChangeCity(mContext);
                                    ((Activity) mContext).finish();
                                }
                            });
                            subcityDialogHelper.showDialog();
                        } else {
                            // Recorded for every non-dialog tap, including the origins that only
                            // return a result.
                            selectedCityID = cityview.getSearch_cityid();
                            // The collection origin returns the plain city ID, name and sell flag
                            // with result code 2 rather than RESULT_OK, and saves nothing.
                            if ("seller_car_collection".equals(orgin)) {
                                CityView listItem = gridAdapter.getItem(position);
                                Intent intent = ((Activity) mContext).getIntent();
                                intent.putExtra("city_id", listItem.getCityid());
                                intent.putExtra("city_name", listItem.getCityname());
                                intent.putExtra("is_sell_car", listItem.getIs_sell_car());
                                ((Activity) mContext).setResult(2, intent);
                                ((Activity) mContext).finish();
                            } else if ("c2b_seller_car".equals(orgin)) {
                                Intent intent = ((Activity) mContext).getIntent();
                                CityView listItem = gridAdapter.getItem(position);
                                // Falls back to the plain city ID when the city has no search ID,
                                // so city_id is filled either way.
                                if (TextUtils.isEmpty(cityview.getSearch_cityid())) {
                                    intent.putExtra("city_id", listItem.getCityid());
                                } else {
                                    intent.putExtra("city_id", cityview.getSearch_cityid());
                                }

                                if (!TextUtils.isEmpty(cityview.getIs_sell_car())) {
                                    // In sell mode a city whose is_sell_car is "0" is rejected:
                                    // the callback shows its dialog and the activity stays open
                                    // with no result set. An empty flag skips this check and omits
                                    // is_c2b.
                                    if ("0".equals(cityview.getIs_sell_car()) && "sell".equals(mCityViewCallBack.getSellOrCard())) {
                                        mCityViewCallBack.showUnSupportC2BDialog();
                                        return;
                                    } else {
                                        intent.putExtra("is_c2b", listItem.getIs_sell_car());
                                    }
                                }
                                intent.putExtra("city_name", listItem.getCityname());
                                intent.putExtra("sellcar_cityview", listItem);
                                ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                                ((Activity) mContext).finish();
                            } else if ("c2b_to_evaluate".equals(orgin) || "home_to_evaluate".equals(orgin) || "bible_ask_question_to_evaluate".equals(orgin) || "mine_to_evaluate".equals(orgin) || "convert_cash_result_to_evaluate".equals(orgin)) {
                                // Evaluate origins return the same extras as c2b_seller_car but
                                // never reject a city because of its sell flag.
                                Intent intent = ((Activity) mContext).getIntent();
                                CityView listItem = gridAdapter.getItem(position);
                                if (TextUtils.isEmpty(cityview.getSearch_cityid())) {
                                    intent.putExtra("city_id", listItem.getCityid());
                                } else {
                                    intent.putExtra("city_id", cityview.getSearch_cityid());
                                }

                                if (!TextUtils.isEmpty(cityview.getIs_sell_car())) {
                                    intent.putExtra("is_c2b", listItem.getIs_sell_car());
                                }
                                intent.putExtra("city_name", listItem.getCityname());
                                intent.putExtra("sellcar_cityview", listItem);
                                ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                                ((Activity) mContext).finish();
                            } else {
                                CityView cityView = gridAdapter.getItem(position);
                                // A missing search ID is filled in from the city ID on the item
                                // object itself, so later reads of this item see the filled value.
                                if (cityView.getSearch_cityid() == null) {
                                    cityView.setSearch_cityid(cityView.getCityid());
                                }
                                // If no city is stored yet, any picked city counts as a change,
                                // so it is saved here on a first pick.
                                if ((cityView.getSearch_cityid() != null)
                                        && !cityView.getSearch_cityid().equals(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid()))
                                    isCityChanged = true;
                                // Re-picking the stored city skips the save but still runs the
                                // splash launch and finishes.
                                if (isCityChanged)
                                    SPUtils.saveChoosedCity(mContext, cityView);
                                gridAdapter.setSelectedCityID(cityView.getSearch_cityid());
                                if ("splash".equals(orgin)) {
                                    DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("main", "/main"));
                                    request.overridePendingTransition(R.anim.bottom_silent_in,
                                            R.anim.bottom_silent_out);
                                    request.start();
                                }
                                SPUtils.setFirstTimeChangeCity(mContext);
                                ((Activity) mContext).finish();
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Reports whether a tap in this adapter picked a city other than the stored one.
     */
    public boolean getIsCityChanged() {
        return isCityChanged;
    }

    /**
     * Rebinds all rows, since the origin decides which selected ID and which click branch each row
     * uses.
     */
    public void setOriginal(String original) {
        this.orgin = original;
        notifyDataSetChanged();
    }

    /**
     * Type 0 shows the header layout and type 1 the grid layout; any other type leaves visibility
     * untouched. With a title introduction, headers hide view2 and grids show view1; without one,
     * headers show view2 and grids hide view1.
     */
    public final void changeViewByItemType(EViewHolder holder, int itemType, int poisition) {
        View view1 = holder.getViewById(R.id.view1);
        View view2 = holder.getViewById(R.id.view2);
        switch (itemType) {
            case 0:
                holder.getViewById(R.id.rela_title).setVisibility(View.VISIBLE);
                holder.getViewById(R.id.rela_content).setVisibility(View.GONE);
                if (ishavetitleintroduce) {
                    view2.setVisibility(View.GONE);
                } else {
                    view2.setVisibility(View.VISIBLE);
                }
                break;

            case 1:

                if (!ishavetitleintroduce) {
                    view1.setVisibility(View.GONE);
                } else {
                    view1.setVisibility(View.VISIBLE);
                }
                holder.getViewById(R.id.rela_title).setVisibility(View.GONE);
                holder.getViewById(R.id.rela_content).setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }

    }

    /**
     * Takes effect on the next bind; unlike setOriginal, no refresh is triggered here.
     */
    public void setSelectedShow(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * Only grid rows are enabled, so header rows do not react to taps.
     */
    @Override
    public boolean isEnabled(int position) {
        return getItem(position).itemType == 1;
    }

    /**
     * The item type doubles as the list view type: 0 for headers, 1 for grids.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).itemType;
    }

    /**
     * Only header rows are pinned by PinnedSectionListView.
     */
    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 0;
    }

    @Override
    public CityPackage getItem(int position) {
        return mList.get(position);
    }

    /**
     * 通过首字母找到对象的index
     *
     * @param refName 首字母
     * @return
     */
    public int getPositionForSection(String refName) {
        // Linear scan that returns the first row whose title equals the letter; for example, "B"
        // returns the index of the B header. Grid rows match only if their title happens to be the
        // same.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = getItem(i).getCityTitle();
            if (refName.equals(sortStr)) {
                return i;
            }
        }

        // The "热" index entry falls back to row 0 when no row carries that title; any other
        // unmatched letter gives -1.
        if ("热".equals(refName)) {
            return 0;
        }
        return -1;

    }

    /**
     * Must be set before rows bind, otherwise the three origins that read it highlight nothing.
     */
    public void manualSetSelectID(String selectID) {
        this.manualSelectedID = selectID;
    }

    public void setViewCallBack(CityViewCallBack cityViewCallBack) {
        this.mCityViewCallBack = cityViewCallBack;
    }

    /**
     * Supplied by the hosting screen: getSellOrCard gives the sell/buy mode forwarded to each
     * grid, and showUnSupportC2BDialog is called when a sell-mode pick is rejected.
     */
    public interface CityViewCallBack {
        void showUnSupportC2BDialog();
        String getSellOrCard();
    }

    /**
     * Call before rows bind; it only changes which divider view is shown.
     */
    public void isHaveTitleIntroduce(boolean isHaveTitleIntroduce) {
        this.ishavetitleintroduce = isHaveTitleIntroduce;
    }
}
