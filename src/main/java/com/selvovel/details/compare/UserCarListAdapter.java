/*
 * Binds a list of SearchViewListData items to list rows. Each row is inflated once and keeps its
 * DetailsSingleViewHolder in the view tag for reuse. getView reads the mode name, pid and
 * bottom-line flag on every bind, so setters that don't call notifyDataSetChanged take effect only
 * when rows are next drawn. The adapter holds the caller's list rather than a copy, so clear and
 * remove change that list too.
 */
package com.selvovel.details.compare;

import com.selvovel.details.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvovel.details.cardetails.viewholder.DetailsSingleViewHolder;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.helper.SingleViewHolderHelper;

import java.util.ArrayList;

public class UserCarListAdapter extends BaseAdapter {

    public ArrayList<SearchViewListData> mList;
    public Context mContext;
    public String mSingleCurentClassName;
    public String mCarSourceComParePID;
    /**
     * Holder of the row most recently bound in getView, not of a chosen row;
     * setItemCheckedBackground acts on it.
     */
    public DetailsSingleViewHolder mHolder;
    public boolean mShowBottomLine;

    public void setmShowBottomLine(boolean mShowBottomLine) {
        this.mShowBottomLine = mShowBottomLine;
    }

    /**
     * A null list becomes an empty one, so later code can index mList without a null check.
     */
    public void setList(ArrayList<SearchViewListData> list) {
        this.mList = list;
        if (this.mList == null) {
            this.mList = new ArrayList<SearchViewListData>();
        }
        notifyDataSetChanged();
    }

    public ArrayList<SearchViewListData> getList() {
        if (this.mList != null) {
            return mList;
        }
        // This empty list is not stored, so items added to it never reach the adapter.
        return new ArrayList<>();
    }

    public UserCarListAdapter(ArrayList<SearchViewListData> list, Context context) {
        this.mList = list;
        if (this.mList == null) {
            this.mList = new ArrayList<SearchViewListData>();
        }
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public SearchViewListData getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mHolder = null;
        if (null != convertView) {
            mHolder = (DetailsSingleViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_car_compare_source_list, parent, false);
            // The holder constructor is chosen only when a row is first inflated. Rows recycled
            // after the mode name changes keep the holder that was built for the old mode.
            if (!TextUtils.isEmpty(mSingleCurentClassName) && "CarSourceCompareActivity".equals(mSingleCurentClassName)) {
                mHolder = new DetailsSingleViewHolder(mContext, convertView, "CarSourceCompareActivity");
            } else {
                mHolder = new DetailsSingleViewHolder(mContext, convertView);
            }
            convertView.setTag(mHolder);
        }
        mHolder.setData(mList.get(position), position);

        if (!TextUtils.isEmpty(mSingleCurentClassName) && "CarSourceCompareActivity".equals(mSingleCurentClassName)) {
            mHolder.setItemClickable(true);
            // The callback reads mCarSourceComParePID each time it is called, so a later
            // setCarSourceComParePID applies without rebinding.
            mHolder.setICurentClassMethod(new SingleViewHolderHelper.ISingleItemGetPid() {
                @Override
                public String getPid() {
                    return mCarSourceComParePID;
                }
            });
        } else {
            mHolder.setItemClickable(false);
        }
        mHolder.setmShowBottomLine(mShowBottomLine);
        return convertView;
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void remove(SearchViewListData singleData) {
        // Removes only the first item equal to singleData; a missing item changes nothing but
        // still triggers a refresh.
        mList.remove(singleData);
        notifyDataSetChanged();
    }

    public void setSingleCurentClassName(String singleCurentClassName) {
        mSingleCurentClassName = singleCurentClassName;
    }

    public void setCarSourceComParePID(String carSourceComParePID) {
        mCarSourceComParePID = carSourceComParePID;
    }

    //比车切换选中状态
    public void setItemCheckedBackground(boolean isChecked) {
        // Only the last-bound row's icon changes; before any bind mHolder is null and only the
        // refresh runs.
        if (mHolder != null) {
            if (isChecked) {
                mHolder.iv_check.setImageResource(R.mipmap.icon_select_new);
            } else {
                mHolder.iv_check.setImageResource(R.mipmap.icon_unselect_new);/*选择框未选中*/
            }
        }
        notifyDataSetChanged();
    }
}
