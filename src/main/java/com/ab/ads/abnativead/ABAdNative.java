/*
 * Holds one native ad's data and placement id, and can travel between Android components as a
 * Parcelable. Only the placement id and the ad data survive parceling; the reporter, the video
 * view reference and the video policy are left empty on the rebuilt object. registerClickListeners
 * attaches an AdClickListener to each view the caller maps to a ClickType. It then reports the
 * placement id through the reporter when both have been set, and finally signals a show to the
 * listener.
 */
package com.ab.ads.abnativead;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.ab.ads.abadinterface.configs.ABAdNativeVideoPolicy;
import com.ab.ads.abadinterface.enums.ClickType;
import com.ab.ads.abadinterface.listener.ABAdInteractionListener;
import com.ab.ads.entity.ABAdData;
import com.ab.ads.utils.AdLogger;
import com.ab.ads.view.AdVideoView;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * @description: 原生单项
 */
public class ABAdNative implements Parcelable {
    public static final String TAG = ABAdNative.class.getSimpleName();
    public ABAdData abAdData;
    public String placementId;
    public ClickReporter abAdNativeUnit;
    /**
     * Held weakly, so this object alone does not keep the video view from being garbage collected.
     */
    public WeakReference<AdVideoView> ad_video_view;
    public ABAdNativeVideoPolicy policy;


    public ABAdNative(Parcel in) {
        // Read order must mirror writeToParcel: the placement id string first, then the ad data.
        placementId = in.readString();
        abAdData = in.readParcelable(ABAdData.class.getClassLoader());
    }


    public static final Creator<ABAdNative> CREATOR = new AdNativeCreator();


    public final void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public final String getPlacementId() {
        return placementId;
    }

    public final void setAbAdNativeUnit(ClickReporter abAdNativeUnit) {
        this.abAdNativeUnit = abAdNativeUnit;
    }

    public final ABAdData getAbAdData() {
        return abAdData;
    }

    public final void setAbAdData(ABAdData abAdData) {
        this.abAdData = abAdData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // The placement id is written before the ad data because the Parcel constructor reads them
        // back in this order; changing one side breaks the other.
        parcel.writeString(placementId);
        parcel.writeParcelable(abAdData, 0);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ABAdNative() {

    }


    public final void registerClickListeners(final ViewGroup userEffectContainer,
                                             final Map<ClickType, View> clickViewList,
                                             ABAdInteractionListener nativeAdInteractionListener) {
        // A null map skips click wiring, but the placement report and the show signal still
        // happen.
        if (clickViewList != null) {
            for (Map.Entry<ClickType, View> entry : clickViewList.entrySet()) {
                if (null != entry) {
                    final View view = entry.getValue();
                    // Each listener gets this ad, its map entry and the view, so one handler class
                    // can tell which ClickType was clicked.
                    view.setOnClickListener(
                            new AdClickListener(this, entry, view, nativeAdInteractionListener));

                }
            }
        }
        AdLogger.debug(TAG, "------------PlacementId----------" + placementId, true);
        // Reporting needs both a reporter from setAbAdNativeUnit and a non-null placement id; if
        // either is missing the report is silently skipped.
        if (abAdNativeUnit != null) {
            if (placementId != null) {
                abAdNativeUnit.reportPlacement(placementId);
            }
        }
        // The listener must be non-null here, and it receives null instead of this ad, so
        // implementations cannot rely on the argument of onAdShow.
        nativeAdInteractionListener.onAdShow(null);
    }


}
