/*
 * Contract for a player view that attaches to a container and takes point markers, a thumbnail URL
 * and a list of formats; its nested listener interfaces declare no methods.
 */
package com.solrino.usedcar.videoplaylib;

import android.view.ViewGroup;

import java.util.List;

public interface AttachNormalWindow {


    void attatchToNormalWindow(ViewGroup layoutContainer, String pauseVideoUrl);

    void setUpPoint(List<PointDataBean> pointDataBeanList);

    void setVideoThumbnail(String thumbnailUrl);

    void setVideoFormatList(List<VideoFormatBean> videoList);

    interface OnCompleteListener {

    }

    interface OnErrorListener {

    }

    interface OnReloadListener {

    }
}
