/*
 * Drives the header of the order rating form. The constructor finds the views, lays photos in a
 * three-column grid, and hooks the star bar, comment box and sync box so that each change calls
 * report. setData fills the header from a NewOrderAppriseBean and a photo list, reusing the photo
 * adapter while the same list object comes back. It then re-applies the star text and reports.
 * report always sends the star count, text and sync flag together. setRatingBarNum must run before
 * setData for the report made at bind time to arrive.
 */
package com.selvovel.homemine.mine.order.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.order.NewOrderApprisePhotoAdapter;
import com.selvovel.homemine.mine.order.bean.NewOrderAppriseBean;
import com.selvovel.homemine.mine.order.bean.NewOrderApprisePhotoBean;
import com.selvovel.homemine.mine.order.bean.NewOrderAppriseWholeStarBean;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;

import java.util.List;

/**
 * Header row of the order rating form: the car picture, the overall star bar with the text of the
 * chosen star level, the written comment, the photo grid and the "sync to buyer shows" switch.
 * Every change is reported to the {@link WholeRatingBarOnClick} listener with the header's whole
 * state, and so is the state the header holds when it is bound.
 */
public class NewOrderAppriseTopViewholder extends RecyclerView.ViewHolder {
    public Context mContext;

    public ImageView iv_new_order_apprise_car_pic;
    public RatingBar rb_new_order_apprise_whole_rate;
    public TextView tv_new_order_apprise_whole_apprise;
    public TextView tv_new_order_apprise_whole_desc;
    public EditText et_new_order_apprise_content;
    public RecyclerView rv_new_order_apprise_photo;
    public CheckBox cb_new_order_apprise_sync;

    public NewOrderApprisePhotoAdapter mPhotoAdapter;
    public NewOrderAppriseBean mBean;
    public WholeRatingBarOnClick mWholeRatingBarOnClick;
    /**
     * The chosen overall star count. It is 0 until a star is picked or setStarNum is called, and
     * it survives setData so that a rebind restores its text.
     */
    public int mStarNum = 0;

    public NewOrderAppriseTopViewholder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        iv_new_order_apprise_car_pic = (ImageView) itemView.findViewById(R.id.iv_new_order_apprise_car_pic);
        rb_new_order_apprise_whole_rate = (RatingBar) itemView.findViewById(R.id.rb_new_order_apprise_whole_rate);
        tv_new_order_apprise_whole_apprise = (TextView) itemView.findViewById(R.id.tv_new_order_apprise_whole_apprise);
        tv_new_order_apprise_whole_desc = (TextView) itemView.findViewById(R.id.tv_new_order_apprise_whole_desc);
        et_new_order_apprise_content = (EditText) itemView.findViewById(R.id.et_new_order_apprise_content);
        rv_new_order_apprise_photo = (RecyclerView) itemView.findViewById(R.id.rv_new_order_apprise_photo);
        cb_new_order_apprise_sync = (CheckBox) itemView.findViewById(R.id.cb_new_order_apprise_sync);
        rv_new_order_apprise_photo.setLayoutManager(new GridLayoutManager(context, 3));

