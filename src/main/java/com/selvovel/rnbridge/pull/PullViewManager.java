/*
 * Bridges a SmartRefreshLayout pull-to-refresh container into React Native, with a
 * XinPullLoadHeader on top and load-more turned off. A user pull reaches onRefresh, which sends
 * onRefreshing to JavaScript; JavaScript ends the refresh with the finishRefresh command or starts
 * one with autoRefresh. A multi-purpose listener reports each header state change as
 * onRefreshHeaderState and, in Scale style, scales the header by hand while it is pulled. The
 * header reference, scale flags and AUTO_REFRESH are manager fields, so every layout it creates
 * shares them.
 */
package com.selvovel.rnbridge.pull;

import android.graphics.Color;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.Map;

public class PullViewManager extends ViewGroupManager<SmartRefreshLayout> {
    private static final String TAG = "RNSmartRefreshLayout";
    /**
     * Replaced on each createViewInstance, so headerStyle configures only the most recently
     * created header.
     */
    private XinPullLoadHeader xinPullLoadHeader;
    /**
     * Set by the key prop and read only in the log line of dispatchEvent.
     */
    String Key;
    /**
     * Each constant's string is both a JavaScript event name and, for autoRefresh and
     * finishRefresh, a command name in getCommandsMap.
     */
    private enum RefreshEvent {
        /**
         * 刷新控件的事件，
         * EVENT_REFRESH：控件主动加载或刷新
         * EVENT_ON_REFRESH：控件下拉刷新
         * EVENT_AUTO_REFRESH：自动刷新
         * EVENT_FINISH_REFRESH：结束刷新
         * EVENT_HEADER_STATE: 头部状态改变的事件
         */
        EVENT_REFRESH("refresh"),
        EVENT_ON_REFRESH("onRefreshing"),
        EVENT_AUTO_REFRESH("autoRefresh"),
        EVENT_FINISH_REFRESH("finishRefresh"),
        EVENT_HEADER_STATE("onRefreshHeaderState");
        private String eventName;

        RefreshEvent(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public String toString() {
            return eventName;
        }
    }

    /**
     * Marks a refresh started by the autoRefresh command, so the matching finishRefresh can delay
     * the end of the refresh.
     */
    public boolean AUTO_REFRESH = false;

    /**
     * Ids JavaScript sends back with a command: getCommandsMap maps autoRefresh to 0 and
     * finishRefresh to 1.
     */
    static final int StartRefresh = 0;
    static final int FinishRefresh = 1;

