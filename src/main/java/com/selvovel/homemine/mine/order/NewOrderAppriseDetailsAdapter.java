/*
 * Shows the saved rating of an order in a RecyclerView. Rows of type 2 are bound as a header to
 * the whole details bean, and rows of type 3 as service rows to one service bean. Rows come only
 * from setData, which NewOrderAppriseDetailsActivity calls once it has parsed the server reply.
 */
package com.selvovel.homemine.mine.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.homemine.mine.order.viewholder.NewOrderAppriseDataSet;
import com.selvovel.homemine.mine.order.viewholder.NewOrderAppriseDetailsServiceViewholder;
import com.selvovel.homemine.mine.order.viewholder.NewOrderAppriseDetailsTopViewholder;
import com.selvovel.homemine.R;

import java.util.ArrayList;
import java.util.List;

public class NewOrderAppriseDetailsAdapter extends RecyclerView.Adapter  {
    public List<NewOrderAppriseDataSet> mDataList;
    public LayoutInflater mInflater;
    public Context mContext;

    public NewOrderAppriseDetailsAdapter(Context context) {
        mDataList = new ArrayList<>();
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the row's NewOrderAppriseDataSet type. Types other than 2 and 3 get an
        // empty placeholder View and are not bound.
        switch (viewType) {
            case 2:
                NewOrderAppriseDetailsTopViewholder newOrderAppriseDetailsBeanViewholder = new NewOrderAppriseDetailsTopViewholder(mContext, mInflater.inflate(R.layout.item_new_order_apprise_details_top, parent, false));
                return newOrderAppriseDetailsBeanViewholder;
            case 3:
                NewOrderAppriseDetailsServiceViewholder newOrderAppriseDetailsOtherStarBeanViewholder = new NewOrderAppriseDetailsServiceViewholder(mContext, mInflater.inflate(R.layout.item_new_order_apprise_details_service, parent, false));
                return newOrderAppriseDetailsOtherStarBeanViewholder;
        }
        return new RecyclerView.ViewHolder(new View(mContext)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Service rows also get their position and the total row count. For example, with rows [2,
        // 3, 3] the last service row gets position 2 and size 3.
        if (holder instanceof NewOrderAppriseDetailsTopViewholder) {
            ((NewOrderAppriseDetailsTopViewholder) holder).setData(mDataList.get(position).getNewOrderAppriseDetailsBean());
        } else if (holder instanceof NewOrderAppriseDetailsServiceViewholder) {
            ((NewOrderAppriseDetailsServiceViewholder) holder).setData(mDataList.get(position).getNewOrderAppriseDetailsOtherBean(),position,mDataList.size());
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
     * The rows are copied into the adapter's own list, and notifyDataSetChanged rebinds every
     * visible row.
     */
    public void setData(List<NewOrderAppriseDataSet> dataList) {
        this.mDataList.clear();
        this.mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

}
