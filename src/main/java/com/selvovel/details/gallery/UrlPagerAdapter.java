/*
 * Builds the pages of an image and video gallery pager and overlays flaw markers with text labels
 * on photo pages. Pager positions put the entries of video_lists_order first, and photo data in
 * list_order is found by subtracting the video count. instantiateItem creates a UrlTouchImageView
 * for each page and loads its URL. It adds markers once the image is ready, and again when the
 * zoom returns to 1.0 or below. Zooming past 1.0 sets the shared mHideFlawPoint flag and strips
 * every child except the first. addFlawPoint waits for a layout pass to read the image size, then
 * has addViewOptions add one icon and one label for each point.
 */
package com.selvovel.details.gallery;

import com.selvovel.details.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BasePagerAdapter;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.global.U2Global;
import com.selvovel.commonmodules.view.UrlTouchImageView;
import com.selvovel.commonmodules.view.photoview.OnScaleChangedListener;
import com.selvovel.u2market.bean.FlawImageBean;
import com.selvovel.u2market.bean.FlawPointOnImg;
import com.selvovel.u2market.bean.Video_list;

import java.util.ArrayList;
import java.util.List;

public class UrlPagerAdapter extends BasePagerAdapter {

    /**
     * Page index that shows U2Global.userGalleryDrawable as an already-loaded drawable while the
     * page is created.
     */
    public int cacheIndex;
    /**
     * Shared by all pages: one page zooming in hides the markers on pages that are added or loaded
     * after it.
     */
    public boolean mHideFlawPoint = false;

    /**
     * Flaw point sets, matched to photo entries by pic_index inside addFlawPoint. While this is
     * null no markers are drawn.
     */
    public ArrayList<FlawImageBean> flawImageBeans;
    public List<Pic_list> list_order;
    /**
     * When set, its entries take the first pager positions, and list_order is shifted down by its
     * size.
     */
    public ArrayList<Video_list> video_lists_order;


    public UrlPagerAdapter(Context context, List<String> _urls) {
        super(context, _urls);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Points the GalleryViewPager at the inner image view of the page that is now the primary
        // one.
        if (container instanceof GalleryViewPager && object instanceof UrlTouchImageView) {
            ((GalleryViewPager) container).mCurrentView = ((UrlTouchImageView) object).getImageView();
        }
    }