    @Override
    protected SmartRefreshLayout createViewInstance(final ThemedReactContext reactContext) {
        final SmartRefreshLayout smartRefreshLayout = new SmartRefreshLayout(reactContext);
        xinPullLoadHeader = new XinPullLoadHeader(reactContext);
        smartRefreshLayout.setBackgroundColor(Color.parseColor("#F9F9F9"));
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                Log.i(TAG, "onStateChanged====refreshLayout = [" + refreshLayout + "], oldState = [" + oldState + "], newState = [" + newState + "]");
                // While the finish animation plays, the header is not rescaled; in every other
                // state, scaling follows the chosen header style.
                if (newState == RefreshState.RefreshFinish) {
                    isScale = false;
                } else {
                    isScale = scaleStyle;
                }
                // Back at rest in Scale style, the header is shrunk to zero so the next pull grows
                // it from nothing instead of showing it full size.
                if (scaleStyle && newState == RefreshState.None && refreshLayout.getRefreshHeader() != null) {
                    refreshLayout.getRefreshHeader().getView().setScaleX(0.0f);
                    refreshLayout.getRefreshHeader().getView().setScaleY(0.0f);
                }
                // Both state names are sent as strings in onRefreshHeaderState, addressed by the
                // layout's view id.
                WritableMap params = Arguments.createMap();
                params.putString("oldState", oldState.toString());
                params.putString("newState", newState.toString());
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(smartRefreshLayout.getId(),
                        RefreshEvent.EVENT_HEADER_STATE.toString(), params);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent,
                          int offset, int headerHeight, int maxDragHeight) {
                Log.i(TAG, "onHeaderMoving==== isDragging = [" + isDragging + "], percent = [" + percent + "], offset = [" + offset + "], headerHeight = [" + headerHeight + "], maxDragHeight = [" + maxDragHeight + "],isScale = [" + isScale + "]");
                // Scale the header from its bottom edge while it is being pulled in
                if (percent <= 1 && isScale) {
                    header.getView().setPivotY(headerHeight);
                    // For example, percent 0.5 with headerHeight 120 sets the pivot at y = 120 and
                    // halves both axes; once percent passes 1, the last scale is kept.
                    header.getView().setScaleY(percent);
                    header.getView().setScaleX(percent);
                }
            }
        });
        smartRefreshLayout.setRefreshHeader(xinPullLoadHeader);
        smartRefreshLayout.setTag("PullLayout");
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setNestedScrollingEnabled(true);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(reactContext));
        smartRefreshLayout.setReboundDuration(400);
        return smartRefreshLayout;
    }

    @Override
    public void onDropViewInstance(SmartRefreshLayout view) {
        super.onDropViewInstance(view);
        // A layout dropped mid-refresh is finished first so it does not stay in the refreshing
        // state.
        view.finishRefresh();
        super.onDropViewInstance(view);
    }

    /**
     * Called from the layout's OnRefreshListener. It leaves the layout refreshing and waits for
     * JavaScript to end it with finishRefresh; from = native marks the event as started on the
     * native side.
     */
    public void refresh(final ThemedReactContext reactContext, final SmartRefreshLayout smartRefreshLayout) {
        if (reactContext != null) {
            final WritableMap event = Arguments.createMap();
            event.putString("from", "native");
            Log.i(TAG, "开始刷新" + (smartRefreshLayout.getState() == RefreshState.None));
            dispatchEvent(reactContext, smartRefreshLayout, RefreshEvent.EVENT_ON_REFRESH.toString(), event);
        }
    }

    public void dispatchEvent(ReactContext reactContext, SmartRefreshLayout refreshView, String eventName,
                              WritableMap params) {
        // Without a context the event cannot reach JavaScript, so the refresh is ended here
        // instead of waiting for a finishRefresh command.
        if (reactContext == null) {
            Log.i(TAG, "reactContext==null");
            refreshView.finishRefresh();
        } else {
            Log.i(TAG, "发送消息事件 refreshlayout View id : " + refreshView.getId());
            Log.i(TAG, "key:" + Key+eventName);
            reactContext.getJSModule(RCTEventEmitter.class)
                    .receiveEvent(refreshView.getId(), eventName, params);
        }
    }

    /**
     * Registers each RefreshEvent name as a direct event whose JavaScript prop has the same name,
     * such as onRefreshing or onRefreshHeaderState.
     */
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder builder = MapBuilder.builder();
        for (RefreshEvent event : RefreshEvent.values()) {
            builder.put(event.toString(), MapBuilder.of("registrationName", event.toString()));
        }
        return builder.build();
    }

    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, final SmartRefreshLayout smartRefreshLayout) {
        super.addEventEmitters(reactContext, smartRefreshLayout);

        // Connects the user's pull to refresh(), which forwards it to JavaScript as onRefreshing.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh(reactContext, smartRefreshLayout);
            }
        });
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.<String, Integer>builder()
                .put(RefreshEvent.EVENT_AUTO_REFRESH.toString(), StartRefresh)
                .put(RefreshEvent.EVENT_FINISH_REFRESH.toString(), FinishRefresh)
                .build();
    }

    @Override
    public void receiveCommand(SmartRefreshLayout root, int commandId, ReadableArray args) {
        super.receiveCommand(root, commandId, args);
        switch (commandId) {
            case StartRefresh: {
                Log.i(TAG, "receiveCommand | StartRefresh");
                AUTO_REFRESH = true;
                root.autoRefresh();
                Log.i(TAG, "结束刷新");
                break;
            }
            case FinishRefresh: {
                Log.i(TAG, "receiveCommand | FinishRefresh | AUTO_REFRESH = " + AUTO_REFRESH);
                // Trace: autoRefresh sets the flag, so the next finishRefresh passes 2000 as the
                // delay and clears it. A user-started refresh finishes at once.
                if (AUTO_REFRESH) {
                    root.finishRefresh(2000);
                } else {
                    root.finishRefresh();
                }
                AUTO_REFRESH = false;
                Log.i(TAG, "结束刷新");
                break;
            }
        }
    }
    /**
     * Whether onHeaderMoving scales the header right now; onStateChanged and headerStyle update
     * it.
     */
    boolean isScale = false;
    /**
     * True when headerStyle chose Scale, which is also the default, turning on the manual scaling
     * path.
     */
    private boolean scaleStyle = true;

    @ReactProp(name = "key")
    public void setKey(SmartRefreshLayout view, String key) {
        Key = key;
    }

    @ReactProp(name = "headerHeight")
    public void headerHeight(SmartRefreshLayout view, float headerHeight) {
        view.setHeaderHeight(headerHeight);
    }


    @ReactProp(name = "headerStyle")
    public void headerStyle(SmartRefreshLayout view, String headerStyle) {
        // Does nothing until createViewInstance has built a header.
        if (xinPullLoadHeader == null) return;

        SpinnerStyle spinnerStyle = null;
        // A null or unknown style falls back to Scale. For example, "FixedBehind" is applied as
        // given and turns manual scaling off, while "Scale" becomes Translate with scaleStyle
        // true.
        switch (headerStyle == null ? "Scale" : headerStyle) {
            case "Scale": spinnerStyle = SpinnerStyle.Scale;
                break;
            case "FixedBehind": spinnerStyle = SpinnerStyle.FixedBehind;
                break;
            case "FixedFront": spinnerStyle = SpinnerStyle.FixedFront;
                break;
            case "MatchLayout": spinnerStyle = SpinnerStyle.MatchLayout;
                break;
            default: spinnerStyle = SpinnerStyle.Scale;
                break;
        }

        // Scaling is done by hand in onHeaderMoving, so the header itself only translates
        scaleStyle = spinnerStyle == SpinnerStyle.Scale;
        isScale = scaleStyle;
        if (spinnerStyle == SpinnerStyle.Scale) spinnerStyle = SpinnerStyle.Translate;
        xinPullLoadHeader.setSpinnerStyle(spinnerStyle);
    }

    @ReactProp(name = "headerMaxDragRate")
    public void headerMaxDragRate(SmartRefreshLayout view, float headerMaxDragRate) {
        view.setHeaderMaxDragRate(headerMaxDragRate);
    }

    @ReactProp(name = "headerTriggerRate")
    public void headerTriggerRate(SmartRefreshLayout view, float headerTriggerRate) {
        view.setHeaderTriggerRate(headerTriggerRate);
    }

    @ReactProp(name = "dragRate")
    public void dragRate(SmartRefreshLayout view, float dragRate) {
        view.setDragRate(dragRate);
    }

    @ReactProp(name = "footerHeight")
    public void footerHeight(SmartRefreshLayout view, float footerHeight) {
        view.setFooterHeight(footerHeight);
    }

    @ReactProp(name = "footerMaxDragRate")
    public void footerMaxDragRate(SmartRefreshLayout view, float footerMaxDragRate) {
        view.setFooterMaxDragRate(footerMaxDragRate);
    }

    @ReactProp(name = "footerTriggerRate")
    public void footerTriggerRate(SmartRefreshLayout view, float footerTriggerRate) {
        view.setFooterTriggerRate(footerTriggerRate);
    }
}
