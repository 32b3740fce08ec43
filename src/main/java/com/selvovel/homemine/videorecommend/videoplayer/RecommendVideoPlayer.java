/*
 * Player subclass whose controller is a RecommendMediaController, built on the first
 * getVideoController call and reused after that. setRecommendCallback and setRecommendCars reach
 * the controller through that getter and forward to it, so they work even before it has been
 * built. videoIndex and videoTitle are plain values that callers set and read.
 */
package com.selvovel.homemine.videorecommend.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.xinplayer.view.IVideoController;

import java.util.ArrayList;

/**
 * @description 推荐车视频播放
 */
public class RecommendVideoPlayer extends XinVideoPlayer {

    /**
     * -1 until a caller sets an index.
     */
    private int videoIndex = -1;
    private String videoTitle;

    /**
     * 构造函数
     */

    public RecommendVideoPlayer(Context context) {
        super(context);
    }

    public RecommendVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getmVideoIndex() {
        return videoIndex;
    }

    public void setmVideoIndex(int videoIndex) {
        this.videoIndex = videoIndex;
    }

    public String getmVideoTitle() {
        return videoTitle;
    }

    public void setmVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }


    @Override
    public void init(Context context) {
        super.init(context);
        // Auto-advance and looping stay off: XinVideoPlayer has neither, so a finished video does
        // not move to the next item by itself.
    }

    @Override
    public IVideoController getVideoController() {
        // Builds the controller once and returns the same instance on later calls.
        if (mVideoController == null) {
            mVideoController = new RecommendMediaController(mContext);
        }
        return mVideoController;
    }

    public void setRecommendCallback(RecommendCallback callback){
        RecommendMediaController controller = (RecommendMediaController) getVideoController();
        controller.setRecommendCallback(callback);
    }

    public void setRecommendCars(ArrayList<SearchViewListData> array){
        RecommendMediaController controller = (RecommendMediaController) getVideoController();
        controller.setRecommendData(array);
    }

    public void setVideoTitleText(String title){
        // Uses mVideoController directly rather than the getter, so the controller must already
        // have been created.
        mVideoController.setVideoTitleText(title);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // XinVideoPlayer keeps no playlist, so there is no next video to reset the view for and
        // start.
    }



}
