/*
 * Wraps one content view between an inflated header and footer so that dragging past the content's
 * top or bottom starts a refresh or a load-more. The header is added at construction with a
 * negative top margin, so it sits above the visible area. The footer is added after the XML
 * children, below the content. onInterceptTouchEvent uses checkCanPull to decide, from the
 * content's type and scroll position, whether a drag belongs to this layout. onTouchEvent then
 * scrolls the whole layout at half the finger's speed and, on release, either holds the header or
 * footer open and calls the PullListener or animates back to 0. The state stays at 4, which blocks
 * new pulls, until finishRefresh or finishLoadMore resets it to 0 after their delayed return
 * animation.
 */
package com.selvovel.dbm.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selvovel.dbmbase.R;

/**
 * 上拉、下拉刷新的layout view 封装
 */
@SuppressLint("ClickableViewAccessibility")
public class PullToRefreshLayout extends LinearLayout {

    /**
     * Inflated in init and added as child 0; its negative top margin keeps it above the visible
     * area until the layout scrolls to a negative offset.
     */
    private View header;
    /**
     * Appended after the XML children in onFinishInflate, so it lies below the content and shows
     * at positive scroll offsets.
     */
    private View footer;
    /**
     * The view at child index 1, the first XML child; checkCanPull inspects its type and its
     * scroll position.
     */
    private View content;
    /**
     * Raw screen Y of the last handled event; set on ACTION_DOWN during interception and moved
     * forward on every move, so each move applies only the new delta.
     */
    private int downY;
    /**
     * While this is 4, checkCanPull refuses any new pull in either direction.
     */
    private int headerState; // 0: 未刷新, 2: 松开刷新, 4: 刷新中
    private int footerState = 0; // 0: 未刷新, 2: 松开刷新, 4: 刷新中
    private int headerHeight;
    private int footerHeight;
    /**
     * Set in checkCanPull by masking with refreshMode, so it becomes 0 when that direction is
     * disabled; with 0, move and release handling do nothing.
     */
    private int pullDirection; // 2: 下拉, 1: 上拉
    /**
     * Example: a value of 2 allows only pull-down, because 1 & 2 is 0 and any pull-up then sets
     * pullDirection to 0.
     */
    private int refreshMode = 3; // 按位: 2 允许下拉, 1 允许上拉
    /**
     * 250 ms arrow rotations kept at their end angle by fill-after: flipUp turns the arrow when
     * the release threshold is crossed, and flipDown turns it back.
     */
    private RotateAnimation flipUp,flipDown;
    private LayoutInflater inflater;
    private ImageView arrowImage;
    private TextView headerText, footerText,updatedAtText;
    private ProgressBar headerProgress,footerProgress;
    /**
     * Most recent animator from animateScrollTo, kept so a new touch can cancel it before the
     * finger takes over the offset.
     */
    private ValueAnimator scrollAnimator;
    /**
     * Told when a refresh or load starts; the matching state stays 4 until finishRefresh or
     * finishLoadMore runs.
     */
    private PullListener listener;

    public interface PullListener {
        void onRefresh();
        void onLoadMore();
    }

