/*
 * Pairs a string key with an int value in two public, mutable fields.
 */
package com.selvovel.usedcar.mine.subscription.bean;

/**
 * 类的作用：订阅车源标签的键值对
 *
 */

public class SubKeyValuePair {
    public String key;
    public int value;

    public SubKeyValuePair(String key, int value) {
        this.key = key;
        this.value = value;
    }
}