        rb_new_order_apprise_whole_rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean fromUser) {
                // Calls made by setRating below arrive with fromUser false and return here, which
                // keeps the snapped value from re-entering this handler.
                if (!fromUser) {
                    return;
                }
                // Whole stars only, and a touch gives at least one, as in the service rows.
                int rating = (int) (v + 0.5f);
                // After rounding half up, 2.4 gives 2 and 2.5 gives 3, while 0.3 gives 0 and is
                // lifted to 1 here.
                if (rating == 0) {
                    rating = 1;
                }
                ratingBar.setRating(rating);
                setStarNum(rating);
                report();
            }
        });
        et_new_order_apprise_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports on every edit, so the listener holds the current text after each
                // keystroke.
                report();
            }
        });
        cb_new_order_apprise_sync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both ticking and unticking report, sending 1 or 0 as the sync flag.
                report();
            }
        });
    }

    public void setRatingBarNum(WholeRatingBarOnClick wholeRatingBarOnClick) {
        this.mWholeRatingBarOnClick = wholeRatingBarOnClick;
    }

    public void setData(NewOrderAppriseBean bean, List<NewOrderApprisePhotoBean> picList) {
        // A null bean leaves the header unchanged and sends no report.
        if (bean == null) {
            return;
        }
        mBean = bean;
        ImageOptions<Drawable> options = XImageLoader.getInstance.with(mContext).load(bean.getCar_img());
        options.placeholder(R.drawable.mine_uxin_uxin_default_product);
        options.into(iv_new_order_apprise_car_pic);

        // Compares list references, not contents. Passing the same list object only refreshes the
        // grid, while a different one rebuilds the adapter and its click hooks.
        if (mPhotoAdapter == null || mPhotoAdapter.mPicList != picList) {
            mPhotoAdapter = new NewOrderApprisePhotoAdapter(mContext, picList);
            mPhotoAdapter.setAddPhoto(new NewOrderAppriseAddPhotoRvHolder.onClickListener() {
                @Override
                public void onClickAddPhoto(View v) {
                    // The listener field is read at click time. A listener set after the adapter
                    // was built still gets the events, and with none set the taps are ignored.
                    if (mWholeRatingBarOnClick != null) {
                        mWholeRatingBarOnClick.addPhoto();
                    }
                }
            });
            mPhotoAdapter.setShowPhoto(new NewOrderAppriseShowPhotoRvHolder.onClickListener() {
                @Override
                public void onClickShowPhoto(View view, int position) {
                    if (mWholeRatingBarOnClick != null) {
                        mWholeRatingBarOnClick.showPhoto(position);
                    }
                }

                @Override
                public void onClickDelPic(List<NewOrderApprisePhotoBean> imgs) {
                    if (mWholeRatingBarOnClick != null) {
                        mWholeRatingBarOnClick.delPhoto(imgs);
                    }
                }
            });
            rv_new_order_apprise_photo.setAdapter(mPhotoAdapter);
        } else {
            mPhotoAdapter.notifyDataSetChanged();
        }
        // Re-applies the saved star count against the new bean's tags, because the shown text
        // depends on mBean, which has just changed.
        setStarNum(mStarNum);
        // Sends the bound state once, so the listener has the header's values even before the user
        // edits anything.
        report();
    }

    /**
     * Shows the text and description of the overall star level the server gives for starNum.
     */
    public void setStarNum(int starNum) {
        mStarNum = starNum;
        // Both texts start empty, so a star count with no matching tag, such as the initial 0,
        // clears them.
        String text = "";
        String desc = "";
        if (mBean != null && mBean.getTags_main() != null) {
            for (NewOrderAppriseWholeStarBean star : mBean.getTags_main()) {
                // The loop does not stop at a match, so when two tags share a star_num the last
                // one's text is shown.
                if (star.getStar_num() == starNum) {
                    text = star.getStar_text();
                    desc = star.getStar_desc();
                }
            }
        }
        tv_new_order_apprise_whole_apprise.setText(text);
        tv_new_order_apprise_whole_desc.setText(desc);
    }

    public void report() {
        if (mWholeRatingBarOnClick != null) {
            // The content is read from the EditText on each call rather than stored, so report
            // always sends what the box currently holds.
            mWholeRatingBarOnClick.wholeRatingBar(mStarNum, et_new_order_apprise_content.getText().toString(),
                    cb_new_order_apprise_sync.isChecked() ? 1 : 0);
        }
    }

    /**
     * The form behind the header: the overall rating, and the photo grid's add, open and
     * delete/upload events.
     */
    public interface WholeRatingBarOnClick {
        /**
         * is_sync_mjx is 1 when the sync box is ticked and 0 otherwise.
         */
        void wholeRatingBar(int starNum, String content, int is_sync_mjx);

        void addPhoto();

        void showPhoto(int index);

        void delPhoto(List<NewOrderApprisePhotoBean> imgs);
    }
}
