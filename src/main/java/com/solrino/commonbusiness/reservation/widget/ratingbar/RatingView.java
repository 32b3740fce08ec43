package com.solrino.commonbusiness.reservation.widget.ratingbar;

import android.content.Context;
import android.widget.ImageView;

/**
 * Draws the stars of an XLHRatingBar: the bar creates it by class name (its ratingViewClassName
 * attribute, public no-argument constructor) or takes it from setRatingView.
 */
public interface RatingView {

    /** The view of star position (0-based) of numStars. */
    ImageView createStarView(Context context, int numStars, int position);

    /** The star's state (e.g. empty, half, full) for the bar's rating. */
    int getStarState(float rating, int numStars, int position);

    /** The drawable for the star in that state, or -1 to keep the view's own image. */
    int getStarImageRes(int position, int state);
}
