/*
 * Loading view that, whenever setVisibility is called and the view stays VISIBLE, shows the
 * network speed from VideoMediaManager and refreshes it every 500 ms. Every constructor inflates
 * the layout and then starts this refresh.
 */
package com.solrino.usedcar.videoplaylib;

import com.solrino.usedcar.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.xinplayer.VideoMediaManager;

public class XinLoading extends RelativeLayout {
    public XinLoading(Context context) {
        super(context);
        initView(context);
    }

    public XinLoading(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public XinLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        final TextView tv_loading_speed = ((TextView) findViewById(R.id.tv_loading_speed));

        // Each run reschedules itself 500 ms later. The chain ends the first time a run finds the
        // view not VISIBLE or the text view missing.
        post(new Runnable() {
            @Override
            public void run() {
                if (tv_loading_speed != null && XinLoading.this.getVisibility() == VISIBLE){
                    // Integer division by 1000, so a reading of 153600 shows as 153.
                    long speed = VideoMediaManager.instance().getTcpSpeed() / 1000;
                    tv_loading_speed.setText(speed +"" +" KB/S");
                    // 在 hander 中利用递归达到定时刷新的功能
                    XinLoading.this.postDelayed(this, 500);
                }
            }
        });

    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.xin_loading_view, this, true);
        // The layout is inflated before setVisibility so that findViewById can find
        // tv_loading_speed when the refresh starts.
        setVisibility(VISIBLE);
    }
}
