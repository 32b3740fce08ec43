/*
 * Shows a RecyclerView list of mixed rows: car rows, titles, an empty-state row, a login prompt, a
 * top row, a bottom tip and a spacer. Each SeeCarListDataSet's data type picks its row kind. Car
 * rows are bound through RadarSingleViewHolder, which calls back into this adapter for compare,
 * edit, select, delete and tab state. The adapter forwards those calls to the
 * ISeeCarListAdapterState and ISeeCarListIndexAct set from outside, and falls back to defaults
 * when none is set. Listeners for login, car list, list operation and radar clicks are kept in
 * fields and read when holders are built or clicked.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.extras.SwipeItemLayout;
import com.selvovel.commonmodules.utils.DensityUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.seecarlist.SeeCarListActivity;
import com.selvovel.u2market.seecarlist.SeeCarListDataSet;
import com.selvovel.u2market.viewholder.RadarSingleViewHolder;

import java.util.ArrayList;

/**
 * 看过的车adapter
 */
public class SeeCarListAdapter extends RecyclerView.Adapter implements
        RadarSingleViewHolder.ISeeCarListState,
        RadarSingleViewHolder.ISeeCarListTabAct {

    public Context mContext;
    /**
     * Static, so it is shared by every adapter instance. MyRadarSingleViewHolder reads it only in
     * its constructor, so a value set later does not reach holders that already exist.
     */
    public static RadarSingleViewHolder.OnSeeCarListOperation mOnSeeCarListOperation;

    /**
     * Set by the latest BottomHolder created, and read by updataBottomDisplay. It stays null until
     * a bottom row has been built.
     */
    public TextView tipsText;
    public TextView spaceText;
    /**
     * Static like mOnSeeCarListOperation, and handed to each car holder only when that holder is
     * constructed.
     */
    public static RadarSingleViewHolder.IRadarViewClickListener iRadarViewClickListener;

    public ArrayList<SeeCarListDataSet> mSeeCarListDataSets;


    public SeeCarListAdapter(Context context) {
        super();
        mContext = context;
        mSeeCarListDataSets = new ArrayList<SeeCarListDataSet>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // viewType 为 SeeCarListDataSet 的数据类别
        switch (viewType) {

            case 0:
                viewHolder = new MyRadarSingleViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.lib_market_radar_single,
                                parent, false), mContext);

                break;
            case 1:
            case 2:
                viewHolder = new GuessYouLikeTitleHolder(LayoutInflater.from(mContext).inflate(R.layout.lib_market_item_guess_like_title,
                        parent, false));
                break;
            case 3:
                viewHolder = new GuessLikeEmptyViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.lib_market_item_guess_like_empty,
                        parent, false));
                break;
            case 6:
                viewHolder = new BottomHolder(LayoutInflater.from(mContext).inflate(R.layout.lib_market_c_see_car_list_bottom,
                        parent, false));
                break;
            case 7:
                viewHolder = new TopHolder(LayoutInflater.from(mContext).inflate(R.layout.lib_market_item_to_carlist,
                        parent, false));
                break;
            case 8:
                viewHolder = new SpaceHolder(LayoutInflater.from(mContext).inflate(R.layout.lib_market_c_see_car_list_bottom,
                        parent, false));
                break;
            case 5:
                viewHolder = new ToLoginHolder(mContext,LayoutInflater.from(mContext).inflate(R.layout.lib_market_item_to_login,
                        parent, false));
                break;
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only car rows are filled here. The other row kinds set up their content in their
        // constructors.
        if (mSeeCarListDataSets.size() > position) {
            SeeCarListDataSet seeCarListDataSet = mSeeCarListDataSets.get(position);
            if (holder instanceof MyRadarSingleViewHolder) {

                if (seeCarListDataSet != null) {
                    MyRadarSingleViewHolder singleViewHolder = ((MyRadarSingleViewHolder) holder);
                    ViewGroup viewGroup  = singleViewHolder.groupid;
                    // The first car row is at index 1 when logged out and at index 0 when logged
                    // in. That row gets no top padding, and every other car row gets the
                    // margin_px20 top padding.
                    if (position == ((!UserUtils.isLogin()) ? 1  : 0 ) ) {
                        viewGroup.setPadding(0,0,0,0);
                    } else {
                        viewGroup.setPadding(0, DensityUtils.getPixel(mContext, R.dimen.margin_px20),0,0);
                    }
                    // Registered again on every bind, so a recycled car row always asks this
                    // adapter for compare, edit and tab state.
                    singleViewHolder.getSingleViewHolder().setISeeCarListTabAct(this);
                    singleViewHolder.getSingleViewHolder().setISeeCarListState(this);
                    SearchViewListData data = seeCarListDataSet.getSearchViewListData();
                    // The click position is shifted past the leading rows: two when logged out,
                    // one when logged in. For example, a logged-in row at position 3 reports 2.
                    if (!UserUtils.isLogin()) {
                        data.setClickPosition(position - 2);
                    } else {
                        data.setClickPosition(position - 1);
                    }

                    singleViewHolder.getSingleViewHolder().setData(data, position);

                }
            } else if (holder instanceof GuessYouLikeTitleHolder) {

            }
        }



    }

    @Override
    public int getItemCount() {

        return mSeeCarListDataSets.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(mSeeCarListDataSets.size() > position){
            return mSeeCarListDataSets.get(position).getDataType();
        }

        // Positions past the end of the data are typed 7, the top row.
        return 7;
    }

    /**
     * 加载看过的车列表
     */
    public void setmPackingList(ArrayList<SeeCarListDataSet> list) {
        // Notifies once after clearing and again after adding. A null or empty list leaves the
        // adapter empty. Elements are copied into the adapter's own list, so later changes to the
        // caller's list object are not seen.
        mSeeCarListDataSets.clear();
        notifyDataSetChanged();
        if (list != null && list.size() > 0) {
            mSeeCarListDataSets.addAll(list);
            notifyDataSetChanged();
        }
    }

    public ArrayList<SeeCarListDataSet> getSeeCarListDataSets(){
        // Returns a new list, so callers can change it without affecting the adapter. The element
        // objects themselves are shared.
        return new ArrayList<>(mSeeCarListDataSets);
    }


    @Override
    public boolean isCompare() {
        // Defaults to false when no state handler is set. The other forwarding methods below do
        // nothing in that case.
        return iSeeCarListAdapterState != null && iSeeCarListAdapterState.isSeeCarCompare();
    }

    @Override
    public boolean isEdit() {
        return iSeeCarListAdapterState != null && iSeeCarListAdapterState.isSeeCarEdit();
    }

    @Override
    public void deleteSelectCar(String carid) {
        if (iSeeCarListAdapterState != null) {
            iSeeCarListAdapterState.deleteSelectAdapterCar(carid);
        }
    }

    @Override
    public void addSelectCar(SearchViewListData searchViewListData) {
        if (iSeeCarListAdapterState != null) {
            iSeeCarListAdapterState.addSelectAdapterCar(searchViewListData);
        }
    }

    @Override
    public void slideDeleteSelectCar(SearchViewListData searchViewListData) {
        if (iSeeCarListAdapterState != null) {
            iSeeCarListAdapterState.slideDeleteSelectAdapterCar(searchViewListData);
        }
    }


    @Override
    public void onCompareItemClick(int position, SearchViewListData data, boolean isAdd, TextView tv) {
        if (iSeeCarListAdapterState != null) {
            iSeeCarListAdapterState.onCompareItemClick(position, data, isAdd, tv);
        }
    }

    @Override
    public String getTabIndex() {
        if (iSeeCarListIndexAct != null) {
            return iSeeCarListIndexAct.getIndex();
        }
        // With no index provider the tab is "-1". That matches none of the tabs handled below, so
        // the bottom tip is hidden and the empty text is left as in the layout.
        return "-1";
    }


    /**
     * item单个车子
     */
    public static class MyRadarSingleViewHolder extends
            RecyclerView.ViewHolder {
        public SwipeItemLayout groupid;
        public RadarSingleViewHolder singleViewHolder = null;

        public MyRadarSingleViewHolder(View itemView, Context context) {
            super(itemView);
            groupid = itemView.findViewById(R.id.id_swipelayout);

            // The tag string is passed unchanged to RadarSingleViewHolder. Listeners are attached
            // only if they are already set at this point.
            singleViewHolder = new RadarSingleViewHolder(context, itemView,"SeeCarListFragment");
            if (mOnSeeCarListOperation != null) {
                singleViewHolder.setOnSeeCarListOperation(mOnSeeCarListOperation);
            }
            if (iRadarViewClickListener != null) {
                singleViewHolder.setIRadarViewClickListener(iRadarViewClickListener);
            }
        }

        public RadarSingleViewHolder getSingleViewHolder() {
            return singleViewHolder;
        }

        public void changeCheck(int status) {
            //status 为选中图标的可见性
            if (singleViewHolder != null) {
                // status goes straight to setVisibility, so it must be a View visibility constant.
                singleViewHolder.iv_check.setVisibility(status);
            }
        }

    }

    public class GuessYouLikeTitleHolder extends RecyclerView.ViewHolder{

        public GuessYouLikeTitleHolder(View view) {
            super(view);
        }
    }

    public interface OnToLoginListener {
        void onToLogin();
    }

    public OnToLoginListener mOnToLoginListener;
    public class ToLoginHolder extends RecyclerView.ViewHolder{

        public ToLoginHolder(Context context, View view) {
            super(view);
            TextView textView = view.findViewById(R.id.btn_login);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setting it after the row exists still
                    // works.
                    if(mOnToLoginListener != null){
                        mOnToLoginListener.onToLogin();
                    }
                }
            });
        }
    }

    public OnToCarListListener mOnToCarListListener;
    public ISeeCarListAdapterState iSeeCarListAdapterState;
    public ISeeCarListIndexAct iSeeCarListIndexAct;

    /**
     * Counts the rows whose data type is 0 (car rows) and shows the limit tip once the count
     * reaches the tab's cap: 200 for tab "0", 100 for tabs "1" and "2". For example, tab "1" with
     * 120 car rows shows the 100-car tip, while 99 hides it. Any other tab hides the tip.
     */
    public void updataBottomDisplay() {
        if(tipsText == null){
            return;
        }
        SeeCarListDataSet tempSeeCarListDataSet;
        int counNum = 0;
        // Reads every row's data type, so no element of the list may be null here.
        for (int i = 0; i < mSeeCarListDataSets.size(); i++){
            tempSeeCarListDataSet = mSeeCarListDataSets.get(i);
            if(tempSeeCarListDataSet.getDataType() == 0){
                counNum++;
            }
        }

        tipsText.setVisibility(View.VISIBLE);

        if("0".equals(getTabIndex())){
            //看过的车源
            if(counNum >= 200){
                tipsText.setText("只展示200辆车哦～");
            }else {
                tipsText.setVisibility(View.GONE);
            }
        }else if("1".equals(getTabIndex())) {
            //喜欢的车源
            if(counNum >= 100){
                tipsText.setText("只展示100辆车哦～");
            }else {
                tipsText.setVisibility(View.GONE);
            }

        }else if("2".equals(getTabIndex())){
            if(counNum >= 100){
                tipsText.setText("只展示100辆车哦～");
            }else {
                tipsText.setVisibility(View.GONE);
            }
        }else {
            tipsText.setVisibility(View.GONE);
        }

    }

    public void setiSeeCarListAdapterState(ISeeCarListAdapterState iSeeCarListAdapterState) {
        this.iSeeCarListAdapterState = iSeeCarListAdapterState;
    }
    public void setISeeCarListIndexAct(ISeeCarListIndexAct iSeeCarListIndexAct) {
        this.iSeeCarListIndexAct = iSeeCarListIndexAct;
    }

    public void setOnToLoginListener(OnToLoginListener onToLoginListener) {
        this.mOnToLoginListener = onToLoginListener;
    }

    public void setOnToCarListListener(OnToCarListListener onToCarListListener) {
        mOnToCarListListener = onToCarListListener;
    }

    public class BottomHolder extends RecyclerView.ViewHolder{


        public BottomHolder(final View view) {
            super(view);
            // Overwrites the adapter's tip and spacer fields, so updataBottomDisplay always
            // updates the most recently created bottom row.
            tipsText = view.findViewById(R.id.tv_tips);
            spaceText = view.findViewById(R.id.tv_spece);
            // The spacer is 0 dp tall inside SeeCarListActivity and 55 dp in any other context.
            if(mContext instanceof SeeCarListActivity){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext,0));
                spaceText.setLayoutParams(layoutParams);
            }else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext,55));
                spaceText.setLayoutParams(layoutParams);
            }
            // Runs during construction, so the tab index provider should be set before the bottom
            // row is created. Otherwise the tip stays hidden.
            updataBottomDisplay();
        }
    }

    public class SpaceHolder extends RecyclerView.ViewHolder{


        public SpaceHolder(final View view) {
            super(view);

            // Uses local views rather than the adapter fields, so this row is never touched by
            // updataBottomDisplay. Its tip is always hidden and its spacer always 55 dp.
            TextView tipsTextView = view.findViewById(R.id.tv_tips);
            TextView spaceTextView = view.findViewById(R.id.tv_spece);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext,55));
            spaceTextView.setLayoutParams(layoutParams);
            tipsTextView.setVisibility(View.GONE);

        }
    }

    public class TopHolder extends RecyclerView.ViewHolder{


        public TopHolder(View view) {
            super(view);

        }
    }

    public class GuessLikeEmptyViewHolder extends RecyclerView.ViewHolder{

        public GuessLikeEmptyViewHolder(Context context ,View view) {
            super(view);


            TextView goBtn = view.findViewById(R.id.btn_go);
            goBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(mOnToCarListListener != null){
                        mOnToCarListListener.onToCarList();
                    }

                }
            });
            TextView textView = view.findViewById(R.id.tv_empty);
            // The text is chosen once, when the holder is constructed. A reused holder keeps the
            // wording of the tab that was active at that time.
            if("0".equals(getTabIndex())){
                //看过的车源
                textView.setText("您还没有咨询过车辆，喜欢也是空的哦");
            }else if("1".equals(getTabIndex())) {
                //喜欢的车源
                textView.setText("您还没有车辆加入喜欢");
            }else if("2".equals(getTabIndex())){
                textView.setText("您还没有咨询过车辆呢");
            }
        }
    }

    public interface OnToCarListListener {
        void onToCarList();
    }


    /**
     * 看过的车子被添加、移除的监听
     */
    public interface ISeeCarListAdapterState {

        boolean isSeeCarCompare();

        boolean isSeeCarEdit();

        void deleteSelectAdapterCar(String seeCarId);

        void addSelectAdapterCar(SearchViewListData carData);

        void slideDeleteSelectAdapterCar(SearchViewListData carData);

        void onCompareItemClick(int position, SearchViewListData data,
                                boolean isadd, TextView tv);
    }

    public interface ISeeCarListIndexAct {

        String getIndex();
    }

    /**
     * Writes the static field through an instance method, so it affects every adapter instance and
     * only car holders built afterwards.
     */
    public void setOnSeeCarListOperation(RadarSingleViewHolder.OnSeeCarListOperation onSeeCarListOperation) {
        SeeCarListAdapter.mOnSeeCarListOperation = onSeeCarListOperation;
    }

    public void setIRadarViewClickListener(RadarSingleViewHolder.IRadarViewClickListener iRadarViewClickListener) {
        SeeCarListAdapter.iRadarViewClickListener = iRadarViewClickListener;
    }
}
