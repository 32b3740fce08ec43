/*
 * Bottom-anchored dialog for picking a reservation slot. It has a row of day headers built from
 * the static sNewBeanList, a grid of time slots backed by ReserveDialogAdapter, an opt-out toggle
 * and a confirm button. The Builder holds all state: create() builds the window, then findView
 * binds the views and initData fills the grid and headers, so list() and sNewBeanList must be set
 * before create(). Tapping a header swaps the grid to that day's list from
 * SellMakePresenter.homeTimeDays, tapping an enabled slot records the day and index, and confirm
 * passes the chosen date, time range and id to OnConfirmClick.
 */
package com.selvovel.sellcar.view.reserve_dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.utils.MDateUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.sellcar.R;
import com.selvovel.sellcar.function.reservation.ReserveTimeAvailableBean;
import com.selvovel.sellcar.function.reservesell.makeappointment.ReservationTimeNewBean;
import com.selvovel.sellcar.function.reservesell.makeappointment.SellMakePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class ReserveDialog extends BaseDialog {

    public ReserveDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Collects the inputs and owns every view and listener; it is also the click listener for the
     * shade, close icon, confirm button and opt-out toggle.
     */
    public static class Builder implements View.OnClickListener {
        public Context mContext;
        public GridView gv_reserve_time;
        public List<ReserveTimeAvailableBean> mList;
        /**
         * mShownDayList is the slot list the grid currently shows. mSelectDayList is copied from
         * it only when an enabled slot is tapped, so switching days afterwards leaves the
         * confirmed slot list unchanged. Both start as mList.
         */
        private List<ReserveTimeAvailableBean> mShownDayList, mSelectDayList;
        public ReserveDialogAdapter mReserveDialogAdapter;
        /**
         * One row per day header, holding the week label at [0] and the date label at [1]; setData
         * fills it and setHeadDayColor recolors it.
         */
        public TextView[][] mTvHeads;
        // 顶部每一天对应的日期
        public ArrayList<String> mHeadDayAllInfoArr = new ArrayList<>();
        public LinearLayout ll_day_select, ll_root;
        public ImageView iv_reserve_dialog_delete;
        public ReserveDialog mReserveDialog;
        public OnConfirmClick mOnConfirmClick;
        public TextView tv_reserve_ok, tv_enable_time, tv_reserve_notice;
        public ScrollView sv_notice;
        /**
         * Indexed by Calendar.DAY_OF_WEEK minus one, since that field runs from 1 for Sunday to 7
         * for Saturday.
         */
        public String[] mWeekDayArr = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        public String mTime;
        public View reserve_dialog_v_shadow;

        public Builder getThis() {
            return this;
        }

        public Builder date(String date) {
            return this;
        }

        /**
         * Stored unchanged and handed back as the last argument of onConfirm.
         */
        public Builder time(String mTime) {
            this.mTime = mTime;
            return this;
        }

        public Builder list(List<ReserveTimeAvailableBean> list) {
            this.mList = list;
            return this;
        }

        public void setOnConfirmClick(OnConfirmClick onConfirmClick) {
            mOnConfirmClick = onConfirmClick;
        }

        /**
         * Static, so it must be assigned before create(); setData builds one header per entry and
         * does nothing when it is null.
         */
        public static List<ReservationTimeNewBean> sNewBeanList;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * @return 创建新的dialog
         */
        public ReserveDialog create() {
            //初始化
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            mReserveDialog = new ReserveDialog(mContext, R.style.reserve_time_dialog);

            //设置布局
            View layout = inflater.inflate(R.layout.dialog_reserve_time, null);

            // The window is set up before content is attached: zero decor padding plus
            // MATCH_PARENT width lets the dialog span the screen, anchored to the bottom.
            Window window = mReserveDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            window.setWindowAnimations(R.style.Dialog_bottom_Animation);

            //设置dialog更加布局
            mReserveDialog.setContentView(layout);
            mReserveDialog.setCanceledOnTouchOutside(true);

            // findView must run before initData, which uses gv_reserve_time, tv_enable_time,
            // ll_day_select and the notice views that findView assigns.
            findView(layout);

            initData();

            return mReserveDialog;
        }

        public final void findView(View layout) {
            ll_day_select = (LinearLayout) layout.findViewById(R.id.ll_day_select);
            gv_reserve_time = (GridView) layout.findViewById(R.id.gv_reserve_time);
            ll_root = (LinearLayout) layout.findViewById(R.id.ll_root);

            tv_reserve_ok = (TextView) layout.findViewById(R.id.tv_reserve_ok);
            iv_reserve_dialog_delete = (ImageView) layout.findViewById(R.id.iv_reserve_dialog_delete);
            tv_enable_time = (TextView) layout.findViewById(R.id.tv_enable_time);
            sv_notice = (ScrollView) layout.findViewById(R.id.sv_notice);
            tv_reserve_notice = (TextView) layout.findViewById(R.id.tv_reserve_notice);

            reserve_dialog_v_shadow = layout.findViewById(R.id.reserve_dialog_v_shadow);
            // getThis returns the builder, so all these clicks land in Builder.onClick.
            reserve_dialog_v_shadow.setOnClickListener(getThis());

            tv_reserve_ok.setOnClickListener(getThis());
            iv_reserve_dialog_delete.setOnClickListener(getThis());
            tv_enable_time.setOnClickListener(getThis());

            Animation anim_root = AnimationUtils.loadAnimation(mContext, R.anim.popwindow_bottom_in_anim);

            ll_root.startAnimation(anim_root);
        }

        public final void initData() {
            mReserveDialogAdapter = new ReserveDialogAdapter(mContext, mList);
            // All three start as the same list object; header taps later point mShownDayList at
            // another list.
            mShownDayList = mSelectDayList = mList;
            gv_reserve_time.setAdapter(mReserveDialogAdapter);
            gv_reserve_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Any tap on the grid clears the opt-out flag and resets its checkbox icon,
                    // even when the tapped slot is disabled.
                    mReserveDialogAdapter.setIsAllUnsuited(false);
                    Drawable drawable = null;
                    drawable = mContext.getResources().getDrawable(R.drawable.checbox_unsel_selector);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_enable_time.setCompoundDrawables(drawable, null, null, null);
                    // Only enabled slots change the selection. The index is stored, the adapter's
                    // select day becomes lastSelectDay, and a snapshot of the shown list is kept
                    // for confirm to index.
                    if (mReserveDialogAdapter.isEnbale(position)) {
                        mReserveDialogAdapter.setSelectIndex(position);
                        mReserveDialogAdapter.setLastSelectDay(mReserveDialogAdapter.getSelectDay());
                        mReserveDialogAdapter.setLastSelectIndex(position);
                        mSelectDayList = mShownDayList;
                    }
                }
            });

            setData();
        }

        public final void setData() {
            mHeadDayAllInfoArr.clear();
            // Without sNewBeanList no headers exist, mTvHeads stays unset and mHeadDayAllInfoArr
            // stays empty.
            if (sNewBeanList == null) return;
            mTvHeads = new TextView[sNewBeanList.size()][2];// 之所以是2：每天日期现在是两个TextView需要保存
            int screenWidth = ScreenUtils.getScreenWidth(mContext);
            for (int i = 0; i < sNewBeanList.size(); i++) {
                View view = View.inflate(mContext, R.layout.layout_select_day_item, null);
                View item_reserve_day_view = view.findViewById(R.id.item_reserve_day_view);
                // The last header hides its item_reserve_day_view; every earlier one shows it.
                if (i ==sNewBeanList.size()-1) {
                    item_reserve_day_view.setVisibility(View.GONE);
                } else{
                    item_reserve_day_view.setVisibility(View.VISIBLE);
                }
                // Each header is a quarter of the screen width, e.g. 270 px on a 1080 px screen.
                view.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
                ll_day_select.addView(view);
                tv_reserve_notice.setText(SellMakePresenter.reserve_notice_text);
                // The notice scroll view is shown only when SellMakePresenter.reserve_notice_text
                // is non-empty.
                if (!TextUtils.isEmpty(SellMakePresenter.reserve_notice_text)) {
                    sv_notice.setVisibility(View.VISIBLE);
                } else {
                    sv_notice.setVisibility(View.GONE);
                }
                LinearLayout ll_select_day_item = (LinearLayout) view.findViewById(R.id.ll_select_day_item);
                TextView tv_week = (TextView) view.findViewById(R.id.tv_week);
                TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
                mTvHeads[i][0] = tv_week;
                mTvHeads[i][1] = tv_day;
                final int finalI = i;
                ll_select_day_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header index also indexes SellMakePresenter.homeTimeDays, so that
                        // list needs one entry per header.
                        mShownDayList = SellMakePresenter.homeTimeDays.get(finalI);
                        mReserveDialogAdapter.setList(mShownDayList);
                        setHeadDayColor(finalI);
                        // Both branches leave the adapter's select day equal to finalI;
                        // lastSelectDay itself is moved only by a slot tap or by setData.
                        if (finalI != mReserveDialogAdapter.getLastSelectDay()) {
                            mReserveDialogAdapter.setSelectDay(finalI);
                        } else {
                            mReserveDialogAdapter.setSelectDay(mReserveDialogAdapter.getLastSelectDay());
                        }
                    }
                });
            }

            for (int i = 0; i < sNewBeanList.size(); i++) {
                ReservationTimeNewBean reservationTimeNewBean = sNewBeanList.get(i);
                String date = reservationTimeNewBean.getDate();
                // Only dates that split into exactly three parts on '-' get labels, and others
                // keep the layout's text. The raw string is still added to mHeadDayAllInfoArr, so
                // its indexes stay aligned with the headers.
                String[] ss = date.split("-");
                if (ss.length == 3) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date curDate = new Date(System.currentTimeMillis());
                    String format = sdf.format(curDate);
                    String weekStr = "";
                    // Today's date, formatted the same yyyy-MM-dd way, shows 今天 instead of a
                    // weekday.
                    if(format.equals(date)){
                        weekStr = "今天";
                    }else{
                        Calendar calendar = new GregorianCalendar();
                        Date lastDate = new Date();
                        lastDate.setTime(MDateUtils.getLongDate(date, "yyyy-MM-dd"));
                        calendar.setTime(lastDate);
                        calendar.add(Calendar.DATE, 0);
                        // For example, a Monday gives DAY_OF_WEEK 2, which selects mWeekDayArr[1],
                        // 周一.
                        int week = calendar.get(Calendar.DAY_OF_WEEK);
                        if(week > 7){
                            weekStr = mWeekDayArr[week - 8];
                        }else{
                            weekStr = mWeekDayArr[week - 1];
                        }
                    }
                    mTvHeads[i][0].setText(weekStr);
                    // Parts [yyyy, MM, dd] become the label (MM.dd).
                    mTvHeads[i][1].setText("(" + ss[1] + "." + ss[2] + ")");
                }
                mHeadDayAllInfoArr.add(reservationTimeNewBean.getDate());
            }
            // 点击的是第一项
            mReserveDialogAdapter.setLastSelectDay(0);
            setHeadDayColor(0);
            mReserveDialogAdapter.setHeadAllDate(mHeadDayAllInfoArr);
            mReserveDialogAdapter.notifyDataSetChanged();
        }

        /**
         * 点选设置头部的列表
         */
        public final void setHeadDayColor(int pos) {
            // The chosen index gets color _ffcc13 on both labels; every other header gets _2f333b.
            for (int i = 0; i < mTvHeads.length; i++) {
                TextView tvWeek = mTvHeads[i][0];
                TextView tvDayNumber = mTvHeads[i][1];
                if (pos == i) {
                    tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color._ffcc13));
                    tvDayNumber.setTextColor(ContextCompat.getColor(mContext, R.color._ffcc13));
                } else {
                    tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color._2f333b));
                    tvDayNumber.setTextColor(ContextCompat.getColor(mContext, R.color._2f333b));
                }
            }
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The shade view and the close icon both just dismiss the dialog.
            if (id == R.id.reserve_dialog_v_shadow || id == R.id.iv_reserve_dialog_delete) {
                mReserveDialog.dismiss();
            } else if (id == R.id.tv_reserve_ok) {
                // With the opt-out flag on, confirm reports a null date and time, id 0 and a null
                // mTime instead of a slot.
                if (mReserveDialogAdapter.isAllUnsuited()) {
                    if (mOnConfirmClick != null) {
                        mOnConfirmClick.onConfirm(null, null, 0, null);
                    }
                } else {
                    // An index of -1 means no slot has been chosen yet, so a toast prompts the
                    // user to pick one.
                    if (mReserveDialogAdapter.getSelectIndex() == -1) {
                        XinToast.makeText(mContext, "请选择预约日期", Toast.LENGTH_SHORT).show();
                    } else {
                        // The date comes from the header list at lastSelectDay, the day on which
                        // the slot was tapped, not the day currently shown.
                        String time_info = mHeadDayAllInfoArr.get(mReserveDialogAdapter.getLastSelectDay());
                        if (mReserveDialogAdapter.getSelectIndex() >= 0) {
                            if (mSelectDayList.size() > 0) {
                                // The index is read from the day list that was shown when the slot
                                // was tapped.
                                ReserveTimeAvailableBean reserveTimeAvailableBean = mSelectDayList.get(mReserveDialogAdapter.getSelectIndex());
                                if (mOnConfirmClick != null && reserveTimeAvailableBean != null) {
                                    mOnConfirmClick.onConfirm(time_info, reserveTimeAvailableBean.getTime_range(), reserveTimeAvailableBean.getTimeid(), mTime);
                                }
                            }
                        }
                    }
                }
            } else if (id == R.id.tv_enable_time) {
                setAllUnsuited();
            }
        }

        /**
         * Toggles the opt-out flag and swaps the checkbox icon to match; bounds are set because
         * setCompoundDrawables draws a drawable only within its bounds.
         */
        public final void setAllUnsuited() {
            Drawable drawable = null;
            if (mReserveDialogAdapter.isAllUnsuited()) {
                mReserveDialogAdapter.setIsAllUnsuited(false);
                drawable = mContext.getResources().getDrawable(R.drawable.checbox_unsel_selector);
            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.check_box_select);
                mReserveDialogAdapter.setIsAllUnsuited(true);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_enable_time.setCompoundDrawables(drawable, null, null, null);

        }

    }

    /**
     * date is the header date string, time is the slot's time range, time_id is its id, and mTime
     * is the value given to time(); the opt-out path sends null, null, 0, null.
     */
    public interface OnConfirmClick {
        void onConfirm(String date, String time, int time_id, String mTime);
    }
}
