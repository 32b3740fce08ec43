/*
 * Shows a row of date tabs above a grid of time slots and reports what the user picks through
 * DateTimeSelectListener. bindData takes the date list from a DateTimesBean, finds the date and
 * slot flagged is_selected == 1, reports them, then builds one tab per date and a TimeGridAdapter
 * over that date's slots. The tab and grid listeners keep the beans' is_selected flags in step
 * with selectedDate, selectedTime and selectedTimeIndex, so the beans passed in are changed in
 * place. setShowLocation must be called before bindData, which reads the layout mode only while it
 * runs; setTimeDisnable takes effect on the next grid click.
 */
package com.solrino.commonbusiness.reservation.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.solrino.commonbusiness.reservation.bean.DateBean;
import com.solrino.commonbusiness.reservation.bean.DateTimesBean;
import com.solrino.commonbusiness.reservation.bean.TimeBean;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.utils.DensityUtils2;

import java.util.List;

public class DateTimeView extends RelativeLayout {

    private TabLayout tabLayout;
    private GridView gridView;

    private LayoutInflater inflater;
    private TimeGridAdapter adapter;

    private Context context;
    /**
     * This field is static, so it is shared by every DateTimeView instance; a call to
     * setShowLocation on one view changes the grid layout of any view bound after it. The default
     * is 101.
     */
    private static int showLocation = 101;

    /**
     * This flag blocks only grid clicks; switching date tabs still works and still reports to the
     * listener.
     */
    private boolean timeDisabled;

    private DateBean selectedDate = null;
    private TimeBean selectedTime = null;
    /**
     * A value of -1 means no slot is selected. It is also what the listener receives when the
     * chosen date has no flagged slot.
     */
    private int selectedTimeIndex = -1;
    private List<DateBean> dateList = null;
    private List<TimeBean> timeList = null;