    public PullToRefreshLayout(Context context) {
        super(context);
        init();
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Sets the refreshMode bitmask; it takes effect at the next pull decision in checkCanPull.
     */
    public void setFreshable(int freshable){
        this.refreshMode = freshable;
    }

    /**
     * Runs from both constructors, before any XML children are added, so the header becomes child
     * 0.
     */
    private void init(){
        setOrientation(LinearLayout.VERTICAL);
        flipUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUp.setInterpolator(new LinearInterpolator());
        flipUp.setDuration(250);
        flipUp.setFillAfter(true);

        flipDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDown.setInterpolator(new LinearInterpolator());
        flipDown.setDuration(250);
        flipDown.setFillAfter(true);
        inflater = LayoutInflater.from(getContext());
        addHeader();
    }

    //添加头部 view
    private void addHeader(){
        // Inflating with this as parent but without attaching gives the header the layout params
        // from its XML, which measureChild reads.
        header = inflater.inflate(R.layout.refresh_header, this, false);
        arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        headerText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        updatedAtText = (TextView) header.findViewById(R.id.pull_to_refresh_updated_at);
        headerProgress = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
        // Measured by hand because no layout pass has run yet; the height sets both the hidden
        // margin and the release threshold.
        measureChild(header);
        headerHeight = header.getMeasuredHeight();
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        // A negative top margin equal to the header's height pushes it fully above the layout's
        // top edge.
        params.topMargin = -headerHeight;
        addView(header, params);
    }

    //添加脚部view
    private void addFooter(){
        footer = inflater.inflate(R.layout.list_foot_loading, this, false);
        footerText = (TextView) footer.findViewById(R.id.tv_hint);
        footerProgress = (ProgressBar) footer.findViewById(R.id.probar);
        measureChild(footer);
        footerHeight = footer.getMeasuredHeight();
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight);
        // No margin here: the footer follows the content and appears when the layout scrolls past
        // the bottom.
        addView(footer, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML children exist by now, so the footer is added at the last index.
        addFooter();
        scrollTo(0, 0);
        // Throws unless at least one XML child sits between the header and the footer.
        findContentView();
        //头部和脚部使用内容区域的背景
        if (this.getChildCount() > 1) {
            // Child 1 is the content view; its background drawable is set on both the header and
            // the footer so they match it.
            Drawable bgDrawable = this.getChildAt(1).getBackground();
            footer.setBackgroundDrawable(bgDrawable);
            header.setBackgroundDrawable(bgDrawable);
        }
    }

    //查找内容区域的view
    private void findContentView(){
        // The header and footer account for two children, so fewer than three means no content
        // view was declared.
        if(this.getChildCount() < 3)
            throw new IllegalArgumentException("必须至少有一个子view");
        content = this.getChildAt(1);
    }

    private void measureChild(View child){
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if(params == null)
            params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int width = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int height = params.height;
        // A positive fixed height is measured exactly; match-parent and wrap-content (negative
        // constants) are measured unbounded, so the view reports its natural height.
        child.measure(width, height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: //获取按下的时候 Y 轴的位置
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a drag from y 500 to 515 gives dy 15, past the 10 px slop, so
                // checkCanPull decides whether to take the gesture; a positive dy means the finger
                // moves down.
                int dy = y - downY;
                if(Math.abs(dy) > 10)
                    return checkCanPull(dy);
                break;
        }
        // ACTION_DOWN is never intercepted, so the content keeps receiving taps and its own
        // scrolling until a pull qualifies.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running return or hold animation so the finger controls
                // the offset.
                if(scrollAnimator != null)
                    scrollAnimator.cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                if(scrollAnimator != null)
                    scrollAnimator.cancel();
                // Delta since the previous event, because downY is moved to y after each step.
                int dy = y - downY;
                if(pullDirection == 2)
                    moveHeader(dy);
                else if(pullDirection == 1)
                    moveFooter(dy);
                downY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(pullDirection == 2) {
                    // A scrollY at or beyond -headerHeight means the header was fully revealed.
                    if(getScrollY() <= -headerHeight)
                        startHeaderRefresh();
                    else
                        animateScrollTo(0);
                }
                else if(pullDirection == 1){
                    // A release past footerHeight starts loading; otherwise the layout scrolls
                    // back to 0.
                    if(getScrollY() > footerHeight){
                        startFooterRefresh();
                    }else
                        animateScrollTo(0);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Returns whether this layout should take a drag of dy and sets pullDirection. For AdapterView
     * and RecyclerView content, pulling down needs item 0 at the top and pulling up needs the last
     * item visible with the last child's bottom inside this layout's height. Any other content
     * type accepts both directions.
     */
    private boolean checkCanPull(int dy){
        boolean result = false;
        // Empty branch: while either side is refreshing, result stays false.
        if(headerState == 4 || footerState == 4)
            ;
        else if(content instanceof AdapterView<?>){
            AdapterView<?> adapterView = (AdapterView<?>)content;
            if(dy > 0) {
                View child = adapterView.getChildAt(0);
                if (child != null) {
                    if (adapterView.getFirstVisiblePosition() == 0 && child.getTop() == 0) {
                        result = true;
                        pullDirection = 2 & refreshMode;
                    } else {
                        int top = child.getTop();
                        int padding = adapterView.getPaddingTop();
                        // Example: a top padding of 16 and a first-child top of 10 differ by 6,
                        // within the 8 px tolerance, so the pull is allowed.
                        if (adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - padding) <= 8) {
                            result = true;
                            pullDirection = 2 & refreshMode;
                        }
                    }
                }
            }else if(dy < 0){
                View child = adapterView.getChildAt(adapterView.getChildCount() - 1);
                if (child != null && child.getBottom() <= getHeight() && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
                    pullDirection = 1 & refreshMode;
                    result = true;
                }
            }
        }else if(content instanceof RecyclerView){
            RecyclerView recyclerView = (RecyclerView)content;
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            int firstPos = 0, lastPos = 0;
            // Layout manager positions tell whether item 0 and the last adapter item are on
            // screen; other managers leave both positions at 0.
            if (lm instanceof LinearLayoutManager) {
                firstPos = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                lastPos = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
            } else if (lm instanceof GridLayoutManager) {
                firstPos = ((GridLayoutManager) lm).findFirstVisibleItemPosition();
                lastPos = ((GridLayoutManager) lm).findLastVisibleItemPosition();
            } else if (lm instanceof StaggeredGridLayoutManager) {
                // Staggered grids report one position per span; only the first span's entry is
                // used.
                int[] firstPoses = ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions((int[]) null);
                int[] lastPoses = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions((int[]) null);
                if (firstPoses.length > 0)
                    firstPos = firstPoses[0];
                if (lastPoses.length > 0)
                    lastPos = lastPoses[0];
            }
            if(dy > 0){
                View child = recyclerView.getChildAt(0);
                // With no attached children, such as an empty list, pulling down is allowed
                // without position checks.
                if(child == null){
                    result = true;
                    pullDirection = 2 & refreshMode;
                }else if(firstPos == 0 && child.getTop() == 0){
                    result = true;
                    pullDirection = 2 & refreshMode;
                }else{
                    int top = child.getTop();
                    int padding = recyclerView.getPaddingTop();
                    if(firstPos == 0 && Math.abs(top - padding) <= 8){
                        result = true;
                        pullDirection = 2 & refreshMode;
                    }
                }
            }else if(dy < 0){
                View child = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                if(child != null && child.getBottom() <= getHeight() && lastPos == recyclerView.getAdapter().getItemCount() - 1){
                    result = true;
                    pullDirection =  1 & refreshMode;
                }
            }
        }else if(content instanceof ScrollView){
            ScrollView scrollView = (ScrollView)content;
            View child = scrollView.getChildAt(0);
            // A ScrollView is at its top when its scrollY is 0, and at its bottom when its child's
            // height fits within this layout's height plus the scroll offset.
            if(dy > 0 && scrollView.getScrollY() == 0) {
                result = true;
                pullDirection = 2 & refreshMode;
            }else if(dy < 0 && child.getMeasuredHeight() <= getHeight() + scrollView.getScrollY()){
                result = true;
                pullDirection = 1 & refreshMode;
            }
        }
        else{
            // Other content accepts any vertical drag; dy is never 0 here, because interception
            // calls this only past 10 px.
            if(dy > 0){
                result = true;
                pullDirection = 2 & refreshMode;
            }else if(dy < 0){
                result = true;
                pullDirection = 1 & refreshMode;
            }
            else
                result = false;
        }
        return result;
    }


    /**
     * Applies the drag, then switches the header between its pull look and its release look
     * (headerState 2) based on the new offset.
     */
    private void moveHeader(int dy){
        scrollContent(dy);
        if(getScrollY() <= -headerHeight && headerState != 2){
            headerText.setText(R.string.pull_to_refresh_release_label);
            updatedAtText.setVisibility(VISIBLE);
            arrowImage.clearAnimation();
            arrowImage.startAnimation(flipUp);
            headerState = 2;
        }else if(getScrollY() < 0 && getScrollY() > -headerHeight){
            if(headerState == 2){
                arrowImage.clearAnimation();
                arrowImage.startAnimation(flipDown);
            }
            headerText.setText(R.string.pull_to_refresh_pull_label);
            headerState = 0;
        }
    }

    /**
     * Same pattern for the footer, without an arrow: at or past footerHeight it shows the release
     * label and sets footerState to 2.
     */
    private void moveFooter(int dy){
        scrollContent(dy);
        if(getScrollY() >= footerHeight && footerState != 2){
            footerText.setText(R.string.pull_to_refresh_footer_release_label);
            footerState = 2;
        }else if(getScrollY() < footerHeight){
            footerText.setText(R.string.pull_to_refresh_footer_pull_label);
            footerState = 0;
        }
    }

    /**
     * Moves the layout by half the finger movement, so a 30 px drag scrolls 15 px; the limit of
     * twice the header or footer height is checked against the offset before the step.
     */
    private void scrollContent(int dy){
        if(getScrollY() > footerHeight * 2 || getScrollY() < headerHeight * -2)
            return;
        // Negated because a downward drag (dy > 0) must reveal the header at a negative scrollY.
        scrollBy(0, -dy / 2);
    }

    /**
     * State 4 blocks new pulls; the layout settles at -headerHeight so the header stays fully
     * shown, the arrow is replaced by the progress bar, and the listener is called.
     */
    private void startHeaderRefresh(){
        headerState = 4;
        animateScrollTo(-headerHeight);
        arrowImage.setVisibility(GONE);
        arrowImage.clearAnimation();
        arrowImage.setImageDrawable(null);
        headerProgress.setVisibility(VISIBLE);
        headerText.setText(R.string.pull_to_refresh_refreshing_label);
        if(listener != null)
            listener.onRefresh();
    }

    /**
     * Footer counterpart: holds the offset at footerHeight while loading.
     */
    private void startFooterRefresh(){
        footerState = 4;
        animateScrollTo(footerHeight);
        footerProgress.setVisibility(VISIBLE);
        footerText.setText(R.string.pull_to_refresh_footer_refreshing_label);
        if(listener != null)
            listener.onLoadMore();
    }

    /**
     * Animates the scroll offset linearly over 200 ms, from its current value to destY.
     */
    private void animateScrollTo(int destY) {
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), destY);
        scrollAnimator.setInterpolator(new LinearInterpolator());
        scrollAnimator.setDuration(200);
        scrollAnimator.start();
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (int) animation.getAnimatedValue());
            }
        });
    }

    /**
     * Acts only if headerState is not 0. After 600 ms it scrolls from -headerHeight to 0 over 600
     * ms with strong deceleration; this animator is not stored in scrollAnimator, so touches do
     * not cancel it. headerState keeps its value until the animation ends.
     */
    public void finishRefresh(){
        if(headerState != 0){
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ValueAnimator animator = ValueAnimator.ofInt(-headerHeight, 0);
                    animator.setInterpolator(new DecelerateInterpolator(3.f));
                    animator.setDuration(600);
                    animator.start();
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            scrollTo(0, (int) animation.getAnimatedValue());
                        }
                    });
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {}

                        @Override
                        public void onAnimationRepeat(Animator animation) {}

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Restores the arrow image that startHeaderRefresh cleared, along with
                            // the idle label.
                            arrowImage.setVisibility(VISIBLE);
                            arrowImage.setImageResource(R.drawable.pulltorefresh_arrow_down);
                            headerText.setText(R.string.pull_to_refresh_pull_label);
                            headerProgress.setVisibility(GONE);
                            headerState = 0;
                            // Records the completion time through setLastUpdated, which also makes
                            // the time text visible.
                            setLastUpdated(DateFormat.format("更新于  HH:mm:ss", System.currentTimeMillis()));
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            // A cancelled animation resets the header the same way a normal end
                            // does.
                            onAnimationEnd(animation);
                        }
                    });
                }
            }, 600);
        }
    }

    /**
     * Footer counterpart of finishRefresh: after 600 ms it scrolls from footerHeight back to 0 and
     * resets footerState to 0 at the end or on cancel.
     */
    public void finishLoadMore(){
        if(footerState != 0){
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ValueAnimator animator = ValueAnimator.ofInt(footerHeight, 0);
                    animator.setInterpolator(new DecelerateInterpolator(3.f));
                    animator.setDuration(600);
                    animator.start();
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            scrollTo(0, (int) animation.getAnimatedValue());
                        }
                    });
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {}

                        @Override
                        public void onAnimationRepeat(Animator animation) {}

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            footerText.setText(R.string.pull_to_refresh_footer_pull_label);
                            footerProgress.setVisibility(GONE);
                            footerState = 0;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            onAnimationEnd(animation);
                        }
                    });
                }
            }, 600);
        }
    }

    /**
     * A null label hides the time text instead of showing it.
     */
    public void setLastUpdated(CharSequence label) {
        if (label != null) {
            updatedAtText.setVisibility(View.VISIBLE);
            updatedAtText.setText(label);
        } else {
            updatedAtText.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier listener; with null, no callbacks are made, because both start methods
     * check for it.
     */
    public void setOnPullListener(PullListener listener){
        this.listener = listener;
    }
}
