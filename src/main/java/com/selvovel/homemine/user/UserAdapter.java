/*
 * Drives the user screen's RecyclerView from a list of UserDataSet rows. Each row's getType value
 * picks a holder and layout in onCreateViewHolder. onBindViewHolder then checks the holder's class
 * and passes that row's fields to it, such as counts, pay and order beans, menu lists, a
 * recommended car item or native ads, along with any listener the holder needs. setData replaces
 * the whole list and refreshes every row.
 */
package com.selvovel.homemine.user;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ab.ads.abadinterface.ABNativeAd;
import com.selvovel.commonmodules.view.adbridge.XinAdBridgeViewHolder;
import com.selvovel.homemine.user.bean.OrderListBean;
import com.selvovel.homemine.user.bean.PayBean;
import com.selvovel.homemine.user.bean.UserDataSet;
import com.selvovel.homemine.user.holder.UserCarItemBottomViewHolder;
import com.selvovel.homemine.user.holder.UserCarItemEmptyViewHolder;
import com.selvovel.homemine.user.holder.UserCarItemNoNetWrokViewHolder;
import com.selvovel.homemine.user.holder.UserCarItemTitleViewHolder;
import com.selvovel.homemine.user.holder.UserCarItemViewHolder;
import com.selvovel.homemine.user.holder.UserHeaderViewHolder;
import com.selvovel.homemine.user.holder.UserIMCardViewHolder;
import com.selvovel.homemine.user.holder.UserMenuViewHolder;
import com.selvovel.homemine.user.holder.UserOrderCardViewHolder;
import com.selvovel.homemine.user.holder.UserPayCardViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public LayoutInflater mInflater;
    public List<UserDataSet> mDataList;
    /**
     * Listeners stay null until their setters run and are handed to holders only at bind time, so
     * one set after binding reaches a row only when that row is bound again.
     */
    public UserAdapter.OnRecommendItemClickListener mRecommendItemClickListener;
    public OnStatusItemClickListener statusItemClickListener;
    public UserAdapter.OnChooseAvatarListener mOnChooseAvatarListener;

    public UserAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataList = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from each row, so it must match one of the case values in
        // onCreateViewHolder to get a real layout.
        return mDataList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own layout resource with attachToRoot false, since RecyclerView
        // attaches the returned view itself.
        switch (viewType) {
            case 0:
                return new UserHeaderViewHolder(mInflater.inflate(2131493816, parent, false));
            case 1:
                return new UserIMCardViewHolder(mInflater.inflate(2131493817, parent, false));
            case 3:
                return new UserPayCardViewHolder(mInflater.inflate(2131493822, parent, false));
            case 4:
                return new UserOrderCardViewHolder(mInflater.inflate(2131493821, parent, false));
            case 5:
                return new UserMenuViewHolder(mInflater.inflate(2131493819, parent, false));
            case 6:
                return new UserCarItemViewHolder(mInflater.inflate(2131493815, parent, false));
            case 7:
                return new XinAdBridgeViewHolder(mContext, mInflater.inflate(2131493490, parent, false));
            case 8:
                return new UserCarItemTitleViewHolder(mInflater.inflate(2131493814, parent, false));
            case 9:
                return new UserCarItemBottomViewHolder(mInflater.inflate(2131493811, parent, false));
            case 10:
                return new UserCarItemEmptyViewHolder(mInflater.inflate(2131493812, parent, false));
            case 11:
                return new UserCarItemNoNetWrokViewHolder(mInflater.inflate(2131493813, parent, false));
            // A type with no case, such as 2, gets an empty plain View placeholder, so that row
            // shows nothing.
            default:
                return new RecyclerView.ViewHolder(new View(mContext)) {
                };
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Binding picks the branch by holder class, so each row reads only the UserDataSet getters
        // its own type needs.
        if (viewHolder instanceof UserHeaderViewHolder) {
            ((UserHeaderViewHolder) viewHolder).setData(mDataList.get(position).getShoppingCartNum(),
                    mDataList.get(position).getMyAdviceNum(), mOnChooseAvatarListener);
        } else if (viewHolder instanceof UserIMCardViewHolder) {
            ((UserIMCardViewHolder) viewHolder).setData();
        } else if (viewHolder instanceof UserPayCardViewHolder) {
            PayBean payBean = mDataList.get(position).getPayBean();
            ((UserPayCardViewHolder) viewHolder).setData(payBean);
        } else if (viewHolder instanceof UserOrderCardViewHolder) {
            OrderListBean orderListBean = mDataList.get(position).getOrderListBean();
            ((UserOrderCardViewHolder) viewHolder).setData(orderListBean);
        } else if (viewHolder instanceof UserMenuViewHolder) {
            ((UserMenuViewHolder) viewHolder).setMenuData(
                    mContext,
                    mDataList.get(position).getOneMenuList(),
                    mDataList.get(position).getTwoMenuList());
        } else if (viewHolder instanceof UserCarItemTitleViewHolder) {
            // title row has no data to bind
        } else if (viewHolder instanceof UserCarItemViewHolder) {
            ((UserCarItemViewHolder) viewHolder).setData(mContext, mDataList.get(position).getSameItem(), mRecommendItemClickListener);
        } else if (viewHolder instanceof UserCarItemBottomViewHolder) {
            // bottom row has no data to bind
        } else if (viewHolder instanceof UserCarItemEmptyViewHolder) {
            ((UserCarItemEmptyViewHolder) viewHolder).setData(statusItemClickListener);
        } else if (viewHolder instanceof UserCarItemNoNetWrokViewHolder) {
            ((UserCarItemNoNetWrokViewHolder) viewHolder).setData(statusItemClickListener);
        } else if (viewHolder instanceof XinAdBridgeViewHolder) {
            // Ad rows hand their native ad list to the shared ad holder together with the fixed
            // value 3.
            List<ABNativeAd> abNativeAdList = mDataList.get(position).getAbNativeAdList();
            ((XinAdBridgeViewHolder) viewHolder).setData(3, abNativeAdList);

        }
    }

    @Override
    public int getItemCount() {
        // The count follows the backing list, which starts empty, so the list shows no rows until
        // setData is called.
        return mDataList.size();
    }


    //配置数据
    public void setData(List<UserDataSet> list) {
        // Rows are copied into the adapter's own list, so later edits to the caller's list do not
        // show until setData runs again; a null argument throws at addAll.
        mDataList.clear();
        mDataList.addAll(list);
        // A full refresh rebinds every visible row rather than animating individual changes.
        notifyDataSetChanged();
    }

    //获取当前的数据列表
    public List<UserDataSet> getData() {
        // Returns the live backing list, not a copy; edits made through it send no notification,
        // so the screen updates only after a notify call.
        return mDataList;
    }


    /**
     * 车辆推荐点击
     * @param delegate
     */
    public void setRecommendItemClickDelegate(OnRecommendItemClickListener delegate){
        this.mRecommendItemClickListener = delegate;
    }

    /**
     * 点击逛一逛或重新加载
     * @param delegate
     */
    public void setStatusItemClickListener(OnStatusItemClickListener delegate){
        this.statusItemClickListener = delegate;
    }

    /**
     * 选择头像
     * @param delegate
     */
    public void setOnChooseAvatarListener(OnChooseAvatarListener delegate){
        this.mOnChooseAvatarListener = delegate;
    }

    /**
     * The adapter passes this to the header row together with the cart and advice counts.
     */
    public interface OnChooseAvatarListener{
        void onChooseAvatar();
    }

    /**
     * The empty row and the no-network row both receive this same listener.
     */
    public interface OnStatusItemClickListener{
        void onNoNetWorkClick();
        void onEmptyClick();
    }

    /**
     * The adapter only hands this to UserCarItemViewHolder, which decides which Intent and
     * position are passed.
     */
    public interface OnRecommendItemClickListener{
        void onClick(Intent intent, int position);
    }

}
