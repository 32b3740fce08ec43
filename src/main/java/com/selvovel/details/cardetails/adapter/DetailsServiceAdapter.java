/*
 * Binds buy-car service entries to the rows of a RecyclerView. Each drawn row shows a label, an
 * icon slot, the content, and a trailing icon that depends on whether the entry has a url. The
 * icon slot holds text, a loaded image, or is hidden. The content appears either as chips in a
 * FlowLayout or as one joined string. A tap opens the url in the routed web view page when there
 * is one; otherwise it hands the entry's type and label to the SupportCallback, and with no
 * callback set a tap does nothing.
 */
package com.selvovel.details.cardetails.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.details.R;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.commonmodules.view.FlowLayout;
import com.selvovel.details.cardetails.viewholder.VehicleDetailPriceViewHolder;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.ArrayList;
import java.util.List;

public class DetailsServiceAdapter extends RecyclerView.Adapter{
    public Context mContext;
    public List<DetailCarViewBean.BuyCarService.BuyCarDes> buyCarDesList;
    public LayoutInflater mLayoutInflater;
    public VehicleDetailPriceViewHolder.SupportCallback mSupportCallback;



    /**
     * A null list becomes an empty one, so getItemCount needs no null check; a non-null list is
     * held as given, not copied.
     */
    public DetailsServiceAdapter(Context context, List<DetailCarViewBean.BuyCarService.BuyCarDes> buyCarDesList, VehicleDetailPriceViewHolder.SupportCallback supportCallback) {
        this.mContext = context;
        this.mSupportCallback = supportCallback;
        if(buyCarDesList != null){
            this.buyCarDesList = buyCarDesList;
        } else{
            this.buyCarDesList = new ArrayList<>();
        }
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows use one layout, so viewType is ignored.
        ViewHolder holder = new ViewHolder(mLayoutInflater.inflate(R.layout.item_details_car_service,
                parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry returns early without touching the row.
        if (holder instanceof ViewHolder) {
            final DetailCarViewBean.BuyCarService.BuyCarDes buyCarDes = buyCarDesList.get(position);
            if (buyCarDes == null) {
                return;
            }
            // An entry is drawn only when it has a title or at least one content string; otherwise
            // the row keeps whatever it last showed.
            if (!TextUtils.isEmpty(buyCarDes.title) || StringUtils.listSize(buyCarDes.content) > 0) {
                if (!TextUtils.isEmpty(buyCarDes.label)) {
                    ((ViewHolder) holder).details_service_item_title.setText(buyCarDes.label);
                } else {
                    ((ViewHolder) holder).details_service_item_title.setText("");
                }
                // A text title wins over an image; both branches make the icon visible again.
                if (!TextUtils.isEmpty(buyCarDes.title)) {
                    ((ViewHolder) holder).details_service_item_icon.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).details_service_item_icon.setText(buyCarDes.title);
                } else if (!TextUtils.isEmpty(buyCarDes.img_url)) {
                    ((ViewHolder) holder).details_service_item_icon.setVisibility(View.VISIBLE);
                    //加载网络图片
                    XImageLoader.getInstance
                            .with(mContext)
                            .load(buyCarDes.img_url)
                            .into(new SimpleTarget<Drawable>() {
                                // When the image arrives, it becomes the icon's background and the
                                // icon text is cleared.
                                @Override
                                public void onResourceReady(Drawable resource) {
                                    ((ViewHolder) holder).details_service_item_icon.setBackground(resource);//修改bg为网络图片
                                    ((ViewHolder) holder).details_service_item_icon.setText("");
                                }
                            });
                } else {//为空隐藏
                    ((ViewHolder) holder).details_service_item_icon.setVisibility(View.GONE);
                }

                //设置内容数据
                List<String> contentList = buyCarDes.content;
                // A show_icon of "1" picks the chip layout; any other value, including null, joins
                // the strings with no separator, so ["A", "B"] shows "AB". Empty content shows
                // empty text and hides the chips.
                if (contentList != null && contentList.size() > 0) {
                    String show_icon = buyCarDes.show_icon;
                    if (show_icon != null && "1".equals(show_icon)){//走flow布局
                        ((ViewHolder) holder).details_service_item_content.setVisibility(View.GONE);
                        setFlowLayoutData(buyCarDes.content, ((ViewHolder) holder).details_car_service_flowlayout);
                        ((ViewHolder) holder).details_car_service_flowlayout.setVisibility(View.VISIBLE);
                    }else{
                        ((ViewHolder) holder).details_car_service_flowlayout.setVisibility(View.GONE);
                        StringBuffer buffer = new StringBuffer();
                        for (String tmp : buyCarDes.content) {
                            buffer.append(tmp);
                        }
                        ((ViewHolder) holder).details_service_item_content.setText(buffer);
                        ((ViewHolder) holder).details_service_item_content.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((ViewHolder) holder).details_service_item_content.setText("");
                    ((ViewHolder) holder).details_service_item_content.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).details_car_service_flowlayout.setVisibility(View.GONE);
                }
                // A jump arrow marks entries with a url, and the service centre icon marks the
                // rest, matching what a tap will do.
                if (!StringUtils.isEmpty(buyCarDes.url)) {
                    ImageOptions<Drawable> imageOptions = XImageLoader.getInstance.with(mContext)
                            .load(R.drawable.ic_service_jump);
                    imageOptions.placeholder(R.drawable.ic_service_jump);
                    imageOptions.into(((ViewHolder)holder).details_service__item_jump_icon);
                } else {
                    ImageOptions<Drawable> imageOptions = XImageLoader.getInstance.with(mContext)
                            .load(R.drawable.gouwu_service_center);
                    imageOptions.placeholder(R.drawable.gouwu_service_center);
                    imageOptions.into(((ViewHolder)holder).details_service__item_jump_icon);
                }
                ((ViewHolder) holder).details_service_item_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both paths need a callback to be set, even the url path, which does not
                        // call it.
                        if (mSupportCallback != null) {
                            if (!StringUtils.isEmpty(buyCarDes.url)) {
                                // Routes to the web view page through the router, passing the url
                                // as an extra and sliding the page in from the bottom.
                                DefaultUriRequest mUriRequest = new DefaultUriRequest(
                                        Utils.getApp().getApplicationContext(),
                                        XRouterConstant.getUri("webView", "/webView"));
                                mUriRequest.putExtra("webview_goto_url", buyCarDes.url);
                                mUriRequest.overridePendingTransition(R.anim.push_bottom_in, R.anim.static_anim);
                                mUriRequest.start();
                            } else {
                                mSupportCallback.onClick(buyCarDes.type, buyCarDes.label);
                            }
                        }
                    }
                });
            }

        }
    }


    /**
     * Holds the six child views of one service row, looked up once per created row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView details_service_item_title;
        public TextView details_service_item_icon;
        public RelativeLayout details_service_item_container;
        public TextView details_service_item_content;
        public ImageView details_service__item_jump_icon;
        public FlowLayout details_car_service_flowlayout;

        public ViewHolder(View itemView) {
            super(itemView);
            details_service_item_container = (RelativeLayout) itemView.findViewById(R.id.details_service_item_container);
            details_service_item_title = (TextView) itemView.findViewById(R.id.details_service_item_title);
            details_service_item_icon = (TextView) itemView.findViewById(R.id.details_service_item_icon);
            details_service_item_content = (TextView) itemView.findViewById(R.id.details_service_item_content);
            details_service__item_jump_icon = (ImageView) itemView.findViewById(R.id.details_service__item_jump_icon);
            details_car_service_flowlayout = (FlowLayout) itemView.findViewById(R.id.details_car_service_flowlayout);
        }
    }



    /**
     * Clears the layout first, so a rebound row shows only the current entry's chips, then
     * inflates one text chip per string in list order.
     */
    public final void setFlowLayoutData(List<String> baseInfoList, FlowLayout flowLayout){
        flowLayout.removeAllViews();
        for (int i = 0; i < baseInfoList.size(); i++) {
            View item_vd_baseinfo_textview = LayoutInflater.from(mContext).inflate(R.layout.item_vd_baseinfo_textview, flowLayout, false);
            TextView tv_item = (TextView) item_vd_baseinfo_textview.findViewById(R.id.tv_item_vd_baseinfo);
            tv_item.setText(baseInfoList.get(i));
            flowLayout.addView(item_vd_baseinfo_textview);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Never null, because the constructor substitutes an empty list.
     */
    @Override
    public int getItemCount() {
        return buyCarDesList.size();
    }
}
