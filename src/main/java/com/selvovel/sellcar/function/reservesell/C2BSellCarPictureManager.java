/*
 * Process-wide relay through which a photo screen reports a deleted picture index to the single
 * most recently registered listener. getInstance lazily creates one instance under a class lock,
 * and delPicture does nothing while no listener is set.
 */
package com.selvovel.sellcar.function.reservesell;

public class C2BSellCarPictureManager {

    public C2BSellCarPhotoListener mListener;
    public volatile static C2BSellCarPictureManager mInstance;

    public static C2BSellCarPictureManager getInstance(){
        if(mInstance == null){
            synchronized (C2BSellCarPictureManager.class){
                if(mInstance == null){
                    mInstance = new C2BSellCarPictureManager();
                }
            }
        }
        return mInstance;
    }

    public void setC2BSellCarPhotoListener(C2BSellCarPhotoListener listener){
        this.mListener = listener;
    }

    public void delPicture(int position){
        if(mListener != null){
            mListener.delPicture(position);
        }
    }
}
