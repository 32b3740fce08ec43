/*
 * Builds the introduction section once, in the constructor, from a config bean: a full-width
 * background image, a title image, a horizontal list of cards and a row of dot indicators. Scroll
 * deltas are summed into recycleViewTotalX, which drives both the fading of the title and the
 * choice of selected dot, by comparing the offset with precomputed per-card thresholds. Two shared
 * Animator instances are retargeted to the old and new dot on each change. mLastPosition records
 * the selected card for the exposure event sent when scrolling stops. createIndicators must run
 * after mList is filled, since it makes one dot per card.
 */
package com.selvovel.homemine.home.holder;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.bean.HomeIntroduceBean;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.widgets.BetterGesturesRecyclerView;
import com.selvovel.homemine.R;
import com.selvovel.homemine.home.adapter.HomeIntroduceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版首页车东说明 viewHolder
 */
public class HomeIntroduceViewHolder extends RecyclerView.ViewHolder {
    public Context mContext;

    public RelativeLayout rlBackground; //整个背景布局

    //背景图片
    public ImageView ivBackground;// 底部背景图
    public ImageView ivIntroduce;  //车东介绍图

    //元素卡片
    public BetterGesturesRecyclerView recyclerView;
    public HomeIntroduceAdapter mHomeIntroduceAdapter;
    /**
     * Filled once from the config bean; the card count sets both the number of thresholds and the
     * number of dots.
     */
    public List<HomeIntroduceBean.Content> mList = new ArrayList<>();

    //动态创建indicator
    public int normalIndicatorBackground;
    public int selectedIndicatorBackground;
    public int selectedIndicatorWidth;//选中indicator大小
    public int selectedIndicatorHeight;//选中indicator大小
    public int normalIndicatorWidth;//未选中indicator大小
    public int normalIndicatorHeight;//未选中indicator大小
    public int selectedIndicatorLeftMargin;//选中indicator左Margin
    public int selectedIndicatorRightMargin;//选中indicator右Margin
    public int normalIndicatorLeftMargin;//未选中indicator左Margin
    public int normalIndicatorRightMargin;//未选中indicator右Margin
    /**
     * One instance of each serves all dots; they are retargeted on every change, so a running one
     * is stopped first.
     */
    public Animator selectedAnimator;
    public Animator normalAnimator;

    /**
     * Index of the card currently marked as selected; starts at 0 to match the first dot that
     * createIndicators selects.
     */
    public int mLastPosition = 0; //Indicator以及车东介绍 透明度
    public float ivIntroduceAlpha;
    /**
     * Sum of all horizontal scroll deltas, which is the current scroll offset in pixels from the
     * start.
     */
    public int recycleViewTotalX = 0; //滚动偏移量
    public LinearLayout llIndicator;

