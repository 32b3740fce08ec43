/*
 * Shows the photos held in a list, followed by an add cell, and starts a compress-then-upload in
 * the background for each photo whose state is pending. Photo cells and the add cell are told
 * apart by position: indexes below the photo count are photos, and the one after them is the add
 * cell, which is left out once nine photos are present. RecyclerView calls the payload bind, which
 * wires the add cell to the activity's photo popup and forwards photo cells to the full bind only
 * when no payload is given. The full bind loads the thumbnail, shows the upload state, launches a
 * task for pending photos and attaches view and delete handlers. Each task writes the upload
 * result and state back onto its own photo bean.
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

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.PhotoUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.sellcar.function.reservesell.bean.SellCarPhotoBean;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车主出售车辆adapter
 */
public class C2BSellCarAddPhotoRvAdapter extends RecyclerView.Adapter
{
    /**
     * Held weakly so the adapter and its upload tasks do not keep the activity alive.
     */
    public WeakReference<Activity> weakAty;
    /**
     * Index i of this list is cell i, and deletes and state changes made anywhere are seen by
     * every later bind.
     */
    public List<SellCarPhotoBean> mPicList;
    public final LayoutInflater mInflater;
    /**
     * Shared by all upload tasks to round a progress fraction to two decimals before it becomes a
     * percentage.
     */
    public static final DecimalFormat df = new DecimalFormat("0.00");

    public C2BSellCarAddPhotoRvAdapter(Activity aty, List<SellCarPhotoBean> mPicList)
    {
        this.weakAty = new WeakReference<>(aty);
        this.mPicList = mPicList;
        mInflater = LayoutInflater.from(weakAty.get());
    }

