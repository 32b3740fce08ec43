/*
 * Callback for removing the picture at a given list position.
 */
package com.selvovel.sellcar.function.reservesell;

public interface C2BSellCarPhotoListener {
    void delPicture(int position);
}
