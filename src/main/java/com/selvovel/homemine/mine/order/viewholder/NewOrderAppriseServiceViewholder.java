/*
 * Binds one service row of an order appraisal list: a name, a star bar, the text for the chosen
 * star level and a flow of tappable label chips for that level. setData reads this row's earlier
 * star and label ids from the caller's SparseArrays, keyed by position, and redraws the chips.
 * Star changes and chip taps then update mLabelIdList, labelmap and itemMap and send the results
 * out through the two callback interfaces. Both callbacks must be set before the user touches the
 * row, because the listeners call them directly.
 */
package com.selvovel.homemine.mine.order.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.view.FlowLayout;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.order.bean.NewOrderAppriseOtherItemStarBean;
import com.selvovel.homemine.mine.order.bean.NewOrderAppriseOtherStarBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewOrderAppriseServiceViewholder extends RecyclerView.ViewHolder {
    public TextView tv_new_order_apprise_service_name;
    public RatingBar rb_new_order_apprise_service_rate;
    public TextView tv_new_order_apprise_service_apprise;
    public FlowLayout fl_new_order_apprise_service;
    public View v_new_order_apprise_service_line;
    public View v_new_order_apprise_service_white_bg;
    public View v_new_order_apprise_service_bg;
    public LayoutInflater mInflater;
    /**
     * Holds this row's star number and selected tag id list, under the keys the bean supplies; it
     * is rebuilt empty on each setData.
     */
    public Map<String, Object> labelmap;
    /**
     * Wraps labelmap under the part of the tag parameter before its first underscore; this is the
     * map handed to serviceRatingBar.
     */
    public Map<String, Object> itemMap;
    /**
     * Selected tag ids for the current star level, kept as strings so they match the view tags'
     * toString values.
     */
    public List<String> mLabelIdList;
    public List<NewOrderAppriseOtherItemStarBean> starBeans = new ArrayList<>();
    public ServiceSelectRatingOnClick mServiceSelectRating;

    public ServiceRatingBarOnClick mServiceRatingBarOnClick;


    public NewOrderAppriseServiceViewholder(Context context, View itemView) {
        super(itemView);
        mInflater = LayoutInflater.from(context);
        tv_new_order_apprise_service_name = (TextView) itemView.findViewById(R.id.tv_new_order_apprise_service_name);
        rb_new_order_apprise_service_rate = (RatingBar) itemView.findViewById(R.id.rb_new_order_apprise_service_rate);
        tv_new_order_apprise_service_apprise = (TextView) itemView.findViewById(R.id.tv_new_order_apprise_service_apprise);
        fl_new_order_apprise_service = (FlowLayout) itemView.findViewById(R.id.fl_new_order_apprise_service);
        v_new_order_apprise_service_line = itemView.findViewById(R.id.v_new_order_apprise_service_line);
        v_new_order_apprise_service_white_bg = itemView.findViewById(R.id.v_new_order_apprise_service_white_bg);
        v_new_order_apprise_service_bg = itemView.findViewById(R.id.v_new_order_apprise_service_bg);
    }

    /**
     * ratings and mSelectLabels are owned by the caller and indexed by position; a stored rating r
     * selects starBeans entry r - 1, so ratings must stay between 1 and starBeans.size().
     */
    public void setData(final NewOrderAppriseOtherStarBean otherStarBean, final int position, final int size, final SparseArray<Integer> ratings, final SparseArray<List<String>> mSelectLabels) {
        if (otherStarBean == null) {
            return;
        }
        // Fresh maps per bind keep a recycled holder from carrying another row's choices into its
        // callbacks.
        labelmap = new HashMap<>();
        itemMap = new HashMap<>();
        mLabelIdList = new ArrayList<>();

        tv_new_order_apprise_service_name.setText(otherStarBean.getName());
        starBeans = otherStarBean.getStars();
        // SparseArray.get returns null for a position with no saved rating, which sends the row to
        // the cleared state in the else branch.
        if (ratings.size() > 0 && ratings.get(position) != null) {
            rb_new_order_apprise_service_rate.setRating(ratings.get(position));
            // Stars are 1-based and the list is 0-based: a saved rating of 3 shows the text and
            // tags of starBeans.get(2).
            tv_new_order_apprise_service_apprise.setText(starBeans.get(ratings.get(position) - 1).getStar_text());
            int tags = starBeans.get(ratings.get(position) - 1).getTags().size();
            fl_new_order_apprise_service.removeAllViews();
            for (int j = 0; j < tags; j++) {
                final TextView tv = (TextView) mInflater.inflate(R.layout.new_order_apprise_label_tv, fl_new_order_apprise_service, false);
                tv.setText(starBeans.get(ratings.get(position) - 1).getTags().get(j).getTag_text());
                tv.setTag(starBeans.get(ratings.get(position) - 1).getTags().get(j).getTagid());
                if (mSelectLabels.size() > 0) {
                    if (mSelectLabels.get(position) != null) {
                        for (int y = 0; y < mSelectLabels.get(position).size(); y++) {
                            // The tag id is turned into a string before comparing, because saved
                            // selections hold strings.
                            if (mSelectLabels.get(position).get(y).equals(starBeans.get(ratings.get(position) - 1).getTags().get(j).getTagid() + "")) {
                                tv.setTextColor(Color.parseColor("#FF8C00"));
                                tv.setBackgroundResource(R.drawable.shape_volume_clerk_yellow_label);
                                tv.setSelected(true);
                            }
                        }

                        // This is the same list object stored in mSelectLabels, so later chip taps
                        // edit the caller's saved selection in place as well as reporting it.
                        mLabelIdList = mSelectLabels.get(position); // 标签id列表
                    }
                }
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A chip's selected state drives its look: orange text with the yellow
                        // shape when on, grey text with the grey shape when off.
                        if (tv.isSelected()) {
                            tv.setTextColor(Color.parseColor("#999999"));
                            tv.setBackgroundResource(R.drawable.shape_volume_clerk_grey_label);
                            tv.setSelected(false);
                        } else {
                            tv.setTextColor(Color.parseColor("#FF8C00"));
                            tv.setBackgroundResource(R.drawable.shape_volume_clerk_yellow_label);
                            tv.setSelected(true);
                        }
                        TextView tv = (TextView) v;
                        // A tapped id already in the list is removed; otherwise it is added, so
                        // each tap toggles that id.
                        if (mLabelIdList.contains(tv.getTag().toString())) {
                            for (int j = 0; j < mLabelIdList.size(); j++) {
                                if (mLabelIdList.get(j).equals(tv.getTag().toString())) {
                                    mLabelIdList.remove(j);
                                }
                            }
                        } else {
                            mLabelIdList.add(tv.getTag().toString());
                        }
                        mServiceSelectRating.serviceSelectTextId(position, mLabelIdList);

                        // On a restored row the star number comes from the saved ratings entry,
                        // since no star change has happened in this bind.
                        labelmap.put(otherStarBean.getParam_star_num(), ratings.get(position));
                        labelmap.put(otherStarBean.getParam_star_tag(), mLabelIdList);
                        // The tag parameter must contain an underscore: for a value such as
                        // abc_tags the key is abc, while a value without one makes substring(0,
                        // -1) throw.
                        itemMap.put(otherStarBean.getParam_star_tag().substring(0, otherStarBean.getParam_star_tag().indexOf("_")), labelmap);

                        mServiceRatingBarOnClick.serviceRatingBar(itemMap);
                    }
                });
                fl_new_order_apprise_service.addView(tv);
                fl_new_order_apprise_service.setVisibility(View.VISIBLE);
            }
        } else {
            rb_new_order_apprise_service_rate.setRating(0);
            tv_new_order_apprise_service_apprise.setText("");
            fl_new_order_apprise_service.removeAllViews();
        }
        // Filters touches so only a tap sets the star: moves are consumed, and a release reaches
        // the bar only if the finger moved less than 10 pixels.
        rb_new_order_apprise_service_rate.setOnTouchListener(new View.OnTouchListener() {
            private float downXValue;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 当手指按下的时候
                    downXValue = event.getX();
                    // Returning false on down lets the RatingBar see the press it needs before a
                    // release.
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // 当手指移动的时候
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 当手指离开的时候
                    float currentX = event.getX();
                    float moveX = 0;
                    if (currentX < downXValue) {
                        moveX = downXValue - currentX;
                    } else if (currentX > downXValue) {
                        moveX = currentX - downXValue;
                    }
                    // Down at x = 100 and up at x = 104 gives moveX 4, so the release passes
                    // through; up at x = 130 gives 30 and is swallowed.
                    if (moveX < 10.0f) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });
        rb_new_order_apprise_service_rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Only user changes are handled, so the setRating calls made during binding and
                // below do not re-enter this logic.
                if (b) {
                    // Rounds to the nearest whole star: 2.4 becomes 2, 2.5 becomes 3, and 0 is
                    // raised to 1 so a row can't be rated zero.
                    int rating = (int) (v + 0.5f);
                    if (rating == 0) {
                        rating = 1;
                    }
                    // The new rating is reported only if starBeans has a level for it.
                    if (rating <= starBeans.size()) {
                        mServiceSelectRating.serviceSelectRating(position, rating);
                    }
                    // Snaps the bar to the whole-number rating.
                    ratingBar.setRating(rating);
                    if (rating > 0 && rating <= 5) {
                        // Text and chips are rebuilt only when at least five levels exist, as the
                        // loop below reads the first five by index.
                        if (starBeans.size() < 5) {
                            return;
                        }
                        // Finds the level whose star_num equals the rating instead of assuming the
                        // list is ordered.
                        for (int i = 0; i < 5; i++) {
                            if (starBeans.get(i).getStar_num() == rating) {
                                // A new star level starts with no labels selected, and that empty
                                // list is reported at once together with the new star number.
                                mLabelIdList = new ArrayList<>();
                                mServiceSelectRating.serviceSelectTextId(position, mLabelIdList);
                                labelmap.put(otherStarBean.getParam_star_num(), rating);
                                labelmap.put(otherStarBean.getParam_star_tag(), mLabelIdList);
                                itemMap.put(otherStarBean.getParam_star_tag().substring(0, otherStarBean.getParam_star_tag().indexOf("_")), labelmap);
                                mServiceRatingBarOnClick.serviceRatingBar(itemMap);

                                tv_new_order_apprise_service_apprise.setText(starBeans.get(i).getStar_text());
                                int tags = starBeans.get(i).getTags().size();
                                fl_new_order_apprise_service.removeAllViews();
                                for (int j = 0; j < tags; j++) {
                                    // Chips built here start unselected, since the selection was
                                    // just cleared for the new level.
                                    TextView tv = (TextView) mInflater.inflate(R.layout.new_order_apprise_label_tv, fl_new_order_apprise_service, false);
                                    tv.setText(starBeans.get(i).getTags().get(j).getTag_text());
                                    tv.setTag(starBeans.get(i).getTags().get(j).getTagid());
                                    tv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            final TextView tv = (TextView) v;
                                            if (tv.isSelected()) {
                                                tv.setTextColor(Color.parseColor("#999999"));
                                                tv.setBackgroundResource(R.drawable.shape_volume_clerk_grey_label);
                                                tv.setSelected(false);
                                            } else {
                                                tv.setTextColor(Color.parseColor("#FF8C00"));
                                                tv.setBackgroundResource(R.drawable.shape_volume_clerk_yellow_label);
                                                tv.setSelected(true);
                                            }
                                            if (mLabelIdList.contains(tv.getTag().toString())) {
                                                for (int j = 0; j < mLabelIdList.size(); j++) {
                                                    if (mLabelIdList.get(j).equals(tv.getTag().toString())) {
                                                        mLabelIdList.remove(j);
                                                    }
                                                }
                                            } else {
                                                mLabelIdList.add(tv.getTag().toString());
                                            }
                                            mServiceSelectRating.serviceSelectTextId(position, mLabelIdList);

                                            // The star number was already put at the rating
                                            // change, so a chip tap only replaces the tag list
                                            // before re-sending itemMap.
                                            labelmap.put(otherStarBean.getParam_star_tag(), mLabelIdList);
                                            itemMap.put(otherStarBean.getParam_star_tag().substring(0, otherStarBean.getParam_star_tag().indexOf("_")), labelmap);

                                            mServiceRatingBarOnClick.serviceRatingBar(itemMap);

                                        }
                                    });
                                    fl_new_order_apprise_service.addView(tv);
                                    fl_new_order_apprise_service.setVisibility(View.VISIBLE);

                                    // The divider is hidden for the last row; this runs only when
                                    // chips are rebuilt after a star change.
                                    if (position == size - 1) {
                                        v_new_order_apprise_service_line.setVisibility(View.GONE);
                                    } else {
                                        v_new_order_apprise_service_line.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // The two background views show only on the last row, size - 1, closing off the list.
        if (position == size - 1) {
            v_new_order_apprise_service_bg.setVisibility(View.VISIBLE);
            v_new_order_apprise_service_white_bg.setVisibility(View.VISIBLE);
        } else {
            v_new_order_apprise_service_bg.setVisibility(View.GONE);
            v_new_order_apprise_service_white_bg.setVisibility(View.GONE);
        }
    }


    /**
     * Receives itemMap after every star change or chip tap; the same map instance is passed each
     * time within one bind.
     */
    public interface ServiceRatingBarOnClick {
        public void serviceRatingBar(Map<String, Object> map);
    }

    public void setRatingBarLabel(ServiceRatingBarOnClick RatingBar) {
        this.mServiceRatingBarOnClick = RatingBar;
    }

    public void setServiceSelectRating(ServiceSelectRatingOnClick serviceSelectRating) {
        this.mServiceSelectRating = serviceSelectRating;
    }

    /**
     * serviceSelectRating gets a row's new star count; serviceSelectTextId gets that row's current
     * tag id list, which the caller can store to restore on the next bind.
     */
    public interface ServiceSelectRatingOnClick {
        public void serviceSelectRating(int position, int rating);

        public void serviceSelectTextId(int position, List<String> mLabelIdList);
    }
}
