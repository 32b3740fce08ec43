/*
 * Wraps a DefaultUriRequest in a chainable builder. factory creates it from a context and URI and
 * can copy the extras of an existing Intent. putExtra, setFlags and the transition setter then add
 * to the request, and start launches it. Typed values go through putRequestValue, which picks the
 * request's putExtra overload by runtime type.
 */
package com.selvovel.xinrouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

/**
 * Router封装
 */
public class XRouterUtil {
    public DefaultUriRequest request;
    public XRouterUtil(Context context, String uri,Intent intent) {
        request = new DefaultUriRequest(context, uri);
        if(context instanceof Activity){
        }
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Set<String> keys = bundle.keySet();
                // Each extra of the source intent is copied under its own key, and values of a
                // type putRequestValue does not handle are skipped.
                for (String key : keys) {
                    putRequestValue(key, bundle.get(key));
                }
            }
        }
    }


    public static XRouterUtil factory(Context context, String uri,Intent intent){
        return new XRouterUtil(context,uri,intent);
    }
    public static XRouterUtil factory(Context context, String uri){
        return new XRouterUtil(context,uri,null);
    }
    /***
     * 携带数据；逻辑跟com.sankuai.waimai.router.core.UriRequest.putExtra一致；且多出常用数据类型
     */
    public XRouterUtil putExtra(final String key, final Object val) {
        putRequestValue(key,val);
        return this;
    }
    public XRouterUtil putStringArrayListExtra(String key, ArrayList<String> val) {
        request.putIntentStringArrayListExtra(key,val);
        return this;
    }

    public XRouterUtil overridePendingTransition(final int enterAnim, final int exitAnim){
        request.overridePendingTransition(enterAnim,exitAnim);
        return this;
    }

    public XRouterUtil setFlags(int flags){
        request.setIntentFlags(flags);
        return this;
    }

    /**
     * 启动Activity
     */
    public void start(){
        request.start();
    }

    /**
     * The request code is set before start, so the launcher uses startActivityForResult when the
     * context is an Activity.
     */
    public void start(int requestCode){
        request.activityRequestCode(requestCode);
        request.start();
    }


    /***
     * 跟putExtra不一样，要设置bundle的key；这里不用设置
     */
    public final void putRequestValue(String key, Object val) {
        // An empty key or a null value adds nothing to the request.
        if (TextUtils.isEmpty(key) || null == val) {
            return ;
        }
        // Order matters: the boxed numbers and String are Serializable, String is also a
        // CharSequence, and Bundle is Parcelable. They must therefore be tested before the
        // CharSequence, Serializable and Parcelable branches to reach their typed overloads, and
        // an object that is both Serializable and Parcelable is stored as Serializable.
        if(val instanceof Integer){
            request.putExtra(key, (Integer) val);
        }else if(val instanceof String){
            request.putExtra(key, (String) val);
        }else if(val instanceof Float){
            request.putExtra(key, (Float) val);
        }else if(val instanceof Double){
            request.putExtra(key, (Double) val);
        }else if(val instanceof Long){
            request.putExtra(key, (Long) val);
        }else if(val instanceof String[]){
            request.putExtra(key, (String[]) val);
        }else if(val instanceof int[]){
            request.putExtra(key, (int[]) val);
        }else if(val instanceof Boolean){
            request.putExtra(key, (Boolean) val);
        }else if(val instanceof CharSequence){
            request.putExtra(key, (CharSequence) val);
        }else if(val instanceof Bundle){
            request.putExtra(key, (Bundle) val);
        }else if(val instanceof Serializable){
            request.putExtra(key, (Serializable) val);
        }else if(val instanceof Parcelable){
            request.putExtra(key, (Parcelable) val);
        }else{
            String msg = "这个类型没有实现:"+val.getClass();
            String log = "putRequestValue: "+msg;
        }
    }
}
