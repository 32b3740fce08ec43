/*
 * Lays children out left to right and wraps to a new row when the next child would cross the right
 * edge. onMeasure measures each child at its natural size and records the running row widths in
 * childViewWidth. It counts rows and sets the height from the row count, childHeight, the spacing
 * and the top padding. When a line limit reaches a child, it keeps the children before that point,
 * trims the rest, and appends a "等..." tag view whose width was checked against the space left on
 * the row. onLayout repeats the same wrap rule to place each child, then makes each one visible.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.u2market.R;

/**
 * @description 自动换行Layout
 */
public class AutoLineFeedLayout extends LinearLayout {
	
	/**
	 * Entry i is the running width of child i's row after placing it, counting one spacing per
	 * child. It is rebuilt on every measure.
	 */
	public int[] childViewWidth;//记录每个子view在所在行的累计宽度

	public int childHeight;//view的高度

	public int chidlWidthSpace;//view之间X轴方向的离
	public int childHeightSpace;//view之间Y轴方向的离间

	public int childPaddingTopHeight = 0;//Layout 最顶部空隙

    public int count;//记录child 个数
    
    /**
     * -1 means no limit, since the row counter starts at 1 and only grows.
     */
    public int limtLines = -1;
    /**
     * Index of the last child before the limited row begins, reset on each measure; trimming runs
     * only when it ends above 0.
     */
    public int limtIndex = 0;

    public AutoLineFeedLayout(Context context) {
		super(context);
	}

	public AutoLineFeedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoLineFeedLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    /**
     * 设置限制行数，排到该行的子View 在测量时会被移除。
     */
    public void setLines(int lines){
        limtLines = lines;
    }

    public int getLimtIndex() {
        return limtIndex;
    }

    /**
     * Does not request a layout. A value of 0 lets onMeasure take the tallest child's height, and
     * that height then sticks.
     */
    public void setChildHeight(int childHeight) {
		this.childHeight = childHeight;
	}

	public void setChildViewWidthSpace(int space) {
		this.chidlWidthSpace = space;
		requestLayout();
	}

	public void setChildHeightSpace(int space) {
		this.childHeightSpace = space;
		requestLayout();
	}

	public void setChildPaddingTopHeight(int topheight) {
		this.childPaddingTopHeight = topheight;
		requestLayout();
	}

    public final void initChildViewWidth() {
        count = getChildCount();
        childViewWidth = new int[count];
    }

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the size of the spec is used and its mode is ignored, so the measured width always
		// equals this size.
		int layoutWidth = MeasureSpec.getSize(widthMeasureSpec);//总控件LAyout 的宽度
		int tempWidth = 0;// 用来记录临时的宽度替换给新的子空间使用
		int maxChildHeight = 0;//子view 的最大高度
		int tempLines = 1;

        limtIndex = 0;

        initChildViewWidth();

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
            // Unconstrained measuring gives each child its natural width, so a child wider than
            // the row still sits on a row of its own.
            child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int childWidth = child.getMeasuredWidth();//子view 的宽度
			tempWidth += (childWidth + chidlWidthSpace);
			// For example, with a width of 300 and spacing of 10, a running width of 250 plus a
			// 60-wide child gives 320, which is over 290, so the child starts a new row at 70.
			if (tempWidth > layoutWidth - chidlWidthSpace) {
				tempWidth = chidlWidthSpace + childWidth;
				tempLines++;
                // At this point child i opens the limited row, so i - 1 is the last child of the
                // row above it; setLines(2) therefore keeps only the first row plus the tag.
                if(tempLines == limtLines){
                    limtIndex = i -1;//记录达到限制行数前的最后一个子view
                }
			}

            childViewWidth[i] = tempWidth;

