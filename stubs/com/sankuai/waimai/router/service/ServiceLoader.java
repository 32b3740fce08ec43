// Stand-in for WMRouter's ServiceLoader: the implementations registered under an interface and a key
// by the generated ServiceInit_* tables. The first lookup runs the generated loader
// (com.sankuai.waimai.router.generated.ServiceLoaderInit, found by name). Implementations are made
// through their no-argument constructor; one registered as a singleton is made once.
package com.sankuai.waimai.router.service;

import com.sankuai.waimai.router.core.Debugger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceLoader<I> {
    private static final String GENERATED_LOADER = "com.sankuai.waimai.router.generated.ServiceLoaderInit";
    private static final Map<Class<?>, ServiceLoader<?>> LOADERS = new HashMap<>();
    private static final Map<Class<?>, Object> SINGLETONS = new HashMap<>();
    private static boolean sInitDone;

    private final Map<String, Class<?>> mImplementations = new LinkedHashMap<>();
    private final Map<String, Boolean> mSingletons = new HashMap<>();

    public static synchronized void put(Class<?> interfaceClass, String key, Class<?> implementClass, boolean singleton) {
        ServiceLoader<?> loader = LOADERS.get(interfaceClass);
        if (loader == null) {
            loader = new ServiceLoader<>();
            LOADERS.put(interfaceClass, loader);
        }
        loader.mImplementations.put(key, implementClass);
        loader.mSingletons.put(key, singleton);
    }

    /** Runs the generated loader once; a table that isn't in the build is left out by it. */
    public static synchronized void lazyInit() {
        if (sInitDone) {
            return;
        }
        sInitDone = true;
        try {
            Class.forName(GENERATED_LOADER).getMethod("init").invoke(null);
        } catch (ClassNotFoundException e) {
            Debugger.i("no generated service tables");
        } catch (Exception e) {
            Debugger.e(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ServiceLoader<T> load(Class<T> interfaceClass) {
        lazyInit();
        ServiceLoader<?> loader = LOADERS.get(interfaceClass);
        return loader == null ? new ServiceLoader<T>() : (ServiceLoader<T>) loader;
    }

    @SuppressWarnings("unchecked")
    public <T extends I> Class<T> getClass(String key) {
        return (Class<T>) mImplementations.get(key);
    }

    @SuppressWarnings("unchecked")
    public <T extends I> List<Class<T>> getAllClasses() {
        List<Class<T>> classes = new ArrayList<>();
        for (Class<?> implementation : mImplementations.values()) {
            classes.add((Class<T>) implementation);
        }
        return classes;
    }

    public <T extends I> T get(String key) {
        Class<T> implementation = getClass(key);
        return implementation == null ? null : this.<T>create(implementation, Boolean.TRUE.equals(mSingletons.get(key)));
    }

    public <T extends I> List<T> getAll() {
        List<T> services = new ArrayList<>();
        for (String key : mImplementations.keySet()) {
            T service = get(key);
            if (service != null) {
                services.add(service);
            }
        }
        return services;
    }

    private <T> T create(Class<T> implementation, boolean singleton) {
        try {
            if (!singleton) {
                return implementation.getDeclaredConstructor().newInstance();
            }
            synchronized (SINGLETONS) {
                Object instance = SINGLETONS.get(implementation);
                if (instance == null) {
                    instance = implementation.getDeclaredConstructor().newInstance();
                    SINGLETONS.put(implementation, instance);
                }
                return implementation.cast(instance);
            }
        } catch (Exception e) {
            Debugger.e(e);
            return null;
        }
    }
}
