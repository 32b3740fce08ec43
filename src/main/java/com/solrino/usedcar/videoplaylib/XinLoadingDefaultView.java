/*
 * View that only inflates xin_loading_def_view into itself in every constructor. It holds no state
 * and has no behaviour beyond that layout.
 */
package com.solrino.usedcar.videoplaylib;

import com.solrino.usedcar.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public class XinLoadingDefaultView extends RelativeLayout {
    public XinLoadingDefaultView(Context context) {
        super(context);
        initView(context);
    }

    public XinLoadingDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public XinLoadingDefaultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }


    /**
     * The inflated views are attached directly as children of this RelativeLayout.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.xin_loading_def_view, this, true);
    }
}
