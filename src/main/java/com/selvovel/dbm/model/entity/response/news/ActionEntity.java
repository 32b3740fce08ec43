/*
 * No fields; DataEntity is static, so it needs no ActionEntity instance.
 */
package com.selvovel.dbm.model.entity.response.news;

/**
 * An activity block of the home page and its banner items. Only the types are used in this app.
 */
public class ActionEntity {

    public static class DataEntity {
    }
}
