/*
 * Recycler row that shows a car's custom configuration entries as a four-column icon grid, where
 * each entry can open a web page through the router. setCustomConfigs picks between a placeholder,
 * a hidden row and the grid, and it records the car id used later in click events.
 * initCustomConfigs builds the adapter and spacing once per holder. Each item's click passes its
 * current adapter position to itemClick, which sends an event and starts the web view.
 */
package com.selvovel.details.cardetails.viewholder;

import com.selvovel.details.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.bean.Custom_configs;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 配置
 */
public class ConfigurationHighlightViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView rv_detail_config_high;
    public TextView tv_detail_config_high;
    public ImageView iv_detail_config_defualt;

    public View mView;
    public Context mContext;
    public configAdapter adapter;

    public String mCarId;

    public ConfigurationHighlightViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView);
        mView = itemView;
        tv_detail_config_high = mView.findViewById(R.id.tv_detail_config_high);
        rv_detail_config_high = mView.findViewById(R.id.rv_detail_config_high);
        iv_detail_config_defualt = mView.findViewById(R.id.iv_detail_config_defualt);
        // Overrides the layout's title only when the config text is non-empty.
        String detailConfigTitle = Global.getConfigText("detail_config_title");
        if (!TextUtils.isEmpty(detailConfigTitle)) {
            tv_detail_config_high.setText(detailConfigTitle);
        }
    }

    public void setCustomConfigs(Context context, DetailCarViewBean carData) {
        // With no car data the placeholder is shown, but the row's own visibility is left as it
        // was.
        if (carData == null) {
            iv_detail_config_defualt.setVisibility(View.VISIBLE);
            rv_detail_config_high.setVisibility(View.GONE);
        } else {
            iv_detail_config_defualt.setVisibility(View.GONE);
            rv_detail_config_high.setVisibility(View.VISIBLE);
            mCarId = carData.getCarid();
            List<Custom_configs> custom_configs = carData.getCustom_configs();
            if (custom_configs != null && custom_configs.size() != 0) {
                mView.setVisibility(View.VISIBLE);
                initCustomConfigs(context, custom_configs);
            } else {
                // An empty or missing list hides the entire item view, not only the grid.
                mView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 因为 dataList 不为空, 跟rv绑定上数据
     */
    public final void initCustomConfigs(Context mContext, List<Custom_configs> custom_configs) {
        this.mContext = mContext;
        // Only the first call builds the adapter and the decoration; later calls only update
        // mContext, so the grid and the decoration's item count keep the first list.
        if (adapter == null) {
            // The cast throws ClassCastException if the bean returns a List that is not an
            // ArrayList.
            adapter = new configAdapter(mContext, (ArrayList<Custom_configs>) custom_configs);
            rv_detail_config_high.setLayoutManager(new GridLayoutManager(mContext, 4));
            // The decoration receives the item count at this moment and uses it to find the last
            // row.
            rv_detail_config_high.addItemDecoration(new GridItemDecoration(4, ScreenUtils.dip2px(mContext, 12), custom_configs.size()));
            rv_detail_config_high.setAdapter(adapter);
        }
    }

    /**
     * Custom_configs 的点击事件, 跳转至 webview
     */
    public final void itemClick(List<Custom_configs> list, int position) {
        // Guards against stale positions after the list changes, and against a negative position
        // when the adapter position is unavailable.
        if (list == null || list.size() <= 0 || list.size() <= position || position < 0) {
            return;
        }
        Custom_configs custom_configs = list.get(position);
        String url = custom_configs.getUrl();
        if (!TextUtils.isEmpty(url)) {
            // rank is 1-based, so the first grid entry reports rank=1.
            SSEventUtils.sendGetOnEventUxinUrl("c", "collocation_point#carid=" + mCarId + "/rank=" + (position + 1), "u2_4");
            Intent intent = new Intent();
            intent.putExtra("webview_goto_url", custom_configs.getUrl());
            intent.putExtra("webview_tv_title", custom_configs.getConfigname());
            intent.putExtra("prev_class_name", ConfigurationHighlightViewHolder.class.getSimpleName());
            DefaultUriRequest request = new DefaultUriRequest(mContext, XRouterConstant.getUri("webView", "/webView"));
            request.activityRequestCode(-1);
            request.putExtras(intent.getExtras());
            request.overridePendingTransition(R.anim.comm_activity_right_in, R.anim.comm_activity_left_out); // 设置水平动画
            request.start();//调用start方法打开目标页面
        }
    }

    public class ConfigItemVH extends RecyclerView.ViewHolder {
        public ImageView ivLD;
        public TextView tvLD;
        public View root;

        public ConfigItemVH(View itemView) {
            super(itemView);
            ivLD = (ImageView) itemView.findViewById(R.id.iv_label_detail_icon);
            tvLD = (TextView) itemView.findViewById(R.id.tv_label_detail_title);
            root = itemView;
        }

        public void setData(final Custom_configs config, final ArrayList<Custom_configs> customConfigs) {
            // Image loading uses the holder's mContext, which initCustomConfigs sets before the
            // adapter exists.
            XImageLoader.getInstance.with(mContext).load(config.getIcon()).into(ivLD);
            tvLD.setText(config.getConfigname());

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than at bind time, so it follows
                    // moves in the adapter.
                    itemClick(customConfigs, getAdapterPosition());
                }
            });
        }
    }

    public class configAdapter extends RecyclerView.Adapter<ConfigItemVH> {

        public Context mContext;
        public ArrayList<Custom_configs> mList = new ArrayList<>();

        public configAdapter(Context c, ArrayList<Custom_configs> list) {
            mContext = c;
            mList = list;
        }
        @Override
        public ConfigItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ConfigItemVH(
                    LayoutInflater.from(mContext).inflate(R.layout.carlabel_detail_item, null));
        }

        @Override
        public void onBindViewHolder(ConfigItemVH holder, int position) {
            if (holder instanceof ConfigItemVH) {
                holder.setData(mList.get(position), mList);
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    /**
     * item 间距
     */
    public class GridItemDecoration extends RecyclerView.ItemDecoration {
        public int space;
        public int size;
        public int oneLineSize;

        public GridItemDecoration(int oneLineSize, int space, int size) {
            this.space = space;
            this.size = size;
            this.oneLineSize = oneLineSize;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int childLayoutPosition = parent.getChildLayoutPosition(view);

            // Rounds up. Example: 10 items at 4 per row give 2, plus 1 for the remainder, for 3
            // rows.
            int lineCount = size / oneLineSize;
            if (size % oneLineSize > 0) {
                lineCount++;
            }

            int lastLineFirstItemPosition = lineCount - 1; //最后一行的行索引
            // With 10 items the last row starts at position 2 × 4 = 8, so positions 8–9 get no
            // bottom gap and 0–7 get the spacing.
            if (lastLineFirstItemPosition * oneLineSize <= childLayoutPosition && childLayoutPosition <= size) {
                outRect.bottom = 0;
            } else {
                outRect.bottom = 0;
                outRect.bottom = space;
            }
        }
    }
}
