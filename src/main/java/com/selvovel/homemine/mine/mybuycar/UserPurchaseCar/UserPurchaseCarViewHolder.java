/*
 * Fills one purchased-car item view from a CustomerPurchaseCar item and the shared
 * CustomerPurchaseCarInfo URLs. The constructor looks up the child views once through findView,
 * and setData is then called per item to set visibility, text, colors and click handlers. setData
 * first splits on is_zg: items with is_zg "1" and a "0" in zg_detail status, zg_detail is_succ or
 * taskstatus get the order panel, whose logistics timeline is built row by row by addItem. Other
 * items get the car card, the optional service rows, and buttons that open a web page through the
 * router. Click handlers are set anew on each call for the views that path binds, so they act on
 * the item passed last.
 */
package com.selvovel.homemine.mine.mybuycar.UserPurchaseCar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.view.FixedRatioImageView;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.mybuycar.bean.CustomerPurchaseCar;
import com.selvovel.homemine.mine.mybuycar.bean.CustomerPurchaseCarInfo;
import com.selvovel.homemine.mine.mybuycar.bean.CustomerPurchaseZgInfo;
import com.selvovel.usedcar.mine.mybuycar.view.UnderLineLinearLayout;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.ArrayList;

/**
 * Keeps public references to the views of one item layout so setData can rebind them without
 * repeated lookups; an id missing from the given layout leaves its field null.
 */
public class UserPurchaseCarViewHolder {

    public TextView tvBaotui;
    public FixedRatioImageView ivItemPic;
    public ImageView ivIcon;
    public Button btnChakan;
    public TextView tvCarName;//已购车信息
    public UnderLineLinearLayout underline_layout;//物流列表
    public LinearLayout order_info;//是否是众关信息
    public LinearLayout rl_timeline;//物流时间轴

    //车卡
    public ViewGroup llCardLayout;
    public ImageView ivCard;
    public TextView tvCardCarName;
    public TextView tvCardCarVin;
    public TextView tvCardCarTime;

    public ViewGroup rlStrongInsurance;//商业保险 整块右侧
    public TextView tvStrongInsurance;//商业保险

    public TextView tvInsuranceChakan;//查看交强险


    public ViewGroup rlYanbao;//延保 整块右侧
    public TextView tvYanbao;//延保
    public TextView tvYanbaoChakan;//延保 查看按钮

    public ViewGroup rlUxinWarrant;//优信保 整块右
    public TextView tvUxinWarrant;//优信保
    public TextView tvUxinWarrantDetail;//优信保 查看按钮


    public TextView tv_ordercarname;//车信息
    public TextView tv_carprice;//车辆金额
    public TextView tv_logisticscost;//物流
    public TextView tv_allprice;//总金额
    public TextView tv_frontmoney;//定金
    public TextView tv_vin;//VIN码
    public TextView tv_tel;//TEL
    public TextView tv_service_fee;//服务费
    public TextView tv_procedure_fee;//手续费
    public RelativeLayout ll_procedure_fee;//手续费 整块
    public View line_procedure;//分割线
    public TextView tv_lastpay;//尾款
    /**
     * Prefix of the deposit line; its length is where the red span starts, so changing this text
     * moves the colored part along with it.
     */
    public String temp = "已支付定金";

    /**
     * Used to inflate logistics rows in addItem and as the start context for routed pages; setData
     * reads resources only through its own context parameter.
     */
    public Context mContext;
    /**
     * Checked with instanceof before the phone button acts, so with a fragment of any other type
     * that button does nothing.
     */
    public BaseFragment mFragment;

    /**
     * Binds the views at once, so the holder is ready for setData as soon as it is built.
     */
    public UserPurchaseCarViewHolder(Context context, BaseFragment fragment, View contentView) {
        mContext = context;
        mFragment = fragment;
        findView(contentView);
    }

