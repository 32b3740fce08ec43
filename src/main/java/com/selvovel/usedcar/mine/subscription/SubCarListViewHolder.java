/*
 * Drives the subscription strip above a car list, made up of the row of tag chips built from the
 * filter's key-value pairs and the subscribe button. The constructor binds views through
 * ButterKnife, takes the initial pairs from the SubscriptionFilter and makes the button call
 * subscribe. subscribe posts the filter and current city to the subscribe URL and reports start,
 * success and failure to the CarListCallback. setSubscribeTags rebuilds the chips and shows or
 * hides the button, and setSourcePage and setEditMode only affect rebuilds that come after them.
 * updateAddButton switches the button between its active and subscribed looks.
 */
package com.selvovel.usedcar.mine.subscription;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.filte.FilteUIBean;
import com.solrino.usedcar.image.AppGlobals;
import com.solrino.usedcar.net.CarListRequestBuilder;
import com.solrino.usedcar.net.JsonCallback;
import com.solrino.usedcar.ui.adapter.CarListActions;
import com.solrino.usedcar.ui.view.AutoLineFeedLayout;
import com.solrino.usedcar.utils.CityUtils;
import com.solrino.usedcar.utils.FilterParamsUtils;
import com.solrino.usedcar.utils.HttpParamsUtils;
import com.solrino.usedcar.utils.ScreenUtils;
import com.solrino.usedcar.utils.StatisticsUtils;
import com.selvovel.usedcar.mine.setting.notice.NoticeDialog;
import com.selvovel.usedcar.mine.setting.notice.NoticeManagerActivity;
import com.selvovel.usedcar.mine.subscription.bean.SubKeyValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class SubCarListViewHolder {
    private boolean editMode = false;// 判断是否已经进入编辑模式
    @BindView(R.id.mysub_content_headid)
    AutoLineFeedLayout mysubContentHeadid;
    @BindView(R.id.add_sub_tv)
    TextView addSubTv;
    @BindView(R.id.add_sub_lly)
    LinearLayout add_sub_lly;
    /**
     * Reloaded from filterManager at each subscribe and handed back, with the response, to
     * onSubscribeSuccess.
     */
    private FilteUIBean filterBean;
    private Context context;
    private CarListRequestBuilder requestClient;
    private CarListActions.CarListCallback actionListener;
    private SubscriptionFilter filterManager;
    /**
     * Starts as the filter manager's list and is replaced by each setSubscribeTags call, which
     * removes entries from the list it is given, so the caller's list changes too.
     */
    private List<SubKeyValuePair> subKeyValues;
    /**
     * Null until setSourcePage is called; null matches none of the three entries checked in
     * setSubscribeTags.
     */
    private String sourcePage; //从哪个入口进入的列表页

    public SubCarListViewHolder(Context context, View subView,
                                CarListActions.CarListCallback callback,
                                SubscriptionFilter filterManager) {
        this.context = context;
        this.requestClient = new CarListRequestBuilder(context);
        this.actionListener = callback;
        this.filterManager = filterManager;
        subKeyValues = filterManager.getSubKeyValues();
        // Binding must happen before the listener is set on the next line, because addSubTv is
        // null until ButterKnife fills it.
        ButterKnife.bind(this, subView);
        addSubTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                //点击统计
                StatisticsUtils.track("c", "carlist/filter/subscription");
                // Two click events are tracked before the request: a fixed one and one naming
                // AppGlobals.currentPage.
                StatisticsUtils.track("c", "subscription#page=" + AppGlobals.currentPage);
                subscribe();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 点击订阅按钮
     */
    public void subscribe() {
        // Params are built in order: base params, then city area and province, then the filter's
        // own params, then is_del. The callbacks report to the CarListCallback and then show
        // either a short success dialog or the notification prompt.
        RequestParams params = HttpParamsUtils.createParams();
        filterBean = filterManager.getFilterBean();
        // For any city other than "全国", the filter's city id is replaced by the current city's
        // search id, and areaid and provinceid are sent only when non-empty and not "0"; e.g.
        // areaid "0" with provinceid "12" sends provinceid alone.
        if (!filterBean.city.getText().equals("全国")) {
            filterBean.city.setId(AppGlobals.currentCity.getSearch_cityid());
            if (!TextUtils.isEmpty(AppGlobals.currentCity.getAreaid())
                    && !"0".equals(AppGlobals.currentCity.getAreaid())) {
                params.addBodyParameter("areaid",
                        AppGlobals.currentCity.getAreaid());
            }
            if (!TextUtils.isEmpty(AppGlobals.currentCity.getProvinceid())
                    && !"0".equals(AppGlobals.currentCity.getProvinceid())) {
                params.addBodyParameter("provinceid",
                        AppGlobals.currentCity.getProvinceid());
            }
        }
        // addFilterParams returns the params to use, so the result is reassigned rather than
        // assumed to be the same object.
        params = FilterParamsUtils.addFilterParams(params, filterBean);
        params.addBodyParameter("is_del", "0");
        requestClient.sendRequest(AppGlobals.urls.getSubscribeUrl(),
                params, new JsonCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The listener hears onStart after the base callback's own start handling.
                        actionListener.onSubscribeStart();
                    }

                    @Override
                    public void onSuccess(int code, String jsonData) {
                        // The caller is told about success before any dialog is shown, whichever
                        // branch follows.
                        actionListener.onSubscribeSuccess(jsonData, filterBean);
                        if (CityUtils.isNotificationEnabled(context)) {
                            // 订阅成功时出现的一个dialog
                            final Dialog dialog = new Dialog(
                                    context,
                                    com.solrino.pay.R.style.umeng_socialize_popup_dialog);
                            View subscribeSuccess = LayoutInflater.from(context)
                                    .inflate(R.layout.subscribe_success_dialog,
                                            null);
                            dialog.setContentView(subscribeSuccess);
                            dialog.show();
                            // The Handler is bound to the looper of the thread running this
                            // callback, and the runnable closes the dialog 1000 ms later unless it
                            // was already dismissed.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            }, 1000);
                        } else {
                            // When notifications are off, an exposure event with the URL-encoded
                            // "push_expo#type=3" is tracked, then a NoticeDialog offers to open
                            // notice settings.
                            try {
                                //推送权限弹框展现数据统计
                                StatisticsUtils.trackWithParams("e",null,"pl=" + URLEncoder.encode("push_expo#type=3","UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            new NoticeDialog(context, "订阅成功", new String[]{"开启通知提醒,新车上架我们会第一时间通知您"
                            }, new NoticeDialog.NoticeDialogListener() {
                                @Override
                                public void onConfirm() {
                                    // Only confirming leads anywhere, because onCancel below is
                                    // empty.
                                    Intent intent = new Intent(context, NoticeManagerActivity.class);
                                    intent.putExtra("from", "3");
                                    context.startActivity(intent);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });

                        }
                    }

                    @Override
                    public void onFailure(int code, HttpException exception,
                                          String message) {
                        // Duration 0 equals Toast.LENGTH_SHORT; the server message is shown before
                        // the caller is told of the failure.
                        Toast.makeText(context, message, 0).show();
                        actionListener.onSubscribeFailure();
                    }
                });
    }

    /**
     * When canAdd is true, the button becomes tappable with the plus icon, an orange background
     * and the text "订阅". When false, the icon is removed, the button is greyed out and made
     * unclickable, and it shows "已订阅". Visibility is not touched here; setSubscribeTags decides
     * it.
     */
    public void updateAddButton(boolean canAdd) {
        if (canAdd) {
            addSubTv.setClickable(true);
            Drawable drawable = context.getResources().getDrawable(
                    R.drawable.plus_icon);
            addSubTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            add_sub_lly.setBackgroundResource(R.drawable.bg_button_addvs_orange);
            addSubTv.setText("订阅");
            addSubTv.setTextColor(context.getResources().getColor(
                    R.color.color_f85d00));
        } else {
            addSubTv.setCompoundDrawables(null, null, null, null);
            add_sub_lly.setBackgroundResource(R.drawable.bg_search_hot_item);
            addSubTv.setClickable(false);
            addSubTv.setText("已订阅");
            addSubTv.setTextColor(context.getResources().getColor(
                    R.color.color_d3d3d3));
        }
    }

    /**
     * Read only by setSubscribeTags, so it must be set before that call to decide whether the
     * shown events for the series and reset chips fire.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * 设置订阅的标签
     *
     * @param keyValues 订阅标签列表
     */
    public void setSubscribeTags(List<SubKeyValuePair> keyValues) {
        // The rebuild first clears the layout and sets its spacing, then drops tags not allowed
        // for the source page. It then adds one chip per tag, with a series chip after value-1
        // tags, adds a reset chip and finally decides the button's visibility. Example: pairs A
        // (value 1) and B (value 3), with no value 2, give the chips A, 选择车系, B, 重置.
        subKeyValues = keyValues;
        // 清除所有原有View
        mysubContentHeadid.removeAllViews();
        mysubContentHeadid.setChildHeightSpace(context.getResources()
                .getDimensionPixelSize(com.solrino.pay.R.dimen.c2));
        mysubContentHeadid.setChildViewWidthSpace(context.getResources()
                .getDimensionPixelSize(R.dimen.me_fragment_linLayTopText_marginLeft));
        mysubContentHeadid.setChildPaddingTopHeight(context.getResources()
                .getDimensionPixelSize(R.dimen.c24));
        // The chip layout's spacing is read from dimension resources and its line count set to 20
        // on every rebuild.
        mysubContentHeadid.setLines(20);
        // Any pair with value 2 suppresses the series chip that would otherwise follow each
        // value-1 tag.
        boolean appendCarSeries = true;
        for (int i = 0; i < subKeyValues.size(); i++) {
            SubKeyValuePair keyValue = subKeyValues.get(i);
            if (keyValue.value == 2) {
                appendCarSeries = false;
            }
            //除这几个入口外，去掉“付一半”标签
            if (!"web_runCarList".equals(sourcePage)
                    && !"recognize_runcarlist".equals(sourcePage)
                    && !"subscript_enter_advance".equals(sourcePage)) {
                // Removal happens inside the index loop, after that pair's value-2 check, and
                // shortens the list the second loop walks.
                if ("付一半".equals(keyValue.key)) {
                    subKeyValues.remove(i);
                }
            }
        }
        for (int i = 0; i < subKeyValues.size(); i++) {
            final SubKeyValuePair keyValue = subKeyValues.get(i);
            // Each chip is inflated from the same item layout, given a 25 dp height converted to
            // pixels and equal side padding, and reports its own pair to onTagClick.
            View v_child = View.inflate(context,
                    R.layout.item_search_recommend_text, null);
            final TextView tv_text = (TextView) v_child
                    .findViewById(R.id.tvSearchHistory);
            tv_text.setBackgroundResource(R.drawable.bg_mystu_tag_item);
            tv_text.setText(keyValue.key);
            RelativeLayout.LayoutParams lp_text = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(context, 25.0F));
            tv_text.setLayoutParams(lp_text);
            int listItemPicPadding = context.getResources()
                    .getDimensionPixelSize(R.dimen.item_list_pic_padding);
            tv_text.setGravity(Gravity.CENTER);
            tv_text.setPadding(listItemPicPadding, 0, listItemPicPadding, 0);
            tv_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    actionListener.onTagClick(keyValue);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            mysubContentHeadid.addView(v_child);
            // A value-1 pair gets a 选择车系 chip right after it unless a value-2 pair exists; with
            // several value-1 pairs, one such chip follows each.
            if (keyValue.value == 1 && appendCarSeries) {
                View subCarSeriesView = View.inflate(context,
                        R.layout.item_search_recommend_text, null);
                TextView subCarSeriesTextView = (TextView) subCarSeriesView
                        .findViewById(R.id.tvSearchHistory);
                subCarSeriesTextView
                        .setBackgroundResource(R.drawable.bg_mystu_tag_item);
                subCarSeriesTextView.setText("选择车系");
                Drawable drawable = context.getResources().getDrawable(
                        R.drawable.subscription_plus);
                subCarSeriesTextView
                        .setCompoundDrawablesWithIntrinsicBounds(drawable, null,
                                null, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(context, 25.0F));
                subCarSeriesTextView.setLayoutParams(layoutParams);
                int subCarSeriesPadding = context.getResources()
                        .getDimensionPixelSize(R.dimen.item_list_pic_padding);
                subCarSeriesTextView.setGravity(Gravity.CENTER);
                subCarSeriesTextView.setPadding(subCarSeriesPadding, 0, subCarSeriesPadding, 0);
                // In edit mode onSelectSeriesShown fires once per series chip built, on each
                // rebuild.
                if (editMode) {
                    actionListener.onSelectSeriesShown();
                }
                subCarSeriesTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        actionListener.onSelectSeriesClick();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mysubContentHeadid.addView(subCarSeriesView);
            }
        }
        // The reset chip is appended last and only when at least one pair remains after filtering.
        if (subKeyValues.size() > 0) {
            View resetView = View.inflate(context,
                    R.layout.item_search_recommend_text, null);
            TextView resetTextView = (TextView) resetView
                    .findViewById(R.id.tvSearchHistory);
            resetTextView.setBackgroundResource(R.drawable.bg_mystu_tag_item);
            resetTextView.setText("重置");
            Drawable drawable = context.getResources().getDrawable(
                    R.drawable.subcription_reset_icon);
            resetTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
                    null, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(context, 25.0F));
            resetTextView.setLayoutParams(layoutParams);
            int subCarSeriesPadding = context.getResources()
                    .getDimensionPixelSize(R.dimen.item_list_pic_padding);
            resetTextView.setGravity(Gravity.CENTER);
            resetTextView.setPadding(subCarSeriesPadding, 0, subCarSeriesPadding, 0);
            // As with the series chip, the shown event fires on every rebuild while in edit mode.
            if (editMode) {
                actionListener.onResetShown();
            }
            resetTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    actionListener.onResetClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            mysubContentHeadid.addView(resetView);
        }
        //只有“本地”标签或含不可订阅的标签时，隐藏订阅按钮
        if ((subKeyValues.size() == 1 && "本地".equals(subKeyValues.get(0).key))
                || containsSpecialTag(subKeyValues)) {
            add_sub_lly.setVisibility(View.GONE);
        } else {
            add_sub_lly.setVisibility(View.VISIBLE);
        }
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    /**
     * 判断是否有不可订阅的标签
     *
     * @param data 订阅标签列表
     * @return 含有不可订阅的标签时为true
     */
    public boolean containsSpecialTag(List<SubKeyValuePair> data) {
        for (SubKeyValuePair kvp : data) {
            if (kvp.value == 17 || kvp.value == 18 || kvp.value == 19) {
                return true;
            }
        }
        return false;
    }
}
