/*
 * Adapts a flat list of inspection-report rows to a RecyclerView and drives playback of the
 * report's single inspection video. Each row's type field is used directly as its view type, and
 * onCreateViewHolder maps it to a holder class. Type-13 rows are group titles: collapsing one
 * moves the rows after it into mChildItemMap, and expanding puts them back. setData keeps a
 * snapshot of the full list in mOriginalList, taken before any collapsing, so previous/next video
 * lookups still work while rows are hidden. mLaseVideoPlayId marks the clicked sub-item and is the
 * anchor that switchVideo steps backward or forward from.
 */
package com.selvovel.details.checkreport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseRecyclerAdapter;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.details.R;
import com.selvovel.details.checkreport.viewholder.CheckReportInstrctionViewHolder;
import com.selvovel.details.checkreport.viewholder.CheckReportItemViewHolder;
import com.selvovel.details.checkreport.viewholder.CheckReportSecondItemViewHolder;
import com.selvovel.details.checkreport.viewholder.CheckReportTipViewHolder;
import com.selvovel.details.checkreport.viewholder.CheckReportTitleViewHolder;
import com.selvovel.details.checkreport.viewholder.CheckReportVideoViewHolder;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.CheckVideoBean;
import com.selvovel.u2market.bean.DotBean;
import com.selvovel.u2market.bean.KeyItemDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：检测报告
 */

public class CheckReportAdapter extends BaseRecyclerAdapter<CheckReportDataSet> {

    /**
     * Report bean handed to the tip row when it binds, together with onSupportClickListener.
     */
    public CheckReportBean mCheckReportBean;
    public OnSupportClickListener onSupportClickListener;
    //视频播放数据
    public CheckVideoBean mCheckVideoBean;
    /**
     * Playback-window callback that is attached to the video holder each time it binds.
     */
    public AttachNormalWindow mAttachNormalWindow;
    /**
     * Only one video holder is ever built, and every type-11 row reuses it, so its player state
     * survives rebinding.
     */
    public CheckReportVideoViewHolder mCheckReportVideoViewHolder;
    //视频数据未加载时，加载后是否需要播放
    public boolean mNotPlay = false;
    /**
     * Row whose title-row video click arrived before video data was bound; onBindViewHolder reads
     * its time and type once the video row binds. It is -1 until set.
     */
    public int mPosition = -1;
    /**
     * Car id passed to the title and sub-item holders and put into the analytics strings sent on
     * expand and collapse.
     */
    public String mCarId;
    //是否仅展示预测数据
    public boolean mIsOnlyShowYcData = false;
    //导航栏 对应第几组的GroupId
    public int mDaohanGroupid = -1;
    //已折叠Item的子项Map
    public Map<String, List<CheckReportDataSet>> mChildItemMap = null;
    //上一次播放的视频Id
    public int mLaseVideoPlayId = -1;
    //当前一级Item的视频数
    public int mSubVideoCount = 0;
    //是否播放结束
    public boolean mComplet;
    /**
     * Positions in this snapshot stay fixed while collapsing shrinks mList, so the neighbour
     * lookups below index into it rather than into mList.
     */
    public List<CheckReportDataSet> mOriginalList;
    /**
     * Told about expand and collapse: first argument 1 on expand and 0 on collapse or initial
     * collapse, then the group id, child count and whether this is the navigation group.
     */
    public RefreshDaoHanPositionListener mRefreshDaoHanPositionListener;
    /**
     * Receives every play, replay and switch request this adapter builds; most paths skip the call
     * when it is null.
     */
    public ClickCheckItem mOnCheckItemPlayListener;

    public void setCheckReport(CheckReportBean checkReport) {
        this.mCheckReportBean = checkReport;
    }

    public void setOnSupportClickListener(OnSupportClickListener onSupportClickListener) {
        this.onSupportClickListener = onSupportClickListener;
    }

    /**
     * The value is compared with each row's getIndex() when binding sub-items and used as a
     * position in mOriginalList by switchVideo and setLastVideoId.
     */
    public void setmLaseVideoPlayId(int mLaseVideoPlayId) {
        this.mLaseVideoPlayId = mLaseVideoPlayId;
    }

