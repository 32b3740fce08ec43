/*
 * A LinearLayout that shows a row or column of star ImageViews and lets the user tap one to pick a
 * rating in half-star steps. The star count, the starting rating and a RatingView class name come
 * from XML attributes. The RatingView creates each star view and picks its image from the state it
 * computes for the current rating. The setters for the RatingView, the star count and the rating
 * rebuild every child, while a tap only swaps the images on the existing stars and then tells the
 * registered listener.
 */
package com.solrino.commonbusiness.reservation.widget.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrino.commonbusiness.R;

/**
 * @Description 类描述: 星星选择器
 */
public class XLHRatingBar extends LinearLayout {

    /**
     * Called after a tap changes the rating, with the new value and the current star count.
     */
    public interface RatingChangeListener {
        public void onRatingChanged(float newRating, int numStars);
    }

    /**
     * Creates the star views and maps the rating to images; while it is null no stars are drawn
     * and taps are impossible.
     */
    private RatingView ratingView;
    private int numStars;
    private float rating;
    private RatingChangeListener ratingChangeListener;

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index in the styleable's declared order: 0 is the star count
        // (default 5), 1 is the initial rating (default 0) and 2 is the fully qualified RatingView
        // class name.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XlHRatingBar);
        numStars = a.getInt(0, 5);
        rating = a.getFloat(1, 0);
        String ratingViewName = a.getString(2);
        // The class is loaded by reflection and needs a public no-argument constructor. Any
        // failure, including a missing attribute, is printed and leaves ratingView null, so the
        // bar stays empty until setRatingView is called.
        try {
            Class ratingViewClass = Class.forName(ratingViewName);
            ratingView = (RatingView) ratingViewClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        rebuildStars();
    }

    public void setRatingView(RatingView ratingView) {
        this.ratingView = ratingView;
        rebuildStars();
    }

    public int getNumStars() {
        return numStars;
    }

    public void setNumStars(int numStars) {
        this.numStars = numStars;
        rebuildStars();
    }

    public float getRating() {
        return rating;
    }

    /**
     * Values above numStars are dropped without effect; with 5 stars, setRating(5.5f) keeps the
     * old rating and does not rebuild.
     */
    public void setRating(float rating) {
        if (rating > numStars) {
            return;
        }
        this.rating = rating;
        rebuildStars();
    }

    /**
     * Every child is removed and recreated, one ImageView per star, so each touch listener
     * captures its own 1-based position.
     */
    private void rebuildStars() {
        removeAllViews();
        if (ratingView == null) {
            return;
        }
        for (int i = 0; i < numStars; i++) {
            final int starPosition = i + 1;
            ImageView imageView = ratingView.createStarView(getContext(), numStars, i);
            // The image is chosen in two steps: getStarState derives the state of star i from
            // rating and numStars, then getStarImageRes maps that state to a drawable. A result of
            // -1 keeps whatever image createStarView set.
            int imageRes = ratingView.getStarImageRes(i, ratingView.getStarState(rating, numStars, i));
            if (imageRes != -1) {
                imageView.setImageResource(imageRes);
            }
            addView(imageView);
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A disabled bar does not consume the touch, so it passes on to other
                    // handlers.
                    if (!isEnabled()) {
                        return false;
                    }
                    // DOWN and MOVE are consumed so that the gesture stays with this star and its
                    // ACTION_UP arrives here; only the release changes the rating.
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        return true;
                    }
                    // Half-star rule along the layout axis: a release in the first half gives
                    // position minus 0.5, otherwise the full position. On the third star of a
                    // horizontal bar, 60px wide, x=20 gives 2.5 and x=45 gives 3.0.
                    if (getOrientation() == LinearLayout.HORIZONTAL) {
                        if (event.getX() < v.getWidth() / 2f) {
                            rating = starPosition - 0.5f;
                        } else {
                            rating = starPosition;
                        }
                    } else {
                        if (event.getY() < v.getHeight() / 2f) {
                            rating = starPosition - 0.5f;
                        } else {
                            rating = starPosition;
                        }
                    }
                    // The children already exist, so only their images are updated instead of
                    // rebuilding them.
                    refreshStars();
                    if (ratingChangeListener != null) {
                        ratingChangeListener.onRatingChanged(rating, numStars);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * The enabled flag is read on each tap, so changing it needs no rebuild of the stars.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    /**
     * Assumes the first numStars children are the star ImageViews added by rebuildStars, in order.
     */
    private void refreshStars() {
        for (int i = 0; i < numStars; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            int imageRes = ratingView.getStarImageRes(i, ratingView.getStarState(rating, numStars, i));
            if (imageRes != -1) {
                imageView.setImageResource(imageRes);
            }
        }
    }

    public RatingChangeListener getOnRatingChangeListener() {
        return ratingChangeListener;
    }

    public void setOnRatingChangeListener(RatingChangeListener ratingChangeListener) {
        this.ratingChangeListener = ratingChangeListener;
    }
}
