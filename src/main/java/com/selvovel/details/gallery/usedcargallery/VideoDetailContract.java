/*
 * Declares the link between the gallery's video page and its presenter: the presenter is asked by
 * car id, and the view gets either the parsed sections or a bare failure call.
 */
package com.selvovel.details.gallery.usedcargallery;

import com.selvovel.details.bean.UsedcarGalleyVideoDetailBean;

/**
 * Links the gallery's video page to its presenter: the sections of the car's check video.
 */
public interface VideoDetailContract {
    interface View {
        void onGetVideoDetailDataSuccess(UsedcarGalleyVideoDetailBean data);

        void onGetVideoDetailDataFailure();
    }

    interface Presenter {
        void getVideoDetailData(String carid);
    }
}