    /**
     * Each lookup searches contentView's tree by id, so the inflated layout must hold these ids
     * for setData to avoid null fields.
     */
    public final void findView(View contentView) {
        tvBaotui = contentView.findViewById(R.id.tv_baotui);
        ViewGroup ll_myCar_layout = contentView.findViewById(R.id.ll_myCar_layout);
        ivIcon = contentView.findViewById(R.id.iv_icon);
        btnChakan = contentView.findViewById(R.id.btn_chakan);
        tvCarName = contentView.findViewById(R.id.tv_car_name);
        underline_layout = contentView.findViewById(R.id.underline_layout);
        order_info = contentView.findViewById(R.id.order_info);
        rl_timeline = contentView.findViewById(R.id.rl_timeline);

        //车卡布局
        llCardLayout = contentView.findViewById(R.id.ll_card);
        ivCard = contentView.findViewById(R.id.iv_card);
        tvCardCarName = contentView.findViewById(R.id.tv_card_car_name);
        tvCardCarVin = contentView.findViewById(R.id.tv_card_car_vin);
        tvCardCarTime = contentView.findViewById(R.id.tv_card_car_time);


        rlStrongInsurance = contentView.findViewById(R.id.rl_strong_insurance);
        tvStrongInsurance = contentView.findViewById(R.id.tv_strong_insurance);

        tvInsuranceChakan = contentView.findViewById(R.id.tv_insurace_chakan);

        //右面
        rlYanbao = contentView.findViewById(R.id.rl_yanbao);
        tvYanbao = contentView.findViewById(R.id.tv_yanbao);
        tvYanbaoChakan = contentView.findViewById(R.id.tv_yanbao_chakan);


        rlUxinWarrant = contentView.findViewById(R.id.rl_uxin_warrant);
        tvUxinWarrant = contentView.findViewById(R.id.tv_uxin_warrant);
        tvUxinWarrantDetail = contentView.findViewById(R.id.tv_uxin_warrant_detail);

        tv_ordercarname = contentView.findViewById(R.id.tv_ordercarname);
        tv_carprice = contentView.findViewById(R.id.tv_carprice);
        tv_logisticscost = contentView.findViewById(R.id.tv_logisticscost);
        tv_allprice = contentView.findViewById(R.id.tv_allprice);
        tv_frontmoney = contentView.findViewById(R.id.tv_frontmoney);
        tv_vin = contentView.findViewById(R.id.tv_vin);
        tv_tel = contentView.findViewById(R.id.tv_tel);
        tv_service_fee = contentView.findViewById(R.id.tv_service_fee);
        tv_procedure_fee = contentView.findViewById(R.id.tv_procedure_fee);
        ll_procedure_fee = contentView.findViewById(R.id.ll_procedure_fee);
        line_procedure = contentView.findViewById(R.id.line_procedure);
        ivItemPic = contentView.findViewById(R.id.ivItemPic);
        tv_lastpay = contentView.findViewById(R.id.tv_lastpay);
    }

