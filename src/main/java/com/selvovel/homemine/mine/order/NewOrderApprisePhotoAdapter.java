/*
 * Backs a photo grid for an order review. Each picture in the shared list gets a show-photo cell,
 * and while there are fewer than six, one add-photo cell follows them. Binding a picture whose
 * upload state is -1 starts an uploadAsyncTask, which checks that state again on the main thread
 * and calls HttpSender.uploadImage. Its callbacks set the state to 2 while uploading, to 1 with
 * the returned URL, or to 3 on failure, and update the cell's text and mask. Deletes and upload
 * results change the caller's list in place, and the static show-photo listener gets the list
 * after each delete or successful upload.
 */
package com.selvovel.homemine.mine.order;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.order.bean.NewOrderApprisePhotoBean;
import com.selvovel.homemine.mine.order.viewholder.NewOrderAppriseAddPhotoRvHolder;
import com.selvovel.homemine.mine.order.viewholder.NewOrderAppriseShowPhotoRvHolder;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewOrderApprisePhotoAdapter extends RecyclerView.Adapter {

    public final LayoutInflater mInflater;
    public List<NewOrderApprisePhotoBean> mPicList;
    public Context mContext;
    public NewOrderAppriseAddPhotoRvHolder.onClickListener mOnClickListenerAddPhoto;
    public int mPosition;
    /**
     * This field is static, so every adapter instance and upload task shares one listener.
     * setShowPhoto must be called before any delete click or successful upload, because both call
     * it with no null check.
     */
    public static NewOrderAppriseShowPhotoRvHolder.onClickListener mOnClickListenerShowPhoto;
    /**
     * A shared two-decimal formatter that inProgress uses to round the upload fraction.
     */
    public static final DecimalFormat df = new DecimalFormat("0.00");

    public NewOrderApprisePhotoAdapter(Context context, List<NewOrderApprisePhotoBean> list) {
        mContext = context;
        mPicList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions inside the list are photos (type 1), and the position past the end is the add
        // cell (type 0). With 3 photos, positions 0 to 2 give 1 and position 3 gives 0. With an
        // empty list, position 0 gives 0.
        if (mPicList.size() > 0 && position < mPicList.size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns 0 or 1, so the null return below is never reached.
        switch (viewType){
            case 0:
                return new NewOrderAppriseAddPhotoRvHolder(mContext,mInflater.inflate(R.layout.item_new_order_apprise_add_photo,parent,false));
            case 1:
                return new NewOrderAppriseShowPhotoRvHolder(mContext,mInflater.inflate(R.layout.item_new_order_apprise_show_photo,parent,false),mPicList,mPosition);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only the payload overload calls this, and only for a show-photo holder, so the cast
        // holds. An empty pic_path leaves the cell's image, state text and listeners as they were.
        final NewOrderAppriseShowPhotoRvHolder newOrderAppriseShowPhotoRvHolder = (NewOrderAppriseShowPhotoRvHolder) holder;
        if (!TextUtils.isEmpty(mPicList.get(position).getPic_path())) {
            String pic_path = mPicList.get(position).getPic_path();
            XImageLoader.getInstance.with(mContext).load(pic_path).into(newOrderAppriseShowPhotoRvHolder.iv_new_order_apprise_photo);
            int updateState = mPicList.get(position).getUpdateState();
            // State 2 (upload running) has no case, so the text and mask already on the holder
            // stay as they are.
            switch (updateState){
                case -1:
                    newOrderAppriseShowPhotoRvHolder.tv_new_order_apprise_photo_state.setText("0%");
                    newOrderAppriseShowPhotoRvHolder.iv_new_order_apprise_mask.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    newOrderAppriseShowPhotoRvHolder.tv_new_order_apprise_photo_state.setText("");
                    newOrderAppriseShowPhotoRvHolder.iv_new_order_apprise_mask.setVisibility(View.GONE);
                    break;
                case 3:
                    newOrderAppriseShowPhotoRvHolder.tv_new_order_apprise_photo_state.setText("上传失败");
                    newOrderAppriseShowPhotoRvHolder.iv_new_order_apprise_mask.setVisibility(View.VISIBLE);
                    break;
            }
            if (newOrderAppriseShowPhotoRvHolder.getLayoutPosition()!=RecyclerView.NO_POSITION){
                // The state is read again through the holder's current layout position, and only
                // -1 starts an upload. Once onStart has set the state to 2, later rebinds of this
                // picture skip this branch.
                if (mPicList.get(newOrderAppriseShowPhotoRvHolder.getLayoutPosition()).getUpdateState()==-1) {
                    try {
                        new uploadAsyncTask(mContext,newOrderAppriseShowPhotoRvHolder,mPicList).execute(pic_path);
                    } catch (Exception e) {
                        // If execute throws, the cell shows the upload-failed text and the picture
                        // is set to 3, so the next bind does not start it again.
                        e.printStackTrace();
                        newOrderAppriseShowPhotoRvHolder.tv_new_order_apprise_photo_state.setText("上传失败");
                        if (newOrderAppriseShowPhotoRvHolder.getLayoutPosition()!=RecyclerView.NO_POSITION){
                            mPicList.get(newOrderAppriseShowPhotoRvHolder.getLayoutPosition()).setUpdateState(3);
                        }
                    }
                }
            }
            newOrderAppriseShowPhotoRvHolder.setOnClickListener(new NewOrderAppriseShowPhotoRvHolder.onClickListener() {
                @Override
                public void onClickShowPhoto(View v, int clickedPosition) {
                    // Forwards the position captured at bind time, not the clickedPosition the
                    // holder reports.
                    mOnClickListenerShowPhoto.onClickShowPhoto(v, position);
                }

                @Override
                public void onClickDelPic(List<NewOrderApprisePhotoBean> mPic_list) {
                    mOnClickListenerShowPhoto.onClickDelPic(mPic_list);
                }
            });
            newOrderAppriseShowPhotoRvHolder.iv_new_order_apprise_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the picture at the current layout position, so later items shift
                    // down by one. The full refresh that follows rebinds every cell, and the
                    // listener then gets the shortened list.
                    mPicList.remove(newOrderAppriseShowPhotoRvHolder.getLayoutPosition());
                    if (mPicList.size()>0){
                        notifyItemRemoved(newOrderAppriseShowPhotoRvHolder.getLayoutPosition());
                    }
                    notifyDataSetChanged();
                    view.requestLayout();
                    mOnClickListenerShowPhoto.onClickDelPic(mPicList);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // RecyclerView calls this overload. Add cells only get the forwarding listener, and photo
        // cells are rebound only when no payloads were sent, so an update with payloads changes
        // nothing here.
        if (holder instanceof NewOrderAppriseAddPhotoRvHolder) {
            final NewOrderAppriseAddPhotoRvHolder newOrderAppriseAddPhotoRvHolder = (NewOrderAppriseAddPhotoRvHolder) holder;
            newOrderAppriseAddPhotoRvHolder.setOnClickListener(new NewOrderAppriseAddPhotoRvHolder.onClickListener() {
                @Override
                public void onClickAddPhoto(View v) {
                    // mOnClickListenerAddPhoto comes from setAddPhoto, and the clicked view is
                    // passed through.
                    mOnClickListenerAddPhoto.onClickAddPhoto(v);
                }
            });
        }else if (holder instanceof NewOrderAppriseShowPhotoRvHolder){
            NewOrderAppriseShowPhotoRvHolder newOrderAppriseShowPhotoRvHolder = (NewOrderAppriseShowPhotoRvHolder) holder;
            if (payloads.isEmpty()) {
                onBindViewHolder(newOrderAppriseShowPhotoRvHolder, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Six photos fill the grid and drop the add cell: 0 photos give 1 item, 4 give 5, and 6
        // give 6.
        int size = mPicList.size();
        if (size==0){
            size=1;
        }else if (size<6){
            size++;
        }
        return size;
    }

    public void setAddPhoto(NewOrderAppriseAddPhotoRvHolder.onClickListener lis) {
        this.mOnClickListenerAddPhoto = lis;
    }

    public void setShowPhoto(NewOrderAppriseShowPhotoRvHolder.onClickListener lis) {
        NewOrderApprisePhotoAdapter.mOnClickListenerShowPhoto = lis;
    }

    /**
     * The task is static, so it keeps only the holder and list it was given. doInBackground just
     * returns the path, and the upload begins in onPostExecute on the main thread.
     */
    public static class uploadAsyncTask extends AsyncTask<String ,Void,String>{

        public List<NewOrderApprisePhotoBean> mPicList;
        public NewOrderAppriseShowPhotoRvHolder mNewOrderAppriseShowPhotoRvHolder;

        private uploadAsyncTask(Context context,NewOrderAppriseShowPhotoRvHolder holder,List<NewOrderApprisePhotoBean> list) {
            mNewOrderAppriseShowPhotoRvHolder = holder;
            mPicList = list;
        }

        @Override
        public String doInBackground(String... params) {
            return params[0];
        }

        @Override
        public void onPostExecute(String path) {
            // An empty path ends the task without any request.
            if (TextUtils.isEmpty(path)) {
                return ;
            }
            // Checks again that the holder is attached and the picture is still -1, because the
            // item may have been deleted or moved since it was bound.
            if (mNewOrderAppriseShowPhotoRvHolder.getLayoutPosition()!=RecyclerView.NO_POSITION){
                if (mPicList.get(mNewOrderAppriseShowPhotoRvHolder.getLayoutPosition()).getUpdateState()==-1){
                    HttpSender.uploadImage(path, new BaseU2HttpCallback() {

                        @Override
                        public void onStart() {
                            // Shows 0% with the mask and sets the picture to 2, so later checks no
                            // longer treat it as waiting.
                            mNewOrderAppriseShowPhotoRvHolder.tv_new_order_apprise_photo_state.setText("0%");
                            mNewOrderAppriseShowPhotoRvHolder.iv_new_order_apprise_mask.setVisibility(View.VISIBLE);
                            if (mNewOrderAppriseShowPhotoRvHolder.getLayoutPosition()!=RecyclerView.NO_POSITION){
                                mPicList.get(mNewOrderAppriseShowPhotoRvHolder.getLayoutPosition()).setUpdateState(2);
                            }
                        }

                        @Override
                        public void onSuccess(int statusCode, String responseString, String msg) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseString);
                                // A code of 1 takes the success path: the pic field becomes the
                                // picture's URL, the state becomes 1, and the whole list goes
                                // through onClickDelPic so the caller sees the URL. Any other code
                                // sets the state to 3.
                                int code = (int) jsonObject.get("code");
                                if (code==1){
                                    String pic_url = (String) jsonObject.get("pic");
                                    if (mNewOrderAppriseShowPhotoRvHolder.getLayoutPosition()!=RecyclerView.NO_POSITION){
                                        mPicList.get(mNewOrderAppriseShowPhotoRvHolder.getLayoutPosition()).setPic_url(pic_url);
                                        mPicList.get(mNewOrderAppriseShowPhotoRvHolder.getLayoutPosition()).setUpdateState(1);
                                    }
                                    mNewOrderAppriseShowPhotoRvHolder.tv_new_order_apprise_photo_state.setText("");
                                    mNewOrderAppriseShowPhotoRvHolder.iv_new_order_apprise_mask.setVisibility(View.GONE);
                                    mOnClickListenerShowPhoto.onClickDelPic(mPicList);
                                }else {
                                    mNewOrderAppriseShowPhotoRvHolder.tv_new_order_apprise_photo_state.setText("上传失败");
                                    if (mNewOrderAppriseShowPhotoRvHolder.getLayoutPosition()!=RecyclerView.NO_POSITION){
                                        mPicList.get(mNewOrderAppriseShowPhotoRvHolder.getLayoutPosition()).setUpdateState(3);
                                    }
                                }
                            } catch (JSONException e) {
                                // A response that cannot be parsed is only logged. The picture
                                // keeps state 2, and the cell keeps its last progress text.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Exception exception, String content, String msg) {
                            mNewOrderAppriseShowPhotoRvHolder.tv_new_order_apprise_photo_state.setText("上传失败");
                            if (mNewOrderAppriseShowPhotoRvHolder.getLayoutPosition()!=RecyclerView.NO_POSITION){
                                mPicList.get(mNewOrderAppriseShowPhotoRvHolder.getLayoutPosition()).setUpdateState(3);
                            }
                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            // Sets '.' as the decimal separator so that Float.parseFloat can read
                            // the formatted text. For example, progress 0.456 formats to 0.46,
                            // which times 100 is 46, shown as 46%.
                            DecimalFormatSymbols dfs = new DecimalFormatSymbols();
                            dfs.setDecimalSeparator('.');
                            df.setDecimalFormatSymbols(dfs);
                            mNewOrderAppriseShowPhotoRvHolder.tv_new_order_apprise_photo_state.setText((int)(Float.parseFloat(df.format(progress))*100)+"%");
                        }
                    });
                }
            }
        }

    }

}
