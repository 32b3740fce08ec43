/*
 * Drives a pinned-section RecyclerView from one flat CityView list, where each row's getItemType
 * chooses how it is drawn. Type 0 is a pinnable index-letter row, 1 a clickable city row, 2 the
 * header block and 3 a footer. The header block shows the selected city, the GPS state, the
 * hot-city grid and a collapsible district grid. The GPS name, GPS info text and flags are read
 * only when the header binds, and their setters do not refresh it, so callers must trigger a
 * notify afterwards. All clicks go out through the optional iOnClickItemListener, and section
 * positions come from values already stored on each CityView.
 */
package com.solrino.commonbusiness.city.buycarcity.buycaradapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.commonbusiness.R;
import com.solrino.commonbusiness.city.buycarcity.buycarcitychooseviewholder.CommonBuyCarCityChooseContentViewHolder;
import com.solrino.commonbusiness.city.buycarcity.buycarcitychooseviewholder.CommonBuyCarCityChooseHeaderViewHolder;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.PinnedSectionRecyclerView;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.support.coreutils.system.Utils;

import java.util.ArrayList;

/**
 * 购车城市选择列表 Adapter
 */

public class CommonBuyCarCityChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PinnedSectionRecyclerView.Adapter {

    /**
     * Rows by adapter position; item count, view type and section lookups all index into this
     * list.
     */
    public ArrayList<CityView> mAllCityList;
    public Context mContext;
    /**
     * The same instance is handed to every district grid adapter created in bind, so it is
     * refilled in place rather than replaced.
     */
    public ArrayList<CityView> mCityDistrictsList;//当前城市的区域列表
    /**
     * May be null; every click handler checks it before calling.
     */
    public iOnClickItemListener mIOnClickItemListener;

    public String gpsCityName;
    public String gpsCityInfo;

    /**
     * Chooses the GPS info text color when the header binds.
     */
    public boolean mIsGpsSuccess = false;

    /**
     * Sets whether the GPS title view is enabled when the header binds.
     */
    public boolean mIsClickGpsInfo;

    /**
     * One-shot flag that the next header bind consumes and clears.
     */
    public boolean isRetryGpsCity = false;

    /**
     * Overwritten on every header bind with the city read from CityInfoProvider.
     */
    public CityView cityView;

    /**
     * Both lists start empty, so the adapter reports zero items until data is set.
     */
    public CommonBuyCarCityChooseAdapter(Context context) {
        mContext = context;
        mAllCityList = new ArrayList<>();
        mCityDistrictsList = new ArrayList<>();
    }

