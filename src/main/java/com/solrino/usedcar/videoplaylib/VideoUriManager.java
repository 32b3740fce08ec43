/*
 * Holds the list of video formats, one URL per definition, plus optional delay settings, and picks
 * a playback URL from it by the selected index or by network type. setVideoFormatList must be
 * called before the getters. Most getters return null or 0 when the list is null or empty, except
 * getCurrentDefinition.
 */
package com.solrino.usedcar.videoplaylib;

import android.text.TextUtils;

import com.solrino.event.onlineconfig.DelayVideoTime;

import java.util.List;

public class VideoUriManager {

    public List<VideoFormatBean> mVideoUriList;
    /**
     * Index into mVideoUriList. getCurrentUrl uses it as stored, while getCurrentDefinition first
     * clamps it to the last valid index.
     */
    public int mCurrentDefinition;
    public DelayVideoTime mDelayVideoTime;

    public void setVideoFormatList(List<VideoFormatBean> videoFormatList,DelayVideoTime times) {
        this.mVideoUriList = videoFormatList;
        this.mDelayVideoTime = times;
    }


    public List<VideoFormatBean> getVideoUriList() {
        return mVideoUriList;
    }

    public void setCurrentDefinition(int index) {
        this.mCurrentDefinition = index;
    }

    public String getCurrentUrl() {
        if (null == mVideoUriList || mVideoUriList.size() == 0) {
            return null;
        }
        return mVideoUriList.get(mCurrentDefinition).getVideo_url();
    }


    /**
     * Picks the first non-empty value of fast, standard and high, in that order, and parses it as
     * an int. It returns 0 when there is no list and 3000 when no delay text is set. Non-numeric
     * text makes Integer.parseInt throw NumberFormatException.
     */
    public int getDefinitionSwitchTime(){
        if (null == mVideoUriList || mVideoUriList.size() == 0){
            return 0;
        }
        if (mDelayVideoTime != null && !TextUtils.isEmpty(mDelayVideoTime.fast)){
            return Integer.parseInt(mDelayVideoTime.fast);
        }else if (mDelayVideoTime != null && !TextUtils.isEmpty(mDelayVideoTime.standard)){
            return Integer.parseInt(mDelayVideoTime.standard);
        }else if (mDelayVideoTime != null && !TextUtils.isEmpty(mDelayVideoTime.high)){
            return Integer.parseInt(mDelayVideoTime.high);
        }

        return 3000;
    }

    /**
     * Clamps and stores an index past the end, so index 3 with two formats becomes 1.
     */
    public int getCurrentDefinition(){
        if (mCurrentDefinition >= mVideoUriList.size()){
            mCurrentDefinition = mVideoUriList.size() - 1;
        }
        return mCurrentDefinition;
    }

    /**
     * Mobile data always gets the first entry of the list, so the list order decides which
     * definition it plays.
     */
    public String getUrlFor4G() {
        if (null == mVideoUriList || mVideoUriList.size() == 0) {
            return null;
        }
        return mVideoUriList.get(0).getVideo_url();
    }

    /**
     * Wifi always gets the last entry of the list.
     */
    public String getUrlForWifi() {
        if (null == mVideoUriList || mVideoUriList.size() == 0) {
            return null;
        }
        return mVideoUriList.get(mVideoUriList.size() - 1).getVideo_url();
    }
}
