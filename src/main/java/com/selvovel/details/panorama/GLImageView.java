/*
 * Shows a list of images as a carousel that horizontal drags step through. setGLImage loads every
 * URL through the image loader, and each result comes back through MyHandler and is stored in
 * mDrawables at its own index. Once every slot is filled, loadingOk plays all images once as a
 * frame animation that begins at the chosen picture. After that, drags move through the array in
 * either direction and wrap at both ends. A tap sends an event through SSEventUtils and notifies
 * the OnClick host, which also gets the current picture number, a rotated copy of the following
 * image and a state change; onClick must be set before loading finishes.
 */
package com.selvovel.details.panorama;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.selvovel.commonmodules.utils.ImageUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：原图页，自定义view轮播
 */

public class GLImageView extends ImageView {

    /**
     * Set to true only in loadingOk, after every image has arrived; until then move events are
     * swallowed, so an empty slot is never shown.
     */
    public boolean mLoadingOk;
    /**
     * When true, loadingOk leaves mRlVideoShot untouched; the overload that sets this flag never
     * assigns that view.
     */
    public boolean mWebView;

    public List<String> mSrcs = new ArrayList<>();
    public WeakReference<Context> mContextWR = null;
    /**
     * One-based cursor of the picture the next drag step will show. modifySrcR moves it up and
     * modifySrcL moves it down, and each resets it once it leaves 1..mMaxNum.
     */
    public int mScrNum = 1;
    public int mMaxNum;
    public float mX;
    public float mLastX;
    public GestureDetector mGestureDetector;
    public Drawable[] mDrawables;
    /**
     * Count of images delivered for the current load generation, compared with mSrcs.size() to
     * decide when loading is complete.
     */
    public int mSize = 0;
    /**
     * Generation of the current load. setImages increments it and each request captures it, so
     * MyHandler can drop results from an earlier list that arrive after a new setGLImage.
     */
    private int mLoadGen;
    public String mCarid;
    public float mCurrentX;
    /**
     * Anchor for drag steps, moved to the finger after each step, so every further step needs
     * another 20 pixels from where the last one fired.
     */
    public float mStartX;
    /**
     * One-based picture to start on; the second setGLImage sets it to position + 1, so position 0
     * starts on the first image.
     */
    public int mPicNum = 1;
    public boolean slide;
    public int mPicPosition;
    public View mRlVideoShot;
    public AnimationDrawable mFrameAnim;

    public GLImageView(Context context) {
        super(context);
        // Every callback returns false, so the detector consumes nothing and all carousel handling
        // happens in onTouchEvent.
        mGestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        mContextWR = new WeakReference<>(context);
        // Created on the constructing thread, so every loader result is applied to this view on
        // that thread.
        myHandler = new MyHandler(this);

    }

