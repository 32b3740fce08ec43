/*
 * Shows an order's log as a vertical timeline: each row holds one log entry's step title and an
 * ExpandableListView of that entry's sub-entries, while a StepDecoration paints the line and dots.
 * The constructor resolves sizes, colors and dot drawables from XML attributes and installs the
 * adapter. setDatas then swaps in the order detail that the adapter reads at bind time, and on its
 * first call builds and attaches the decoration from those attributes. Clicking a sub-list group
 * redraws the whole view so the decoration can repaint.
 */
package com.selvovel.homemine.mine.order;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.order.bean.UserOrderDetailBean;
import com.selvovel.commonmodules.utils.DensityUtils;

public class StepView extends RecyclerView {
    /**
     * Fallback line color, used only when the XML gives no lineColor.
     */
    private int defaultLineColor = Color.parseColor("#cccccc");
    private int leftMargin;
    private int rightMargin;
    private int lineWidth;
    private int radius;
    private int defaultDotColor;
    private int highDotColor;
    private int lineColor;

    /**
     * Read from XML with a default of 0 and handed unchanged to the decoration.
     */
    private int dotPosition;
    private Drawable defaultDotDrawable;
    private Drawable highDotDrawable;

    private StepAdapter adapter;
    private UserOrderDetailBean orderDetail = new UserOrderDetailBean();

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The dp defaults are computed first so that each getDimension below falls back to them
        // when the attribute is absent. For example, 30dp at density 3 gives 90px, and the int
        // cast truncates any fraction.
        leftMargin = DensityUtils.dip2px(context, 30.0F);
        rightMargin = DensityUtils.dip2px(context, 20.0F);
        lineWidth = DensityUtils.dip2px(context, 1.0F);
        radius = DensityUtils.dip2px(context, 6.0F);

        //从xml读取属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepView, defStyleAttr, 0);
        leftMargin = (int) typedArray.getDimension(R.styleable.StepView_leftMargin, leftMargin);
        rightMargin = (int) typedArray.getDimension(R.styleable.StepView_rightMargin, rightMargin);
        lineWidth = (int) typedArray.getDimension(R.styleable.StepView_lineWidth, lineWidth);
        radius = (int) typedArray.getDimension(R.styleable.StepView_radius, radius);

        lineColor = typedArray.getColor(R.styleable.StepView_lineColor, defaultLineColor);
        defaultDotColor = typedArray.getColor(R.styleable.StepView_defaultDotColor, Color.parseColor("#cccccc"));
        highDotColor = typedArray.getColor(R.styleable.StepView_highDotColor, Color.parseColor("#1c980f"));
        dotPosition = typedArray.getInteger(R.styleable.StepView_dotPosition, 0);

        // Either drawable is null when the XML does not set it, and the null is passed on to the
        // decoration as is.
        defaultDotDrawable = typedArray.getDrawable(R.styleable.StepView_defaultDotDrawable);
        highDotDrawable = typedArray.getDrawable(R.styleable.StepView_highDotDrawable);

        typedArray.recycle();//使用完后一定回收

        //初始化Adapter
        setupRecyclerView();
    }

    /****
     * 初始化Adapter
     */
    private void setupRecyclerView() {
        adapter = new StepAdapter();
        setHasFixedSize(true);
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter);
    }

    /**
     * Built lazily on the first setDatas and then reused, so later calls never add a second
     * decoration.
     */
    RecyclerView.ItemDecoration mRedecoration = null;

    /**
     * Replaces the bean that the adapter reads and rebinds every row. The decoration is built only
     * on the first call, so it keeps the bean given then, along with the attribute values of that
     * moment.
     */
    public void setDatas(UserOrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
        adapter.notifyDataSetChanged();

        if (mRedecoration == null) {
            mRedecoration = new StepDecoration.StepDecorationBuilder(getContext())
                    .setLineColor(lineColor)
                    .setLeftMargin(leftMargin).setRightMargin(rightMargin)
                    .setDefaultDotColor(defaultDotColor)
                    .setHighDotColor(highDotColor)
                    .setLineWidth(lineWidth)
                    .setRadius(radius)
                    .setDefaultDotDrawable(defaultDotDrawable)
                    .setHighDotDrawable(highDotDrawable)
                    .setDotPosition(dotPosition)
                    .setOrderDetail(this.orderDetail)
                    .build();
            addItemDecoration(mRedecoration);
        }

    }

    /**
     * Reads the outer orderDetail field at each bind, so a row reflects whatever bean setDatas
     * stored last.
     */
    private class StepAdapter extends RecyclerView.Adapter<StepViewHolder> {

        @Override
        public StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View nv = LayoutInflater.from(parent.getContext()).inflate(R.layout.step_view_item, parent, false);

            return new StepViewHolder(nv);
        }

        @Override
        public void onBindViewHolder(final StepViewHolder holder, final int position) {
            //Title
            String title = "";
            // The index stays in range because getItemCount sizes the list from the same order
            // log. When an entry is null, the title is not set, and a recycled row keeps its
            // previous text.
            if (orderDetail.getOrder_log() != null && orderDetail.getOrder_log().get(position)
                    != null) {
                title = orderDetail.getOrder_log().get(position).getStep_title() == null ? ""
                        : orderDetail.getOrder_log().get(position).getStep_title();
                holder.titleView.setText(title);
            }

            //子站点
            OrderExpandListAdapter subAdapter = new OrderExpandListAdapter(getContext(),
                    position, orderDetail);
            // A fresh sub-adapter is created on every bind, built from the row position and the
            // whole order detail.
            holder.subListView.setAdapter(subAdapter);

            //subListView 展现子站点个数
            if (orderDetail.getOrder_log() != null && orderDetail.getOrder_log().get(position)
                    != null) {
                //Progress 为 "2" 时展开所有子项
                if (orderDetail.getOrder_log().get(position).getProgress() != null &&
                        orderDetail.getOrder_log().get(position).getProgress().equals("2")) {

                    // Only entries whose progress equals "2" get their groups expanded. With three
                    // sub_class items, groups 0, 1 and 2 are opened; a null sub_class list yields
                    // 0 and nothing expands.
                    int subClassNum = orderDetail.getOrder_log().get(position).getSub_class() == null ? 0 :
                            orderDetail.getOrder_log().get(position).getSub_class().size();
                    for (int i_tmp = 0; i_tmp < subClassNum; i_tmp++) {
                        holder.subListView.expandGroup(i_tmp);
                    }

                }
            }

        }

        @Override
        public int getItemCount() {
            // A null order log gives zero rows rather than failing.
            return orderDetail.getOrder_log() == null ? 0 : orderDetail.getOrder_log().size();
        }
    }

    //每个item展现数据类
    class StepViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ExpandableListView subListView;  //二级列表

        StepViewHolder(View itemView) {
            super(itemView);
            titleView = ( TextView ) itemView.findViewById(R.id.tv_msg);
            subListView = ( ExpandableListView ) itemView.findViewById(R.id.lv_item);
            // 点击子层分组时刷新主层
            subListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view,
                                            int i, long l) {
                    // Invalidating the parent lets the item decoration redraw once the row height
                    // changes. Returning false keeps the list's default expand and collapse
                    // handling.
                    StepView.this.invalidate();
                    return false;
                }
            });
        }

    }

}
