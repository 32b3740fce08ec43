/*
 * Width and height are set once by the constructor and have no getters.
 */
package com.selvovel.admaster.data.jsonbean;

import java.io.Serializable;

/**
 * 广告位要求的素材宽高
 */
public class banner implements Serializable {
    private int w;
    private int h;

    public banner(int w, int h) {
        this.w = w;
        this.h = h;
    }
}
