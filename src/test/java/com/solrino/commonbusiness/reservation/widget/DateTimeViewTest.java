/*
 * Builds a DateTimeView from two dates whose chosen flags live on the beans themselves. It binds
 * the view with a listener that writes each callback into heard as text, then drives the tabs and
 * the grid. Each test starts from the state bind leaves: the second date chosen and its flagged
 * slot reported once.
 */
package com.solrino.commonbusiness.reservation.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.GridView;

import com.google.android.material.tabs.TabLayout;
import com.solrino.commonbusiness.reservation.bean.DateBean;
import com.solrino.commonbusiness.reservation.bean.DateTimesBean;
import com.solrino.commonbusiness.reservation.bean.TimeBean;
import com.solrino.usedcar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The date tabs and time grid of the reservation form: which date and slot count as chosen. */
@RunWith(RobolectricTestRunner.class)
public class DateTimeViewTest {

    /**
     * Each callback is one line, in the order it arrives: "date <date text> <slot id or null>
     * <position>" or "time <slot id> <position>".
     */
    private final List<String> heard = new ArrayList<>();
    private DateTimeView view;
    private DateBean today;
    private DateBean tomorrow;

    @Before
    public void bind() {
        // Only the second date is flagged. Today's 11:00 slot is flagged and its 14:00 slot is
        // unavailable, which the full-slot tap relies on.
        today = date("周一", "12-14", 0, slot("1", "09:00", 0, 1), slot("2", "11:00", 1, 1), slot("3", "14:00", 0, 0));
        tomorrow = date("周二", "12-15", 1, slot("4", "09:00", 0, 1), slot("5", "11:00", 1, 1));
        DateTimesBean bean = new DateTimesBean();
        bean.setDate_list(Arrays.asList(today, tomorrow));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view's TabLayout comes from the Material library, which needs an app theme on the
        // context before it can be inflated.
        activity.setTheme(R.style.AppTheme);
        view = new DateTimeView(activity);
        view.bindData(bean, new DateTimeView.DateTimeSelectListener() {
            @Override
            public void onDateAndTimeSelected(DateBean date, TimeBean time, int position) {
                heard.add("date " + date.getDate_text() + " " + (time == null ? null : time.getId()) + " " + position);
            }

            @Override
            public void onTimeSelected(TimeBean time, int position) {
                heard.add("time " + time.getId() + " " + position);
            }
        });
    }

    @Test
    public void theFlaggedDateAndItsFlaggedSlotAreChosenOnBind() {
        // Binding alone picks the flagged date, tomorrow, and reports its flagged slot: id 5 at
        // position 1 of its list.
        assertEquals(Arrays.asList("date 12-15 5 1"), heard);
        TabLayout tabs = view.findViewById(R.id.date_tab_layout);
        assertEquals(1, tabs.getSelectedTabPosition());
        GridView grid = view.findViewById(R.id.time_grid);
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void onlyAnAvailableOtherSlotCanBeChosenAndOnlyWhileTimesAreEnabled() {
        GridView grid = view.findViewById(R.id.time_grid);
        tap(grid, 1);                       // already chosen
        view.setTimeDisnable(true);
        tap(grid, 0);                       // times locked while advisers load
        // Neither tap reached the listener. Only the line from bind is in heard, and slot 5 keeps
        // its flag.
        assertEquals(1, heard.size());
        assertEquals(1, tomorrow.getTime_list().get(1).getIs_selected());

        view.setTimeDisnable(false);
        tap(grid, 0);
        assertEquals("time 4 0", heard.get(1));
        // The tap moves the flag: slot 4 is now set and slot 5 cleared.
        assertEquals(1, tomorrow.getTime_list().get(0).getIs_selected());
        assertEquals(0, tomorrow.getTime_list().get(1).getIs_selected());
    }

    @Test
    public void switchingTheDateShowsItsSlotsAndReportsItsFlaggedSlot() {
        TabLayout tabs = view.findViewById(R.id.date_tab_layout);
        tabs.getTabAt(0).select();
        // Selecting the first tab flags today, clears tomorrow's flag, and reports today's flagged
        // slot 2 at position 1.
        assertEquals("date 12-14 2 1", heard.get(1));
        assertEquals(1, today.getIs_selected());
        assertEquals(0, tomorrow.getIs_selected());
        GridView grid = view.findViewById(R.id.time_grid);
        assertEquals(3, grid.getAdapter().getCount());
        // The grid's adapter hands out the same TimeBean objects the date holds.
        assertSame(today.getTime_list().get(2), grid.getAdapter().getItem(2));

        tap(grid, 2);                       // 14:00 is full
        assertEquals(2, heard.size());
        // The tap on the unavailable slot adds nothing, and switching dates leaves tomorrow's list
        // at its two slots.
        assertEquals(2, tomorrow.getTime_list().size());
    }

    @Test
    public void aDateWithNoFlaggedSlotReportsNoSlot() {
        today.getTime_list().get(1).setIs_selected(0);
        TabLayout tabs = view.findViewById(R.id.date_tab_layout);
        tabs.getTabAt(0).select();
        // With no slot flagged, the date is still reported, with a null slot and position -1.
        assertEquals("date 12-14 null -1", heard.get(1));
    }

    private static void tap(GridView grid, int position) {
        grid.performItemClick(null, position, position);
    }

    private static DateBean date(String week, String text, int selected, TimeBean... times) {
        DateBean date = new DateBean(week, text);
        date.setArrive_date("2026-" + text);
        date.setIs_selected(selected);
        // Wrapped in an ArrayList so the date holds a resizable list rather than the fixed-size
        // list Arrays.asList returns.
        date.setTime_list(new ArrayList<>(Arrays.asList(times)));
        return date;
    }

    private static TimeBean slot(String id, String text, int selected, int available) {
        TimeBean time = new TimeBean(text);
        time.setId(id);
        time.setIs_selected(selected);
        time.setIs_available(available);
        return time;
    }
}
