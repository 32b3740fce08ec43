/*
 * Draws a seek bar with marker dots on its track and a label over each dot once progress reaches
 * that marker. Markers come from a list of Param entries, each placed at a pixel offset measured
 * from the left padding. When the view grows wider than an earlier non-zero size and the callback
 * reports screen state 1, it asks the callback 200 ms later to recompute markers for the new width
 * and paddings.
 */
package com.solrino.usedcar.videoplaylib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.List;

public class XinSeekBar extends AppCompatSeekBar {

    public Paint mPaint;
    public int mLeft;

    public int mHeight;
    public int mWidth;

    public Context mContext;

    public SetUpPoint mSetUpPointCallBack;

    public List<Param> mParamList;

    public XinSeekBar(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public XinSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public XinSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Every constructor runs this after the superclass constructor, so the paint and padding exist
     * before the first draw.
     */
    public final void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);

        // With the round cap, drawPoint renders each marker as a filled dot about 20 px across.
        mPaint.setStrokeWidth(20);

        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setTextSize(30);
        // mLeft is read after setPadding, so it holds the converted 33 dp left padding, the x
        // where the track starts.
        setPadding(DeviceUtils.dp2px(mContext, 33),
                0,
                DeviceUtils.dp2px(mContext, 33),
                0);
        mLeft = getPaddingLeft();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mParamList != null) {
            for (Param param : mParamList) {
                // mHeight stays 0 until onSizeChanged runs, so markers sit at y 0 before the first
                // layout.
                float height = mHeight / 2f;
                canvas.drawPoint(mLeft + param.drawPosition, height, mPaint);
                int progress = getProgress();
                if (progress >= param.progress) {
                    // The label is centred over the dot: with mLeft 99, drawPosition 200 and
                    // textWidth 40, the dot is at x 299 and the text starts at 279, 30 px above
                    // the centre line.
                    canvas.drawText(param.text,
                            mLeft + param.drawPosition - param.textWidth / 2,
                            height - 30,
                            mPaint);
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = h;
        mWidth = w;
        // Skips the first layout, where oldw and oldh are 0, and any shrink; only growth from a
        // real earlier size triggers the callback.
        if (h > 0 && w > 0 && oldw > 0 && oldh > 0) {
            if (w > oldw) {
                if (mSetUpPointCallBack != null
                        && mSetUpPointCallBack.getCurrentScreenState() == 1) {
                    // The no-argument Handler posts to the current thread's looper, and mWidth is
                    // read when the task runs, after the delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSetUpPointCallBack.setUpPoint(mWidth, getPaddingLeft(), getPaddingRight());
                        }
                    }, 200);
                }
            }
        }
    }

    public void setSetUpPointCallBack(SetUpPoint setUpPointCallBack) {
        mSetUpPointCallBack = setUpPointCallBack;
    }

    public interface SetUpPoint {
        void setUpPoint(int w, int paddingLeft, int paddingRight);

        int getCurrentScreenState();
    }


    /**
     * progress is the seek bar value at which the label appears, drawPosition is the x offset from
     * the left padding, and textWidth centres the label.
     */
    public static class Param {
        public int progress;
        public int drawPosition;
        public String text;
        public float textWidth;
    }

    public void setDuration(int duration) {

    }

    public List<Param> getParamList() {
        return mParamList;
    }
}
