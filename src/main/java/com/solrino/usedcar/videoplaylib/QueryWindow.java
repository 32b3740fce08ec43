/*
 * Frame layout that inflates a two-option quality picker and reports clicks to one listener. The
 * fluent row reports code 0; the HD row or the image reports code 1; the back image calls
 * onBackButtonPressed. setVideoSize turns two byte counts into readable labels through
 * getShowString. The listener must be set before any click arrives.
 */
package com.solrino.usedcar.videoplaylib;

import com.solrino.usedcar.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.NumberFormat;

public class QueryWindow extends FrameLayout implements View.OnClickListener{

    public View     view ;
    public RelativeLayout rl_query_parent;
    public View rl_fluent;
    public View rl_hd;
    public TextView fluent_num;
    public TextView hd_num;
    public ImageView        iv_query_img,iv_fullscreen_back;
    public QueryWindowButtonPress listener ;
    public QueryWindow(Context context) {
        super(context);
        initView(context);
    }

    public QueryWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QueryWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context){
        LayoutInflater inflater =  LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this QueryWindow itself, so view is this layout
        // and the inflated content is its child.
        view = inflater.inflate(R.layout.video_query_window, this, true);
        rl_query_parent = (RelativeLayout) view.findViewById(R.id.rl_query_parent);
        rl_fluent = view.findViewById(R.id.rl_fluent);
        rl_hd = view.findViewById(R.id.rl_hd);
        fluent_num = (TextView) view.findViewById(R.id.fluent_num);
        hd_num = (TextView) view.findViewById(R.id.hd_num);
        iv_query_img = (ImageView) view.findViewById(R.id.iv_query_img);
        iv_fullscreen_back = (ImageView) view.findViewById(R.id.iv_fullscreen_back);
        iv_fullscreen_back.setOnClickListener(this);
        rl_fluent.setOnClickListener(this);
        rl_hd.setOnClickListener(this);
        iv_query_img.setOnClickListener(this);
        // The parent gets a click listener, but onClick has no branch for it, so clicks there are
        // absorbed and reach no listener method.
        rl_query_parent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // listener is called without a null check, so setOnQueryButtonPressedListener must come
        // before any of these views can be clicked.
        if(R.id.rl_fluent == id){

            listener.onQueryButtonPressed(0);
        }else if (R.id.rl_hd == id || R.id.iv_query_img == id){
            listener.onQueryButtonPressed(1);
        }else if(R.id.iv_fullscreen_back == id){
            //全屏 返回控制
            listener.onBackButtonPressed();
        }
    }


    public void setOnQueryButtonPressedListener(QueryWindowButtonPress listener){
        this.listener = listener;
    }

    public void setVideoSize(long fluentSize , long clearSize){//流畅 清晰 unit:b

        fluent_num.setText(getShowString(fluentSize));
        hd_num.setText(getShowString(clearSize));
    }
    /**
     * Integer division cuts off fractions below 1 GiB: 1536 gives "1KB", and 5,000,000 gives "4M".
     * From 1 GiB upward, one decimal is kept and formatted in the default locale, for example
     * 1,610,612,736 gives "1.5G".
     */
    public String getShowString(long fluentSize){//传入b

        NumberFormat formatter = NumberFormat.getNumberInstance();
        if(fluentSize < 1024){
            return fluentSize + "B";
        }else if( fluentSize < 1024  *1024){
            return fluentSize / 1024 +"KB";
        }else if( fluentSize < 1024 * 1024 * 1024){
            return fluentSize / (1024 *1024) + "M" ;
        }else{
            double sizeG =  fluentSize / (1024.0 *1024.0 *1024.0);
            formatter.setMaximumFractionDigits(1); //设置小数位的保留位数
            return formatter.format(sizeG) + "G" ;
        }
    }
    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setBackButtonVisible(int visible){
        iv_fullscreen_back.setVisibility(visible);
    }
    public interface QueryWindowButtonPress{
        void onQueryButtonPressed(int code);//0流畅 1高清
        void onBackButtonPressed();
    }
}