    @Override
    public int getItemViewType(int position)
    {
        // Any position below the photo count is a photo cell (type 1); any other, such as index 3
        // with three photos, is the add cell (type 0).
        if (mPicList.size() > 0 && position < mPicList.size())
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // getItemViewType returns only 1 or 0, so the null return below is not reached.
        switch (viewType)
        {
            case 1:
                return new C2BSellCarShowPhotoRvHolder(weakAty.get(), mInflater.inflate(2131493744, parent, false));
            case 0:
                return new C2BSellCarAddPhotoRvHolder(mInflater.inflate(2131493682, parent, false));
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Reached only from the payload overload for photo holders, so this cast holds.
        final C2BSellCarShowPhotoRvHolder c2BSellCarShowPhotoRvHolder = (C2BSellCarShowPhotoRvHolder) holder;
        // A cell whose path is empty keeps whatever image, text and handlers its recycled holder
        // already had.
        if (!TextUtils.isEmpty(mPicList.get(position).getPic_path()))
        {
            String imgUrl = mPicList.get(position).getPic_path();
            ImageOptions<Drawable> options = XImageLoader.getInstance.with(weakAty.get()).load(imgUrl);
            options.centerCrop();
            options.into(c2BSellCarShowPhotoRvHolder.img_sellcar_photo);

            // State -1 is pending, 1 is uploaded and 3 is failed; any other state, such as 2 once
            // the upload has started, leaves the text and mask as they were.
            switch (mPicList.get(position).getUpdateState())
            {
                case -1:
                    c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText("0%");
                    c2BSellCarShowPhotoRvHolder.img_sellcar_mask.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText("");
                    c2BSellCarShowPhotoRvHolder.img_sellcar_mask.setVisibility(View.GONE);
                    break;
                case 3:
                    c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText("上传失败");
                    c2BSellCarShowPhotoRvHolder.img_sellcar_mask.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            // Only state -1 launches a task, and onStart moves the photo to 2, so a rebind after
            // the upload starts does not upload it again.
            if (c2BSellCarShowPhotoRvHolder.getLayoutPosition() != RecyclerView.NO_POSITION)
            {
                //执行正在进行的上传操作
                switch (mPicList.get(c2BSellCarShowPhotoRvHolder.getLayoutPosition()).getUpdateState())
                {
                    case -1:
                        try
                        {
                            // The task gets the local path as its argument and the bean at the
                            // bound position as the photo it writes results to.
                            new uploadAsyncTask(weakAty, c2BSellCarShowPhotoRvHolder, mPicList, mPicList.get(position)).execute(imgUrl);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            // If creating or starting the task throws, the cell shows the failure
                            // text and its photo is marked 3, so later binds do not retry it.
                            c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText("上传失败");
                            if (c2BSellCarShowPhotoRvHolder.getLayoutPosition() != RecyclerView.NO_POSITION)
                            {
                                mPicList.get(c2BSellCarShowPhotoRvHolder.getLayoutPosition()).setUpdateState(3);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            //点击查看
            c2BSellCarShowPhotoRvHolder.setOnClickListener(new C2BSellCarShowPhotoRvHolder.onClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The viewer gets every path in list order, the index of the tapped cell and a
                    // flag that allows deleting there; the switch then uses custom enter and exit
                    // animations.
                    Intent intent = new Intent(weakAty.get(), SellCarBigPhotoShowActivity.class);
                    ArrayList<String> urls = new ArrayList<>();
                    for (int i = 0; i < mPicList.size(); i++)
                    {
                        urls.add(mPicList.get(i).getPic_path());
                    }

                    intent.putExtra("position", c2BSellCarShowPhotoRvHolder.getLayoutPosition());
                    intent.putExtra("PicList", urls);
                    intent.putExtra("candelete", true);
                    weakAty.get().startActivity(intent);
                    weakAty.get().overridePendingTransition(2130771982, 2130772015);
                }
            });

            //点击删除
            c2BSellCarShowPhotoRvHolder.img_sellcar_del.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The removal and the notifications below all use the holder's layout
                    // position, the index it had at the last layout.
                    mPicList.remove(c2BSellCarShowPhotoRvHolder.getLayoutPosition());

                    if (mPicList.size() > 0)
                    {
                        notifyItemRemoved(c2BSellCarShowPhotoRvHolder.getLayoutPosition());
                        // With eight photos left the add cell comes back at the end, so the count
                        // stays nine.
                        if (mPicList.size() == 8)
                        {
                            notifyItemInserted(8);
                        }
                        // Example: deleting index 2 leaves five photos, so cells 2 to 4 get a
                        // change with a non-empty payload, and the payload bind does not rebind
                        // photo cells for it.
                        notifyItemRangeChanged(c2BSellCarShowPhotoRvHolder.getLayoutPosition(), mPicList.size() - c2BSellCarShowPhotoRvHolder.getLayoutPosition(), "payload");
                    }
                    else
                    {
                        // With the list empty only the add cell remains, so the whole list is
                        // refreshed.
                        notifyDataSetChanged();
                    }

                    view.requestLayout();
                }
            });
        }
    }

    /**
     * RecyclerView calls this overload for every bind. The add cell gets its click handler again
     * each time, and a photo cell is fully rebound only when payloads is empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads)
    {
        final C2BSellCarShowPhotoRvHolder c2BSellCarShowPhotoRvHolder;

        if (holder instanceof C2BSellCarAddPhotoRvHolder)
        {
            C2BSellCarAddPhotoRvHolder c2BSellCarAddPhotoRvHolder = (C2BSellCarAddPhotoRvHolder) holder;
            //点击添加
            c2BSellCarAddPhotoRvHolder.setOnClickListener(new C2BSellCarAddPhotoRvHolder.onClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    ((C2BSellCarActivity)weakAty.get()).showPhotoPopup();
                    // The activity is cast to C2BSellCarActivity, so the adapter has to be built
                    // with that activity for the add cell to work; the tap also sends a tracking
                    // event.
                    SSEventUtils.sendGetOnEventUxinUrl("c","add_photo_carinfo_sellcar","u2_67");
                }
            });
        }
        else if (holder instanceof C2BSellCarShowPhotoRvHolder)
        {
            c2BSellCarShowPhotoRvHolder = (C2BSellCarShowPhotoRvHolder) holder;
            if (payloads.isEmpty())
            {
                onBindViewHolder(c2BSellCarShowPhotoRvHolder, position);
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // No photos give 1 cell, the add cell alone; one to eight photos give their count plus
        // one, e.g. 4 photos give 5 cells; nine or more give only the photos.
        if (mPicList.size() == 0)
        {
            return 1;
        }
        else if (mPicList.size() < 9)
        {
            return mPicList.size() + 1;
        }
        else
        {
            return mPicList.size();
        }
    }

    /**
     * Compresses the image off the main thread, then uploads it. The holder and the photo are held
     * strongly, so results are written to the photo the task was started for, even if the holder
     * has since been moved or reused for another photo.
     */
    public static class uploadAsyncTask extends AsyncTask<String, Void, String>
    {
        public WeakReference<Activity> weakAty;
        public C2BSellCarShowPhotoRvHolder c2BSellCarShowPhotoRvHolder;
        public List<SellCarPhotoBean> mPicList;
        /**
         * All state and URL writes go to this bean, while the holder is used only for its views
         * and its position check.
         */
        public SellCarPhotoBean photo;

        private uploadAsyncTask(WeakReference<Activity> weakAty, C2BSellCarShowPhotoRvHolder c2BSellCarShowPhotoRvHolder, List<SellCarPhotoBean> mPicList, SellCarPhotoBean photo)
        {
            this.weakAty = weakAty;
            this.c2BSellCarShowPhotoRvHolder = c2BSellCarShowPhotoRvHolder;
            this.mPicList = mPicList;
            this.photo = photo;
        }

        @Override
        public String doInBackground(String... strings)
        {
            // Runs off the main thread and compresses the image at the given path with the
            // activity as context. It returns the compressed file's path, or an empty string when
            // no file comes back.
            String photoUrl = strings[0];
            File originFile = PhotoUtils.getCompressImage(weakAty.get(), photoUrl);
            if (originFile != null)
            {
                String url = originFile.getPath();
                return url;
            }
            return "";
        }

        @Override
        public void onPostExecute(final String compressedPath)
        {
            // An empty result ends the task with the photo still at -1, so the next full bind of
            // that cell starts another compression.
            if (TextUtils.isEmpty(compressedPath))
            {
                return;
            }

            // The holder may have been recycled or removed while compressing, so its position and
            // the photo's pending state are checked again before uploading.
            if (c2BSellCarShowPhotoRvHolder.getLayoutPosition() != RecyclerView.NO_POSITION)
            {
                //执行正在进行的上传操作
                if (photo.getUpdateState() == -1)
                {
                    // The compressed copy is what gets uploaded, and both the success and the
                    // failure callbacks delete it afterwards.
                    HttpSender.uploadImage(compressedPath, new BaseU2HttpCallback()
                    {
                        @Override
                        public void onStart()
                        {
                            c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText("0%");
                            c2BSellCarShowPhotoRvHolder.img_sellcar_mask.setVisibility(View.VISIBLE);
                            if (c2BSellCarShowPhotoRvHolder.getLayoutPosition() != RecyclerView.NO_POSITION)
                            {
                                // State 2 marks the upload as started, so the -1 case in the full
                                // bind no longer matches this photo.
                                photo.setUpdateState(2);
                            }
                        }

                        @Override
                        public void onSuccess(int statusCode, String response, String msg)
                        {
                            try
                            {
                                // The response must carry an integer code. A code of 1 stores the
                                // address from pic on the bean and marks it 1; any other code
                                // marks it 3.
                                JSONObject jsonObject = new JSONObject(response);
                                int code = (int) jsonObject.get("code");

                                if (code == 1)
                                {
                                    String pic_url = (String) jsonObject.get("pic");
                                    if (c2BSellCarShowPhotoRvHolder.getLayoutPosition() != RecyclerView.NO_POSITION)
                                    {
                                        photo.setPic_url(pic_url);
                                        photo.setUpdateState(1);
                                    }
                                    c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText("");
                                    c2BSellCarShowPhotoRvHolder.img_sellcar_mask.setVisibility(View.GONE);
                                }
                                else
                                {
                                    c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText("上传失败");
                                    if (c2BSellCarShowPhotoRvHolder.getLayoutPosition() != RecyclerView.NO_POSITION)
                                    {
                                        photo.setUpdateState(3);
                                    }
                                }

                                File file = new File(compressedPath);
                                PhotoUtils.deleteFile(file);

                            }
                            catch (JSONException e)
                            {
                                // A response that is not valid JSON leaves the photo at state 2
                                // with its text unchanged, and only the compressed file is
                                // removed.
                                e.printStackTrace();
                                File file = new File(compressedPath);
                                PhotoUtils.deleteFile(file);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Exception error, String response, String msg)
                        {
                            // A transport failure is treated like a server code other than 1:
                            // failure text, state 3, file deleted.
                            c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText("上传失败");
                            if (c2BSellCarShowPhotoRvHolder.getLayoutPosition() != RecyclerView.NO_POSITION)
                            {
                                photo.setUpdateState(3);
                            }
                            File file = new File(compressedPath);
                            PhotoUtils.deleteFile(file);
                        }

                        @Override
                        public void inProgress(float progress, long total, int id)
                        {
                            // The separator is forced to '.' so that Float.parseFloat can read the
                            // formatted text in locales that use a comma.
                            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                            symbols.setDecimalSeparator('.');
                            df.setDecimalFormatSymbols(symbols);
                            // Progress is treated as a fraction, e.g. 0.456 formats as "0.46",
                            // parses back and shows as 46%.
                            int progress_start = (int) (Float.parseFloat(df.format(progress)) * 100);
                            c2BSellCarShowPhotoRvHolder.tv_sellcar_photo_state.setText(progress_start + "%");
                        }
                    });
                }
            }
        }
    }
}