    /**
     * 设置数据源
     *
     * @param list
     */
    public void setData(List<CheckReportDataSet> list, int subVideoCount, int groupId) {
        // The adapter uses the caller's list object itself, so the collapses below remove rows
        // from the caller's list too.
        this.mList = list;
        this.mDaohanGroupid = groupId;
        // Copies only the fields the neighbour lookups need. The previous snapshot is cleared
        // first, so mOriginalList always matches the latest list.
        mOriginalList.clear();
        // The snapshot copies only index, video index, has-video flag, is-new flag and detail
        // item, which are all the neighbour lookups read.
        for (int i = 0; i < list.size(); i++) {
            CheckReportDataSet mCheckReportDataSet = new CheckReportDataSet();
            mCheckReportDataSet.setIndex(list.get(i).getIndex());
            mCheckReportDataSet.setVideoindex(list.get(i).getVideoindex());
            mCheckReportDataSet.setHavevideo(list.get(i).getHavevideo());
            mCheckReportDataSet.setIs_new(list.get(i).getIs_new());
            mCheckReportDataSet.setKey_detail_item(list.get(i).getKey_detail_item());
            mOriginalList.add(mCheckReportDataSet);
        }
        // Stored count is passed unchanged to every play and switch callback as the video count.
        this.mSubVideoCount = subVideoCount;
        // index is never changed, so every initial collapse reports 0 to the navigation listener,
        // the same value a manual collapse reports.
        int index = 0;
        boolean isclickgroup = false;
        // Because collapsing removes rows from this same list, the loop re-reads list.size() and
        // goes straight on to the next title after the removed children.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == 13) {
                KeyItemDetailBean bean = list.get(i).getKey_detail_item();
                // Once the navigation group's title has been passed, the flag stays true for every
                // later group. Example: with groups A, B(nav) and C, A is collapsed with false and
                // C with true.
                if (mDaohanGroupid == bean.getType()) {
                    isclickgroup = true;
                }
                // In predicted-data-only mode nothing is collapsed and the navigation listener is
                // not called.
                if (!mIsOnlyShowYcData) {
                    if (mDaohanGroupid != bean.getType()) {
                        // Every group except the navigation group starts collapsed, so only the
                        // group chosen in the navigation bar shows its children.
                        deletChildItem(bean);
                        //导航栏刷新Position
                        if (null != mRefreshDaoHanPositionListener) {
                            mRefreshDaoHanPositionListener.onRefrshPosion(index, bean.getGroupid(), bean.getSub_data().size(), isclickgroup);
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置是否仅展示预测数据
     *
     * @param isOnlyShowYcData
     */
    public void setIsOnlyShowYcData(boolean isOnlyShowYcData) {
        this.mIsOnlyShowYcData = isOnlyShowYcData;
    }

    public Context mContext;
    public LayoutInflater mInflater;

    /**
     * Builds the inflater once for all holders and creates the snapshot list and collapse map that
     * setData and the collapse methods need.
     */
    public CheckReportAdapter(Context context, List<CheckReportDataSet> list, RefreshDaoHanPositionListener mRefreshDaoHanListener, String carId) {
        super(context, list);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        if (list == null) {
            list = new ArrayList<>();
        }
        // The snapshot must exist before setData, which clears it and then fills it.
        if (null == mOriginalList) {
            mOriginalList = new ArrayList<>();
        }
        mChildItemMap = new HashMap<>();
        mRefreshDaoHanPositionListener = mRefreshDaoHanListener;
        mCarId = carId;
    }

    public void setCar_typeflaw_id(String car_typeflaw_id) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 16:
                holder = new CheckReportInstrctionViewHolder(mContext, mInflater.inflate(R.layout.u2market_check_report_list_item_instruction_view, parent, false));
                break;
            case 17:
                holder = new CheckReportTipViewHolder(mContext, mInflater.inflate(R.layout.u2market_check_report_list_item_tip_view, parent, false));
                break;
            case 11:
                if (null == mCheckReportVideoViewHolder) {
                    mCheckReportVideoViewHolder = new CheckReportVideoViewHolder(mContext, mInflater.inflate(R.layout.u2market_check_report_list_item_video_view, parent, false));
                }
                holder = mCheckReportVideoViewHolder;
                break;
            case 12:
                holder = new CheckReportTitleViewHolder(mContext, mInflater.inflate(R.layout.u2market_check_report_list_item_title_view, parent, false), mCarId);
                break;
            case 13:
                holder = new CheckReportItemViewHolder(mContext, mInflater.inflate(R.layout.u2market_check_report_list_item_item_view, parent, false));
                break;
            case 14:
                holder = new CheckReportSecondItemViewHolder(mContext, mInflater.inflate(R.layout.u2market_check_report_list_item_second_item_view, parent, false), mCarId);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binding the video row records its video bean. The bean's dots and video list are then
        // used by title clicks and size lookups.
        if (holder instanceof CheckReportVideoViewHolder) {
            CheckReportVideoViewHolder checkReportVideoViewHolder = (CheckReportVideoViewHolder) holder;
            checkReportVideoViewHolder.setAttachNormalWindowCallBack(mAttachNormalWindow);
            mCheckVideoBean = mList.get(position).getKey_video();
            checkReportVideoViewHolder.setData(mContext, mList.get(position).getKey_video());
            // Completes a title-row play request that was deferred because no video bean existed
            // yet, then clears the flag so it runs once.
            if (mNotPlay) {
                if (null != mOnCheckItemPlayListener) {
                    mOnCheckItemPlayListener.onCheckItemVideoPlay(mList.get(mPosition).getKey_detail_item().getTime(), mList.get(mPosition).getKey_detail_item().getType());
                }
                mNotPlay = false;
            }
        } else if (holder instanceof CheckReportTitleViewHolder) {
            CheckReportTitleViewHolder titleViewHolder = (CheckReportTitleViewHolder) holder;
            titleViewHolder.setData(mContext, mList.get(position).getKey_detail_item(), mCarId, mList.get(position).isIs_last_item());
            // A new listener is set on every bind, so the click uses this bind's position.
            titleViewHolder.setVideoClickListener(new CheckReportTitleViewHolder.CheckReportVideoClickListener() {
                @Override
                public void onVideoClick(int index) {
                    if (null != mOnCheckItemPlayListener) {
                        // Asks the host to move to position 0 before playing.
                        mOnCheckItemPlayListener.onRefreshPostion(0);
                    }
                    if (mCheckVideoBean != null) {
                        List<DotBean> dotList = mCheckVideoBean.getDots();
                        // The clicked index picks the dot whose time is sent as the start point,
                        // along with this row's detail type.
                        if (dotList != null) {
                            mOnCheckItemPlayListener.onCheckItemVideoPlay(dotList.get(index).getTime(), mList.get(position).getKey_detail_item().getType());
                        }
                    } else {
                        // With no video bean yet, the request is parked in mNotPlay and mPosition
                        // and is replayed when the video row binds.
                        mNotPlay = true;
                        mPosition = position;
                    }
                }
            });
        } else if (holder instanceof CheckReportItemViewHolder) {
            CheckReportItemViewHolder itemViewHolder = (CheckReportItemViewHolder) holder;
            itemViewHolder.setIsOnlyShowYcData(mIsOnlyShowYcData);
            itemViewHolder.setData(mContext, mList.get(position).getKey_detail_item(), mList.get(position).isIs_last_item());
            itemViewHolder.setTitleClickListener(new CheckReportItemViewHolder.CheckReportTitleClickListener() {
                @Override
                public void onTitleClick(KeyItemDetailBean bean) {
                    boolean isGroupTitle = false;
                    if (mDaohanGroupid == bean.getType()) {
                        isGroupTitle = true;
                    }
                    // expand 0 means the group is showing its children, so a click collapses it.
                    // Any other value means it is collapsed, so a click restores the saved
                    // children.
                    if (bean.getExpand() == 0) {
                        // The listener hears about the change before the rows move; 0 marks a
                        // collapse.
                        mRefreshDaoHanPositionListener.onRefrshPosion(0, bean.getGroupid(), bean.getSub_data().size(), isGroupTitle);
                        deletChildItem(bean);
                        // The analytics string uses operation=2 for collapse and operation=1 for
                        // expand. The cast requires the adapter's context to be a BaseActivity.
                        SSEventUtils.sendGetOnEventUxinUrl("c", "list_examine#carid=" + mCarId + "/button=" + bean.getParentType() + "/rank=" + bean.getItemid() + "/operation=2", ((BaseActivity)mContext).getPid());
                    } else {
                        mRefreshDaoHanPositionListener.onRefrshPosion(1, bean.getGroupid(), bean.getSub_data().size(), isGroupTitle);
                        addChildItem(bean);
                        SSEventUtils.sendGetOnEventUxinUrl("c", "list_examine#carid=" + mCarId + "/button=" + bean.getParentType() + "/rank=" + bean.getItemid() + "/operation=1", ((BaseActivity)mContext).getPid());
                    }
                }
            });
        } else if (holder instanceof CheckReportSecondItemViewHolder) {
            boolean isClickedItem = false;
            //是否为上次播放的视频
            if (mList.get(position).getIndex() == mLaseVideoPlayId) {
                isClickedItem = true;
            }
            CheckReportSecondItemViewHolder secondItemViewHolder = (CheckReportSecondItemViewHolder) holder;
            secondItemViewHolder.setData(mContext, mList.get(position).getKey_detail_item(), position, mList.get(position).getHavevideo(), mList.get(position).getIs_new(), isClickedItem, mList.get(position).isIs_last_item());
            secondItemViewHolder.setVideoClickListener(new CheckReportTitleViewHolder.CheckReportVideoClickListener() {
                @Override
                public void onVideoClick(int index) {
                    // index is the value the holder reports, and it is used as a position in
                    // mList. The played id stores that row's getIndex value.
                    mLaseVideoPlayId = mList.get(index).getIndex();
                    notifyDataSetChanged();
                    if (null != mOnCheckItemPlayListener) {
                        // Rows with no size list do not start playback, though the highlight still
                        // moves.
                        if (mList.get(index).getKey_detail_item().getSize() != null) {
                            String lowsize = "";
                            String highsize = "";
                            mComplet = false;
                            // Low and high sizes are read only when the video has exactly three
                            // entries and the row has exactly three size entries. Entries 0 and 2
                            // are used; otherwise both stay empty.
                            if (mCheckVideoBean != null && mCheckVideoBean.getVideo_list() != null && mCheckVideoBean.getVideo_list().size() == 3 && mList.get(index) != null && mList.get(index).getKey_detail_item() != null && mList.get(index).getKey_detail_item().getSize() != null && mList.get(index).getKey_detail_item().getSize().size() == 3) {
                                lowsize = mList.get(index).getKey_detail_item().getSize().get(0).getSize();
                                highsize = mList.get(index).getKey_detail_item().getSize().get(2).getSize();
                            }
                            // Neighbour names are looked up in the snapshot by the row's own index
                            // value, not its current adapter position, so hidden rows still count.
                            mOnCheckItemPlayListener.onCheckItemVideoPlay(mList.get(index).getKey_detail_item().getTime(), mList.get(index).getKey_detail_item().getEnd_time(), mList.get(index).getVideoindex(), mSubVideoCount, getUpVideoDesc(mList.get(index).getIndex()), getDownVideoDesc(mList.get(index).getIndex()), mList.get(index).getKey_detail_item().getName(), lowsize, highsize, mList.get(index).getKey_detail_item().getType());
                        }
                    }
                }
            });
        } else if (holder instanceof CheckReportInstrctionViewHolder) {
            CheckReportInstrctionViewHolder instructionViewHolder = (CheckReportInstrctionViewHolder) holder;
            instructionViewHolder.setData(mContext, mList.get(position).getInstruction());
        } else if (holder instanceof CheckReportTipViewHolder) {
            CheckReportTipViewHolder tipViewHolder = (CheckReportTipViewHolder) holder;
            tipViewHolder.setData(mContext, mCheckReportBean, onSupportClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type field is the view type, so row types must match the cases in
        // onCreateViewHolder.
        return mList.get(position).getType();
    }

    /**
     * 删除子Item
     *
     * @param bean
     */
    public final void deletChildItem(KeyItemDetailBean bean) {
        if (bean == null) {
            return;
        }
        String key = bean.getKey();
        // A group with null sub_data removes no rows but is still marked collapsed and stored.
        int child_size = 0;
        List<KeyItemDetailBean> subdatalist = bean.getSub_data();
        if (null != subdatalist) {
            child_size = bean.getSub_data().size();
        }
        List<CheckReportDataSet> list = new ArrayList<>();
        int index = 0;
        // Finds the title row by key among type-13 rows. If no key matches, index stays 0.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getType() == 13) {
                String childKey = mList.get(i).getKey_detail_item().getKey();
                if (key.equals(childKey)) {
                    index = i;
                    break;
                }
            }
        }

        // Always removes the row right after the title, so the children must follow it directly.
        // Example: title at 4 with 3 children removes rows 5, 6 and 7 in order, and later rows
        // move up by 3.
        for (int j = 1; j <= child_size; j++) {
            list.add(mList.get(index + 1));
            mList.remove(index + 1);
        }
        //标记为折叠状态
        bean.setExpand(1);
        // Replaces any earlier saved list for this key.
        mChildItemMap.put(key, list);
        notifyDataSetChanged();
    }

    /**
     * 添加子集
     */
    public final void addChildItem(KeyItemDetailBean bean) {
        if (bean == null) {
            return;
        }
        String key = bean.getKey();
        List<CheckReportDataSet> list = mChildItemMap.get(key);
        int index = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getType() == 13) {
                String childKey = mList.get(i).getKey_detail_item().getKey();
                if (key.equals(childKey)) {
                    index = i;
                    break;
                }
            }
        }
        // If nothing was saved for the key, only the expand flag changes. The saved list stays in
        // the map and is replaced on the next collapse.
        if (list != null) {
            for (int j = 1; j <= list.size(); j++) {
                // Example: title at 4 with saved rows [x, y] inserts x at 5 and y at 6.
                mList.add(index + j, list.get(j - 1));
            }
        }
        //标记为展开状态
        bean.setExpand(0);
        notifyDataSetChanged();
    }

    /**
     * 设置播放窗口回调
     */
    public void setAttachNormalWindowCallBack(AttachNormalWindow attachNormalWindow) {
        this.mAttachNormalWindow = attachNormalWindow;
    }

    public void setOnCheckItemPlayListener(ClickCheckItem clickCheckItem) {
        this.mOnCheckItemPlayListener = clickCheckItem;
    }

    /**
     * 检查项点击事件
     */
    public interface ClickCheckItem {
        /**
         * Short form: starts at a point in the whole video for a given detail type, used by
         * title-row dot clicks.
         */
        void onCheckItemVideoPlay(long time, int type);

        /**
         * Long form: plays one sub-item's segment with neighbour names and low and high sizes for
         * the player's previous and next controls.
         */
        void onCheckItemVideoPlay(long starttime, long endtime, int videoId, int videocount, String updesc, String downdesc, String desc, String lowsize, String highsize, int type);

        void onRePlay();

        void onRefreshPostion(int index);

        /**
         * Like the long play form without a type; called only from switchVideo.
         */
        void switchVideo(long starttime, long endtime, int videoIndex, int hasSubVideo, String updesc, String downdesc, String videonaame, String lowsize, String highsize);
    }

    public interface OnSupportClickListener {
        void supportClickListener();
    }

    /**
     * Each neighbour lookup scans the snapshot for the nearest row with is_new 1, has-video 1 and
     * time >= 0. This one looks backward from index-1 and returns size entry 0 under the same
     * three-entry rule used on click, or "" when none qualifies.
     */
    public String getUpVideoLowSize(int index) {
        for (int i = index - 1; i >= 0; i--) {
            if (mOriginalList.get(i).getIs_new() == 1 && mOriginalList.get(i).getHavevideo() == 1 && mOriginalList.get(i).getKey_detail_item().getTime() >= 0) {
                if (mCheckVideoBean != null && mCheckVideoBean.getVideo_list() != null && mCheckVideoBean.getVideo_list().size() == 3 && mOriginalList.get(i).getKey_detail_item() != null && mOriginalList.get(i).getKey_detail_item().getSize() != null && mOriginalList.get(i).getKey_detail_item().getSize().size() == 3) {
                    return mOriginalList.get(i).getKey_detail_item().getSize().get(0).getSize();
                }
            }
        }
        return "";
    }

    /**
     * Same backward search, returning size entry 2.
     */
    public String getUpVideoHighSize(int index) {
        for (int i = index - 1; i >= 0; i--) {
            if (mOriginalList.get(i).getIs_new() == 1 && mOriginalList.get(i).getHavevideo() == 1 && mOriginalList.get(i).getKey_detail_item().getTime() >= 0) {
                if (mCheckVideoBean != null && mCheckVideoBean.getVideo_list() != null && mCheckVideoBean.getVideo_list().size() == 3 && mOriginalList.get(i).getKey_detail_item() != null && mOriginalList.get(i).getKey_detail_item().getSize() != null && mOriginalList.get(i).getKey_detail_item().getSize().size() == 3) {
                    return mOriginalList.get(i).getKey_detail_item().getSize().get(2).getSize();
                }
            }
        }
        return "";
    }

    /**
     * Forward search from index+1, returning size entry 0 or "".
     */
    public String getDownVideoLowSize(int index) {
        for (int i = index + 1; i < mOriginalList.size(); i++) {
            if (mOriginalList.get(i).getIs_new() == 1 && mOriginalList.get(i).getHavevideo() == 1 && mOriginalList.get(i).getKey_detail_item().getTime() >= 0) {
                if (mCheckVideoBean != null && mCheckVideoBean.getVideo_list() != null && mCheckVideoBean.getVideo_list().size() == 3 && mOriginalList.get(i).getKey_detail_item() != null && mOriginalList.get(i).getKey_detail_item().getSize() != null && mOriginalList.get(i).getKey_detail_item().getSize().size() == 3) {
                    return mOriginalList.get(i).getKey_detail_item().getSize().get(0).getSize();
                }
            }
        }
        return "";
    }

    /**
     * Forward search from index+1, returning size entry 2 or "".
     */
    public String getDownVideoHighSize(int index) {
        for (int i = index + 1; i < mOriginalList.size(); i++) {
            if (mOriginalList.get(i).getIs_new() == 1 && mOriginalList.get(i).getHavevideo() == 1 && mOriginalList.get(i).getKey_detail_item().getTime() >= 0) {
                if (mCheckVideoBean != null && mCheckVideoBean.getVideo_list() != null && mCheckVideoBean.getVideo_list().size() == 3 && mOriginalList.get(i).getKey_detail_item() != null && mOriginalList.get(i).getKey_detail_item().getSize() != null && mOriginalList.get(i).getKey_detail_item().getSize().size() == 3) {
                    return mOriginalList.get(i).getKey_detail_item().getSize().get(2).getSize();
                }
            }
        }
        return "";
    }

    /**
     * The name of the nearest earlier playable row, or "" at the start of the report. The player
     * can use this to show or hide a previous control.
     */
    public String getUpVideoDesc(int Videoindex) {
        for (int i = Videoindex - 1; i >= 0; i--) {
            if (mOriginalList.get(i).getIs_new() == 1 && mOriginalList.get(i).getHavevideo() == 1 && mOriginalList.get(i).getKey_detail_item().getTime() >= 0) {
                return mOriginalList.get(i).getKey_detail_item().getName();
            }
        }
        return "";
    }

    /**
     * The name of the nearest later playable row, or "" at the end.
     */
    public String getDownVideoDesc(int Videoindex) {
        for (int i = Videoindex + 1; i < mOriginalList.size(); i++) {
            if (mOriginalList.get(i).getIs_new() == 1 && mOriginalList.get(i).getHavevideo() == 1 && mOriginalList.get(i).getKey_detail_item().getTime() >= 0) {
                return mOriginalList.get(i).getKey_detail_item().getName();
            }
        }
        return "";
    }

    /**
     * Start time of the previous playable row, or 0 if there is none.
     */
    public long getUpVideoStartTime(int Videoindex) {
        for (int i = Videoindex - 1; i >= 0; i--) {
            if (mOriginalList.get(i).getIs_new() == 1 && mOriginalList.get(i).getHavevideo() == 1 && mOriginalList.get(i).getKey_detail_item().getTime() >= 0) {
                return mOriginalList.get(i).getKey_detail_item().getTime();
            }
        }
        return 0;
    }

    /**
     * End time of the previous playable row, or 0.
     */
    public long getUpVideoEndTime(int Videoindex) {
        for (int i = Videoindex - 1; i >= 0; i--) {
            if (mOriginalList.get(i).getIs_new() == 1 && mOriginalList.get(i).getHavevideo() == 1 && mOriginalList.get(i).getKey_detail_item().getTime() >= 0) {
                return mOriginalList.get(i).getKey_detail_item().getEnd_time();
            }
        }
        return 0;
    }

    /**
     * Start time of the next playable row, or 0.
     */
    public long getDownVideoStartTime(int Videoindex) {
        for (int i = Videoindex + 1; i < mOriginalList.size(); i++) {
            if (mOriginalList.get(i).getIs_new() == 1 && mOriginalList.get(i).getHavevideo() == 1 && mOriginalList.get(i).getKey_detail_item().getTime() >= 0) {
                return mOriginalList.get(i).getKey_detail_item().getTime();
            }
        }
        return 0;
    }

    /**
     * End time of the next playable row, or 0.
     */
    public long getDownVideoEndTime(int Videoindex) {
        for (int i = Videoindex + 1; i < mOriginalList.size(); i++) {
            if (mOriginalList.get(i).getIs_new() == 1 && mOriginalList.get(i).getHavevideo() == 1 && mOriginalList.get(i).getKey_detail_item().getTime() >= 0) {
                return mOriginalList.get(i).getKey_detail_item().getEnd_time();
            }
        }
        return 0;
    }

    /**
     * The video index of the next playable row, or 0 if there is none.
     */
    public int getDownVideoId(int Videoindex) {
        for (int i = Videoindex + 1; i < mOriginalList.size(); i++) {
            if (mOriginalList.get(i).getIs_new() == 1 && mOriginalList.get(i).getHavevideo() == 1 && mOriginalList.get(i).getKey_detail_item().getTime() >= 0) {
                return mOriginalList.get(i).getVideoindex();
            }
        }
        return 0;
    }

    /**
     * The video index of the previous playable row, or 0.
     */
    public int getUpVideoId(int Videoindex) {
        for (int i = Videoindex - 1; i >= 0; i--) {
            if (mOriginalList.get(i).getIs_new() == 1 && mOriginalList.get(i).getHavevideo() == 1 && mOriginalList.get(i).getKey_detail_item().getTime() >= 0) {
                return mOriginalList.get(i).getVideoindex();
            }
        }
        return 0;
    }

    /**
     * Moves the played id: 1 means back and 2 means forward to the nearest playable snapshot row.
     * If none qualifies, the id stays unchanged.
     */
    public void setLastVideoId(int index) {
        if (index == 1) {
            for (int i = mLaseVideoPlayId - 1; i >= 0; i--) {
                if (mOriginalList.get(i).getIs_new() == 1 && mOriginalList.get(i).getHavevideo() == 1 && mOriginalList.get(i).getKey_detail_item().getTime() >= 0) {
                    mLaseVideoPlayId = i;
                    break;
                }
            }
        } else if (index == 2) {
            for (int i = mLaseVideoPlayId + 1; i < mOriginalList.size(); i++) {
                if (mOriginalList.get(i).getIs_new() == 1 && mOriginalList.get(i).getHavevideo() == 1 && mOriginalList.get(i).getKey_detail_item().getTime() >= 0) {
                    mLaseVideoPlayId = i;
                    break;
                }
            }
        }
    }

    /**
     * 0 replays the current sub-item, or asks for a full replay when nothing is selected; 1 plays
     * the previous and 2 the next. Neighbour values are computed from the current id before
     * setLastVideoId moves it, so that order must be kept.
     */
    public void switchVideo(int index) {
        if (null == mOnCheckItemPlayListener) {
            return;
        }
        if (0 == index) {
            if (mLaseVideoPlayId != -1) {
                String lowsize = "";
                String highsize = "";
                // Size entries are read only when the current row has exactly three sizes; the
                // video-list check used elsewhere is not applied here.
                if (mOriginalList != null && null != mOriginalList.get(mLaseVideoPlayId) && mOriginalList.get(mLaseVideoPlayId).getKey_detail_item() != null && mOriginalList.get(mLaseVideoPlayId).getKey_detail_item().getSize() != null && mOriginalList.get(mLaseVideoPlayId).getKey_detail_item().getSize().size() == 3) {
                    lowsize = mOriginalList.get(mLaseVideoPlayId).getKey_detail_item().getSize().get(0).getSize();
                    highsize = mOriginalList.get(mLaseVideoPlayId).getKey_detail_item().getSize().get(2).getSize();
                }
                mOnCheckItemPlayListener.switchVideo(mOriginalList.get(mLaseVideoPlayId).getKey_detail_item().getTime(), mOriginalList.get(mLaseVideoPlayId).getKey_detail_item().getEnd_time(), mOriginalList.get(mLaseVideoPlayId).getVideoindex(), mSubVideoCount, getUpVideoDesc(mLaseVideoPlayId), getDownVideoDesc(mLaseVideoPlayId), mOriginalList.get(mLaseVideoPlayId).getKey_detail_item().getName(), lowsize, highsize);
                notifyDataSetChanged();
            } else {
                mOnCheckItemPlayListener.onRePlay();
            }
        } else if (1 == index) {
            // getUpVideoId() gives the snapshot position of the target row, so the neighbour names
            // and the display name are those around the row being switched to. Example: played id
            // 7 with the nearest earlier playable row at 5 reads the name at 5 and the names on
            // either side of 5.
            mOnCheckItemPlayListener.switchVideo(getUpVideoStartTime(mLaseVideoPlayId), getUpVideoEndTime(mLaseVideoPlayId), getUpVideoId(mLaseVideoPlayId), mSubVideoCount, getUpVideoDesc(getUpVideoId()), getDownVideoDesc(getUpVideoId()), mOriginalList.get(getUpVideoId()).getKey_detail_item().getName(), getUpVideoLowSize(mLaseVideoPlayId), getUpVideoHighSize(mLaseVideoPlayId));
            // Runs after the callback, so the callback still saw values computed from the old id.
            setLastVideoId(index);
            notifyDataSetChanged();
        } else if (2 == index) {
            // Mirror of the previous-video case using the next playable row.
            mOnCheckItemPlayListener.switchVideo(getDownVideoStartTime(mLaseVideoPlayId), getDownVideoEndTime(mLaseVideoPlayId), getDownVideoId(mLaseVideoPlayId), mSubVideoCount, getUpVideoDesc(getDownVideoId()), getDownVideoDesc(getDownVideoId()), mOriginalList.get(getDownVideoId()).getKey_detail_item().getName(), getDownVideoLowSize(mLaseVideoPlayId), getDownVideoHighSize(mLaseVideoPlayId));
            setLastVideoId(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Snapshot position of the previous playable row before the played id, or 0 when none exists.
     */
    public int getUpVideoId() {
        for (int i = mLaseVideoPlayId - 1; i >= 0; i--) {
            if (mOriginalList.get(i).getIs_new() == 1 && mOriginalList.get(i).getHavevideo() == 1 && mOriginalList.get(i).getKey_detail_item().getTime() >= 0) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Snapshot position of the next playable row after the played id, or 0 when none exists.
     */
    public int getDownVideoId() {
        for (int i = mLaseVideoPlayId + 1; i < mOriginalList.size(); i++) {
            if (mOriginalList.get(i).getIs_new() == 1 && mOriginalList.get(i).getHavevideo() == 1 && mOriginalList.get(i).getKey_detail_item().getTime() >= 0) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Only index 2 clears the played id, which removes the highlight; every call refreshes all
     * rows.
     */
    public void clearPlayState(int index) {
        if (index == 1) {
        } else if (index == 2) {
            mLaseVideoPlayId = -1;
        }
        notifyDataSetChanged();
    }
}
