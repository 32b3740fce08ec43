/*
 * Overlays recommended-car cards on a video and switches the card as playback moves through each
 * car's time window. setRecommendCarBaseInfo supplies the car list and total count, setShown and
 * setSmartRecommendViewVisible gate display, and setProgress picks the car whose start/end window
 * holds the current progress. The count layout appears only while shown and VISIBLE. The card also
 * needs a matched car whose status is not -1, -2 or -4. The pop-in animation plays on entering
 * matched windows and is rearmed only when progress falls outside every window.
 */
package com.solrino.usedcar.videoplaylib;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.utils.DensityUtils2;
import com.selvovel.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * 描述 推荐车源控件
 */
public class TimerSmartRecommendVideoView extends RelativeLayout {
    private RelativeLayout recommendLayout;// 推荐车源item的外层
    // 推荐车源布局
    private RelativeLayout recommendCarLayout;
    // 推荐车辆数量布局
    private RelativeLayout recommendCarCountLayout;
    private TextView carNameText;// 车名
    private TextView carOtherInfoText;// 里程数
    private TextView carPriceText;// 车价
    private TextView carCountText;// 推荐车源数量
    private ImageView carImageView;// 车图

    private Context context;

    /**
     * Stores the last value passed in; setProgress acts only on VISIBLE or GONE, so a value such
     * as INVISIBLE leaves the card as it is.
     */
    private int smartRecommendVisibility = GONE;// 是否显示推荐车源view
    private boolean shown = false;// 根据状态来控制外层控件是否展示
    // 车辆动画控制
    private boolean animationStarted = false;
    /**
     * Stays -1 until a progress value arrives, and setShown replays this stored value.
     */
    private long progress = -1;// 当前视频进度
    // 推荐车辆信息集合
    private ArrayList<RecommendCarItemBean> recommendCarList = new ArrayList<>();
    /**
     * Set by selectCarByTime on a match and left unchanged when a later lookup fails, so it keeps
     * pointing at the last matched car.
     */
    private int currentCarIndex = -1;
    // 展示推荐车源的动画
    private AnimatorSet showAnimator;
    // 回调接口
    private RecommendCarClickListener callBack;

