/*
 * Builds the RecyclerView list for rating an order. Rows of view type 0 show the overall star
 * rating together with the photo list, and rows of type 1 show one service rating each. setData
 * replaces the rows. Service rows report their star choice and their selected text ids back
 * through serviceSelectRating and serviceSelectTextId. These are kept by row position in two
 * SparseArrays, which are handed back into every service row when it is bound. The listeners set
 * by setWholeStar and setRatingBarLabel only reach holders created after those calls, because they
 * are passed on only in onCreateViewHolder.
 */
package com.selvovel.homemine.mine.order;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.order.bean.NewOrderApprisePhotoBean;
import com.selvovel.homemine.mine.order.viewholder.NewOrderAppriseDataSet;
import com.selvovel.homemine.mine.order.viewholder.NewOrderAppriseServiceViewholder;
import com.selvovel.homemine.mine.order.viewholder.NewOrderAppriseTopViewholder;

import java.util.ArrayList;
import java.util.List;

public class NewOrderAppriseAdapter extends RecyclerView.Adapter implements NewOrderAppriseServiceViewholder.ServiceSelectRatingOnClick {
    public List<NewOrderAppriseDataSet> mDataList;
    public LayoutInflater mInflater;
    public Context mContext;
    public NewOrderAppriseTopViewholder.WholeRatingBarOnClick mWholeRatingBar;
    public NewOrderAppriseServiceViewholder.ServiceRatingBarOnClick mServiceRatingBar;
    public List<NewOrderApprisePhotoBean> mPicList;
    /**
     * Rating chosen in each service row, keyed by that row's adapter position.
     */
    public SparseArray<Integer> mListSelect;
    /**
     * Ids of the selected text items in each service row, keyed by adapter position. The list
     * object is stored as it was passed in.
     */
    public SparseArray<List<String>> mListSelectId;

    public NewOrderAppriseAdapter(Context context, List<NewOrderApprisePhotoBean> picList) {
        mDataList = new ArrayList<>();
        mContext = context;
        mPicList = picList;
        mListSelect = new SparseArray<>();
        mListSelectId = new SparseArray<>();
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the overall-rating header and type 1 inflates a service row. Any other
        // type falls through to an empty placeholder View, which onBindViewHolder leaves unbound.
        switch (viewType) {
            case 0:
                NewOrderAppriseTopViewholder newOrderAppriseTopViewholder = new NewOrderAppriseTopViewholder(mContext, mInflater.inflate(R.layout.item_new_order_apprise_top, parent, false));
                newOrderAppriseTopViewholder.setRatingBarNum(mWholeRatingBar);
                return newOrderAppriseTopViewholder;
            case 1:
                NewOrderAppriseServiceViewholder newOrderAppriseServiceViewholder = new NewOrderAppriseServiceViewholder(mContext, mInflater.inflate(R.layout.item_new_order_apprise_service, parent, false));
                newOrderAppriseServiceViewholder.setRatingBarLabel(mServiceRatingBar);
                // The adapter registers itself, so a selection made in any service row comes back
                // to serviceSelectRating and serviceSelectTextId with that row's position.
                newOrderAppriseServiceViewholder.setServiceSelectRating(this);
                return newOrderAppriseServiceViewholder;
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to wrap
        // the blank View.
        return new RecyclerView.ViewHolder(new View(mContext)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows get the shared photo list. Service rows get their position, the total row
        // count and both selection maps, so each row can restore what was chosen at its own
        // position.
        if (holder instanceof NewOrderAppriseTopViewholder) {
            ((NewOrderAppriseTopViewholder) holder).setData(mDataList.get(position).getNewOrderAppriseBean(), mPicList);
        } else if (holder instanceof NewOrderAppriseServiceViewholder) {
            ((NewOrderAppriseServiceViewholder) holder).setData(mDataList.get(position).getNewOrderAppriseOtherStarBean(), position, mDataList.size(), mListSelect, mListSelectId);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 那种类型{@link NewOrderAppriseDataSet}
     */
    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getType();
    }

    /**
     * The rows are copied into the adapter's own list, so later changes to the caller's list show
     * only after setData is called again.
     */
    public void setData(List<NewOrderAppriseDataSet> dataList) {
        this.mDataList.clear();
        this.mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 全部订单星级回调事件
     */
    public void setWholeStar(NewOrderAppriseTopViewholder.WholeRatingBarOnClick wholeRatingBar) {
        this.mWholeRatingBar = wholeRatingBar;
    }

    /**
     * 其他服务星级回调事件
     */
    public void setRatingBarLabel(NewOrderAppriseServiceViewholder.ServiceRatingBarOnClick ratingBarLabel) {
        this.mServiceRatingBar = ratingBarLabel;
    }

    @Override
    public void serviceSelectRating(int position, int rating) {
        // SparseArray.append falls back to put when the key is not larger than every existing key,
        // so a repeated position overwrites. For example, rating 4 and then 2 at position 1 leaves
        // 2.
        mListSelect.append(position, rating);
    }

    @Override
    public void serviceSelectTextId(int position, List<String> listSelect) {
        // As with the ratings, a later call for the same position replaces the earlier list.
        mListSelectId.append(position, listSelect);
    }
}
