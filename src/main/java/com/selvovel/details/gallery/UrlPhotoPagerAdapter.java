/*
 * Builds the pages of a full-screen gallery pager where photos show flaw markers and videos are
 * handed to an AttachNormalWindow. Videos from video_lists_order take the first positions, and
 * list_order is indexed by the position minus the video count. instantiateItem sets each page's
 * URL, forwards single taps to mOnItemClickListener and adds markers when the image is ready or
 * the zoom drops to 1.05 or below. setPrimaryItem stores the current page and redraws or clears
 * its markers following mHideFlawPoint. Marker positions come from the screen size, with the image
 * taken to be two thirds of the screen width tall and centred vertically.
 */
package com.selvovel.details.gallery;

import com.selvovel.details.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.selvovel.commonmodules.base.BasePagerAdapter;
import com.selvovel.commonmodules.bean.PicListFlawPointOnImg;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.UrlTouchImageView;
import com.selvovel.commonmodules.view.photoview.OnScaleChangedListener;
import com.selvovel.commonmodules.view.photoview.PhotoViewAttacher;
import com.selvovel.u2market.bean.Video_list;

import java.util.ArrayList;
import java.util.List;

public class UrlPhotoPagerAdapter extends BasePagerAdapter {


    /**
     * The page last made primary, returned by getCurrentView. It is null until the pager first
     * calls setPrimaryItem.
     */
    public UrlTouchImageView mCurrentView;
    /**
     * When true, every marker path removes markers or returns early, including addViewOptions.
     */
    public boolean mHideFlawPoint = false;
    public List<Pic_list> list_order;
    public ArrayList<Video_list> video_lists_order;
    /**
     * Must be set before a video position is instantiated, because video pages are attached
     * through it.
     */
    public AttachNormalWindow mAttachNormalWindow;
    /**
     * Called on every single tap of a page with no null check, so it must be set before the user
     * can tap.
     */
    public OnItemClickListener mOnItemClickListener;
    /**
     * When true, photo descriptions are replaced by an empty string on pages created from then on.
     */
    public boolean pic_desc_status = false;

    public UrlPhotoPagerAdapter(Context context, List<String> _urls, boolean showloading) {
        super(context, _urls, showloading);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Runs again whenever the primary page is set again, and the child-count guard in
        // addFlawPoint stops markers from being added twice.
        if (object != null) {
            mCurrentView = (UrlTouchImageView) object;
            if (!mHideFlawPoint) {
                addFlawPoint(mCurrentView, position);
            } else {
                removeFlawPoint(mCurrentView);
            }
        }
    }

    public void setPic_List(List<Pic_list> pic_list) {
        this.list_order = pic_list;
    }

    public void setHideFlawPoint(boolean mHideFlawPoint) {
        this.mHideFlawPoint = mHideFlawPoint;
    }

    /**
     * Maps a pager position to a list_order index, e.g. 3 videos and position 4 give index 1.
     */
    public final int getPicListPostion(int postion) {
        if (null != video_lists_order) {
            return postion - video_lists_order.size();
        } else {
            return postion;
        }
    }

    public UrlTouchImageView getCurrentView() {
        return mCurrentView;
    }

