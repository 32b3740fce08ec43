/*
 * Feeds a RecyclerView with the sections of a car details page, one DetailsPageDataSet per row.
 * getItemViewType returns each row's getType() code, and onCreateViewHolder turns that code into a
 * matching view holder built from an inflated layout. onBindViewHolder then chooses the bind call
 * by the holder's class and hands it the parts of the row it needs. Click listeners and callbacks
 * are kept in public fields set through setters, and most are passed into holders only when a
 * holder is created, so they should be set before the list is first laid out. setData replaces
 * every row, while updateTopPic changes only the first row's picture page and redraws that row.
 */
package com.selvovel.details.cardetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.selvovel.details.bean.DetailsPageDataSet;
import com.selvovel.details.cardetails.viewholder.ConfigurationHighlightViewHolder;
import com.selvovel.details.cardetails.viewholder.DetailQaViewHolder;
import com.selvovel.details.cardetails.viewholder.DetailUxinServiceViewHolder;
import com.selvovel.details.cardetails.viewholder.MaintenanceReportFlawViewHolder;
import com.selvovel.details.cardetails.viewholder.MaintenanceReportViewHolder;
import com.selvovel.details.cardetails.viewholder.PurchaseServiceViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleArchiveViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleCarPicViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleDetailGuaranteeViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleDetailPriceViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleDetailSalePolicy;
import com.selvovel.details.cardetails.viewholder.VehicleDetailSourceAdvantageViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleDetailVipShowViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleHistoryViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleOnlineShoppingViewHolder;
import com.selvovel.details.cardetails.viewholder.VehiclePicViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleRecommendTitleHolder;
import com.selvovel.details.cardetails.viewholder.VehicleRecommendViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleTopPicViewHolder;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.viewholder.VehicleDetailSimilarRecommendViewHolder;
import com.selvovel.u2market.viewholder.VehicleRecommendDoubleColumnItemHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 汽车详情  recyclerview  Adapter
 */

public class VehicleDetailsAdapter extends RecyclerView.Adapter{
    /**
     * Context from the constructor; used to build mInflater and passed to many holders' setData
     * calls.
     */
    public Context mContext;
    /**
     * Built once from mContext in the constructor and reused for every inflate in
     * onCreateViewHolder.
     */
    public LayoutInflater mInflater;//填充器
    /**
     * Rows in display order, so RecyclerView position i is element i here. It is created empty in
     * the constructor and refilled by setData. getDataList also exposes it, and direct edits show
     * only after a notify call.
     */
    public List<DetailsPageDataSet> mDataList;//data

    /**
     * Image view from the constructor that is only handed on to each new VehicleTopPicViewHolder.
     */
    public ImageView mImageView;

    /**
     * Shared click listener passed into most holders when they are created; changing it later does
     * not reach holders that already exist.
     */
    public View.OnClickListener mAllHoldViewClickListener;
    public VehicleArchiveViewHolder.VehicleArchiveAreaClickInterface mVehicleArchiveAreaClickListener; //车辆档案
    public MaintenanceReportFlawViewHolder.OnFlawClickListener mOnFlawClickListener; //查看瑕疵
    /**
     * Unlike most listeners here, this one is read at click time through a wrapper built in
     * onCreateViewHolder, so it may be set or replaced after holders exist.
     */
    public MaintenanceReportFlawViewHolder.onClickToReportListener mToReportListener; //维保记录跳转报告
    public PurchaseServiceViewHolder.PurchaseServiceCallback mPurchaseServiceCallback;//购车服务
    /**
     * The price callbacks are handed to holders in onCreateViewHolder. mSupportCallback goes to
     * both the top picture holder (type 0) and the price holder (type 1), and mFinancialCallback
     * goes only to the top picture holder.
     */
    public VehicleDetailPriceViewHolder.SupportCallback mSupportCallback;//裸车价获取补贴
    public VehicleDetailPriceViewHolder.QualityRatingCallback mQualityRatingCallback; //车况分级
    public VehicleDetailPriceViewHolder.SubsidyCallback mSubsidyCallback; //购买补贴
    public VehicleDetailPriceViewHolder.FinancialCallback mFinancialCallback;
    public VehicleDetailPriceViewHolder.DetailImCallback mDetailImCallback;
    public VehicleRecommendViewHolder.VehicleRecommendClickListener mVehicleRecommendClickListener; //推荐车源底部栏点击
    /**
     * Read in onBindViewHolder for type 17 rows, so a new value takes effect on the next bind.
     */
    public VehicleDetailSimilarRecommendViewHolder.OnRecommendItemClickListener mRecommendItemClickListener;//相似车源推荐车源点击
    /**
     * Given to the top picture holder through setVrAnimation at creation only.
     */
    public VehicleTopPicViewHolder.VrAnimationOnclik mVrAnimationOnClick;//VR动画点击事件

