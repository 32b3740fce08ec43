/*
 * Builds a search-style top bar by inflating topbar_search into this RelativeLayout and keeping
 * its child views in public fields; each constructor calls init, so the fields are filled before
 * any setter runs. The chainable setters mostly switch visibility between alternative views, such
 * as an editable EditText versus a read-only TextView for the search text. Click handling is
 * central: each listener setter registers this view as the child's OnClickListener and stores the
 * caller's callback. onClick then routes by view id to that stored callback and skips it when it
 * is null.
 */
package com.selvovel.commontopbar;

import android.content.Context;

import com.solrino.usedcar.R;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CommonSearchTopBar extends RelativeLayout implements View.OnClickListener {
    public Context mContext;

    //左按钮
    public ImageButton mIb_back;

    //搜索框和里面的内容
    public RelativeLayout mRl_search;
    public TextView mTv_choose;
    public View mViewLine;
    public RelativeLayout mVg_search;
    public TextView mTv_search;
    public EditText mEt_search;
    public ImageView mIv_clear;

    //搜索记录
    public HorizontalScrollView mHs_search_pop;
    public LinearLayout mLl_search_pop;

    //右边最简单的TextView可以直接点击
    public TextView mTv_right_simple;

    //右边组合按钮
    public ImageView mIv_right_top;
    public TextView mTv_right_buttom;

    public CommonSearchTopBar(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CommonSearchTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CommonSearchTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Inflates with this view as the root, so the layout's views become children here and
     * findViewById can reach them; each lookup yields null if its id is absent from topbar_search,
     * and later setters using that field would then throw NullPointerException.
     */
    public final void init() {
        inflate(mContext, R.layout.topbar_search, this);

        mIb_back = (ImageButton) findViewById(R.id.ib_back);

        mRl_search = (RelativeLayout) findViewById(R.id.rl_search);
        mTv_choose = (TextView) findViewById(R.id.tv_choose);
        mViewLine = findViewById(R.id.viewline);
        mVg_search = (RelativeLayout) findViewById(R.id.vg_search);
        mTv_search = (TextView) findViewById(R.id.tv_search);
        mEt_search = (EditText) findViewById(R.id.et_search);
        mIv_clear = (ImageView) findViewById(R.id.iv_clear);

        mHs_search_pop = (HorizontalScrollView) findViewById(R.id.hs_search_pop);
        mLl_search_pop = (LinearLayout) findViewById(R.id.ll_search_pop);

        mTv_right_simple = (TextView) findViewById(R.id.tv_right_simple);

        LinearLayout ll_right = (LinearLayout) findViewById(R.id.ll_right);
        mIv_right_top = (ImageView) findViewById(R.id.iv_right_top);
        mTv_right_buttom = (TextView) findViewById(R.id.tv_right_buttom);
    }

    public TextView getChooseText() {
        return mTv_choose;
    }
    public void setChooseText(String text) {
        mTv_choose.setText(text);
    }

    //设置可编辑的搜索框文字
    public void setSearchText(String text) {
        // Writes the same text to both the EditText and the TextView, so switching modes with
        // setSearchTextCanEdit keeps showing it.
        mEt_search.setText(text);
        mTv_search.setText(text);
    }

    /**
     * Like setSearchText, the hint goes to both views so it survives a mode switch.
     */
    public void setSearchHint(String text) {
        mEt_search.setHint(text);
        mTv_search.setHint(text);
    }

    /**
     * Exactly one of the two search views is shown: true shows the EditText and sets the TextView
     * to GONE, false does the reverse.
     */
    public CommonSearchTopBar setSearchTextCanEdit(boolean canedit) {
        mEt_search.setVisibility(canedit ? View.VISIBLE : View.GONE);
        mTv_search.setVisibility(canedit ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Clicks on the whole vg_search container, not only its text, reach the callback through
     * onClick; passing null still makes the container clickable, but the click then does nothing.
     */
    public CommonSearchTopBar setSearchViewClickListener(SearchViewClickListener listener) {
        mVg_search.setOnClickListener(this);
        mSearchViewClickListener = listener;
        return this;
    }
    public interface SearchViewClickListener {
        void onClick(View v);
    }
    public SearchViewClickListener mSearchViewClickListener;

    public EditText getSearchEditView(){
        return mEt_search;
    }

    public ImageView getClearImageView() {
        return mIv_clear;
    }

    /**
     * Forces the back button visible even if setLeftButtonVisible(false) hid it earlier; the
     * margins set on the search area at that time are not reset here.
     */
    public CommonSearchTopBar  setLeftButtonAndListener(int resid, LeftButtonClickListener listener) {
        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setImageResource(resid);
        mIb_back.setOnClickListener(this);
        mLeftButtonClickListener = listener;
        return this;
    }

    public interface LeftButtonClickListener {
        void onClick(View v);
    }
    public LeftButtonClickListener mLeftButtonClickListener;

    public CommonSearchTopBar setLeftButtonVisible(boolean isvisible){
        mIb_back.setVisibility(isvisible ? View.VISIBLE : View.GONE);
        if (!isvisible){
            // The cast requires rl_search's parent to be a LinearLayout. Hiding the button gives
            // the search area a 15dp left and 2dp right margin; at density 3 that is 45px and 6px
            // (2*3+0.5 = 6.5, truncated). Showing the button again leaves these margins in place.
            LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) mRl_search.getLayoutParams();
            lp.setMargins(Utils.dp2px(mContext,15),0,Utils.dp2px(mContext,2),0);
            mRl_search.setLayoutParams(lp);
        }
        return this;
    }

    public ImageView getRightGrouImageView() {
        return mIv_right_top;
    }

    public TextView getRightGroupTextView() {
        return mTv_right_buttom;
    }

    public HorizontalScrollView getSearchPopScrollView(){
        return mHs_search_pop;
    }

    public LinearLayout getSearchPopView() {
        return mLl_search_pop;
    }

    /**
     * Hides or shows the choose text together with its divider line, so no stray separator remains
     * when the text is gone.
     */
    public CommonSearchTopBar setChooseTextVisible(boolean isvisible) {
        mTv_choose.setVisibility(isvisible ? View.VISIBLE : View.GONE);
        mViewLine.setVisibility(isvisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * color is a packed ARGB value, not a resource id, and size goes to
     * TextView.setTextSize(float), so it is read as sp.
     */
    public CommonSearchTopBar setRightSimpleText(String text, int color, int size) {
        mTv_right_simple.setText(text);
        mTv_right_simple.setTextColor(color);
        mTv_right_simple.setTextSize(size);
        return this;
    }

    public CommonSearchTopBar setRightSimpleTextClickListener(RightTextClickListener listener) {
        mTv_right_simple.setOnClickListener(this);
        mRightSimpleTextClickListener = listener;
        return this;
    }
    public interface RightTextClickListener {
        void onClick(View v);
    }
    public RightTextClickListener mRightSimpleTextClickListener;

    public CommonSearchTopBar setRightSimpleVisible(boolean isvisible) {
        mTv_right_simple.setVisibility(isvisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public interface ChooseClickListener {
        void onClick(View v);
    }
    public ChooseClickListener mChooseClickListener;

    public interface RightGroupClickListener {
        void onClick(View v);
    }
    public RightGroupClickListener mRightGroupClickListener;

    /**
     * Dispatches on the clicked view's id; only views that had this listener registered by a
     * setter arrive here, and a null callback turns the click into a no-op.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ib_back:
                if (mLeftButtonClickListener != null) {
                    mLeftButtonClickListener.onClick(v);
                }
                break;
            case R.id.ll_right:
                if (mRightGroupClickListener != null) {
                    mRightGroupClickListener.onClick(v);
                }
                break;
            case R.id.tv_choose:
                if (mChooseClickListener != null) {
                    mChooseClickListener.onClick(v);
                }
                break;
            case R.id.tv_right_simple:
                if (mRightSimpleTextClickListener != null) {
                    mRightSimpleTextClickListener.onClick(v);
                }
                break;
            case R.id.vg_search:
                if (mSearchViewClickListener != null) {
                    mSearchViewClickListener.onClick(v);
                }
                break;
        }

    }
}
