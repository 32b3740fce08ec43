/*
 * Embeds a video player window in the row's layout and feeds it data converted from
 * CheckVideoBean. Dots become timed points with toast text, video formats become definition
 * entries, and the bean's image becomes the thumbnail. The player window is injected through
 * setAttachNormalWindowCallBack, which must run before setData. mInit limits binding to the first
 * setData call per holder instance, and later calls return at once.
 */
package com.selvovel.details.checkreport.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.solrino.usedcar.videoplaylib.PointDataBean;
import com.solrino.usedcar.videoplaylib.VideoFormatBean;
import com.selvovel.details.R;
import com.selvovel.u2market.bean.CheckVideoBean;
import com.selvovel.u2market.bean.DotBean;
import com.selvovel.u2market.bean.VideoFormat;

import java.util.ArrayList;
import java.util.List;

public class CheckReportVideoViewHolder extends RecyclerView.ViewHolder {

    //在其下添加VideoView的Layout
    public LinearLayout ll_checkreport_videoview;
    /**
     * Set on the first setData call and never cleared here, so each holder sets up its player only
     * once.
     */
    public boolean mInit = false;
    /**
     * Supplied from outside by setAttachNormalWindowCallBack, and dereferenced on the first
     * setData call.
     */
    public AttachNormalWindow mAttachNormalWindow;

    public CheckReportVideoViewHolder(Context mContext, View view) {
        super(view);
        //实例化UI 方法
        initView(view);
    }

    public final void initView(View rootView) {
        ll_checkreport_videoview = (LinearLayout) rootView.findViewById(R.id.ll_checkreport_videoview);
    }

    public void setData(Context context, CheckVideoBean checkVideoBean) {
        if (mInit) {
            return;
        } else {
            mInit = true;
        }
        // The window is attached to the layout with the main URL before the point, format and
        // thumbnail data are passed in.
        mAttachNormalWindow.attatchToNormalWindow(ll_checkreport_videoview, checkVideoBean.getVideo_url());
        List<DotBean> dots = checkVideoBean.getDots();
        List<PointDataBean> listPoint = new ArrayList<>();
        List<VideoFormatBean> listVideoFormat = new ArrayList<>();
        // Null or empty dots leave listPoint empty, and it is still passed to setUpPoint below.
        if (dots != null && dots.size() > 0) {
            for (DotBean dotBean : dots) {
                PointDataBean mPointDataBean = new PointDataBean();
                // Each dot's time becomes the point's millTime and its name becomes the toast
                // text, one point per dot in list order.
                mPointDataBean.setMillTime(dotBean.getTime());
                mPointDataBean.setToastText(dotBean.getName());
                listPoint.add(mPointDataBean);
            }
        }
        List<VideoFormat> video_list = checkVideoBean.getVideo_list();
        if (video_list != null && video_list.size() > 0) {
            for (VideoFormat videoFormat : video_list) {
                VideoFormatBean mVideoFormatBean = new VideoFormatBean();
                mVideoFormatBean.setVideo_url(videoFormat.getVideo_url());
                // Each format's title becomes the definition label shown alongside its URL.
                mVideoFormatBean.setVideo_definition(videoFormat.getTitle());
                listVideoFormat.add(mVideoFormatBean);
            }
        }

        // Both lists are passed even when empty, so the window always receives them.
        mAttachNormalWindow.setUpPoint(listPoint);
        mAttachNormalWindow.setVideoFormatList(listVideoFormat);
        mAttachNormalWindow.setVideoThumbnail(checkVideoBean.getVideo_img());
    }

    public void setAttachNormalWindowCallBack(AttachNormalWindow mAttachNormalWindow) {
        this.mAttachNormalWindow = mAttachNormalWindow;
    }
}