    /**
     * Passed to the bottom recommend holder on each bind, and pushed to the most recently bound
     * one by setPraiseType.
     */
    public int mPraiseType;

    /**
     * Stores the arguments and starts with an empty list, so no rows show until setData is called.
     */
    public VehicleDetailsAdapter(Context mContext, ImageView mImageView) {
        this.mContext = mContext;
        this.mImageView = mImageView;
        mInflater = LayoutInflater.from(mContext);
        mDataList = new ArrayList<>();

        new HashMap<>();
    }

    /**
     * Read on each bind of the top picture holder; after setIsVR the new value shows only once
     * that row is bound again.
     */
    public boolean mIsVR = false;



    /**
     * Stores the type for later binds and also updates the recommend holder bound most recently,
     * if one exists, so a bottom bar already on screen changes without waiting for a rebind.
     */
    public void setPraiseType(int type) {
        mPraiseType = type;
        if (recommendViewHolder != null)
            recommendViewHolder.setmPraiseType(mPraiseType);
    }

    /**
     * Must be set before holders are created, because the listener is passed into their
     * constructors.
     */
    public void setAllHoldViewClickListener(View.OnClickListener allHoldViewClickListener) {
        mAllHoldViewClickListener = allHoldViewClickListener;
    }

    public void setVehicleArchiveAreaClickInterface(VehicleArchiveViewHolder.VehicleArchiveAreaClickInterface vehicleArchiveAreaClickListener) {
        mVehicleArchiveAreaClickListener = vehicleArchiveAreaClickListener;
    }

    public void setFlawPicClickListener(MaintenanceReportFlawViewHolder.OnFlawClickListener listener) {
        mOnFlawClickListener = listener;
    }

    public void setPurchaseServiceCallback(PurchaseServiceViewHolder.PurchaseServiceCallback purchaseServiceCallback) {
        mPurchaseServiceCallback = purchaseServiceCallback;
    }

    public void setSupprotCallback(VehicleDetailPriceViewHolder.SupportCallback supprotCallback) {
        mSupportCallback = supprotCallback;
    }

    public void setQualityRatingCallback(VehicleDetailPriceViewHolder.QualityRatingCallback mQualityRatingCallback) {
        this.mQualityRatingCallback = mQualityRatingCallback;
    }

    public void setSubsidyCallback(VehicleDetailPriceViewHolder.SubsidyCallback mSubsidyCallback) {
        this.mSubsidyCallback = mSubsidyCallback;
    }
    public void setFinancialCallback(VehicleDetailPriceViewHolder.FinancialCallback mFinancialCallBack) {
        this.mFinancialCallback = mFinancialCallBack;
    }
    public void setDetailImCallback(VehicleDetailPriceViewHolder.DetailImCallback mIMCallback) {
        this.mDetailImCallback = mIMCallback;
    }
    /**
     * Handed to VehicleRecommendViewHolder when a type 38 row's holder is created.
     */
    public void setVehicleRecommendClickListener(VehicleRecommendViewHolder.VehicleRecommendClickListener listener) {
        mVehicleRecommendClickListener = listener;
    }


