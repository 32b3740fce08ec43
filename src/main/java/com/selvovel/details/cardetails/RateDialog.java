/*
 * Shows a list of rate entries in a dialog pinned to the bottom of the screen. Callers set the
 * title, the description and the items through the setters before the first show. onCreate then
 * sizes the window, and init binds the data to a RecyclerView whose adapter prints the description
 * under the last row only.
 */
package com.selvovel.details.cardetails;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.bean.resp.car_detail_view.DetailVipShowData;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.details.R;

import java.util.List;

public class RateDialog extends Dialog implements View.OnClickListener {
    public TextView tv_rate_dialog_title;
    public Button btn_rate_close;
    public Context mContext;
    public RecyclerView recyclerView;
    public String mTitle;
    public String mDesc;
    /**
     * If this is null, init skips binding and the title and list stay empty.
     */
    public List<DetailVipShowData.ListItem> mListItems;

    public RateDialog(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        View v = LayoutInflater.from(this.mContext).inflate(2131493219, null);
        ViewGroup.LayoutParams paramsBottom = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsBottom.width = mContext.getResources().getDisplayMetrics().widthPixels;
        // Full width and 70% of screen height; gravity BOTTOM below pins the window to the lower
        // edge.
        paramsBottom.height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.7f);
        setContentView(v, paramsBottom);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setWindowAnimations(2131755809);
        window.setBackgroundDrawableResource(2131100154);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        init();
    }

    /**
     * The close listener is set before the null check, so the dialog can still be closed when no
     * items were supplied.
     */
    public final void init() {
        tv_rate_dialog_title = (TextView) findViewById(R.id.tv_rate_dialog_title);
        btn_rate_close = (Button) findViewById(R.id.btn_rate_close);
        recyclerView = (RecyclerView) findViewById(R.id.rv_rate);

        btn_rate_close.setOnClickListener(this);
        if (mListItems == null)
            return;
        tv_rate_dialog_title.setText(mTitle);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new RateDialogAdapter(mContext, mListItems,mDesc));
    }

    @Override
    public void onClick(View v) {
         if (v.getId() == R.id.btn_rate_close) {
            this.dismiss();
        }
    }

    /**
     * Read only by init, like the other setters, so it must be called before the first show.
     */
    public void setTitleText(String titleText) {

        mTitle = titleText;
    }

    public void setListItem(List<DetailVipShowData.ListItem> mListItems) {
        this.mListItems = mListItems;
    }

    public void setTitleDesc(String titleDesc) {
        mDesc = titleDesc;
    }


    /**
     * Holds the description so it can be drawn under the final row.
     */
    public static class RateDialogAdapter extends RecyclerView.Adapter<RateDialogAdapter.RateDialogHolder> {
        public String mDesc;
        public List<DetailVipShowData.ListItem> mList;

        public RateDialogAdapter(Context context, List<DetailVipShowData.ListItem> data,String desc) {
            mList = data;
            mDesc=desc;
        }

        public static class RateDialogHolder extends RecyclerView.ViewHolder {

            public RateDialogHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public RateDialogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(2131493220, parent, false);
            return new RateDialogHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RateDialogHolder holder, int position) {
            DetailVipShowData.ListItem listItem = mList.get(position);
            TextView tv_rate_item_title = (TextView) holder.itemView.findViewById(R.id.tv_rate_item_title);
            TextView tv_rate_item_content = (TextView) holder.itemView.findViewById(R.id.tv_rate_item_content);
            TextView tv_rate_item_desc = (TextView) holder.itemView.findViewById(R.id.tv_rate_item_desc);
            tv_rate_item_title.setText(listItem.getTitle());
            tv_rate_item_content.setText(listItem.getContent());
            // Only the last row shows mDesc. With a single item, that row is both first and last,
            // so the description appears under it.
            if(position==mList.size()-1){
                tv_rate_item_desc.setVisibility(View.VISIBLE);
                tv_rate_item_desc.setText(mDesc);
            } else {
                // recycled holders may still show the description
                tv_rate_item_desc.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows.
            if (mList != null) {
                return mList.size();
            } else {
                return 0;
            }
        }
    }
}
