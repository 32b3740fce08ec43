/*
 * Backs a grid of reservation time slots for one selected day and decides, per slot, whether it
 * can be picked and how it is coloured. The caller supplies the day labels through setHeadAllDate
 * and the slots through setList, then moves the selection with setSelectDay, setSelectIndex and
 * setLastSelectDay. isEnableSelect combines the selected day's date, the slot's appointment_status
 * and, for today, the current hour. getView uses that result together with the selection fields to
 * colour each cell.
 */
package com.selvovel.sellcar.view.reserve_dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.commonmodules.utils.MDateUtils;
import com.selvovel.sellcar.R;
import com.selvovel.sellcar.function.reservation.ReserveTimeAvailableBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReserveDialogAdapter extends BaseAdapter {

    /**
     * Never null after construction or setList, because a null argument is replaced by an empty
     * list.
     */
    public List<ReserveTimeAvailableBean> mList;
    public Context mContext;

    //选中的日期在headAllDate中的下标，0代表今天
    public int mSelectDay;
    //点击的是全不合适的按钮
    public boolean mIsAllUnsuited = false;

    public ReserveDialogAdapter(Context mContext, List<ReserveTimeAvailableBean> mList) {
        this.mList = mList == null ? new ArrayList<ReserveTimeAvailableBean>() : mList;
        this.mContext = mContext;
    }

    public void setList(List<ReserveTimeAvailableBean> list){
        mList = list == null ? new ArrayList<ReserveTimeAvailableBean>() : list;
        notifyDataSetChanged();
    }

    public int getSelectDay() {
        return mSelectDay;
    }

    /**
     * getView only highlights mSelectIndex while the displayed day equals this value, so the
     * chosen slot stays marked only on the day it was picked.
     */
    public int getLastSelectDay() {
        return mLastSelectDay;
    }

    public void setLastSelectDay(int lastSelectDay) {
        mLastSelectDay = lastSelectDay;
    }

    /**
     * -1 means no slot is highlighted; mLastSelectDay starts at 1, so no highlight appears until
     * it is set to the displayed day.
     */
    public int mSelectIndex = -1;
    public int mLastSelectDay = 1;

    public int getSelectIndex() {
        return mSelectIndex;
    }

    public void setSelectDay(int selectDay) {
        mSelectDay = selectDay;
        notifyDataSetChanged();
    }

    public void setSelectIndex(int selectIndex) {
        mSelectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public ArrayList<String> headAllDate = new ArrayList<>();

    /**
     * Copies the entries into the adapter's own list without calling notifyDataSetChanged, so set
     * it before the next redraw; mSelectDay must stay within its size.
     */
    public void setHeadAllDate(ArrayList<String> headAllDate) {
        this.headAllDate.clear();
        this.headAllDate.addAll(headAllDate);
    }

    /**
     * 点击了全不合适按钮
     * @return
     */
    public boolean isAllUnsuited() {
        return mIsAllUnsuited;
    }

    public void setLastSelectIndex(int lastSelectIndex) {

    }

    public void setIsAllUnsuited(boolean isAllUnsuited) {
        this.mIsAllUnsuited = isAllUnsuited;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Once the all-unsuited flag is set, every slot reports not selectable, whatever its status or
     * time.
     */
    public boolean isEnbale(int position){
        if(mIsAllUnsuited){
            return false;
        }
        return isEnableSelect(position);
    }

    public final boolean isEnableSelect(int position) {
        // Throws if mSelectDay is outside headAllDate, so the day labels must be loaded before any
        // slot is checked.
        String selectDate = headAllDate.get(mSelectDay);
        ReserveTimeAvailableBean mMedels = mList.get(position);

        if (mMedels != null) {
            //前后天都能选的功能
            if (!TextUtils.isEmpty(selectDate)) {
                long selectMillis = MDateUtils.getLongDate(selectDate, "yyyy-MM-dd");
                // Both dates are parsed with the same day-only pattern, so the comparison below is
                // by calendar day and ignores the time of day.
                long currentMillis = MDateUtils.getLongDate(MDateUtils.getDataString("yyyy-MM-dd"), "yyyy-MM-dd");
                //比较选中的日期与当前日期
                int appointment_status = mMedels.getAppointment_status();
                // Status 1 on a later day is selectable and on an earlier day is not; on the same
                // day the code falls through to the hour check; any other status is never
                // selectable.
                if (appointment_status == 1) {
                    if (selectMillis > currentMillis) {
                        return true;
                    } else if (selectMillis < currentMillis) {
                        return false;
                    }
                } else {
                    return false;
                }

            }

            //当天逻辑
            Calendar c = Calendar.getInstance();
            // 当前时间
            int hour = c.get(Calendar.HOUR_OF_DAY);

            String time_range = mMedels.getTime_range();
            int selectSction = 0;
            if (!TextUtils.isEmpty(time_range)) {
                // Takes the hour before the first colon, e.g. "14:00-15:00" gives 14; a
                // non-numeric prefix makes parseInt throw.
                String[] split = time_range.split(":");
                selectSction = Integer.parseInt(split[0]);
            }

            // Only today (index 0) can pass: at 13:xx a slot starting at 14 is open if its status
            // is 1, while at 14:00 it already closes.
            if (mSelectDay == 0) {
                if (hour < selectSction) {
                    if (mMedels.getAppointment_status() == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }

            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new view, and the cast requires the layout's root to be a TextView.
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_reserve_dialog_gv, parent, false);
        ReserveTimeAvailableBean bean = mList.get(position);

        if (bean != null) {
            view.setText(bean.getTime_range());
        }

        // Uses isEnableSelect rather than isEnbale, so all-unsuited does not grey out open slots;
        // it only stops the chosen slot from turning orange.
        boolean enableSelect = isEnableSelect(position);
        if (!enableSelect) {
            //不可点击。1.如果是当前时间，2.是被约了
            view.setTextColor(Color.parseColor("#4c585858"));
            view.setBackgroundResource(R.drawable.shape_reserve_dialog_gv_item_gray);
        } else {
            if (mSelectDay == mLastSelectDay) {
                //当前天的背景设置
                if (mSelectIndex == position) {
                    if (mIsAllUnsuited) {
                        view.setTextColor(Color.parseColor("#585858"));
                        view.setBackgroundResource(R.drawable.shape_reserve_dialog_gv_item_gray);
                    } else {
                        view.setTextColor(Color.parseColor("#F85D00"));
                        view.setBackgroundResource(R.drawable.shape_reserve_dialog_gv_item_orange);
                    }
                } else {
                    view.setTextColor(Color.parseColor("#585858"));
                    view.setBackgroundResource(R.drawable.shape_reserve_dialog_gv_item_gray);
                }
            } else {
                view.setTextColor(Color.parseColor("#585858"));
                view.setBackgroundResource(R.drawable.shape_reserve_dialog_gv_item_gray);
            }

        }

        return view;
    }


}
