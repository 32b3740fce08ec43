/*
 * Collects a car model and up to four photos (two required driving-license photos, a 45-degree
 * shot and a center-console shot), uploads the local photos one at a time, then posts the sell-car
 * form. The model-selection result fills the ID fields and the label. Gallery and camera results
 * write into picList, and refreshPicViews mirrors each entry onto the three view arrays at the
 * same index. Submit runs checkInput, then uploadPics, which recurses through picList, replaces
 * each local pic_src with the server's value, and finally calls submitCarInfo. picList and the
 * three upload counters are the shared state, and initViews must run before initData and
 * bindClickListeners.
 */
package com.solrino.usedcar.ui.fragment.sellcar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.data.SeriesAdapter;
import com.solrino.usedcar.ui.view.UploadProgressDialog;
import com.solrino.usedcar.ui.view.dialog.PicChoiceDialog;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.common.ApiConfig;
import com.selvovel.commonmodules.common.ImageLoader;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.BitmapUtils;
import com.selvovel.commonmodules.utils.CacheDirUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.ImageUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.modules.manager.CityManager;
import com.selvovel.usedcar.sellcar.sellcar_uploadimage.CameraActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快速卖车页面
 */
@NBSInstrumented
public class FastSellCarActivity extends BaseActivity {

    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 返回按钮
     */
    private ImageButton backButton;
    /**
     * 管理按钮
     */
    private Button manageButton;
    /**
     * 车型
     */
    private RelativeLayout carModelLayout;
    /**
     * 车型
     */
    private TextView carModelText;
    /**
     * 行驶证照片一
     */
    private RelativeLayout firstDrivingLayout;
    /**
     * 行驶证照片一的图片
     */
    private ImageView firstDrivingImage;
    /**
     * 行驶证照片二
     */
    private RelativeLayout secondDrivingLayout;
    /**
     * 行驶证照片二的图片
     */
    private ImageView secondDrivingImage;
    /**
     * 45度照片
     */
    private RelativeLayout layout45;
    /**
     * 45度照片的图片
     */
    private ImageView image45;
    /**
     * 中控照片
     */
    private RelativeLayout centerControlLayout;
    /**
     * 中控照片的图片
     */
    private ImageView centerControlImage;

    /**
     * 45度照片的拍照图标
     */
    private ImageView takePicView45;
    /**
     * 中控照片的拍照图标
     */
    private ImageView centerControlTakePicView;
    /**
     * 行驶证照片二的拍照图标
     */
    private ImageView secondDrivingTakePicView;
    /**
     * 45度照片的删除按钮
     */
    private ImageView deleteView45;
    /**
     * 中控照片的删除按钮
     */
    private ImageView centerControlDeleteView;
    /**
     * 行驶证照片二的删除按钮
     */
    private ImageView secondDrivingDeleteView;
    /**
     * 行驶证照片一的拍照图标
     */
    private ImageView firstDrivingTakePicView;


    /**
     * Delete button of the first driving-license photo; it sits at index 0 of deleteViews.
     */
    private ImageView firstDrivingDeleteView;
    /**
     * 提交按钮
     */
    private Button  submitButton;
    /**
     * 容器view
     */
    private LinearLayout containerLayout;

