/*
 * Fills one C2B publish-list row from a UserFavCarDealerBean. The constructor binds the row's
 * views through ButterKnife. bind then writes the car name and the city and date strip, and calls
 * updateStatus for the status label, its colour and the action button. The context field is kept
 * for colour lookups in the status code. bind can run again on the same holder, so each part it
 * touches is reset or overwritten before use. A listener passed to bind reaches the button only
 * for status strings "15" and "16".
 */
package com.solrino.usedcar.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.user_favcarlist.UserFavCarDealerBean;
import com.solrino.usedcar.ui.fragment.mine.publish.OrderActionListener;

/**
 * C2B 发布车辆列表项
 */
public class C2BPublishCarViewHolder {

    private Context context;
    private View rootView;

    @BindView(R.id.tvCarNameC2B)
    TextView tvCarNameC2B;

    @BindView(R.id.llPublishCityTimeC2B)
    ViewGroup llPublishCityTimeC2B;

    @BindView(R.id.tvPublishCityC2B)
    TextView tvPublishCityC2B;

    @BindView(R.id.tvPublishTimeC2B)
    TextView tvPublishTimeC2B;

    @BindView(R.id.tvStatusC2B)
    TextView tvStatusC2B;

    @BindView(R.id.tvC2bButton)
    TextView tvC2bButton;


    /**
     * rootView must already contain every bound id, since binding looks each one up and fails on a
     * missing one.
     */
    public C2BPublishCarViewHolder(Context context, View rootView) {
        this.context = context;
        ButterKnife.bind(this, rootView);
        this.rootView = rootView;
    }

    /**
     * A null bean leaves the row unchanged, still showing whatever an earlier bind wrote.
     */
    public void bind(final UserFavCarDealerBean userFavCarDealerBean, OrderActionListener listener) {
        if (userFavCarDealerBean != null) {
            /***车型名称****/
            String carStyleName = "";
            // The name shows only when series and model are both non-empty, e.g. series "S" and
            // name "N" give "S N". If either is empty, the text is cleared rather than showing
            // half a name.
            if (!TextUtils.isEmpty(userFavCarDealerBean.getCarname()) && !TextUtils.isEmpty(userFavCarDealerBean.getCarserie())) {
                carStyleName = userFavCarDealerBean.getCarserie() + " " + userFavCarDealerBean.getCarname();
            }
            tvCarNameC2B.setText(carStyleName);
            /***色块区域****/
            //城市
            if (!TextUtils.isEmpty(userFavCarDealerBean.getCityname())) {
                tvPublishCityC2B.setVisibility(View.VISIBLE);
                tvPublishCityC2B.setText(userFavCarDealerBean.getCityname());
            } else {
                tvPublishCityC2B.setVisibility(View.GONE);
            }
            //日期
            if (!TextUtils.isEmpty(userFavCarDealerBean.getCarnotime())) {
                tvPublishTimeC2B.setVisibility(View.VISIBLE);
                // The slash joins the date to a visible city, e.g. city "C" and date "D" read as
                // "C" then "/D". With no city, the date shows bare.
                if (!TextUtils.isEmpty(userFavCarDealerBean.getCityname())) {
                    tvPublishTimeC2B.setText("/" + userFavCarDealerBean.getCarnotime());
                } else {
                    tvPublishTimeC2B.setText(userFavCarDealerBean.getCarnotime());
                }
            } else {
                tvPublishTimeC2B.setVisibility(View.GONE);
            }
            // Runs after the name and strip are set, and before the final button visibility below.
            updateStatus(userFavCarDealerBean, listener);

            // Runs after updateStatus, so the button ends up GONE whatever visibility the status
            // branch chose. Its text and click listener still come from that branch.
            tvC2bButton.setVisibility(View.GONE);
        }


    }

    /**
     * 按钮点击暂无操作
     */
    private void setButtonListener(UserFavCarDealerBean bean) {
        // Replaces any earlier click listener on the button, including a delete listener from a
        // previous bind, with one that only wraps the click in the trace engine's enter and exit
        // calls.
        tvC2bButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * 状态文字默认颜色
     */
    private void setStatusTextColor() {
        tvStatusC2B.setTextColor(context.getResources().getColor(R.color.color_00bc28));

    }

    /**
     * 车辆状态展示以及按钮 展示
     */
    private void updateStatus(final UserFavCarDealerBean bean, final OrderActionListener listener) {
        // Text and colour are reset before the switch, so a reused row never keeps the label or
        // the case "16" colour from an earlier item. A null or empty status ends with an empty
        // label.
        tvStatusC2B.setText("");
        setStatusTextColor();
        if (!TextUtils.isEmpty(bean.getCarstatus())) {
            final String status = bean.getCarstatus();
            setStatusTextColor();
            // Matches the raw status string. Any value other than these five sets no label and
            // leaves the button's text and listener as an earlier bind left them.
            switch (status) {
                case "12":

                    tvStatusC2B.setText("提交成功");

                    tvC2bButton.setText("到店检测");
                    tvC2bButton.setVisibility(View.VISIBLE);
                    setButtonListener(bean);
                    break;
                case "13":
                    tvStatusC2B.setText("预约成功");

                    tvC2bButton.setText("查看预约");
                    tvC2bButton.setVisibility(View.VISIBLE);
                    setButtonListener(bean);
                    break;
                case "14":
                    tvStatusC2B.setText("正在服务");

                    tvC2bButton.setText("查看预约");
                    tvC2bButton.setVisibility(View.GONE);
                    setButtonListener(bean);
                    break;
                case "15":
                    tvStatusC2B.setText("交易成功");

                    tvC2bButton.setText("删除");
                    tvC2bButton.setVisibility(View.GONE);
                    // The delete listener is attached only when a listener exists; otherwise the
                    // previous click listener stays. A click sends the status string, car id and
                    // creation time captured at bind time.
                    if (listener != null) {
                        tvC2bButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                listener.onDelete("" + status, bean.getCarid(), bean.getCreateTime());
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    }
                    break;

                case "16":
                    tvStatusC2B.setText("交易失败");
                    // Only this status overrides the default status colour.
                    tvStatusC2B.setTextColor(context.getResources().getColor(R.color.a4));

                    tvC2bButton.setText("删除");
                    tvC2bButton.setVisibility(View.GONE);
                    if (listener != null) {
                        tvC2bButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                listener.onDelete("" + status, bean.getCarid(), bean.getCreateTime());
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    }
                    break;
            }

        }
    }


}
