/*
 * Runs the inline "help me find a car" wish form inside a recycler list. The user picks a brand
 * and series, which arrive through helpSeekCarChangeBrand, and a car-age band from a wheel dialog,
 * then types a budget and a phone number. Submit checks these inputs. It then either posts the
 * wish straight away through sendFeedData or, once a stored counter under ShareKey reaches 3,
 * first opens a captcha dialog whose fourth typed character sends the post. The listeners and
 * sendFeedData share state through mutable fields: seriesid, minAge, maxAge, mCarAgeIndex,
 * etYanZhengMaStr, mCheckCount and the captcha views. The server reply decides whether a results
 * screen, a success dialog or a push-notification guide follows.
 */
package com.selvovel.u2market.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.ApiKeyUtils;
import com.selvovel.commonmodules.utils.EditInputFilter;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ShareUtil;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.imageloader.DiskCacheStrategy;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.RequestListener;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.MarketRecommendRecycleViewAdapter;
import com.selvovel.u2market.bean.WishListRespBean;
import com.selvovel.u2market.view.PushGuideDialog;
import com.selvovel.u2market.view.WheelCarAgeDialog;
import com.selvovel.u2market.wishlist.WishResActivity;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.TreeMap;

public class MarketHelpSeekCarExpandViewHolder extends RecyclerView.ViewHolder implements MarketRecommendRecycleViewAdapter.HelpSeekCarListener {
    public Context mContext;
    public LinearLayout select_car_age;
    public EditText tvCarAge;
    public EditText et_price;
    public EditText et_phone;
    /**
     * maxAges and minAges are parallel arrays indexed by the wheel position 0 to 2. For example,
     * picking index 1 ("3-5年") sets minAge "3" and maxAge "5". The open-ended band at index 2
     * carries max "0" and min "5".
     */
    public String[] maxAges = {String.valueOf(3), String.valueOf(5), String.valueOf(0)};
    public String[] minAges = {String.valueOf(0), String.valueOf(3), String.valueOf(5)};
    public String minAge;
    public String maxAge;
    public String phoneStr;
    public String priceStr;
    public String seriesid;
    public String brandName;
    public String serieName;
    public EditText tvCache;
    public LinearLayout ll_selectcar;
    public Button bt_submit;
    public String tvCacheStr;
    public BaseDialog mSucceedDialog;
    public BaseDialog mPostCodeDialog;
    public ProgressBar mProgressBar;
    public ImageView iv_code;
    public EditText etYanZhengMa;
    /**
     * Starts empty, so the captcha parameter is sent as an empty string whenever the captcha
     * dialog has not supplied a code.
     */
    public String etYanZhengMaStr = "";
    public RequestListener<Bitmap> requestListener;
    public SimpleTarget target;
    public String url;
    /**
     * Loaded from shared storage on every validated submit. After a successful post, this value
     * plus one is written back, so it counts successes under the current ShareKey.
     */
    public int mCheckCount;
    /**
     * 标志：增加判断----1、小于3年/2、3-5年/3、5年以上
     */
    public int mCarAgeIndex = -1;
    /**
     * Joins the NB value with a date string. It is computed once when the holder is created, so
     * the date part stays fixed for the holder's whole lifetime.
     */
    public String ShareKey = ApiKeyUtils.getNB() + "-" + TimeUtils.getStringDateNoTime();

