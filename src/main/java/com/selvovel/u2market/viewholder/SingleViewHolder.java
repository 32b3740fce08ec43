/*
 * Binds one used-car listing (SearchViewListData) to a reused list row. The row is built from text
 * and tag sub-holders, a rounded car picture, an optional finance banner, a shopping-cart toggle,
 * a radar-chart overlay and, on the reservation history screen, compare checkboxes and a delete
 * button. The screen name decides which of these parts are looked up and wired, and initViewHolder
 * reads it, so it has to be set before that method runs. setData runs on each bind and stores the
 * item that later clicks, the radar overlay and the analytics events read. Once the main picture
 * loads, the VR badge appears; playVideo downloads interior frames and plays them at 33 ms each,
 * and a handler that holds the holder weakly calls stopVideo at the end.
 */
package com.selvovel.u2market.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tencent.mmkv.MMKV;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.cart.ShoppingCartManager;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.global.CarMarketConstant;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.label.RecordLableUtil;
import com.selvovel.commonmodules.utils.AddtoCartAnim;
import com.selvovel.commonmodules.utils.BeanUtils;
import com.selvovel.commonmodules.utils.DensityUtils;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.ImageUtils;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.FixedRatioImageView;
import com.selvovel.imageloader.CornerType;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.RequestListener;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.dependence.bean.RadarBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.MarketRecommendRecycleViewAdapter;
import com.selvovel.u2market.record.ReserveGlanceOverActivity;
import com.selvovel.u2market.record.SeeCarHistoryListAdapter;
import com.selvovel.u2market.view.RadarView;
import com.selvovel.xinrouter.XRouterConstant;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds view references and per-row state for one inflated row, reused as the row is rebound to
 * other items; bind methods such as setItemLeftTag and setItemPicData first reset the visibility
 * or load flag they set for an earlier item.
 */
public class SingleViewHolder {

    /*
     * 当前界面的class名
     * */
    public String mCurentClassName;

    /*
     * viewholder的上下文
     * */
    public Context mContext;

    /**
     * 一个车源条目的根节点
     */
    public ViewGroup rootLine;//一个车源条目的根节点

    /**
     * 车源图片, 车内景VR标志, 购物车图标
     */
    public FixedRatioImageView ivItemPic;
    /**
     * Visibility is driven by setVideoVRTag after the main picture loads, hidden while VR frames
     * play, and restored by stopVideo.
     */
    public ImageView ivVRDiamonds;
    /**
     * Started by setVideoVRTag when the item's tags mark it as VR.
     */
    public AnimationDrawable mVRDiamondsAnim;
    /**
     * Shown and given a click listener only on the "MarketFragment" screen; setDadarVisible hides
     * and restores it there.
     */
    public ImageView ivShoppingCart;

    /**
     * 车源图片区域:选中标志
     */
    public ImageView iv_check;

    /**
     * 车源图片区域布局
     */
    public FrameLayout ivItemPic_fl;


    /**
     * 雷达图区域, 文字区域, 左上角标签, 雷达图:车名, 价格, 雷达图
     */
    public ViewGroup radar_view_desc;
    /**
     * Swapped with the radar overlay by setDadarVisible: one of the two is visible at a time.
     */
    public ViewGroup rl_marketbase_text_region;
    /**
     * One tag view shared by the new-shelf, high-probability and behavior texts, so at most one of
     * them shows; loadImage also hides it while VR frames play.
     */
    public TextView tv_marketbase_high_probability_tag;
    public TextView tv_radar_name;
    public TextView tv_radar_price;
    public RadarView radar_view;


    /**
     * 雷达图布局
     */
    public View include_marketbase_buy_car_radar;


    /**
     * 车源图片标签区域, 底部文字区域
     */
    public SinglePicTagViewHolder mSinglePicTagViewHolder;
    /**
     * Text sub-holder; cancelTarget forwards to it.
     */
    public SingleItemTextViewHolder mSingleItemTextViewHolder;

    /**
     * itemRootView 底下的 可领金融优惠
     */
    public RelativeLayout rl_finance_root;
    /**
     * The background and prefix images come from Global.mActivityDataBean113, and each is hidden
     * when its URL is empty; the text view shows the item's financial tip.
     */
    public ImageView iv_finance_bg;
    public ImageView iv_finance_text;
    public TextView tv_finance_text;

    /*
     * 失效提示
     * */
    public TextView tv_valid;

    /*
     * 车源条目的item
     * */
    public SearchViewListData item = null;

    /*
     * 该车源的车内VR图片 列表
     * */
    public ArrayList<String> vrImages = new ArrayList<>();

    /**
     * 车内图做成的Drawable帧, 用于播放车内景VR
     */
    public SparseArray<Drawable> mVideoDrawables = new SparseArray<>();
    /**
     * Assembled in loadImage once every VR frame has arrived, and set to null by stopVideo so the
     * next playback builds a new one.
     */
    public AnimationDrawable frameAnim;

    /**
     * Created lazily the first time a VR animation starts in an Activity context; its delayed
     * message 1 ends playback.
     */
    public MyHandler myHandler;
    /**
     * Last value passed to setDadarVisible; onEventSS reports it inverted as the radar state.
     */
    public boolean radarShow;

    /**
     * Set by the host through setOriginal; onEventSS sends extra events only for
     * "brand_filter_direct" and "home_guess_like", and returns early when it is null.
     */
    public String original = "";

    /**
     * URL of the latest car picture requested for this row; mRequestListener compares a finished
     * load against it, so a load started for an earlier item on the same row does not show the VR
     * badge.
     */
    public String imageUrl = "";
    /**
     * Car id of the reference car on the similar-car screen, sent as carid1 in that screen's click
     * event.
     */
    public String carid_from_origin = "";

    /**
     * Used by the root-row click listener to drop repeated taps that come too close together.
     */
    public FastClickUtils mFastClickUtils = new FastClickUtils();

