/*
 * Router activity launcher that reads extra data out of the route URI before activities start.
 * startActivity turns a "callback" query parameter into a request code. startActivityByAction
 * unpacks the JSON in the "param" query parameter into intent extras, using Gson and classes
 * registered with the router's ServiceLoader for nested objects. startActivityByDefault performs
 * the actual start and returns a status code, and all other launch steps come from
 * DefaultActivityLauncher.
 */
package com.selvovel.xinrouter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.sankuai.waimai.router.components.DefaultActivityLauncher;
import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.service.ServiceLoader;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity跳转Launcher
 */
public class XinActivityLauncher extends DefaultActivityLauncher {
    /**
     * 用于处理入参数据转成序列化模型数据；
     */
    public Gson mGson ;
    /**
     * One Gson instance is created here and reused for every conversion in startActivityByAction.
     */
    public XinActivityLauncher() {
        super();
        mGson = new Gson();
    }

    public int startIntent(UriRequest request, Intent intent, Context context, Integer requestCode, boolean internal) {
        return super.startIntent(request, intent, context, requestCode, internal);
    }

    public int startActivity(UriRequest request, Intent intent)
    {
        // A URI ending in ?callback=7 stores 7 under the router's request code field. Negative
        // numbers are ignored, and a non-numeric value only prints its stack trace and leaves the
        // request unchanged.
        final String callbackString = request.getUri().getQueryParameter("callback");
        if (callbackString != null) {
            try {
                int requestCodeFromUri = Integer.parseInt(callbackString);
                if (requestCodeFromUri > -1) {
                    request.putField("com.sankuai.waimai.router.activity.request_code", requestCodeFromUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Hands the request, with or without the added code, to the parent.
        return super.startActivity(request, intent);
    }

    public int startActivityByDefault(final UriRequest request, final Context context, final Intent intent, final Integer requestCode, final boolean isSync) {
        try {
            // Options stored on the request under the router's options key, or null, are passed
            // through to the start call.
            Bundle option = request.getField(Bundle.class, "com.sankuai.waimai.router.activity.options");
            // A result is requested only when a request code is set and the context is an
            // Activity; otherwise the activity starts normally and the code is not used.
            if (requestCode != null && context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, option);
            }
            else {
                if (!(context instanceof Activity)) {
                    // FLAG_ACTIVITY_NEW_TASK is required when starting from a non-Activity
                    // context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ContextCompat.startActivity(context, intent, option);
            }
            // The transition animation runs only after a successful start, so a failed start skips
            // both it and the started flag.
            this.doAnimation(request);
            // The started-activity field records 1 when isSync is true, logged as internal, and 2
            // otherwise, logged as external.
            if (isSync) {
                request.putField("com.sankuai.waimai.router.activity.started_activity", 1);
                Debugger.i("    internal activity started, request = %s", new Object[] { request });
            }
            else {
                request.putField("com.sankuai.waimai.router.activity.started_activity", 2);
                Debugger.i("    external activity started, request = %s", new Object[] { request });
            }
            // Status codes follow HTTP style: 200 means started, 404 means no activity matches the
            // intent, and 403 means a SecurityException refused the start.
            return 200;
        }
        catch (ActivityNotFoundException e) {
            Debugger.w(e);
            return 404;
        }
        catch (SecurityException e) {
            Debugger.w(e);
            return 403;
        }
    }

    public int startActivityByAction(final UriRequest request, final Intent intent, final boolean isSync) {
        Uri routeUri = request.getUri();
        // The param value must be a JSON object whose keys become intent extras of the same name,
        // so {"id":5,"tag":"a"} yields an int extra id=5 and a String extra tag="a".
        final String paramString = routeUri.getQueryParameter("param");
        if (!TextUtils.isEmpty(paramString)) {
            try {
                JSONObject routeParamObj = new JSONObject(paramString);
                Iterator<String> iterator = routeParamObj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Nested objects and arrays are converted through Gson, and scalars go to the
                    // matching primitive putExtra overload. A value of any other type, such as
                    // JSON null, is skipped.
                    Object value = routeParamObj.opt(key);
                    if (value instanceof JSONObject) {
                        //取出序列化传递的对象
                        Class<Serializable> clazz = getIntentClass(Serializable.class, key);
                        if (clazz == null) {
                            Class<Parcelable> clazzParcelable = getIntentClass(Parcelable.class, key);
                            if (clazzParcelable != null) {
                                //捆绑数据
                                intent.putExtra(key, mGson.fromJson(value.toString(), clazzParcelable));
                            }
                        } else {
                            //捆绑数据
                            intent.putExtra(key, mGson.fromJson(value.toString(), clazz));
                        }
                    } else if (value instanceof JSONArray) {
                        // 取数组中的第0位数据确定是什么类型的数组
                        Object obj = ((JSONArray) value).opt(0);
                        // Only the first element decides the array's type, and an empty array
                        // yields null here and matches no branch, so its key is skipped.
                        if (obj instanceof JSONObject) {
                            //取出序列化传递的对象
                            Class clazz = getIntentClass(Serializable.class, key);
                            if (clazz == null) {
                                clazz = getIntentClass(Parcelable.class, key);
                                // An object array whose key maps to a Parcelable class becomes a
                                // Parcelable ArrayList, and continue skips the Serializable put
                                // below it.
                                if (clazz != null) {
                                    //捆绑数据
                                    intent.putParcelableArrayListExtra(key, (ArrayList<Parcelable>) mGson.fromJson(value.toString(), new ParameterizedTypeImpl(ArrayList.class, new Type[]{clazz}, ArrayList.class)));
                                    continue;
                                }
                            }
                            //捆绑数据
                            intent.putExtra(key, (Serializable) mGson.fromJson(value.toString(), new ParameterizedTypeImpl(List.class, new Type[]{clazz}, List.class)));
                        } else if (obj instanceof String) {
                            //捆绑数据
                            intent.putExtra(key, mGson.fromJson(value.toString(), String[].class));
                        } else if (obj instanceof Integer) {
                            //捆绑数据
                            intent.putExtra(key, mGson.fromJson(value.toString(), int[].class));
                        } else if (obj instanceof Float) {
                            //捆绑数据
                            intent.putExtra(key, mGson.fromJson(value.toString(), float[].class));
                        } else if (obj instanceof Boolean) {
                            //捆绑数据
                            intent.putExtra(key, mGson.fromJson(value.toString(), boolean[].class));
                        } else if (obj instanceof Long) {
                            //捆绑数据
                            intent.putExtra(key, mGson.fromJson(value.toString(), long[].class));
                        } else if (obj instanceof Double) {
                            //捆绑数据
                            intent.putExtra(key, mGson.fromJson(value.toString(), double[].class));
                        } else if (obj instanceof Byte) {
                            //捆绑数据
                            intent.putExtra(key, mGson.fromJson(value.toString(), byte[].class));
                        } else if (obj instanceof Short) {
                            //捆绑数据
                            intent.putExtra(key, mGson.fromJson(value.toString(), short[].class));
                        }
                    }
                    else if (value instanceof String) {
                        //捆绑数据
                        intent.putExtra(key, (String) value);
                    } else if (value instanceof Integer) {
                        //捆绑数据
                        intent.putExtra(key, (int) value);
                    } else if (value instanceof Float) {
                        //捆绑数据
                        intent.putExtra(key, (float) value);
                    } else if (value instanceof Boolean) {
                        //捆绑数据
                        intent.putExtra(key, (boolean) value);
                    } else if (value instanceof Long) {
                        //捆绑数据
                        intent.putExtra(key, (long) value);
                    } else if (value instanceof Double) {
                        //捆绑数据
                        intent.putExtra(key, (double) value);
                    } else if (value instanceof Byte) {
                        //捆绑数据
                        intent.putExtra(key, (byte) value);
                    } else if (value instanceof Short) {
                        //捆绑数据
                        intent.putExtra(key, (short) value);
                    }
                }
            } catch (Exception e) {
                // Any parse or conversion failure stops the remaining keys, but extras already
                // added stay on the intent and the launch still goes ahead through the parent.
                e.printStackTrace();
            }
        }
        return super.startActivityByAction(request, intent, isSync);
    }
    /**
     * 根据实现类找对应model接口的实现类
     */
    public final <T> Class<T> getIntentClass(Class<T> clazz, String key) {
        // Asks the router's ServiceLoader for the implementation of clazz registered under key. A
        // lookup failure prints its stack trace and yields null, which callers treat as not
        // registered.
        try {
            return ServiceLoader.load(clazz).getClass(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Minimal ParameterizedType that lets Gson deserialize a generic list: raw ArrayList with
     * argument clazz stands for ArrayList of clazz, and null arguments become an empty array.
     */
    public class ParameterizedTypeImpl implements ParameterizedType {
        public final Class raw;
        public final Type[] args;
        public final Type owner;

        public ParameterizedTypeImpl(Class raw, Type[] args, Type owner) {
            this.raw = raw;
            this.args = args != null ? args : new Type[0];
            this.owner = owner;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return args;
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return owner;
        }
    }
}
