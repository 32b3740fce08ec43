/*
 * Collects a car model choice and up to four photos, uploads the local photos one at a time, then
 * posts the car data to the submit endpoint. Tapping a photo slot stores its index in
 * mUserChoosePosition and opens a bottom popup; the gallery or camera result is written into
 * picList, and setPicBackground redraws every slot from picList. Submit first runs
 * infoIscompleted, then sendSellCarImageToServer walks picList recursively, replacing each
 * uploaded local path with the server value, and finally calls submitInfo. The three view arrays
 * and picList share one index order, so index i in each refers to the same photo slot.
 */
package com.selvovel.sellcar.function.fastsellcar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.CropImageUtils;
import com.selvovel.commonmodules.utils.FileUtils;
import com.selvovel.commonmodules.utils.ImageUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.CustomProgressDialog;
import com.selvovel.commonmodules.view.popup.CommBottomPopWindow;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.sellcar.R;
import com.selvovel.sellcar.help.FastSellCarHelper;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks: onClick receives the events for every view registered in
 * setOnClickListener.
 */
public class FastSellCarActivity extends BaseActivity {
    public TopBarLayout mTop_bar;
    public RelativeLayout rlCheXing;
    public TextView tvCarModel;
    public RelativeLayout rlFirstDriving;
    public ImageView ivFirstDriving;
    public ImageView ivFirstDLTakePic;
    public ImageView ivFirstDLDelete;
    public RelativeLayout rlSecondDriving;
    public ImageView ivSecondDriving;
    public ImageView ivSecondDrivingTakePic;
    public ImageView ivSecondDrivingDelete;
    public RelativeLayout rl45;
    public ImageView iv45;
    public ImageView iv45TakePic;
    public ImageView iv45Delete;
    public RelativeLayout rlCenterControl;
    public ImageView ivCenterControl;
    public ImageView ivCenterControlTakePic;
    public ImageView ivCenterControlDelete;
    public Button btnSubmit;
    public LinearLayout llContainer;

    /**
     * Filled in initUI in slot order 0 to 3; setPicBackground indexes these arrays by picList
     * position, so picList must not hold more than four entries.
     */
    public ImageView[] ivShowArray = new ImageView[4];
    public ImageView[] ivTakePicArray = new ImageView[4];
    public ImageView[] ivDeleteArray = new ImageView[4];
    public String[] tipMessages;//没有添加图片的toast提示由xml文件中来

    public int mUserChoosePosition;//用户当前点击的图片
    public CommBottomPopWindow mPopWindow;
    public FastSellCarHelper mHelper;
    public String title;

