/*
 * Concrete status page that WidgetManager creates for IStatusLayout. Its constructors pass
 * straight through to StatusManagerImpl, and getBuilders exposes that class's static builder for
 * configuration.
 */
package com.selvovel.support.statuspage.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * @description 状态页布局，可通过Builder进行配置
 **/
public class StatusLayout extends StatusManagerImpl {
    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static StatusManagerImpl.Builder getBuilders(){
        return StatusManagerImpl.getBuilder();
    }

}
