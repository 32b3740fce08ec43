/*
 * Renders one C2C sell-car list row from a UserFavCarDealerBean and wires its action buttons to an
 * OrderActionListener. bind loads the picture, name and price, then clears the status views.
 * updateStatus hides every action, maps the code from CarStatusUtils.getStatusCode to a label and
 * the actions that status allows, and shows the refund entry from its own flag. bindActions then
 * sets click handlers on every action, whether or not it is visible. Most handlers forward the car
 * id, status code or creation time to the listener, while the reason and pay actions open a dialog
 * or a payment screen directly.
 */
package com.solrino.usedcar.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.usedcar.core.DbHolder;
import com.solrino.usedcar.bean.resp.user_favcarlist.UserFavCarDealerBean;
import com.solrino.usedcar.ui.activity.PayPublishOrderActivity;
import com.solrino.usedcar.ui.fragment.mine.publish.OrderActionListener;
import com.solrino.usedcar.utils.StatisticsTracker;
import com.selvovel.commonmodules.utils.CarStatusUtils;
import com.selvovel.commonmodules.utils.CommonDialog;

/**
 * c2c卖车列表
 */
public class C2CPublishCarViewHolder {

    @BindView(R.id.ivItemPic)
    ImageView ivItemPic;
    @BindView(R.id.rlSold)
    RelativeLayout rlSold;
    @BindView(R.id.rlDelete)
    RelativeLayout rlDelete;
    @BindView(R.id.rlRePublish)
    RelativeLayout rlRePublish;
    @BindView(R.id.rlUnShelve)
    RelativeLayout rlUnShelve;
    @BindView(R.id.rlEdit)
    RelativeLayout rlEdit;
    @BindView(R.id.rlShelve)
    RelativeLayout rlShelve;
    @BindView(R.id.rlReason)
    RelativeLayout rlReason;
    @BindView(R.id.rlPay)
    RelativeLayout rlPay;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvCarWholeName)
    TextView tvCarWholeName;
    @BindView(R.id.tv_statusDesc)
    TextView tvStatusDesc;
    @BindView(R.id.tvBroserCount)
    TextView tvBroserCount;
    @BindView(R.id.tvPublicTime)
    TextView tvPublicTime;
    @BindView(R.id.tvOffSelvesTime)
    TextView tvOffSelvesTime;
    @BindView(R.id.ivMengCeng)
    ImageView ivMengCeng;
    @BindView(R.id.tvYiShou)
    TextView tvYiShou;
    @BindView(R.id.tvXiaJia)
    TextView tvXiaJia;
    @BindView(R.id.rlRefund)
    RelativeLayout rlRefund;
    @BindView(R.id.ivRefund)
    ImageView ivRefund;
    @BindView(R.id.tvRefund)
    TextView tvRefund;
    @BindView(R.id.llRefund)
    LinearLayout llRefund;

    /**
     * Used for colours, analytics events, the reason dialog, toasts and starting the payment
     * activity.
     */
    private Context context;

    public C2CPublishCarViewHolder(Context context, View rootView) {
        this.context = context;
        ButterKnife.bind(this, rootView);
    }

    /**
     * bean must be non-null, since it is read at once. Order matters: the hide calls reset what
     * updateStatus then turns on, and bindActions reads the status code again to build its click
     * payloads.
     */
    public void bind(final UserFavCarDealerBean bean, final OrderActionListener listener) {
        String carimg = bean.getCarimg_src();
        if (!TextUtils.isEmpty(carimg)) {
            // An empty image URL falls back to the bundled placeholder, which also replaces a
            // picture left from an earlier item.
            DbHolder.ImageLoader.display(ivItemPic, carimg);
        } else {
            ivItemPic.setImageResource(R.drawable.icon_new_car_loding_default);
        }
        // Joined without checks, so a null part appears as the text null. Status cases -5 and 0
        // overwrite this with a version that requires both parts.
        tvCarWholeName.setText(bean.getCarserie() + " " + bean.getCarname());
        // With an empty price, the text set by an earlier bind stays unless a status case below
        // sets it.
        if (!TextUtils.isEmpty(bean.getPrice())) {
            tvPrice.setText(bean.getPrice()  +" 万");
        }

        hideStatusViews();
        updateStatus(bean);
        bindActions(listener, bean);
    }



    /**
     * Called at the start of updateStatus so each status shows only the actions its case turns on.
     * The refund entry is decided separately after the switch.
     */
    private void hideAllActions() {

        rlRePublish.setVisibility(View.GONE);
        rlUnShelve.setVisibility(View.GONE);
        rlSold.setVisibility(View.GONE);
        rlDelete.setVisibility(View.GONE);
        rlEdit.setVisibility(View.GONE);
        rlShelve.setVisibility(View.GONE);
        rlReason.setVisibility(View.GONE);
        rlPay.setVisibility(View.GONE);
        rlRefund.setVisibility(View.GONE);
    }

    /**
     * Resets overlay, counts, times and labels, so a status case only has to turn on what it uses.
     */
    private void hideStatusViews() {
        ivMengCeng.setVisibility(View.GONE);
        tvBroserCount.setVisibility(View.GONE);
        tvPublicTime.setVisibility(View.GONE);
        tvOffSelvesTime.setVisibility(View.GONE);
        tvStatusDesc.setVisibility(View.GONE);
        tvYiShou.setVisibility(View.GONE);
        tvXiaJia.setVisibility(View.GONE);
    }

    private void updateStatus(final UserFavCarDealerBean bean) {
        hideAllActions();

        // A code with no case falls to default, which leaves every action and status view hidden.
        switch (CarStatusUtils.getStatusCode(bean.getCarstatus())) {
            //退款失败
            case -10:
                tvStatusDesc.setVisibility(View.VISIBLE);
                tvStatusDesc.setText("退款失败");
                rlEdit.setVisibility(View.VISIBLE);
                tvEdit.setTextColor(context.getResources().getColor(R.color.a7));
                rlReason.setVisibility(View.VISIBLE);
                break;
            //退款成功
            case -9:
                tvStatusDesc.setVisibility(View.VISIBLE);
                tvStatusDesc.setText("退款成功");
                rlDelete.setVisibility(View.VISIBLE);
                break;
            //退款中
            case -8:
                tvStatusDesc.setVisibility(View.VISIBLE);
                tvStatusDesc.setText("退款中");
                break;
            //已下架: 重新发布
            case -6:
                ivMengCeng.setVisibility(View.VISIBLE);
                tvStatusDesc.setVisibility(View.VISIBLE);
                tvStatusDesc.setText("已下架");
                tvXiaJia.setVisibility(View.VISIBLE);
                tvBroserCount.setVisibility(View.GONE);
                tvPublicTime.setVisibility(View.VISIBLE);
                // The view-count text is prepared even though the view stays GONE here. For
                // example, views "" gives "浏览 0" and "37" gives "浏览：37".
                tvBroserCount.setText(TextUtils.isEmpty(bean.getViews()) ? "浏览 0" : "浏览：" + bean.getViews());
                tvPublicTime.setText("发布：" + bean.getPub_time());
                rlRePublish.setVisibility(View.VISIBLE);
                rlDelete.setVisibility(View.VISIBLE);
                break;
            //待支付
            case -5:
                tvStatusDesc.setVisibility(View.VISIBLE);
                tvStatusDesc.setText("待支付");
                tvCarWholeName.setText(!TextUtils.isEmpty(bean.getCarname()) && !TextUtils.isEmpty(bean.getCarserie()) ? bean.getCarserie() + " " + bean.getCarname() : "");
                // Price gains two decimals only when it has no dot: "12" shows "12.00 万" and
                // "12.5" shows "12.5 万". An empty price clears the text.
                if (!TextUtils.isEmpty(bean.getPrice()) && !bean.getPrice().contains(".")){
                    tvPrice.setText(bean.getPrice() + ".00 万");
                }else if (!TextUtils.isEmpty(bean.getPrice())){
                    tvPrice.setText(bean.getPrice()+" 万");
                }else {
                    tvPrice.setText("");
                }
                rlDelete.setVisibility(View.VISIBLE);
                rlPay.setVisibility(View.VISIBLE);
                break;
            //审核未通过
            case -3:
                tvStatusDesc.setVisibility(View.VISIBLE);
                tvStatusDesc.setText("审核未通过");
                rlEdit.setVisibility(View.VISIBLE);
                tvEdit.setTextColor(context.getResources().getColor(R.color.a7));
                rlReason.setVisibility(View.VISIBLE);
                break;
            //已下架: 可重新上架
            case -2:
                ivMengCeng.setVisibility(View.VISIBLE);
                tvStatusDesc.setVisibility(View.VISIBLE);
                tvStatusDesc.setText("已下架");
                tvXiaJia.setVisibility(View.VISIBLE);
                tvBroserCount.setVisibility(View.GONE);
                tvPublicTime.setVisibility(View.VISIBLE);
                tvBroserCount.setText(TextUtils.isEmpty(bean.getViews()) ? "浏览 0" : "浏览：" + bean.getViews());
                tvPublicTime.setText("发布：" + bean.getPub_time());
                rlEdit.setVisibility(View.VISIBLE);
                tvEdit.setTextColor(context.getResources().getColor(R.color.a7));
                rlShelve.setVisibility(View.VISIBLE);
                break;
            //已售
            case -1:
                tvStatusDesc.setVisibility(View.VISIBLE);
                tvStatusDesc.setText("已售");
                tvYiShou.setVisibility(View.VISIBLE);
                tvBroserCount.setVisibility(View.GONE);
                tvPublicTime.setVisibility(View.VISIBLE);
                tvBroserCount.setText(TextUtils.isEmpty(bean.getViews()) ? "浏览 0" : "浏览：" + bean.getViews());
                tvPublicTime.setText("发布：" + bean.getPub_time());
                rlDelete.setVisibility(View.VISIBLE);
                break;
            //待发布
            case 0:
                tvStatusDesc.setVisibility(View.VISIBLE);
                tvStatusDesc.setText("待发布");
                // Same name and price rules as case -5, but the row offers edit instead of pay.
                tvCarWholeName.setText(!TextUtils.isEmpty(bean.getCarname()) && !TextUtils.isEmpty(bean.getCarserie()) ? bean.getCarserie() + " " + bean.getCarname() : "");
                if (!TextUtils.isEmpty(bean.getPrice()) && !bean.getPrice().contains(".")){
                    tvPrice.setText(bean.getPrice() + ".00 万");
                }else if (!TextUtils.isEmpty(bean.getPrice())){
                    tvPrice.setText(bean.getPrice()+" 万");
                }else {
                    tvPrice.setText("");
                }
                rlDelete.setVisibility(View.VISIBLE);
                rlEdit.setVisibility(View.VISIBLE);
                tvEdit.setTextColor(context.getResources().getColor(R.color.a7));
                break;
            //已发布
            case 1:
                tvBroserCount.setVisibility(View.GONE);
                tvPublicTime.setVisibility(View.VISIBLE);
                tvOffSelvesTime.setVisibility(View.VISIBLE);
                // Shows the remaining days before automatic removal, e.g. ended_days 7 gives
                // "7天自动下架".
                tvOffSelvesTime.setText(TextUtils.isEmpty("" + bean.getEnded_days()) ? "15天自动下架" : bean.getEnded_days() + "天自动下架");
                tvBroserCount.setText(TextUtils.isEmpty(bean.getViews()) ? "浏览 0" : "浏览：" + bean.getViews());
                tvPublicTime.setText("发布：" + bean.getPub_time());
                tvStatusDesc.setVisibility(View.VISIBLE);
                tvStatusDesc.setText("已发布");
                rlEdit.setVisibility(View.VISIBLE);
                tvEdit.setTextColor(context.getResources().getColor(R.color.a7));

                rlSold.setVisibility(View.VISIBLE);
                rlUnShelve.setVisibility(View.VISIBLE);
                break;
            //审核中
            case 2:
                tvStatusDesc.setVisibility(View.VISIBLE);
                tvStatusDesc.setText("审核中");
                rlEdit.setVisibility(View.VISIBLE);
                // Edit stays visible here but is coloured gray, while the other statuses that show
                // edit colour it a7.
                tvEdit.setTextColor(context.getResources().getColor(R.color.gray));
                break;
            default:
                break;
        }

        // Refund visibility comes from its own flag, independent of the status switch. Only the
        // exact string "1" shows it, and the literal-first equals also handles a null flag.
        if ("1".equals(bean.getIs_refund_entra())) {
            rlRefund.setVisibility(View.VISIBLE);
        } else {
            rlRefund.setVisibility(View.GONE);
        }
    }

    /**
     * Status code, id and creation time are captured once at bind time. The refund and pay
     * handlers instead read the bean when clicked. Handlers are replaced on every bind, so a
     * reused row never calls back with an earlier item's id.
     */
    private void bindActions(final OrderActionListener listener, final UserFavCarDealerBean bean) {
        final int statusCode = CarStatusUtils.getStatusCode(bean.getCarstatus());
        final String carId = bean.getCarid();
        final long createTime = bean.getCreateTime();
        final String car_reason = bean.getCar_reason();
        final String carSerie = bean.getCarserie();
        final String carName = bean.getCarname();
        final String carimg_src = bean.getCarimg_src();
        final String views = String.valueOf(bean.getViews());
        final String pubTime = String.valueOf(bean.getPub_time());
        final String price = bean.getPrice();
        final String ispopular = bean.getIspopular();

        rlRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Needs both a listener and pay info, otherwise the click only traces. The pay
                // number and refund text are read at click time.
                if (null != listener && null != bean.getPay_message()) {
                    String payNo = bean.getPay_message().getPay_no();
                    listener.onRefund(payNo, bean.getRefund_entra_text());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Republish and edit both send onEdit with the same status, id and time, so the listener
        // can tell them apart only by status code.
        rlRePublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                StatisticsTracker.trackEvent(context, "Sellcar_me_admin_view");
                if (null != listener) {
                    listener.onEdit("" + statusCode, carId, createTime);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        rlUnShelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                StatisticsTracker.trackEvent(context, "Sellcar_me_admin_unsell");
                if (null != listener) {
                    listener.onUnShelve(carId);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        rlSold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (null != listener) {
                    listener.onSold(carId);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The status code goes out as a decimal string, e.g. -9 becomes "-9".
        rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (null != listener) {
                    listener.onDelete("" + statusCode, carId, createTime);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        rlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                StatisticsTracker.trackEvent(context, "Sellcar_me_admin_view");
                if (null != listener) {
                    listener.onEdit("" + statusCode, carId, createTime);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        rlShelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (null != listener) {
                    listener.onShelve(carId);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        rlReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                StatisticsTracker.trackEvent(context, "Sellcar_me_admin_reason");
                final CommonDialog dialog = new CommonDialog(context);
                // Falls back to a fixed message when the item came with no reason.
                dialog.setMessage(TextUtils.isEmpty(car_reason) ? "后台服务器没有返回任何原因" : "未通过原因：" + car_reason);
                dialog.setButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        dialog.getDialog().dismiss();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                dialog.show("", null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        rlPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Payment needs pay_message, which goes to PayPublishOrderActivity under the key
                // "publishcarpaybean". Without it, a short toast shows and nothing opens.
                if (null != bean &&null != bean.getPay_message()) {
                    Intent intent = new Intent(context, PayPublishOrderActivity.class);
                    intent.putExtra("publishcarpaybean", bean.getPay_message());
                    context.startActivity(intent);
                }else {
                    Toast.makeText(context, "支付信息获取为空", Toast.LENGTH_SHORT).show();
                }
                NBSEventTraceEngine.onClickEventExit();

            }
        });


    }


}
