/*
 * Draws status-coloured outlines over the cells of a grid, one cell for each entry in a status
 * list, with 8 or 12 columns depending on screen width and the is8x3 flag. After the children are
 * drawn, dispatchDraw takes each child in index order and sets the shared paint to that entry's
 * colour. It then asks four edge predicates whether to stroke the cell's left, top, right and
 * bottom edges. The predicates compare the cell's status with its neighbours' through
 * isActiveStatus, so adjacent active cells in a row share no divider.
 */
package com.solrino.usedcar.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.batch_purchase.BatchStatus;
import com.solrino.usedcar.utils.DisplayUtils;
import com.solrino.usedcar.utils.StatusUtils;
import com.selvovel.commonmodules.view.MyGridView;

import java.util.ArrayList;

/**
 * 车辆状态时间线的 GridView
 *
 */
public class BatchpurcaseLineGridView extends MyGridView {

    /**
     * Child i is drawn from entry i, so this must be set before the grid draws any children and
     * must hold at least as many entries as there are children.
     */
    private ArrayList<BatchStatus> statusList;
    /**
     * Shared by every edge in a draw pass; setPaintColor recolours it for each cell, so all edges
     * of one cell take that cell's status colour.
     */
    private Paint linePaint;//画笔
    private int lineWidth;//线宽
    private final Context context;
    private boolean is8x3 = false;

    public BatchpurcaseLineGridView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BatchpurcaseLineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BatchpurcaseLineGridView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Passing true forces 8 columns; passing false reapplies the width rule, which gives 12
     * columns only on screens at least 720 px wide.
     */
    public void setIs8x3(boolean is8x3) {
        this.is8x3 = is8x3;
        setNumColumns(is8x3 || DisplayUtils.getScreenWidth(context) < 720 ? 8 : 12);
    }

    private void initView() {

        // 初始化画笔
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(Color.parseColor("#DDDDDD"));

        // 初始化线宽，1dp
        lineWidth = DisplayUtils.dip2px(context, 1.0f);

        // 初始化每行显示的个数,根据屏幕分辨率确定
        int screenWidth = DisplayUtils.getScreenWidth(context);
        // The column count is fixed here, during construction, and is8x3 is still false at this
        // point. Screens narrower than 720 px get 8 columns and wider ones get 12. Calling
        // setIs8x3 later applies the same rule again.
        if (is8x3 || screenWidth < 720) {
            // 小分辨率，每行展示8个
            setNumColumns(8);
        } else {
            // 大分辨率，每行展示12个
            setNumColumns(12);
        }
    }

    /**
     * Null becomes an empty list, but with an empty list any drawn child makes statusList.get(i)
     * throw IndexOutOfBoundsException; nothing is invalidated here, so new statuses show on the
     * next draw.
     */
    public void setStatusList(ArrayList<BatchStatus> statusList) {
        if (statusList != null) {
            this.statusList = statusList;
        } else {
            this.statusList = new ArrayList<BatchStatus>();
        }
    }

    /**
     * 绘制每个item的线
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the edge lines land on top of them.
        super.dispatchDraw(canvas);
        if (getChildAt(0) != null) {

            // 初始化，每行的个数，item的个数
            View child0 = getChildAt(0);
            // Integer division by the first child's width: a 720 px grid of 90 px cells gives 8
            // columns.
            int column = getWidth() / child0.getWidth();
            int itemCount = getChildCount();

            // 为item画线,每个背景线的或者显示是通过它左边以及上边的item的状态来决定的
            for (int i = 0; i < itemCount; i++) {

                // 设置画笔颜色
                setPaintColor(StatusUtils.getStatusCode(statusList.get(i).getStatus()));

                // 绘制左边线
                View cellView = getChildAt(i);
                if (hasLeftLine(i, itemCount, column, statusList)) {
                    canvas.drawLine(cellView.getLeft(), cellView.getTop(),
                            cellView.getLeft(), cellView.getBottom(), linePaint);
                }

                // 绘制上边线
                if (hasTopLine(i, itemCount, column, statusList)) {
                    canvas.drawLine(cellView.getLeft(), cellView.getTop(),
                            cellView.getRight(), cellView.getTop(), linePaint);
                }

                // 绘制右边线
                if (hasRightLine(i, itemCount, column, statusList)) {
                    canvas.drawLine(cellView.getRight(), cellView.getTop(),
                            cellView.getRight(), cellView.getBottom(),
                            linePaint);
                }

                // 绘制底边线
                if (hasBottomLine(i, itemCount, column, statusList)) {
                    // Drawn one pixel up because the row at getBottom() lies outside the cell, and
                    // outside the view for the bottom row.
                    canvas.drawLine(cellView.getLeft(),
                            cellView.getBottom() - 1, cellView.getRight(),
                            cellView.getBottom() - 1, linePaint);
                }
            }
        }
    }

    /**
     * Across a shared vertical edge, the left cell strokes its right edge only if the right cell
     * is inactive, and the right cell strokes its left edge only if the left cell is inactive. The
     * divider therefore takes the active cell's colour, is drawn twice when both are inactive and
     * is left out when both are active.
     */
    private boolean hasLeftLine(int index, int count, int column,
                                ArrayList<BatchStatus> list) {

        // 第0列一定有左边线
        if (index % column == 0) {
            return true;
        } else {
            boolean result = !isActiveStatus(list.get(index - 1).getStatus());
            return result;
        }
    }

