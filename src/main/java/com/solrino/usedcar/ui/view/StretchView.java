/*
 * Hosts an inflated result bar made of a car image, a count button and an arrow, and changes its
 * look each time showResult receives a count. The first call animates the bar, shows the count
 * and, 500 ms later, reveals the arrow and switches to the expanded layout. Once expanded, later
 * calls update the text directly. resetLayout and expandLayout set the two layout states, and
 * isExpanded records which one later calls should assume.
 */
package com.solrino.usedcar.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.a.h;
import com.lidroid.xutils.ViewUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.utils.AnimationUtils;
import com.solrino.usedcar.utils.imagetools.BitmapUtils;

public class StretchView extends RelativeLayout {
    private Button resultCountButton;
    private RelativeLayout resultCountMove;
    private RelativeLayout resultCountLayout;
    private ImageView carImage, resultArrow;
    private boolean isPending = false;
    private boolean isExpanded = false;
    private int translateX = 0;

    public StretchView(Context context) {
        super(context);
        initViews(context);

    }

    public StretchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public StretchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * The context is cast to Activity, so it must be one. The layout is inflated into this view
     * before the lookups below so they can find its children.
     */
    public void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_advance_filte_result, this, true);
        ViewUtils.inject((Activity) context);
        Resources resources = getResources();
        // Pixel offset passed to the horizontal move animations, read once from a dimension
        // resource.
        translateX = resources.getDimensionPixelSize(R.dimen.advanced_filte_activity_translateX);
        carImage = (ImageView) findViewById(R.id.ivCarCircle);
        resultArrow = (ImageView) findViewById(R.id.ivSearchReslutJinRu);
        resultCountMove = (RelativeLayout) findViewById(R.id.rlResultCountMove);
        resultCountLayout = (RelativeLayout) findViewById(R.id.rlResultCount);
        resultCountButton = (Button) findViewById(R.id.btResultCount);
    }

    private void showButton(final Button bt, final String resultCount) {
        bt.setVisibility(View.VISIBLE);
        bt.setText(resultCount);
        AnimationUtils.translateXAnimation(resultCountMove, -translateX, 0);
        // A no-argument Handler binds to the calling thread's looper, so the delayed step runs on
        // that thread after 500 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultArrow.setVisibility(View.VISIBLE);
                resultArrow.setImageDrawable(getResources().getDrawable(R.drawable.search_result_arror_white));
                // isExpanded turns true only here, so a showResult call within the 500 ms still
                // takes the unexpanded path and starts another animation and another delayed step.
                isExpanded = true;
                isPending = false;
                expandLayout();
            }
        }, 500);
    }

    private void collapseAndShow(final Button bt, final String resultCount) {
        resultArrow.setVisibility(View.GONE);
        resetLayout();
        // Runs the reverse move, then 500 ms later hides the button and calls showButton, so the
        // whole switch takes about a second.
        AnimationUtils.translateXAnimation(resultCountMove, 0, -translateX);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bt.setTextColor(getResources().getColor(R.color.white));
                bt.setVisibility(View.GONE);
                showButton(bt, resultCount);
            }
        }, 500);
    }

    private void hideButton(Button bt) {
        bt.setTextColor(getResources().getColor(R.color.white));
        bt.setVisibility(View.GONE);
        resultArrow.setVisibility(View.GONE);
    }

    public void showResult(final String count) {
        // Every call first resets to the collapsed layout, and the branches below decide whether
        // and how to expand again.
        resetLayout();
        // Already expanded: no animation, just re-expand at once and replace the text.
        if (isExpanded) {
            isExpanded = true;
            isPending = false;
            expandLayout();
            resultCountButton.setText(count);
        } else if (isPending) {
            collapseAndShow(resultCountButton, count);
            isExpanded = true;
            isPending = false;
        } else {
            hideButton(resultCountButton);
            showButton(resultCountButton, count);
        }
    }

    @SuppressLint("NewApi")
    public void resetLayout() {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The left margin equals the button-radius dimension; expandLayout sets it back to 0.
        p.setMargins(getResources().getDimensionPixelSize(R.dimen.advanced_filte_activity_result_button_radius), 0, 0, 0);
        resultCountLayout.setLayoutParams(p);
        BitmapUtils.setBackground(carImage, R.drawable.bg_tiaocheye_car);
        BitmapUtils.setBackground(resultCountButton, R.drawable.bg_search_result_selector);

    }

    public void expandLayout() {
        // Clears the car image background and removes the left margin so the count area fills this
        // layout.
        carImage.setBackgroundColor(getResources().getColor(R.color.transparent));
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        p.setMargins(0, 0, 0, 0);
        resultCountLayout.setLayoutParams(p);
        h.a(resultCountButton, getResources().getDrawable(R.drawable.bg_search_result_all_selector));

    }

}
