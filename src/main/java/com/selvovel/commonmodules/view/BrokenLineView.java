/*
 * Draws a line chart of rates from string lists: a Y axis with horizontal grid lines, an X axis
 * with year ticks, segments joining consecutive points, and a bubble label plus a dot at each
 * point. setDate stores the lists, prepends a blank year label and redraws. onDraw derives the
 * axis geometry into the shared fields, and calculationLocation turns a rate string into a y
 * coordinate using YPoint and YLength from that pass. onDraw needs setDate first, since every list
 * is read without a null check.
 */
package com.selvovel.commonmodules.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.utils.ScreenUtils;

import java.util.ArrayList;

public class BrokenLineView extends View {
    public ArrayList<String> mRateList;
    public ArrayList<String> mPriceList;
    public ArrayList<String> mYearList;
    public ArrayList<String> mYLabelList;
    public int XPoint = 60; // X轴的刻度起点坐标
    public int YPoint; // Y轴的刻度起点坐标
    public int XScale; // X轴的刻度长度
    public int YScale; // Y轴的刻度长度
    public int XLength; // X轴的长度
    public int YLength; // Y轴的长度
    public int top = 10;
    public int left = 40;
    public int right = 60;
    public int bottom = 60;
    public Context mContext;
    public Bitmap mBitmap;//文字的气泡背景图
    public Bitmap mDotBitmap;//圆点
    public Rect mDestRect;//绘制的范围


    public BrokenLineView(Context context) {
        super(context);
        mContext = context;

    }