    public DateTimeView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        initViews();
    }

    public DateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        initViews();
    }

    public DateTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        initViews();
    }

    private void initViews() {
        // The layout is attached to this view, so view_date_time must contain date_tab_layout and
        // time_grid for the lookups below to find them.
        inflate(context, R.layout.view_date_time, this);
        tabLayout = findViewById(R.id.date_tab_layout);
        gridView = findViewById(R.id.time_grid);
    }

    /**
     * Because the field is static, this changes the layout mode for all instances, and it only
     * takes effect at the next bindData call.
     */
    public void setShowLocation(int location) {
        showLocation = location;
    }

    public void setTimeDisnable(boolean nable) {
        timeDisabled = nable;
    }

    /**
     * Call once per data set; each call replaces the tab listener. Returns early on null or an
     * empty date list.
     */
    public void bindData(DateTimesBean dateTimesBean, final DateTimeSelectListener listener) {
        if (null == dateTimesBean) {
            return;
        }

        dateList = dateTimesBean.getDate_list();
        if (dateList == null || dateList.size() <= 0) {
            return;
        }

        //初始化选中日期和时间
        selectedDate = null;
        selectedTime = null;
        selectedTimeIndex = -1;
        // The first date flagged 1 wins. If none is flagged, index 0 is used without its flag
        // being changed; for example, flags [0,0,0] select date 0, while its flag stays 0.
        for (int i = 0; i < dateList.size(); i++) {
            DateBean bean = dateList.get(i);
            if (bean.getIs_selected() == 1) {
                selectedDate = bean;
                break;
            }
        }
        if (selectedDate == null) {
            selectedDate = dateList.get(0);
        }

        // If the slot list is null or no slot is flagged, selectedTime stays null and
        // selectedTimeIndex stays -1.
        timeList = selectedDate.getTime_list();
        if (timeList != null && timeList.size() > 0) {
            for (int i = 0; i < timeList.size(); i++) {
                TimeBean timeBean = timeList.get(i);
                if (timeBean.getIs_selected() == 1) {
                    selectedTime = timeBean;
                    selectedTimeIndex = i;
                    break;
                }
            }
        }

        // The listener hears the initial selection before any tab or grid has been built.
        if (null != listener) {
            listener.onDateAndTimeSelected(selectedDate, selectedTime, selectedTimeIndex);
        }

        // Tabs are added in dateList order, so a tab's position equals its date's index. Only a
        // date flagged 1 is added as the selected tab.
        tabLayout.removeAllTabs();
        for (int i = 0; i < dateList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(createDateTab(dateList.get(i))), dateList.get(i).getIs_selected() == 1);
        }

        //日期切换
        tabLayout.clearOnTabSelectedListeners();
        // Listeners are cleared first so that repeated bindData calls do not stack up handlers
        // that report the same change twice.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View v = tab.getCustomView();


                if (v == null) {
                    return;
                }

                TextView tvWeek = v.findViewById(R.id.date_tab_week);
                TextView tvDate = v.findViewById(R.id.date_tab_date);

                // The selected style is applied before the checks below, so even an early return
                // leaves the tab styled as selected.
                updateTabStyle(1, tvWeek, tvDate);

                //处理数据
                int position = tab.getPosition();
                selectedDate = dateList.get(position);

                if (selectedDate == null) {
                    return;
                }

                // Tapping a date that is already flagged keeps the current time selection and
                // sends no callback.
                if (selectedDate.getIs_selected() == 1) {
                    return;
                }

                // For example, picking position 2 out of three dates sets the flags to [0,0,1].
                for (int i = 0; i < dateList.size(); i++) {
                    dateList.get(i).setIs_selected(i == position ? 1 : 0);
                }

                timeList = selectedDate.getTime_list();
                // The adapter is only created later in bindData, so this guard covers a tab event
                // that arrives before it exists.
                if (adapter != null) {
                    adapter.setData(timeList);
                }

                selectedTime = null;
                selectedTimeIndex = -1;
                // A null timeList leaves no slot selected.
                for (int i = 0; timeList != null && i < timeList.size(); i++) {
                    TimeBean bean = timeList.get(i);
                    if (bean.getIs_selected() == 1) {
                        selectedTime = bean;
                        selectedTimeIndex = i;
                        break;
                    }
                }

                if (null != listener) {
                    listener.onDateAndTimeSelected(selectedDate, selectedTime, selectedTimeIndex);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                TextView tvWeek = v.findViewById(R.id.date_tab_week);
                TextView tvDate = v.findViewById(R.id.date_tab_date);

                updateTabStyle(0, tvWeek, tvDate);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // The adapter starts with the initial date's slots, which may be null, and is replaced
        // each time bindData runs.
        adapter = new TimeGridAdapter(context, timeList);
        adapter.setShowLocation(showLocation);
        gridView.setAdapter(adapter);

        //时间切换
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (timeDisabled) {
                    return;
                }

                // selectedTime and selectedTimeIndex take the clicked slot before the checks below
                // run, so they hold that slot even when the click is then ignored.
                selectedTime = adapter.getData().get(position);
                selectedTimeIndex = position;

                if (selectedTime == null) {
                    return;
                }

                if (selectedTime.getIs_selected() == 1) {
                    return;
                }

                // Unavailable slots (is_available 0) cannot be chosen and do not trigger a
                // callback.
                if (selectedTime.getIs_available() == 0) {
                    return;
                }

                // For example, clicking position 1 in four slots sets the flags to [0,1,0,0]. Only
                // the flags change here; the list itself is untouched.
                for (int j = 0; j < adapter.getData().size(); j++) {
                    adapter.getData().get(j).setIs_selected(j == position ? 1 : 0);
                }

                // Redraws the grid so the new flags show up; this callback reports only the time,
                // not the date.
                adapter.notifyDataSetChanged();

                if (null != listener) {
                    listener.onTimeSelected(selectedTime, selectedTimeIndex);
                }
            }
        });

        // These defaults apply to any showLocation other than 101 or 102. Mode 101 gives 2 columns
        // with 30 top padding and 15 spacing, and mode 102 gives 3 columns with 20 top padding and
        // 12 spacing.
        int paddingTop = 30;
        int horizontalSpace = 15;
        int verticalSpace = 15;

        int column = 2;
        switch (showLocation) {
            case 101:
                column = 2;
                paddingTop = 30;
                horizontalSpace = 15;
                verticalSpace = 15;
                break;
            case 102:
                column = 3;
                paddingTop = 20;
                horizontalSpace = 12;
                verticalSpace = 12;
                break;
        }

        // The padding and spacing values are in dp and are passed through DensityUtils2.dp2px
        // before being applied to the grid.
        gridView.setNumColumns(column);
        gridView.setPadding(0, DensityUtils2.dp2px(context, paddingTop), 0, 0);
        gridView.setHorizontalSpacing(DensityUtils2.dp2px(context, horizontalSpace));
        gridView.setVerticalSpacing(DensityUtils2.dp2px(context, verticalSpace));
    }

    private View createDateTab(DateBean bean) {
        // The tab view is inflated with no parent; TabLayout attaches it when the tab is added.
        View v = inflater.inflate(R.layout.item_date_tab, null);
        TextView tvWeek = v.findViewById(R.id.date_tab_week);
        TextView tvDate = v.findViewById(R.id.date_tab_date);

        tvWeek.setText(bean.getWeek_text());
        tvDate.setText(bean.getDate_text());

        updateTabStyle(bean.getIs_selected(), tvWeek, tvDate);

        return v;
    }

    /**
     * Only a value of 1 gets the selected style, with bold text, the accent colour and week text
     * enlarged from 13sp to 17sp. Every other value gets the normal style.
     */
    private void updateTabStyle(int isSelected, TextView tvWeek, TextView tvDate) {
        if (isSelected == 1) {
            tvWeek.setTextColor(Color.parseColor("#FF8C00"));
            tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvWeek.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            tvDate.setTextColor(Color.parseColor("#FF8C00"));
            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvDate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvWeek.setTextColor(Color.parseColor("#404040"));
            tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvWeek.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            tvDate.setTextColor(Color.parseColor("#BFBFBF"));
            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvDate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * onDateAndTimeSelected fires when data is bound and on each date change, and may pass a null
     * time with position -1. onTimeSelected fires only when a grid click is accepted.
     */
    public interface DateTimeSelectListener {
        void onDateAndTimeSelected(DateBean date, TimeBean time, int position);

        void onTimeSelected(TimeBean time, int position);
    }
}
