/*
 * Feeds a RecyclerView of mixed market rows from a list of SearchViewListPackingData, and each
 * item's getType() value is used directly as its view type. onCreateViewHolder inflates a layout
 * for that type and wraps it in the matching holder. onBindViewHolder then pushes the item's data
 * into that holder, together with state the adapter shares across rows: brand, serie, original,
 * listeners and the wishlist count. Some listeners are handed to a holder once, when it is built,
 * and others on every bind, so setters should run before the first layout if they are to reach
 * every holder. setmPackingList replaces the contents and then runs ssEvent over the new list,
 * while clear empties it and reports a range removal.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.RecommendCardData;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.view.adbridge.XinAdBridgeViewHolder;
import com.selvovel.u2market.viewholder.BubbleViewHolder;
import com.selvovel.u2market.viewholder.EliminateSearchWordItemHolder;
import com.selvovel.u2market.viewholder.HelpSeekCarItemHolder;
import com.selvovel.u2market.viewholder.MarketHelpSeekCarExpandViewHolder;
import com.selvovel.u2market.viewholder.MarketNoMoreCarViewHolder;
import com.selvovel.u2market.viewholder.MyNewCarDirectHireItemListViewHolder;
import com.selvovel.u2market.viewholder.RecommendSeriesViewHolder;
import com.selvovel.u2market.viewholder.SelectViewHolder;
import com.selvovel.u2market.viewholder.SimilarSeriesViewHolder;
import com.selvovel.u2market.viewholder.SingleViewHolder;
import com.selvovel.u2market.viewholder.TitleViewHolder;
import com.selvovel.u2market.viewholder.WishCarIMListViewHolder;
import com.selvovel.u2market.viewholder.WishCarListViewHolder;
import com.selvovel.u2market.viewholder.XinAppraiseEntranceViewHolder;
import com.selvovel.u2market.viewholder.XinEnjoyInfoViewHolder;
import com.selvovel.u2market.viewholder.XinProductInfoViewHolder;

import java.util.ArrayList;

/**
 * Holds one list for the adapter's whole life; it is created empty in the constructor and the
 * methods here only clear and refill it in place.
 */
