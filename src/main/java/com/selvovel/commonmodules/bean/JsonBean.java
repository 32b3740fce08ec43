/*
 * The data type T is chosen by whoever parses each response. An absent code reads as 0, which is
 * none of the codes listed above, and absent strings read as null.
 */
package com.selvovel.commonmodules.bean;

/**
 * The envelope of every API response: {"code":..,"message":..,"data":{..},"extra":..,"version":..}.
 * Codes 1 and 2 mean success; -1 carries a business error in message; -407, -408 and 2014-2016
 * are handled by the HTTP callbacks. extra is sent back on the next call to the same URL, and
 * version tags cached responses.
 */
public class JsonBean<T> {
    private int code;
    private String message;
    private T data;
    private String extra;
    private String version;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public String getExtra() {
        return extra;
    }

    public String getVersion() {
        return version;
    }
}
