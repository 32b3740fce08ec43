/*
 * Maps string keys to lists of DetailVideoItemBean entries under video_detail.
 */
package com.selvovel.details.bean;

import java.util.HashMap;
import java.util.List;

public class UsedcarGalleyVideoDetailBean {
    public HashMap<String, List<DetailVideoItemBean>> video_detail;
}
