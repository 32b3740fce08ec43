/*
 * Coordinates five Lottie tab views in a bottom tab bar. It loads their animations from bundled
 * assets or from files, keeps at most one tab checked, and moves the home tab between frame
 * ranges. The update listeners registered by the constructor reset unchecked tabs to frame 0
 * whenever any tab animates, and they switch the home tab to an unselected range once another tab
 * is checked. The home tab's state lives in currentHomeTabType, which changeHomeAnimation
 * rewrites. Its frame ranges come from the bean given to setHomeFrameDate when present, otherwise
 * from fixed frame numbers.
 */
package com.selvovel.commonmodules.view.tabbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.selvovel.commonmodules.bean.resp.home_tab_icon.TabbarIconBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TabBarManager {

    public Context mContext;
    public LottieTabView mLt_home;
    public LottieTabView mLt_message;
    public LottieTabView mLt_sell;
    public LottieTabView mLt_shop;
    public LottieTabView mLt_me;
    /**
     * Home state written by changeHomeAnimation: 1 after case 4 or 2, 2 after case 6 or 1, 3 after
     * case 3, 4 after case 5. While it is -1, which holds until the home composition loads, no
     * listener or checkedButton branch touches the home animation.
     */
    public int currentHomeTabType = -1;
    /**
     * Stays null until setHomeFrameDate is called; then every changeHomeAnimation case uses its
     * hard-coded frame fallback.
     */
    public TabbarIconBean.NodesBean nodes = null;


    public TabBarManager(Context mContext, LottieTabView mLt_home, LottieTabView mLt_sell, LottieTabView mLt_message, LottieTabView mLt_shop, LottieTabView mLt_me) {
        this.mContext = mContext;
        this.mLt_home = mLt_home;
        this.mLt_message = mLt_message;
        this.mLt_sell = mLt_sell;
        this.mLt_shop = mLt_shop;
        this.mLt_me = mLt_me;
        // Listeners are attached once here, so all five views must be non-null when the manager is
        // built.
        addAnimatorUpdateListener();
    }

    public void addAnimatorUpdateListener() {
        // Runs on every frame of the home animation. It snaps each unchecked non-home tab back to
        // its first frame but never touches the home view itself.
        mLt_home.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!mLt_message.isChecked()) {
                    mLt_message.cancelAnimation();
                    mLt_message.setFrame(0);
                }
                if (!mLt_sell.isChecked()) {
                    mLt_sell.cancelAnimation();
                    mLt_sell.setFrame(0);
                }
                if (!mLt_shop.isChecked()) {
                    mLt_shop.cancelAnimation();
                    mLt_shop.setFrame(0);
                }
                if (!mLt_me.isChecked()) {
                    mLt_me.cancelAnimation();
                    mLt_me.setFrame(0);
                }
            }
        });
        mLt_message.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The state check stops this firing on every frame: state 1 becomes 3 and state 2
                // becomes 4, and neither 3 nor 4 matches again. The message, sell, shop and me
                // listeners share this shape, each skipping only its own tab in the resets.
                if (mLt_message.isChecked() && !mLt_home.isChecked()) {
                    if (currentHomeTabType == 1) changeHomeAnimation(3);
                    else if (currentHomeTabType == 2) changeHomeAnimation(5);
                }
                if (!mLt_sell.isChecked()) {
                    mLt_sell.cancelAnimation();
                    mLt_sell.setFrame(0);
                }
                if (!mLt_shop.isChecked()) {
                    mLt_shop.cancelAnimation();
                    mLt_shop.setFrame(0);
                }
                if (!mLt_me.isChecked()) {
                    mLt_me.cancelAnimation();
                    mLt_me.setFrame(0);
                }
            }
        });
        mLt_sell.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mLt_sell.isChecked() && !mLt_home.isChecked()) {
                    if (currentHomeTabType == 1) changeHomeAnimation(3);
                    else if (currentHomeTabType == 2) changeHomeAnimation(5);
                }
                if (!mLt_message.isChecked()) {
                    mLt_message.cancelAnimation();
                    mLt_message.setFrame(0);
                }
                if (!mLt_shop.isChecked()) {
                    mLt_shop.cancelAnimation();
                    mLt_shop.setFrame(0);
                }
                if (!mLt_me.isChecked()) {
                    mLt_me.cancelAnimation();
                    mLt_me.setFrame(0);
                }
            }
        });
        mLt_shop.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mLt_shop.isChecked() && !mLt_home.isChecked()) {
                    if (currentHomeTabType == 1) changeHomeAnimation(3);
                    else if (currentHomeTabType == 2) changeHomeAnimation(5);
                }
                if (!mLt_message.isChecked()) {
                    mLt_message.cancelAnimation();
                    mLt_message.setFrame(0);
                }
                if (!mLt_sell.isChecked()) {
                    mLt_sell.cancelAnimation();
                    mLt_sell.setFrame(0);
                }
                if (!mLt_me.isChecked()) {
                    mLt_me.cancelAnimation();
                    mLt_me.setFrame(0);
                }
            }
        });
        mLt_me.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mLt_me.isChecked() && !mLt_home.isChecked()) {
                    if (currentHomeTabType == 1) changeHomeAnimation(3);
                    else if (currentHomeTabType == 2) changeHomeAnimation(5);
                }
                if (!mLt_message.isChecked()) {
                    mLt_message.cancelAnimation();
                    mLt_message.setFrame(0);
                }
                if (!mLt_sell.isChecked()) {
                    mLt_sell.cancelAnimation();
                    mLt_sell.setFrame(0);
                }
                if (!mLt_shop.isChecked()) {
                    mLt_shop.cancelAnimation();
                    mLt_shop.setFrame(0);
                }
            }
        });
    }


    /**
     * Only stores the bean; the new ranges take effect on the next changeHomeAnimation call, and
     * nothing is replayed now.
     */
    public void setHomeFrameDate(TabbarIconBean.NodesBean nodes) {
        this.nodes = nodes;
    }

    public void loadLottieAnimation(File file, final LottieTabView mLt) {
        try {
            // The stream stays open until the asynchronous callback closes it, after the
            // composition is applied.
            final FileInputStream fis = new FileInputStream(file);
            LottieComposition.Factory.fromInputStream(fis, new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    if (composition == null) {
                        return;
                    }
                    mLt.setComposition(composition);
                    // A freshly loaded home composition starts in the selected-home range (case 4,
                    // state 1), which enables the listener branches.
                    if (mLt == mLt_home) changeHomeAnimation(4);
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
        }
    }

    /*
     * 加载默认的底部动画
     * */
    public void loadDefaultLottieAnimation() {
        try {
            // Each path is relative to the app's assets folder, and each call catches its own
            // errors, so one failing asset does not stop the rest from loading.
            loadDefaultLottieAnimation(mLt_home, "lottie/home.json");
            loadDefaultLottieAnimation(mLt_message, "lottie/message.json");
            loadDefaultLottieAnimation(mLt_sell, "lottie/sell.json");
            loadDefaultLottieAnimation(mLt_shop, "lottie/shop.json");
            loadDefaultLottieAnimation(mLt_me, "lottie/me.json");
        } catch (Throwable e) {
        }
    }

    public void loadDefaultLottieAnimation(final LottieAnimationView tabView, String path) {
        AssetManager mAssetManager = mContext.getResources().getAssets();//得到AssetManager
        try {
            InputStream inputStream = mAssetManager.open(path);
            // The whole asset is read into a string first; getStringFromInputStream closes the
            // stream once it is done.
            LottieComposition.Factory.fromJsonString(getStringFromInputStream(inputStream), new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    if (composition == null) {
                        return;
                    }
                    tabView.setComposition(composition);
                    // Same as the file path: loading home's composition puts it in selected-home
                    // state 1.
                    if (tabView == mLt_home) changeHomeAnimation(4);
                }
            });
        } catch (Throwable e) {
        }
    }

    /**
     * 将输入流转化为String
     */
    public final String getStringFromInputStream(InputStream in) {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
            // No charset is given, so the platform default decodes the bytes.
            reader = new BufferedReader(new InputStreamReader(in));      //实例化BufferedReader对象
            String line = "";                                            //定义并初始化字符串变量
            // readLine drops the line terminators, so lines are joined with no separator; JSON
            // parsing is unaffected. An IOException ends the loop and returns whatever was read up
            // to that point; an empty stream gives "".
            while ((line = reader.readLine()) != null) {                //若不到文件结尾的字符，则重复执行
                builder.append(line);
            }
        } catch (IOException e) {                                        //捕获IOException异常
        } finally {                                            //finally中的代码不管是否发生异常，都会执行
            if (reader != null) {                                            //判断BufferedReader对象是否为null
                try {
                    reader.close();                                        //关闭reader
                } catch (IOException e) {
                }
            }
        }
        return builder.toString();                                        //将builder对象转换为String类型，并将其返回
    }

    /**
     * Unchecks every tab other than the given one. For home it returns right after that step, so
     * this method neither checks nor animates the home view itself.
     */
    public void checkedButton(LottieTabView lottieTabView) {
        if (lottieTabView != mLt_home && mLt_home.isChecked()) {
            mLt_home.setChecked(false);
        }
        if (lottieTabView != mLt_message && mLt_message.isChecked()) {
            mLt_message.setChecked(false);
        }
        if (lottieTabView != mLt_sell && mLt_sell.isChecked()) {
            mLt_sell.setChecked(false);
        }
        if (lottieTabView != mLt_shop && mLt_shop.isChecked()) {
            mLt_shop.setChecked(false);
        }
        if (lottieTabView != mLt_me && mLt_me.isChecked()) {
            mLt_me.setChecked(false);
        }

        if (lottieTabView == mLt_home) {
            return;
        }

        // Playback starts only when the tab was not already checked, so tapping the selected tab
        // again does not replay it.
        if (!lottieTabView.isChecked()) {
            lottieTabView.setChecked(true);
            lottieTabView.playAnimation();
        }
        // Runs even if the tab was already checked. Home in state 1 moves to unselected (3), and
        // state 2 moves to case 5 (4); states 3 and 4 are left alone.
        if (currentHomeTabType == 1) changeHomeAnimation(3);
        else if (currentHomeTabType == 2) changeHomeAnimation(5);
    }


    /**
     * Picks a frame range for the home view by transition code and records the resulting state.
     * Example with nodes null: homeType 1 sets frames 0 to 16 and state 2; a later homeType 2 sets
     * frames 26 to 42 and state 1.
     */
    public void changeHomeAnimation(int homeType) {
        switch (homeType) {
            case 4:
                // Each case prefers the bean's range and falls back to fixed frames only when
                // nodes or that particular entry is null.
                if (nodes != null && nodes.getSelecthome() != null)
                    setLottieNodes(nodes.getSelecthome());
                else
                    mLt_home.setMinAndMaxFrame(52, 73);
                currentHomeTabType = 1;
                break;
            case 3:
                if (nodes != null && nodes.getUnselecthome() != null)
                    setLottieNodes(nodes.getUnselecthome());
                else
                    mLt_home.setMinAndMaxFrame(51, 52);
                currentHomeTabType = 3;
                break;
            case 6:
                if (nodes != null && nodes.getSelectrocket() != null)
                    setLottieNodes(nodes.getSelectrocket());
                else
                    mLt_home.setMinAndMaxFrame(83, 104);
                currentHomeTabType = 2;
                break;
            case 5:
                if (nodes != null && nodes.getUnselectrocket() != null)
                    setLottieNodes(nodes.getUnselectrocket());
                else
                    mLt_home.setMinAndMaxFrame(51, 52);
                currentHomeTabType = 4;
                break;
            case 1:
                if (nodes != null && nodes.getHome2rocket() != null)
                    setLottieNodes(nodes.getHome2rocket());
                else
                    mLt_home.setMinAndMaxFrame(0, 16);
                currentHomeTabType = 2;
                break;
            case 2:
                if (nodes != null && nodes.getRocket2home() != null)
                    setLottieNodes(nodes.getRocket2home());
                else
                    mLt_home.setMinAndMaxFrame(26, 42);
                currentHomeTabType = 1;
                break;
        }
        // Plays for every homeType; a code outside 1 to 6 replays the current range and leaves the
        // state unchanged.
        mLt_home.playAnimation();
    }


    /**
     * The min/max range is always ordered low to high, and the direction is carried by the speed
     * instead. Example: start "73", end "52" gives range 52 to 73 with speed -1, so it plays
     * backward from 73 to 52. Integer.parseInt throws NumberFormatException for non-numeric
     * values, and that exception is not caught here.
     */
    public final void setLottieNodes(TabbarIconBean.NodesFrameBean nodesBean) {
        int startFrame = Integer.parseInt(nodesBean.getStart_node());
        int endFrame = Integer.parseInt(nodesBean.getEnd_node());
        if (startFrame < endFrame) mLt_home.setMinAndMaxFrame(startFrame, endFrame);
        else mLt_home.setMinAndMaxFrame(endFrame, startFrame);
        mLt_home.setSpeed(getSpeedByFrame(startFrame, endFrame));
    }

    public final int getSpeedByFrame(int startFrame, int endFrame) {
        // Equal start and end frames fall to -1.
        return startFrame < endFrame ? 1 : -1;
    }

}
