/*
 * Collects a car series, a budget, an optional age band and a phone number, validates them on
 * submit and posts them as a wish order. Once the stored submission count reaches three,
 * submitting goes through a captcha dialog, and typing a four-character code there triggers the
 * post. Shared fields carry the validated values from onClick into sendFeedData. They also hold
 * the captcha listener, target and URL so that later reloads reuse them. A successful response
 * either opens WishResActivity with the returned listings, shows a confirmation dialog that closes
 * the screen, or prompts the user to enable push notifications.
 */
package com.selvovel.u2market.wishlist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.ApiKeyUtils;
import com.selvovel.commonmodules.utils.EditInputFilter;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ShareUtil;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.imageloader.DiskCacheStrategy;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.RequestListener;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.WishListRespBean;
import com.selvovel.u2market.view.PushGuideDialog;
import com.selvovel.u2market.view.WheelCarAgeDialog;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.TreeMap;

/**
 * 帮我找车
 */
public class WishListActivity extends BaseActivity {


    /**
     * Filled from the inputs only after onClick validation passes; sendFeedData reads them, so a
     * post made from the captcha dialog reuses the values from the last validated submit.
     */
    public String priceStr, phoneStr;
    public TopBarLayout mTop_bar;
    public EditText tvCache;
    public EditText et_price;
    public EditText tvCarAge;
    public EditText et_phone;
    public EditText etYanZhengMa;
    /**
     * Starts empty, so posts made before the captcha dialog appears send an empty captcha; it is
     * set only when the captcha field reaches four characters.
     */
    public String etYanZhengMaStr = "";
    public LinearLayout ll_selectcar; //选择品牌
    public LinearLayout select_car_age; //选择车龄

    public String tvCacheStr;
    /**
     * seriesid comes from the intent or from the brand picker result; submit rejects it when it is
     * empty or "0".
     */
    public String brandName, serieName, seriesid;
    //车龄提交时用到
    public int mCarAgeIndex = -1;
    public String minAge;
    public String maxAge;

    public ProgressBar mProgressBar;
    public ImageView iv_code;
    public Button bt_submit;

    // 所有页面状态的容器
    public ViewGroup vgContainer;
    public StatusViewManager statusViewManager;

    /**
     * Read from the "tag" intent extra and only appended to the submit event string.
     */
    public String tag;

    //显示校验码弹窗
    public Dialog mPostCodeDialog;
    //提交成功弹窗
    public Dialog mSucceedDialog;
    /**
     * Created in showPostCodeDialog and reused by the tap-to-reload handler and by sendFeedData's
     * failure path, so those reloads rely on the dialog having been opened first.
     */
    public RequestListener<Bitmap> requestListener;
    public SimpleTarget<Bitmap> target;
    public String url;
    /**
     * Count read at the moment of submit; onSuccess stores this value plus one rather than
     * re-reading it.
     */
    public int mCheckCount;


    /**
     * Key for the stored submission count, built once at construction from ApiKeyUtils.getNB() and
     * TimeUtils.getStringDateNoTime(), so a change in either value reads a different count.
     */
    public String ShareKey = ApiKeyUtils.getNB() + "-" + TimeUtils.getStringDateNoTime();   //提交次数sharepreferenceKey

