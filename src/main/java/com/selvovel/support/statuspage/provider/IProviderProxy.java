/*
 * Forwards every call on a generated interface proxy to a wrapped target by reflection.
 * newInstance builds the proxy with the interface's class loader, and invoke returns null when no
 * target was given.
 */
package com.selvovel.support.statuspage.provider;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * @description 动态代理，代理实现类方法
 **/
public class IProviderProxy<T> implements InvocationHandler {
    public T mProxyObj;

    public IProviderProxy(T obj) {
        this.mProxyObj = obj;
    }

    /**
     * clazz must be an interface, because Proxy.newProxyInstance accepts only interfaces.
     */
    public static <T> T newInstance(Context context, Class<T> clazz, T varity) {
        //Proxy.newProxyInstance(类加载器，interface接口，调用处理器)
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz},
                new IProviderProxy<T>(varity));
    }

    @Override
    public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
        if (mProxyObj != null) {
            return method.invoke(mProxyObj, objects);
        }
        return null;
    }
}
