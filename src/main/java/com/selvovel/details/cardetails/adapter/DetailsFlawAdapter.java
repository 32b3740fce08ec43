/*
 * Pages through flaw photos in a ViewPager. Each photo is drawn, and once its size is known after
 * layout, a dot and a text label are overlaid for every flaw point at a position given as
 * fractions of the photo's width and height. setData supplies the pages, and setModulePicList
 * supplies the picture groups that a tap is matched against. A tap searches those groups for the
 * matching picture and reports its index and group number to the listener from setClickListener;
 * with no listener set, a tap does nothing.
 */
package com.selvovel.details.cardetails.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvovel.details.R;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.u2market.bean.DetailModulePicBean;
import com.selvovel.u2market.bean.FlawImageBean;
import com.selvovel.u2market.bean.FlawPointOnImg;

import java.util.ArrayList;
import java.util.List;

public class DetailsFlawAdapter extends PagerAdapter {

    public Context mContext;
    public List<FlawImageBean> mList;
    /**
     * The adapter's own copy of the picture groups, filled by setModulePicList and read only when
     * a photo is tapped.
     */
    public ArrayList<DetailModulePicBean> mModulePicList = new ArrayList<>();

    public OnClickListener mOnClickListener;

    public DetailsFlawAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the contents of the held list instead of the reference, so later changes to the
     * caller's list do not reach the adapter.
     */
    public void setModulePicList(ArrayList<DetailModulePicBean> modulePicList) {
        this.mModulePicList.clear();
        this.mModulePicList.addAll(modulePicList);
    }

