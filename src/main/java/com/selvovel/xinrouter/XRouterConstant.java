package com.selvovel.xinrouter;

/**
 * router常量
 */
public class XRouterConstant {
    public static String getUri(String path,String paramStr){
        return getUri("usedcarnative",path,paramStr);
    }
    public static String getUri(String scheme, String path, String paramStr){
           return scheme+"://"+path +paramStr;
    }

}
