/*
 * Shows a clue's photos as list tiles, followed by one add tile while the sale status is 1 and
 * fewer than nine pictures exist, and uploads newly picked local photos when they are bound. Each
 * CluePicsImageBean carries a status string, and the binding switch maps it to the state label and
 * mask. Binding a pending picture ("-1") starts uploadAsyncTask, which compresses it off the main
 * thread, uploads it and writes the new URL and status back into that same bean, so later rebinds
 * show the result. Deleting mutates mPicList directly and issues item notifications; the activity
 * is reached through a weak reference and cast to C2BSellCarEditPhotoActivity for the picker and
 * button-state calls.
 */
package com.selvovel.sellcar.function.reservesell;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.PhotoUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.sellcar.R;
import com.selvovel.sellcar.function.reservesell.bean.CluePicsImageBean;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class C2BSellCarEditPhotoRvAdapter extends RecyclerView.Adapter {
    /**
     * Held weakly so the adapter and its upload tasks do not keep the activity alive.
     */
    public WeakReference<Activity> weakAty;
    /**
     * Shared with the caller by reference; deletions here and upload results change it in place.
     */
    public List<CluePicsImageBean> mPicList;
    public final LayoutInflater mInflater;

    /**
     * Value 1 enables the add tile, its click handler and the delete buttons; any other value
     * leaves the list read-only.
     */
    public int mSaleStatus;
    /**
     * Used only inside tracking events, as is the collect id below.
     */
    public String mDataId = "";
    public String mDataCollectId ="";

    /**
     * Shared by all upload tasks to round progress to two decimals.
     */
    public final static DecimalFormat df = new DecimalFormat("0.00");


    public C2BSellCarEditPhotoRvAdapter(Activity atv, int saleStatus, List<CluePicsImageBean> mPicList) {
        weakAty = new WeakReference<>(atv);

        this.mPicList = mPicList;
        this.mSaleStatus = saleStatus;

        mInflater = LayoutInflater.from(weakAty.get());
    }

    @Override
    public int getItemViewType(int position) {
        // Positions inside the list are photos (type 1) and the position just past it is the add
        // tile (type 0); e.g. three pictures with status 1 give four items, positions 0 to 2
        // photos and 3 the add tile.
        if (mPicList.size() > 0 && position < mPicList.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An unknown view type leaves the holder null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new C2BSellCarAddPhotoRvHolder(mInflater.inflate(R.layout.item_add_photo_rv_sellcar_layout, parent, false));
                break;
            case 1:
                holder = new C2BSellCarShowPhotoRvHolder(weakAty.get(), mInflater.inflate(R.layout.item_show_photo_rv_sellcar_layout, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if (holder instanceof C2BSellCarAddPhotoRvHolder) {
            C2BSellCarAddPhotoRvHolder addHolder = (C2BSellCarAddPhotoRvHolder) holder;
            if (mSaleStatus == 1) {
                addHolder.setOnClickListener(new C2BSellCarAddPhotoRvHolder.onClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((C2BSellCarEditPhotoActivity)weakAty.get()).showPhotoPopup();

                        SSEventUtils.sendGetOnEventUxinUrl ("c", "add_photo_datum#clueid=" + mDataId +"/collectid="+mDataCollectId, "u2_135");//行为埋点
                    }
                });
            }
        } else if (holder instanceof C2BSellCarShowPhotoRvHolder) {
            C2BSellCarShowPhotoRvHolder showHolder = (C2BSellCarShowPhotoRvHolder) holder;
            if (payloads.isEmpty()) {
                // With a payload nothing is rebound, since click handlers read the layout position
                // at click time and stay correct after shifts.
                onBindViewHolder(showHolder, position);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String url;
        String loadurl;
        final C2BSellCarShowPhotoRvHolder c2BSellCarShowPhotoRvHolder = (C2BSellCarShowPhotoRvHolder) holder;

        // An empty URL returns before image, listeners and label are set, so the holder keeps
        // whatever it showed before.
        if (TextUtils.isEmpty(mPicList.get(position).getImg_url())) {
            return;
        } else {
            url = mPicList.get(position).getImg_url();

            // A pending picture's URL is a local path loaded as is; others are server paths, so
            // "/a.jpg" loads from the fixed upload host plus "/a.jpg".
            if (mPicList.get(position).getStatus().equals("-1")) {
                loadurl = mPicList.get(position).getImg_url();
            } else {
                loadurl = "http://upload.photohost.example" + mPicList.get(position).getImg_url();
            }
        }

        ImageOptions<Drawable> imageOptions = XImageLoader.getInstance.with(weakAty.get()).load(loadurl);
        imageOptions.centerCrop();
        imageOptions.into(c2BSellCarShowPhotoRvHolder.img_sellcar_photo);

        c2BSellCarShowPhotoRvHolder.setOnClickListener(new C2BSellCarShowPhotoRvHolder.onClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPhotoShow = new Intent(weakAty.get(), SellCarBigPhotoShowActivity.class);
                List<String> mUrlPics = new ArrayList<>();
                for (int i = 0; i < mPicList.size(); i++) {
                    // For the viewer, statuses "-1", "6" and "5" are kept as local paths and all
                    // others get the host prefix.
                    if (mPicList.get(i).getStatus().equals("-1") || mPicList.get(i).getStatus().equals("6") ||  mPicList.get(i).getStatus().equals("5")) {
                        mUrlPics.add(mPicList.get(i).getImg_url());
                    } else {
                        mUrlPics.add("http://upload.photohost.example" +  mPicList.get(i).getImg_url());
                    }
                }

                // The layout position at click time keeps the viewer on the tapped picture after
                // earlier deletions.
                intentPhotoShow.putExtra("position", c2BSellCarShowPhotoRvHolder.getLayoutPosition());
                intentPhotoShow.putExtra("PicList", (Serializable) mUrlPics);
                intentPhotoShow.putExtra("candelete", true);

                weakAty.get().startActivity(intentPhotoShow);
                weakAty.get().overridePendingTransition(R.anim.scale_in, R.anim.no_change);
            }
        });

        // Statuses "2" and "4" clear the label and mask; statuses with no case, such as "5", keep
        // the label and mask set earlier.
        switch (mPicList.get(position).getStatus()) {
            //-1待上传 1审核中 3审核失败 4上传成功 5上传中 6上传失败
            case "-1":
                c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText("0%");
                c2BSellCarShowPhotoRvHolder.img_sellcar_mask.setVisibility(View.VISIBLE);
                break;
            case "4":
                c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText("");
                c2BSellCarShowPhotoRvHolder.img_sellcar_mask.setVisibility(View.GONE);
                break;
            case "1":
                c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText("审核中");
                c2BSellCarShowPhotoRvHolder.img_sellcar_mask.setVisibility(View.VISIBLE);
                break;
            case "2":
                c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText("");
                c2BSellCarShowPhotoRvHolder.img_sellcar_mask.setVisibility(View.GONE);
                break;
            case "3":
                c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText("审核失败");
                c2BSellCarShowPhotoRvHolder.img_sellcar_mask.setVisibility(View.VISIBLE);
                break;
            case "6":
                c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText("上传失败");
                c2BSellCarShowPhotoRvHolder.img_sellcar_mask.setVisibility(View.VISIBLE);
                break;
        }
        // Deleting is offered only when the sale status is 1.
        c2BSellCarShowPhotoRvHolder.img_sellcar_del.setVisibility(mSaleStatus == 1 ? View.VISIBLE : View.GONE);
        c2BSellCarShowPhotoRvHolder.img_sellcar_del.setEnabled(mSaleStatus == 1);

        // An upload starts only while the holder is attached and the picture at its current
        // position is still pending.
        if (c2BSellCarShowPhotoRvHolder.getLayoutPosition() != RecyclerView.NO_POSITION && mPicList.get(c2BSellCarShowPhotoRvHolder.getLayoutPosition()).getStatus().equals("-1")) {
            try {
                // The bean itself is handed over, so the result lands on that picture even if the
                // list shifts before the upload ends.
                new uploadAsyncTask(weakAty, c2BSellCarShowPhotoRvHolder, mPicList, mPicList.get(position)).execute(url);
            } catch (Exception e) {
                e.printStackTrace();
                // If the task cannot start, the picture is marked failed ("6") and the activity
                // refreshes its button.
                c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText("上传失败");
                if (c2BSellCarShowPhotoRvHolder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                    mPicList.get(c2BSellCarShowPhotoRvHolder.getLayoutPosition()).setStatus("6");//上传完毕，则标记后面修改该图片的状态，避免再gc回收时重复上传
                }
                ((C2BSellCarEditPhotoActivity)weakAty.get()).checkButtonBG(true);
            }
        }

        c2BSellCarShowPhotoRvHolder.img_sellcar_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, since earlier deletions may have moved this tile.
                int deltePosition = c2BSellCarShowPhotoRvHolder.getLayoutPosition();
                // Rejects NO_POSITION (-1) and an index the list no longer holds.
                if (deltePosition >= 0 && mPicList.size() > deltePosition) {
                    mPicList.remove(deltePosition);

                    if (mPicList.size() > 0) {
                        notifyItemRemoved(deltePosition);
                        // With eight pictures left the add tile comes back at the end, so the
                        // count stays nine.
                        if (mPicList.size() == 8 && mSaleStatus == 1) {
                            notifyItemInserted(8);
                        }
                        // Rebinds the shifted tiles with a payload so their images are not
                        // reloaded; deleting index 1 of five leaves four and rebinds positions 1
                        // to 3.
                        notifyItemRangeChanged(deltePosition, mPicList.size() - deltePosition, "payload");
                    } else {
                        // Once the last picture goes, a full refresh leaves only the add tile when
                        // the sale status is 1.
                        notifyDataSetChanged();
                    }
                    v.requestLayout();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With status 1: no pictures give 1 item, four give 5, nine give 9; with any other status
        // the count is just the pictures.
        int count = mPicList.size();
        if (mSaleStatus == 1) {
            if (count == 0) {
                return 1;
            }
            if (count < 9) {
                return count + 1;
            }
        }
        return count;
    }

    public void setSaleStatus(int status) {
        // Only stores the value; tiles change when the adapter is next notified, as with the two
        // setters below.
        mSaleStatus = status;
    }


    public void setDataId(String mDataId) {
        this.mDataId = mDataId;
    }

    public void setDataCollectId(String mDataCollectId) {
        this.mDataCollectId = mDataCollectId;
    }



    /**
     * Compresses one local image in the background, then uploads it and writes the result into the
     * picture it was started for, wherever the holder has moved since.
     */
    public static class uploadAsyncTask extends AsyncTask<String, Void, String> {
        /**
         * The task keeps its own references to the activity, holder, list and target bean so it
         * can finish after the bind returns.
         */
        public WeakReference<Activity> weakAty;
        public C2BSellCarShowPhotoRvHolder c2BSellCarShowPhotoRvHolder;
        public List<CluePicsImageBean> mPicList;
        public CluePicsImageBean picture;

        private uploadAsyncTask(WeakReference<Activity> weakAty, C2BSellCarShowPhotoRvHolder c2BSellCarShowPhotoRvHolder, List<CluePicsImageBean> mPicList, CluePicsImageBean picture) {
            this.weakAty = weakAty;
            this.c2BSellCarShowPhotoRvHolder = c2BSellCarShowPhotoRvHolder;
            this.mPicList = mPicList;
            this.picture = picture;
        }

        @Override
        public String doInBackground(String... strings) {
            // Runs off the main thread; strings[0] is the local path of the picture.
            File filePhoto = PhotoUtils.getCompressImage(weakAty.get(), strings[0]);
            // A failed compression returns an empty path so onPostExecute does nothing and the
            // picture stays pending.
            return filePhoto == null ? "" : filePhoto.getPath();
        }

        @Override
        public void onPostExecute(final String cmpPath) {
            if (TextUtils.isEmpty(cmpPath)) {
                return;
            }
            // Checks again, as the holder may have detached or the picture may have changed state
            // during compression.
            if (c2BSellCarShowPhotoRvHolder.getLayoutPosition() != RecyclerView.NO_POSITION && picture.getStatus().equals("-1")) {
                HttpSender.uploadImage(cmpPath, new BaseU2HttpCallback() {
                    @Override
                    public void onStart() {
                        c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText("0%");
                        c2BSellCarShowPhotoRvHolder.img_sellcar_mask.setVisibility(View.VISIBLE);
                        if (c2BSellCarShowPhotoRvHolder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                            // Marking the picture uploading ("5") keeps a later rebind from
                            // starting a second upload of it.
                            picture.setStatus("5");//正在上传
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, String response, String ext) {
                        try {
                            JSONObject jo = new JSONObject(response);
                            // Code 1 means stored; the returned pic path replaces the local path
                            // so later binds load it from the server.
                            if ((int) (jo.get("code")) == 1) {
                                String picUrl = (String) jo.get("pic");
                                if (c2BSellCarShowPhotoRvHolder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                                    picture.setImg_url(picUrl);
                                    picture.setStatus("4");//上传完毕，则标记后面修改该图片的状态，避免再gc回收时重复上传

                                }
                                c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText("");
                                c2BSellCarShowPhotoRvHolder.img_sellcar_mask.setVisibility(View.GONE);
                            } else {
                                c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText("上传失败");
                                if (c2BSellCarShowPhotoRvHolder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                                    picture.setStatus("6");//上传完毕，则标记后面修改该图片的状态，避免再gc回收时重复上传
                                }
                            }
                            ((C2BSellCarEditPhotoActivity)weakAty.get()).checkButtonBG(true);
                            // The compressed temporary file is removed after every response,
                            // including the parse-error path below.
                            PhotoUtils.deleteFile(new File(cmpPath));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            PhotoUtils.deleteFile(new File(cmpPath));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Exception error, String responseString, String ext) {
                        // A network failure marks the picture failed ("6"), refreshes the activity
                        // button and removes the temp file, as a rejected upload does.
                        c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText("上传失败");
                        if (c2BSellCarShowPhotoRvHolder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                            picture.setStatus("6");//上传完毕，则标记后面修改该图片的状态，避免再gc回收时重复上传
                        }
                        ((C2BSellCarEditPhotoActivity)weakAty.get()).checkButtonBG(true);
                        PhotoUtils.deleteFile(new File(cmpPath));
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // The separator is forced to '.' because parseFloat would reject a comma
                        // produced under some locales.
                        DecimalFormatSymbols f = new DecimalFormatSymbols();
                        f.setDecimalSeparator('.');
                        df.setDecimalFormatSymbols(f);
                        // Rounds the fraction to two decimals and scales it, e.g. 0.4567 becomes
                        // "0.46" and shows 46%.
                        int prog = (int) ((Float.parseFloat(df.format(progress))) * 100);
                        c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText(prog + "%");
                    }
                });
            }
        }
    }
}