    /**
     * Maps a view type code, which is the row's getType(), to a holder class. Each case inflates
     * its own layout resource into viewGroup without attaching it, as RecyclerView expects. Codes
     * with no case fall through to default.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        switch (i) {
            case 0:
                // The top picture holder receives the support and financial callbacks and, next,
                // the VR click listener. Because that listener is set only here, setVRAnm has to
                // run before this row's holder is created.
                VehicleTopPicViewHolder vehicleTopPicViewHolder= new VehicleTopPicViewHolder(mInflater.inflate(2131493235, viewGroup, false), mAllHoldViewClickListener,mImageView,mSupportCallback,mFinancialCallback);
                vehicleTopPicViewHolder.setVrAnimation(mVrAnimationOnClick);
                holder = vehicleTopPicViewHolder;
                break;
            case 1:
                holder = new VehicleDetailPriceViewHolder(mInflater.inflate(2131493176, viewGroup,false),mAllHoldViewClickListener,mSupportCallback,mQualityRatingCallback,mSubsidyCallback,mDetailImCallback);
                break;
            case 4:
                holder = new VehicleArchiveViewHolder(mInflater.inflate(2131493143, viewGroup, false),mAllHoldViewClickListener,mVehicleArchiveAreaClickListener);
                break;
            case 5:
                holder = new ConfigurationHighlightViewHolder(mInflater.inflate(2131493164, viewGroup, false),mAllHoldViewClickListener);
                break;
            case 7:
                holder = new MaintenanceReportViewHolder(mInflater.inflate(2131493200,viewGroup,false),mAllHoldViewClickListener);
                break;
            case 20:
                // The flaw holder's report click goes through an anonymous listener that looks up
                // mToReportListener when clicked, so setOnGoToReportClickListener can run before
                // or after this holder is built.
                holder = new MaintenanceReportFlawViewHolder(mInflater.inflate(2131493154, viewGroup, false), mAllHoldViewClickListener, mOnFlawClickListener);
                ((MaintenanceReportFlawViewHolder) holder).setOnClickToReportClickListener(new MaintenanceReportFlawViewHolder.onClickToReportListener() {
                    @Override
                    public void onGoReport(int pos) {
                        // Null until setOnGoToReportClickListener runs; clicks before that are
                        // ignored.
                        if(mToReportListener!=null){
                            mToReportListener.onGoReport(pos);
                        }
                    }
                });
                break;
            case 27:
                holder = new DetailQaViewHolder(mInflater.inflate(2131493215, viewGroup, false));
                break;
            case 31:
                holder = new PurchaseServiceViewHolder(mInflater.inflate(2131493212,null),mContext);
                break;
            case 16:
                holder = new VehicleRecommendTitleHolder(mInflater.inflate(2131493225, viewGroup, false));
                break;
            case 17:
                holder = new VehicleRecommendDoubleColumnItemHolder(mInflater.inflate(2131493231, viewGroup, false));
                break;
            case 19: //车辆历史
                holder = new VehicleHistoryViewHolder(mInflater.inflate(2131493246,viewGroup,false),mAllHoldViewClickListener);
                break;
            // Types 19 and 21 build the same holder with the same layout, and they are bound the
            // same way, because onBindViewHolder goes by holder class.
            case 21: //车辆历史
                holder = new VehicleHistoryViewHolder(mInflater.inflate(2131493246,viewGroup,false),mAllHoldViewClickListener);
                break;
            case 28:
                holder = new VehicleDetailSalePolicy(mInflater.inflate(2131493175,viewGroup,false));
                break;
            case 32:
                holder = new VehicleDetailGuaranteeViewHolder(mInflater.inflate(2131493174,viewGroup,false));
                break;
            case 33:
                holder = new VehicleDetailSourceAdvantageViewHolder(mInflater.inflate(2131493248, viewGroup, false), mAllHoldViewClickListener);
                break;
            case 34:
                holder = new VehicleOnlineShoppingViewHolder(mInflater.inflate(2131493204, viewGroup, false), mAllHoldViewClickListener);
                break;
            // Types 36 and 37 share DetailUxinServiceViewHolder and one layout. onBindViewHolder
            // tells them apart with getItemViewType to choose which service data to show.
            case 36:
                holder = new DetailUxinServiceViewHolder(mInflater.inflate(2131493241, viewGroup, false));
                break;
            case 37: //用车服务
                holder = new DetailUxinServiceViewHolder(mInflater.inflate(2131493241, viewGroup, false));
                break;
            case 38://推荐栏底部点击跳回相似车源
                holder = new VehicleRecommendViewHolder(mContext,mInflater.inflate(2131493145,viewGroup,false),mVehicleRecommendClickListener);
                break;
            case 35:     // VIP展示
                holder = new VehicleDetailVipShowViewHolder(mInflater.inflate(2131493254,viewGroup,false));
                break;

            default:
                // Any code not listed above, for example a row whose getType() is 2, gets a holder
                // around an empty View. No instanceof branch in onBindViewHolder matches it, so it
                // binds nothing and shows no content.
                holder = new RecyclerView.ViewHolder(new View(mContext)) {
                };
                break;
        }
        return holder;
    }

    /**
     * Set on each bind of a VehicleTopPicViewHolder, so it refers to the one bound most recently;
     * null until the first such bind.
     */
    public VehicleTopPicViewHolder topPicViewHolder;
    /**
     * Set on each bind of a VehicleRecommendViewHolder and used by setPraiseType; null until then.
     */
    public VehicleRecommendViewHolder recommendViewHolder;


