/*
 * Shows a two-car comparison of highlight features as list rows. Each row comes from an entry in
 * the first list of mBrightTypeList. For each row, getView gathers the features in datas.get(0)
 * (left car) and datas.get(1) (right car) whose type equals the row's tid. It adds one TextView
 * per match into the left or right column. A row with no matches on either side is collapsed. A
 * row with only one empty side gets a "-/-" placeholder on that side, and the divider is stretched
 * to the taller column. Clicking a feature that has a URL logs an event with the car id from
 * setLeftCarId/setRightCarId and opens it in a web view route.
 */
package com.selvovel.details.compare;

import com.selvovel.details.R;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.utils.SSEventParameterUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.details.compare.bean.CompareConfigFeatureBean;
import com.selvovel.details.compare.bean.CompareConfigTypeBean;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.ArrayList;
import java.util.List;

public class CompareBrightAdapter extends BaseAdapter {

    /**
     * Counters shared by all rows and reset at the start of each getView, so they only hold the
     * counts for the row currently being bound.
     */
    public int leftItemNumber = 0;
    public int rightItemNumber = 0;

    public LayoutInflater inflater;
    /**
     * Index 0 holds the left car's features and index 1 the right car's; getView reads both
     * indexes, so the list needs at least two entries.
     */
    public ArrayList<List<CompareConfigFeatureBean>> datas;
    /**
     * Only element 0 is read; its entries define the rows, one per entry.
     */
    public ArrayList<List<CompareConfigTypeBean>> mBrightTypeList;
    public String leftCarId;
    public String rightCarId;

    public Context context;

