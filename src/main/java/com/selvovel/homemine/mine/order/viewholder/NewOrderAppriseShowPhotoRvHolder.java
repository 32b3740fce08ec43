/*
 * Holds one tile of the appraisal photo grid: a photo sized to a third of the screen width, plus
 * mask, status text and delete icon views. A tap on the tile goes to the registered listener,
 * which gets both the tile's current adapter position and the image list given at construction.
 */
package com.selvovel.homemine.mine.order.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.order.bean.NewOrderApprisePhotoBean;

import java.util.List;

public class NewOrderAppriseShowPhotoRvHolder extends RecyclerView.ViewHolder {
    public ImageView iv_new_order_apprise_photo;
    public ImageView iv_new_order_apprise_mask;
    public TextView tv_new_order_apprise_photo_state;
    public ImageView iv_new_order_apprise_del;

    /**
     * Stays null until setOnClickListener is called; taps before that are ignored.
     */
    public onClickListener listener;

    /**
     * imgs is fixed when the holder is built; clicks report the holder's current adapter position.
     */
    public NewOrderAppriseShowPhotoRvHolder(final Context context, View itemView, final List<NewOrderApprisePhotoBean> imgs, final int position) {
        super(itemView);
        iv_new_order_apprise_photo = (ImageView) itemView.findViewById(R.id.iv_new_order_apprise_photo);
        iv_new_order_apprise_mask = (ImageView) itemView.findViewById(R.id.iv_new_order_apprise_mask);
        tv_new_order_apprise_photo_state = (TextView) itemView.findViewById(R.id.tv_new_order_apprise_photo_state);
        iv_new_order_apprise_del = (ImageView) itemView.findViewById(R.id.iv_new_order_apprise_del);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_new_order_apprise_photo.getLayoutParams();
        // Makes the photo square: on a 1080-pixel-wide screen it is (1080 - 60) / 3 = 340 pixels
        // per side.
        lp.width = lp.height = (ScreenUtils.getScreenWidth(context) - 60) / 3;
        iv_new_order_apprise_photo.setLayoutParams(lp);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // getAdapterPosition is read at tap time, so the index follows inserts and
                    // removals; it can be RecyclerView.NO_POSITION during a layout change.
                    listener.onClickShowPhoto(view, getAdapterPosition());
                    // Both callbacks fire on every tap, the second always with the list held since
                    // construction.
                    listener.onClickDelPic(imgs);
                }
            }
        });
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }


    public interface onClickListener {
        public void onClickShowPhoto(View view, int position);

        public void onClickDelPic(List<NewOrderApprisePhotoBean> imgs);
    }
}
