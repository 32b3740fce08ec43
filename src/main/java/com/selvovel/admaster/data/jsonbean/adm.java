/*
 * Holds one image URL; CarouselAdapter shows the img of the first entry.
 */
package com.selvovel.admaster.data.jsonbean;

import java.io.Serializable;

/**
 * 广告素材
 */
public class adm implements Serializable {
    private String img;

    public String getImg() {
        return img;
    }
}
