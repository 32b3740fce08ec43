/*
 * Pager adapter that shows one zoomable image per URL in mResources, building a new
 * UrlTouchImageView for each page and adding it full-size. When list_order is set and non-empty,
 * its entry at the same position supplies a caption, which is left out while pic_desc_status is
 * true. setPrimaryItem records the page in front, and getCurrentView and
 * getCurrentViewCanScrollable read it. Returning POSITION_NONE makes the pager rebuild every page
 * on notifyDataSetChanged.
 */
package com.selvovel.u2market.appraise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.selvovel.commonmodules.base.BasePagerAdapter;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.view.UrlTouchImageView;
import com.selvovel.commonmodules.view.photoview.PhotoViewAttacher;

import java.util.List;

/**
 * 描述:车图轮播pager
 */
public class AppraisePhotoPagerAdapter extends BasePagerAdapter {
    /**
     * Set by setPrimaryItem and null until the pager first settles on a page.
     */
    public UrlTouchImageView mCurrentView;
    /**
     * Called on every single tap of an image, so it must be set before pages can be tapped.
     */
    public OnItemClickListener mOnItemClickListener;
    /**
     * When true, captions are replaced with an empty string even if pic_desc has text.
     */
    public boolean pic_desc_status = false;
    /**
     * Indexed with the same position as mResources, so when non-empty it needs at least as many
     * entries as there are URLs.
     */
    public List<Pic_list> list_order;

    public AppraisePhotoPagerAdapter(Context context, List<String> mResources, boolean showloading) {
        super(context, mResources, showloading);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position,
                               Object object) {
        super.setPrimaryItem(container, position, object);
        if (object != null) {
            mCurrentView = (UrlTouchImageView) object;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final UrlTouchImageView iv = new UrlTouchImageView(mContext, mShowloading);
        iv.getImageView().setOnSingleClickListener(new PhotoViewAttacher.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mOnItemClickListener.onItemClick(iv, position);
            }
        });
        String url = mResources.get(position);
        // A page with an empty URL is still added to the container but loads no image.
        if (!TextUtils.isEmpty(url)){
            if (null != list_order && list_order.size() >0){
                getPicListPostion(position);
                String pic_desc = list_order.get(position).getPic_desc();
                if (!TextUtils.isEmpty(pic_desc)) {
                    if (pic_desc_status) {
                        iv.setUrl(url, "");
                    } else {
                        iv.setUrl(url, pic_desc);
                    }
                } else {
                    iv.setUrl(url);
                }
            }else {
                iv.setUrl(url);
            }
        }
        container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return iv;
    }
    public UrlTouchImageView getCurrentView() {
        return mCurrentView;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }


    public boolean getCurrentViewCanScrollable() {
        // Allows paging only near unzoomed scale. For example, scale 1.0 gives true and 1.2 gives
        // false.
        return !(mCurrentView.getImageView().getScale() > 1.05f);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public interface OnItemClickListener {
        void onItemClick(UrlTouchImageView imageView, int position);
    }
    public final int getPicListPostion(int position){
        return position;
    }
}