            if(child.getMeasuredHeight() > maxChildHeight){
                maxChildHeight = child.getMeasuredHeight();
            }

		}

        // Set only once, so later measures keep the first tallest height even when the children
        // change.
        if(childHeight == 0){
            childHeight = maxChildHeight;
        }

		// For example, 3 rows of height 40 with spacing 10 and a top padding of 5 give 120 + 40 +
		// 5 = 165. The count includes children that are trimmed just below.
		setMeasuredDimension(layoutWidth, tempLines * childHeight
				+ (tempLines + 1) * childHeightSpace + childPaddingTopHeight);

        if(limtIndex > 0){
            // If the tag fits after the last kept child on its row, children from limtIndex + 1
            // onward are removed. Otherwise that child is removed too, so the tag takes its place.
            if((childViewWidth[limtIndex]+addWaitText().getMeasuredWidth() ) + chidlWidthSpace <= layoutWidth -chidlWidthSpace){
                removeLimtIndex(limtIndex + 1);
            }else{
                removeLimtIndex(limtIndex);
            }
            // The tag is added as the last child. Unless supplied through setWaitText it starts as
            // GONE, and onLayout makes it visible.
            addView(addWaitText());
        }
	}

    public View waitView;

    public void setWaitText(View view) {
        this.waitView = view;
    }


    /**
     * Returns the view set through setWaitText when there is one; otherwise builds a new hidden
     * tag view on each call, which onLayout shows once it is added after the last kept child.
     */
    public final View addWaitText() {

        if(waitView != null){
            return waitView;
        }

        // Inflated without a parent, so the view is ready to be added by addView.
        View view = View.inflate(getContext(), R.layout.tag_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tag);
        textView.setBackgroundResource(R.drawable.label_drawable);
        textView.setText("等...");
        textView.setEnabled(false);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R
                .dimen.auto_linefeed_child_height)));

        int layout_padding = getResources().getDimensionPixelSize(R.dimen.padding_left);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(layout_padding, 0, layout_padding, 0);
        view.setVisibility(View.GONE);
        // Measured here so that onMeasure can read its width before it is attached.
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

        return view;
    }


    /**
     * Removes children from the end, one for each index from limtIndex up to the count, leaving
     * indices 0 to limtIndex - 1; for example, 8 children and 5 leave children 0 to 4.
     */
    public void removeLimtIndex(int limtIndex){
        int childCount = getChildCount();
        for (int i = limtIndex; i < childCount; i++){
            removeViewAt(getChildCount()-1);
        }
    }

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		// Positions are relative to this layout. Only childPaddingTopHeight and the spacings
		// offset them, and the view's own padding is not used.
		int layout_width = r - l;  
        int child_width = 0;  //记录上一个子view右边缘的x坐标
        int child_height = 0;//记录当前行的起始y坐标
        int x = 0, y = 0;  
        int width = 0, height = 0;  

        child_width = 0;//每次onlayout时都要从子view 的开始坐标部分即该布局左上部开始是x = 0,y = padding_top
        child_height = childPaddingTopHeight;

        for (int i = 0, num = getChildCount(); i < num; i++) {
            final View child = getChildAt(i);  
            //获取当前子view 的宽高
            width = child.getMeasuredWidth();  
            height = child.getMeasuredHeight();


            //y轴开始的位置
            y = child_height + childHeightSpace;
            //在X轴上累加width值
            x = child_width + chidlWidthSpace;
            child_width = x + width;

            //如果右边缘大于总view的宽-控件之间的左右距离 需要换行计算
            if (child_width > layout_width - chidlWidthSpace) {  
                // The new row starts below the wrapping child's own height, so rows line up only
                // when the children share one height.
                child_height = y + height;//旧的子view底部，即新一行的起始位置

                x = chidlWidthSpace;
                y = child_height + childHeightSpace;

                child_width = x + width;
            }

            //给子view入参
            child.layout(x, y, child_width, y + height);  
            // Setting visibility here is what reveals the GONE tag view built by addWaitText.
            child.setVisibility(VISIBLE);

			// Tag children with a RelativeLayout root get end ellipsizing on their tv_tag text.
			if (child instanceof RelativeLayout) {
				View chid_text = child.findViewById(R.id.tv_tag);
				if (chid_text != null && chid_text instanceof TextView) {
					((TextView) chid_text).setEllipsize(TextUtils.TruncateAt.END);
				}

			}
        }
	}
}
