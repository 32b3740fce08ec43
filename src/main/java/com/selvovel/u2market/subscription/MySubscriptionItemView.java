/*
 * Builds one row of the subscription list as a vertical stack: a header with the subscription's
 * filter tags and new-car count, one view per matching car listing, and a bar with delete and edit
 * buttons. setMySubItemBean clears and rebuilds the stack in that order, and relies on the context
 * stored by the one-argument constructor. Taps are forwarded to the owning MySubscriptionActvity:
 * the header opens a detail screen with request code 1001, and delete and edit call its
 * deleteSubscription and editSubscription.
 */
package com.selvovel.u2market.subscription;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.accs.ACCSManager;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.view.MyDialog;
import com.selvovel.details.cardetails.viewholder.DetailsSingleViewHolder;
import com.selvovel.commonmodules.utils.StatsUtils;
import com.selvovel.modules.bean.MySubscriptionBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.bean.SubscriptionTagConnect;
import com.selvovel.u2market.direct.DirectActivity;
import com.selvovel.u2market.helper.SingleViewHolderHelper;
import com.selvovel.u2market.view.AutoLineFeedLayout;

import java.util.ArrayList;

/**
 * 我的订阅
 */

public class MySubscriptionItemView extends LinearLayout {
    private MySubscriptionActvity activity;
    private MySubscriptionBean.MySubscriptionItemBean subscriptionBean;
    private ArrayList<String> tags;
    private Context context;

    public MySubscriptionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MySubscriptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySubscriptionItemView(Context context) {
        super(context);
        this.context = context;
        // Only this constructor stores context and activity, which every builder method uses; the
        // cast fails unless the view is created with a MySubscriptionActvity.
        activity = (MySubscriptionActvity) context;
        setOrientation(LinearLayout.VERTICAL);
        if (subscriptionBean != null) {
            addTagViews();
            addSearchResults();
            addActionButtons();
        }
    }

    public void setMySubItemBean(MySubscriptionBean.MySubscriptionItemBean subItemBean) {
        this.subscriptionBean = subItemBean;
        // Rebuilding clears old children first because adapters reuse this view for other items; a
        // bean with null query data is left with no views.
        removeAllViews();
        if (subItemBean.getQuery_data() != null) {
                addTagViews();
                addSearchResults();
                addActionButtons();
        }
    }

