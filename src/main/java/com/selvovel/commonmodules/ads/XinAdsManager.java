/*
 * React Native view manager that exposes an ad carousel as the native component "RCTAdBannerView".
 * Each created carousel serves ad location 8, opens clicked ad URLs in the webView route, and
 * reports whether ads appeared through the direct event onAdInfoState with isShowAdInfo 1 or 0. JS
 * starts loading by sending the requestBanner command, id 0, which calls request on that carousel.
 * The shown and no-ad listeners read the context from a field that every new view overwrites.
 */
package com.selvovel.commonmodules.ads;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.usedcar.R;
import com.selvovel.ads.widget.XinAdsBase;
import com.selvovel.ads.widget.XinAdsCarousel;
import com.selvovel.commonmodules.utils.URLEncoderUtils;
import com.selvovel.router.RouteBuilder;

import java.util.Map;

/**
 * 广告的 native js 桥
 */
public class XinAdsManager extends ViewGroupManager<XinAdsCarousel> {

    @Override
    protected XinAdsCarousel createViewInstance(final ThemedReactContext reactContext) {
        // Overwritten for each new view, so the listeners of every earlier carousel send their
        // events through the most recently created context.
        mThemedReactContext = reactContext;
        final XinAdsCarousel carousel = new XinAdsCarousel(reactContext);
        //  第8个位置的广告
        carousel.setAdLocation(8);

        carousel.setOnAdClickListener(new XinAdsBase.OnAdClickListener() {
            @Override
            public void onAdClicked(String serviceId, String url, int showType) {
                // A click does nothing when there is no current activity or the URL is empty.
                // Otherwise the URL is encoded before it becomes the webview_goto_url extra.
                if (reactContext != null && reactContext.getCurrentActivity() != null) {
                    if (!TextUtils.isEmpty(url)) {
                        new DefaultUriRequest(reactContext.getCurrentActivity(),
                                RouteBuilder.buildUri("webView", "/webView")).activityRequestCode(-1)
                                .putExtra("webview_goto_url", URLEncoderUtils.encode(url))
                                .putExtra("SHOW_SHARE_BUTTON", 0)
                                .putExtra("prev_class_name", getClass().getSimpleName())
                                .overridePendingTransition(R.anim.enter_anim, 0).start();
                    }
                }
            }
        });
        //  回调广告是否成功展示，通知RN侧
        carousel.setOnAdShownListener(new XinAdsBase.OnAdShownListener() {
            @Override
            public void onAdShown(int adCount) {
                 // adCount is ignored, so any successful display reports STATE_SHOW (1).
                 onAdInfoState(mThemedReactContext, carousel, STATE_SHOW);
            }

            @Override
            public void onNoAd() {
                 onAdInfoState(mThemedReactContext, carousel, STATE_HIDE);
            }
        });
        //  RN广告模式
        carousel.setRnMode(true);
        carousel.setMarginLR(true);
        carousel.setRoundCorner(true);
        return carousel;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder builder = MapBuilder.builder();
        // Registers onAdInfoState as a direct event, so JS receives it through a prop of the same
        // name.
        builder.put(KEY_ON_AD_INFO_STATE, MapBuilder.of("registrationName", KEY_ON_AD_INFO_STATE));
        return builder.build();
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        MapBuilder.Builder builder = MapBuilder.builder();
        // Maps the JS command name requestBanner to id 0, the value receiveCommand switches on.
        builder.put(KEY_REQUEST_BANNER, VALUE_REQUEST_BANNER);
        return builder.build();
    }

    @Override
    public void receiveCommand(final XinAdsCarousel root, int commandId, final ReadableArray args) {
        // The base handler runs first. Only id 0 then triggers a load, and any other id is ignored
        // here.
        super.receiveCommand(root, commandId, args);
        switch (commandId) {
            case VALUE_REQUEST_BANNER:
                root.request();
                break;
            default:
                break;
        }
    }

    private static final String TAG = "XinAdsManager | ";
    private static final String NAME = "RCTAdBannerView";

    private static final String KEY_ON_AD_INFO_STATE = "onAdInfoState";
    private static final String KEY_REQUEST_BANNER = "requestBanner";
    private static final String KEY_IS_SHOW_AD_INFO = "isShowAdInfo";


    private ThemedReactContext mThemedReactContext;

    /**
     * The two values sent as isShowAdInfo are 0 for hidden and 1 for shown.
     */
    private static final int STATE_HIDE = 0;
    private static final int STATE_SHOW = STATE_HIDE + 1;

    private static final int VALUE_REQUEST_BANNER = 0;

    /**
     * Sends nothing when the context is null. The event is addressed by the carousel's view id, so
     * React Native delivers it to the matching JS component.
     */
    private void onAdInfoState(ThemedReactContext reactContext, XinAdsCarousel root, int state) {
        if (reactContext != null) {
            WritableMap writableMap = Arguments.createMap();
            writableMap.putInt(KEY_IS_SHOW_AD_INFO, state);
            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(root.getId(), KEY_ON_AD_INFO_STATE, writableMap);
        }
    }
}