    /**
     * Dispatches by the holder's runtime class rather than by view type. It reads the row at
     * position from mDataList and passes each holder only the fields it needs.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof VehicleTopPicViewHolder) {

            topPicViewHolder = ((VehicleTopPicViewHolder) viewHolder);

            // The VR flag, the check report and the picture beans are set first. setData then
            // receives the row itself plus its title, its car image and its stored pager position.
            topPicViewHolder.setmIs_vr(mIsVR);

            // When the row has no check report, the setter is skipped rather than called with
            // null.
            if (mDataList.get(position).getCheckReportBean() != null)
                topPicViewHolder.setCheckReportBean(mDataList.get(position).getCheckReportBean());
            topPicViewHolder.setDetailModulePicBean(mDataList.get(position).getDetailModulePicBeans());
            // The last argument is the page index that updateTopPic stores in this row.
            topPicViewHolder.setData(mContext, mDataList.get(position), mDataList.get(position).getTitle(), mDataList.get(position).getCarImage(), null, mDataList.get(position).getTopPicPagePosition());

        } else if (viewHolder instanceof VehicleDetailPriceViewHolder) {
            ((VehicleDetailPriceViewHolder) viewHolder).setData(mContext,mDataList.get(position).getDetailCarViewBean(),mDataList.get(position).getServerTime());
        } else if (viewHolder instanceof VehicleRecommendViewHolder) {//底部推荐栏位
            // Kept so setPraiseType can update this holder later; the praise type is also passed
            // on every bind.
            recommendViewHolder = (VehicleRecommendViewHolder) viewHolder;

            ((VehicleRecommendViewHolder) viewHolder).setData(mContext,mDataList.get(position).getDetailCarViewBean(),mPraiseType);

        } else if (viewHolder instanceof VehicleArchiveViewHolder) {
            ((VehicleArchiveViewHolder) viewHolder).setData(mContext, mDataList.get(position).getDetailCarViewBean());
        } else if (viewHolder instanceof ConfigurationHighlightViewHolder) {
            ((ConfigurationHighlightViewHolder) viewHolder).setCustomConfigs(mContext, mDataList.get(position).getDetailCarViewBean());
        } else if (viewHolder instanceof PurchaseServiceViewHolder) { //购买服务
            ((PurchaseServiceViewHolder) viewHolder).setData(mDataList.get(position).getDetailCarViewBean().getBuycar_service_c1015(),mDataList.get(position).getDetailCarViewBean().getStatus(),mPurchaseServiceCallback);
        } else if (viewHolder instanceof DetailQaViewHolder) { //购车问答
            ((DetailQaViewHolder) viewHolder).setQaData(mContext, mDataList.get(position).getDetailQa(),mDataList.get(position).getDetailCarViewBean()) ;
        } else if (viewHolder instanceof MaintenanceReportViewHolder) {
            ((MaintenanceReportViewHolder) viewHolder).setDetailPicList(mDataList.get(position).getDetailModulePicBeans());
            ((MaintenanceReportViewHolder) viewHolder).setDetailCarDetailView(mDataList.get(position).getDetailCarViewBean());
            ((MaintenanceReportViewHolder) viewHolder).setData(mContext,mDataList.get(position).getCheckReportBean(),mDataList.get(position).getCarId());
        } else if (viewHolder instanceof MaintenanceReportFlawViewHolder) {//维保报告配图
            ((MaintenanceReportFlawViewHolder) viewHolder).setModulePicList(mDataList.get(position).getDetailModulePicBeans());
            // The check report may be null. In that case this setter is skipped, and below
            // showDefaultIcon is used instead of setData.
            if (mDataList.get(position).getCheckReportBean() != null)
                ((MaintenanceReportFlawViewHolder) viewHolder).setCheckReportData(mDataList.get(position).getCheckReportBean());
            ((MaintenanceReportFlawViewHolder) viewHolder).setDetailCarDetailView(mDataList.get(position).getDetailCarViewBean());
            CheckReportBean checkReportBean = mDataList.get(position).getCheckReportBean();
            // With a report, setData gets its key flaws, the car id and the report description in
            // detail page mode. Without a report, only showDefaultIcon is called.
            if (checkReportBean != null) {
                ((MaintenanceReportFlawViewHolder) viewHolder).setData(mContext, checkReportBean  == null? null : checkReportBean.getKey_flaws(), mDataList.get(position).getCarId(), checkReportBean  == null ? "" : checkReportBean.getReport_desc(), MaintenanceReportFlawViewHolder.FlawPageEnum.VIEWHOLDER_TYPE_DETAIL,"");
            }else {
                ((MaintenanceReportFlawViewHolder) viewHolder).showDefaultIcon();
            }
        } else if (viewHolder instanceof VehicleHistoryViewHolder) {
            ((VehicleHistoryViewHolder) viewHolder).setData(mContext, mDataList.get(position));
        } else if (viewHolder instanceof VehicleRecommendTitleHolder) {
            ((VehicleRecommendTitleHolder) viewHolder).setData(mDataList.get(position).getDetailCarViewBean());
        } else if (viewHolder instanceof VehicleRecommendDoubleColumnItemHolder) {
            ((VehicleRecommendDoubleColumnItemHolder) viewHolder).setData(mContext, mDataList.get(position).getSameItem(),mDataList.get(position).getDetailCarViewBean(),mRecommendItemClickListener);
        } else if (viewHolder instanceof VehicleDetailSalePolicy) {
            ((VehicleDetailSalePolicy) viewHolder).setData(mDataList.get(position).getDetailCarViewBean().getStatus());
        } else if (viewHolder instanceof VehicleDetailGuaranteeViewHolder) {
            ((VehicleDetailGuaranteeViewHolder) viewHolder).setData(mContext,mDataList.get(position).getmDetailProtectService(),mDataList.get(position).getDetailCarViewBean().getCarid());
        } else if (viewHolder instanceof VehicleDetailVipShowViewHolder) {
            ((VehicleDetailVipShowViewHolder) viewHolder).setData(mContext,mDataList.get(position).getDetailVipShowData(),mDataList.get(position).getDetailCarViewBean().getCarid());
        } else if (viewHolder instanceof VehicleDetailSourceAdvantageViewHolder) {
            ((VehicleDetailSourceAdvantageViewHolder) viewHolder).setData(mContext, mDataList.get(position).getmDetailAdvantage(),mDataList.get(position).getDetailCarViewBean());
        } else if (viewHolder instanceof VehicleOnlineShoppingViewHolder) {
            ((VehicleOnlineShoppingViewHolder) viewHolder).setData(mContext, mDataList.get(position).getmDetailOnlineShopping(), mDataList.get(position).getDetailCarViewBean());
        } else if (viewHolder instanceof DetailUxinServiceViewHolder) {
            // From the same service config bean, type 36 shows getDetail_service() and type 37
            // shows getDetail_bottom_service_bg(). Any other type reaching this holder binds
            // nothing.
            if (viewHolder.getItemViewType() == 36) {
                ((DetailUxinServiceViewHolder) viewHolder).setData(mContext, mDataList.get(position).getDetailServiceConfigBean().getDetail_service(), mDataList.get(position).getCarId());
            } else if (viewHolder.getItemViewType() == 37) {
                ((DetailUxinServiceViewHolder) viewHolder).setData(mContext, mDataList.get(position).getDetailServiceConfigBean().getDetail_bottom_service_bg(), mDataList.get(position).getCarId());
            }
        }

    }

    @Override
    public int getItemCount() {
        // Row count is the list size; after setData with an empty list the page shows nothing.
        return this.mDataList.size();
    }

    /**
     * Does not notify the adapter; call it before binding, or rebind the top row, for the flag to
     * apply.
     */
    public void setIsVR(boolean isVR) {
        mIsVR = isVR;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Each row's own type code, the same codes onCreateViewHolder switches on. Position must be
     * below getItemCount.
     */
    public int getItemViewType(int position) {
        return mDataList.get(position).getType();
    }


    /**
     * Copies the given rows into the adapter's own list, so later adds or removes on the caller's
     * list do not change what is shown, then redraws every row.
     */
    public void setData(List<DetailsPageDataSet>list){
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it appear only after a notify call.
     */
    public List<DetailsPageDataSet> getDataList() {
        return mDataList;
    }

    /**
     * change value for [position][pagerPosition] and refresh
     * @param pagerPosition
     */
    public void updateTopPic(int pagerPosition) {
        // The top picture row is looked for only at index 0. For example, updateTopPic(3) with a
        // type 0 first row stores 3, and rebinding row 0 passes 3 to the holder's setData. If row
        // 0 has another type, its data is left unchanged but the row is still notified.
        if (mDataList.size() > 0) {
            DetailsPageDataSet datas = mDataList.get(0);
            if (datas.getType() == 0) {
                datas.setTopPicPagePosition(pagerPosition);
            }
            // Notifying only item 0 rebinds that row and leaves the other rows as they are.
            notifyItemChanged(0);
        }


    }

    /**
     * 设置跳转到报告页的监听
     * @param toReportListener
     */
    public void setOnGoToReportClickListener(MaintenanceReportFlawViewHolder.onClickToReportListener toReportListener){
        // Can be set at any time; holders created earlier see it on their next report click.
        this.mToReportListener = toReportListener;
    }

    /**
     * 设置相似车源-车源点击监听
     * @param recommendItemClickListener
     */
    public void setRecommendItemClickDelegate(VehicleDetailSimilarRecommendViewHolder.OnRecommendItemClickListener recommendItemClickListener){
        // Takes effect on the next bind of a type 17 row, not on rows already bound.
        mRecommendItemClickListener = recommendItemClickListener;
    }

    /**
     * 设置VR动画监听
     * @param vrAnimationOnclik
     */
    public void setVRAnm(VehicleTopPicViewHolder.VrAnimationOnclik vrAnimationOnclik){
        // Must be set before the type 0 row's holder is created; holders that already exist keep
        // the listener they were given.
        mVrAnimationOnClick = vrAnimationOnclik;
    }


    public void setAttachNormalWindowCallBack(AttachNormalWindow attachNormalWindow) {
    }

    public void setVehicleCarPicOnClickListener(VehicleCarPicViewHolder.VehicleCarPicOnClick carPicOnClickListener) {
    }

    public void setVehiclePicOnClickListener(VehiclePicViewHolder.VehiclePicOnClickListener onClickListener) {
    }
}