    public CompareBrightAdapter(Context context, ArrayList<List<CompareConfigTypeBean>> mBrightTypeList, ArrayList<List<CompareConfigFeatureBean>> datas) {
        this.datas = datas;
        this.context = context;
        this.mBrightTypeList = mBrightTypeList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Row count is the size of the first type list, or 0 when the outer list is null, empty or
        // starts with null.
        return mBrightTypeList == null
                || mBrightTypeList.size() < 1
                || mBrightTypeList.get(0) == null
                ? 0
                : mBrightTypeList.get(0).size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the first type list directly, so it is only valid for positions below getCount().
        return mBrightTypeList.get(0).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // ViewHolder caches the child lookups on the row view; a recycled row keeps its old
        // content, which is why everything below is reset on each bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.compare_item_bright, null);
            holder = new ViewHolder();
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_div = convertView.findViewById(R.id.tv_div);
            holder.rl_bright_container = convertView.findViewById(R.id.rl_bright_container);
            holder.ll_bright_content_left = convertView.findViewById(R.id.ll_bright_content_left);
            holder.ll_bright_content_right = convertView.findViewById(R.id.ll_bright_content_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        List<CompareConfigTypeBean> typeRows = mBrightTypeList.get(0);
        List<CompareConfigFeatureBean> leftFeatures = datas.get(0);
        List<CompareConfigFeatureBean> rightFeatures = datas.get(1);
        // The row's tid, or "" when the entry or its tid is null; features join a row by exact
        // string equality with getType(), e.g. tid "3" collects every feature whose type is "3".
        String modulePosition = typeRows.get(position) == null || typeRows.get(position).getTid() == null ? "" : typeRows.get(position).getTid();
        String title = "";
        if (typeRows.size() > position) {
            if (typeRows.get(position).getName() != null) {
                title = typeRows.get(position).getName();
            }
            holder.tv_title.setText(title);
        } else {
            holder.tv_title.setText("");
        }
        // Recycled rows still hold the previous row's feature views, so both columns are emptied
        // before refilling.
        holder.ll_bright_content_left.removeAllViews();
        holder.ll_bright_content_right.removeAllViews();
        leftItemNumber = 0;
        rightItemNumber = 0;
        if (leftFeatures != null) {
            for (int i = 0; i < leftFeatures.size(); i++) {
                if (leftFeatures.get(i) != null && modulePosition.equals(leftFeatures.get(i).getType())) {
                    holder.ll_bright_content_left.addView(generateBrightView(leftFeatures.get(i).getConfigname(), 0, leftFeatures.get(i), leftCarId));
                    leftItemNumber += 1;
                }
            }
        }
        if (rightFeatures != null) {
            for (int i = 0; i < rightFeatures.size(); i++) {
                if (rightFeatures.get(i) != null && modulePosition.equals(rightFeatures.get(i).getType())) {
                    holder.ll_bright_content_right.addView(generateBrightView(rightFeatures.get(i).getConfigname(), 1, rightFeatures.get(i), rightCarId));
                    rightItemNumber += 1;
                }
            }
        }
        // With no features on either side, the container is given height 0, leaving only the title
        // visible.
        if (leftItemNumber == 0 && rightItemNumber == 0) {
            setBrightContainerLayoutParams(holder.rl_bright_container, true);
        } else {
            setBrightContainerLayoutParams(holder.rl_bright_container, false);
            // A single empty side gets a "-/-" entry with a null bean, so it shows text but its
            // click does nothing.
            if (leftItemNumber == 0) {
                holder.ll_bright_content_left.addView(generateBrightView("-/-", 0, null, leftCarId));
                leftItemNumber += 1;
            }
            if (rightItemNumber == 0) {
                holder.ll_bright_content_right.addView(generateBrightView("-/-", 1, null, rightCarId));
                rightItemNumber += 1;
            }
            RelativeLayout.LayoutParams divLayoutParams = (RelativeLayout.LayoutParams) holder.tv_div.getLayoutParams();
            if (leftItemNumber == 0 && rightItemNumber == 0) {
                divLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ll_bright_content_left);
                divLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.ll_bright_content_left);
            } else {
                // The divider takes the top and bottom of the column with more entries, e.g. left
                // 3 and right 1 aligns it to the left column; a tie also uses the left.
                if (leftItemNumber >= rightItemNumber) {
                    divLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.ll_bright_content_left);
                    divLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ll_bright_content_left);
                } else {
                    divLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.ll_bright_content_right);
                    divLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ll_bright_content_right);
                }
            }
            holder.tv_div.setLayoutParams(divLayoutParams);
        }
        return convertView;
    }

    /**
     * hide=true sets height 0 and false restores WRAP_CONTENT; both branches are needed because a
     * recycled row may arrive collapsed.
     */
    public final void setBrightContainerLayoutParams(View view, boolean hide) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (hide) {
            layoutParams.height = 0;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * gravity 0 left-aligns the text and any other value right-aligns it; every item uses 13sp
     * grey text with a 10dp bottom padding.
     */
    public final View generateBrightView(String name, int gravity, CompareConfigFeatureBean compareConfigFeatureBean, String carId) {
        TextView textView = new TextView(context);
        textView.setText(name);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        if (gravity == 0) {
            textView.setGravity(Gravity.LEFT);
            textView.setPadding(0, 0, 0, ScreenUtils.dip2px(context, 10));
        } else {
            textView.setGravity(Gravity.RIGHT);
            textView.setPadding(0, 0, 0, ScreenUtils.dip2px(context, 10));
        }
        textView.setId(View.generateViewId());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only with a non-null bean and a non-empty URL; placeholder entries pass a
                // null bean.
                if (compareConfigFeatureBean != null && !TextUtils.isEmpty(compareConfigFeatureBean.getUrl())) {
                    //对比亮点点击事件
                    ArrayMap<String, String> customMap = new ArrayMap<>();
                    // carId and name are captured when the view is built, so the car ids must be
                    // set before rows are bound.
                    customMap.put("carid", carId);
                    customMap.put("light", name);
                    SSEventUtils.sendGetOnEventUxinUrl("c", SSEventParameterUtils.initialization()
                            .builderEventParameter("light_click_compare", customMap), "u2_139");
                    // Opens the web view route with the feature name as title and its URL, passing
                    // this adapter's simple class name as prev_class_name.
                    DefaultUriRequest defaultUriRequest = new DefaultUriRequest(context, XRouterConstant.getUri("webView", "/webView"));
                    defaultUriRequest.activityRequestCode(-1);
                    defaultUriRequest.putExtra("webview_tv_title", compareConfigFeatureBean.getConfigname());
                    defaultUriRequest.putExtra("webview_goto_url", compareConfigFeatureBean.getUrl());
                    defaultUriRequest.putExtra("prev_class_name", getClass().getSimpleName());
                    defaultUriRequest.overridePendingTransition(R.anim.activity_bottom_in_top, R.anim.activity_fixed);
                    defaultUriRequest.start();
                }
            }
        });
        return textView;
    }

    public class ViewHolder {
        public TextView tv_title;
        public TextView tv_div;
        public RelativeLayout rl_bright_container;
        public LinearLayout ll_bright_content_left;
        public LinearLayout ll_bright_content_right;
    }

    /**
     * Used for the left column's click events; read when rows are bound, not when they are
     * clicked.
     */
    public void setLeftCarId(String leftCarId) {
        this.leftCarId = leftCarId;
    }

    public void setRightCarId(String rightCarId) {
        this.rightCarId = rightCarId;
    }
}