    /**
     * Filled from the model-selection result (request code 1). Only the three IDs are posted; the
     * names only build the car-model label.
     */
    private String brandId;
    private String brandName;
    private String seriesId;
    private String seriesName;
    private String modelId;
    private String modelName;
    /**
     * 网络请求帮助类
     */
    private HttpRequestHelper uploader;
    private LoadingHelper picListAdapter;
    /**
     * 照片数据
     */
    private List<Pic_list> picList;
    /**
     * Parallel to picList by index: 0 and 1 are the license photos, 2 the 45-degree shot, 3 the
     * center console. Filled in initData.
     */
    private ImageView[] imageViews = new ImageView[4];
    private ImageView[] takePicViews = new ImageView[4];
    private ImageView[] deleteViews = new ImageView[4];
    /**
     * Upload-chain state: uploadIndex is the picList slot being handled, uploadCount the number of
     * non-empty slots, uploadedCount the local photos sent so far in this run. uploadPics resets
     * them to 0 on completion or failure, so the next submit starts again at slot 0.
     */
    private int uploadIndex = 0;
    private int uploadCount;
    private int uploadedCount = 0;
    /**
     * 照片的提示语
     */
    private String[] picTips;
    /**
     * 提供初始照片列表
     */
    private SeriesAdapter picHelper;
    /**
     * 上传图片进度框
     */
    private UploadProgressDialog uploadDialog;
    /**
     * Items of the choice dialog, rebuilt on every show: the hint text at position 0, gallery at
     * 1, camera at 2, matching the cases in pickerListener.
     */
    private List<String> picOptions = new ArrayList<>();

    /** 选择照片的弹窗*/
    private PicChoiceDialog picChoiceDialog;
    /** 当前拍照图片的位置*/
    private int currentPicIndex;
    /** 弹窗提示信息*/
    private String dialogMessage;

