/*
 * Holds one process-wide, mutable list of ImageData through a static field.
 */
package com.solrino.commonbusiness.picselector.utils;

import com.solrino.commonbusiness.picselector.entity.ImageData;

import java.util.ArrayList;

public class ImageConstants
{
    public static ArrayList<ImageData> mImages = new ArrayList<>();
}
