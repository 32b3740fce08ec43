/*
 * Exposes KeywordView to React Native as the native component RCTKeywordScrollView. The JS data
 * prop arrives as a JSON string, is parsed into KeywordBean objects and handed to the view. Taps
 * come back through the view's listener and are sent to JS as an onItemClick direct event that
 * carries clickPosition. A command named showData is exported with id 0.
 */
package com.selvovel.commonmodules.keyword;

import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.global.JsonParser;
import com.selvovel.modules.dependence.bean.KeywordBean;

import java.util.List;
import java.util.Map;

public class KeywordViewManager extends ViewGroupManager<KeywordView> {

    private static final String NAME = "RCTKeywordScrollView";
    private static final String KEY_SHOW_DATA = "showData";
    private static final int VALUE_SHOW_DATA = 0;

    private static final String KEY_ON_ITEM_CLICK = "onItemClick";
    private static final String KEY_CLICK_POSITION = "clickPosition";

    private static final String TAG = "KeywordViewManager | ";

    private ThemedReactContext mThemedReactContext;




    @Override
    protected KeywordView createViewInstance(final ThemedReactContext reactContext) {
        mThemedReactContext = reactContext;
        final KeywordView keywordView = new KeywordView(reactContext);
        // The listener captures this instance and its context, so each component on screen reports
        // clicks under its own id.
        keywordView.setOnItemOptionListener(new KeywordView.OnItemOptionListener() {
            @Override
            public void onItemClick(int clickPosition) {
                KeywordViewManager.this.onItemClickToRN(reactContext, keywordView, clickPosition);
            }
        });
        // Each created view starts visible.
        keywordView.setVisibility(View.VISIBLE);
        return keywordView;
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        // Registers onItemClick as a direct event whose registrationName is the same string, so JS
        // receives it through an onItemClick prop on the component.
        builder.put(KEY_ON_ITEM_CLICK,MapBuilder.of("registrationName",KEY_ON_ITEM_CLICK));
        return builder.build();
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        MapBuilder.Builder<String, Integer> builder = MapBuilder.builder();
        // Maps the command name showData to the integer id 0, which is the value JS sends to
        // receiveCommand.
        builder.put(KEY_SHOW_DATA, VALUE_SHOW_DATA);
        return builder.build();
    }

    @Override
    public void receiveCommand(KeywordView root, int commandId, ReadableArray args) {
        super.receiveCommand(root, commandId, args);
    }


    /**
     * 设置关键词数据
     * @param keywordView 目标View
     * @param json 关键词列表的json
     */
    @ReactProp(name="data")
    public void data(KeywordView keywordView,String json) {
        // A null or empty string gives a null list, which setKeywords ignores, so clearing the
        // prop leaves the old keywords on screen. Otherwise the string must be a JSON array whose
        // elements map onto KeywordBean.
        List<KeywordBean> list = TextUtils.isEmpty(json) ? null :
                JsonParser.getGson().fromJson(json, new TypeToken<List<KeywordBean>>(){}.getType());
        keywordView.setKeywords(list);
    }

    private void onItemClickToRN(ThemedReactContext reactContext, KeywordView keywordView,int clickPosition) {
        // With a null context no event is sent. The event is addressed by keywordView.getId(), the
        // tag React Native uses to find the JS component, and its payload is a map holding only
        // clickPosition.
        if (reactContext != null) {
            WritableMap map = Arguments.createMap();
            map.putInt(KEY_CLICK_POSITION,clickPosition);
            reactContext
                    .getJSModule(RCTEventEmitter.class)
                    .receiveEvent(keywordView.getId(), KEY_ON_ITEM_CLICK, map);
        }
    }

    @Override
    public String getName() {
        return NAME;
    }

}
