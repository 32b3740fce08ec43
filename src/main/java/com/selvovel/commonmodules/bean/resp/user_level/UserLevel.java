/*
 * The level stays text; callers parse it or compare it as a string.
 */
package com.selvovel.commonmodules.bean.resp.user_level;

/**
 * The user's level.
 */
public class UserLevel {
    private String level;

    public String getLevel() {
        return level;
    }
}
