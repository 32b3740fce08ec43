/*
 * Receives the list of photo paths the user picked.
 */
package com.selvovel.sellcar.function.photo;

import java.util.List;

public interface ITakeOrPickPhotoListener {
    /**
     * 照片选取回调
     *
     * @param photoPaths 选取照片的集合
     */
    void onPickPhotos(List<String> photoPaths);
}