public class MarketRecommendRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    public Brand brand;
    public Serie serie;
    public String original;//对应来源
    /**
     * Keeps the most recent holder built for type 41 so unRegisterEventBus can reach it; building
     * a second type-41 holder replaces this reference.
     */
    public BubbleViewHolder bubbleViewHolder;
    public ArrayList<SearchViewListPackingData> mPackingList;
    /**
     * Queried on every type-13 bind, and only when it has been set.
     */
    public WishlistCountInterFace wishlistCount;
    /**
     * Handed to setDadarVisible on each type-0 bind, together with the row position and the index
     * of the first type-0 row in the list.
     */
    public boolean mIsDadarVisible;
    public SimilarSeriesViewHolder.OnSimilarItemListener mOnSimilarHolderItemListener;
    public SelectViewHolder.OnTowardSelectListener mOnTowardSelectListener;

    public MarketRecommendSeriesRecycleViewAdapter.RecommendCardClickListener recommendSeriesClickListener;

    public EliminateSearchWordItemHolder.EliminateSearchWordListener mEliminateSearchWordListener;
    /**
     * Static, so one value is shared by every adapter instance; MySingleViewHolder's
     * three-argument constructor reads it when the holder is made, so a later
     * setOnShopClickListener call does not reach holders already built.
     */
    public static AddCarToShopListener addCarToShopListener;
    /**
     * Set when a type-38 holder is created and null until then; a newer type-38 holder replaces
     * the earlier reference.
     */
    public HelpSeekCarListener helpSeekCarListener;
    public RotateAnimation mRotateAnimation;
    /**
     * Passed to every type-0 holder at creation.
     */
    public String curentClassName;

    /**
     * Supplies the help-people text shown on type-13 rows; it is asked again on each bind, so the
     * value can change between binds.
     */
    public interface WishlistCountInterFace {
        public String getWishlistCount();
    }

    /**
     * Read only when a MySimilarSeriesViewHolder is constructed, so call this before type-21 rows
     * are first created.
     */
    public void setOnSimilarHolderItemListener(SimilarSeriesViewHolder.OnSimilarItemListener listener) {
        this.mOnSimilarHolderItemListener = listener;
    }

    /**
     * Writes the static field, which changes the listener for every adapter instance, not only
     * this one.
     */
    public void setOnShopClickListener(AddCarToShopListener listener) {
        addCarToShopListener = listener;
    }

    /**
     * Read only in the MyRecommendSeriesViewHolder constructor, so holders that already exist keep
     * the listener they were given.
     */
    public void setRecommendSeriesClickListener(MarketRecommendSeriesRecycleViewAdapter.RecommendCardClickListener listener) {
        this.recommendSeriesClickListener = listener;
    }

    /**
     * Read again on every type-39 bind, so a new listener reaches visible rows when they next
     * bind.
     */
    public void setEliminateSearchWordClickListener(EliminateSearchWordItemHolder.EliminateSearchWordListener listener) {
        this.mEliminateSearchWordListener = listener;
    }

    public void setWishlistCountInterFace(WishlistCountInterFace wishlistCount) {
        this.wishlistCount = wishlistCount;
    }


    /**
     * Handed to the select holder on every bind of types 49 to 51.
     */
    public void setmOnTowardSelectListener(SelectViewHolder.OnTowardSelectListener listener) {
        this.mOnTowardSelectListener = listener;
    }

    /**
     * Wraps TitleViewHolder for types 29 and 30, which share one layout and differ only in the
     * text set at bind time.
     */
    public static class MyTitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder mTitleViewHolder = null;

        public MyTitleViewHolder(View itemView) {
            super(itemView);
            mTitleViewHolder = new TitleViewHolder(itemView);
        }

        public TitleViewHolder getTitleViewHolder() {

            return mTitleViewHolder;
        }
    }

    public static class MySingleViewHolder extends RecyclerView.ViewHolder {
        public SingleViewHolder singleViewHolder = null;

        /**
         * This constructor does not attach the shop listener; onCreateViewHolder uses the
         * three-argument form.
         */
        public MySingleViewHolder(View rootView, Context context) {
            super(rootView);
            singleViewHolder = new SingleViewHolder(context, rootView);
        }

        public MySingleViewHolder(View rootView, Context context, String curentClassName) {
            super(rootView);
            singleViewHolder = new SingleViewHolder(context, rootView, curentClassName);
            singleViewHolder.setOnShopClickListener(addCarToShopListener);
        }

        public SingleViewHolder getSingleViewHolder() {

            return singleViewHolder;
        }
    }


    public static class SelectHolder extends RecyclerView.ViewHolder {
        public SelectViewHolder mSelectSerieViewHolder;


        public SelectViewHolder getmSelectSerieViewHolder() {
            return mSelectSerieViewHolder;
        }

        /**
         * sourcePage arrives from onCreateViewHolder as viewType minus 49, so it is 0, 1 or 2.
         */
        public SelectHolder(View itemView, Context context, int sourcePage) {
            super(itemView);
            mSelectSerieViewHolder = new SelectViewHolder(context, itemView, sourcePage);
        }
    }


    public static class EliminateSearchWordHolder extends RecyclerView.ViewHolder {

        public EliminateSearchWordItemHolder mEliminateSearchWordItemHolder = null;

        public EliminateSearchWordHolder(View itemView, Context context) {
            super(itemView);
            mEliminateSearchWordItemHolder = new EliminateSearchWordItemHolder(context, itemView);
        }

        public EliminateSearchWordItemHolder getEliminateSearchWordItemHolder() {

            return mEliminateSearchWordItemHolder;
        }
    }


    public static class HelpSeekCarHolder extends RecyclerView.ViewHolder {

        public HelpSeekCarItemHolder mHelpSeekCarItemHolder = null;

        public HelpSeekCarHolder(View itemView, Context context) {
            super(itemView);
            mHelpSeekCarItemHolder = new HelpSeekCarItemHolder(context, itemView);
        }

        public HelpSeekCarItemHolder getHelpSeekCarItemHolder() {

            return mHelpSeekCarItemHolder;
        }
    }

    public static class MyWishCarListViewHolder extends RecyclerView.ViewHolder {

        public WishCarListViewHolder mWishCarListViewHolder = null;

        public MyWishCarListViewHolder(View itemView, Context context) {
            super(itemView);
            mWishCarListViewHolder = new WishCarListViewHolder(context, itemView);
        }

        public WishCarListViewHolder getWishCarListViewHolder() {
            return mWishCarListViewHolder;
        }
    }


    public static class MyWishCarIMListViewHolder extends RecyclerView.ViewHolder {

        public MyWishCarIMListViewHolder(View itemView, Context context) {
            super(itemView);
            new WishCarIMListViewHolder(context, itemView);
        }

    }

    /**
     * Gives the same count as getItemCount.
     */
    public int getCount() {

        return mPackingList == null ? 0 : mPackingList.size();
    }

    public void setmPackingList(ArrayList<SearchViewListPackingData> dataPackingList) {

        // A null or empty input returns at once, so the current rows stay and ssEvent is not run;
        // an empty list therefore cannot be used to clear the adapter, which is what clear is for.
        if (dataPackingList == null || dataPackingList.size() == 0) {

            return;
        } else {
            // Clears and reports, then refills and reports again, so the view first sees an empty
            // list and then the full new one.
            mPackingList.clear();
            notifyDataSetChanged();
            mPackingList.addAll(dataPackingList);
            notifyDataSetChanged();
            // Handler() with no looper binds to the calling thread's Looper, so this method must
            // run on a thread that has one, normally the main thread; the posted runnable reports
            // the change once more after the current message finishes.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
        // Runs only after a non-empty list has been installed.
        ssEvent();

    }

    /**
     * SS事件
     */
    public final void ssEvent() {
        // For each type-32 item, builds a label with one "p#<n>,s#<serieid>;" entry per card,
        // where n counts from 1. For example, two cards with serieid 10 and 20 give
        // "p#1,s#10;p#2,s#20" once the trailing semicolon is removed. A null card or param leaves
        // the id empty, as in "p#1,s#".
        for (SearchViewListPackingData item : mPackingList) {
            if (item != null && item.getType() == 32) { //卡片推荐车系
                ArrayList<RecommendCardData> recommendCardDatas = item.getSearch_recommend_series();
                if (recommendCardDatas != null && recommendCardDatas.size() > 0) {
                    StringBuilder label = new StringBuilder();
                    for (int i = 0; i < recommendCardDatas.size(); i++) {
                        RecommendCardData cardData = recommendCardDatas.get(i);
                        String serieId = "";
                        if (cardData != null && cardData.param != null) {
                            serieId = cardData.param.serieid;
                        }
                        label.append("p#" + (i + 1) + ",s#" + serieId + ";");
                    }
                    // Non-empty whenever the card list is, because every card appends at least
                    // "p#n,s#;".
                    if (label.length() > 0) {
                        label.deleteCharAt(label.length() - 1);
                        // The pid is read only when the context is a BaseActivity; any other
                        // context skips the check.
                        if (mContext instanceof BaseActivity) {
                            String pid = ((BaseActivity) mContext).getPid();
                            if ("u2_2".equals(pid)) {

                            }
                            else if ("u2_3".equals(pid)){

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a new list holding the same elements, so adding to or removing from it leaves the
     * adapter's rows untouched.
     */
    public ArrayList<SearchViewListPackingData> getPackingList() {

        return new ArrayList<>(mPackingList);
    }

    public void clear() {
        if (mPackingList != null) {
            try {
                // The size is taken before clearing, because the removal must report how many
                // rows disappeared.
                final int oldSize = mPackingList.size();
                mPackingList.clear();
                // The removal is reported at once, so rows set right after it are not removed.
                notifyItemRangeRemoved(0, oldSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The list starts empty, so getItemCount is 0 until setmPackingList adds rows. The rotation
     * spins 720 degrees, two full turns, about the view's centre, with linear speed over 1200 ms,
     * and restarts without end.
     */
    public MarketRecommendRecycleViewAdapter(Context context, String curentClassName) {
        mContext = context;
        mPackingList = new ArrayList<>();
        this.curentClassName = curentClassName;
        mRotateAnimation = new RotateAnimation(
                0, +720, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(1200);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setBrandAndSerie(Brand brandItem, Serie serieItem) {
        this.brand = brandItem;
        this.serie = serieItem;
    }

    @Override
    public int getItemCount() {

        return mPackingList == null ? 0 : mPackingList.size();
    }

    /**
     * Uses the position as the id, so an id follows the slot, not the item in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Layout position reflects the last completed layout, which can differ from the adapter
     * position while updates are still pending.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        return holder.getLayoutPosition();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;

        // Any view type not listed below leaves holder null, and null is returned.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(mContext).inflate(2131493575, parent, false);
                holder = new MySingleViewHolder(view, mContext, curentClassName);
                break;

            case 21:
                view = LayoutInflater.from(mContext).inflate(2131493430, parent, false);
                holder = new MySimilarSeriesViewHolder(view, mContext);
                break;

            case 13:
                view = LayoutInflater.from(mContext).inflate(2131493850, parent, false);
                holder = new MyWishCarListViewHolder(view, mContext);
                break;

            case 32:
                view = LayoutInflater.from(mContext).inflate(2131493542, parent, false);
                holder = new MyRecommendSeriesViewHolder(view);
                break;

            case 34:
                view = LayoutInflater.from(mContext).inflate(2131493849, parent, false);
                holder = new MyWishCarIMListViewHolder(view, mContext);
                break;

            // Both types use one layout and one holder; the title text is chosen in
            // onBindViewHolder.
            case 29:
            case 30:
                view = LayoutInflater.from(mContext).inflate(2131493460, parent, false);
                holder = new MyTitleViewHolder(view);
                break;

            case 31:
                view = LayoutInflater.from(mContext).inflate(2131493557, parent, false);
                holder = new MyNewCarDirectHireItemListViewHolder(view, mContext, false);
                break;

            case 39:
                view = LayoutInflater.from(mContext).inflate(2131493360, parent, false);
                holder = new EliminateSearchWordHolder(view, mContext);
                break;

            case 28:
                view = LayoutInflater.from(mContext).inflate(2131493384, parent, false);
                holder = new HelpSeekCarHolder(view, mContext);
                break;

            case 41:
                view = LayoutInflater.from(mContext).inflate(2131493541, parent, false);
                // Stored as well as returned so unRegisterEventBus can reach it later.
                bubbleViewHolder = new BubbleViewHolder(mContext, view);
                holder = bubbleViewHolder;
                break;
            case 49:
            case 50:
            case 51:
                view = LayoutInflater.from(mContext).inflate(2131493443, parent, false);
                // Maps 49 to 0, 50 to 1 and 51 to 2 as the holder's sourcePage.
                holder = new SelectHolder(view, mContext, viewType - 49);
                break;
            // Types 44 and 45 build the same layout and holder class; they differ only in the slot
            // and ad list passed at bind time.
            case 44:
                view = LayoutInflater.from(mContext).inflate(2131493488, parent, false);
                holder = new XinAdBridgeViewHolder(mContext, view);
                break;
            case 45:
                view = LayoutInflater.from(mContext).inflate(2131493488, parent, false);
                holder = new XinAdBridgeViewHolder(mContext, view);
                break;
            case 47:
                view = LayoutInflater.from(mContext).inflate(2131493491, parent, false);
                holder = new XinAppraiseEntranceViewHolder(mContext, view);
                break;
            case 48:
                view = LayoutInflater.from(mContext).inflate(2131493492, parent, false);
                holder = new XinEnjoyInfoViewHolder(mContext, view);
                break;
            case 46:
                view = LayoutInflater.from(mContext).inflate(2131493493, parent, false);
                holder = new XinProductInfoViewHolder(mContext, view);
                break;

            case 38:
                view = LayoutInflater.from(mContext).inflate(2131493480, parent, false);
                holder = new MarketHelpSeekCarExpandViewHolder(mContext, view);
                // This cast works only if MarketHelpSeekCarExpandViewHolder implements
                // HelpSeekCarListener; otherwise it throws ClassCastException when the row is
                // created.
                helpSeekCarListener = (HelpSeekCarListener) holder;
                break;

            case 37:
                view = LayoutInflater.from(mContext).inflate(2131493482, parent, false);
                holder = new MarketNoMoreCarViewHolder(view);
                break;

        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Data is looked up by layout position, while the view type below comes from the position
        // argument.
        int realPosition = getRealPosition(holder);
        SearchViewListPackingData packingData;
        try {
            packingData = mPackingList.get(realPosition);
        } catch (Exception e) {
            e.printStackTrace();
            packingData = new SearchViewListPackingData();
        }
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                ((MySingleViewHolder) holder).getSingleViewHolder().setOriginal(original);
                ((MySingleViewHolder) holder).getSingleViewHolder().setData(packingData.getItem(), position);
                // index of the first plain car item
                int curPosition = 0;
                // For example, row types [30, 0, 0] give curPosition 1. If no type-0 row were
                // found, it would stay at 0.
                for (int i = 0; i < mPackingList.size(); i++) {
                    if (mPackingList.get(i).getType() == 0) {
                        curPosition = i;
                        break;
                    }
                }
                ((MySingleViewHolder) holder).getSingleViewHolder().setDadarVisible(mIsDadarVisible, position, curPosition);
                break;

            case 21:
                ((MySimilarSeriesViewHolder) holder).getSimilarSeriesViewHolder().setOriginal(original);
                ((MySimilarSeriesViewHolder) holder).getSimilarSeriesViewHolder().setSearchSimilarSeriesData(packingData.getSimilarSeries());
                break;

            case 13:
                ((MyWishCarListViewHolder) holder).getWishCarListViewHolder().setBrandAndSerie(brand, serie);
                // Without the interface, the help-people text is not set on this bind and keeps
                // whatever the holder already shows.
                if (wishlistCount != null) {
                    ((MyWishCarListViewHolder) holder).getWishCarListViewHolder().setHelpPeople(wishlistCount.getWishlistCount());
                }
                break;

            case 32:
                ((MyRecommendSeriesViewHolder) holder).getRecommendSeriesViewHolder().setData(packingData.getSearch_recommend_series());
                break;

            case 31:
                ((MyNewCarDirectHireItemListViewHolder) holder).getNewCarDirectHireItemListViewHolder().setNewCarDirectHireBean(packingData.getItem(), position);
                break;

            case 29:
                ((MyTitleViewHolder) holder).getTitleViewHolder().setData("以下为本地热销车辆");
                break;
            case 30:
                ((MyTitleViewHolder) holder).getTitleViewHolder().setData("以下为您推荐相关车辆");
                break;

            case 39:
                ((EliminateSearchWordHolder) holder).getEliminateSearchWordItemHolder().setEliminateSearchWordListener(mEliminateSearchWordListener);
                ((EliminateSearchWordHolder) holder).getEliminateSearchWordItemHolder().setData(packingData.getSearchwordforempty());
                break;
            case 28:
                ((HelpSeekCarHolder) holder).getHelpSeekCarItemHolder().setData(brand, serie);
                ((HelpSeekCarHolder) holder).getHelpSeekCarItemHolder().setHelpSeekCarVisibility(View.VISIBLE);
                // The help card is hidden whenever any row has type 38. For example, rows [28, 38]
                // bind row 28 as GONE, while rows [28, 0] keep it VISIBLE.
                if (mPackingList != null) {
                    for (SearchViewListPackingData item : mPackingList) {
                        if (item != null && 38 == item.getType()) {
                            ((HelpSeekCarHolder) holder).getHelpSeekCarItemHolder().setHelpSeekCarVisibility(View.GONE);
                            break;
                        }
                    }
                }
                break;


            case 34:
                break;

            case 49:
            case 50:
            case 51:
                ((SelectHolder) holder).getmSelectSerieViewHolder().setOnTowardSelectListener(mOnTowardSelectListener);
                ((SelectHolder) holder).getmSelectSerieViewHolder().setSelectResult(packingData.getTotal_num() + "", packingData.getCate_num() + "");
                break;

            // Type 44 binds slot 1 with the AbNativeAdList13 list, and type 45 binds slot 2 with
            // the AbNativeAdList23 list.
            case 44:
                ((XinAdBridgeViewHolder) holder).setData(1, packingData.getAbNativeAdList13());
                break;
            case 45:
                ((XinAdBridgeViewHolder) holder).setData(2, packingData.getAbNativeAdList23());
                break;
            case 47:
                ((XinAppraiseEntranceViewHolder) holder).setData();
                break;
            case 48:
                ((XinEnjoyInfoViewHolder) holder).setData();
                break;
            case 46:
                ((XinProductInfoViewHolder) holder).setData();
                break;


        }

    }

    /**
     * Only the most recently built type-41 holder is unregistered; nothing happens if no such row
     * was ever created.
     */
    public void unRegisterEventBus() {
        if (bubbleViewHolder != null) {
            bubbleViewHolder.unRegister();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's type unchanged, so every type in the list needs a matching case in
        // onCreateViewHolder and onBindViewHolder.
        return mPackingList.get(position).getType();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only type-0 holders cancel their pending target when recycled; other holder types do
        // nothing here.
        if (holder instanceof MarketRecommendRecycleViewAdapter.MySingleViewHolder) {
            ((MarketRecommendRecycleViewAdapter.MySingleViewHolder) holder).singleViewHolder.cancelTarget();
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Returns early when the view has no layout params, since there is nothing to adjust.
        if (lp == null) {
            return;
        }
        // Under a staggered grid, the row at layout position 0 is stretched across all spans;
        // other rows are not changed here.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == 0) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Implemented by the type-38 holder and reached through helpSeekCarListener once that row
     * exists.
     */
    public interface HelpSeekCarListener {
        void helpSeekCarChangeBrand(Brand brand, Serie serie);
    }

    /**
     * Given to type-0 holders through the static addCarToShopListener when they are created.
     */
    public interface AddCarToShopListener {

        public void addCarToshop(Context context, String brandId);

        public void removeFromShop();

        public void updateShopLocation();
    }

    /**
     * An inner class, so its constructor reads the adapter's current mOnSimilarHolderItemListener
     * once, at creation.
     */
    public class MySimilarSeriesViewHolder extends RecyclerView.ViewHolder {
        public SimilarSeriesViewHolder mSimilarSeriesViewHolder;

        public SimilarSeriesViewHolder getSimilarSeriesViewHolder() {
            return mSimilarSeriesViewHolder;
        }

        public MySimilarSeriesViewHolder(View rootView, Context context) {
            super(rootView);
            mSimilarSeriesViewHolder = new SimilarSeriesViewHolder(context, rootView);
            mSimilarSeriesViewHolder.setOnSimilarItemListener(mOnSimilarHolderItemListener);
        }
    }

    /**
     * An inner class that takes mContext and recommendSeriesClickListener from the adapter when it
     * is built.
     */
    public class MyRecommendSeriesViewHolder extends RecyclerView.ViewHolder {
        public RecommendSeriesViewHolder recommendSeriesViewHolder;

        public MyRecommendSeriesViewHolder(View rootView) {
            super(rootView);

            recommendSeriesViewHolder = new RecommendSeriesViewHolder(mContext, rootView);
            recommendSeriesViewHolder.setRecommendSeriesClickListener(recommendSeriesClickListener);
        }

        public RecommendSeriesViewHolder getRecommendSeriesViewHolder() {
            return recommendSeriesViewHolder;
        }
    }
}
