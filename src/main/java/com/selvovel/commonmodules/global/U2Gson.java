/*
 * Supplies one default Gson for the whole process. It is created when getInstance first loads
 * SingletonHolder, and class initialization makes that creation thread-safe.
 */
package com.selvovel.commonmodules.global;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 静态内部常量保证线程安全
 */

public class U2Gson {

    public Gson gson = new GsonBuilder().create();

    private U2Gson() {
    }

    public static Gson getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        public static final Gson INSTANCE = new U2Gson().gson;
    }
}
