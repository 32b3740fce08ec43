/*
 * Gson fills the three fields by name.
 */
package com.selvovel.dbm.model.entity;

/**
 * The envelope of every answer of the module's API: {"code":0,"msg":"...","data":{...}}, code 0
 * meaning success.
 */
public class BaseEntity<T> {
    private int code;
    private String msg;
    private T data;

    /**
     * A reply without code leaves the field at Java's default of 0, which counts as success here.
     */
    public boolean SUCCESS() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
