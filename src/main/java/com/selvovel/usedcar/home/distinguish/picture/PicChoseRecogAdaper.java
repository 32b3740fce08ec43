/*
 * Shows each picture entity as a square grid cell, with its image loaded from galleryPath. Each
 * bind hides the description and clears the back view's background, so nothing from a reused
 * view's earlier item stays visible.
 */
package com.selvovel.usedcar.home.distinguish.picture;

import android.view.View;
import android.widget.TextView;

import com.solrino.usedcar.ui.view.SquareImageView;
import com.solrino.usedcar.utils.imagetools.ImageLoader;
import com.selvovel.dbmbase.R;
import com.selvovel.usedcar.home.distinguish.EViewHolder;
import com.selvovel.usedcar.home.distinguish.PicChartletEntity;
import com.selvovel.usedcar.home.distinguish.RecyclerAdapter;

import java.util.List;

public class PicChoseRecogAdaper extends RecyclerAdapter<PicChartletEntity> {
    private final int mMaxSize;
    private PicChoseRecogActivity mContext;

    public PicChoseRecogAdaper(PicChoseRecogActivity context, List<PicChartletEntity> list, int maxSize) {
        super(context, list);
        mMaxSize = maxSize;
        mContext = context;
    }

    @Override
    protected int onCreateViewLayoutID(int viewType) {
        return R.layout.item_picchoselist_recog;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, 1, so all cells share one layout and one
        // recycling pool.
        return 1;
    }

    @Override
    public void onSetView(EViewHolder viewHolder, PicChartletEntity data, int pos) {
        SquareImageView iv = (SquareImageView) viewHolder.getViewById(R.id.iv);
        View vback = viewHolder.getViewById(R.id.vback);
        TextView tvDesc = (TextView) viewHolder.getViewById(R.id.tvDesc);
        tvDesc.setVisibility(View.GONE);
        // A new ImageLoader is created on every bind, using the activity context stored by the
        // constructor.
        new ImageLoader(mContext).loadImage(iv, data.galleryPath, null);

        // The background is cleared on each bind because holders are reused across positions.
        vback.setBackgroundDrawable(null);
    }
}
