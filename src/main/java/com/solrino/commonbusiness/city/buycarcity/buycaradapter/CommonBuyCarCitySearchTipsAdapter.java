/*
 * Supplies a ListView with one text row per CityView search result, building each row's label from
 * district, city, parent and province names and highlighting the first occurrence of the current
 * query in it. setList replaces the whole backing list together with the query, then triggers a
 * redraw. getView reads both on each bind, so the highlight matches the query passed with the
 * data. Rows are recycled through a ViewHolder kept in the view's tag, and the first and last rows
 * get larger top and bottom padding.
 */
package com.solrino.commonbusiness.city.buycarcity.buycaradapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.modules.dependence.bean.CityView;

import java.util.ArrayList;
import java.util.List;

public class CommonBuyCarCitySearchTipsAdapter extends BaseAdapter {
    public Context mContext;
    /**
     * setList copies entries into this adapter-owned list instead of keeping the caller's list, so
     * later changes to the caller's list do not alter the rows.
     */
    public List<CityView> mList = new ArrayList<>();
    /**
     * Query used for highlighting; only setList assigns it, so it stays paired with the list it
     * arrived with.
     */
    public String mSearchValue;

    public CommonBuyCarCitySearchTipsAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list empties the adapter, but the query is still stored.
     */
    public void setList(List<CityView> list, String searchValue) {
        mSearchValue = searchValue;
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CityView getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A row is inflated only when no recycled view is offered; the holder stored in the tag
        // lets recycled rows skip the view lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(2131493068, parent, false);
            vh = new ViewHolder();
            vh.findView(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        CityView cityView = mList.get(position);
        String cityName = getSearchTip(cityView);
        // contains is case-sensitive and only the first match gets the span: label "abcab" with
        // query "ab" gives indexOf 0 and colors characters 0 to 2, leaving the second match plain.
        if (!TextUtils.isEmpty(mSearchValue) && cityName.contains(mSearchValue)) {
            int mSearchValueIndex = cityName.indexOf(mSearchValue);
            SpannableString mSearchString = new SpannableString(cityName);
            ForegroundColorSpan mSearchSpan = new ForegroundColorSpan(Color.parseColor("#FF4800"));
            mSearchString.setSpan(mSearchSpan, mSearchValueIndex, mSearchValueIndex + mSearchValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vh.tvText.setText(mSearchString);
        } else {
            vh.tvText.setText(cityName);
        }

        // Padding is reset on every bind because a recycled view keeps the padding of its previous
        // position; a one-item list takes this first branch, getting 20 on top and 12 below.
        if(position == 0){
            vh.tvText.setPadding(
                    ScreenUtils.dip2px(mContext, 15),
                    ScreenUtils.dip2px(mContext, 20),
                    ScreenUtils.dip2px(mContext, 15),
                    ScreenUtils.dip2px(mContext, 12));
        }else if(position == mList.size() - 1){
            vh.tvText.setPadding(
                    ScreenUtils.dip2px(mContext, 15),
                    ScreenUtils.dip2px(mContext, 12),
                    ScreenUtils.dip2px(mContext, 15),
                    ScreenUtils.dip2px(mContext, 20));
        }else{
            vh.tvText.setPadding(
                    ScreenUtils.dip2px(mContext, 15),
                    ScreenUtils.dip2px(mContext, 12),
                    ScreenUtils.dip2px(mContext, 15),
                    ScreenUtils.dip2px(mContext, 12));
        }

        return convertView;
    }

    public static class ViewHolder {
        public TextView tvText;

        public final void findView(View view) {
            tvText = (TextView) view.findViewById(2131296716);
        }
    }

    /**
     * Joins district, city, parent and province with a full-width comma, skipping empty parts, a
     * parent equal to the city, and a province equal to the parent; district D, city C, parent C,
     * province P gives "D，C，P", and a null bean gives an empty string.
     */
    public String getSearchTip(CityView bean) {
        String cityName = "";
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getDistrictname())) {
                cityName = bean.getDistrictname() + "，";
            }
            cityName += bean.getCityname();
            if (!TextUtils.isEmpty(bean.getParentname())) {
                if (!bean.getCityname().equals(bean.getParentname())) {
                    cityName += "，" + bean.getParentname();
                }
            }
            if (!TextUtils.isEmpty(bean.getProvincename())) {
                if (!bean.getProvincename().equals(bean.getParentname())) {
                    cityName += "，" + bean.getProvincename();
                }
            }
        }
        return cityName;
    }

    /**
     * Leaves mSearchValue unchanged; the next setList replaces it.
     */
    public void clear() {
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }
}