    private void addTagViews(){
        tags = new ArrayList<>();
        subscriptionBean.getQuery_data();
        if (!TextUtils.isEmpty(subscriptionBean.getBrandname()))
            tags.add(subscriptionBean.getBrandname());
        else
            tags.add("品牌不限");
        // The tags shown and handed to the detail screen are the list SubscriptionTagConnect
        // builds from the bean.
        tags = new SubscriptionTagConnect(context, false).MySub_getSubTagList(subscriptionBean);
        View view = LayoutInflater.from(context).inflate(R.layout.al, null, false);
        ImageView noticeImg = (ImageView) view.findViewById(R.id.avn);
        final TextView noticeTv = (TextView) view.findViewById(R.id.hc);
        noticeImg.setVisibility(View.GONE);
        String increment_car = subscriptionBean.getIncrement_car();
        // An empty count leaves the layout's default text. Otherwise it must parse as an integer:
        // "5" shows the icon and "更新5辆车", "0" or a negative value shows the no-update text, and
        // non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(increment_car)) {
            if (Integer.parseInt(increment_car) > 0) {
                noticeImg.setVisibility(View.VISIBLE);
                noticeTv.setText("更新" + increment_car + "辆车");
            } else
                noticeTv.setText("暂无更新");
        }
        noticeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String pid="";
                // The stats page id comes from ACCSManager's stored context when that is a
                // BaseActivity, and stays empty otherwise.
                if (ACCSManager.mContext instanceof BaseActivity) {
                    pid = ((BaseActivity) ACCSManager.mContext).getPid();
                } else if (ACCSManager.mContext instanceof BaseActivity) {
                    pid = ((BaseActivity) ACCSManager.mContext).getPid();
                }
                StatsUtils.sendEvent("c", "more_my_subscribe", pid);
                Intent intent = new Intent(activity, DirectActivity.class);
                intent.putExtra("origin", "subscript_item_enter_direct");
                // The whole bean travels as JSON along with the tag list; the reply reaches the
                // activity's onActivityResult under 1001, which reloads using the returned subid.
                String json = U2Gson.getInstance().toJson(subscriptionBean);
                intent.putExtra("subscript_item_json", json);
                intent.putStringArrayListExtra("", tags);
                activity.startActivityForResult(intent, 1001);
            }
        });
        // The header is added before its chips are filled in; the chip container lives inside it
        // and is cleared first.
        addView(view);
        AutoLineFeedLayout one_afl = (AutoLineFeedLayout) view.findViewById(R.id.acu);
        one_afl.removeAllViews();
        int childHeightSpace = getResources().getDimensionPixelSize(R.dimen.f1);
        one_afl.setChildHeightSpace(childHeightSpace);
        int childViewWidthSpace = getResources().getDimensionPixelSize(R.dimen.lk);
        one_afl.setChildViewWidthSpace(childViewWidthSpace);
        // Chips wrap onto new lines, limited to 2 lines.
        one_afl.setLines(2);
        for (int i = 0; i < tags.size(); i++) {
            View tagView = View.inflate(context, R.layout.mq, null);
            TextView tv = (TextView) tagView.findViewById(R.id.b3_);
            tv.setBackgroundResource(2131231881);
            tv.setText(tags.get(i));
            tv.setCompoundDrawables(null, null, null, null);
            // Each chip is display-only: disabled, with no compound drawables, centred text and
            // horizontal padding only.
            tv.setEnabled(false);
            tv.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.f8)));
            int padding = getResources().getDimensionPixelSize(R.dimen.kw);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, 0, padding, 0);
            one_afl.addView(tagView);
        }
    }


    private void addActionButtons() {
        View handleView = LayoutInflater.from(context).inflate(R.layout.subscription_item_handle, null);
        TextView delete = (TextView) handleView.findViewById(R.id.avi);
        TextView rewrite = (TextView) handleView.findViewById(R.id.avj);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-element array lets the button listeners reach the dialog that the same
                // builder chain creates, since a local variable cannot be referenced inside them
                // before it is assigned.
                final MyDialog[] dialog = new MyDialog[1];
                dialog[0] = new MyDialog.Builder(context).setMessage("确认删除订阅吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog[0].dismiss();
                                // Dismisses first, then asks the activity to delete by the bean's
                                // sub_id.
                                activity.deleteSubscription(subscriptionBean.getSub_id());
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog[0].dismiss();
                            }
                        }).create();
                dialog[0].show();
            }
        });
        rewrite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing goes back through the activity, which reopens the filter screen with
                // request code 1000.
                activity.editSubscription(subscriptionBean);
            }
        });
        // The buttons go last, below the header and all result rows, at full width.
        addView(handleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }



    private void addSearchResults() {
        // A null or empty list adds no rows; each listing gets its own inflated view bound by a
        // fresh holder.
        if (subscriptionBean.getList() != null && subscriptionBean.getList().size() > 0) {
            for (int position = 0; position < subscriptionBean.getList().size(); position++) {
                SearchViewListData mData = subscriptionBean.getList().get(position);
                View view = LayoutInflater.from(context).inflate(R.layout.item_car_compare_source_list, null, false);
                DetailsSingleViewHolder holder = new DetailsSingleViewHolder(context, view, "MySubscriptionActvity");
                holder.setICurentClassMethod(new SingleViewHolderHelper.ISingleItemGetPid() {
                    @Override
                    public String getPid() {
                        return "u2_41";
                    }
                });
                // The row's index within this subscription is stored as its click position before
                // binding, and every row reports the page id u2_41.
                mData.setClickPosition(position);
                holder.setData(mData, 0);
                addView(view);
            }
        }
    }

    /**
     * Three rows for car age, mileage and price, each holding the unrestricted label followed by
     * the suffixes for above and within.
     */
    String filterOptions[][] = {{"车龄不限", "年以上", "年以内"},
            {"里程不限", "万公里以上", "万公里以内"},
            {"价格不限", "万元以上", "万元以内"}
    };

}
