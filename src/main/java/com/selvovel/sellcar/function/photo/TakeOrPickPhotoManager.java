/*
 * Keeps one process-wide instance that holds a single ITakeOrPickPhotoListener and relays picked
 * photo paths to it. A later setter call replaces the earlier listener.
 */
package com.selvovel.sellcar.function.photo;

import java.util.List;

public class TakeOrPickPhotoManager {

    public static volatile TakeOrPickPhotoManager mInstance;

    public ITakeOrPickPhotoListener mListener;

    public static TakeOrPickPhotoManager getInstance() {
        // Double-checked locking on the volatile field creates the instance only once, even when
        // threads race.
        if (mInstance == null) {

            synchronized (TakeOrPickPhotoManager.class) {
                if (mInstance == null) {
                    mInstance = new TakeOrPickPhotoManager();
                }
            }
        }
        return mInstance;
    }

    public void setTakeOrPIckPhotoListener(ITakeOrPickPhotoListener listener) {
        mListener = listener;
    }

    /**
     * 照片返回
     *
     * @param photoPaths 选取照片的集合
     */
    public void onPickPhotos(List<String> photoPaths) {
        // When no listener is set, the paths are dropped.
        if (mListener != null) {
            mListener.onPickPhotos(photoPaths);
        }
    }
}
