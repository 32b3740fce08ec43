/*
 * Lists picture folders as rows, taken from the keys of the map passed in and kept in the map's
 * insertion order. Each row shows the key as its name, the first entity's image as a thumbnail,
 * the folder's image count, and a highlight when the key equals the selection given at
 * construction. Tapping a row puts the key in the title view, swaps the given grid adapter's data
 * to that folder's list, resets the title's right-hand drawable and dismisses the popup handed in
 * through setPopu. The rows are a copy of the keys taken at construction, so keys added to the map
 * later get no row.
 */
package com.selvovel.usedcar.home.distinguish.picture;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.solrino.usedcar.utils.imagetools.ImageLoader;
import com.selvovel.dbmbase.R;
import com.selvovel.usedcar.home.distinguish.EViewHolder;
import com.selvovel.usedcar.home.distinguish.PicChartletEntity;
import com.selvovel.usedcar.home.distinguish.RecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class PicChoseFileRecogAdaper extends RecyclerAdapter<String> {
    /**
     * Maps a folder key to its entities. Rows come from its key order, and each row's thumbnail
     * and count are read from it when the row is bound.
     */
    private LinkedHashMap<String, ArrayList<PicChartletEntity>> mPics;
    /**
     * Key of the highlighted row. It is set only in the constructor and is compared with equals
     * during binding, so it must not be null.
     */
    private String mSelectType;
    private PopupWindow popu;
    private final PicChoseRecogAdaper mAdapter;
    private final TextView tvTitle;
    /**
     * Per-key lists that drive the selection badge. A key with no list, or with an empty list,
     * gets no badge.
     */
    private HashMap<String, ArrayList<PicChartletEntity>> picSize = new HashMap<>();
    private ArrayList<PicChartletEntity> mSelectList = new ArrayList<>();

    public PicChoseFileRecogAdaper(Context context, LinkedHashMap<String, ArrayList<PicChartletEntity>> mPics,
                                   String display_name, TextView tvTitle, PicChoseRecogAdaper mAdapter) {
        super(context, new ArrayList<String>(mPics.keySet()));
        this.mSelectType = display_name;
        this.mPics = mPics;
        this.tvTitle = tvTitle;
        this.mAdapter = mAdapter;
        ArrayList<PicChartletEntity> allList = new ArrayList<>();
        for (int i = 0; i < allList.size(); i++) {
            PicChartletEntity chartletEntity = allList.get(i);
            // Groups entities by bucketName. The first entity seen with a name creates that name's
            // list, and later ones are appended to it.
            ArrayList<PicChartletEntity> list = picSize.get(chartletEntity.bucketName);
            if (list == null) {
                list = new ArrayList<PicChartletEntity>();
                list.add(chartletEntity);
                picSize.put(chartletEntity.bucketName, list);
            } else {
                list.add(chartletEntity);
            }
        }
        // Stores allList under a fixed label key.
        picSize.put("全部图片", allList);
    }

    @Override
    protected int onCreateViewLayoutID(int viewType) {
        return R.layout.item_chose_check;
    }

    public ArrayList<PicChartletEntity> getSelectList() {
        return mSelectList;
    }


    /**
     * The popup may stay null, because the click handler checks for it before dismissing.
     */
    public void setPopu(PopupWindow popu) {
        this.popu = popu;
    }

    @Override
    public void onSetView(EViewHolder viewHolder, final String taglist, int pos) {
        ImageView iv = (ImageView) viewHolder.getViewById(R.id.ivImg);
        ImageView ivChose = (ImageView) viewHolder.getViewById(R.id.ivChose);
        TextView tvName = (TextView) viewHolder.getViewById(com.selvovel.dbmlist.R.id.tvName);
        TextView tvCount = (TextView) viewHolder.getViewById(R.id.tvCount);
        TextView tvSelectCount = (TextView) viewHolder.getViewById(R.id.tvSelectCount);
        tvName.setText(taglist);
        ArrayList<PicChartletEntity> selectedList = picSize.get(taglist);
        // INVISIBLE rather than GONE keeps the badge's space, so row layouts stay aligned whether
        // or not a badge shows.
        if (selectedList != null && selectedList.size() > 0) {
            tvSelectCount.setText(selectedList.size() + "");
            tvSelectCount.setVisibility(View.VISIBLE);
        } else {
            tvSelectCount.setVisibility(View.INVISIBLE);
        }

        ArrayList<PicChartletEntity> list = mPics.get(taglist);
        // When the key has no entities, the thumbnail and count are not set here.
        if (list != null && list.size() > 0) {
            new ImageLoader(mContext).loadImage(iv, list.get(0).galleryPath, null);
            tvCount.setText(list.size() + "");
        }
        // Both branches set the chooser icon and the background. Views are reused, so a highlight
        // from an earlier row does not carry over. 0xFF353535 is an opaque grey and 0x00000000 is
        // fully transparent.
        if (mSelectType.equals(taglist)) {
            ivChose.setVisibility(View.VISIBLE);
            viewHolder.getConvertView().setBackgroundColor(0xFF353535);
        } else {
            ivChose.setVisibility(View.INVISIBLE);
            viewHolder.getConvertView().setBackgroundColor(0x00000000);
        }

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                tvTitle.setText(taglist);
                // taglist is final, so each listener keeps its own row's key and loads that
                // folder's list into the grid.
                mAdapter.set(mPics.get(taglist));
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.button_xuanzexiala_xshjtd), null);
                if (popu != null)
                    popu.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