    /**
     * rateList and priceList are read with the same index, so rateList must be at least as long as
     * priceList. ylabel must be non-empty, and its last entry must parse as a number because it is
     * the chart's maximum. Only yearList is copied; the other lists are kept by reference, so
     * later changes show on the next draw.
     */
    public void setDate(ArrayList<String> rateList, ArrayList<String> priceList, ArrayList<String> yearList, ArrayList<String> ylabel) {
        mRateList = rateList;
        mPriceList = priceList;
        mYearList = new ArrayList<>(yearList);
        mYLabelList = ylabel;
        // This inserts a blank first label into a copy of the caller's list. The first tick is
        // therefore unlabeled.
        mYearList.add(0, "");
        // Replaces the default XPoint of 60 with 22dp in pixels, which moves the Y axis and every
        // tick and point.
        XPoint = ScreenUtils.dip2px(mContext, 22);
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //确定原点坐标
        YPoint = getHeight() - bottom;
        //确定X，Y轴的长度
        YLength = getHeight() - bottom - top - 80;
        XLength = getWidth() - right - left;

        // Each data slot is three XScale units wide. Example: a width of 500 gives XLength = 500 -
        // 60 - 40 = 400; three years become four labels, so XScale = 400 / 8 = 50.
        XScale = XLength / (mYearList.size() * 2);

        // Integer division: with a YLength of 300 and 5 labels, YScale is 60 and grid lines fall
        // at y = 330, 270, 210, 150 and 90. An empty label list throws ArithmeticException here.
        YScale = YLength / (mYLabelList.size());
        //价格画笔
        Paint pricePaint = new Paint();
        pricePaint.setStrokeWidth(4);
        pricePaint.setAntiAlias(true);
        //刻度画笔
        Paint p = new Paint();
        p.setStrokeWidth(2);
        p.setColor(Color.GRAY);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, mContext.getResources().getDisplayMetrics()));
        p.setAntiAlias(true);
        p.setTextAlign(Paint.Align.CENTER);
        //Y轴
        p.setColor(Color.parseColor("#cccccc"));
        canvas.drawLine(XPoint, YPoint, XPoint, top - 80, p);
        //Y轴上的横向网格线
        for (int i = 1; YScale > 0 && i * YScale <= YLength; i++) {
            p.setColor(Color.parseColor("#eeeeee"));
            canvas.drawLine(XPoint, YPoint - i * YScale, XLength + 50, YPoint - i * YScale, p);
        }
        p.setColor(Color.parseColor("#cccccc"));
        //X轴
        canvas.drawLine(XPoint, YPoint, XLength + 50, YPoint, p);

        //年份轴的刻度及文字
        for (int i = 1; i <= mYearList.size(); i++) {
            if (i <= 2) {
                p.setColor(Color.parseColor("#cccccc"));
                canvas.drawLine((i - 1) * XScale + XPoint, YPoint, (i - 1) * XScale + XPoint, YPoint - 15, p);
                p.setColor(Color.parseColor("#F85D00"));
                // The paint aligns text to the center, so x is the label's center, nudged 3px
                // left.
                canvas.drawText(mYearList.get(i - 1),
                        (i - 1) * XScale + XPoint - 3, YPoint + 50, p);
            } else {
                p.setColor(Color.parseColor("#cccccc"));
                canvas.drawLine((i - 1) * XScale + XPoint + (i - 2) * 2 * XScale, YPoint,
                        (i - 1) * XScale + XPoint + (i - 2) * 2 * XScale, YPoint - 15, p);
                p.setColor(Color.parseColor("#333333"));
                canvas.drawText(mYearList.get(i - 1),
                        (i - 1) * XScale + XPoint + (i - 2) * 2 * XScale - 3, YPoint + 50, p);
            }
        }


        //点与点之间的连线
        pricePaint.setColor(Color.parseColor("#FFAC7A"));
        for (int i = 0; i < mPriceList.size(); i++) {
            // Point i sits at XPoint + (3i + 1) * XScale, and both branches compute the same ends.
            // For example, with XScale 50 the i = 0 segment runs from offset 50 to offset 200. The
            // last point starts no segment.
            if (i < 1 && (i + 1 < mPriceList.size())) {
                canvas.drawLine(XPoint + +(i + 1) * XScale, calculationLocation(mRateList.get(i)),
                        XPoint + (i + 2) * XScale + (i + 1) * 2 * XScale, calculationLocation(mRateList.get(i + 1)), pricePaint);
            } else if (i + 1 < mPriceList.size()) {
                canvas.drawLine(XPoint + (i + 1) * XScale + i * 2 * XScale, calculationLocation(mRateList.get(i)),
                        XPoint + (i + 2) * XScale + (i + 1) * 2 * XScale, calculationLocation(mRateList.get(i + 1)), pricePaint);
            }
        }


        // 各个点的气泡文字和圆点
        mDotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dot_green_icon);
        for (int i = 0; i < mPriceList.size(); i++) {
            if (i < 1) {
                // The first point uses the green_min_bg bubble with white text; the rest use
                // gray_min_bg with darker text.
                String s = mRateList.get(i) + " (" + mPriceList.get(i) + ")";//"26.22 (260/M)"
                float width = p.measureText(s);//获取文字的宽度
                // 30px of padding is added to the measured text width. The bubble spans that width
                // centered on the point, from one bitmap height above the point down to 15px above
                // it, and is stretched as a nine-patch.
                width = width + 30;
                this.mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.green_min_bg);//绘制的bitmap
                mDestRect = new Rect(XPoint + (i + 1) * XScale - ((int) width / 2),
                        calculationLocation(mRateList.get(i)) - mBitmap.getHeight(), XPoint + (i + 1) * XScale + ((int) width / 2),
                        calculationLocation(mRateList.get(i)) - 15);
                p.setColor(Color.parseColor("#ffffff"));
                new NinePatch(this.mBitmap, this.mBitmap.getNinePatchChunk(), null).draw(canvas, mDestRect);
                // The text baseline sits (bitmap height + 5) / 2 above the point, inside the
                // bubble. White is set on p just before, because the same paint draws this text.
                canvas.drawText(mRateList.get(i) + " (" + mPriceList.get(i) + ")", XPoint + (i + 1) * XScale,
                        calculationLocation(mRateList.get(i)) - (mBitmap.getHeight() + 5) / 2.0F, p);//中间文字
                // The dot bitmap is drawn into a rect of its own size centered on the point.
                Rect circleDestRect = new Rect(XPoint + (i + 1) * XScale - mDotBitmap.getWidth() / 2,
                        calculationLocation(mRateList.get(i)) - mDotBitmap.getHeight() / 2, XPoint + (i + 1) * XScale + mDotBitmap.getWidth() / 2,
                        calculationLocation(mRateList.get(i)) + mDotBitmap.getHeight() / 2);
                canvas.drawBitmap(mDotBitmap, null, circleDestRect, p);


            } else {
                //绘制文字
                String s = mRateList.get(i) + " (" + mPriceList.get(i) + ")";//"26.22 (260/M)"
                float width = p.measureText(s);//获取文字的宽度
                width = width + 30;
                //绘制背景图
                mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gray_min_bg);//绘制的bitmap
                mDestRect = new Rect(XPoint + (i + 1) * XScale + (i * 2 * XScale) - ((int) width / 2),
                        calculationLocation(mRateList.get(i)) - mBitmap.getHeight(), XPoint + (i + 1) * XScale + (i * 2 * XScale) + ((int) width / 2),
                        calculationLocation(mRateList.get(i)) - 15);
                new NinePatch(this.mBitmap, this.mBitmap.getNinePatchChunk(), null).draw(canvas, mDestRect);
                p.setColor(Color.parseColor("#585858"));
                canvas.drawText(mRateList.get(i) + " (" + mPriceList.get(i) + ")", XPoint + (i + 1) * XScale + ((i) * 2 * XScale),
                        calculationLocation(mRateList.get(i)) - (mBitmap.getHeight() + 5) / 2.0F, p);
                Rect destRect = new Rect(XPoint + (i + 1) * XScale + (i * 2 * XScale) - mDotBitmap.getWidth() / 2,
                        calculationLocation(mRateList.get(i)) - mDotBitmap.getHeight() / 2, XPoint + (i + 1) * XScale + (i * 2 * XScale) + mDotBitmap.getWidth() / 2,
                        calculationLocation(mRateList.get(i)) + mDotBitmap.getHeight() / 2);
                canvas.drawBitmap(mDotBitmap, null, destRect, p);


            }
        }


    }

    /**
     * 根据数值计算对应的y轴坐标，无法解析时返回-100
     */
    public final int calculationLocation(String s) {
        double aDouble;
        try {
            // A percent sign is stripped, so "15%" and "15" map to the same position.
            if (s.contains("%")) {
                s = s.replace("%", "");
            }
            aDouble = Double.parseDouble(s);
        } catch (Exception e) {
            // Unparseable strings map to y = -100, which places that point above the view's top
            // edge.
            return -100;
        }
        // Values scale linearly against the last Y label as the maximum. With YPoint 390, YLength
        // 300 and a last label of "30", the value "15%" gives 390 - 300 * 15 / 30 = 240. The last
        // label is parsed outside the try, so a non-numeric one throws NumberFormatException.
        double value = YPoint - YLength * (aDouble / Double.parseDouble(mYLabelList.get(mYLabelList.size() - 1)));
        return (int) value;
    }
}
