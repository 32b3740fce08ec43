/*
 * Shows the purchase service section of the car detail page. setData fills in a fee line, a
 * configurable title and an optional consult button, then lists each description entry in a
 * vertical RecyclerView. Each entry is drawn by PurchaseServiceHolder, which nests a
 * flexbox-wrapped PurchaseItemAdapter whose item layout depends on the entry's format. Item taps
 * and the entry's free-logistics view share one NationalPurchaseListener per entry, which sends
 * the entry's type and title to the PurchaseServiceCallback stored by setData. The consult button
 * calls onZixun on the same callback.
 */
package com.selvovel.details.cardetails.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.details.R;

import java.util.List;

public class PurchaseServiceViewHolder extends RecyclerView.ViewHolder {

    public Context mContext;
    /**
     * tv_purchase_service_item_div is not looked up in init; PurchaseServiceAdapter reassigns it
     * to the divider of whichever row it is binding.
     */
    public TextView tv_fee,tv_purchase_service_title,tv_zixun,tv_purchase_service_item_div;
    /**
     * Read by each NationalPurchaseListener at click time, so the callback from the latest setData
     * receives clicks from all entries.
     */
    public PurchaseServiceCallback mCallback;
    public RecyclerView rvContent;

    public PurchaseServiceViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        init();
    }

    /**
     * Called from the constructor, so the views exist before setData is called.
     */
    public final void init() {
        tv_fee = itemView.findViewById(R.id.tv_fee);
        tv_purchase_service_title = itemView.findViewById(R.id.tv_purchase_service_title);
        tv_zixun = itemView.findViewById(R.id.tv_zixun);
        rvContent = itemView.findViewById(R.id.rv_content);
    }

    /**
     * The consult listener is attached only for a non-null callback, and before the null-data
     * return. With null data, everything else keeps its earlier state.
     */
    public void setData(final DetailCarViewBean.BuyCarService data, String newCarComments, PurchaseServiceCallback purchaseServiceCallback) {
        mCallback = purchaseServiceCallback;
        if (mCallback != null) {
            tv_zixun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onZixun();
                }
            });
        }
        if (data == null) {
            return;
        }
        // 咨询按钮显示与否由 newCarComments 决定，1 展示 ,其他值不展示
        if ("1".equals(newCarComments)) {
            tv_zixun.setVisibility(View.VISIBLE);
            String purchase_service_btn_text = Global.getConfigText("detail_carService_rightBtnTitle");
            if (!TextUtils.isEmpty(purchase_service_btn_text)) {
                tv_zixun.setText(purchase_service_btn_text);
            }
        } else {
            tv_zixun.setVisibility(View.GONE);
        }
        String purchase_service_title_text = Global.getConfigText("detail_carService_title");
        if(!TextUtils.isEmpty(purchase_service_title_text)){
            tv_purchase_service_title.setText(purchase_service_title_text);
        }
        //显示车商服务费基本信息
        tv_fee.setText(data.special_desc);

        //设置详细介绍
        final List<DetailCarViewBean.BuyCarService.BuyCarDes> listDes = data.list_desc; //介绍数据实体
        // A null or empty description list returns before rvContent is touched, leaving it as it
        // was.
        if (listDes == null || listDes.size() == 0) {
            return;
        }
        // A new layout manager and adapter are created on each bind with entries.
        rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        PurchaseServiceAdapter purchaseServiceAdapter = new PurchaseServiceAdapter(mContext, listDes);
        rvContent.setAdapter(purchaseServiceAdapter);
    }

    public class PurchaseServiceAdapter extends RecyclerView.Adapter<PurchaseServiceHolder> {

        public List<DetailCarViewBean.BuyCarService.BuyCarDes> listDes;
        public Context mContext;

        public PurchaseServiceAdapter(Context context, List<DetailCarViewBean.BuyCarService.BuyCarDes> list){
            this.listDes = list;
            this.mContext = context;
        }

        @Override
        public int getItemViewType(int position) {
            if(TextUtils.isEmpty(listDes.get(position).format)){
                return 2;
            }
            switch (listDes.get(position).format){
                case "2":
                    return 2;
                case "3":
                    return 3;
                default:
                    return 2;
            }
        }

        @NonNull
        @Override
        public PurchaseServiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout root's layout parameters are not applied
            // from the list.
            return new PurchaseServiceHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.layout_purchase_service, null));
        }

        @Override
        public void onBindViewHolder(@NonNull PurchaseServiceHolder holder, int position) {
            // Only the last row hides its divider; with three entries, positions 0 and 1 show it
            // and position 2 hides it.
            tv_purchase_service_item_div = (TextView) holder.itemView.findViewById(R.id.tv_purchase_service_item_div);
            holder.setData(listDes.get(position));
            if(listDes.size() == position + 1){
                tv_purchase_service_item_div.setVisibility(View.GONE);
            }else{
                tv_purchase_service_item_div.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero entries.
            return listDes != null ? listDes.size() : 0;
        }
    }

    public class PurchaseServiceHolder extends RecyclerView.ViewHolder{

        public Context mContext;

        public PurchaseServiceHolder(Context context, View itemView) {
            super(itemView);
            this.mContext = context;
        }

        /**
         * Each entry builds its own flexbox list of content strings. One listener carrying the
         * entry's type and title serves both the items and the tv_free_logistics view.
         */
        public void setData(DetailCarViewBean.BuyCarService.BuyCarDes des){
            TextView tv_purchase_service_item_title = itemView.findViewById(R.id.tv_purchase_service_item_title);
            tv_purchase_service_item_title.setText(des.title);

            RecyclerView rvItemContent = itemView.findViewById(R.id.rv_item_content);
            rvItemContent.setLayoutManager(getFlexboxLayoutManager());
            NationalPurchaseListener nationalPurchaseListener = new NationalPurchaseListener(des.type, des.title);
            rvItemContent.setAdapter(new PurchaseItemAdapter(mContext, des.format, des.content, nationalPurchaseListener));

            itemView.findViewById(R.id.tv_free_logistics).setOnClickListener(nationalPurchaseListener);

        }

    }

    /**
     * Items flow left to right and wrap to new lines, and items in a line stretch to the tallest
     * one.
     */
    public final FlexboxLayoutManager getFlexboxLayoutManager(){
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        return layoutManager;
    }

    /**
     * The format applies to the whole list, so all items of one entry share a single layout.
     */
    public static class PurchaseItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        public Context mContext;
        public List<String> mList;
        public String mFormat;
        public View.OnClickListener mListener;

        public PurchaseItemAdapter(Context context, String format, List<String> list, View.OnClickListener listener){
            this.mContext = context;
            this.mFormat = format;
            this.mList = list;
            this.mListener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Format "3" uses the overweight layout (a button); empty, "2" and any other format
            // use the normal layout.
            if(TextUtils.isEmpty(mFormat)){
                view = inflater.inflate(R.layout.layout_normal_item, null);
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
                };
                return holder;
            }
            switch (mFormat){
                case "2":
                    view = inflater.inflate(R.layout.layout_normal_item, null);
                    RecyclerView.ViewHolder holder2 = new RecyclerView.ViewHolder(view) {
                    };
                    return holder2;
                case "3":
                    view = inflater.inflate(R.layout.layout_overweight_item, null);
                    RecyclerView.ViewHolder holder3 = new RecyclerView.ViewHolder(view) {
                    };
                    return holder3;
                default:
                    view = inflater.inflate(R.layout.layout_normal_item, null);
                    RecyclerView.ViewHolder holder4 = new RecyclerView.ViewHolder(view) {
                    };
                    return holder4;
            }

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textView;
            if("3".equals(mFormat)){
                FrameLayout layoutContent = (FrameLayout) holder.itemView;
                textView = (TextView) layoutContent.findViewById(R.id.tv_purchase_service_button);
            }else{
                LinearLayout layoutContent = (LinearLayout) holder.itemView;
                textView = (TextView) layoutContent.findViewById(R.id.tv_purchase_service_item_content);
                TextView tvDiv = (TextView) layoutContent.findViewById(R.id.tv_purchase_service_item_div1);
                if(mList.size() >= 1 && position == mList.size() - 1){
                    tvDiv.setVisibility(View.GONE);
                }else{
                    tvDiv.setVisibility(View.VISIBLE);
                }
            }
            textView.setText(mList.get(position));
            // A null listener leaves the view's existing click handling as it was.
            if(mListener != null){
                holder.itemView.setOnClickListener(mListener);
            }
        }

        @Override
        public int getItemCount() {
            // Unlike the outer adapter, this count requires a non-null list.
            return mList.size();
        }
    }

    public class NationalPurchaseListener implements View.OnClickListener{

        public String type;
        public String title;

        public NationalPurchaseListener(String type, String title){
            this.type = type;
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            // Works only when setData received a non-null callback, since mCallback is read when
            // the tap happens.
            mCallback.onNationalPurchase(type, title);
        }
    }

    /**
     * Receives taps from the section: onZixun for the consult button, and onNationalPurchase with
     * the tapped entry's type and title.
     */
    public interface PurchaseServiceCallback{

        void onZixun();

        void onNationalPurchase(String type, String title);
    }
}
