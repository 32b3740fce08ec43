/*
 * Shows a list of flaw images full screen in a swipeable pager that grows out of, and shrinks back
 * into, the thumbnail rectangle given in the launch intent. onCreate reads that rectangle and the
 * start index, places the pager over the rectangle and runs a 300 ms enter animation. A tap on the
 * pager or the back key runs exitWithAnimation, which reverses the same animator and finishes
 * after 300 ms. The image list and placeholder arrive through two static fields, which onDestroy
 * clears.
 */
package com.selvovel.u2market.checkreport;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import com.selvovel.agent.ContentFrameLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.FlawImageBean;

import java.util.List;
import java.util.Locale;

@NBSInstrumented
public class BigImgShowActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {


    private ValueAnimator animator;
    private ViewPager viewPager;
    private AbsoluteLayout container;
    private TextView countText;
    private AbsoluteLayout.LayoutParams containerParams;
    /**
     * The start fields hold the thumbnail rectangle in container coordinates; index is the page
     * opened on and currentIndex the page showing now, which the exit animation uses to move the
     * target rectangle.
     */
    private int startX,startY,startWidth,startHeight,divider,screenWidth,screenHeight,currentIndex,index;
    private ImagePagerAdapter adapter;
    /**
     * Both statics are read in onCreate and cleared in onDestroy; imageList is taken from the
     * "data" extra only when no list was set before launch.
     */
    public static Drawable placeholderDrawable;
    public static List<FlawImageBean> imageList;

    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Instrumentation hooks bracket the super call here and in onPause, onResume and onStart
        // below.
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaci_bigimg);
        viewPager = (ViewPager) findViewById(R.id.imgPager);
        container = (AbsoluteLayout) findViewById(R.id.abscontainer);
        countText = (TextView)findViewById(R.id.tvcount);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        Intent intent = getIntent();
        // Missing extras default to 0, which makes the pager start as a zero-size box at the
        // container's top-left corner.
        startX = intent.getIntExtra("x", 0);
        startY = intent.getIntExtra("y", 0);
        startWidth = intent.getIntExtra("width", 0);
        startHeight = intent.getIntExtra("height", 0);
        int heightStatus = intent.getIntExtra("top",0);
        index=  intent.getIntExtra("index",0);
        divider = intent.getIntExtra("divider",0);
        if (imageList == null) imageList = (List<FlawImageBean>) intent.getSerializableExtra("data");
        // The "top" extra is subtracted from y, so y 400 with top 60 places the pager at 340 in
        // the container.
        startY = startY-heightStatus;
        // With no images there is nothing to page through, so the screen finishes without creating
        // the adapter or the animator.
        if (imageList != null && imageList.size()!=0){
            adapter = new ImagePagerAdapter(this,placeholderDrawable,index,imageList).attachListener(this);
            viewPager.setAdapter(adapter);
            // The counter is 1-based: index 0 of 5 images shows "1/5".
            String count = String.format(Locale.CHINA, "%d/%d",index+1, imageList.size());
            countText.setText(count);
            currentIndex = index;
            // An out-of-range index leaves the pager on page 0, while the counter above still
            // shows index+1.
            if (index >-1 && index <adapter.getCount()){
                viewPager.setCurrentItem(index);
            }
            viewPager.setOnClickListener(this);

            // The pager starts exactly over the thumbnail; enterWithAnimation then grows these
            // same params to full screen.
            containerParams = (AbsoluteLayout.LayoutParams) viewPager.getLayoutParams();
            containerParams.width = startWidth;
            containerParams.height = startHeight;
            containerParams.x = startX;
            containerParams.y = startY;
            viewPager.requestLayout();
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    NBSEventTraceEngine.onPageSelectedEnter(position, this);
                    String count = String.format(Locale.CHINA, "%d/%d",position+1, imageList.size());
                    countText.setText(count);
                    currentIndex = position;
                    NBSEventTraceEngine.onPageSelectedExit();
                }
            });
            //进入图片查看时，需要执行图片放大动画
            enterWithAnimation();
        } else {
            finish();
        }
        // The content view gets the instrumentation object when it is the instrumented frame type;
        // this runs even after finish() above.
        View content = findViewById(android.R.id.content);
        if (content instanceof ContentFrameLayout) {
            ((ContentFrameLayout) content).instrumentation = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        exitWithAnimation();
        NBSEventTraceEngine.onClickEventExit();
    }


    private void enterWithAnimation(){
        final int endWidth = screenWidth;
        final int endHeight = screenHeight;
        // The update listener reads only the animated fraction, from 0 to 1; the 300 ms here
        // matches the finish delay in exitWithAnimation.
        animator = ValueAnimator.ofInt(0,100).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                // Linear interpolation that reads the start fields on every frame, so a startX
                // changed before reverse() moves where the shrink ends; e.g. width 200 growing to
                // a 1080 screen is 640 at fraction 0.5.
                containerParams.width = (int)(startWidth + (endWidth-startWidth)*value);
                containerParams.height = (int)(startHeight + (endHeight - startHeight)*value);
                containerParams.x = (int)(startX + (0 - startX) * value);
                containerParams.y = (int)(startY + (0 - startY)*value);
                // The background fades from transparent to opaque black: alpha 127 at half way
                // gives "7f" and colour #7f000000, and a single hex digit such as alpha 5 is
                // padded to "05" so parseColor gets eight digits.
                int alpha = (int)(value * 255);
                String alphaHex = Integer.toHexString(alpha);
                if (alpha<16){
                    alphaHex = "0"+alphaHex;
                }
                container.setBackgroundColor(Color.parseColor("#"+alphaHex+"000000"));
                viewPager.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs once after the enter animation; removing the animator listeners keeps it
                // from firing again when reverse() ends, while the update listener stays and
                // drives the shrink.
                adapter.onEnterFinished();
                animator.removeAllListeners();
            }
        });
        animator.start();
    }

    /**
     * 退出图片查看，需要执行图片缩小动画
     */
    private void exitWithAnimation(){
        adapter.prepareExit();
        if (animator!=null){
            // Moves the target left edge by one thumbnail width plus gap per page swiped; e.g.
            // opened on 1, now on 3, width 100, divider 10 gives startX + 220.
            startX = startX+ (currentIndex-index)*(startWidth+divider);
            animator.reverse();
            // Finishes after the 300 ms reverse, and the zero transition keeps the system window
            // animation from playing over the shrink.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    overridePendingTransition(0, 0);
                }
            },300);
        }else{
            // The animator is null only when the list was empty, so the screen closes at once.
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the statics drops the list and drawable held past this activity, so the next
        // launch loads its own data.
        placeholderDrawable = null;
        imageList = null;
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so it runs the exit animation instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            exitWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onPause() {
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }
    @Override
    public void onResume() {
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }
    @Override
    public void onStart() {
        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
