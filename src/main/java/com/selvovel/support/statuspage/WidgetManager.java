/*
 * Hands out status-page widgets behind a dynamic proxy. getInstance lazily builds one shared
 * manager over the application context. get asks getWidgetInstance for a concrete widget and wraps
 * it with IProviderProxy.newInstance. Only IStatusLayout maps to a StatusLayout; for any other
 * type the proxy has no target.
 */
package com.selvovel.support.statuspage;

import android.content.Context;

import com.selvovel.support.statuspage.model.IStatusLayout;
import com.selvovel.support.statuspage.provider.IProviderProxy;
import com.selvovel.support.statuspage.view.StatusLayout;

/**
 * @description 实现依赖注入功能
 **/
 public class WidgetManager {
    // 单例实现，懒加载模式
    public static volatile WidgetManager sInstance;
    public Context mContext;

    public static WidgetManager getInstance(Context context) {
        // Double-checked locking: the volatile field lets the inner null check see an instance
        // that another thread has already published.
        if (sInstance == null) {
            synchronized (WidgetManager.class) {
                if (sInstance == null) {
                    // Once the instance exists, later calls ignore their context argument.
                    sInstance = createInstance(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * @description 创建一个实例返回给调用者
     */
    public static WidgetManager createInstance(Context context) {
        return new WidgetManager(context);
    }

    public WidgetManager(Context context) {
        this.mContext = context;
    }

    /**
     * 获取真实实现类的代理对象
     */
    public <T> T get(Class<T> clazz) {
        return IProviderProxy.newInstance(mContext, clazz, getWidgetInstance(clazz));
    }

    /**
     * 生成具体控件的实例，未支持的类型返回null
     */
    public final <T> T getWidgetInstance(Class<T> clazz) {
        if (clazz == IStatusLayout.class) {
            return (T) new StatusLayout(mContext);
        }
        return null;
    }
}
