/*
 * Shows purchase-service details in a dialog anchored to the bottom of the screen. setData
 * supplies a ServiceItem. On first show, onCreate sizes the window and init fills a title, an
 * optional subtitle link and a RecyclerView of content items. PurchaseDialogAdapter renders each
 * item either as plain text or, when the item has a sub-list, as a nested RecyclerView driven by
 * MyContentListRecyclerAdapter. Tapping the subtitle or an item with a url opens the webView route
 * through the router. The item tap also dismisses the dialog; the subtitle tap does not.
 */
package com.selvovel.details.cardetails;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.details.R;
import com.selvovel.details.bean.ServiceItem;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.List;

public class PurchaseServiceDialog extends Dialog implements View.OnClickListener {
    public Context mContext;
    /**
     * Read only in init, so it must be set through setData before the dialog is first shown. If it
     * is null, the title and list stay unbound.
     */
    public ServiceItem mServiceItem;

    public TextView title;
    public TextView titledes;
    public Button close;
    public RecyclerView recyclerView;

    /**
     * Filled from the subtitle's wap_href in init and opened when the subtitle is tapped.
     */
    public String uxinAuthenUrl;

    /**
     * Appended to the analytics event that is sent on a subtitle tap.
     */
    public String carid;

    public PurchaseServiceDialog(Context context, Activity activity, String carid) {
        super(context);
        this.mContext = context;
        this.carid = carid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is set, so this call
        // comes ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        View v = LayoutInflater.from(this.mContext).inflate(2131493211, null);
        ViewGroup.LayoutParams paramsBottom = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full screen width and 70% of screen height, e.g. 1400 px on a 2000 px tall screen.
        paramsBottom.width = mContext.getResources().getDisplayMetrics().widthPixels;
        paramsBottom.height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.7f);
        setContentView(v, paramsBottom);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setWindowAnimations(2131755809);
        window.setBackgroundDrawableResource(2131100154);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Gravity BOTTOM pins the sized window to the lower edge.
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // The view lookups in init need the content view, so init runs after setContentView.
        init();
    }

    /**
     * Listeners are attached before the null check, so the close button works even without data.
     * Subtitle visibility is set in both branches, and uxinAuthenUrl is assigned only when a
     * subtitle exists.
     */
    public final void init() {
        title = (TextView) findViewById(2131299566);
        titledes = (TextView) findViewById(R.id.titledes);
        close = (Button) findViewById(R.id.close);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        titledes.setOnClickListener(this);
        close.setOnClickListener(this);

        if (mServiceItem == null)
            return;
        ServiceItem.SubTitle subtitle = mServiceItem.subtitle;
        title.setText(mServiceItem.poptitle);
        if (subtitle != null) {
            titledes.setVisibility(View.VISIBLE);
            titledes.setText(subtitle.text);
            uxinAuthenUrl = subtitle.wap_href;
        } else {
            titledes.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new PurchaseDialogAdapter(mContext, mServiceItem.list, this));
    }

    /**
     * Takes effect only if called before the first show. init runs once from onCreate and does not
     * read this field again.
     */
    public void setData(ServiceItem serviceItem) {
        this.mServiceItem = serviceItem;
    }


    @Override
    public void onClick(View v) {
        // Close dismisses the dialog. A subtitle tap navigates away but leaves the dialog open.
        if (v.getId() == R.id.close) {
            this.dismiss();
        } else if (v.getId() == R.id.titledes) {
            // The subtitle is hidden when there is none, so this branch runs with uxinAuthenUrl
            // taken from wap_href. The analytics event is sent before the web page is started.
            SSEventUtils.sendGetOnEventUxinUrl("c","uxin_identify_details#carid="+this.carid,"u2_4");
            DefaultUriRequest defaultUriRequest = new DefaultUriRequest(mContext, XRouterConstant.getUri("webView", "/webView"));
            defaultUriRequest.activityRequestCode(-1).putExtra("webview_goto_url", URLUtils.contactFromApp(uxinAuthenUrl)).putExtra("SHOW_SHARE_BUTTON", 1).putExtra("prev_class_name", PurchaseServiceDialog.class.getSimpleName())
                    .overridePendingTransition(2130771982, 2130772018).start();

        }
    }

    /**
     * Binds one row per ContentItem and keeps the dialog so that a row tap can dismiss it.
     */
    public static class PurchaseDialogAdapter extends RecyclerView.Adapter<PurchaseDialogAdapter.PurchaseDialogHolder> {
        public List<ServiceItem.ContentItem> mList;
        public Context mContext;
        public PurchaseServiceDialog serviceDialog;

        public PurchaseDialogAdapter(Context context, List<ServiceItem.ContentItem> data,
                                     PurchaseServiceDialog serviceDialog) {
            this.mContext = context;
            this.mList = data;
            this.serviceDialog = serviceDialog;
        }

        public static class PurchaseDialogHolder extends RecyclerView.ViewHolder {

            public PurchaseDialogHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public PurchaseDialogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(2131493208, parent, false);
            return new PurchaseDialogHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PurchaseDialogHolder holder, int position) {
            // Every visibility is set in both branches because RecyclerView reuses holders.
            // Without this, a row could keep views from the other display mode.
            final ServiceItem.ContentItem item = mList.get(position);
            ImageView indexView = (ImageView) holder.itemView.findViewById(R.id.tanchuang_index);
            TextView titleView = (TextView) holder.itemView.findViewById(2131299569);
            TextView contentView = (TextView) holder.itemView.findViewById(R.id.content);
            TextView content1View = (TextView) holder.itemView.findViewById(2131299562);
            RecyclerView contentListView = (RecyclerView) holder.itemView
                    .findViewById(R.id.content_listview);
            List<ServiceItem.ContentItemList> contentList = item.list;
            titleView.setText(item.title);
            // The index icon is shown exactly when the row has a url, which matches the condition
            // the click handler checks below.
            if (StringUtils.isEmpty(item.url)) {
                indexView.setVisibility(View.GONE);
            } else {
                indexView.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(item.url)) {
                        // Starts the page with the application context instead of the dialog's
                        // context, then dismisses the dialog if one was given.
                        DefaultUriRequest defaultUriRequest = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("webView","/webView"));
                        defaultUriRequest.putExtra("webview_goto_url", item.url).overridePendingTransition(2130771982,2130772018).start();//通过url跳转
                        if(serviceDialog!=null) {
                            serviceDialog.dismiss();
                        }
                    }
                }
            });
            // A non-empty sub-list replaces the content and content1 texts. A new layout manager
            // and adapter are created on every bind.
            if (contentList != null && contentList.size() != 0) {
                contentListView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                content1View.setVisibility(View.GONE);
                contentListView.setLayoutManager(new LinearLayoutManager(mContext,
                        LinearLayoutManager.VERTICAL, false));
                contentListView.setAdapter(new MyContentListRecyclerAdapter(contentList));
            } else {
                contentListView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(item.content);
                // content1 is optional and is shown only when it is non-empty.
                if (!TextUtils.isEmpty(item.content1)) {
                    content1View.setVisibility(View.VISIBLE);
                    content1View.setText(item.content1);
                } else {
                    content1View.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of throwing.
            if (mList != null) {
                return mList.size();
            } else {
                return 0;
            }
        }

        /**
         * Non-static inner adapter for the nested sub-list. Each row has a top and a bottom line
         * view around its title and content.
         */
        public class MyContentListRecyclerAdapter
                extends RecyclerView.Adapter<MyContentListRecyclerAdapter.MyContentListViewHolder> {
            public List<ServiceItem.ContentItemList> list;

            public MyContentListRecyclerAdapter(List<ServiceItem.ContentItemList> list) {
                this.list = list;
            }

            @Override
            public int getItemCount() {
                if (list != null) {
                    return list.size();
                }
                return 0;
            }

            @Override
            public void onBindViewHolder(MyContentListViewHolder holder, int position) {
                // The top line is hidden on the first row and the bottom line on the last, so a
                // one-item list hides both. INVISIBLE keeps their space in the layout.
                if (position == 0) {
                    holder.topIndex.setVisibility(View.INVISIBLE);
                } else {
                    holder.topIndex.setVisibility(View.VISIBLE);
                }
                if (position == list.size() - 1) {
                    holder.bottomIndex.setVisibility(View.INVISIBLE);

                } else {
                    holder.bottomIndex.setVisibility(View.VISIBLE);
                }
                holder.contentListTitle.setText(list.get(position).title);
                holder.contentListContent.setText(list.get(position).content);
            }

            @Override
            public MyContentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(2131493207, null);
                return new MyContentListViewHolder(v);
            }

            /**
             * Looks up the four views once per holder, so binding does not repeat findViewById.
             */
            public class MyContentListViewHolder extends RecyclerView.ViewHolder {

                public TextView contentListTitle;
                public TextView contentListContent;
                public View topIndex;
                public View bottomIndex;

                public MyContentListViewHolder(View itemView) {
                    super(itemView);
                    contentListTitle = (TextView) itemView.findViewById(R.id.content_title);
                    contentListContent = (TextView) itemView.findViewById(2131299563);
                    topIndex = itemView.findViewById(R.id.vertical_line_top);
                    bottomIndex = itemView.findViewById(R.id.vertical_line_bottom);
                }

            }

        }
    }
}