    /**
     * Turns a pager position into a list_order index, e.g. 2 videos and position 5 give index 3.
     * Video positions give negative values.
     */
    public final int getPicListPostion(int postion) {
        if (null != video_lists_order) {
            return postion - video_lists_order.size();
        } else {
            return postion;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        final UrlTouchImageView touchImageView = new UrlTouchImageView(mContext, mShowloading);

        // Markers are placed for the unzoomed image, so they are redrawn at scale 1.0 or below and
        // removed once the user zooms in.
        touchImageView.getImageView().setOnScaleChangeListener(new OnScaleChangedListener() {

            @Override
            public void onScaleChange(float scale) {
                if (scale <= 1.0f) {
                    mHideFlawPoint = false;
                    addFlawPoint(touchImageView, position);
                } else {
                    mHideFlawPoint = true;
                    removeFlawPoint(touchImageView);
                }
            }
        });
        // Video pages get the cached drawable through the video setter and photo pages through the
        // image setter.
        if (cacheIndex == position) {
            Drawable U2Drawable = U2Global.userGalleryDrawable;
            if (isVideoItemByPostion(position)) {
                touchImageView.setCacheVideoDrawable(U2Drawable);
            } else {
                touchImageView.setCacheImageDrawable(U2Drawable);
            }
        }

        String picUrl = mResources.get(position);
        // Video positions never get a URL here. A description, when the matching photo entry has
        // one, is passed along with the URL.
        if (!TextUtils.isEmpty(picUrl) && !isVideoItemByPostion(position)) {
            if (list_order == null || list_order.size() <= 0) {
                touchImageView.setUrl(picUrl);
            } else {
                int picPostion = getPicListPostion(position);
                if (null != video_lists_order && position > video_lists_order.size()) {
                    picPostion = position - video_lists_order.size();
                }
                String picDisc = list_order.get(picPostion).getPic_desc();
                if (!TextUtils.isEmpty(picDisc)) {
                    touchImageView.setUrl(picUrl, picDisc);
                } else {
                    touchImageView.setUrl(picUrl);
                }
            }
        }

        container.addView(touchImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Markers need the loaded image, so they are added or removed when loading finishes,
        // following the shared hide flag.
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

        // Covers an image that was already ready before the listener was set, so no ready callback
        // will come for it.
        if (touchImageView.isResourceReady()) {
            if (mHideFlawPoint) {
                removeFlawPoint(touchImageView);
            } else {
                addFlawPoint(touchImageView, position);
            }
        }

        return touchImageView;
    }

    public final boolean isVideoItemByPostion(int postion) {
        return null != video_lists_order && postion <= video_lists_order.size() - 1;
    }

    /**
     * Adds markers only to photo entries whose pic type is "1006", and only while the page has
     * just its one base child.
     */
    public final void addFlawPoint(final UrlTouchImageView touchImageView, final int currentPosition) {
        if (flawImageBeans == null) {
            return;
        }
        // Any other child count means markers are already there, or are being added.
        if (touchImageView.getChildCount() != 1) {
            return;
        }
        int pos = getPicListPostion(currentPosition);
        if (null != video_lists_order && currentPosition > video_lists_order.size()) {
            pos = currentPosition - video_lists_order.size();
        }
        if (pos < 0 || null == list_order || list_order.size() <= 0 || !"1006".equals(list_order.get(pos).getPic_type())) {
            // 不包含flaw_point的时候 不需要获取
            return;
        }
        final int finalCurrentPosition = pos;
        // The measured image size is only valid after layout, so the placement runs in the next
        // global layout callback.
        touchImageView.getImageView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int width = touchImageView.getImageView().getMeasuredWidth();
                        int height = touchImageView.getImageView().getMeasuredHeight();
                        // Removed first so the placement runs once per call, not on every later
                        // layout.
                        touchImageView.getImageView().getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        List<FlawPointOnImg> flaw_on_img = null;
                        if (null != flawImageBeans) {
                            // Uses the first flaw set whose non-null pic_index equals the photo
                            // entry's pic_index.
                            for (int i = 0; i < flawImageBeans.size(); i++) {
                                if (null != list_order.get(finalCurrentPosition).getPic_index()
                                        && null != flawImageBeans.get(i).getPic_index() &&
                                        list_order.get(finalCurrentPosition).getPic_index().equals(flawImageBeans.get(i).getPic_index())) {
                                    flaw_on_img = flawImageBeans.get(i).getFlaw_on_img();
                                    break;
                                }
                            }
                        }

                        if (flaw_on_img == null)
                            return;
                        // Each point adds an icon and a label, so 2n+1 children means all n points
                        // are already drawn.
                        if (touchImageView.getChildCount() == flaw_on_img.size() * 2 + 1) {
                            return;
                        }
                        for (int i = 0; i < flaw_on_img.size(); i++) {
                            addViewOptions(touchImageView, width, height, flaw_on_img.get(i));
                        }
                    }
                });

    }

    /**
     * Keeps child 0, the base image content, and drops every marker and label after it.
     */
    public final void removeFlawPoint(UrlTouchImageView touchImageView) {
        int childCount = touchImageView.getChildCount();

        if (childCount > 1) {
            touchImageView.removeViews(1, childCount - 1);
        }
        touchImageView.requestLayout();
    }

    /**
     * flaw_mapid holds x and y fractions of the image. Entries missing the text, the map id or the
     * side are skipped, and nothing is added while the hide flag is set.
     */
    public final void addViewOptions(ViewGroup touchImageView, int width, int height, FlawPointOnImg flawPointOnImg) {
        int top = 0;
        // Vertical positions are scaled by two thirds of the width, not by the measured height. A
        // width of 1080 gives imgW 720.
        int marginImgW = width * 2;
        int imgW = marginImgW / 3;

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

        // With width 1080 and map id "0.5,0.25", the point sits at x 540 and y 180.
        int widthDistance = (int) (width * mapIdx);

        int heightDistance = (int) (imgW * mapIdy);

        boolean isFlawRight = true;

        // "R" puts the label to the left of the icon. "L" and any other value put it on the right.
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

        // Type "2" uses the dotted icon. Every other value, null included, uses the default icon.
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

        // Centres the icon on the point by moving it back by half its measured size.
        ivParams.leftMargin = widthDistance - imageViewWidth / 2;
        ivParams.topMargin = heightDistance - imageViewHeight / 2 + top;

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

        // The label is vertically centred on the point and kept 8 px clear of the icon's edge, on
        // the side chosen above, each side with its own background.
        if (isFlawRight) {
            textView.setBackgroundResource(R.drawable.bg_radius_no_stroke_2radius);
            headViewLp.leftMargin = (widthDistance + imageViewWidth / 2 + 8);
            headViewLp.topMargin = heightDistance - textViewHeight / 2 + top;
        } else {
            textView.setBackgroundResource(R.drawable.bg_radius_no_stroke_3radius);
            headViewLp.leftMargin = widthDistance - imageViewWidth / 2
                    - textViewWidth - 8;
            headViewLp.topMargin = heightDistance - textViewHeight / 2 + top;
        }

        touchImageView.addView(imageView, ivParams);
        touchImageView.addView(textView, headViewLp);

    }

    /**
     * Measures the view before it is attached, passing the WRAP_CONTENT constant as both specs, so
     * margins can use its size.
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
     * Reports every page as changed, so notifyDataSetChanged makes the pager rebuild its pages,
     * markers included.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
