/*
 * Supplies the views and images for XLHRatingBar's stars with only two states, lit or unlit. Each
 * star is a fixed-size ImageView. Its state comes from comparing the bar's rating with the star's
 * position plus one half, and each state maps to its own drawable.
 */
package com.solrino.commonbusiness.reservation.widget.ratingbar;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.utils.DensityUtils2;

/**
 * The stars of the service rating: a star is lit once the rating reaches its half.
 */
public class StarRatingView implements RatingView {

    static final int STATE_EMPTY = 0;
    static final int STATE_FULL = 1;

    @Override
    public ImageView createStarView(Context context, int numStars, int position) {
        ImageView star = new ImageView(context);
        // Stars are 32dp square with 6dp on each side, converted to pixels for the current screen.
        int size = DensityUtils2.dp2px(context, 32);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.leftMargin = DensityUtils2.dp2px(context, 6);
        params.rightMargin = params.leftMargin;
        star.setLayoutParams(params);
        return star;
    }

    @Override
    public int getStarState(float rating, int numStars, int position) {
        // Star at position p is lit when the rating reaches p + 0.5. Example: a rating of 2.5
        // lights the star at position 2, while 2.4 leaves it unlit.
        return rating >= position + 0.5f ? STATE_FULL : STATE_EMPTY;
    }

    @Override
    public int getStarImageRes(int position, int state) {
        // Any state other than STATE_FULL gets the empty drawable, and -1 is never returned, so
        // the bar always sets an image.
        return state == STATE_FULL ? R.drawable.rating_star_full : R.drawable.rating_star_empty;
    }
}
