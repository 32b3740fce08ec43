/*
 * Binds the add-photo tile of a RecyclerView and sizes it as a square. Each click on the item is
 * passed to an optional onClickListener that can be attached after construction.
 */
package com.selvovel.homemine.mine.order.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.homemine.R;

public class NewOrderAppriseAddPhotoRvHolder extends RecyclerView.ViewHolder {


    public View id_new_order_add_photo;

    public onClickListener listener;

    public NewOrderAppriseAddPhotoRvHolder(final Context mContext, View itemView) {
        super(itemView);
        id_new_order_add_photo = itemView.findViewById(R.id.id_new_order_add_photo);

        // The cast requires the tile's parent to be a RelativeLayout. Any other parent type throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) id_new_order_add_photo.getLayoutParams();
        // Three square tiles share the screen width less 60. For example, a width of 1080 gives
        // (1080 - 60) / 3 = 340 for both sides, with integer division dropping any remainder.
        layoutParams.width = layoutParams.height = (ScreenUtils.getScreenWidth(mContext) - 60) / 3;
        id_new_order_add_photo.setLayoutParams(layoutParams);


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set later. Until it is set,
                // clicks do nothing.
                if(listener!=null){
                    listener.onClickAddPhoto(v);
                }
            }
        });
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        void onClickAddPhoto(View v);
    }

}