    public GLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mGestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        mContextWR = new WeakReference<>(context);
        myHandler = new MyHandler(this);

    }

    public GLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        mContextWR = new WeakReference<>(context);
        myHandler = new MyHandler(this);

    }

    /**
     * Stores mRlVideoShot, which loadingOk reveals, and the car id used in tap events, then starts
     * loading. srcs must not be null, because its size is read at once.
     */
    public void setGLImage(List<String> srcs, View view, String carId, String gDateId, boolean hasPic) {
        mRlVideoShot = view;
        mCarid = carId;
        mSrcs = srcs;
        mDrawables = new Drawable[mSrcs.size()];
        setImages(mSrcs);
    }
    /**
     * A null list returns without changing anything, so the previous images stay. The array is
     * sized to the list so each loader result can be stored at its own index.
     */
    public void setGLImage(List<String> srcs, boolean webView, int position) {
        if(srcs==null){
            return;
        }
        mWebView = webView;
        mSrcs = srcs;
        mPicNum = position + 1;
        mDrawables = new Drawable[mSrcs.size()];
        setImages(mSrcs);
    }


    /**
     * Resets the cursor, the delivered count and the ready flag, then increments the generation,
     * so an earlier load can neither count toward the new one nor complete it. With an empty list
     * no request is made and loadingOk is never reached.
     */
    private void setImages(List<String> srcs) {
        mScrNum = 1;
        mSize = 0;
        mLoadingOk = false;
        mLoadGen++;
        mMaxNum = srcs.size();
        for (int i = 0; i < mMaxNum; i++) {
            String url = srcs.get(i);
            setImageURL(url, i);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                mX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are consumed but ignored until every image is in place.
                if (!mLoadingOk) {
                    return true;
                }
                //滑动距离区分
                mCurrentX = event.getX();
                // A drag to the right of more than 20 pixels steps backward, and a drag to the
                // left steps forward.
                if (mCurrentX - mStartX > 20) {
                    modifySrcL();
                    mStartX = event.getX();
                } else if (mCurrentX - mStartX < -20) {
                    modifySrcR();
                    mStartX = event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                mLastX = event.getX();

                // A release within 5 pixels of the press counts as a tap. It is measured from mX,
                // which, unlike mStartX, drag steps do not move.
                if (Math.abs(mLastX - mX) < 5) {

                    String carid = "carid="+mCarid;
                    String idString ="button=1";
                    String pid = getPid();

                    SSEventUtils.sendGetOnEventUxinUrl("c","pic_browse#"+carid+"/"+idString,pid);

                    if (mSrcs.size() > 0) {
                        onClick.setOnClickListener();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * 往右循环
     */
    public final void modifySrcR() {


        // Wraps the cursor into 1..mMaxNum. With three images, successive calls show indexes 0, 1
        // and 2; the cursor is then 4, resets to 1 and index 0 is shown again.
        if (mScrNum > mMaxNum || mScrNum <= 0) {
            mScrNum = 1;
        }
        if (mScrNum > 0) {
            // Shows the picture, reports its one-based number and stores it as mPicPosition before
            // the cursor advances.
            setImageDrawable(mDrawables[mScrNum - 1]);//应该管理当前imageView显示的是哪个drawable
            onClick.nowPicNum(mScrNum);
            virtualPic(mScrNum);
            mPicPosition = mScrNum;
            mScrNum++;
        }
    }

    /**
     * 往左循环
     */
    public final void modifySrcL() {
        // Mirrors modifySrcR. With three images and the cursor at 1, this shows index 0 and the
        // cursor drops to 0, so the next call resets it to 3 and shows index 2.
        if (mScrNum <= 0 || mScrNum > mMaxNum) {
            mScrNum = mMaxNum;
        }
        if (mScrNum <= mMaxNum) {
            setImageDrawable(mDrawables[mScrNum - 1]);
            onClick.nowPicNum(mScrNum);
            virtualPic(mScrNum);
            mPicPosition = mScrNum;
            mScrNum--;
        }
    }

    /**
     * 旋转90度后交给回调做虚化处理
     */
    public final void virtualPic(int numPic) {
        // numPic is one-based, so mDrawables[numPic] is the picture after the one shown. For the
        // last picture that index would be past the end, so nothing is sent.
        if (numPic < mSrcs.size()) {
            Bitmap bitmap = ImageUtils.drawable2Bitmap(mDrawables[numPic]);
            Matrix matrix = new Matrix();
            matrix.setRotate(90);
            // Redraws the bitmap through a 90-degree rotation without filtering, so the width and
            // height are swapped in the bitmap passed to setVirtualPic.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            onClick.setVirtualPic(bitmap);
        }
    }



    /**
     * Stops the frame animation only if it is running, clears each image's callback and removes
     * pending loader messages. The handler is then set to null and never recreated, so results
     * from any later load are dropped; call this only when the view is finished.
     */
    public void clearDrawables() {

        if (mFrameAnim != null && mFrameAnim.isRunning()) {
            mFrameAnim.stop();
            mFrameAnim = null;
        }

        if (mDrawables != null) {
            for (int i = 0; i < mDrawables.length; i++) {
                Drawable drawable = mDrawables[i];
                if (drawable != null) {
                    drawable.setCallback(null);
                }
            }
        }
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
    }



    /**
     * Requests the image scaled to half the screen width by 120 dp. The result is posted with its
     * index, the generation captured here and what 1, because MyHandler checks all three. If the
     * context has been collected, no request is made.
     */
    public void setImageURL(String url, final int position) {
        Context context = mContextWR.get();
        final int gen = mLoadGen;
        if (context != null) {
            // 加载外部图片
            SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource) {

                    // Null after clearDrawables, in which case the result is dropped.
                    if (myHandler != null) {
                        Message message = Message.obtain();
                        message.arg1 = position;
                        message.arg2 = gen;
                        message.obj = resource;
                        message.what = 1;
                        myHandler.sendMessage(message);
                    }
                }
            };
            ImageOptions<Drawable> customOptions = XImageLoader.getInstance
                    .with(context)
                    .load(url);
            customOptions.override(ScreenUtils.getScreenWidth(context)/2,ScreenUtils.dip2px(context,120));
            customOptions.into(target);


        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable drawable = getDrawable();
        if (drawable != null) {
            // Keeps the width the parent gives and derives the height from the drawable's aspect
            // ratio, rounding up: a width of 1080 with a 400 by 300 image gives 810.
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            final int height = (int) Math.ceil((float) width *
                    (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the parent not to intercept, so horizontal drags reach onTouchEvent instead of
        // being taken over by a scrolling container.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);

    }


    /**
     * Holds the view weakly so queued load results do not keep a discarded view alive; messages
     * for a collected view are ignored.
     */
    public static class MyHandler extends Handler {

        public WeakReference<GLImageView> mGLImageView;

        public MyHandler(GLImageView glImageView) {
            mGLImageView = new WeakReference<>(glImageView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GLImageView glImageView = mGLImageView.get();
            if (glImageView != null) {
                switch (msg.what) {
                    case 1:
                        // A result from an earlier generation is skipped and not counted.
                        if (msg.arg2 != glImageView.mLoadGen) {
                            break;
                        }

                        glImageView.mSize++;
                        int posi = msg.arg1;
                        //需要管理每张图在drawable数组中不同的位置。
                        glImageView.mDrawables[posi] = (Drawable) msg.obj;
                        //当数组中书写满 图片数量时，加载逻辑，即可以滑动。
                        if (glImageView.mSize == glImageView.mSrcs.size()) {
                            glImageView.loadingOk();
                        }
                        break;

                }
            }
        }
    }

    /**
     * Runs once all images are stored. It reveals mRlVideoShot unless mWebView is set, then builds
     * a one-shot animation at 33 ms per frame that runs from the starting picture to the end and
     * wraps to the ones before it. With five images and mPicNum 3, it plays indexes 2, 3, 4, 0 and
     * 1. The cursor is then set to mPicNum, so drags continue from the starting picture.
     */
    public final void loadingOk() {
        onClick.setState();
        mLoadingOk = true;

        if (!mWebView) {
            mRlVideoShot.setVisibility(VISIBLE);
        }
        if (mFrameAnim == null) {
            mFrameAnim = new AnimationDrawable();
            mFrameAnim.setOneShot(true);//设置是否只加载一次
        }
        for (int i = mPicNum - 1; i < mDrawables.length; i++) {
            mFrameAnim.addFrame(mDrawables[i], 33);//帧动画 展示
        }
        for (int i = 0; i < mPicNum - 1; i++) {
            mFrameAnim.addFrame(mDrawables[i], 33);//帧动画 展示
        }
        setImageDrawable(mFrameAnim);
        mFrameAnim.start();
        mScrNum = mPicNum;
        mPicPosition = mScrNum - 1;// 通过数量 判断第几张图片，For滑动处理逻辑里用。

    }

    public MyHandler myHandler;
    public OnClick onClick;
    /**
     * Fixed page id sent with every tap event.
     */
    public String getPid() {
        return "u2_4";
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }
    /**
     * Callbacks from the carousel to its host. onClick is used without a null check, so it must be
     * set before images load or the view is touched.
     */
    public interface OnClick {

        void setOnClickListener();

        //附带虚化处理
        void setVirtualPic(Bitmap bitmap);
        //带当前图片数量
        void nowPicNum(int num);
        //更换状态
        void setState();
    }
}
