/*
 * Holds one photo cell of a RecyclerView. It looks up the photo, mask, state text and delete views
 * once and passes 4 dp, converted to pixels, to the photo's setRoundSize. Taps anywhere on the
 * item go to a listener that may be set after construction.
 */
package com.selvovel.sellcar.function.reservesell;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.sellcar.R;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.RoundImageView;

public class C2BSellCarShowPhotoRvHolder extends RecyclerView.ViewHolder {

    public ImageView img_sellcar_del;
    public RoundImageView img_sellcar_photo;
    public TextView tv_sellcar_photo_state;
    public ImageView img_sellcar_mask;
    public onClickListener listener;

    public C2BSellCarShowPhotoRvHolder(Context context, View view) {
        super(view);
        img_sellcar_photo = view.findViewById(R.id.img_sellcar_photo);
        img_sellcar_mask = view.findViewById(R.id.img_sellcar_mask);
        tv_sellcar_photo_state = view.findViewById(R.id.tv_sellcar_photo_state);
        img_sellcar_del = view.findViewById(R.id.img_sellcar_del);
        img_sellcar_photo.setRoundSize(ScreenUtils.dip2px(context,4));
        // The handler reads the listener field at tap time, so a later setOnClickListener takes
        // effect and taps made before one is set are ignored.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onClick(v);
                }
            }
        });
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener{
        public void onClick(View v);
    }
}
