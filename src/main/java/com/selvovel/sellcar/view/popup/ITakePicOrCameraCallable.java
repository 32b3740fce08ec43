/*
 * Callback that reports which choice a picture popup made, as an int code.
 */
package com.selvovel.sellcar.view.popup;

/**
 * 拍照或者图库选择回调
 */
public interface ITakePicOrCameraCallable {
    void onTake(int type);
}