    public List<Pic_list> picList;
    /**
     * Count of non-empty sources, recomputed on every step of the upload chain and used only as
     * the denominator of the progress text.
     */
    public int picListSize;
    /**
     * Popup item texts, cleared and refilled on each showPopWindow call: the hint title, then
     * gallery, then camera.
     */
    public List<String> list = new ArrayList<String>();
    public int uploadSellCarImagePosition = 0;//当前正在上传的图片在picList中的位置
    /**
     * Created at the start of an upload chain and set back to null whenever it is dismissed, so
     * the next submit creates a fresh dialog.
     */
    public CustomProgressDialog dialog;
    /**
     * Filled from the brand selection result; the ids go into the submit request and the names
     * only into the model label.
     */
    public String brandid;
    public String brandname;
    public String seriesid;
    public String seriename;
    public String modelid;
    public String modelname;
    /**
     * Number of files actually uploaded in the current chain, used for the progress text; unlike
     * uploadSellCarImagePosition it does not advance over skipped slots. Example: sources local,
     * local, empty, local give the messages 1/3, 2/3 and 3/3.
     */
    public int upLoadingIndex=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492951);

        // findView must run before initUI, which copies these views into the slot arrays, and
        // before setOnClickListener, which registers them.
        findView();

        /*
        * 状态视图相关
        * */
        new StatusViewManager(llContainer, getLayoutInflater());

        /**初始化相关数据*/
        initUI();

        /**设置监听*/
        setOnClickListener();
    }

    public final void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        rlCheXing = (RelativeLayout) findViewById(R.id.rl_chexing);
        tvCarModel = (TextView) findViewById(R.id.tv_car_model);
        rlFirstDriving = (RelativeLayout) findViewById(R.id.rl_first_driving);
        ivFirstDriving = (ImageView) findViewById(R.id.iv_first_driving);
        ivFirstDLTakePic = (ImageView) findViewById(R.id.iv_first_dl_take_pic);
        ivFirstDLDelete = (ImageView) findViewById(R.id.iv_first_dl_delete);
        rlSecondDriving = (RelativeLayout) findViewById(R.id.rl_second_driving);
        ivSecondDriving = (ImageView) findViewById(R.id.iv_second_driving);
        ivSecondDrivingTakePic = (ImageView) findViewById(R.id.iv_second_driving_take_pic);
        ivSecondDrivingDelete = (ImageView) findViewById(R.id.iv_second_driving_delete);
        rl45 = (RelativeLayout) findViewById(R.id.rl_45);
        iv45 = (ImageView) findViewById(R.id.iv_45);
        iv45TakePic = (ImageView) findViewById(R.id.iv_45_take_pic);
        iv45Delete = (ImageView) findViewById(R.id.iv_45_delete);
        rlCenterControl = (RelativeLayout) findViewById(R.id.rl_center_control);
        ivCenterControl = (ImageView) findViewById(R.id.iv_center_control);
        ivCenterControlTakePic = (ImageView) findViewById(R.id.iv_center_control_take_pic);
        ivCenterControlDelete = (ImageView) findViewById(R.id.iv_center_control_delete);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
    }


    @Override
    public void initUI() {
        mTop_bar.getCommonSimpleTopBar().setTitleText("我要卖车").setLeftButtonAndListener(
                backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        getThis().finish();
                    }
                });
        // Indexes 0 and 1 are the two document photos that infoIscompleted requires; 2 and 3 are
        // the 45-degree and console photos, which submitInfo sends only once they are uploaded.
        ivShowArray[0] = ivFirstDriving;
        ivShowArray[1] = ivSecondDriving;
        ivShowArray[2] = iv45;
        ivShowArray[3] = ivCenterControl;

        ivTakePicArray[0] = ivFirstDLTakePic;
        ivTakePicArray[1] = ivSecondDrivingTakePic;
        ivTakePicArray[2] = iv45TakePic;
        ivTakePicArray[3] = ivCenterControlTakePic;

        ivDeleteArray[0] = ivFirstDLDelete;
        ivDeleteArray[1] = ivSecondDrivingDelete;
        ivDeleteArray[2] = iv45Delete;
        ivDeleteArray[3] = ivCenterControlDelete;

        // One hint per required slot; infoIscompleted reads index 0 or 1 of this array.
        tipMessages = getResources().getStringArray(2130903082);

        mHelper = FastSellCarHelper.getInstance();
        // picList must be set here before any click, because the delete, upload and result
        // handlers all index into it.
        picList = mHelper.initPicList(getThis());
    }

    public final void setOnClickListener() {
        rlCheXing.setOnClickListener(this);
        rlFirstDriving.setOnClickListener(this);
        rlSecondDriving.setOnClickListener(this);
        rl45.setOnClickListener(this);
        rlCenterControl.setOnClickListener(this);

        ivFirstDLDelete.setOnClickListener(this);
        ivSecondDrivingDelete.setOnClickListener(this);
        iv45Delete.setOnClickListener(this);
        ivCenterControlDelete.setOnClickListener(this);

        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens brand selection through the router with request code 1; onActivityResult reads the
        // chosen ids and names under that code.
        if (id == R.id.rl_chexing) {//选择车型
            Intent intent = new Intent();
            intent.putExtra("origin", "seller_car_collection");
            XRouterUtil xRouterUtil = XRouterUtil.factory(this, XRouterConstant.getUri("selectBrand", "/selectBrand"), intent);
            xRouterUtil.overridePendingTransition(2130771982, 2130772018);
            xRouterUtil.start(1);
        } else if (id == R.id.rl_first_driving) {//行驶证
            // The slot index is stored before the popup opens, because getSelectedPic later writes
            // the gallery result to this index and the camera route receives it as position. Flag
            // 2 selects the document hint, flag 1 the vehicle photo hint.
            mUserChoosePosition = 0;
            showPopWindow(2);
        } else if (id == R.id.rl_second_driving) {//行车证
            mUserChoosePosition = 1;
            showPopWindow(2);
        } else if (id == R.id.rl_45) {//四十五度角
            mUserChoosePosition = 2;
            showPopWindow(1);
        } else if (id == R.id.rl_center_control) {//中控和仪表盘
            mUserChoosePosition = 3;
            showPopWindow(1);
        } else if (id == R.id.iv_first_dl_delete) {//第一张行驶证的删除
            // Delete puts the slot back to its sample drawable and a null source, the same state
            // setPicBackground draws for an empty slot. The upload chain then steps over it, and a
            // required slot fails the next check.
            ImageLoader.display(ivShowArray[0], "drawable://" + picList.get(0).getPicSample());
            picList.get(0).setPic_src(null);
            ivTakePicArray[0].setVisibility(View.VISIBLE);
            ivDeleteArray[0].setVisibility(View.GONE);
        } else if (id == R.id.iv_second_driving_delete) {//第二张行驶证的删除
            ImageLoader.display(ivShowArray[1], "drawable://" + picList.get(1).getPicSample());
            picList.get(1).setPic_src(null);
            ivTakePicArray[1].setVisibility(View.VISIBLE);
            ivDeleteArray[1].setVisibility(View.GONE);
        } else if (id == R.id.iv_45_delete) {//45度角的删除
            ImageLoader.display(ivShowArray[2], "drawable://" + picList.get(2).getPicSample());
            picList.get(2).setPic_src(null);
            ivTakePicArray[2].setVisibility(View.VISIBLE);
            ivDeleteArray[2].setVisibility(View.GONE);
        } else if (id == R.id.iv_center_control_delete) {//中控和仪表盘的删除
            ImageLoader.display(ivShowArray[3], "drawable://" + picList.get(3).getPicSample());
            picList.get(3).setPic_src(null);
            ivTakePicArray[3].setVisibility(View.VISIBLE);
            ivDeleteArray[3].setVisibility(View.GONE);
        } else if (id == R.id.btn_submit) {//提交
            // Nothing is uploaded unless the model and both required photos are present.
            if(infoIscompleted()){
                sendSellCarImageToServer();
            }
        }
    }

    /**
     * Runs as a recursive chain: each call handles the slot at uploadSellCarImagePosition, and the
     * success callback or the skip branch calls it again for the next slot. When the index passes
     * the end of the list, submitInfo runs. Only one upload is in flight at a time.
     */
    public final void sendSellCarImageToServer() {
        // The dialog is created only on the first call of a chain, at index 0 with no dialog; the
        // recursive calls reuse it.
        if (dialog == null&&uploadSellCarImagePosition==0) {
            dialog = new CustomProgressDialog(getThis(), "正在努力上传图片……");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        picListSize = 0;
        for (int i = 0; i < picList.size(); i++) {
            String picSrc = picList.get(i).getPic_src();
            if (!TextUtils.isEmpty(picSrc)) {
                picListSize++;
            }
        }

        if (uploadSellCarImagePosition < picList.size()) {
            String picSrc = picList.get(uploadSellCarImagePosition).getPic_src();
            // Only local files are uploaded; an empty slot, or one already holding a server value
            // from an earlier partial run, is stepped over.
            if (picSrc != null && picSrc.startsWith("file")) {
                String path = picSrc.substring(8);
                HttpSender.uploadImage(path, new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (dialog != null) {
                            dialog.setMessage("正在上传图片" + (upLoadingIndex + 1) + "/" + picListSize);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, String response) {
                        //解析图片服务器返回的json数据
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String pic = (String) jsonObject.get("pic");
                            // Swaps the local path for the server value, which submitInfo sends
                            // later. If parsing fails for a required photo the chain stops as on a
                            // failed upload; for an optional one the local path stays and the
                            // chain moves on.
                            picList.get(uploadSellCarImagePosition).setPic_src(pic);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (uploadSellCarImagePosition < 2) {
                                onFailure(statusCode, e, e.getMessage());
                                return;
                            }
                        }
                        // Both counters advance only after a slot is done, just before the next
                        // step of the chain.
                        uploadSellCarImagePosition++;
                        upLoadingIndex++;
                        sendSellCarImageToServer();
                    }

                    @Override
                    public void onFailure(int statusCode, Exception error, String msg) {
                        // A failed upload ends the chain: the dialog closes and both counters
                        // return to zero, so the next submit starts again at slot 0. Slots
                        // uploaded earlier now hold non-local values and are stepped over.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                            dialog = null;
                        }
                        // Incremented first so the toast shows a one-based number: a failure on
                        // the first upload reads as photo 1.
                        upLoadingIndex ++;
                        XinToast.makeText(getThis(), "第"+upLoadingIndex+"张照片失败，请重新采集图片上传", Toast.LENGTH_SHORT).show();
                        uploadSellCarImagePosition =0;
                        upLoadingIndex =0;
                    }
                });
            } else {
                // A skipped slot advances only the list index, not upLoadingIndex, so the progress
                // text counts real uploads.
                uploadSellCarImagePosition++;
                sendSellCarImageToServer();
            }
        } else {
            // Counters are reset before submitInfo so that a second submit, for example after the
            // post fails, walks the list again from slot 0.
            upLoadingIndex=0;
            uploadSellCarImagePosition = 0;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            submitInfo();
        }
    }

    public final void submitInfo() {
        //判断用户是否是登录状态，
        //1.如果是登录状态就提交申报相关接口
        //2.如果是未登录状态，就提示先登录
        if(!UserUtils.isLogin()){
            XinToast.makeText(getThis(),"请先登录",Toast.LENGTH_SHORT).show();
            return;
        }

        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        params.put("brandid", brandid);
        params.put("seriesid", seriesid);
        params.put("modeid", modelid);
        params.put("card_img1", picList.get(0).getPic_src());
        params.put("card_img2", picList.get(1).getPic_src());

        // An optional slot whose upload response could not be parsed keeps its local path and is
        // left out of the request instead of being sent as a file path.
        if (!TextUtils.isEmpty(picList.get(2).getPic_src())&&!picList.get(2).getPic_src().startsWith("file"))
            params.put("left_img", picList.get(2).getPic_src());

        if (!TextUtils.isEmpty(picList.get(3).getPic_src())&&!picList.get(3).getPic_src().startsWith("file"))
            params.put("interion_img", picList.get(3).getPic_src());

        HttpSender.sendPost(Global.urlConfig.url_c2b_carinfo_submit(), params, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // On success the model label text is passed on, and this screen finishes, so going
                // back does not return to the filled form.
                Intent intent = new Intent(FastSellCarActivity.this, FastSellCarCallcenterActivity.class);
                intent.putExtra("carName", tvCarModel.getText().toString());
                startActivity(intent);
                XinToast.makeText(FastSellCarActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                getThis().finish();
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                // Failure only shows the server message. picList keeps the uploaded values, so the
                // next submit steps over every slot and posts again directly.
                XinToast.makeText(getThis(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks in order and stops at the first gap, showing one message: the model label first, then
     * slot 0, then slot 1.
     */
    public final boolean infoIscompleted() {
        //1.判断车型是否选取
        if(TextUtils.isEmpty(tvCarModel.getText().toString())){
            XinToast.makeText(getThis(),"请选择车型",Toast.LENGTH_SHORT).show();
            return false;
        }
        //2.判断车辆图片是否完整，左前45度角是可以没有的
        for (int i = 0; i < 2; i++) {
            if (TextUtils.isEmpty(picList.get(i).getPic_src())) {
                XinToast.showMessage(tipMessages[i]);
                return false;
            }
        }
        return true;
    }

    /**
     * Position 1 opens the system image picker with request code 5. Position 2 routes to the
     * camera screen with request code 4, passing the whole list and the chosen slot so it can
     * return an updated list. Any other position does nothing and leaves the popup open.
     */
    public CommBottomPopWindow.PopWindowListener mPopListener = new CommBottomPopWindow.PopWindowListener() {
        @Override
        public void onPopSelected(int position) {
            switch (position) {
                case 1://从手机相册选择
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);// "android.intent.action.GET_CONTENT"
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setType("vnd.android.cursor.dir/image");
                    getThis().startActivityForResult(intent, 5);
                    mPopWindow.dismiss();
                    break;
                case 2://拍照
                    Intent intentCapture = new Intent();
                    // The cast requires picList to be an ArrayList of Parcelable entries.
                    intentCapture.putParcelableArrayListExtra("pic_list", (ArrayList<? extends Parcelable>) picList);
                    intentCapture.putExtra("position", mUserChoosePosition);
                    XRouterUtil router = XRouterUtil.factory(getThis(), XRouterConstant.getUri("camera", "/camera"), intentCapture);
                    router.overridePendingTransition(2130771982, 2130772018);
                    router.start(4);
                    mPopWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * Builds the popup once and reuses it; removeViews is called before initPopItemWithTitle adds
     * the three new items.
     */
    public final void showPopWindow(int flag) {
        if (mPopWindow == null) {
            mPopWindow = new CommBottomPopWindow(FastSellCarActivity.this);
            mPopWindow.setPopListener(mPopListener);
        }

        // Flag 1 comes from slots 2 and 3 and gives the valuation hint; any other value, such as 2
        // for the documents, gives the plate and city hint.
        if(flag==1){
            title = "您上传的照片需要清晰无遮挡，并可显示车型，这关系到我们对车辆进行估价";
        }else {
            title = "您上传的照片需要清晰无遮挡，证件内所提供的车牌号码需要与当前城市相符";
        }
        list.clear();
        list.add(title);
        list.add("从手机相册选择");
        list.add("拍照");

        mPopWindow.removeViews();
        mPopWindow.initPopItemWithTitle(list);
        mPopWindow.show(getThis().getWindow().getDecorView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored for all three request codes.
        if(data==null) return;
        if (requestCode == 1) {
            brandid = data.getStringExtra("brand_id");
            brandname = data.getStringExtra("brand_name");
            seriesid = data.getStringExtra("serie_id");
            seriename = data.getStringExtra("serie_name");
            modelid = data.getStringExtra("model_id");
            modelname = data.getStringExtra("model_name");
            // The label joins the three names with spaces, and a missing name appears as the text
            // null. A non-empty label is what satisfies the model check in infoIscompleted.
            tvCarModel.setText(brandname+" "+seriename+" "+modelname);
            tvCarModel.setTextColor(getResources().getColor(2131099662));
        }else if (requestCode==4){
            // The camera screen returns the full list, which replaces picList, so every slot is
            // redrawn from it.
            picList = data.getParcelableArrayListExtra("pic_list");
            setPicBackground();
        }else if(requestCode==5){//从手机相册中选择的图片
            getSelectedPic(data, requestCode);
        }
    }

    public final void getSelectedPic(Intent data, int requestCode) {
        Uri uri = data.getData();
        String name = null;
        // The helper reports problems through its return value: an empty string or the text "no
        // permission", each with its own toast.
        String path = CropImageUtils.getRealPathFromUri(this, uri);
        if ("".equals(path)) {
            XinToast.makeText(this, "图片地址不正确，请重新选择图片", Toast.LENGTH_SHORT).show();
        } else if ("no permission".equals(path)) {
            XinToast.makeText(this, "您没有开启相册访问权限", Toast.LENGTH_SHORT).show();
        } else {
            name = FileUtils.getCacheDir(getThis()) + File.separator + System.currentTimeMillis() + ".jpg";
            Bitmap bitmap = ImageUtils.getUxinBitmap(path);
            // An image that cannot be decoded returns silently and leaves the slot unchanged.
            if(bitmap==null){
                return;
            }
            // Images narrower than 600 pixels are rejected: a 480-wide photo shows the
            // clearer-photo toast and the slot stays as it was.
            if (bitmap.getWidth() < 600) {
                XinToast.makeText(getThis(), "请更换一张更清晰的图片", Toast.LENGTH_LONG).show();
                return;
            }
            // A scaled copy is written under a timestamped name in the cache directory, so each
            // pick gets a new file name.
            FileUtils.writeFile(ImageUtils.getSmallBitmap(bitmap, 100), name, false);

            picList.get(mUserChoosePosition).setPic_src("file:///" + name);
            picList.get(mUserChoosePosition).setPic("file:///" + name);
            picList.get(mUserChoosePosition).setPic_src("file:///" + name);
            setPicBackground();
        }
    }

    /**
     * 设置图片
     */
    public final void setPicBackground() {
        // Walks picList rather than the arrays and runs after both gallery and camera results.
        for (int i = 0; i < picList.size(); i++) {
            String picSrc = picList.get(i).getPic_src();
            if (TextUtils.isEmpty(picSrc)) {
                ImageLoader.display(ivShowArray[i], "drawable://" + picList.get(i).getPicSample());
                ivTakePicArray[i].setVisibility(View.VISIBLE);
                ivDeleteArray[i].setVisibility(View.GONE);
            } else {
                // A local source is checked on disk. If the file no longer exists, the slot is
                // cleared so it is not uploaded or shown as filled. Any other non-empty source
                // is an uploaded value and the slot stays filled.
                boolean isLocal = picSrc.startsWith("file");
                if (!isLocal || new File(picSrc.substring(8)).exists()) {
                    // Only a local file is drawn; for a server value the image view keeps what it
                    // showed, and only the icons change.
                    if (isLocal) {
                        ImageLoader.display(ivShowArray[i], picList.get(i).getPic_src());
                    }
                    ivTakePicArray[i].setVisibility(View.GONE);
                    ivDeleteArray[i].setVisibility(View.VISIBLE);
                } else {
                    picList.get(i).setPic_src(null);
                    ImageLoader.display(ivShowArray[i], "drawable://" + picList.get(i).getPicSample());
                    ivTakePicArray[i].setVisibility(View.VISIBLE);
                    ivDeleteArray[i].setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public BaseActivity getThis() {
        // Returns this activity, which the listeners and helpers use as their context.
        return this;
    }
}