    /**
     * Parallel to the three picker labels by index: index 0 gives min "0" and max "3", index 1
     * gives "3" and "5", index 2 gives "5" and "0". For example, "3-5年" at index 1 sends agemin
     * "3" and agemax "5".
     */
    public String[] minAges = {"0", "3", "5"};
    public String[] maxAges = {"3", "5", "0"};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_list);


        findView();
        // Must follow findView because it wraps vgContainer; initUI and setOnClickListener also
        // need the views bound there.
        statusViewManager = new StatusViewManager(vgContainer, getLayoutInflater());
        initUI();
        setOnClickListener();
    }

    /**
     * Binds only views from the activity layout; the captcha dialog's views are bound later in
     * showPostCodeDialog.
     */
    public final void findView() {
        vgContainer = findViewById(R.id.vg_container);
        mTop_bar = findViewById(R.id.mTop_bar);
        tvCache = findViewById(R.id.tv_cache);
        et_price = findViewById(R.id.et_price);
        tvCarAge = findViewById(R.id.car_age);
        et_phone = findViewById(R.id.et_phone);
        bt_submit = findViewById(R.id.btn_submit);
        ll_selectcar = findViewById(R.id.ll_selectcar);
        select_car_age = findViewById(R.id.select_car_age);

    }

    @Override
    public void initUI() {
        mTop_bar.getCommonSimpleTopBar().setTitleText("帮我找车").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View view) {
                InputUtils.closeKeyBoard(WishListActivity.this);
                WishListActivity.this.finish();
            }
        });

        // A preselected series arrives through intent extras. The label is shown only when the
        // name is present and the id is non-empty and not "0", but seriesid is kept as given so
        // the submit check decides on it.
        tvCacheStr = getIntent().getStringExtra("mWishCarName");
        seriesid = getIntent().getStringExtra("mWishCarSerieid");
        tag = getIntent().getStringExtra("tag");
        if (!TextUtils.isEmpty(tvCacheStr) && !TextUtils.isEmpty(seriesid) && !"0".equals(seriesid)) {
            tvCache.setText(tvCacheStr);
        }

        if (UserUtils.isLogin()) { //登录的话把登录账号填入手机号，没登录就空着
            et_phone.setText(TextUtils.isEmpty(CommonGlobal.userinfo.getMobile()) ? "" : CommonGlobal.userinfo.getMobile());
        }

        //关闭输入法
        et_phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes Done, Go and Next by returning true after hiding the keyboard, so the
                // default action for those keys does not run; other actions fall through with
                // false.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }

                return false;
            }
        });
        //当期布局点击隐藏键盘
        vgContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // Returning false leaves the touch unconsumed, so children and default handling
                // still receive it.
                return false;
            }
        });


        //限制价格不能大于5000
        et_price.addTextChangedListener(new TextWatcher() {
            // Last text seen at or under 5000, used by afterTextChanged to roll back an over-limit
            // edit; starts empty.
            public String tempStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    try {

                        //获取edittext输入的值
                        double i = Double.valueOf(s.toString());
                        if (i > 5000) {
                            XinToast.makeText(getThis(), "亲，购车预算在5000万以内哦", Toast.LENGTH_SHORT).show();
                        } else {
                            tempStr = s.toString();
                        }
                    } catch (NumberFormatException e) {

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    try {

                        //获取edittext输入的值
                        double i = Double.valueOf(s.toString());
                        // Example: "5000" plus a typed "0" gives "50000", so the text reverts to
                        // "5000" and the cursor moves to its end. That setText fires this watcher
                        // again with "5000", which is within the limit, so the check does not
                        // loop.
                        if (i > 5000) {
                            et_price.setText(tempStr);
                            et_price.setSelection(tempStr.length());
                        }
                    } catch (NumberFormatException e) {
                    }
                }
            }
        });

        // Sets EditInputFilter as the price field's only filter, replacing any filters declared in
        // the layout.
        et_price.setFilters(new InputFilter[]{new EditInputFilter()});
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public String getPid() {
        // Page id passed to SSEventUtils with the submit event.
        return "u2_11";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }


    /**
     * The activity itself handles these clicks; each label and its surrounding row lead to the
     * same branch in onClick.
     */
    public final void setOnClickListener() {
        bt_submit.setOnClickListener(this);
        ll_selectcar.setOnClickListener(this);
        tvCache.setOnClickListener(this);
        select_car_age.setOnClickListener(this);
        tvCarAge.setOnClickListener(this);

    }

    @Override
    public void onClick(final View v) {

        int id = v.getId();
        if (id == R.id.tv_cache || id == R.id.ll_selectcar) {
            // Request code 1 passed to start is what onActivityResult matches to read the chosen
            // brand and series.
            XRouterUtil router = XRouterUtil.factory(getThis(), XRouterConstant.getUri("selectBrand", "/selectBrand"));
            router.putExtra("origin", "wish_list_brand");
            router.overridePendingTransition(R.anim.mdlogin_right_in, R.anim.mdlogin_no_anim);//转场动画
            router.start(1);

        } else if (id == R.id.car_age || id == R.id.select_car_age) {
            WheelCarAgeDialog dialog = new WheelCarAgeDialog(this);
            dialog.setData(new String[]{"小于3年", "3-5年", "5年以上"}, new WheelCarAgeDialog.OnSelectedLisenter() {
                @Override
                public void onSelected(String value, int index) {
                    tvCarAge.setText(value);
                    minAge = minAges[index];
                    maxAge = maxAges[index];
                    // carage is sent 1-based, so "小于3年" at index 0 goes out as "1".
                    mCarAgeIndex = index + 1;
                }
            });
            dialog.show();

        } else if (id == R.id.btn_submit) {
            priceStr = et_price.getText().toString();
            phoneStr = et_phone.getText().toString();
            // The series is checked before the budget, so with no series chosen only this prompt
            // appears.
            if (TextUtils.isEmpty(seriesid) || "0".equals(seriesid)) {
                XinToast.makeText(getThis(), "请选择您喜欢的车型", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(priceStr)) {
                XinToast.makeText(getThis(), "请输入购车预算", Toast.LENGTH_SHORT).show();
            } else {
                try {

                    //获取edittext输入的值
                    double i = Double.valueOf(priceStr);
                    if (i > 5000) {
                        XinToast.makeText(getThis(), "亲，购车预算在5000万元以内哦", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (i <= 0f) {
                        XinToast.makeText(getThis(), "亲，购车预算不能为0万元哦", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (NumberFormatException e) {
                    XinToast.makeText(getThis(), "请输入正确格式预算", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(phoneStr)) {
                    XinToast.makeText(getThis(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!et_phone.getText().toString().matches("[1][3456789]\\d{9}")) {
                    XinToast.makeText(getThis(), "手机号码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }


                SSEventUtils.sendGetOnEventUxinUrl("c", "wish_submit#tel_num=" + et_phone.getText().toString() + "/page=5" + "/tag=" + tag, getPid());

                //记录提交次数，超过3次，显示校验码弹窗
                mCheckCount = ShareUtil.getSharedInteger(ShareKey);
                if (mCheckCount >= 3) {
                    showPostCodeDialog();
                } else {
                    sendFeedData();
                }
            }
        }
    }

    /**
     * 发送网络请求
     */
    public final void sendFeedData() {

        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        // price and pricemax both carry the same budget string.
        params.put("price", priceStr);
        params.put("pricemax", priceStr);
        params.put("mobile", phoneStr);
        if (mCarAgeIndex != -1) {
            params.put("carage", String.valueOf(mCarAgeIndex));
            params.put("agemin", minAge);
            params.put("agemax", maxAge);
        }
        params.put("seriesid", seriesid);
        params.put("search_cityid", CityInfoProvider.getCityView(this).getSearch_cityid());
        params.put("captcha", etYanZhengMaStr); //校验码
        params.put("list_type", "13");
        // Re-derived from the stored count at send time, so it matches the routing choice made in
        // onClick as long as the count has not changed in between.
        params.put("check_captcha", ShareUtil.getSharedInteger(ShareKey) >= 3 ? "1" : "0");     //1 验证校验码,0 不验证

        HttpSender.sendPost(Global.urlConfig.url_wish_order(), params, new HttpCallback() {
            @Override
            public void onStart() {
                // Light loading state until onSuccess or onFailure calls
                // statusViewManager.onSuccess to clear it.
                statusViewManager.onLoading_light();
                super.onStart();
            }

            @Override
            public void onSuccess(int code, String body) {

                // Keyboard and captcha dialog are closed before the body is parsed, so they close
                // even when parsing fails or yields no data.
                statusViewManager.onSuccess();
                if (etYanZhengMa != null) {
                    InputMethodManager imm = (InputMethodManager) etYanZhengMa.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(etYanZhengMa.getApplicationWindowToken(), 0);
                    }
                }
                if (mPostCodeDialog != null && mPostCodeDialog.isShowing()) {
                    mPostCodeDialog.dismiss();
                }

                // The count rises only on a successful response, and it is based on the value read
                // at submit time.
                ShareUtil.setSharedInteger(ShareKey, mCheckCount + 1);

                JsonBean<WishListRespBean> jsonBean = new JsonBean<>();
                WishListRespBean carBean;
                try {
                    jsonBean = U2Gson.getInstance().fromJson(body, new TypeToken<JsonBean<WishListRespBean>>() {
                    }.getType());
                    carBean = jsonBean == null ? null : jsonBean.getData();
                } catch (Exception e) {
                    // A body that fails to parse, or carries no data, ends here without any
                    // message, after the count has already been stored.
                    return;
                }

                if (jsonBean == null || carBean == null) {
                    return;
                }

                // 如果服务端返回了在售车源，就跳转查询结果列表页
                if (carBean.getZhigou() == 1 && carBean.getList() != null && carBean.getList().size() > 0) {

                    Intent mIntent = new Intent();
                    // Passes the list as the "data" extra that WishResActivity reads back for its
                    // adapter.
                    mIntent.putExtra("data", carBean.getList());
                    mIntent.setClass(WishListActivity.this, WishResActivity.class);
                    startActivity(mIntent);
                } else if (SPUtils.isUMPushOpen(WishListActivity.this)) {
                    //开启推送
                    showSucceedDialog();
                } else {
                    //关闭推送，展示弹窗
                    SSEventUtils.sendGetOnEventUxinUrl("e", null, "push_expo#type=1", "", "");
                    String[] subTitles = new String[]{"开启通知提醒，新车上架我们会第一时间通知您"};
                    // giveUp does nothing and leaves the user on this form; open routes to the
                    // notice manager page with from set to "1".
                    new PushGuideDialog(WishListActivity.this, "您尚未开启推送通知", subTitles, new PushGuideDialog.OnGuideClickListener() {
                        @Override
                        public void giveUp() {

                        }

                        @Override
                        public void open() {
                            //开启推送
                            XRouterUtil router = XRouterUtil.factory(WishListActivity.this, XRouterConstant.getUri("noticemanager", "/noticemanager"));
                            router.putExtra("from", "1");
                            router.overridePendingTransition(R.anim.mdlogin_right_in, R.anim.mdlogin_no_anim);//转场动画
                            router.start();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, Exception e, String msg) {

                // Called here only to clear the loading state before the error message shows.
                statusViewManager.onSuccess();
                XinToast.makeText(getThis(), msg, Toast.LENGTH_SHORT).show();

                if (etYanZhengMa != null && !TextUtils.isEmpty(etYanZhengMa.getText().toString())) {
                    // Clearing the field fires its TextWatcher with length 0, which does not
                    // trigger a resend.
                    etYanZhengMa.setText("");
                }

                // A new image is fetched only when the captcha field is on screen, using the URL,
                // listener and target set up in showPostCodeDialog.
                if (etYanZhengMa != null && etYanZhengMa.isShown()) {


                    ImageOptions<Bitmap> options = XImageLoader.getInstance.with(getThis())
                            .asBitmap()
                            .load(url);
                    options.diskCacheStrategy(DiskCacheStrategy.NONE);
                    options.skipMemoryCache(true);
                    options.listener(requestListener);
                    options.error(R.drawable.q_bitmap_defaul_img);
                    options.into(target);

                }
            }


        });

    }

    public final void showSucceedDialog() {
        // Neither back nor an outside touch can cancel this dialog, so the sure button is the only
        // way out, and that button also finishes the activity.
        mSucceedDialog = new Dialog(this, R.style.dialog);
        mSucceedDialog.setContentView(R.layout.dia_wish_succeed);
        mSucceedDialog.setCanceledOnTouchOutside(false);
        mSucceedDialog.setCancelable(false);
        Button bt_sure = mSucceedDialog.findViewById(R.id.btn_sure);
        // show is skipped while the activity is finishing, but the button listener is still
        // attached.
        if (!WishListActivity.this.isFinishing()) {
            mSucceedDialog.show();
        }
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mSucceedDialog.isShowing()) {

                    mSucceedDialog.dismiss();
                }

                WishListActivity.this.finish();

            }
        });
    }

    public final void showPostCodeDialog() {
        mPostCodeDialog = new Dialog(this, R.style.dialog);
        mPostCodeDialog.setContentView(R.layout.dialog_post_code);
        ImageView iv_close = mPostCodeDialog.findViewById(R.id.iv_close);
        etYanZhengMa = mPostCodeDialog.findViewById(R.id.et_yzm);
        mProgressBar = mPostCodeDialog.findViewById(R.id.progress);
        //获取验证码地址
        url = Global.urlConfig.url_get_captcha_code().getUrl() + "?nb=" + ApiKeyUtils.getNB();
        iv_code = mPostCodeDialog.findViewById(R.id.iv_code);
        if (!WishListActivity.this.isFinishing()) {
            mPostCodeDialog.show();
        }
        // Focus and the keyboard go straight to the captcha field.
        etYanZhengMa.requestFocus();
        InputUtils.showSoftInputKeyBoard(getThis(), etYanZhengMa);

        requestListener = new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(Exception e, Object model, boolean isFirstResource) {
                // On load failure the default image is shown and the progress bar is hidden,
                // matching the state after a successful load.
                iv_code.setImageResource(R.drawable.q_bitmap_defaul_img);
                iv_code.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, boolean isFirstResource) {
                mProgressBar.setVisibility(View.GONE);
                return false;
            }
        };

        target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource) {
                // A null bitmap falls back to the yzm_defaul drawable.
                if (resource == null) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.yzm_defaul);
                    iv_code.setImageBitmap(bitmap);
                } else {
                    iv_code.setImageBitmap(resource);
                }
                iv_code.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            }


        };

        ImageOptions<Bitmap> options = XImageLoader.getInstance.with(getThis())
                .asBitmap()
                .load(url);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        options.skipMemoryCache(true);
        options.listener(requestListener);
        options.error(R.drawable.q_bitmap_defaul_img);
        options.into(target);

        iv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the image and shows the progress bar until the target or the failure
                // listener swaps them back.
                iv_code.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);

                ImageOptions<Bitmap> options = XImageLoader.getInstance.with(getThis())
                        .asBitmap()
                        .load(url);
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                options.skipMemoryCache(true);
                options.listener(requestListener);
                options.error(R.drawable.q_bitmap_defaul_img);
                options.into(target);

            }
        });

        etYanZhengMa.addTextChangedListener(new TextWatcher() {
            public int onTextLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                // Posts each time the text length becomes exactly 4, so deleting a character and
                // typing another posts again with the new code.
                if (onTextLength == 4) {

                    etYanZhengMaStr = etYanZhengMa.getText().toString();    //校验码
                    sendFeedData();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides the keyboard and dismisses the dialog without posting; the stored
                // count is unchanged, so the next submit opens a new dialog.
                InputUtils.closeKeyBoard(WishListActivity.this, etYanZhengMa);
                if (mPostCodeDialog.isShowing()) {

                    mPostCodeDialog.dismiss();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the picker started with code 1 and returning RESULT_OK are read.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Brand brand = data.getParcelableExtra("brand");
            Serie serie = data.getParcelableExtra("serie");

            if (brand != null) {
                brandName = brand.getBrandname();
            }
            if (serie != null) {
                seriesid = serie.getSerieid();
                serieName = serie.getSeriename();
            }

            // The label updates only when a series name exists, joining the brand name and the
            // series name with a space.
            if (serieName != null) {
                tvCache.setText(brandName + " " + serieName);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
