/*
 * One setter that takes the mode as an int code; nothing here checks its value.
 */
package com.selvovel.u2market.listener;

/**
 * A search page that shows car (0) or question (2) content.
 */
public interface ModeSwitchable {
    void setMode(int mode);
}