    public TimerSmartRecommendVideoView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public TimerSmartRecommendVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public TimerSmartRecommendVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.vz, this, true);
        recommendLayout = itemView.findViewById(R.id.ash);
        recommendCarLayout = itemView.findViewById(R.id.asi);
        recommendCarCountLayout = itemView.findViewById(R.id.asa);
        carNameText = itemView.findViewById(R.id.bo5);
        carOtherInfoText = itemView.findViewById(R.id.bo4);
        carPriceText = itemView.findViewById(R.id.bo6);
        carCountText = itemView.findViewById(R.id.bo3);
        carImageView = itemView.findViewById(R.id.a5a);

        // Both layouts start hidden and are revealed only through setShown, setProgress or
        // setSmartRecommendViewVisible.
        recommendCarLayout.setVisibility(GONE);
        recommendCarCountLayout.setVisibility(GONE);

        //各车源卡片事件回调
        recommendCarLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card becomes visible only after selectCarByTime has set currentCarIndex, so
                // the index read here is the car on display.
                if (callBack != null) {
                    callBack.onRecommendCarPlayed(currentCarIndex, recommendCarList.get(currentCarIndex).getCar_id());
                }
            }
        });

        initAnimator();

    }


    /**
     * 描述：是否显示view
     */
    public void setSmartRecommendViewVisible(int smartRecommendVisibility) {
        this.smartRecommendVisibility = smartRecommendVisibility;
        if (shown) {
            // selectCarByTime must run first in the condition below because it sets
            // currentCarIndex, which the status checks then read. For example, progress 12 in a
            // 10–20 window with status -2 shows the count layout but does not reveal the card.
            if (this.smartRecommendVisibility == VISIBLE) {

                //车源均推荐词框显示
                recommendCarCountLayout.setVisibility(VISIBLE);
                //车源卡片是否显示,需要由进度 减时以及 车源状态控制
                if (selectCarByTime(progress) && !"-1".equals(recommendCarList.get(currentCarIndex).getStatus()) &&
                        !"-2".equals(recommendCarList.get(currentCarIndex).getStatus()) && !"-4".equals(recommendCarList.get(currentCarIndex).getStatus())) {
                    recommendCarLayout.setVisibility(VISIBLE);
                    setRecommedCarData();
                }
            } else {
                recommendCarCountLayout.setVisibility(GONE);
                recommendCarLayout.setVisibility(GONE);
            }
        } else {
            recommendCarCountLayout.setVisibility(GONE);
            recommendCarLayout.setVisibility(GONE);
        }
    }

    /**
     * 描述：当前进度
     */
    public void setProgress(long progress) {

        this.progress = progress;
        // The animation starts on any match while shown and VISIBLE, before the status check, so
        // it can run even when the card stays hidden.
        if (selectCarByTime(progress)) {
            if (shown) {
                if (smartRecommendVisibility == VISIBLE) {
                    startAnimation();
                    if (!"-1".equals(recommendCarList.get(currentCarIndex).getStatus()) && !"-2".equals(recommendCarList.get(currentCarIndex).getStatus()) &&
                            !"-4".equals(recommendCarList.get(currentCarIndex).getStatus())) {
                        recommendCarLayout.setVisibility(VISIBLE);
                        setRecommedCarData();
                    }
                } else if (smartRecommendVisibility == GONE) {
                    recommendCarLayout.setVisibility(GONE);
                }
            }
        }else {
            // No window holds this progress, so the card hides whether or not the view is shown.
            recommendCarLayout.setVisibility(GONE);
        }
    }

    /**
     * 描述：根据视频的当前进度来获取对应的推荐车对象
     */
    private boolean selectCarByTime(long progress) {
        // Scans in list order and returns the first window that holds progress, with both bounds
        // inclusive. With windows 0–10 and 10–20, progress 10 picks index 0.
        for (int i = 0; i < recommendCarList.size(); i++) {
            // Both bounds come from Integer.parseInt, so a null or non-numeric start_time or
            // end_time throws NumberFormatException.
            long starTime = Integer.parseInt(recommendCarList.get(i).getStart_time());
            long endTime = Integer.parseInt(recommendCarList.get(i).getEnd_time());
            if (progress >= starTime && progress <= endTime) {
                currentCarIndex = i;
                return true;
            }
        }
        // Reached only when nothing matches; clearing the flag lets the next match play the
        // animation again.
        animationStarted = false;
        return false;
    }

    /**
     * 描述：是否显示在界面上
     */
    public void setShown(boolean shown) {
        this.shown = shown;
        if (!shown) {
            recommendCarCountLayout.setVisibility(GONE);
            recommendCarLayout.setVisibility(GONE);
        } else {
            // Replays the stored progress so the card matches the current time once shown; the
            // count layout is not restored here, only setSmartRecommendViewVisible shows it.
            setProgress(progress);
        }
    }

    /**
     * 描述：启动动画
     */
    private void startAnimation() {
        // Stops the animation restarting on every progress tick. Moving straight from one matched
        // window into an adjacent one does not replay it.
        if (animationStarted) {
            return;
        }
        animationStarted = true;
        showAnimator.start();
    }

    /**
     * 描述：初始化动画
     */
    private void initAnimator() {
        showAnimator = new AnimatorSet();
        // The card grows from scale 0 to 1 while sliding in from 140dp right and 49dp down to its
        // laid-out position, all together over 200 ms with deceleration.
        ObjectAnimator showObjectAnimatorX = ObjectAnimator.ofFloat(recommendCarLayout, "scaleX", 0.0f, 1.0f);
        ObjectAnimator showObjectAnimatorY = ObjectAnimator.ofFloat(recommendCarLayout, "scaleY", 0.0f, 1.0f);
        ObjectAnimator showObjectAnimator1X = ObjectAnimator.ofFloat(recommendCarLayout, "translationY", DensityUtils2.dp2px(context, 49.0f), 0.0f);
        ObjectAnimator showObjectAnimator2X = ObjectAnimator.ofFloat(recommendCarLayout, "translationX", DensityUtils2.dp2px(context, 140.0f), 0.0f);
        showAnimator.setDuration(200);
        showAnimator.setInterpolator(new DecelerateInterpolator());
        showAnimator.play(showObjectAnimatorX).with(showObjectAnimatorY).
                with(showObjectAnimator2X).with(showObjectAnimator1X);
    }


    /**
     * 描述：接收展示推荐车源数据
     */
    public void setRecommendCarBaseInfo(ArrayList<RecommendCarItemBean> recommendCarList, int count) {
        // The caller's list is copied in, so later changes to it are not seen. count is shown as
        // given and need not equal the list size.
        this.recommendCarList.clear();
        this.recommendCarList.addAll(recommendCarList);
        carCountText.setText(String.valueOf(count));
    }

    /**
     * 描述：设置推荐车源数据
     */
    public void setRecommedCarData() {
        // Reads the car at currentCarIndex, so a match from selectCarByTime must come first. The
        // image loads only when a URL is present; otherwise the previous image stays.
        carNameText.setText(recommendCarList.get(currentCarIndex).getCar_name());
        carOtherInfoText.setText(recommendCarList.get(currentCarIndex).getCar_other_info());
        carPriceText.setText(recommendCarList.get(currentCarIndex).getCar_price());
        if (!TextUtils.isEmpty(recommendCarList.get(currentCarIndex).getCar_img())) {
            ImageLoader.with(context.getApplicationContext()).load(recommendCarList.get(currentCarIndex).getCar_img()).into(carImageView);
        }
    }

    /**
     * 描述：获取车源数量布局
     */
    public RelativeLayout getRecommendCarCountLayout() {
        // Returns the live layout, so changes a caller makes to it affect the view directly.
        return recommendCarCountLayout;
    }
    /**
     * 描述：设置车源卡片点击回调
     */
    public void setCallBack(RecommendCarClickListener callBack) {
        this.callBack = callBack;
    }
}