    /**
     * An active cell always draws its top edge, and an inactive one draws it only when the cell
     * above is also inactive. The cell above draws its own bottom edge when it is active, so every
     * row boundary is drawn at least once.
     */
    private boolean hasTopLine(int index, int count, int column,
                               ArrayList<BatchStatus> list) {

        // 第0行一定有上边线
        if (index < column) {
            return true;
        } else {
            // 检查自己的状态，如果非监管状态就要检查是否和上面的是否相同
            if (isActiveStatus(list.get(index).getStatus())) {
                return true;
            } else {
                return !isActiveStatus(list.get(index - column).getStatus());
            }
        }
    }

    private boolean hasRightLine(int index, int count, int column,
                                 ArrayList<BatchStatus> list) {

        // 最后一个一定有右边线
        if (index + 1 >= list.size()) {
            return true;
        } else {
            // 每一行最后一个一定有右边线
            if ((index + 1) % column == 0) {
                return true;
            } else {
                boolean result = !isActiveStatus(list.get(index + 1).getStatus());
                return result;
            }
        }
    }

    /**
     * Cells with nothing below always close their bottom edge. With 20 entries and 8 columns, size
     * − column is 12, so indexes 12 to 19 count, including 12–15, whose slots in the third row are
     * empty.
     */
    private boolean hasBottomLine(int index, int count, int column,
                                  ArrayList<BatchStatus> list) {

        // 最后一行一定有下边线，其余一定要根据情况判断
        if (index < list.size() - column) {
            return isActiveStatus(list.get(index).getStatus());
        } else {
            return true;
        }
    }

    /**
     * Codes 3 through 9 count as active; every other code counts as inactive.
     */
    private boolean isActiveStatus(String eventCode) {
        boolean result = false;
        int statusCode = StatusUtils.getStatusCode(eventCode);
        switch (statusCode) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                result = true;
                break;
        }
        return result;
    }

    // 设置画笔颜色
    private void setPaintColor(int status) {
        // Codes 7, 8 and 9 share one colour, and code 2 shares its colour with every unlisted
        // code.
        switch (status) {
            case 1:
                linePaint.setColor(context.getResources().getColor(
                        R.color.color_bababa));
                break;
            case 2:
                linePaint.setColor(context.getResources().getColor(
                        R.color.color_585858));
                break;
            case 3:
                linePaint.setColor(context.getResources().getColor(
                        R.color.color_00bc28));
                break;
            case 4:
                linePaint.setColor(context.getResources().getColor(
                        R.color.color_f60909));
                break;
            case 5:
                linePaint.setColor(context.getResources().getColor(
                        R.color.color_379fff));
                break;
            case 6:
                linePaint.setColor(context.getResources().getColor(
                        R.color.a4));
                break;
            case 7:
            case 8:
            case 9:
                linePaint.setColor(context.getResources().getColor(
                        R.color.color_ca0202));
                break;
            default:
                linePaint.setColor(context.getResources().getColor(
                        R.color.color_585858));
                break;
        }
    }
}
