/*
 * Bottom popup that offers album, camera or cancel. Each button dismisses the popup and reports a
 * numeric choice to the ITakePicOrCameraCallable passed in. All views come from the layout
 * inflated in getPopupView, which the other overrides and bindEvent read through popupView.
 */
package com.selvovel.sellcar.view.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.selvovel.sellcar.R;

public class TakePicPopup extends BasePopupWindow implements View.OnClickListener {
    public View popupView;
    public ITakePicOrCameraCallable mTakePicOrCameraCallable;

    public TakePicPopup(Activity context,ITakePicOrCameraCallable takePicOrCameraCallable) {
        super(context);
        // The buttons get wired only if popupView is already set at this point; if it is still
        // null, bindEvent does nothing and the buttons get no listeners.
        bindEvent();
        mTakePicOrCameraCallable=takePicOrCameraCallable;
    }

    @Override
    public Animation getShowAnimation() {
        return getTranslateAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return  popupView.findViewById(R.id.ll_takepic_popup_outer);
    }

    @Override
    public View getPopupView() {
        // Each call inflates a fresh layout and replaces popupView, so getAnimaView,
        // getClickToDismissView and bindEvent look up views in whichever copy was inflated last.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_take_pic_popup,null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.ll_take_pic_popup);
    }
    public final void bindEvent(){
        if(popupView != null){
            TextView btn_album = popupView.findViewById(R.id.btn_album);
            TextView btn_camera = popupView.findViewById(R.id.btn_camera);
            TextView btn_cancel = popupView.findViewById(R.id.btn_cancel);
            btn_album.setOnClickListener(this);
            btn_camera.setOnClickListener(this);
            btn_cancel.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Dismisses before reporting. The callback receives 0 for album, 1 for camera and 2 for
        // cancel; any other view id reports nothing.
        dismiss();
        int i = view.getId();
        if (i == R.id.btn_album) {
            mTakePicOrCameraCallable.onTake(0);
        } else if (i == R.id.btn_camera) {
            mTakePicOrCameraCallable.onTake(1);
        } else if (i == R.id.btn_cancel) {
            mTakePicOrCameraCallable.onTake(2);
        }
    }
}
