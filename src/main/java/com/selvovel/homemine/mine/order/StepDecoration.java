/*
 * Paints a vertical time line beside a RecyclerView, with one dot per row. getItemOffsets reserves
 * the side margins. onDraw then paints a line segment and a dot for each visible child at the
 * centre of the left margin. The decoration keeps a reference to its builder rather than copying
 * it, so setter calls made on that builder after build still change the drawing.
 */
package com.selvovel.homemine.mine.order;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.homemine.mine.order.bean.UserOrderDetailBean;

/**
 * Draws StepView's time line: rows are shifted right by leftMargin, a vertical line runs down the
 * left margin, and each row gets a dot, highlighted when its order_log entry has is_bright "1".
 * dotPosition 0 puts the dot at the row's top (beside the title), any other value at its middle.
 */
public class StepDecoration extends RecyclerView.ItemDecoration {
    private final StepDecorationBuilder builder;
    /**
     * One Paint is reused for lines and plain dots. Colour and stroke width are reset for every
     * row because a plain dot changes the colour.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private StepDecoration(StepDecorationBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The top and bottom offsets are 0, so rows touch and the per-row segments join into one
        // continuous line.
        outRect.set(builder.leftMargin, 0, builder.rightMargin, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line sits at the middle of the left margin; a leftMargin of 40 puts it at x 20.
        int x = builder.leftMargin / 2;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // With dotPosition 0 and radius 6, a row whose top is 100 gets its dot at y 112, so
            // the dot's top edge is 6 below the row's top.
            int y = builder.dotPosition == 0 ? child.getTop() + builder.radius * 2 : (child.getTop() + child.getBottom()) / 2;
            paint.setColor(builder.lineColor);
            paint.setStrokeWidth(builder.lineWidth);
            // The first row's segment starts at its dot and the last row's segment ends at its
            // dot, so the line never runs past the first or last step. Middle rows draw the full
            // row height.
            int lineTop = position == 0 ? y : child.getTop();
            int lineBottom = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1 ? y : child.getBottom();
            c.drawLine(x, lineTop, x, lineBottom, paint);
            // A missing detail or log, a position of -1 for a row being removed, or an index
            // beyond the log gives a plain dot instead of an exception.
            boolean high = builder.orderDetail != null && builder.orderDetail.getOrder_log() != null && position >= 0
                    && position < builder.orderDetail.getOrder_log().size() && builder.orderDetail.getOrder_log().get(position) != null
                    && "1".equals(builder.orderDetail.getOrder_log().get(position).getIs_bright());
            Drawable dot = high ? builder.highDotDrawable : builder.defaultDotDrawable;
            // A drawable for the chosen state takes priority; only without one is a filled circle
            // drawn in the matching colour.
            if (dot != null) {
                dot.setBounds(x - builder.radius, y - builder.radius, x + builder.radius, y + builder.radius);
                dot.draw(c);
            } else {
                paint.setColor(high ? builder.highDotColor : builder.defaultDotColor);
                c.drawCircle(x, y, builder.radius, paint);
            }
        }
    }

    public static class StepDecorationBuilder {
        /**
         * All numbers default to 0, and the drawables and order detail default to null. A
         * lineWidth of 0 makes Paint draw a one-pixel hairline.
         */
        private int lineColor, leftMargin, rightMargin, defaultDotColor, highDotColor, lineWidth, radius, dotPosition;
        private Drawable defaultDotDrawable, highDotDrawable;
        private UserOrderDetailBean orderDetail;

        public StepDecorationBuilder(Context context) {
        }

        public StepDecorationBuilder setLineColor(int lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public StepDecorationBuilder setLeftMargin(int leftMargin) {
            this.leftMargin = leftMargin;
            return this;
        }

        public StepDecorationBuilder setRightMargin(int rightMargin) {
            this.rightMargin = rightMargin;
            return this;
        }

        public StepDecorationBuilder setDefaultDotColor(int defaultDotColor) {
            this.defaultDotColor = defaultDotColor;
            return this;
        }

        public StepDecorationBuilder setHighDotColor(int highDotColor) {
            this.highDotColor = highDotColor;
            return this;
        }

        public StepDecorationBuilder setLineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public StepDecorationBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public StepDecorationBuilder setDefaultDotDrawable(Drawable defaultDotDrawable) {
            this.defaultDotDrawable = defaultDotDrawable;
            return this;
        }

        public StepDecorationBuilder setHighDotDrawable(Drawable highDotDrawable) {
            this.highDotDrawable = highDotDrawable;
            return this;
        }

        public StepDecorationBuilder setDotPosition(int dotPosition) {
            this.dotPosition = dotPosition;
            return this;
        }

        public StepDecorationBuilder setOrderDetail(UserOrderDetailBean orderDetail) {
            this.orderDetail = orderDetail;
            return this;
        }

        public StepDecoration build() {
            return new StepDecoration(this);
        }
    }
}
