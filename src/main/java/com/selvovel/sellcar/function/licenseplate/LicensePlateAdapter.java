/*
 * Backs a ten-column key grid in which each string in mDatas becomes one key, with the key's width
 * computed from the screen width. The key equal to mWord gets a red selector and orange text, and
 * every other key gets the normal selector and dark text. A tap on a key sends mType and that
 * key's string to the registered KeyboardOnClickListener, if there is one. The adapter never
 * changes mWord or mDatas itself, so the highlighted key stays as passed in.
 */
package com.selvovel.sellcar.function.licenseplate;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.sellcar.R;
import com.selvovel.support.coreutils.system.Utils;

public class LicensePlateAdapter extends RecyclerView.Adapter {
    public String[] mDatas;
    /**
     * Not read by this class; mType is passed unchanged as the first argument of every key click
     * callback.
     */
    public static int SHORT_PROVINCE = 1;
    public static int SHORT_CODE = 2;
    public int mType;
    public String mWord;
    public Context mContext;
    public KeyboardOnClickListener mKeyboardOnClickListener;


    public LicensePlateAdapter(Context context, String[] datas, int type, String word) {
        this.mContext = context;
        this.mDatas = datas;
        this.mType = type;
        this.mWord = word;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = View.inflate(mContext, R.layout.item_licence_plate_view, null);
        GridViewHolder gridViewHolder = new GridViewHolder(itemView);
        return gridViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String data = mDatas[position];

        if (viewHolder instanceof GridViewHolder) {
            GridViewHolder gridViewHolder = (GridViewHolder) viewHolder;
            gridViewHolder.setData(data);

            // Ten keys per row share the screen width minus their paddings
            int width = (ScreenUtils.getScreenWidth(Utils.getApp().getApplicationContext()) - mContext
                    .getResources()
                    .getDimensionPixelSize(R.dimen.car_detail_special_features_left_padding) * 20) / 10;
            // Example: a 1080 px screen and a 12 px padding give (1080 - 12 * 20) / 10 = 84 px per
            // key, and integer division drops any remainder.
            gridViewHolder.tv_licenseplate_text.getLayoutParams().width = width;

            gridViewHolder.tv_licenseplate_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mKeyboardOnClickListener) {
                        // Reads the key through the position this holder was bound with, so each
                        // click reports the string shown on that key.
                        mKeyboardOnClickListener.onClick(mType, mDatas[position]);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null array yields an empty grid rather than an exception.
        return null == mDatas ? 0 : mDatas.length;
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_licenseplate_text;

        public GridViewHolder(View itemView) {
            super(itemView);
            tv_licenseplate_text = itemView.findViewById(R.id.tv_licenseplate_text);
        }

        public void setData(String text) {

            // Matching is exact and case-sensitive: an empty or null mWord highlights no key, and
            // a string repeated in mDatas highlights every copy.
            if (!TextUtils.isEmpty(mWord) && mWord.equals(text)) {
                tv_licenseplate_text.setBackgroundResource(R.drawable.licenseplate_item_selector_red);
                tv_licenseplate_text.setTextColor(Color.parseColor("#F85D00"));
            } else {
                tv_licenseplate_text.setBackgroundResource(R.drawable.licenseplate_item_selector);
                tv_licenseplate_text.setTextColor(Color.parseColor("#030303"));
            }

            tv_licenseplate_text.setText(text);
        }
    }


    public void setKeyboardOnClickListener(KeyboardOnClickListener listener) {
        // Replaces any earlier listener, and passing null makes key taps do nothing.
        mKeyboardOnClickListener = listener;

    }

    public interface KeyboardOnClickListener {
        void onClick(int type, String text);
    }
}
