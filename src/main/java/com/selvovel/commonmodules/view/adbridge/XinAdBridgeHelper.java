/*
 * Initializes the ad SDK once per process and loads native ads for a numbered screen location,
 * delivering them through one callback. loadNativeAd picks the slot ids for the location, resets
 * the two counters and requests one ad per slot. Each success or failure callback stores its
 * result by slot index, bumps mCountRequest and calls loadNativeAdComplete. That method only fires
 * the listener once the count reaches mCountTotal, passing the loaded ads in slot order.
 * getABNativeAdFirstImageUrl is a static helper that the pager adapter uses to pick each banner's
 * picture.
 */
package com.selvovel.commonmodules.view.adbridge;

import android.app.Activity;
import android.content.Context;

import com.ab.ads.abadinterface.ABAdManager;
import com.ab.ads.abadinterface.ABAdSdk;
import com.ab.ads.abadinterface.ABNativeAd;
import com.ab.ads.abadinterface.ABSplashAd;
import com.ab.ads.abadinterface.entity.ABAdSlot;
import com.ab.ads.abadinterface.entity.Image;
import com.ab.ads.abadinterface.listener.ABInitListener;
import com.ab.ads.abadinterface.listener.ABNativeAdListener;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XinAdBridgeHelper {

    /**
     * Process-wide guard checked by init; it is set before the SDK call, so once true every later
     * init call returns without touching the SDK, whatever the init listener later reports.
     */
    public static boolean mHasInit = false;

    public static ABSplashAd mABSplashAd;
    public static boolean mABSplashAdReady = false;

    /**
     * mCountRequest counts slot requests that have answered, success or failure, for the current
     * load; mCountTotal is how many slots were requested, for example 5 for location 4.
     */
    public int mCountRequest = 0;
    public int mCountTotal = 0;

    /**
     * Location from the last loadNativeAd call; it chooses the slot id list.
     */
    public int mAdLocation;

    public static void init(Context context) {
        if (mHasInit) {
            return;
        }
        mHasInit = true;

        // Both listener callbacks are empty, so neither init success nor failure changes any state
        // here.
        ABAdSdk.initSdk(context, "YOUR_AB_APP_ID", "http://ad-exchange.example", new ABInitListener() {
            @Override
            public void onInitSuccess(ABAdManager abAdManager) {
            }

            @Override
            public void onInitFailed(String msg) {
            }
        });
        // Passes the OAID stored in the default MMKV instance under "OAID", or an empty string
        // when nothing is stored.
        ABAdSdk.setOAID(MMKV.defaultMMKV().decodeString("OAID",""));
    }

    /**
     * The slot configuration carries only a timeout; the no-argument overload below passes 5 *
     * 1000.
     */
    public static ABAdSlot getABAdSlot(int timeout) {
        return new ABAdSlot.Builder().setTimeout(timeout).build();
    }

    public static ABAdSlot getABAdSlot() {
        int time = 5 * 1000;
        return getABAdSlot(time);
    }

    /**
     * Returns the URL of the first image, or "" when the ad, its image list, the first image or
     * its URL is null, or the list is empty; callers test the result with TextUtils.isEmpty.
     */
    public static String getABNativeAdFirstImageUrl(ABNativeAd abNativeAd) {
        if (abNativeAd != null && abNativeAd.getImageList() != null && abNativeAd.getImageList().size() > 0) {
            Image image = abNativeAd.getImageList().get(0);
            if (image != null && image.getUrl() != null) {
                return image.getUrl();
            }
        }
        return "";
    }

    public void loadNativeAd(Activity activity,int adLocation, OnNativeAdLoadCompleteListener onNativeAdLoadCompleteListener) {
        mAdLocation = adLocation;

        try {
            List<String> slotIdList = new ArrayList<>();
            // Location 2 asks for one slot, location 3 for three, location 4 for five, and any
            // other value, including 1, for the three default slots.
            switch (mAdLocation) {
                case 2:
                    slotIdList.add("YOUR_SLOT_ID_LOCATION2_1");
                    break;
                case 3:
                    slotIdList.add("YOUR_SLOT_ID_LOCATION3_1");
                    slotIdList.add("YOUR_SLOT_ID_LOCATION3_2");
                    slotIdList.add("YOUR_SLOT_ID_LOCATION3_3");
                    break;
                case 4:
                    slotIdList.add("YOUR_SLOT_ID_LOCATION4_1");
                    slotIdList.add("YOUR_SLOT_ID_LOCATION4_2");
                    slotIdList.add("YOUR_SLOT_ID_LOCATION4_3");
                    slotIdList.add("YOUR_SLOT_ID_LOCATION4_4");
                    slotIdList.add("YOUR_SLOT_ID_LOCATION4_5");
                    break;
                default:
                    slotIdList.add("YOUR_SLOT_ID_DEFAULT_1");
                    slotIdList.add("YOUR_SLOT_ID_DEFAULT_2");
                    slotIdList.add("YOUR_SLOT_ID_DEFAULT_3");
                    break;
            }

            // Pre-filling keys 0..n-1 with null makes dataMap.size() equal the slot count, which
            // loadNativeAdComplete relies on to walk indices in slot order, whatever order the
            // responses arrive in.
            Map<Integer, ABNativeAd> dataMap = new HashMap<>();
            for (int i = 0; i < slotIdList.size(); i++) {
                dataMap.put(i, null);
            }

            // Reset before any request is sent, so callbacks count against this load's total.
            mCountTotal = slotIdList.size();
            mCountRequest = 0;

            for (int i = 0; i < slotIdList.size(); i++) {
                String slotId = slotIdList.get(i);
                final int index = i;
                // Each slot gets its own ad factory and asks for one ad, using the default slot
                // from getABAdSlot().
                ABAdSdk.getManager().createAdFactory(activity).loadNativeAd(slotId, null, 1, getABAdSlot(), new ABNativeAdListener() {
                    public void onAdLoadSucceeded(List<ABNativeAd> list) {
                        if (list != null && list.size() > 0) {
                            // Only the first returned ad is kept; an empty or null list leaves the
                            // slot null, so it is skipped later.
                            dataMap.put(index, list.get(0));
                        }
                        // Success and failure both count, so the listener fires once all slots
                        // have answered, not once all have succeeded.
                        mCountRequest++;
                        loadNativeAdComplete(dataMap, onNativeAdLoadCompleteListener);
                    }

                    public void onAdLoadFailed(int code, String message) {
                        mCountRequest++;
                        loadNativeAdComplete(dataMap, onNativeAdLoadCompleteListener);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: location 3 with one failed slot. After the third response the count is 3 == 3,
     * indices 0..2 are scanned, and the null slot is dropped, so onSuccess receives two ads. If
     * every slot fails, it receives an empty list.
     */
    public final void loadNativeAdComplete(Map<Integer, ABNativeAd> dataMap, OnNativeAdLoadCompleteListener onNativeAdLoadCompleteListener) {
        if (mCountRequest == mCountTotal) {
            List<ABNativeAd> list = new ArrayList<>();
            for (int i = 0; i < dataMap.size(); i++) {
                if (dataMap.get(i) != null) {
                    list.add(dataMap.get(i));
                }
            }

            if (onNativeAdLoadCompleteListener != null) {
                onNativeAdLoadCompleteListener.onSuccess(list);
            }
        }
    }

    public interface OnNativeAdLoadCompleteListener {
        void onSuccess(List<ABNativeAd> list);
    }
}
