/*
 * Rates the adviser with stars, where star count n maps to entry n-1 of the level list given to
 * setData, and shows that level's tips as the rating changes. setData must come before the first
 * show, since the bar's star count is fixed in onCreate. The dialog posts the level's own value
 * under "comment", not the star count. The Runnable given to ReservationApi.submit dismisses the
 * dialog and then tells the listener.
 */
package com.solrino.commonbusiness.reservation.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.commonbusiness.reservation.ReservationApi;
import com.solrino.commonbusiness.reservation.bean.TaskStarBean;
import com.solrino.commonbusiness.reservation.widget.ratingbar.StarRatingView;
import com.solrino.commonbusiness.reservation.widget.ratingbar.XLHRatingBar;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 服务评价：按星级评价顾问，每个星级显示其说明；提交成功后通知调用方。
 */
public class StarDialog extends BaseDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener onConfirmListener;
    private ArrayList<TaskStarBean> stars = new ArrayList<>();
    private String reservationId;
    private String masterId;
    /**
     * Zero until the bar reports a rating, and submit refuses zero.
     */
    private int chosenStars;

    public StarDialog(Context context) {
        super(context);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    /**
     * stars holds one level per star count, the first for one star.
     */
    public void setData(ArrayList<TaskStarBean> stars, String reservationId, String masterId) {
        // A null list becomes empty, so tipsOf and submit range checks see size 0 rather than
        // null.
        this.stars = stars == null ? new ArrayList<TaskStarBean>() : stars;
        this.reservationId = reservationId;
        this.masterId = masterId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_star);
        final TextView tips = findViewById(R.id.star_tips);
        XLHRatingBar ratingBar = findViewById(R.id.star_rating_bar);
        ratingBar.setRatingView(new StarRatingView());
        // At least one star is always drawn. With an empty level list that star can be picked, but
        // submit still refuses, because 1 exceeds the size 0.
        ratingBar.setNumStars(Math.max(stars.size(), 1));
        ratingBar.setOnRatingChangeListener(new XLHRatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(float newRating, int numStars) {
                // The bar's float rating is rounded to a whole star count. Example: 2.6 gives 3,
                // so the tips and level come from entry 2.
                chosenStars = Math.round(newRating);
                tips.setText(tipsOf(chosenStars));
            }
        });
        findViewById(R.id.star_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.star_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The tips of the level for that many stars; empty when none is chosen.
     */
    public String tipsOf(int starCount) {
        // Any count outside 1 to the list size gives "", which clears the tips text.
        if (starCount < 1 || starCount > stars.size()) {
            return "";
        }
        String tips = stars.get(starCount - 1).getTips();
        return tips == null ? "" : tips;
    }

    private void submit() {
        // The same range check as tipsOf guards the get below, so an out-of-range rating never
        // indexes the list.
        if (chosenStars < 1 || chosenStars > stars.size()) {
            ToastUtils.show("请选择评价星级");
            return;
        }
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("reservation_id", reservationId == null ? "" : reservationId);
        params.put("masterid", masterId == null ? "" : masterId);
        // The level string of the chosen entry is sent, so the server receives whatever value that
        // entry holds, not the number of stars.
        params.put("level", stars.get(chosenStars - 1).getLevel());
        ReservationApi.submit("comment", params, new Runnable() {
            @Override
            public void run() {
                // Dismissing comes before the listener.
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });
    }
}
