/*
 * Bottom-sheet price-range picker that inflates its layout into itself and keeps a range bar
 * (indices 0–50) and a price label in step. While a thumb is dragged, only the label changes. On
 * release, the indices are stored, reported through onPriceChanged and logged. Confirm hands the
 * stored indices to onPriceConfirmed. The host later calls setRecommandResult, which sets the
 * button text from the result count and can close the view the same way the close button does.
 */
package com.selvovel.u2market.smart.smartselectcar;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.utils.EventLogger;
import com.selvovel.commonmodules.view.UxinRangeBarNoDesc;

/**
 * 选择器中的价格选择
 */

public class SelectCarPriceView extends FrameLayout implements UxinRangeBarNoDesc.OnRangeBarActionUpListener {
    /**
     * Current range. Set by the constructor and refreshed only when a thumb is released, never
     * during a drag, so confirm sends the last released range.
     */
    private int leftIndex;
    private int rightIndex;

    private Activity activity;
    private View rootView;

    private SelectCarCallbacks.SelectCarListener listener;

    private TextView closeButton;
    private RelativeLayout priceLayout;
    private TextView priceText;
    private UxinRangeBarNoDesc rangeBar;
    private TextView confirmButton;


    /**
     * 价格选择条
     *
     * @param activity
     * @param leftIndex      默认最小值（取值区间0-50）
     * @param rightIndex     默认最大值（取值区间0-50）
     * @param isShowPriceRow 是否显示价格文字
     * @param listener       回调事件
     */
    public SelectCarPriceView(Activity activity, int leftIndex, int rightIndex,
                              boolean isShowPriceRow, SelectCarCallbacks.SelectCarListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.leftIndex = leftIndex;
        this.rightIndex = rightIndex;
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // rootView is this view.
        rootView = LayoutInflater.from(this.activity).inflate(R.layout.ox, this);

        bindViews(rootView);

        // Label and bar start from the same indices, so they agree before any drag.
        priceText.setText(formatPrice(leftIndex, rightIndex));
        rangeBar.setThumbIndices(leftIndex, rightIndex);
        if (isShowPriceRow) {
            priceLayout.setVisibility(View.VISIBLE);
        } else {
            priceLayout.setVisibility(View.GONE);
        }
        // Reports the starting range once, without user input. The listener is dereferenced here
        // unchecked, so it must be non-null.
        this.listener.onPriceChanged(this.leftIndex, this.rightIndex);
    }

    private void bindViews(View rootView) {
        closeButton = (TextView) rootView.findViewById(R.id.hh);
        confirmButton = (TextView) rootView.findViewById(R.id.k4);
        priceLayout = (RelativeLayout) rootView.findViewById(R.id.azv);
        priceText = (TextView) rootView.findViewById(R.id.h_);
        rangeBar = (UxinRangeBarNoDesc) rootView.findViewById(R.id.ata);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check here, unlike confirm, so a null listener is only tolerated by the
                // confirm and release paths.
                listener.onDismiss();
                removeSelf();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPriceConfirmed(leftIndex, rightIndex);
                }
            }
        });

        rangeBar.setOnUxinRangeBarActionUpListener(this);
    }




    /**
     * Detaches from the parent if attached. A second call finds no parent and does nothing.
     */
    public void removeSelf() {
        ViewGroup parent = (ViewGroup) this.getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /**
     * 格式化单位价格
     */
    private String formatPrice(int left, int right) {
        // Index 0 and index 50 mark open ends. (0,50) gives the no-limit label; (0,20) gives the
        // "within 20" form; (10,50) gives the "above 10" form; (10,20) gives "10-20万元".
        if (left == 0 && right == 50) {
            return "价格不限";
        }
        if (left == 0) {
            return right + "万以内";
        }
        if (right == 50) {
            return left + "万以上";
        }
        return left + "-" + right + "万元";
    }

    @Override
    public void onActionUp(UxinRangeBarNoDesc rangeBar) {
        // Indices are read from the bar, not taken as parameters, because this callback passes
        // only the bar itself.
        leftIndex = rangeBar.getLeftIndex();
        rightIndex = rangeBar.getRightIndex();

        if (listener != null)
            listener.onPriceChanged(leftIndex, rightIndex);

        // Logs the released range as its formatted label, under this view's page id.
        EventLogger.logEvent("c", "price_intelligence#price=" + formatPrice(rangeBar.getLeftIndex(), rangeBar.getRightIndex()), getPid());

    }

    @Override
    public void onRangeChanged(UxinRangeBarNoDesc rangeBar, int leftIndex, int rightIndex) {
        // Runs during dragging: it updates only the label and neither stores the indices nor
        // notifies the listener.
        priceText.setText(formatPrice(leftIndex, rightIndex));


    }

    /**
     * recommandBean must be non-null. A count of 0 shows the no-result text; otherwise, for
     * example, 12 gives "为您推荐12个车系". With isNeedDismiss set, the view notifies onDismiss and
     * removes itself.
     */
    public void setRecommandResult(boolean isNeedDismiss, RecommandSeriesBean recommandBean) {
        //没有推荐结果时的提示
        if (recommandBean.getNum_founds() == 0) {
            showNoResult();
        } else {
            String num = String.valueOf(recommandBean.getNum_founds());
            showRecommendCount(num);
        }
        if (isNeedDismiss) {
            listener.onDismiss();
            removeSelf();
        }
    }

    /**
     * 底部弹出框-推荐车系数量Hint提示
     *
     * @param num
     */
    private void showRecommendCount(String num) {
        // Both result states use the same colors; only the text tells them apart.
        confirmButton.setText("为您推荐" + num + "个车系");
        confirmButton.setTextColor(Color.parseColor("#ffffff"));
        confirmButton.setBackgroundColor(Color.parseColor("#f85d00"));
    }



    /**
     * 底部弹出框-无推荐结果提示
     */
    private void showNoResult() {
        confirmButton.setText("条件太苛刻，请重新选择");
        confirmButton.setTextColor(Color.parseColor("#ffffff"));
        confirmButton.setBackgroundColor(Color.parseColor("#f85d00"));
    }

    /**
     * Page id attached to every click event this view logs.
     */
    public String getPid() {
        return "u2_70";
    }


}