    /**
     * Picks one of three displays. When is_zg is "1" and any of zg_detail status, zg_detail
     * is_succ or taskstatus is "0", it shows the order panel. When is_zg is "1" otherwise, it
     * shows the card with service rows. For all other items it shows the same card, but only when
     * taskstatus is "1". Every flag test uses "1".equals or "0".equals, so a null flag counts as
     * not matching. Example: is_zg "1", status "2", is_succ "1", taskstatus "0" goes to the order
     * panel because taskstatus matches.
     */
    public void setData(Context context, final CustomerPurchaseCar item, final CustomerPurchaseCarInfo purchaseInfo) {
        // t1 to t4 each turn one row on only for the value "1"; any other value, null included,
        // hides that row and leaves its text as it was.
        String t1 = item.getT1();//是否显示包退
        final String t2 = item.getT2();
        String t3 = item.getT3();//是否显示延保
        String t4 = item.getT4();//是否显示优信保
        // The cast assumes the card name view sits inside a RelativeLayout; the same params object
        // is changed below and handed back through setLayoutParams, so the new top margin takes
        // effect.
        final RelativeLayout.LayoutParams tvCardCarNameLayoutParams = (RelativeLayout.LayoutParams) tvCardCarName.getLayoutParams();
        // is_zg decides whether zg_detail is read at all; for other items it is never touched.
        if ("1".equals(item.getIs_zg())) {
            order_info.setVisibility(View.VISIBLE);
            // zg_detail is dereferenced without a null check whenever is_zg is "1", so such items
            // must carry it.
            if ("0".equals(item.getZg_detail().getStatus()) || "0".equals(item.getZg_detail().getIs_succ()) || "0".equals(item.getTaskstatus())) {
                ArrayList<CustomerPurchaseZgInfo.PurchaseCarLogistics> zg = item.getZg_detail().getLogistics();
                // Rows from an earlier bind are cleared first; without this, binding again would
                // append the new logistics rows after the old ones.
                underline_layout.removeAllViews();
                // The logistics list is read without a null check; an empty list hides the whole
                // timeline instead of leaving an empty frame.
                if (zg.size() > 0) {
                    rl_timeline.setVisibility(View.VISIBLE);
                    for (int i = 0; i < zg.size(); i++) {
                        addItem(zg.get(i));
                    }
                } else {
                    rl_timeline.setVisibility(View.GONE);
                }
                // Car name, prices and fees are written as the bean returns them, with no
                // formatting or empty check.
                tv_ordercarname.setText(item.getDesc());
                tv_carprice.setText(item.getZg_detail().getTransaction_price());
                tv_logisticscost.setText(item.getZg_detail().getLogistics_price());
                tv_allprice.setText(item.getZg_detail().getTotal_amount());
                // Example: with a deposit of "2000" the text is the temp prefix followed by 2000,
                // and the span runs from temp.length() to text.length(), so only those four digits
                // turn red.
                String text = temp + item.getZg_detail().getDeposit_price();
                SpannableString styledText = new SpannableString(text);
                styledText.setSpan(new ForegroundColorSpan(Color.RED), temp.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_frontmoney.setText(styledText);
                tv_service_fee.setText(item.getZg_detail().getService_price());
                // An empty or null archives price hides both the fee row and its divider, so the
                // two always change together.
                if (!TextUtils.isEmpty(item.getZg_detail().getArchives_price())) {
                    tv_procedure_fee.setText(item.getZg_detail().getArchives_price());
                    ll_procedure_fee.setVisibility(View.VISIBLE);
                    line_procedure.setVisibility(View.VISIBLE);
                } else {
                    ll_procedure_fee.setVisibility(View.GONE);
                    line_procedure.setVisibility(View.GONE);
                }
                // The remaining amount is appended to a fixed label with no formatting, so it
                // shows exactly as the bean returns it.
                tv_lastpay.setText("剩余车款" + item.getZg_detail().getRetainage_price());
                // Here the VIN line is written even when the VIN is empty, unlike the card paths,
                // which skip an empty VIN.
                final String vin = item.getVin();
                tv_vin.setText("VIN:" + vin);
                // The listener reads the mobile number from the captured item when tapped, not
                // when bound.
                tv_tel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // phoneNumber is assigned before requestPhoneCallPermission is called, so
                        // the number is set on the fragment by the time that request runs.
                        if (mFragment instanceof UserPurchaseCarFragment) {
                            ((UserPurchaseCarFragment) mFragment).phoneNumber = item.getZg_detail().getMobile();
                            ((UserPurchaseCarFragment) mFragment).requestPhoneCallPermission();
                        }
                    }
                });

                // Only this order-panel path loads ivItemPic.
                ImageLoader.display(ivItemPic, item.getZg_detail().getImage());
            } else {
                // Card path for zg items none of whose three status flags is "0".
                order_info.setVisibility(View.GONE);
                llCardLayout.setVisibility(View.VISIBLE);
                //显示
                if ("1".equals(item.getIs_half())) {
                    ivCard.setImageResource(R.drawable.icon_carcard_half);
                    // A half card uses the half-card image, the 55 margin dimension and white
                    // text; a full card uses its own image, the 40 margin dimension and the gray
                    // color. Both set all three card text colors, so colors from an earlier bind
                    // never carry over.
                    tvCardCarNameLayoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_55);
                    tvCardCarName.setLayoutParams(tvCardCarNameLayoutParams);
                    //车卡信息颜色改变
                    tvCardCarName.setTextColor(context.getResources().getColor(R.color.white));
                    tvCardCarVin.setTextColor(context.getResources().getColor(R.color.white));
                    tvCardCarTime.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    llCardLayout.setVisibility(View.VISIBLE);
                    ivCard.setImageResource(R.drawable.icon_customer_man);
                    tvCardCarNameLayoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_40);
                    tvCardCarName.setLayoutParams(tvCardCarNameLayoutParams);
                    //车卡信息颜色改变
                    tvCardCarName.setTextColor(context.getResources().getColor(R.color.gray_7f9errs));
                    tvCardCarVin.setTextColor(context.getResources().getColor(R.color.gray_7f9errs));
                    tvCardCarTime.setTextColor(context.getResources().getColor(R.color.gray_7f9errs));
                }

                //包退
                if ("1".equals(t1)) {
                    tvBaotui.setVisibility(View.VISIBLE);
                    tvBaotui.setText(item.getText1());
                } else {
                    tvBaotui.setVisibility(View.GONE);
                }

                //判断是否是第一个商业保险那里显示数据
                if ("1".equals(t2)) {
                    rlStrongInsurance.setVisibility(View.VISIBLE);
                    tvStrongInsurance.setText(item.getText2());
                } else {
                    rlStrongInsurance.setVisibility(View.GONE);
                }

                //延保
                if ("1".equals(t3)) {
                    rlYanbao.setVisibility(View.VISIBLE);
                    tvYanbao.setText(item.getText3());
                } else {
                    rlYanbao.setVisibility(View.GONE);
                }


                //是否是优信保
                if ("1".equals(t4)) {
                    rlUxinWarrant.setVisibility(View.VISIBLE);
                    tvUxinWarrant.setText(item.getText4());
                } else {
                    rlUxinWarrant.setVisibility(View.GONE);
                }

                //底部是否显示
                final String carid = item.getCarid();

                // is_show drives the bottom button and the insurance link as a pair; both open the
                // same url1 page.
                if ("1".equals(item.getIs_show())) {
                    btnChakan.setVisibility(View.VISIBLE);
                    tvInsuranceChakan.setVisibility(View.VISIBLE);
                } else {
                    btnChakan.setVisibility(View.GONE);
                    tvInsuranceChakan.setVisibility(View.GONE);
                }

                tvCardCarName.setText(item.getDesc());
                // The VIN and purchase time are written only when present; when absent, those
                // views keep whatever text they already held.
                if (!TextUtils.isEmpty(item.getVin())) {
                    tvCardCarVin.setText("VIN:" + item.getVin());
                }
                if (!TextUtils.isEmpty(item.getPay_time())) {
                    tvCardCarTime.setText("购车时间：" + item.getPay_time());
                }

                //已购买车信息
                ImageLoader.display(ivIcon, item.getLogo());
                // The list-row name and the card name both show desc.
                tvCarName.setText(item.getDesc());

                // carid is read once at bind time and captured; the page address is read from
                // purchaseInfo only when the button is tapped.
                btnChakan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("SHOW_SHARE_BUTTON", 1);
                        intent.putExtra("url_post", "url_post");
                        intent.putExtra("car_id", carid);
                        // The page receives the share flag 1, a fixed url_post marker, the car id
                        // and the address to load.
                        intent.putExtra("webview_goto_url", purchaseInfo.getUrl1());

                        // The route points at the webView page and carries the intent's extras;
                        // the transition is registered first and start is called last.
                        XRouterUtil post = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"), intent);
                        post.overridePendingTransition(R.anim.anim_push_in_from_right, R.anim.anim_alpha_keep); //下一个界面的入场动画
                        post.start();
                    }
                });

                tvInsuranceChakan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("SHOW_SHARE_BUTTON", 1);
                        intent.putExtra("url_post", "url_post");
                        intent.putExtra("car_id", carid);
                        intent.putExtra("webview_goto_url", purchaseInfo.getUrl1());

                        XRouterUtil post = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"), intent);
                        post.overridePendingTransition(R.anim.anim_push_in_from_right, R.anim.anim_alpha_keep); //下一个界面的入场动画
                        post.start();

                    }
                });

                // The extension link sends the same extras, but with url2 as the address.
                tvYanbaoChakan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("webview_goto_url", purchaseInfo.getUrl2());
                        intent.putExtra("url_post", "url_post");
                        intent.putExtra("car_id", carid);
                        intent.putExtra("SHOW_SHARE_BUTTON", 1);

                        XRouterUtil post = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"), intent);
                        post.overridePendingTransition(R.anim.anim_push_in_from_right, R.anim.anim_alpha_keep); //下一个界面的入场动画
                        post.start();
                    }
                });


                tvUxinWarrantDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this link checks its address first; with an empty or null url3 a
                        // tap does nothing.
                        if (!TextUtils.isEmpty(purchaseInfo.getUrl3())) {
                            Intent intent = new Intent();
                            intent.putExtra("SHOW_SHARE_BUTTON", 1);
                            intent.putExtra("url_post", "url_post");
                            intent.putExtra("car_id", carid);
                            intent.putExtra("webview_goto_url", purchaseInfo.getUrl3());
                            XRouterUtil post = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"), intent);
                            post.overridePendingTransition(R.anim.anim_push_in_from_right, R.anim.anim_alpha_keep); //下一个界面的入场动画
                            post.start();
                        }
                    }
                });
            }

        } else {

            // Non-zg items never show the order panel; the card shows only when taskstatus is "1"
            // and is hidden for any other value.
            order_info.setVisibility(View.GONE);
            if ("1".equals(item.getTaskstatus())) {
                llCardLayout.setVisibility(View.VISIBLE);
                //显示
                if ("1".equals(item.getIs_half())) {
                    ivCard.setImageResource(R.drawable.icon_carcard_half);
                    tvCardCarNameLayoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_55);
                    tvCardCarName.setLayoutParams(tvCardCarNameLayoutParams);
                    //车卡信息颜色改变
                    tvCardCarName.setTextColor(context.getResources().getColor(R.color.white));
                    tvCardCarVin.setTextColor(context.getResources().getColor(R.color.white));
                    tvCardCarTime.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    llCardLayout.setVisibility(View.VISIBLE);
                    ivCard.setImageResource(R.drawable.icon_customer_man);
                    tvCardCarNameLayoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_40);
                    tvCardCarName.setLayoutParams(tvCardCarNameLayoutParams);
                    //车卡信息颜色改变
                    tvCardCarName.setTextColor(context.getResources().getColor(R.color.gray_7f9errs));
                    tvCardCarVin.setTextColor(context.getResources().getColor(R.color.gray_7f9errs));
                    tvCardCarTime.setTextColor(context.getResources().getColor(R.color.gray_7f9errs));
                }
            } else {
                // Hiding the card does not skip the text binding below, so its texts are set even
                // while it is hidden.
                llCardLayout.setVisibility(View.GONE);
            }


            //包退
            if ("1".equals(t1)) {
                tvBaotui.setVisibility(View.VISIBLE);
                tvBaotui.setText(item.getText1());
            } else {
                tvBaotui.setVisibility(View.GONE);
            }

            //判断是否是第一个商业保险那里显示数据
            if ("1".equals(t2)) {
                rlStrongInsurance.setVisibility(View.VISIBLE);
                tvStrongInsurance.setText(item.getText2());
            } else {
                rlStrongInsurance.setVisibility(View.GONE);
            }

            //延保
            if ("1".equals(t3)) {
                rlYanbao.setVisibility(View.VISIBLE);
                tvYanbao.setText(item.getText3());
            } else {
                rlYanbao.setVisibility(View.GONE);
            }


            //是否是优信保
            if ("1".equals(t4)) {
                rlUxinWarrant.setVisibility(View.VISIBLE);
                tvUxinWarrant.setText(item.getText4());
            } else {
                rlUxinWarrant.setVisibility(View.GONE);
            }

            //底部是否显示
            final String carid = item.getCarid();

            // Same pairing as on the zg card path: the bottom button and the insurance link show
            // or hide together.
            if ("1".equals(item.getIs_show())) {
                btnChakan.setVisibility(View.VISIBLE);
                tvInsuranceChakan.setVisibility(View.VISIBLE);
            } else {
                btnChakan.setVisibility(View.GONE);
                tvInsuranceChakan.setVisibility(View.GONE);
            }


            tvCardCarName.setText(item.getDesc());
            if (!TextUtils.isEmpty(item.getVin())) {
                tvCardCarVin.setText("VIN:" + item.getVin());
            }
            if (!TextUtils.isEmpty(item.getPay_time())) {
                tvCardCarTime.setText("购车时间：" + item.getPay_time());
            }

            //已购买车信息
            ImageLoader.display(ivIcon, item.getLogo());
            tvCarName.setText(item.getDesc());

            // These four listeners use the same targets as the zg card path: url1 for the two view
            // buttons, url2 for the extension link, and url3 for the warranty link only when it is
            // non-empty.
            btnChakan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                    intent.putExtra("url_post", "url_post");
                    intent.putExtra("car_id", carid);
                    intent.putExtra("webview_goto_url", purchaseInfo.getUrl1());
                    XRouterUtil post = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"), intent);
                    post.overridePendingTransition(R.anim.anim_push_in_from_right, R.anim.anim_alpha_keep); //下一个界面的入场动画
                    post.start();
                }
            });

            tvInsuranceChakan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                    intent.putExtra("url_post", "url_post");
                    intent.putExtra("car_id", carid);
                    intent.putExtra("webview_goto_url", purchaseInfo.getUrl1());

                    XRouterUtil post = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"), intent);
                    post.overridePendingTransition(R.anim.anim_push_in_from_right, R.anim.anim_alpha_keep); //下一个界面的入场动画
                    post.start();
                }
            });

            tvYanbaoChakan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("webview_goto_url", purchaseInfo.getUrl2());
                    intent.putExtra("url_post", "url_post");
                    intent.putExtra("car_id", carid);
                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                    XRouterUtil post = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"), intent);
                    post.overridePendingTransition(R.anim.anim_push_in_from_right, R.anim.anim_alpha_keep); //下一个界面的入场动画
                    post.start();
                }
            });


            tvUxinWarrantDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(purchaseInfo.getUrl3())) {
                        Intent intent = new Intent();
                        intent.putExtra("SHOW_SHARE_BUTTON", 1);
                        intent.putExtra("url_post", "url_post");
                        intent.putExtra("car_id", carid);
                        intent.putExtra("webview_goto_url", purchaseInfo.getUrl3());
                        XRouterUtil post = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"), intent);
                        post.overridePendingTransition(R.anim.anim_push_in_from_right, R.anim.anim_alpha_keep); //下一个界面的入场动画
                        post.start();
                    }
                }
            });

        }

    }

    /**
     * Appends one logistics row, with the entry's description on the left and its time on the
     * right, in the order setData walks the list.
     */
    public final void addItem(CustomerPurchaseZgInfo.PurchaseCarLogistics zg) {
        // Inflating with underline_layout as the parent but without attaching gives the row that
        // parent's layout params, while the actual add is left to the addView call below.
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_kv, underline_layout, false);
        TextView tvLeft = (TextView) item.findViewById(R.id.tvGn);
        TextView tvRight = (TextView) item.findViewById(R.id.tvFn);
        tvLeft.setText(zg.getDesc());
        tvRight.setText(zg.getTime());
        // Rows stack in underline_layout, which setData empties before the first addItem call of
        // each bind.
        underline_layout.addView(item);
    }


}