    /**
     * Called on every cart success path, with no null check, so on the market screen it must be
     * set through setOnShopClickListener before the cart icon can be tapped.
     */
    public MarketRecommendRecycleViewAdapter.AddCarToShopListener addCarToShopListener;// 购物车添加/移除的监听

    // 车源图片是否加载完成
    public boolean isImageLoadOver = false;

    /**
     * Optional; receives delete taps from reservation history rows.
     */
    public SeeCarHistoryListAdapter.IGlanceItemStateListener glanceItemStateListener;
    /**
     * Looked up only when the screen name is "ReserveGlanceOverActivity" at construction time.
     */
    public ViewGroup rlGlanceItemDelete;

    /**
     * Passed to the detail screen and used by the market click event; ssEvent overwrites it for
     * the market and similar-car screens before each detail jump.
     */
    public String from_pid;//从哪个界面进入车详

    public void setOnShopClickListener(MarketRecommendRecycleViewAdapter.AddCarToShopListener listener) {
        addCarToShopListener = listener;
    }


    /**
     * Leaves mCurentClassName null, so initViewHolder hides the cart icon and skips the
     * reservation-history views; a later setCurentClassName does not redo that setup.
     */
    public SingleViewHolder(Context c, final View view) {
        initViewHolder(c, view);
    }

    /**
     * The name is stored before initViewHolder because that method reads it to decide cart
     * visibility and which extra views to look up.
     */
    public SingleViewHolder(Context c, View view, final String mCurentClassName) {
        this.mCurentClassName = mCurentClassName;
        initViewHolder(c, view);
    }

    /**
     * Affects only logic that reads the name later (left tag, cart binding, analytics); views
     * hidden or skipped in initViewHolder stay as they were.
     */
    public void setCurentClassName(String mCurentClassName) {
        this.mCurentClassName = mCurentClassName;
    }

    /**
     * Both sub-holders get the same row view and do their own lookups; the ids below must exist in
     * the inflated layout, because several are dereferenced here or on the first bind.
     */
    public final void initViewHolder(Context c, final View view) {
        this.mContext = c;
        mSinglePicTagViewHolder = new SinglePicTagViewHolder(mContext, view);
        mSingleItemTextViewHolder = new SingleItemTextViewHolder(mContext, view);

        rootLine = view.findViewById(R.id.ll_marketbase_root_line);//一个车源条目的根节点
        ivItemPic = view.findViewById(R.id.iv_marketbase_pic);
        //车内景VR标志
        ivVRDiamonds = view.findViewById(R.id.iv_marketbase_diamond_pic);
        // Throws ClassCastException unless the badge's drawable is an AnimationDrawable.
        mVRDiamondsAnim = (AnimationDrawable) ivVRDiamonds.getDrawable();
        ivShoppingCart = view.findViewById(R.id.iv_marketbase_shopping_cart);
        iv_check = view.findViewById(R.id.iv_marketbase_check);//选中标志
        ivItemPic_fl = view.findViewById(R.id.fr_marketbase_pic);//整个车源图的 布局区
        //雷达图布局
        radar_view_desc = view.findViewById(R.id.ll_radar_view_desc);
        //文字描述布局
        rl_marketbase_text_region = view.findViewById(R.id.rl_market_desc_root);
        tv_marketbase_high_probability_tag = view.findViewById(R.id.tv_marketbase_high_probability_tag);
        tv_radar_name = view.findViewById(R.id.tv_radar_name);
        tv_radar_price = view.findViewById(R.id.tv_radar_price);
        radar_view = view.findViewById(R.id.radar_view);

        include_marketbase_buy_car_radar = view.findViewById(R.id.include_marketbase_buy_car_radar);
        ImageView iv_right_smallpic = view.findViewById(R.id.iv_right_smallpic);
        LinearLayout rl_shop_for_ticket = view.findViewById(R.id.rl_shop_for_ticket);
        ImageView iv_center_smallpic = view.findViewById(R.id.iv_center_smallpic);
        TextView tv_shop_for_ticket = view.findViewById(R.id.tv_shop_for_ticket);


        rl_finance_root = view.findViewById(R.id.rl_finance_root);
        iv_finance_bg = view.findViewById(R.id.iv_finance_bg);
        iv_finance_text = view.findViewById(R.id.iv_finance_text);
        tv_finance_text = view.findViewById(R.id.tv_finance_text);

        // Only the market screen shows the cart; setShoppingCartIcon also returns early everywhere
        // else, so the icon is never wired off that screen.
        if ("MarketFragment".equals(mCurentClassName)) {
            //显示购物车
            ivShoppingCart.setVisibility(View.VISIBLE);
        } else {
            ivShoppingCart.setVisibility(View.GONE);
        }

        // 预约看车界面view初始化
        if (!TextUtils.isEmpty(mCurentClassName) && "ReserveGlanceOverActivity".equals(mCurentClassName)) {
            tv_valid = view.findViewById(R.id.tv_valid);//失效提示
            rlGlanceItemDelete = view.findViewById(R.id.rl_delete);//删除按钮布局
        }
    }


    /**
     * Forwards only to the text sub-holder, and only when it exists.
     */
    public void cancelTarget() {
        if (mSingleItemTextViewHolder != null) {
            mSingleItemTextViewHolder.cancelTarget();
        }
    }