    //设置城市列表
    public void setmBuyCarCityBean(ArrayList<CityView> beanList) {
        mAllCityList.clear();
        mAllCityList.addAll(beanList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        // Types 0, 1 and 3 share the content layout and differ only in which children bind makes
        // visible.
        switch (viewType) {
            case 1:
            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.common_buycar_city_choose_item_layout, parent, false);
                return new CommonBuyCarCityChooseContentViewHolder(view);

            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.common_buycar_city_choose_header_item_layout, parent, false);
                return new CommonBuyCarCityChooseHeaderViewHolder(view);

            case 3:
                view = LayoutInflater.from(mContext).inflate(R.layout.common_buycar_city_choose_item_layout, parent, false);
                return new CommonBuyCarCityChooseContentViewHolder(view);
        }
        return null;
    }

    public boolean ismIsClickGpsInfo() {
        return mIsClickGpsInfo;
    }

    public void setmIsClickGpsInfo(boolean mIsClickGpsInfo) {
        this.mIsClickGpsInfo = mIsClickGpsInfo;
    }

    /**
     * Stores the flag only; the color changes at the next header bind.
     */
    public void isGpsSuccess(boolean ret) {
        this.mIsGpsSuccess = ret;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                final CommonBuyCarCityChooseContentViewHolder commonBuyCarCityChooseContentViewHolder = (CommonBuyCarCityChooseContentViewHolder) viewHolder;
                CityView cityView = mAllCityList.get(position);

                if (mAllCityList != null && mAllCityList.size() > 0) {
                    // A letter row shows only the top index text and hides the city row and footer
                    // text.
                    commonBuyCarCityChooseContentViewHolder.common_buycarcity_bottom_tv.setVisibility(View.GONE);

                    commonBuyCarCityChooseContentViewHolder.common_buycarcity_item_content_top_tv.setVisibility(View.VISIBLE);
                    commonBuyCarCityChooseContentViewHolder.common_buycarcity_item_content_rl.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(cityView.getPy())) {
                        commonBuyCarCityChooseContentViewHolder.common_buycarcity_item_content_top_tv.setText(cityView.getPy());
                    }
                }
                break;

            case 1:
                final CommonBuyCarCityChooseContentViewHolder commonBuyCarCityChooseContentViewHolderCenter = (CommonBuyCarCityChooseContentViewHolder) viewHolder;
                if (mAllCityList != null && mAllCityList.size() > 0) {
                    final CityView cityViewCenter = mAllCityList.get(position);

                    commonBuyCarCityChooseContentViewHolderCenter.common_buycarcity_bottom_tv.setVisibility(View.GONE);

                    commonBuyCarCityChooseContentViewHolderCenter.common_buycarcity_item_content_top_tv.setVisibility(View.GONE);
                    commonBuyCarCityChooseContentViewHolderCenter.common_buycarcity_item_content_rl.setVisibility(View.VISIBLE);

                    commonBuyCarCityChooseContentViewHolderCenter.common_buycarcity_item_content_city_name_tv.setText(cityViewCenter.getCityname());
                }

                // The click reads the list again at click time, using the position captured when
                // the row was bound.
                commonBuyCarCityChooseContentViewHolderCenter.common_buycarcity_item_content_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mIOnClickItemListener != null) {
                            mIOnClickItemListener.getItemView(mAllCityList.get(position));
                        }
                    }
                });
                break;

            case 2:
                final CommonBuyCarCityChooseHeaderViewHolder commonBuyCarCityChooseHeaderViewHolder = (CommonBuyCarCityChooseHeaderViewHolder) viewHolder;

                // The hot-city grid gets a new adapter only when this row carries a hot-city list.
                if (mAllCityList.get(position).getmHotCity() != null) {
                    CommonBuyCarCityGridAdapter mHotCityGridAdapter = new CommonBuyCarCityGridAdapter(mAllCityList.get(position).getmHotCity(), mContext,
                            R.layout.common_buycar_city_choose_header_hot_city_grid_item_layout);
                    commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_item_header_hot_city_grid_gv.setAdapter(mHotCityGridAdapter);
                    commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_item_header_hot_city_grid_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int hotCityPos, long id) {
                            if (mIOnClickItemListener != null) {
                                mIOnClickItemListener.getHotItemView(mAllCityList.get(position).getmHotCity().get(hotCityPos));
                            }
                        }
                    });
                }

                // District grid indexes into the shared mCityDistrictsList, so a click at grid
                // position n reports element n of that list.
                CommonBuyCarCityDistrictGridAdapter mAreaCityGridAdapter = new CommonBuyCarCityDistrictGridAdapter(mCityDistrictsList, mContext,
                        R.layout.common_buycar_city_choose_header_area_city_grid_item_layout);
                commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_item_header_area_city_grid_gv.setAdapter(mAreaCityGridAdapter);
                commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_item_header_area_city_grid_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int areaCityPos, long id) {
                        if (mIOnClickItemListener != null) {
                            mIOnClickItemListener.getDistrictItemView(mCityDistrictsList.get(areaCityPos));
                        }
                    }
                });

                this.cityView = CityInfoProvider.getCityView(Utils.getApp().getApplicationContext());
                cityView = this.cityView;
                // The label is the city name with the district name appended, without a separator,
                // only when the district id is non-empty and not "0". For example, city "C" with
                // district id "0" shows "C", and district id "5" named "D" shows "CD".
                if (cityView != null && !TextUtils.isEmpty(cityView.getCityname())){
                    String districtname = "";
                    if (!TextUtils.isEmpty(cityView.getDistrictid()) && !"0".equals(cityView.getDistrictid())) {
                        if (!TextUtils.isEmpty(cityView.getDistrictname())) {
                            districtname =  cityView.getDistrictname();
                        }
                    }
                    commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_select_city_tv.setText(
                           (TextUtils.isEmpty(cityView.getCityname()) ? "" :cityView.getCityname()) +
                                    (districtname));
                }else {
                    // Shown when no city is stored or the stored city has an empty name.
                    commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_select_city_tv.setText("未选择购车城市");
                }

                // The district toggle appears only when there is at least one district.
                if (mCityDistrictsList != null && mCityDistrictsList.size() > 0) {
                    commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_select_city_area_tv.setVisibility(View.VISIBLE);
                } else {
                    commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_select_city_area_tv.setVisibility(View.GONE);
                }


                commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_select_city_area_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int drawableRightId = 0;
                        // The open or closed state lives only in the view visibilities: it counts
                        // as closed when both the grid and the empty text are hidden. Opening
                        // shows the grid if districts exist and otherwise the empty text, then
                        // sets the up arrow and sends an event. Closing hides both and sets the
                        // down arrow.
                        if (commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_item_header_area_city_grid_gv.getVisibility() != View.VISIBLE
                                && commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_item_header_area_city_empty_tv.getVisibility() != View.VISIBLE) {
                            if (mCityDistrictsList != null && mCityDistrictsList.size() > 0) {
                                commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_item_header_area_city_grid_gv.setVisibility(View.VISIBLE);
                                commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_item_header_area_city_empty_tv.setVisibility(View.GONE);
                            } else {
                                commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_item_header_area_city_grid_gv.setVisibility(View.GONE);
                                commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_item_header_area_city_empty_tv.setVisibility(View.VISIBLE);
                            }
                            drawableRightId = R.drawable.arrow_up;
                            SSEventUtils.sendGetOnEventUxinUrl("c", "search_district", "u2_10", false);
                        } else {
                            drawableRightId = R.drawable.arrow_down;
                            commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_item_header_area_city_grid_gv.setVisibility(View.GONE);
                            commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_item_header_area_city_empty_tv.setVisibility(View.GONE);
                        }

                        commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_select_city_area_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRightId, 0);
                        // Sets a 6dp gap, converted to pixels, between the label and the arrow.
                        commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_select_city_area_tv.setCompoundDrawablePadding(ScreenUtils.dip2px(mContext, 6f));

                    }
                });

                // The GPS title is updated only for a non-empty name; otherwise the holder keeps
                // its current text and listener.
                if (!TextUtils.isEmpty(gpsCityName)) {
                    commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_item_header_gps_city_title_tv.setText(gpsCityName);
                    if (ismIsClickGpsInfo()) {
                        commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_item_header_gps_city_title_tv.setEnabled(true);
                    } else {
                        commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_item_header_gps_city_title_tv.setEnabled(false);
                    }
                    commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_item_header_gps_city_title_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mIOnClickItemListener != null) {
                                mIOnClickItemListener.getGPSItemView();
                            }
                        }
                    });
                }
                // The text color depends on mIsGpsSuccess, but it is changed only when the info
                // text is non-empty.
                if (!TextUtils.isEmpty(gpsCityInfo)) {
                    if (mIsGpsSuccess) {
                        commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_gpsinfo_tv.setTextColor(Color.parseColor("#333333"));
                    } else {
                        commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_gpsinfo_tv.setTextColor(Color.parseColor("#f85d00"));
                    }
                }
                // Set even when empty, so that an empty value clears the text.
                commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_gpsinfo_tv.setText(gpsCityInfo);
                // Right after retryGpsCity, this bind shows the locating text and a blank info
                // line, then clears the flag so the next bind shows the stored values again.
                if (isRetryGpsCity) {
                    isRetryGpsCity = false;
                    commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_item_header_gps_city_title_tv.setText("正在定位中...");
                    commonBuyCarCityChooseHeaderViewHolder.common_buycarcity_gpsinfo_tv.setText("");
                }
                break;

            case 3:
                // The footer row shows only the bottom text.
                final CommonBuyCarCityChooseContentViewHolder commonBuyCarCityChooseContentViewHolderBottom = (CommonBuyCarCityChooseContentViewHolder) viewHolder;
                commonBuyCarCityChooseContentViewHolderBottom.common_buycarcity_item_content_top_tv.setVisibility(View.GONE);
                commonBuyCarCityChooseContentViewHolderBottom.common_buycarcity_item_content_rl.setVisibility(View.GONE);
                commonBuyCarCityChooseContentViewHolderBottom.common_buycarcity_bottom_tv.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public int getItemCount() {
        if (mAllCityList != null) {
            return mAllCityList.size();
        }
        return 0;
    }

    /**
     * Marks the retry and rebinds all rows so that the header shows the locating state.
     */
    public void retryGpsCity() {
        isRetryGpsCity = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mAllCityList != null && mAllCityList.size() > 0 && position >= 0 && mAllCityList.size() > position) {
            return mAllCityList.get(position).getItemType();
        }
        return -1;
    }

    @Override
    public boolean isPinnedSectionItem(int position) {
        if (mAllCityList != null && mAllCityList.size() > 0 && position >= 0 && mAllCityList.size() > position && mAllCityList.get(position).getItemType() == 0) {
            return true;
        } else {
            return false;

        }
    }

    @Override
    public int findSectionPosition(int position) {
        if (mAllCityList != null && mAllCityList.size() > 0 && position >= 0 && mAllCityList.size() > position) {
            return mAllCityList.get(position).getSectionPosition();
        }
        return 0;
    }

    @Override
    public int findNextSectionPosition(int position) {
        if (mAllCityList != null && mAllCityList.size() > 0 && position >= 0 && mAllCityList.size() > position) {
            return mAllCityList.get(position).getNextSectionPosition();
        }
        return 0;
    }

    /**
     * Returns the index of the first row whose py equals str. "热" falls back to 0 (the top) when
     * no row matches it, and other unmatched strings return -1. str must be non-null. For example,
     * with rows [header, "A", city], "A" gives 1.
     */
    public int getPositionForSection(String str) {
        if (mAllCityList != null) {
            for (int index = 0; index < mAllCityList.size(); index++) {
                if (str.equals(mAllCityList.get(index).getPy())) {
                    return index;
                }
            }
        }
        if ("热".equals(str)) {
            return 0;
        }
        return -1;
    }

    /**
     * These setters do not notify; the header shows the new value at its next bind.
     */
    public void setGpsCity(String gpsCity) {
        this.gpsCityName = gpsCity;
    }

    public void setGpsCityInfo(String info) {
        this.gpsCityInfo = info;
    }

    public void setOnClickItemListener(iOnClickItemListener iOnClickItemListener) {
        this.mIOnClickItemListener = iOnClickItemListener;
    }

    /**
     * Receives city row, GPS title, hot-city and district clicks, each with the tapped CityView
     * except the GPS callback.
     */
    public interface iOnClickItemListener {

        public void getItemView(CityView cityView);//点击item

        public void getGPSItemView();// 点击重新定位

        public void getHotItemView(CityView hotCityView);//点击热门城市

        public void getDistrictItemView(CityView areaCityView);//点击所在城市的城区列表

    }

    /**
     * Refills the shared list in place so that district grids already bound see the new entries,
     * then rebinds to update the toggle visibility; a null argument throws from addAll.
     */
    public void setCityDistrictsList(ArrayList<CityView> cityDistrictsList) {
        mCityDistrictsList.clear();
        mCityDistrictsList.addAll(cityDistrictsList);
        notifyDataSetChanged();
    }
}