    public HomeIntroduceViewHolder(View view) {
        super(view);
        this.mContext = view.getContext();

        rlBackground = (RelativeLayout) view.findViewById(R.id.rl_background);
        ivBackground = (ImageView) view.findViewById(R.id.iv_background);
        ivIntroduce = (ImageView) view.findViewById(R.id.iv_introduce);
        recyclerView = (BetterGesturesRecyclerView) view.findViewById(R.id.rv_list);
        llIndicator = (LinearLayout) view.findViewById(R.id.ll_indicator);
        ivIntroduceAlpha = 1.0f;//初始化透明度为1

        HomeIntroduceBean mBean = FingerPrintConfig.getHomeIntroduceBean();

        // With no config bean nothing is set up: no cards, listeners or dots.
        if (mBean == null) return;
        //是否显示
        if (!mBean.getIsShow().equals("1")){
            rlBackground.setVisibility(View.GONE);
            return;
        }else{
            rlBackground.setVisibility(View.VISIBLE);
        }

        //底部背景图占裁屏幕宽度 高度按实际设置比例计算
        int mScreenWith = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams params = ivBackground.getLayoutParams();
        params.width = mScreenWith;
        // The image keeps a 375:640 width-to-height ratio; a 1080 px wide screen gives a height of
        // 1843 px.
        params.height = (int)((mScreenWith * 1.0f * 640) / 375);
        ivBackground.setLayoutParams(params);


        //添加recyclerView数据
        mList.addAll(mBean.getContent());

        ImageLoader.loadImageDefaultDrawable(ivBackground, mBean.getBottom_bg(), R.drawable.bg_home_introduce_1);
        ImageLoader.loadImageDefaultDrawable(ivIntroduce, mBean.getBottom_txt_bg(), R.drawable.bg_home_introduce_1_txt);
        //添加滚动卡片
        mHomeIntroduceAdapter = new HomeIntroduceAdapter(mContext);
        mHomeIntroduceAdapter.setData(mList);
        //水平滚动view
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mHomeIntroduceAdapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();


        //获取Item个卡片的位置
        int cardWidth = ScreenUtils.dp2px(mContext, HomeIntroduceItemViewHolder.CARD_WIDTH);//屏幕中卡片宽度
        // Same first-card offset as in HomeIntroduceItemViewHolder, so these thresholds match the
        // real card layout.
        final int leftMargin = mScreenWith - (cardWidth / 2); //首张卡片的左边距
        int rightMargin = ScreenUtils.dip2px(mContext, HomeIntroduceItemViewHolder.CARD_RIGHT_MARGIN); //两张卡片间的距离
        final List<Float> cardMiddleXList = new ArrayList<>();
        float cardHalfWidth = cardWidth / 2;
        // The threshold for card i is the scroll offset at which the centre of card i+1 reaches
        // the right screen edge; with a 1080 px screen, a 990 px card and a -108 px margin, card 0
        // gets 585 + 495 + 882 - 1080 = 882, card 1 gets 1764, and so on in steps of 882.
        for (int i = 0; i < mList.size(); i++) {
            //计算卡片的中心位置X坐标减去偏移值
            cardMiddleXList.add(leftMargin + cardHalfWidth + (cardWidth + rightMargin) * (i + 1) - mScreenWith);
        }

        //设置RecyclerView滚动回调监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recycleViewTotalX = recycleViewTotalX + dx; //累加滚动偏移
                // At offset 0 the title image is fully opaque.
                if(recycleViewTotalX == 0){
                    ivIntroduceAlpha = 1;
                }else{
                    //透明度  减少  (leftMargin - recycleViewTotalX)
                    ivIntroduceAlpha = (leftMargin - recycleViewTotalX) * 1f / leftMargin;
                    // Alpha falls linearly from 1 to 0 as the offset goes from 0 to leftMargin
                    // (292 of 585 px gives about 0.5) and is clamped at 0 beyond that.
                    if(ivIntroduceAlpha < 0) ivIntroduceAlpha = 0;
                }
                ivIntroduce.setAlpha(ivIntroduceAlpha);

                //滚动的过程中，判断哪张卡片在中间位置
                int mPosition = 0;
                // Picks the first card whose threshold the offset has not yet reached; with
                // thresholds 882 and 1764, an offset of 900 selects card 1.
                for (int i = 0; i < cardMiddleXList.size(); i++) {
                    if(recycleViewTotalX < cardMiddleXList.get(i)){ //第一张全部展示的位置
                        mPosition = i; //到达这个位置 改变indicator这个位置的状态
                        break;
                    }
                }
                // Dots are only touched when the selected card changes, not on every scroll event;
                // any running animation is ended before the shared animators are retargeted.
                if(mPosition != mLastPosition){ //判断下标更换，改变界面indicator
                    //清除动画
                    if(normalAnimator.isRunning()){
                        normalAnimator.end();
                        normalAnimator.cancel();
                    }
                    if(selectedAnimator.isRunning()){
                        selectedAnimator.end();
                        selectedAnimator.cancel();
                    }

                    //改变indicator界面
                    View oldIndicator = llIndicator.getChildAt(mLastPosition);
                    // The old dot gets the normal style before the shared normal animator plays on
                    // it.
                    if (oldIndicator != null) {
                        updateIndicatorView(oldIndicator, false);
                        normalAnimator.setTarget(oldIndicator);
                        normalAnimator.start();
                    }

                    // getChildAt returns null for an index that has no dot, and that side is then
                    // skipped.
                    View currentIndicator = llIndicator.getChildAt(mPosition);
                    if (currentIndicator != null) {
                        updateIndicatorView(currentIndicator, true);
                        selectedAnimator.setTarget(currentIndicator);
                        selectedAnimator.start();
                    }
                    // Saved so the next change knows which dot to reset and the idle handler knows
                    // which rank to report.
                    mLastPosition = mPosition;
                }
            }
        });

        //首页车东介绍  通路
        SSEventUtils.sendGetOnEventUxinUrl("e", "brandvalue_home_expo#rank=0", "u2_1");

        //滑动停止后， 再次埋点
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Each time scrolling stops, the exposure event reports the selected card as a
                    // 1-based rank; the event sent at construction uses rank 0.
                    case RecyclerView.SCROLL_STATE_IDLE://空闲
                        //停止滑动埋点
                        String eventName = "brandvalue_home_expo#rank=" + (mLastPosition + 1);
                        SSEventUtils.sendGetOnEventUxinUrl("e", eventName, "u2_1");
                        break;
                }
            }
        });

        // Runs last, after mList is filled, so one dot is made per card.
        createIndicators(mContext);
    }

    /**
     * 初始化Indicator
     *
     * @param context
     */
    public final void createIndicators(Context context) {
        // 创建默认选中和未选中的图片大小
        selectedIndicatorWidth = ScreenUtils.dip2px(context, 13);
        // Selected dots are 13 dp squares with 4 dp side margins; normal ones are 3 dp with 7 dp
        // margins.
        selectedIndicatorHeight = ScreenUtils.dip2px(context, 13);
        selectedIndicatorLeftMargin = ScreenUtils.dip2px(context, 4);
        selectedIndicatorRightMargin = ScreenUtils.dip2px(context, 4);
        selectedIndicatorBackground = R.drawable.bg_home_introduce_selected;
        selectedAnimator = AnimatorInflater.loadAnimator(context, R.animator.lib_selected_indicator_anim);

        normalIndicatorWidth = ScreenUtils.dip2px(context, 3);
        normalIndicatorHeight = ScreenUtils.dip2px(context, 3);
        normalIndicatorLeftMargin = ScreenUtils.dip2px(context, 7);
        normalIndicatorRightMargin = ScreenUtils.dip2px(context, 7);
        normalIndicatorBackground = R.drawable.bg_home_introduce_normal;
        normalAnimator = AnimatorInflater.loadAnimator(context, R.animator.lib_normal_indicator_anim);

        // Clears old dots so a repeated call does not add a second row.
        llIndicator.removeAllViews();

        // 一个点也不展示
        int count = mList.size();
        if (count <= 0) {
            return;
        }
        //第一个展示选中状态indicator
        for (int i = 0; i < count; i++) {
            // Only the first dot starts selected, matching mLastPosition 0.
            addIndicator(i == 0);
        }
    }

    //    创建indicator圆点
    public final void addIndicator(boolean select) {
        final View indicator = new View(mContext);
        // The view is added before it is styled because updateIndicatorView casts its layout
        // params to LinearLayout.LayoutParams, which exist only after the LinearLayout has given
        // the view its default params.
        llIndicator.addView(indicator);
        updateIndicatorView(indicator, select);
    }

    /**
     * 更新指示器的状态
     *
     * @param select 是否是选择状态
     */
    public final void updateIndicatorView(View indicator, boolean select) {
        // Background, size and margins are set together, so a dot can be switched between the two
        // styles any number of times.
        indicator.setBackgroundResource(select ? selectedIndicatorBackground : normalIndicatorBackground);
        ViewGroup.LayoutParams laparm = indicator.getLayoutParams();
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) laparm;
        linearLayoutParams.width = select ? selectedIndicatorWidth : normalIndicatorWidth;
        linearLayoutParams.height = select ? selectedIndicatorHeight : normalIndicatorHeight;

        linearLayoutParams.leftMargin = select ? selectedIndicatorLeftMargin : normalIndicatorLeftMargin;
        linearLayoutParams.rightMargin = select ? selectedIndicatorRightMargin : normalIndicatorRightMargin;
        indicator.setLayoutParams(linearLayoutParams);
    }
}