    public void setPicDesc(boolean pic_desc_status) {
        this.pic_desc_status = pic_desc_status;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        final UrlTouchImageView touchImageView = new UrlTouchImageView(mContext, mShowloading);


        touchImageView.getImageView().setOnScaleChangeListener(new OnScaleChangedListener() {

            @Override
            public void onScaleChange(float scale) {
                // The 1.05 threshold leaves room for small scale drift near 1.0, so markers do not
                // flicker at rest.
                if (scale <= 1.05f) {
                    addFlawPoint(touchImageView, position);
                } else {
                    removeFlawPoint(touchImageView);
                }
            }
        });

        // Forwards a single tap on the photo view to the click listener, together with this page's
        // position.
        touchImageView.getImageView().setOnSingleClickListener(new PhotoViewAttacher.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mOnItemClickListener.onItemClick(touchImageView, position);
            }
        });

        String picUrl = mResources.get(position);
        if (!TextUtils.isEmpty(picUrl)) {
            // Video positions load the video URL and attach the page to the window. Other pages
            // load the photo, with its description when one exists.
            if (isVideoItemByPostion(position)) {
                touchImageView.setVideoUrl(picUrl);
                mAttachNormalWindow.attatchToNormalWindow(touchImageView, picUrl);
            } else if (list_order == null || list_order.size() <= 0) {
                touchImageView.setUrl(picUrl);
            } else {
                int picPostion = getPicListPostion(position);
                if (null != video_lists_order && position > video_lists_order.size()) {
                    picPostion = position - video_lists_order.size();
                }
                String picDisc = list_order.get(picPostion).getPic_desc();
                if (!TextUtils.isEmpty(picDisc)) {
                    if (pic_desc_status) {
                        touchImageView.setUrl(picUrl, "");
                    } else {
                        touchImageView.setUrl(picUrl, picDisc);
                    }
                } else {
                    touchImageView.setUrl(picUrl);
                }
            }
        }

        container.addView(touchImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Photos load after the page is created, so markers are applied when loading finishes,
        // following the hide flag.
        touchImageView.setOnResourceReadyListener(new UrlTouchImageView.OnResourceReadyListener() {

            @Override
            public void onResourceReady() {

                if (mHideFlawPoint) {
                    removeFlawPoint(touchImageView);
                } else {
                    addFlawPoint(touchImageView, position);
                }
            }
        });

        // Covers a resource that was already ready when the listener was set.
        if (touchImageView.isResourceReady()) {
            if (mHideFlawPoint) {
                removeFlawPoint(touchImageView);
            } else {
                addFlawPoint(touchImageView, position);
            }
        }

        return touchImageView;
    }



    /**
     * True for the first video_lists_order.size() positions, e.g. positions 0 and 1 when there are
     * 2 videos.
     */
    public final boolean isVideoItemByPostion(int postion) {
        return null != video_lists_order && postion <= video_lists_order.size() - 1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(UrlTouchImageView view, int position);
    }

    public void addFlawPoint(final UrlTouchImageView touchImageView, final int currentPosition) {
        if (touchImageView == null) {
            return;
        }

        // Checks the live zoom scale, so a zoomed page gets no markers even when the hide flag is
        // false.
        boolean needReRemove = touchImageView.getImageView().getScale() > 1.05f || mHideFlawPoint;// 点位放大的时候不显示
        if (needReRemove) return;

        if (!touchImageView.isResourceReady())return; // 保护下，在图片准备完成后再添加，宽高依赖touchImageView view

        if (list_order == null) {
            return;
        }

        // A child count other than 1 means markers are already present, or the base content
        // differs.
        if (touchImageView.getChildCount() != 1) {
            return;
        }

        List<PicListFlawPointOnImg> flaw_on_img = null;
        // Like instantiateItem, this indexes list_order by the pager position minus the video
        // count.
        if (isVideoItemByPostion(currentPosition)) {
            return;
        }
        // Flaw points come straight from the photo entry. A null entry or null point list adds
        // nothing.
        int picPostion = getPicListPostion(currentPosition);
        if (list_order.get(picPostion) != null) {
            flaw_on_img = list_order.get(picPostion).getFlaw_on_img();
        }

        if (flaw_on_img == null)
            return;
        // Each drawn point adds an icon and a label, so 2n+1 children means everything is already
        // in place.
        if (touchImageView.getChildCount() == flaw_on_img.size() * 2 + 1) {
            return;
        }
        for (int i = 0; i < flaw_on_img.size(); i++) {
            // The screen width stands in for the image width, since the image is shown at full
            // width here.
            addViewOptions(touchImageView, ScreenUtils.getScreenWidth(mContext), 0, flaw_on_img.get(i));
        }

    }

    /**
     * Keeps only child 0 and requests layout so the removal shows at once.
     */
    public void removeFlawPoint(UrlTouchImageView touchImageView) {
        int childCount = touchImageView.getChildCount();

        if (childCount > 1) {
            touchImageView.removeViews(1, childCount - 1);
        }
        touchImageView.requestLayout();
    }

    /**
     * Places each point from flaw_mapid fractions, skipping entries with a missing text, map id or
     * side.
     */
    public final void addViewOptions(ViewGroup touchImageView, int width, int height, PicListFlawPointOnImg flawPointOnImg) {
        int marginImgW = width * 2;
        int imgW = marginImgW / 3;
        // Centres an imgW-tall image in the screen area below the status bar, e.g. screen
        // 1080x2340 with a status bar of 80 gives imgW 720 and topDis 770.
        int topDis = (ScreenUtils.getScreenHeight(mContext) - ScreenUtils.getStatusHeight(mContext) - imgW) / 2;

        if (flawPointOnImg == null || TextUtils.isEmpty(flawPointOnImg.getFlaw())
                || TextUtils.isEmpty(flawPointOnImg.getFlaw_mapid()) || TextUtils.isEmpty(flawPointOnImg.getFlaw_point())) {
            return;
        }

        if (mHideFlawPoint) {
            return;
        }

        String flawMapid = flawPointOnImg.getFlaw_mapid();
        String flawPoint = flawPointOnImg.getFlaw_point();
        // Needs two comma-separated numbers: fewer parts throw ArrayIndexOutOfBoundsException and
        // text that is not a number throws NumberFormatException.
        String[] mapId = flawMapid.split(",");
        float mapIdx = Float.valueOf(mapId[0]);
        float mapIdy = Float.valueOf(mapId[1]);

        // Map id "0.5,0.25" on a 1080 screen gives x 540 and y 180, and 180 + 770 puts the point
        // 950 px from the top.
        float widthDistance = width * mapIdx;
        float heightDistance = imgW * mapIdy;

        boolean isFlawRight;
        // "R" places the label left of the icon, and "L" or any other value places it right.
        switch (flawPoint) {
            case "L":
                isFlawRight = true;
                break;
            case "R":
                isFlawRight = false;
                break;
            default:
                isFlawRight = true;
        }
        //点位ImageView
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Type "2" picks the dotted icon, and any other value picks the default icon.
        if ("1".equals(flawPointOnImg.getFlaw_code_type())) {
            imageView.setImageResource(R.drawable.icon_car_error);// 竖线前锯齿
        } else if ("2".equals(flawPointOnImg.getFlaw_code_type())) {
            imageView.setImageResource(R.drawable.icon_car_error_point);// 三个点的锯齿
        } else {
            imageView.setImageResource(R.drawable.icon_car_error);// 竖线前锯齿
        }

        RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        int imageViewWidth = getViewWidth(imageView);
        int imageViewHeight = getViewHeight(imageView);

        // Centres the icon on the point, with the float position cut to whole pixels.
        ivParams.leftMargin = (int) widthDistance - imageViewWidth / 2;
        ivParams.topMargin = (int) heightDistance - imageViewHeight / 2 + topDis;

        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(flawPointOnImg.getFlaw());
        textView.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
        textView.setTextSize(11);

        textView.setBackgroundResource(R.drawable.bg_radius_no_stroke_2radius);
        textView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams headViewLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int textViewWidth = getViewWidth(textView);
        int textViewHeight = getViewHeight(textView);

        // The label is vertically centred on the point and sits 8 px beyond the icon on the chosen
        // side.
        if (isFlawRight) {
            textView.setBackgroundResource(R.drawable.bg_radius_no_stroke_2radius);
            headViewLp.leftMargin = (int) widthDistance + imageViewWidth / 2 + 8;
            headViewLp.topMargin = (int) heightDistance - textViewHeight / 2 + topDis;
        } else {
            textView.setBackgroundResource(R.drawable.bg_radius_no_stroke_3radius);
            headViewLp.leftMargin = (int) widthDistance - imageViewWidth / 2
                    - textViewWidth - 8;
            headViewLp.topMargin = (int) heightDistance - textViewHeight / 2 + topDis;
        }

        touchImageView.addView(imageView, ivParams);
        touchImageView.addView(textView, headViewLp);

    }

    /**
     * Measures the new view before it is attached, passing the WRAP_CONTENT constant as both
     * specs, so its size can set margins.
     */
    public final int getViewWidth(View view) {

        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return view.getMeasuredWidth();
    }

    public final int getViewHeight(View view) {
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return view.getMeasuredHeight();
    }


    /**
     * Marks every page as changed, so notifyDataSetChanged rebuilds all pages and their markers.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