    /**
     * The activity itself serves as the context holder for the base class.
     */
    @Override
    public Object getContextHolder() {
        return getActivity();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The instrumentation hook runs before the base onCreate, and tracing starts first.
        NBSTraceEngine.startTracing(this.getClass().getName());;if (instrumentation != null) {instrumentation.onCreateBefore(this);}super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_sellcar);
        // Views must be looked up first: initData and bindClickListeners dereference the fields
        // set here, and the LoadingHelper is built on containerLayout.
        initViews();
        // swipeBackLayout comes from BaseActivity; its trigger width is set to 0 here.
        swipeBackLayout.setBackTriggerWidth(0);
        uploader = new HttpRequestHelper(getActivity());
        picListAdapter = new LoadingHelper(containerLayout, getLayoutInflater());
        initData();
        bindClickListeners();
        // When the content root is a ContentFrameLayout, its field b receives this activity's
        // instrumentation object.
        View viewById = findViewById(Window.ID_ANDROID_CONTENT);
        if(viewById instanceof ContentFrameLayout){
        	((ContentFrameLayout)viewById).b = this.instrumentation;
        }
        // Mirrors the start of onCreate: the after-hook runs, then the trace method exits.
        if (instrumentation != null) {instrumentation.onCreateAfter();}NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        manageButton = (Button) findViewById(R.id.btManage);
        carModelLayout = (RelativeLayout) findViewById(R.id.rlCheXing);
        carModelText = (TextView) findViewById(R.id.tvCarModel);
        firstDrivingLayout = (RelativeLayout) findViewById(R.id.rlFirstDriving);
        firstDrivingImage = (ImageView) findViewById(R.id.ivFirstDriving);
        firstDrivingTakePicView = (ImageView) findViewById(R.id.ivFirstDLTakePic);
        firstDrivingDeleteView = (ImageView) findViewById(R.id.ivFirstDLDelete);
        secondDrivingLayout = (RelativeLayout) findViewById(R.id.rlSecondDriving);
        secondDrivingImage = (ImageView) findViewById(R.id.ivSecondDriving);
        secondDrivingTakePicView = (ImageView) findViewById(R.id.ivSecondDrivingTakePic);
        secondDrivingDeleteView = (ImageView) findViewById(R.id.ivSecondDrivingDelete);
        layout45 = (RelativeLayout) findViewById(R.id.rl45);
        image45 = (ImageView) findViewById(R.id.iv45);
        takePicView45 = (ImageView) findViewById(R.id.iv45TakePic);
        deleteView45 = (ImageView) findViewById(R.id.iv45Delete);
        centerControlLayout = (RelativeLayout) findViewById(R.id.rlCenterControl);
        centerControlImage = (ImageView) findViewById(R.id.ivCenterControl);
        centerControlTakePicView = (ImageView) findViewById(R.id.ivCenterControlTakePic);
        centerControlDeleteView = (ImageView) findViewById(R.id.ivCenterControlDelete);
        submitButton = (Button) findViewById(R.id.btnSubmit);
        containerLayout = (LinearLayout) findViewById(R.id.llContainer);
    }

    /**
     * Wires the view arrays in picList's slot order, loads the per-slot tips and takes the
     * starting photo list from SeriesAdapter. The rest of the class reads picList indexes 0 to 3,
     * so the list must hold four entries in that order.
     */
    public void initData() {
        titleView.setText("我要卖车");
        manageButton.setVisibility(View.GONE);
        imageViews[0] = firstDrivingImage;
        imageViews[1] = secondDrivingImage;
        imageViews[2] = image45;
        imageViews[3] = centerControlImage;
        takePicViews[0] = firstDrivingTakePicView;
        takePicViews[1] = secondDrivingTakePicView;
        takePicViews[2] = takePicView45;
        takePicViews[3] = centerControlTakePicView;
        deleteViews[0] = firstDrivingDeleteView;
        deleteViews[1] = secondDrivingDeleteView;
        deleteViews[2] = deleteView45;
        deleteViews[3] = centerControlDeleteView;
        // Entries 0 and 1 are the messages checkInput shows for a missing first or second license
        // photo.
        picTips = getResources().getStringArray(R.array.marketbase_fast_sellcar_pic_tip);
        picHelper = SeriesAdapter.getInstance();
        picList = picHelper.getPicList(getActivity());
    }

    /**
     * Every listener here is this activity's onClick. The take-pic icons get no listener, so taps
     * reach the slot layouts, which open the choice dialog.
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        carModelLayout.setOnClickListener(this);
        firstDrivingLayout.setOnClickListener(this);
        secondDrivingLayout.setOnClickListener(this);
        layout45.setOnClickListener(this);
        centerControlLayout.setOnClickListener(this);
        firstDrivingDeleteView.setOnClickListener(this);
        secondDrivingDeleteView.setOnClickListener(this);
        deleteView45.setOnClickListener(this);
        centerControlDeleteView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.imgBtBack) {
            getActivity().finish();
        } else if (id == R.id.rlCheXing) {
            Intent intent = new Intent();
            intent.putExtra("origin", "seller_car_collection");
            if (CityManager.getInstance() != null) {
                CityManager.getInstance().startCarModelSelect(getActivity(), intent, 1);
            }
        }else if (id == R.id.rlFirstDriving){
            currentPicIndex = 0;
            showPicChoiceDialog(2);
        } else if (id == R.id.rlSecondDriving){
            currentPicIndex = 1;
            showPicChoiceDialog(2);
        } else if (id == R.id.rl45){
            currentPicIndex = 2;
            showPicChoiceDialog(1);
        }else if (id == R.id.rlCenterControl){
            currentPicIndex = 3;
            showPicChoiceDialog(1);
        }else if (id == R.id.ivFirstDLDelete) {
            ImageLoader.displayImage(imageViews[0], "drawable://" + picList.get(0).getPicSample());
            picList.get(0).setPic_src(null);
            takePicViews[0].setVisibility(View.VISIBLE);
            deleteViews[0].setVisibility(View.GONE);
        } else if (id == R.id.ivSecondDrivingDelete) {
            ImageLoader.displayImage(imageViews[1], "drawable://" + picList.get(1).getPicSample());
            picList.get(1).setPic_src(null);
            takePicViews[1].setVisibility(View.VISIBLE);
            deleteViews[1].setVisibility(View.GONE);
        } else if (id == R.id.iv45Delete) {
            ImageLoader.displayImage(imageViews[2], "drawable://" + picList.get(2).getPicSample());
            picList.get(2).setPic_src(null);
            takePicViews[2].setVisibility(View.VISIBLE);
            deleteViews[2].setVisibility(View.GONE);
        } else if (id == R.id.ivCenterControlDelete) {
            ImageLoader.displayImage(imageViews[3], "drawable://" + picList.get(3).getPicSample());
            picList.get(3).setPic_src(null);
            takePicViews[3].setVisibility(View.VISIBLE);
            deleteViews[3].setVisibility(View.GONE);
        } else if (id == R.id.btnSubmit) {
            // The tracker event is logged only after validation passes, right before the upload
            // chain starts.
            if (checkInput()) {
                ClickTracker.onEvent(getActivity(), "C2B_sell_car_submit");
                uploadPics();
            }
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Runs as a recursive chain. Each call handles slot uploadIndex and, after a success or a
     * skip, calls itself for the next index from inside the HTTP callback, so uploads run strictly
     * one after another. Example: slots [local, local, empty, server value] give two uploads, two
     * skips, then submitCarInfo.
     */
    private void uploadPics() {
        if (uploadDialog == null) {
            // The dialog is created only at the start of a run (index 0), and later recursive
            // calls reuse it. Failure and completion set it back to null, so the next submit shows
            // a new one.
            if(uploadIndex==0){
                uploadDialog = new UploadProgressDialog(getActivity(), "正在努力上传图片……");
                uploadDialog.setCanceledOnTouchOutside(false);
                uploadDialog.show();
            }
        }
        // Recomputed on every call. It counts every non-empty slot, including ones already holding
        // a server value. Example: slot 0 uploaded on an earlier try and slot 1 local gives the
        // text "1/2".
        uploadCount = 0;
        for (int i = 0; i < picList.size(); i++) {
            if (!TextUtils.isEmpty(picList.get(i).getPic_src())) {
                uploadCount++;
            }
        }
        // 逐张上传本地图片，非本地图片直接跳过
        if (uploadIndex < picList.size()) {
            String path = picList.get(uploadIndex).getPic_src();
            if (path != null && path.startsWith("file")) {
                uploader.uploadImage(path.substring(8), new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (uploadDialog != null) {
                            // uploadedCount + 1 is the 1-based number of the photo being sent now.
                            uploadDialog.setProgressText("正在上传图片" + (uploadedCount + 1) + "/" +
                                    uploadCount);
                        }
                    }

                    @Override
                    public void onSuccess(final int responseCode, String response) {
                        try {
                            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
                            String pic = (String) jsonObject.get("pic");
                            // Replaces the local path with the server's "pic" value, so a retry
                            // after a later failure skips this picture instead of uploading it
                            // again. If the JSON has no "pic", a required picture stops the chain
                            // as a failed upload does; for an optional one the local path stays and
                            // the index still moves on.
                            picList.get(uploadIndex).setPic_src(pic);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Slots 0 and 1 are the required license photos.
                            if (uploadIndex < 2) {
                                // Calls this callback's own onFailure with a null error, so the
                                // dialog closes and the counters reset exactly as for a network
                                // failure.
                                onFailure(responseCode, null, e.getMessage());
                                return;
                            }
                        }
                        // Advances only after the response arrives, which keeps the uploads
                        // sequential.
                        uploadIndex++;
                        uploadedCount++;
                        uploadPics();
                    }

                    @Override
                    public void onFailure(int responseCode, HttpException error, String errorMsg) {
                        if (uploadDialog != null && uploadDialog.isShowing()) {
                            uploadDialog.dismiss();
                            uploadDialog = null;
                        }
                        // Increments first so the toast names the failing photo by its 1-based
                        // count in this run. Both counters then return to 0. A retry restarts at
                        // slot 0 but skips slots already holding server values.
                        uploadedCount += 1;
                        ToastUtils.makeText(FastSellCarActivity.this.getActivity(),
                                "第" + uploadedCount + "张照片失败，请重新采集图片上传", Toast
                                        .LENGTH_SHORT).show();
                        uploadIndex = 0;
                        uploadedCount = 0;
                    }
                });
            } else {
                // Null, empty or non-local (already uploaded) values are skipped without a
                // request.
                uploadIndex++;
                uploadPics();
            }
        } else {
            // Past the last slot: the counters reset and the dialog closes before the form is
            // posted.
            uploadedCount = 0;
            uploadIndex = 0;
            if (uploadDialog != null&&uploadDialog.isShowing()) {
                uploadDialog.dismiss();
                uploadDialog = null;
            }
            submitCarInfo();
        }
    }

    /**
     * Login is checked only here, after the photos are uploaded. If the user is not logged in, the
     * server values stay in picList, so a later submit goes straight to this post without
     * uploading again.
     */
    private void submitCarInfo() {
        if(!LoginUtils.isLoggedIn()){
            ToastUtils.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = RequestParamsFactory.create();
        params.addBodyParameter("brandid", brandId);
        params.addBodyParameter("seriesid", seriesId);
        params.addBodyParameter("modeid", modelId);
        // Both license photos are always sent. By this point they hold server values, because a
        // missing "pic" for either one stops the chain.
        params.addBodyParameter("card_img1", picList.get(0).getPic_src());
        params.addBodyParameter("card_img2", picList.get(1).getPic_src());
        // An optional photo is sent only when it holds a server value. An empty slot, or one still
        // holding a local path after a response without "pic", is left out.
        if((!TextUtils.isEmpty(picList.get(2).getPic_src())&&!picList.get(2).getPic_src().startsWith("file"))){
            params.addBodyParameter("left_img", picList.get(2).getPic_src());
        }
        if(!TextUtils.isEmpty(picList.get(3).getPic_src())&&!picList.get(3).getPic_src().startsWith("file")){
            params.addBodyParameter("interion_img", picList.get(3).getPic_src());
        }
        uploader.post(ApiConfig.urlConfig.getSellCarSubmitUrl(), params, new HttpCallback() {
            @Override
            public void onSuccess(final int responseCode, String response) {
                // On success the call-center screen receives the car-model label, and this
                // activity finishes.
                Intent intent = new Intent(FastSellCarActivity.this.getActivity(), FastSellCarCallcenterActivity.class);
                intent.putExtra("carName", carModelText.getText().toString());
                FastSellCarActivity.this.startActivity(intent);
                ToastUtils.makeText(FastSellCarActivity.this.getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                FastSellCarActivity.this.getActivity().finish();
            }

            @Override
            public void onFailure(int responseCode, HttpException error, String msg) {
                // The failure message from the HTTP callback is shown as is; picList keeps its
                // server values for a retry.
                ToastUtils.makeText(FastSellCarActivity.this.getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stops at the first missing item. The car-model label must be non-empty and both license
     * slots need a pic_src. The two optional slots are not checked.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(carModelText.getText().toString())) {
            ToastUtils.makeText(getActivity(), "请选择车型", Toast.LENGTH_SHORT).show();
            return false;
        }
        for (int i = 0; i < 2; i++) {
            if (TextUtils.isEmpty(picList.get(i).getPic_src())) {
               ToastUtils.showToast(picTips[i]);
                return false;
            }
        }
        return true;
    }

    /**
     * 显示照片选择框
     *
     * @param pictureType 1:车辆照片，2：行驶证照片
     */
    private void showPicChoiceDialog(int pictureType) {
        // The dialog is created once and reused, and the listener is attached only at creation.
        if (picChoiceDialog == null) {
            picChoiceDialog = new PicChoiceDialog(this);
            picChoiceDialog.setListener(pickerListener);
        }
        if(pictureType==1){
            dialogMessage = "您上传的照片需要清晰无遮挡，并可显示车型，这关系到我们对车辆进行估价";
        }else {
            dialogMessage = "您上传的照片需要清晰无遮挡，证件内所提供的车牌号码需要与当前城市相符";
        }
        // The item list is cleared and refilled on each show, so the hint always matches the slot
        // type just tapped.
        picOptions.clear();
        picOptions.add(dialogMessage);
        picOptions.add("从手机相册选择");
        picOptions.add("拍照");
        picChoiceDialog.resetItems();
        picChoiceDialog.setItems(picOptions);

        // The dialog is anchored to the window's decor view.
        picChoiceDialog.showAt(getActivity().getWindow().getDecorView());
    }
    /**
     * 处理车型选择、拍照和相册选择的返回结果
     */
    @Override
    protected void  onActivityResult(int requestCode, int resultCode, Intent data){
        // Returns early when there is no data, so a picker that sends back nothing changes
        // nothing. Code 1 is model selection, 4 the camera screen, 5 the gallery.
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            brandId = data.getStringExtra("brand_id");
            brandName = data.getStringExtra("brand_name");
            seriesId = data.getStringExtra("serie_id");
            seriesName = data.getStringExtra("serie_name");
            modelId = data.getStringExtra("model_id");
            modelName = data.getStringExtra("model_name");
            // Builds the label "brand series model" with single spaces. Its non-empty text is what
            // checkInput treats as a chosen model.
            carModelText.setText(brandName + " " + seriesName + " " + modelName);
            carModelText.setTextColor(getResources().getColor(R.color.a7));
        } else if (requestCode == 4) {
            // The camera screen returns the whole list it was given, so this replaces every slot,
            // not only currentPicIndex.
            picList = data.getParcelableArrayListExtra("pic_list");
            refreshPicViews();
        } else if (requestCode == 5) {
            handlePickedImage(data, requestCode);
        }
    }
    /**
     * 照片选择弹窗的选项点击
     */
    PicChoiceDialog.PicChoiceListener pickerListener = new PicChoiceDialog.PicChoiceListener() {

        @Override
        public void onItemSelected(int seletedIndex) {
            // Position 0 is the hint text and has no case, so tapping it starts nothing and leaves
            // the dialog open.
            switch (seletedIndex) {
                case 1://从相册选择
                    // Picks an image through ACTION_PICK. Request code 5 sends the result to
                    // handlePickedImage.
                    Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                    intent1.setAction(Intent.ACTION_PICK);
                    intent1.setType("vnd.android.cursor.dir/image");
                    getActivity().startActivityForResult(intent1, 5);
                    picChoiceDialog.dismiss();
                    break;
                case 2://拍照
                    Intent intent = new Intent(getActivity(), CameraActivity.class);
                    // The camera screen receives the full list and the target position, and
                    // returns the list under the same key with request code 4.
                    intent.putParcelableArrayListExtra("pic_list", (ArrayList<Pic_list>) picList);
                    intent.putExtra("position", currentPicIndex);
                    getActivity().startActivityForResult(intent, 4);
                    picChoiceDialog.dismiss();
                    break;
            }
        }
    };
    /**
     * 从照片相册选择照片后，
     * 获取照片，压缩后存储
     */
    private void handlePickedImage(Intent data, int requestCode) {
        // getPathFromUri's result is compared with two values, and each one aborts with its own
        // toast before any decoding.
        String imgPath = BitmapUtils.getPathFromUri(this, data.getData());
        if ("".equals(imgPath)) {
            ToastUtils.makeText(this, "图片地址不正确，请重新选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("no permission".equals(imgPath)) {
            ToastUtils.makeText(this, "您没有开启相册访问权限", Toast.LENGTH_SHORT).show();
            return;
        }

        // The copy goes to the image cache directory under a name taken from the current
        // milliseconds, so each pick writes a new file and the source image is left untouched.
        String pathName = CacheDirUtils.getImageCacheDir(getActivity())
                + File.separator + System.currentTimeMillis() + ".jpg";
        Bitmap bitmap = ImageUtils.decodeBitmap(imgPath);
        // If the file cannot be decoded, the method returns without a message.
        if(bitmap == null){
            return;
        }
        // Narrow images are refused: a 480-pixel-wide picture is rejected, while one 600 pixels
        // wide passes.
        if (bitmap.getWidth() < 600){
            ToastUtils.makeText(getActivity(), "请更换一张更清晰的图片", Toast.LENGTH_LONG).show();
            return;
        }
        byte[] bps = ImageUtils.compressToBytes(bitmap, 100);
        CacheDirUtils.writeFile(bps, pathName, false);

        picList.get(currentPicIndex).setPic_src("file:///" + pathName);
        picList.get(currentPicIndex).setPic("file:///" + pathName);
        picList.get(currentPicIndex).setPic_src("file:///" + pathName);
        refreshPicViews();
    }

    /**
     * 刷新图片的展示视图
     */
    private void refreshPicViews() {
        // Walks picList by index into the four view arrays, so the list must not hold more than
        // four entries. Each slot ends up either showing its sample with the take-pic icon, or
        // showing its picture with the delete icon.
        for (int i = 0; i < picList.size(); i++) {
            if (TextUtils.isEmpty(picList.get(i).getPic_src())) {
                ImageLoader.displayImage(imageViews[i], "drawable://" + picList.get(i)
                        .getPicSample());
                takePicViews[i].setVisibility(View.VISIBLE);
                deleteViews[i].setVisibility(View.GONE);
            } else {
                // A local path is checked on disk; any other value is an uploaded picture and
                // the slot stays filled.
                String picSrc = picList.get(i).getPic_src();
                boolean isLocal = picSrc.startsWith("file");
                if (!isLocal || new File(picSrc.substring(8)).exists()) {
                    if (isLocal) {
                        ImageLoader.displayImage(imageViews[i], picSrc);
                    }
                    takePicViews[i].setVisibility(View.GONE);
                    deleteViews[i].setVisibility(View.VISIBLE);
                } else {
                    // If a local file has been removed from disk, the slot is emptied, so
                    // checkInput and the upload chain no longer see it.
                    picList.get(i).setPic_src(null);
                    ImageLoader.displayImage(imageViews[i], "drawable://" + picList.get(i).getPicSample());
                    takePicViews[i].setVisibility(View.VISIBLE);
                    deleteViews[i].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns this activity. startActivityForResult is called on it, so results come back to this
     * onActivityResult.
     */
    public BaseActivity getActivity() {
        return this;
    }
    /** NBS app agent code for monitoring begin**/
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    /**
     * Each lifecycle override forwards to the instrumentation object and the monitoring engine
     * around the super call. startActivityForResult also reports the intent first, which covers
     * the requests made with codes 4 and 5.
     */
    @Override public void onDestroy() {super.onDestroy();if (instrumentation != null) {instrumentation.onDestroy();}}@Override public void onPause() {if (instrumentation != null) {instrumentation.onPauseBefore();}super.onPause();if (instrumentation != null) {instrumentation.onPauseAfter();}}@Override protected void onPostCreate(Bundle savedInstanceState) {NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());super.onPostCreate(savedInstanceState);}@Override protected void onPostResume() {NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());super.onPostResume();}@Override protected void onRestart() {NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());super.onRestart();NBSAppInstrumentation.activityRestartEndIns();}@Override public void onResume() {NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());if (instrumentation != null) {instrumentation.onResumeBefore();}super.onResume();if (instrumentation != null){instrumentation.onResumeAfter();}}@Override public void onStart() {NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());if (instrumentation != null) {instrumentation.onStartBefore();}super.onStart();if (instrumentation != null) {instrumentation.onStartAfter();}}@Override protected void onStop() {NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());super.onStop();}@Override public void startActivityForResult(Intent intent, int requestCode, Bundle options) {if (instrumentation != null) {instrumentation.startActivityForResult(intent);}super.startActivityForResult(intent, requestCode, options);}/** NBS app agent code for monitoring end**/
}