    /**
     * Keeps the context for toasts, dialogs and routing, then binds all views and listeners
     * immediately.
     */
    public MarketHelpSeekCarExpandViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        initUI(itemView);
    }

    /**
     * Looks up every form view and attaches all listeners. It must run before any other method,
     * because those methods use these view fields.
     */
    public final void initUI(View view) {
        tvCache = (EditText) view.findViewById(R.id.et_type);
        et_price = (EditText) view.findViewById(R.id.et_price);
        tvCarAge = (EditText) view.findViewById(R.id.et_carage);
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        bt_submit = (Button) view.findViewById(R.id.bt_submit);
        ll_selectcar = (LinearLayout) view.findViewById(R.id.ll_selectcar);
        select_car_age = (LinearLayout) view.findViewById(R.id.select_car_age);

        // Restores the brand and series label only when a cached string exists.
        if (!TextUtils.isEmpty(tvCacheStr))
            tvCache.setText(tvCacheStr);
        if (UserUtils.isLogin()) {
            // For a logged-in user the phone field is prefilled with the account mobile, or an
            // empty string if none is stored.
            et_phone.setText(TextUtils.isEmpty(CommonGlobal.userinfo.getMobile())?"":CommonGlobal.userinfo.getMobile());
        }

        // Done, Go and Next all just hide the soft keyboard. Returning true consumes the action,
        // so focus does not move on. Other actions fall through to the default handling.
        et_phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE://完成
                    case EditorInfo.IME_ACTION_GO://前往
                    case EditorInfo.IME_ACTION_NEXT://下一步
                        InputMethodManager imm = (InputMethodManager)
                                v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()){
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        return true;
                }
                return false;
            }
        });

        // Caps the budget at 5000. tempStr holds the last accepted value. onTextChanged warns when
        // the new value is over the cap, and afterTextChanged rolls the text back. Example: with
        // "4999" shown, typing a trailing 0 gives 49990, which shows the toast, restores "4999"
        // and puts the cursor at the end. The restoring setText fires the watcher again with a
        // value under the cap, so it does not loop.
        et_price.addTextChangedListener(new TextWatcher() {
            String tempStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if(!TextUtils.isEmpty(s.toString())){
                    try {
                        // Text that does not parse, such as a lone ".", throws here and is ignored
                        // without a toast or a rollback.
                        Double.valueOf(s.toString());
                        if(Double.valueOf(s.toString())>5000){
                            XinToast.makeText(mContext,"亲，购车预算在5000万以内哦",Toast.LENGTH_SHORT).show();
                        }else{
                            tempStr = s.toString();
                        }
                    }catch (NumberFormatException e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s.toString())){
                    try {
                        Double.valueOf(s.toString());
                        if(Double.valueOf(s.toString())>5000){
                            et_price.setText(tempStr);
                            et_price.setSelection(tempStr.length());
                        }
                    }catch (NumberFormatException e) {
                    }
                }
            }
        });
        et_price.setFilters(new InputFilter[]{new EditInputFilter()});
        // The brand label and its row both open the brand selection screen with request code 37
        // and origin "wish_list_brand", so either tap behaves the same.
        tvCache.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DefaultUriRequest request = new DefaultUriRequest(mContext, XRouterConstant.getUri("selectBrand","/selectBrand"));
                request.activityRequestCode(37);
                request.putExtra("origin", "wish_list_brand");
                request.overridePendingTransition(R.anim.anim_right_in, R.anim.no_anims);
                request.start();
            }
        });
        ll_selectcar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DefaultUriRequest request = new DefaultUriRequest(mContext, XRouterConstant.getUri("selectBrand","/selectBrand"));
                request.activityRequestCode(37);
                request.putExtra("origin", "wish_list_brand");
                request.overridePendingTransition(R.anim.anim_right_in, R.anim.no_anims);
                request.start();
            }
        });

        // The label and its row (below) open the same three-band wheel. Selection stores the
        // display text, the min and max ages for that index, and index+1. That maps to the 1 to 3
        // flag described above, so -1 still means no band chosen.
        tvCarAge.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WheelCarAgeDialog wheelCarAgeDialog = new WheelCarAgeDialog(mContext);
                wheelCarAgeDialog.setData(new String[]{"小于3年", "3-5年", "5年以上"}, new WheelCarAgeDialog.OnSelectedLisenter() {

                    @Override
                    public void onSelected(String str, int index) {
                        tvCarAge.setText(str);
                        minAge = minAges[index];
                        maxAge = maxAges[index];
                        mCarAgeIndex = index+1;
                    }
                });
                wheelCarAgeDialog.show();
            }
        });

        select_car_age.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WheelCarAgeDialog wheelCarAgeDialog = new WheelCarAgeDialog(mContext);
                wheelCarAgeDialog.setData(new String[]{"小于3年", "3-5年", "5年以上"}, new WheelCarAgeDialog.OnSelectedLisenter() {

                    @Override
                    public void onSelected(String str, int index) {
                        tvCarAge.setText(str);
                        minAge = minAges[index];
                        maxAge = maxAges[index];
                        mCarAgeIndex = index+1;
                    }
                });
                wheelCarAgeDialog.show();
            }
        });
        // Checks run in a fixed order, and the first failure shows its toast and stops. The order
        // is: series chosen, budget present, budget numeric and in (0, 5000], phone present, phone
        // format. Only an input that passes every check reaches the counter check.
        bt_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                priceStr = et_price.getText().toString();

                phoneStr = et_phone.getText().toString();
                // 判断输入的信息是否完整

                if (TextUtils.isEmpty(seriesid)) {

                    XinToast.makeText(mContext, "请选择您喜欢的车型", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(priceStr)) {
                    XinToast.makeText(mContext, "请输入购车预算", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    Double.valueOf(priceStr);
                    if (Double.valueOf(priceStr)>5000){
                        XinToast.makeText(mContext, "亲，购车预算在5000万元以内哦", Toast.LENGTH_SHORT).show();
                        return;
                    }else if(Double.valueOf(priceStr)<=0){
                        XinToast.makeText(mContext, "亲，购车预算不能为0万元哦", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }catch (NumberFormatException e) {
                    XinToast.makeText(mContext, "请输入正确格式预算", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(phoneStr)) {
                    XinToast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The phone must be 11 digits, start with 1, and have 3 to 9 as its second digit.
                // "13812345678" passes; "12812345678" fails.
                if (!et_phone.getText().toString().matches("[1][3456789]\\d{9}")){
                    XinToast.makeText(mContext, "手机号码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                // At fewer than 3 stored successes the post goes out at once. At 3 or more, only
                // the captcha dialog opens, and the post waits until a code is typed.
                mCheckCount = ShareUtil.getSharedInteger(ShareKey);
                if(mCheckCount>=3){
                    showPostCodeDialog();
                }else{
                    sendFeedData();
                }
                // The event is logged at submit time with the phone number. In the captcha case
                // this happens before anything has been posted.
                SSEventUtils.sendGetOnEventUxinUrl("c", "wish_submit#tel_num=" + phoneStr + "/page=5", getPid());
            }
        });

    }
    /**
     * Builds the wish request on top of the base parameters. The single budget value is sent as
     * both price and pricemax. The age fields are added only when a band was picked, as
     * mCarAgeIndex is -1 otherwise.
     */
    public final void sendFeedData() {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("price", priceStr);
        params.put("pricemax", priceStr);
        params.put("mobile", phoneStr);
        if (mCarAgeIndex != -1) {
            params.put("carage", String.valueOf(mCarAgeIndex));
            params.put("agemin", minAge);
            params.put("agemax", maxAge);
        }
        params.put("seriesid", seriesid);
        params.put("srch_cityid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid());
        params.put("captcha", etYanZhengMaStr);
        params.put("list_type", "13");
        // Reads the stored counter again instead of using mCheckCount, and sends "1" when it is 3
        // or more. The server is then told a captcha is expected exactly when the submit path
        // opened the captcha dialog.
        params.put("check_captcha", (ShareUtil.getSharedInteger(ShareKey))>=3?"1":"0");
        HttpSender.sendPost(Global.urlConfig.url_wish_order(), params, new BaseU2HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String response, String jsonString) {
                // etYanZhengMa is non-null only after showPostCodeDialog has run at least once.
                // Without a captcha dialog this keyboard step is skipped.
                if (null != etYanZhengMa) {
                    InputMethodManager imm = (InputMethodManager)
                            etYanZhengMa.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive())
                        imm.hideSoftInputFromWindow(etYanZhengMa.getApplicationWindowToken(), 0);//隐藏输入法
                }

                if (null != mPostCodeDialog && mPostCodeDialog.isShowing()) {
                    mPostCodeDialog.dismiss();
                }
                // Writes the value read at submit time plus one. This runs before the reply is
                // parsed, so the count grows even when the parse below fails.
                ShareUtil.setSharedInteger(ShareKey, mCheckCount+1);
                JsonBean<WishListRespBean> jsonBean = new JsonBean();
                // An unparsable reply ends the callback silently; the form is left as it is.
                try {
                    jsonBean = U2Gson.getInstance().fromJson(response, new TypeToken<JsonBean<WishListRespBean>>() {}.getType());
                } catch (Exception ex) {
                    return;
                }
                WishListRespBean wishListRespBean = jsonBean != null ? jsonBean.getData() : null;
                if (jsonBean != null && wishListRespBean != null) {
                    // A reply with zhigou equal to 1 and a non-empty list opens WishResActivity
                    // with that list. The transition cast needs mContext to be an Activity.
                    if (wishListRespBean.getZhigou() == 1 && wishListRespBean.getList() != null && wishListRespBean.getList().size() > 0) {
                        Intent it = new Intent(mContext, WishResActivity.class);
                        it.putExtra("data", wishListRespBean.getList());
                        mContext.startActivity(it);
                        ((Activity) mContext).overridePendingTransition(R.anim.anim_right_in, 2130772015);
                    } else {
                        // Otherwise, the success dialog shows if push notifications are enabled.
                        // If they are not, a PushGuideDialog is built whose open action routes to
                        // the notice manager with from "1".
                        if (SPUtils.isUMPushOpen(mContext)) {
                            showSucceedDialog();
                        } else {
                            new PushGuideDialog(mContext, "您尚未开启推送通知", new String[]{"开启通知提醒，新车上架我们会第一时间通知您"}, new PushGuideDialog.OnGuideClickListener() {
                                @Override
                                public void open() {
                                    DefaultUriRequest request = new DefaultUriRequest(mContext,XRouterConstant.getUri("noticemanager", "/noticemanager"));
                                    request.activityRequestCode(-1);
                                    request.putExtra("from","1");
                                    request.putExtra("prev_class_name", this.getClass().getSimpleName());
                                    request.overridePendingTransition(R.anim.anim_right_in, R.anim.no_anims);
                                    request.start();
                                }

                                @Override
                                public void giveUp() {

                                }
                            });
                        }
                    }
                }
            }

            // On failure the server message is toasted and any typed captcha is cleared. Clearing
            // sets the length to 0, not 4, so the watcher does not resend. If the captcha field is
            // on screen, a fresh image is requested with the URL, listener and target that
            // showPostCodeDialog stored.
            @Override
            public void onFailure(int statusCode, Exception error, String msg, String strMsg) {
                XinToast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                if (null !=etYanZhengMa
                        && !TextUtils.isEmpty(etYanZhengMa.getText().toString()))
                    etYanZhengMa.setText("");
                if (null !=etYanZhengMa && etYanZhengMa.isShown()) {
                    ImageOptions options = XImageLoader.getInstance.with(mContext).asBitmap().load(url);
                    options.diskCacheStrategy(DiskCacheStrategy.NONE);//不要缓存
                    options.skipMemoryCache(true);
                    options.listener(requestListener);
                    options.error(R.drawable.background_msg_default_head);
                    options.into(target);
                }
            }

            @Override
            public void onStart() {

            }
        });
    }
    /**
     * The dialog cannot be dismissed by back or an outside touch, only by its confirm button.
     * Confirm clears the series, brand label, budget and age band so the next submit starts from
     * scratch. The phone field is kept. minAge and maxAge keep their old values but are not sent
     * again while mCarAgeIndex is -1.
     */
    public final void showSucceedDialog() {
        mSucceedDialog = new BaseDialog(mContext, R.style.common_round_dialog);
        mSucceedDialog.setContentView(R.layout.dialog_buy_success);
        mSucceedDialog.setCanceledOnTouchOutside(false);
        mSucceedDialog.setCancelable(false);
        Button button = (Button) mSucceedDialog.findViewById(R.id.bt_confirm);
        mSucceedDialog.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSucceedDialog.isShowing()) {
                    mSucceedDialog.dismiss();
                    //设置控件内容为空
                    tvCache.setText("");
                    et_price.setText("");
                    seriesid = "";
                    tvCarAge.setText("");
                    mCarAgeIndex = -1;
                }
            }
        });
    }
    /**
     * Builds the captcha dialog and stores the URL, listener and target in fields so the failure
     * path can reload the image later. The keyboard opens on the code field as soon as the dialog
     * shows.
     */
    public final void showPostCodeDialog() {

        mPostCodeDialog = new BaseDialog(mContext, R.style.common_round_dialog);
        mPostCodeDialog.setContentView(R.layout.dialog_input_post_code);
        ImageView iv_close = (ImageView) mPostCodeDialog.findViewById(R.id.iv_close);
        etYanZhengMa = (EditText) mPostCodeDialog.findViewById(R.id.et_code);
        mProgressBar = (ProgressBar) mPostCodeDialog.findViewById(R.id.progress_bar);
        // The captcha image URL carries the NB value as its nb query parameter.
        url = Global.urlConfig.url_get_captcha_code().getUrl() + "?nb=" + ApiKeyUtils.getNB();
        iv_code = (ImageView) mPostCodeDialog.findViewById(R.id.iv_code);
        mPostCodeDialog.show();
        etYanZhengMa.requestFocus();
        InputUtils.showSoftInputKeyBoard(mContext, etYanZhengMa);//弹出软键盘
        // On a load failure the default image replaces the captcha and the spinner is hidden. Both
        // methods return false, so the loader's own handling still runs.
        requestListener = new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(Exception e, Object model, boolean isFirstResource) {
                iv_code.setImageResource(R.drawable.background_msg_default_head);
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

        // A null bitmap falls back to the bg_progressbar drawable. Either way the image is shown
        // and the spinner hidden.
        target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource) {
                if (null == resource) {
                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_progressbar);
                    iv_code.setImageBitmap(bitmap);
                } else {
                    iv_code.setImageBitmap(resource);
                }
                iv_code.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            }
        };

        ImageOptions<Bitmap> options = XImageLoader.getInstance.with(mContext).asBitmap().load(url);
        // Disk and memory caching are both off, so every load fetches a new captcha image instead
        // of a stored one.
        options.diskCacheStrategy(DiskCacheStrategy.NONE);//不要缓存
        options.skipMemoryCache(true);
        options.listener(requestListener);
        options.error(R.drawable.background_msg_default_head);
        options.into(target);
        // Tapping the image hides it, shows the spinner and loads a new captcha through the same
        // loader setup.
        iv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_code.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                ImageOptions<Bitmap> options = XImageLoader.getInstance.with(mContext).asBitmap().load(url);
                options.diskCacheStrategy(DiskCacheStrategy.NONE);//不要缓存
                options.skipMemoryCache(true);
                options.listener(requestListener);
                options.error(R.drawable.background_msg_default_head);
                options.into(target);
            }
        });
        // A post is sent each time the text length becomes exactly 4. Typing a fifth character
        // does not send. Deleting one character and retyping it sends again with the new text.
        etYanZhengMa.addTextChangedListener(new TextWatcher() {
            int onTextLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                if (onTextLength == 4) {
                    etYanZhengMaStr = etYanZhengMa.getText().toString();
                    sendFeedData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Closing hides the keyboard and dismisses the dialog without posting. The next submit
        // will open a new dialog.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputUtils.closeKeyBoard(mContext, etYanZhengMa);
                if (mPostCodeDialog.isShowing()) {
                    mPostCodeDialog.dismiss();
                }
            }
        });
    }

    /**
     * Receives the chosen brand and series. A null brand keeps the previous brandName, and a null
     * series keeps the previous seriesid and serieName. The label becomes "brand series" only when
     * a series name is known, and seriesid set here is what the submit check requires.
     */
    @Override
    public void helpSeekCarChangeBrand(Brand brand, Serie serie) {
        if(brand!=null){
            brandName = brand.getBrandname();
        }
        if(serie!=null){
            seriesid = serie.getSerieid();
            serieName = serie.getSeriename();
        }

        if(serieName!=null){
            tvCache.setText(brandName+" "+serieName);
        }
    }

    /**
     * Fixed page id passed with the submit event.
     */
    public final String getPid() {
        return "u2_91";
    }
}
