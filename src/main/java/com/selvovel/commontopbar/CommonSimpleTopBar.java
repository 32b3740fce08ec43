/*
 * Builds a simple title bar by inflating topbar_simple into this RelativeLayout and keeping its
 * children in public fields. The left slot has three mutually exclusive forms: an image button, a
 * text with a leading drawable and a custom container. The right slot has four: an image, a text,
 * an image-over-text group and a custom container. Each form's setter shows that form and hides
 * the others, while the plain visibility toggles change one view only. Chainable setters store the
 * caller's callback and register this as the child's click listener, and onClick forwards each
 * click to the callback matching the view id.
 */
package com.selvovel.commontopbar;

import android.content.Context;

import com.solrino.usedcar.R;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CommonSimpleTopBar extends RelativeLayout implements View.OnClickListener {

    public RelativeLayout mRl_topbar;
    // title
    public TextView mTv_title;

    //左边
    public ImageButton mIb_left;
    public RelativeLayout mRl_left_custom;
    public TextView mTv_left;

    //右边
    public ImageView mIv_right;
    public TextView mTv_right;
    public LinearLayout mLl_right;
    public ImageView mIv_right_top;
    public TextView mTv_right_buttom;
    public LinearLayout mLl_right_custom;

    // 底部分割线
    public View mBottom_line;

    public Context mContext;
    public CommonSimpleTopBar(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CommonSimpleTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public CommonSimpleTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Inflation must come before initView, because the lookups search the views that inflation has
     * just added to this layout.
     */
    public final void init() {
        inflate(mContext, R.layout.topbar_simple, this);
        initView();
    }

    public final void initView() {
        mRl_topbar = (RelativeLayout) findViewById(R.id.rl_topbar);
        mIb_left = (ImageButton) findViewById(R.id.ib_left);
        mTv_left = (TextView) findViewById(R.id.tv_left);
        mTv_title = (TextView) findViewById(R.id.tv_title);

        mIv_right = (ImageView) findViewById(R.id.iv_right);
        mTv_right = (TextView) findViewById(R.id.tv_right);
        mLl_right = (LinearLayout) findViewById(R.id.ll_right);
        mRl_left_custom = (RelativeLayout) findViewById(R.id.rl_left_custom);
        mLl_right_custom = (LinearLayout) findViewById(R.id.ll_right_custom);

        mIv_right_top = (ImageView) findViewById(R.id.iv_right_top);
        mTv_right_buttom = (TextView) findViewById(R.id.tv_right_buttom);

        mBottom_line = findViewById(R.id.view_bottom_line);

    }

    /**
     * drawableId is a resource id applied to the bar's background, replacing any background set
     * before.
     */
    public CommonSimpleTopBar setTopbarBackground(int drawableid) {
        mRl_topbar.setBackgroundResource(drawableid);
        return this;
    }

    public CommonSimpleTopBar setTitleVisible(boolean isvisible) {
        mTv_title.setVisibility(isvisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonSimpleTopBar setTitleText(String title) {
        mTv_title.setText(title);
        return this;
    }

    public CommonSimpleTopBar setTitleTextColor(int color){
        mTv_title.setTextColor(color);
        return this;
    }

    /**
     * size is passed to setTextSize(float), so it is taken as sp.
     */
    public CommonSimpleTopBar setTitleTextSize(int size){
        mTv_title.setTextSize(size);
        return this;
    }

    public TextView getTitleTextView() {
        return mTv_title;
    }

    /**
     * Hides the built-in title and centres the given view in rl_topbar. Each call adds another
     * view and none are removed, so repeated calls stack titles on top of each other.
     */
    public CommonSimpleTopBar addCustomTitle(View customTitleView) {
        mTv_title.setVisibility(GONE);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.addRule(CENTER_IN_PARENT);
        mRl_topbar.addView(customTitleView, rl);
        return this;
    }

    /**
     * Switches the left slot to the custom container, hiding the image button and text. The view
     * is appended, so custom views from earlier calls stay.
     */
    public CommonSimpleTopBar addCustomLeftView(View customLeftView) {
        mRl_left_custom.setVisibility(VISIBLE);
        mTv_left.setVisibility(GONE);
        mIb_left.setVisibility(GONE);
        mRl_left_custom.addView(customLeftView);
        return this;
    }

    /**
     * Margins are used as raw pixels with no dp conversion. Like the left custom slot, each call
     * appends another view to ll_right_custom rather than replacing the previous one.
     */
    public CommonSimpleTopBar addCustomRightView(View customRightView, int leftMargin, int rightMargin) {
        mIv_right.setVisibility(GONE);
        mTv_right.setVisibility(GONE);
        mLl_right.setVisibility(GONE);
        mLl_right_custom.setVisibility(VISIBLE);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        rl.setMargins(leftMargin,0,rightMargin,0);
        mLl_right_custom.addView(customRightView, rl);
        return this;
    }

    /**
     * Hides every left form, after which getLeftButtonView returns null.
     */
    public CommonSimpleTopBar setLeftButtonUnVisible() {
        mIb_left.setVisibility(GONE);
        mTv_left.setVisibility(GONE);
        mRl_left_custom.setVisibility(GONE);
        return this;
    }

    /**
     * Returns whichever left form is currently VISIBLE, checking the image button, then the text,
     * then the custom container. A view set to INVISIBLE does not count, so it too leads to null.
     */
    public View getLeftButtonView() {
        if (mIb_left.getVisibility() == View.VISIBLE) {
            return mIb_left;
        } else if (mTv_left.getVisibility() == View.VISIBLE) {
            return mTv_left;
        } else if (mRl_left_custom.getVisibility() == VISIBLE) {
            return mRl_left_custom;
        } else {
            return null;
        }
    }

    /**
     * Selects the image-button form of the left slot and routes its clicks through onClick to the
     * given callback.
     */
    public CommonSimpleTopBar setLeftButtonAndListener(int resId, LeftButtonClickListener listener) {
        mIb_left.setVisibility(View.VISIBLE);
        mTv_left.setVisibility(View.GONE);
        mRl_left_custom.setVisibility(GONE);

        mIb_left.setImageResource(resId);
        mIb_left.setOnClickListener(this);
        mLeftButtonClickListener = listener;
        return this;
    }
    public interface LeftButtonClickListener {
        void onClick(View v);
    }
    public LeftButtonClickListener mLeftButtonClickListener;

    /**
     * Selects the text form of the left slot, drawing the drawable from resId to the left of the
     * text.
     */
    public CommonSimpleTopBar setLeftGroupAndListener(int resId, String text, LeftTextClickListener listener) {
        mTv_left.setVisibility(View.VISIBLE);
        mIb_left.setVisibility(View.GONE);
        mRl_left_custom.setVisibility(GONE);

        Drawable drawable = getResources().getDrawable(resId);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTv_left.setCompoundDrawables(drawable, null, null,null);
        mTv_left.setText(text);
        mTv_left.setOnClickListener(this);
        mLeftTextClickListener = listener;
        return this;
    }

    public TextView getLeftGroupTextView() {
        return mTv_left;
    }

    public interface LeftTextClickListener {
        void onClick(View v);
    }
    public LeftTextClickListener mLeftTextClickListener;

    /**
     * Shows only the right image; its click callback must be set separately with
     * setRightImageListener.
     */
    public CommonSimpleTopBar setRightImageResource(int resId) {
        mIv_right.setVisibility(View.VISIBLE);
        mTv_right.setVisibility(View.GONE);
        mLl_right.setVisibility(GONE);
        mLl_right_custom.setVisibility(GONE);
        mIv_right.setImageResource(resId);
        return this;
    }

    /**
     * Arguments come in the order text, size, color. size is read as sp and color is a packed ARGB
     * value; showing the text hides the other three right forms.
     */
    public CommonSimpleTopBar setRightTextAttri(String txt, int size, int color) {
        mTv_right.setVisibility(View.VISIBLE);
        mIv_right.setVisibility(View.GONE);
        mLl_right.setVisibility(GONE);
        mLl_right_custom.setVisibility(GONE);
        mTv_right.setText(txt);
        mTv_right.setTextSize(size);
        mTv_right.setTextColor(color);
        return this;
    }

    /**
     * Changes only the text's visibility; showing it does not hide an image, group or custom view
     * already shown on the right.
     */
    public CommonSimpleTopBar setRightTextVisible(boolean isvisible) {
        mTv_right.setVisibility(isvisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonSimpleTopBar setRightTextListener(RightTextClickListener listener) {
        mTv_right.setOnClickListener(this);
        mRightTextClickListener = listener;
        return this;
    }

    public CommonSimpleTopBar setRightImageListener(RightImageClickListener listener) {
        mIv_right.setOnClickListener(this);
        mRightImageClickListener = listener;
        return this;
    }

    public interface RightTextClickListener {
        void onClick(View v);
    }
    public RightTextClickListener mRightTextClickListener;

    public TextView getRightTextView() {
        return mTv_right;
    }

    public ImageView getRightImageView() {
        return mIv_right;
    }

    public interface RightImageClickListener {
        void onClick(View v);
    }
    public RightImageClickListener mRightImageClickListener;

    /**
     * Like setRightTextVisible, this toggles only the group and leaves the other right forms as
     * they are.
     */
    public CommonSimpleTopBar setRightGroupVisible(boolean isvisible) {
        mLl_right.setVisibility(isvisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ImageView getRightGrouImageView() {
        return mIv_right_top;
    }

    public TextView getRightGroupTextView() {
        return mTv_right_buttom;
    }

    public CommonSimpleTopBar setButtomLineVisible(boolean isvisible) {
        mBottom_line.setVisibility(isvisible ? VISIBLE : GONE);
        return this;
    }

    /**
     * Despite the name, height sets the line's thickness in dp, converted with Utils.dp2px, and
     * width is forced to MATCH_PARENT. For example, 0.5dp at density 1 gives (int)(0.5 + 0.5) =
     * 1px, and a height of 0 or below gives 0px.
     */
    public CommonSimpleTopBar setButtomLineWidthAndColor(float height, int drawableId) {
        mBottom_line.setBackgroundResource(drawableId);
        ViewGroup.LayoutParams params = mBottom_line.getLayoutParams();
        params.height = Utils.dp2px(mContext, height);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mBottom_line.setLayoutParams(params);
        return this;
    }

    public interface RightGroupClickListener {
        void onClick(View v);
    }
    public RightGroupClickListener mRightGroupClickListener;

    /**
     * Forwards each click by id to its stored callback. A click on a view whose callback is null
     * is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ib_left:
                if (mLeftButtonClickListener != null) {
                    mLeftButtonClickListener.onClick(v);
                }
                break;
            case R.id.tv_left:
                if (mLeftTextClickListener != null) {
                    mLeftTextClickListener.onClick(v);
                }
                break;
            case R.id.iv_right:
                if (mRightImageClickListener != null) {
                    mRightImageClickListener.onClick(v);
                }
                break;
            case R.id.tv_right:
                if (mRightTextClickListener != null) {
                    mRightTextClickListener.onClick(v);
                }
                break;
            case R.id.ll_right:
                if (mRightGroupClickListener != null) {
                    mRightGroupClickListener.onClick(v);
                }
                break;

        }
    }
}