    /**
     * 设置数据
     */
    public void setData(List<FlawImageBean> mList) {
        // Clears the previous list before swapping it in, unless the caller hands the same list
        // back.
        if (this.mList != null && this.mList != mList) {
            this.mList.clear();

        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so the pager can be attached before setData is called.
        return mList == null ? 0 : mList.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their root view, which is the object instantiateItem returns.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        // Inflated with no parent and added to the container by hand below; destroyItem removes
        // that same view.
        View view = View.inflate(mContext, R.layout.item_details_flaw_photo, null);
        final RelativeLayout rlContainer = view.findViewById(R.id.container_photo);
        final ImageView ivVehicleDetailsTop = view.findViewById(R.id.iv_vehicle_detailstop);
        final String img = mList.get(position).getImg();
        final List<FlawPointOnImg> flawPointOnImgList = mList.get(position).getFlaw_on_img();
        ImageLoader.display(ivVehicleDetailsTop, img);
        // Markers need the photo's measured size, which exists only after layout, so placing them
        // waits for a global layout pass; photos with no flaw points skip this step.
        if (flawPointOnImgList != null && flawPointOnImgList.size() > 0) {
            //添加内容
            ivVehicleDetailsTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    final int photo_width = ivVehicleDetailsTop.getMeasuredWidth();
                    final int photo_height = ivVehicleDetailsTop.getMeasuredHeight();
                    // Removing the listener at once keeps later layout passes from adding the
                    // markers again.
                    ivVehicleDetailsTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    //先判断有没有子view
                    if (rlContainer.getChildCount() != (flawPointOnImgList.size() * 2 + 1)) {
                        //添加在view中
                        for (int i = 0; i < flawPointOnImgList.size(); i++) {
                            addViewOptions(rlContainer, photo_width, photo_height, flawPointOnImgList.get(i));
                        }
                    }
                }
            });
        }
        ivVehicleDetailsTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener == null) {
                    return;
                }
                // Within every group whose type is the string "1006", looks for entries whose
                // description and large image source both equal this photo's; each match calls the
                // listener with the entry index and the one-based group number as strings, so the
                // third entry of the first group gives "2" and "1".
                FlawImageBean flawImageBean = mList.get(position);
                for (int i = 0; i < mModulePicList.size(); i++) {
                    if ("1006".equals(mModulePicList.get(i).getType())) {
                        for (int img_position = 0; img_position < mModulePicList.get(i).getType_list().size(); img_position++) {
                            if (flawImageBean.getImg_desc().equals(mModulePicList.get(i).getType_list().get(img_position).getPic_desc())
                                    && flawImageBean.getImg().equals(mModulePicList.get(i).getType_list().get(img_position).getPic_src_big())) {
                                DetailsFlawAdapter.this.mOnClickListener.onclick(img_position + "", i + 1 + "", v, flawImageBean);
                            }
                        }
                    }
                }

            }
        });
        ((ViewPager) container).addView(view);
        return view;
    }

    public void setClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * Places one flaw marker: a dot centred on the point and a label beside it, skipping points
     * that lack the text, the coordinates or the side. The coordinates string holds two fractions
     * separated by a comma; for "0.25,0.5" on an 800 by 600 photo, the point lands at (200, 300).
     */
    public final void addViewOptions(ViewGroup containerView, int photo_width, int photo_height, FlawPointOnImg flawPointOnImg) {
        if (flawPointOnImg == null || TextUtils.isEmpty(flawPointOnImg.getFlaw()) || TextUtils.isEmpty(flawPointOnImg.getFlaw_mapid()) || TextUtils.isEmpty(flawPointOnImg.getFlaw_point())) {
            return;
        }
        final String flaw_mapid = flawPointOnImg.getFlaw_mapid();
        final String flaw_point = flawPointOnImg.getFlaw_point();
        final String[] split = flaw_mapid.split(",");
        final float ABCS_x = Float.valueOf(split[0]);
        final float ABCS_y = Float.valueOf(split[1]);
        final float POINT_x = ABCS_x * photo_width;
        final float POINT_y = ABCS_y * photo_height;
        boolean isLeft = false;
        // "L" puts the label to the right of the dot and "R" puts it to the left; any other value
        // behaves like "L".
        switch (flaw_point) {
            case "L":
                isLeft = true;
                break;
            case "R":
                isLeft = false;
                break;
            default:
                isLeft = true;
        }

        final ImageView imgPoint = new ImageView(mContext);
        imgPoint.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Type "2" gets the yellow tip, while type "1" and every other value get the same red dot
        // drawable.
        if ("1".equals(flawPointOnImg.getFlaw_code_type())) {//教1
            imgPoint.setImageResource(R.drawable.bg_vd_flaw_point_color);//圆红点,黑边
        } else if ("2".equals(flawPointOnImg.getFlaw_code_type())) {//轻 2
            imgPoint.setImageResource(R.drawable.vd_yellow_tip);//圆黄色点
        } else {//轻 其他
            imgPoint.setImageResource(R.drawable.bg_vd_flaw_point_color);
        }
        RelativeLayout.LayoutParams pointOption = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int point_width = getViewWidth(imgPoint);
        int point_height = getViewHeight(imgPoint);
        // The margins centre the dot on the point: a 20 by 20 dot at (200, 300) gets its top-left
        // corner at (190, 290).
        pointOption.leftMargin = (int) POINT_x - point_width / 2;
        pointOption.topMargin = (int) POINT_y - point_height / 2;

        TextView textContent = new TextView(mContext);
        textContent.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textContent.setText(flawPointOnImg.getFlaw());
        textContent.setTextColor(mContext.getResources().getColor(R.color.white));
        textContent.setTextSize(11f);
        textContent.setBackgroundResource(R.drawable.shape_rect_left_corner_bottom_corner_bg_fill_aovrblack);
        textContent.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams contentOption = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int textWidth = getViewWidth(textContent);
        int textHeight = getViewHeight(textContent);
        // The label sits 8 px clear of the dot's edge and is vertically centred on the point; with
        // that dot, a right-hand label starts at 218, and a 100-wide left-hand label starts at 82.
        if (isLeft) {//在左侧点的右边
            textContent.setBackgroundResource(R.drawable.shape_rect_left_corner_bottom_corner_bg_fill_aovrblack);
            contentOption.leftMargin = (int) POINT_x + point_width / 2 + 8;
            contentOption.topMargin = (int) POINT_y - textHeight / 2;
        } else {//在右侧点的左边
            textContent.setBackgroundResource(R.drawable.shape_rect_right_corner_bottom_corner_bg_fill_aovrblack);
            contentOption.leftMargin = (int) POINT_x - point_width / 2 - textWidth - 8;
            contentOption.topMargin = (int) POINT_y - textHeight / 2;
        }


        // The dot is added before the label, so the label draws above it where they overlap.
        containerView.addView(imgPoint, pointOption);
        containerView.addView(textContent, contentOption);
    }

    /**
     * Measures a freshly built view to read its natural size before it is attached.
     */
    public final int getViewWidth(View view) {
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view.getMeasuredWidth();
    }

    public final int getViewHeight(View view) {
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view.getMeasuredHeight();
    }


    /**
     * Receives the matched entry index and group number, both as decimal strings, plus the tapped
     * view and its flaw photo.
     */
    public interface OnClickListener {
        void onclick(String imageIndex, String modulePosition, View v, FlawImageBean flawImageBean);
    }
}
