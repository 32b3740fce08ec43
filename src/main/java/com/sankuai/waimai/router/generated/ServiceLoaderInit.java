/*
 * Calls a static init() on each class named in TABLES, in array order, loading each one by name
 * through reflection. A class that cannot be found, or has no public no-argument init, is passed
 * over. Any exception thrown by init itself stops the loop and is rethrown. Nothing is remembered
 * between calls, so calling init twice runs every table twice.
 */
package com.sankuai.waimai.router.generated;

import java.lang.reflect.Method;

/**
 * The generated loader that the router's ServiceLoader runs on first use: it runs every
 * ServiceInit_* table of service/. Tables are named, not linked, so that one whose module is not in
 * the build is skipped and the rest still register.
 */
public class ServiceLoaderInit {
    /**
     * Fully qualified class names. This list alone decides which tables are tried and in what
     * order.
     */
    private static final String[] TABLES = {
            "com.sankuai.waimai.router.generated.service.ServiceInit_19338e3db4a666f3117e6b79a6b6750f",
            "com.sankuai.waimai.router.generated.service.ServiceInit_2b7b34097e088b61158b69eafc6505c7",
            "com.sankuai.waimai.router.generated.service.ServiceInit_30813fe25c5065f13627af5d756851d7",
            "com.sankuai.waimai.router.generated.service.ServiceInit_4a83c5caa37e503f0140c0f2eb57dfcb",
            "com.sankuai.waimai.router.generated.service.ServiceInit_518e749862586643108146f1320512ea",
            "com.sankuai.waimai.router.generated.service.ServiceInit_53d1aa6dc12b530db5025b1a4063aed1",
            "com.sankuai.waimai.router.generated.service.ServiceInit_5c934f39a651e989c22940a6bb6c3862",
            "com.sankuai.waimai.router.generated.service.ServiceInit_60c47377052078861459a594bfb640af",
            "com.sankuai.waimai.router.generated.service.ServiceInit_69e9875f3998f9f768801d417bed883b",
            "com.sankuai.waimai.router.generated.service.ServiceInit_6b40b3bcb4c284fec2d0083c8a7aad84",
            "com.sankuai.waimai.router.generated.service.ServiceInit_7e10f03ac956486e2557db253921dffc",
            "com.sankuai.waimai.router.generated.service.ServiceInit_86550135ee035b58a37201456c6c5cb",
            "com.sankuai.waimai.router.generated.service.ServiceInit_8f8ea044f4e5f557cf74c2fa604fff6b",
            "com.sankuai.waimai.router.generated.service.ServiceInit_97127b317665742abc1983fcd0d6fa37",
            "com.sankuai.waimai.router.generated.service.ServiceInit_bf51f0440019fedd99c246b3ba707395",
            "com.sankuai.waimai.router.generated.service.ServiceInit_cc0e355434df22b3185f6e7c1b037959",
            "com.sankuai.waimai.router.generated.service.ServiceInit_cf29303239e7d7e250e945ad158d8ae6",
            "com.sankuai.waimai.router.generated.service.ServiceInit_d0b06b1f05408f753a4d9afca1f33360",
            "com.sankuai.waimai.router.generated.service.ServiceInit_ddb58e37c9e023a2c03f5ac2cb78f26c",
    };

    public static void init() {
        for (String table : TABLES) {
            Method init;
            try {
                // getMethod finds only public methods, inherited ones included, and only the form
                // that takes no arguments.
                init = Class.forName(table).getMethod("init");
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // A missing table is not an error; the loop goes on with the next name.
                continue;
            }
            try {
                // The null receiver works only for a static method. An instance method would throw
                // here and be reported as a failed table.
                init.invoke(null);
            } catch (Exception e) {
                // Reflection wraps errors thrown inside init in an InvocationTargetException,
                // which becomes the cause here. Tables later in the array are not run.
                throw new IllegalStateException("service table " + table + " failed", e);
            }
        }
    }
}