    /**
     * A null item returns at once and leaves the row showing the previous bind.
     */
    public void setData(final SearchViewListData item, final int position) {
        if (item == null) {
            return;
        }
        //每次先把vr的数据清空在重新添加
        vrImages.clear();
        // Stored before the sub-steps because setHighProbabilityTag, setDadarVisible and
        // clickShoppingCartSSEvent read this field rather than an argument.
        this.item = item;
        //标签数据
        mSinglePicTagViewHolder.setPicLabelData(item);
        //底部文字数据
        mSingleItemTextViewHolder.setTextData(item, position);
        //左侧图片的数据, 包括车图及其圆角处理, VR标记
        setItemPicData(item, position);
        //购物车角标, 待购车的设置
        setShoppingCartIcon(item);

        // 左上角推荐标签
        setItemLeftTag(item);

        // 预约看车历史列表设置
        if (!TextUtils.isEmpty(mCurentClassName) && "ReserveGlanceOverActivity".equals(mCurentClassName)) {
            setReserveGlanceData(item, position);
        }


        // The listener is replaced on each bind so the captured position and item match the
        // current data; the item's checked state then decides between compare and detail in
        // clickRootLine.
        rootLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                //检测到连续点击，则返回
                if (mFastClickUtils.isFastDoubleClick()) {
                    return;
                }

                clickRootLine(position, item);
            }
        });
    }

    public final void setItemLeftTag(SearchViewListData item) {
        // Hidden first so a reused row does not keep an earlier item's tag when no rule below
        // matches. Example: a market item with empty caricontype, no high-probability match and
        // behavior tag "X" ends up showing "X".
        tv_marketbase_high_probability_tag.setVisibility(View.GONE);

        // 只有首页的车源列表需要设置此推荐标签
        if (!"MarketFragment".equals(mCurentClassName)) {
            return;
        }

        //优先级 新上架>高概率>行为标签
        //如果是新上架车源
        if (setNewShelvesTag(item)) return;

        //如果满足条件
        if (setHighProbabilityTag()) return;

        //为空或者没有数据
        if (item == null || TextUtils.isEmpty(item.getBehavior_tag_name())) {
            return;
        }

        tv_marketbase_high_probability_tag.setVisibility(View.VISIBLE);
        tv_marketbase_high_probability_tag.setText(item.getBehavior_tag_name());
    }

    /**
     * 设置高概率成交标签
     *
     * @return
     */
    public final boolean setHighProbabilityTag() {
        // The stored JSON must contain "title" and "carid"; a missing key makes getString throw,
        // and the catch turns that into false. Example: {"title":"T","carid":"100"} shows "T" only
        // on the row whose carid is "100".
        String data = SPUtils.getHighProbalityData();
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String jsonTile = jsonObject.getString("title");
                String carid = jsonObject.getString("carid");
                // Statuses "-1", "-2" and "-4" never get this tag, even with a matching id; a null
                // item carid throws and is caught the same way.
                if (!"-1".equals(item.getStatus()) && !"-2".equals(item.getStatus()) && !"-4".equals(item.getStatus())) {
                    if (!TextUtils.isEmpty(carid)) {
                        if (item.getCarid().equals(carid)) {
                            if (!TextUtils.isEmpty(jsonTile)) {
                                tv_marketbase_high_probability_tag.setVisibility(View.VISIBLE);
                                tv_marketbase_high_probability_tag.setText(jsonTile);
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 设置新上车源
     */
    public final boolean setNewShelvesTag(SearchViewListData item) {
        // Any non-empty caricontype is shown verbatim, and returning true stops setItemLeftTag
        // before the lower-priority rules.
        if (item != null) {
            String caricontype = item.getCaricontype();
            if (!TextUtils.isEmpty(caricontype)) {
                if (!"".equals(caricontype)) {
                    tv_marketbase_high_probability_tag.setVisibility(View.VISIBLE);
                    tv_marketbase_high_probability_tag.setText(caricontype);
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 设置点击雷达图的隐藏和显示
     *
     * @param changeValidRadarOnAbsListView
     */
    public void setDadarVisible(boolean changeValidRadarOnAbsListView, int currentPosition, int item_position) {
        // Reads this.item, so setData must have run first. When the flag is true every row hides
        // its text region, but only the row whose position equals currentPosition shows the radar
        // description.
        this.radarShow = changeValidRadarOnAbsListView;
        if (radarShow) {
            if (currentPosition == item_position) {
                radar_view_desc.setVisibility(View.VISIBLE);
            } else {
                radar_view_desc.setVisibility(View.GONE);
            }
            rl_marketbase_text_region.setVisibility(View.GONE);
            //填充数据
            List<RadarBean> radar_data = BeanUtils.deepCopy(item.getRadar_data());
            if (radar_data != null && radar_data.size() > 0) {
                //判断雷达图数据是否有缺失
                boolean defaultShow = false;
                // A single score of -1 switches the whole chart to placeholder mode. Example:
                // scores 80, -1, 70 are all drawn as 0 with the placeholder level text and dimmed
                // labels.
                for (int i = 0; i < radar_data.size(); i++) {
                    RadarBean radarBeanDefault = radar_data.get(i);
                    if (radarBeanDefault != null && radarBeanDefault.getScore() == -1) {
                        defaultShow = true;
                        break;
                    }
                }
                if (defaultShow) {
                    for (int i = 0; i < radar_data.size(); i++) {
                        RadarBean radarBean = radar_data.get(i);
                        if (radarBean != null) {
                            radarBean.setScore(0d);
                            radarBean.setAvg_score(0d);
                            radarBean.setLevelText("暂无");
                        }
                    }
                    //颜色为gray
                    radar_view.setTitlePaintColor(Color.parseColor("#4c585858"));//30%
                    radar_view.setSubtitlePaintColor(Color.parseColor("#4c999999"));//30%
                } else {
                    radar_view.setTitlePaintColor(Color.parseColor("#585858"));//100%
                    radar_view.setSubtitlePaintColor(Color.parseColor("#999999"));//100%
                }
                radar_view.setData(radar_data);
                radar_view.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the chart's space in the overlay when there is
                // no data.
                radar_view.setVisibility(View.INVISIBLE);
            }
            include_marketbase_buy_car_radar.setVisibility(View.VISIBLE);
            // The cart icon is hidden while the radar is shown and restored in the else branch,
            // only on the market screen where it is used.
            if ("MarketFragment".equals(mCurentClassName)) {
                ivShoppingCart.setVisibility(View.GONE);
            }
            tv_radar_name.setText(item.getCarserie() + " " + item.getCarname());
            tv_radar_price.setText(item.getPrice());
            // Only when the discount flag is exactly "1" is the shown price replaced by
            // price_sale_after; the name line is unaffected.
            if (item.getTags() != null) {
                if (item.getTags().getIs_discount_sale() != null) {
                    String is_discount_sale = item.getTags().getIs_discount_sale();
                    if ("1".equals(is_discount_sale)) {
                        tv_radar_price.setText(item.getPrice_sale_after());
                    }
                }
            }
        } else {
            rl_marketbase_text_region.setVisibility(View.VISIBLE);
            radar_view_desc.setVisibility(View.GONE);
            include_marketbase_buy_car_radar.setVisibility(View.GONE);
            if ("MarketFragment".equals(mCurentClassName)) {
                ivShoppingCart.setVisibility(View.VISIBLE);
            }
        }


    }

    // 车内景VR
    public void playVideo() {
        // Only starts the frame downloads; loadImage assembles and starts the animation once all
        // frames have arrived. An empty vrImages list starts nothing.
        if (frameAnim == null) {
            frameAnim = new AnimationDrawable();
            frameAnim.setOneShot(true);
        }
        for (int i = 0; i < vrImages.size(); i++) {
            loadImage(vrImages.get(i), i);
        }
    }

    /**
     * Runs from the handler's end-of-playback message and from EnterVehicleDetailsAct for VR
     * items; it leaves the picture on the first frame and restores the badge and left tag.
     */
    public void stopVideo() {
        /**
         * 如果动画不为空 (不论是否仍在播放),
         *
         * 停止动画播放
         *
         * 把动画框架置空
         *
         * */
        if (frameAnim != null) {
            frameAnim.stop();
            frameAnim = null;
        }

        if (mVideoDrawables != null && mVideoDrawables.size() > 0) {
            // Key 0 is the first VR frame, so the picture shows that frame as a still image
            // instead of the finished animation.
            Drawable animationFrame = mVideoDrawables.get(0);
            ivItemPic.setImageDrawable(animationFrame);
        }

        /**
         * 清空 图片帧的 回调
         *
         * 清空 图片帧的 数组List
         *
         * */
        for (int i = 0; i < mVideoDrawables.size(); i++) {
            // Detaching callbacks before the clear stops the dropped frames from invalidating the
            // image view.
            Drawable videoDrawable = mVideoDrawables.valueAt(i);
            if (videoDrawable != null) {
                videoDrawable.setCallback(null);
            }
        }
        mVideoDrawables.clear();

        //MyHandler通过弱引用持有viewholder, 这里移除未处理的消息
        if (myHandler != null) {
            // Drops any queued stop message, so a stop requested from elsewhere is not followed by
            // a second one from the timer.
            myHandler.removeCallbacksAndMessages(null);
        }

        // Badge and tag return only when this item's main picture has finished loading, reversing
        // what loadImage hid when playback began.
        if (isImageLoadOver) {
            ivVRDiamonds.setVisibility(View.VISIBLE);
            //左上角标签
            setItemLeftTag(item);
        }
    }


    public final void loadImage(final String url, final int pos) {
        /**
         * 图片加载完成后转成圆角帧
         * */
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable) {
                // Each callback stores its frame under its own index, so frames that arrive out of
                // order still play in list order; playback waits until the stored count equals
                // vrImages.size(), so a frame that never reaches this callback leaves nothing
                // played.
                Bitmap bitmap = ImageUtils.drawable2Bitmap(drawable);
                RoundedBitmapDrawable rbd = RoundedBitmapDrawableFactory.create(mContext.getResources(), bitmap);
                // 4 dp corners, the same radius used for the main picture.
                rbd.setCornerRadius(ScreenUtils.dp2px(mContext, 4));
                mVideoDrawables.put(pos, rbd);
                if (mVideoDrawables.size() == vrImages.size()) {
                    //全部下完才执行
                    if (frameAnim == null) {
                        frameAnim = new AnimationDrawable();
                        frameAnim.setOneShot(true);
                    }
                    // Example: 30 frames at 33 ms each give 990 ms of playback, which is also the
                    // delay before message 1 stops it.
                    for (int i = 0; i < vrImages.size(); i++) {
                        /**
                         * 把播放视频的每一帧动画数据装入到AnimationDrawable中, 每帧停留33ms
                         *
                         * */
                        frameAnim.addFrame((mVideoDrawables.get(i)), 33);
                    }

                    //开始播放
                    ivItemPic.setImageDrawable(frameAnim);
                    frameAnim.start();

                    tv_marketbase_high_probability_tag.setVisibility(View.GONE);
                    ivVRDiamonds.setVisibility(View.GONE);

                    // Outside an Activity context no stop message is sent, so the one-shot
                    // animation rests on its last frame and the timer does not call stopVideo.
                    if(mContext instanceof Activity){
                        if(myHandler==null){
                            myHandler = new MyHandler(SingleViewHolder.this);
                        }
                        myHandler.sendEmptyMessageDelayed(1, vrImages.size() * 33);
                    }
                }
            }
        };

        // Loads through the application context, skips the memory cache and limits each frame to
        // 120 × 80 dip.
        ImageOptions<Drawable> pload = XImageLoader.getInstance.with(mContext.getApplicationContext()).load(url);
        pload.skipMemoryCache(true);
        pload.override(ScreenUtils.dip2px(mContext,120), ScreenUtils.dip2px(mContext,80));
        pload.into(target);
    }

    /**
     * Static and holding the holder only weakly, so a queued message does not keep the holder and
     * its views reachable; if the holder has been collected the message is ignored. The
     * no-argument Handler constructor binds it to the Looper of the thread that creates it.
     */
    public static class MyHandler extends Handler {
        public WeakReference<SingleViewHolder> mWeakReference;

        public MyHandler(SingleViewHolder viewHolder) {
            mWeakReference = new WeakReference<SingleViewHolder>(viewHolder);
        }

        @Override
        public void handleMessage(Message msg) {
            SingleViewHolder viewHolder = mWeakReference.get();
            if (viewHolder != null) {
                // Only what == 1, the end-of-playback message sent from loadImage, is handled.
                if (msg.what == 1) {
                    viewHolder.stopVideo();
                }
            }

        }
    }


    /**
     * 显示选中标志
     */
    public final void showCheckForSeeCarList(boolean show) {
        // The layout change runs only when the tag sub-holder's frame exists: shown puts the
        // picture frame right of the checkbox with no left margin, hidden restores the ui_s4_w
        // left margin.
        iv_check.setVisibility(show ? View.VISIBLE : View.GONE);
        if (mSinglePicTagViewHolder.fl_single_pic_tag != null) {
            RelativeLayout.LayoutParams imageViewLayoutParams = (RelativeLayout.LayoutParams) ivItemPic_fl.getLayoutParams();
            RelativeLayout.LayoutParams tagLayoutParams = (RelativeLayout.LayoutParams) mSinglePicTagViewHolder.fl_single_pic_tag.getLayoutParams();
            if (show) {
                imageViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_marketbase_check);
                imageViewLayoutParams.leftMargin = 0;
            } else {
                imageViewLayoutParams.leftMargin = DensityUtils.getPixel(mContext, R.dimen.ui_s4_w);
            }
        }
    }

    /**
     * 对比
     *
     * @param position
     * @param item
     */
    public void seeCarHistoryCompareClick(int position, SearchViewListData item) {
        // The cast below throws for any Activity other than ReserveGlanceOverActivity, so only
        // that screen should reach here; the activity keeps the compare list, and this method only
        // asks it to add or remove.
        if (!(mContext instanceof Activity)) return;
        if (item.isCarSourceCompareSelect()) {
            //取消
            ((ReserveGlanceOverActivity) mContext).removeFromCompare(item.getCarid());
        } else {
            //加入对比
            ((ReserveGlanceOverActivity) mContext).addToCompare(item);
        }
    }


    /**
     * 设置购物车图标
     *
     * @param item
     */
    public final void setShoppingCartIcon(SearchViewListData item) {
        // Returns without setting a listener for an empty car id or any screen other than the
        // market.
        if (TextUtils.isEmpty(item.getCarid())) {
            return;
        }

        //判断是否是在首页
        if (TextUtils.isEmpty(mCurentClassName) || !"MarketFragment".equals(mCurentClassName)) {
            return;
        }

        // The icon shows the cart manager's state at bind time.
        if (ShoppingCartManager.getInstance().isCarInShoppingCart(item.getCarid())) {// 车源已加入购物车
            ivShoppingCart.setImageResource(R.drawable.u2_icon_gouwuche_xuanzhong);
        } else {
            ivShoppingCart.setImageResource(R.drawable.u2_icon_gouwuche_mo);
        }

        ivShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Disabled until a callback arrives, so repeated taps cannot start overlapping
                // requests; success and failure both re-enable it.
                ivShoppingCart.setEnabled(false);
                // Checks the cart state again at tap time rather than trusting the icon set at
                // bind time.
                if (ShoppingCartManager.getInstance().isCarInShoppingCart(item.getCarid())) {// 车源已加入购物车,移除购物车
                    ShoppingCartManager.getInstance().requestRemoveShoppingCart(item.getCarid(), new ShoppingCartManager.OnAddShoppingCartCallback() {
                        @Override
                        public void onSuccess() {
                            RecordLableUtil.deleteBehaviorTag(item.getCarid(), RecordLableUtil.DELETE_SHOPPING_CART);
                            ivShoppingCart.setImageResource(R.drawable.u2_icon_gouwuche_mo);
                            ivShoppingCart.setEnabled(true);
                            addCarToShopListener.removeFromShop();
                            addCarToShopListener.updateShopLocation();
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            ivShoppingCart.setEnabled(true);
                        }
                    });
                } else {// 车源未加入购物车，加入购物车
                    //埋点
                    clickShoppingCartSSEvent();
                    // Called, together with the analytics event above, before the add request is
                    // sent, so both happen even if the add then fails.
                    addCarToShopListener.updateShopLocation();

                    // 动画起始位置
                    final int startLocation[] = new int[2];
                    final int controllLocation[] = new int[2];
                    // The start point is the picture's center in window coordinates, and the
                    // control point is half a width right and half a height up. Example: picture
                    // at (100,200) sized 240×160 gives start (220,280) and control (340,200).
                    ivItemPic.getLocationInWindow(startLocation);
                    startLocation[0] += ivItemPic.getWidth() / 2;
                    startLocation[1] += ivItemPic.getHeight() / 2;
                    controllLocation[0] = startLocation[0] + ivItemPic.getWidth() / 2;
                    controllLocation[1] = startLocation[1] - ivItemPic.getHeight() / 2;

                    final Context context = mContext;

                    /**
                     * 调用接口添加购物车
                     * 接口调用成功后，修改购物车icon图片资源、执行飞入购物车动画
                     */
                    ShoppingCartManager.getInstance().requestAddShoppingCart(item.getCarid(), new ShoppingCartManager.OnAddShoppingCartCallback() {
                        @Override
                        public void onSuccess() {
                            //加入购物车成功
                            RecordLableUtil.addBehaviorTag(item.getCarid(), RecordLableUtil.ADD_SHOPPING_CART);
                            ivShoppingCart.setImageResource(R.drawable.u2_icon_gouwuche_xuanzhong);
                            ivShoppingCart.setEnabled(true);
                            addCarToShopListener.addCarToshop(context, item.getCarid());

                            // The end point is read from CommonGlobal.sShopEndAnimLocation when
                            // the request succeeds; the end listener does nothing.
                            AddtoCartAnim.startToMarketAnim(mContext, item.getCarimg_src(), startLocation, controllLocation, CommonGlobal.sShopEndAnimLocation, new AddtoCartAnim.AddToCartAnimEndListener() {
                                @Override
                                public void AddToCartAnimEnd() {
                                }
                            });
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            ivShoppingCart.setEnabled(true);
                        }
                    });
                }
            }
        });
    }

    public final void clickShoppingCartSSEvent() {
        // Any value other than "1", including null, is sent as "0"; the same applies to the video
        // flag below.
        String compare_price_state = item.getCompare_price_state();
        if ("1".equals(compare_price_state)) {
            compare_price_state = "1";
        } else {
            compare_price_state = "0";
        }

        String is_support_video = item.getIs_support_video();
        if ("1".equals(is_support_video)) {
            is_support_video = "1";
        } else {
            is_support_video = "0";
        }

        String bubbleString = BubbleHelper.getBubbleString();
        //当前搜索车源标题文字
        String carlist_top_text = CarMarketConstant.SS_TITLE_FROM;

        String from = "";

        // The from segment is added only when the title text is non-empty.
        if (!TextUtils.isEmpty(carlist_top_text)) {
            from = "/from=" + carlist_top_text;
        }

        // decodeInt returns an int, default 0, widened to long for the result field.
        long result_multi_time = MMKV.defaultMMKV().decodeInt("RESULT_LOCATION_CAR", 0);

        // rank is one-based: a click position of 4 is sent as rank=5; page is always 5 in this
        // event.
        String sendUrl = "carlist_shop_cart#" +
                "type=" + item.getIs_zg_car() +
                "/rank=" + (item.getClickAllPosition() + 1) +
                "/AI_num=" + item.getIs_recommend() +
                "/carid=" + item.getCarid() +
                "/mold=" + item.getStraight_range_type() +
                "/page=5" +
                "/word=" + bubbleString +
                "/class=" + CarMarketConstant.SS_CLASSNAME +
                "/result=" + result_multi_time +
                "/icon=" + item.getIs_yicheng_pay() +
                "/label=" + compare_price_state +
                "/video=" + is_support_video +
                from +
                "/button=" + CarMarketConstant.SS_SORT_TXT;
        // Sent with the page id "u2_91", the same id ssEvent assigns to market clicks.
        SSEventUtils.sendGetOnEventUxinUrl("c", sendUrl, "u2_91", true);
    }


    /**
     * 车源图片加载完成后, 根据车的VR属性显示或隐藏VR车标
     */
    public final void setVideoVRTag() {
        // Called from mRequestListener once the current picture loads; does nothing if no item has
        // been bound.
        if (item == null) return;

        //显示视频标签
        if (item.getTags() != null && "1".equals(item.getTags().getIsVr())) {
            ivVRDiamonds.setVisibility(View.VISIBLE);
            mVRDiamondsAnim.start();
        } else {
            ivVRDiamonds.setVisibility(View.GONE);
        }
    }

    /**
     * 车源图片区域,显示图片
     *
     * @param item
     * @param position
     */
    public final void setItemPicData(SearchViewListData item, final int position) {

        String financial_tip = item.getFinancial_tip();
        String carimg_src = item.getCarimg_src();

        // Reset on every bind so stopVideo does not restore the badge and tag until this item's
        // own picture has loaded.
        isImageLoadOver = false;

        /**
         * 可领金融优惠:默认不显示
         */
        if ("MarketFragment".equals(mCurentClassName) && !TextUtils.isEmpty(financial_tip) && Global.mActivityDataBean113 != null) {
            rl_finance_root.setVisibility(View.VISIBLE);
            tv_finance_text.setText(financial_tip);
            //大背景
            if (TextUtils.isEmpty(Global.mActivityDataBean113.getImg())) {
                iv_finance_bg.setVisibility(View.GONE);
            } else {
                iv_finance_bg.setVisibility(View.VISIBLE);
                ImageOptions<Drawable> pload_finance_bg = XImageLoader.getInstance.with(mContext.getApplicationContext()).load(Global.mActivityDataBean113.getImg());
                pload_finance_bg.placeholder(R.drawable.ic_bsc_default_small);
                pload_finance_bg.into(iv_finance_bg);
            }
            //前缀图pic
            if (TextUtils.isEmpty(Global.mActivityDataBean113.getPrefix_img())) {
                iv_finance_text.setVisibility(View.GONE);
            } else {
                iv_finance_text.setVisibility(View.VISIBLE);
                ImageOptions<Drawable> pload_finance_text = XImageLoader.getInstance.with(mContext.getApplicationContext()).load(Global.mActivityDataBean113.getPrefix_img());
                pload_finance_text.placeholder(R.drawable.ic_bsc_default_small);
                pload_finance_text.into(iv_finance_text);
            }

            //上面左圆角
            if (!TextUtils.isEmpty(carimg_src)) {
                // Set only for a non-empty URL; an empty one starts no load and leaves imageUrl as
                // it was.
                imageUrl = carimg_src;
                ImageOptions<Drawable> pload = XImageLoader.getInstance.with(mContext.getApplicationContext()).load(carimg_src);
                pload.roundedCorners(ScreenUtils.dp2px(mContext,4), 0, CornerType.TOP);
                pload.placeholder(R.drawable.u2_img_car_loading_default);
                /**
                 *
                 * 图片加载完成的回调
                 *
                 * */
                pload.listener(mRequestListener);
                pload.into(ivItemPic);
            }
        } else {
            rl_finance_root.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(carimg_src)) {
                imageUrl = carimg_src;
                //四圆角
                ImageOptions<Drawable> pload = XImageLoader.getInstance.with(mContext.getApplicationContext()).load(carimg_src);
                pload.roundedCorners(ScreenUtils.dp2px(mContext,4), 0, CornerType.ALL);
                pload.placeholder(R.drawable.u2_img_car_loading_default);
                pload.listener(mRequestListener);
                pload.into(ivItemPic);
            }
        }

        //设置条目点击
        ivItemPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked mode toggles compare; a visible checkbox otherwise swallows the tap;
                // otherwise it opens the detail screen at the position stored by
                // setReserveGlanceData. Unlike the root row, this listener has no fast-click
                // guard.
                if (item.isChecked()) {
                    seeCarHistoryCompareClick(position, item);
                } else {
                    if (iv_check.getVisibility() == View.VISIBLE) {
                        return;
                    } else {
                        skip2DetailActivity(item, item.getClickPosition());
                    }
                }
            }
        });


    }

    /**
     * One listener shared by every picture load of this holder; it is matched to the current item
     * only through imageUrl.
     */
    public RequestListener<Drawable> mRequestListener = new RequestListener<Drawable>() {

        @Override
        public boolean onLoadFailed(Exception ex, Object model, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, boolean isFirstResource) {
            // Example: if imageUrl is now "b" and a load for "a" finishes, the flag stays false
            // and the badge stays unchanged.
            if (TextUtils.equals(imageUrl, model.toString())) {
                isImageLoadOver = true;
                setVideoVRTag();
            }
            // Returns false on both success and failure.
            return false;
        }
    };

    /**
     * 预约看车历史列表的车源条目
     *
     * @param item
     * @param position
     */
    public final void setReserveGlanceData(final SearchViewListData item, int position) {
        // The stored position is read later by the picture click, skip2DetailActivity and the
        // history event in ssEvent.
        item.setClickPosition(position);
        showCheckForSeeCarList(item.isChecked());
        // The invalid hint is shown only in checked mode and only for a status other than "1".
        if (item.isChecked()) {
            if (!"1".equals(item.getStatus())) {
                tv_valid.setVisibility(View.VISIBLE);
            } else {
                tv_valid.setVisibility(View.GONE);
            }
        } else {
            tv_valid.setVisibility(View.GONE);
        }

        iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seeCarHistoryCompareClick(position, item);
            }
        });

        // The icon is set only here, so a compare change made through the activity shows when this
        // row is bound again.
        if (item.isCarSourceCompareSelect()) {
            iv_check.setImageResource(R.drawable.icon_checked);
        } else {
            iv_check.setImageResource(R.drawable.icon_check);
        }

        rlGlanceItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (glanceItemStateListener != null) {
                    // A tap with no listener set does nothing.
                    glanceItemStateListener.slideDeleteCar(item, position);
                }
            }
        });
    }

    /**
     * 点击一个车源条目
     * 跳转详情界面
     *
     * @param position
     * @param item
     */
    public final void clickRootLine(int position, SearchViewListData item) {
        // Same branching as the picture click, minus the check on checkbox visibility.
        if (item.isChecked()) {
            seeCarHistoryCompareClick(position, item);
        } else {
            skip2DetailActivity(item, item.getClickPosition());
        }
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public final void skip2DetailActivity(SearchViewListData item, int position) {

        //查看车源详情,发送点击车源数据 抽取status
        ssEvent(item);

        String status = item.getStatus();

        // These statuses only show a centered toast: there is no navigation and no onEventSS
        // event.
        if ("-2".equals(status) || "-4".equals(status)) {//下线车源无法查看车源详情
            XinToast mToast = XinToast.makeText(mContext, R.string.not_car_to_detail, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        } else {
            // The cast requires mContext to be an Activity; the keyboard closes even when the lock
            // check below then returns.
            InputUtils.closeKeyBoard((Activity) mContext);

            if (!TextUtils.isEmpty(item.getIs_lock())) {//0未锁 1锁定
                // A locked item ("1") stops silently, with no navigation and no click event.
                if ("1".equals(item.getIs_lock())) {
                    return;
                }
            }

            EnterVehicleDetailsAct(item, position);// 车详

            onEventSS(position, item);
        }
    }

    /**
     * 跳转详情
     *
     * @param position
     */
    public final void EnterVehicleDetailsAct(SearchViewListData item, int position) {
        boolean is_vr;
        if (item.getTags() != null && "1".equals(item.getTags().getIsVr())) {
            is_vr = true;
        } else {
            is_vr = false;
        }
        // 停止车内景VR播放
        if (is_vr) {
            // Stops playback so the row is left on a still frame when the detail screen opens.
            stopVideo();
        }

        try {
            // Starts a bitmap load into U2Global.fristVehicleBitmap without waiting for it; the
            // route request below is sent regardless, and any exception from the loader is only
            // printed.
            XImageLoader.getInstance.with(Utils.getApp()).asBitmap().load(item.getCarimg_src()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    U2Global.fristVehicleBitmap = resource;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // car_name joins series and name without the space used in the radar title; jsParams
        // carries the whole item as JSON from U2Gson; request code 11 routes the result back to
        // the starting activity.
        String mUri = XRouterConstant.getUri("carDetail", "/carDetail");
        DefaultUriRequest defaultUriRequest=new DefaultUriRequest(mContext, mUri);
        defaultUriRequest.putExtra("is_vr", is_vr);
        defaultUriRequest.putExtra("car_id", item.getCarid());
        defaultUriRequest.putExtra("car_image", item.getCarimg());
        defaultUriRequest.putExtra("car_name", item.getCarserie() + item.getCarname());
        defaultUriRequest.putExtra("car_price", item.getPrice());
        defaultUriRequest.putExtra("car_cityid", item.getCityid());
        defaultUriRequest.putExtra("position", position);//列表游标，点击车源第几个车源
        defaultUriRequest.putExtra("car_cityid", item.getCityid());
        defaultUriRequest.putExtra("jsParams", U2Gson.getInstance().toJson(item));
        defaultUriRequest.putExtra("is_recommend", item.getIs_recommend());
        defaultUriRequest.putExtra("from_pid",from_pid);//从哪个界面进的车详
        defaultUriRequest.overridePendingTransition(R.anim.slide_left_in,R.anim.activity_close_anim);
        defaultUriRequest.activityRequestCode(11);
        defaultUriRequest.start();
    }

    /**
     * 埋点
     *
     * @param position
     * @param item
     */
    public final void onEventSS(int position, SearchViewListData item) {
        // A null original returns before the market event below as well.
        if (original == null) {
            return;
        }
        if ("brand_filter_direct".equals(original)) {
            // rank is one-based: position 0 is sent as rank=1.
            String sendUrl = "screencarlist/rank/" + (position + 1);
            SSEventUtils.sendGetOnEventUxinUrl("c", sendUrl);
        } else if ("home_guess_like".equals(original)) {//可能喜欢埋点

            String compare_price_state = item.getCompare_price_state();
            String comparePriceState = "1".equals(compare_price_state) ? "1" : "0";

            String is_support_video = item.getIs_support_video();
            String videoState = "1".equals(is_support_video) ? "1" : "0";

            String is_zg_car = item.getIs_zg_car();
            String zgCarState = "1".equals(is_zg_car) ? "1" : "0";

            String sendUrl = "car_click_guesslike_home#" +
                    "rank=" + (position + 1) +
                    "/carid=" + item.getCarid() +
                    "/icon=" + item.getIs_yicheng_pay() +
                    "/type=" + zgCarState +
                    "/label=" + comparePriceState +
                    "/video=" + videoState +
                    "/tab=1";

            SSEventUtils.sendGetOnEventUxinUrl("c", sendUrl, "u2_1");
        }


        // Independent of the original branches above, so one click can send both a guess-like
        // event and this market event.
        if ("u2_2".equals(from_pid) || "u2_3".equals(from_pid) || "u2_91".equals(from_pid)) {//车源市场埋点
            String compare_price_state = item.getCompare_price_state();
            String comparePriceState = "1".equals(compare_price_state) ? "1" : "0";

            String is_support_video = item.getIs_support_video();
            String videoState = "1".equals(is_support_video) ? "1" : "0";

            String bubbleString = BubbleHelper.getBubbleString();
            //当前搜索车源标题文字
            String carlist_top_text = CarMarketConstant.SS_TITLE_FROM;
            String from = "";
            if (!TextUtils.isEmpty(carlist_top_text)) {
                from = "/from=" + carlist_top_text;
            }


            // Reports "1" when the radar is not shown and "0" when it is.
            String radrState = !radarShow ? "1" : "0";//雷达图状态
            long result_multi_time = MMKV.defaultMMKV().decodeInt("RESULT_LOCATION_CAR", 0);

            // An empty score is sent as "-1"; the other fields follow the same rules as the cart
            // event.
            String sendUrl = "carlist_click#" +
                    "type=" + item.getIs_zg_car() +
                    "/rank=" + (item.getClickAllPosition() + 1) +
                    "/AI_num=" + item.getIs_recommend() +
                    "/carid=" + item.getCarid() +
                    "/mold=" + item.getStraight_range_type() +
                    "/page=5" +
                    "/word=" + bubbleString +
                    "/class=" + CarMarketConstant.SS_CLASSNAME +
                    "/result=" + result_multi_time +
                    "/icon=" + item.getIs_yicheng_pay() +
                    "/label=" + comparePriceState +
                    "/video=" + videoState +
                    from +
                    "/radar=" + radrState +
                    "/button=" + CarMarketConstant.SS_SORT_TXT +
                    "/score=" + (TextUtils.isEmpty(item.getScore()) ? "-1" : item.getScore());

            SSEventUtils.sendGetOnEventUxinUrl("c", sendUrl, from_pid, true);
        }
    }

    public final void ssEvent(SearchViewListData item) {
        // A null or empty screen name sends nothing and leaves from_pid as it was.
        if (TextUtils.isEmpty(mCurentClassName)) {
            return;
        }
        switch (mCurentClassName) {
            case "ReserveGlanceOverActivity":
                // The history rank is sent without the +1 offset that the similar-car event adds;
                // the customer-service screen sends the same history event.
                SSEventUtils.sendGetOnEventUxinUrl("c", "car_click_history#carid=" + item.getCarid() + "/rank=" + item.getClickPosition(), "u2_39");
                break;
            case "CustomerServiceActivity":
                SSEventUtils.sendGetOnEventUxinUrl("c", "car_click_history#carid=" + item.getCarid() + "/rank=" + item.getClickPosition(), "u2_39");
                break;
            case "MarketFragment":
                // No event is sent here; only from_pid changes, and onEventSS then reports the
                // market click.
                from_pid = "u2_91";//点击首页中的车源条目
                break;
            case "SimilarCarActivity":
                from_pid = "u2_92";//点击相似车源页面中的车源条目
                if (item != null) {
                    String url = "car_click_similar#" +
                            "rank=" + (item.getClickPosition() + 1) +
                            "/carid=" + item.getCarid() +
                            "/carid1=" + carid_from_origin;
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, from_pid);
                }
                break;
        }
    }

    /**
     * Affects only the root row; the picture's click listener is unaffected.
     */
    public void setItemClickable(boolean state) {
        rootLine.setClickable(state);
    }

    public SearchViewListData getItem() {
        return item;
    }


    public void setCarid_from_origin(String carid) {
        this.carid_from_origin = carid;
    }

    public void setGlanceItemStateListener(SeeCarHistoryListAdapter.IGlanceItemStateListener glanceItemStateListener) {
        this.glanceItemStateListener = glanceItemStateListener;
    }
}
