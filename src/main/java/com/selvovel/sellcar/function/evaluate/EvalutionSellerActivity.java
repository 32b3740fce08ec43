/*
 * Shows a form where the user rates the dealer of one car: a condition grade, three star ratings
 * and a comment of up to 140 characters. onCreate binds the views, reads the car id, sets up the
 * top bar and listeners, then getData either loads the existing evaluation or, for a logged-out
 * user, shows a toast and closes. A loaded evaluation fills the form, and the form is locked if it
 * says the car was already rated. Submitting goes through a login step, requires all three ratings
 * to be non-zero, and posts the form. The activity closes when the post succeeds. mStatusLayout
 * switches between loading, content and no-network pages, and its refresh button fetches the
 * evaluation again.
 */
package com.selvovel.sellcar.function.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.TypeConversionUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.sellcar.R;
import com.selvovel.sellcar.function.evaluate.bean.SellerEvalutionInfo;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.TreeMap;

/**
 * @desc 商家评价
 */
public class EvalutionSellerActivity extends BaseActivity{


    public TopBarLayout mTop_bar;
    public TextView tvSellerName;//当前评论的商家名称
    public TextView tvCarName;//当前评论的车辆名称
    public RadioGroup rgEvalution;//车况评价容器
    public RadioButton rbbtn1;//车况评价优
    public RadioButton rbbtn2;//车况评价良
    public RadioButton rbbtn3;//车况评价差
    public RatingBar ratingBar1;//服务好坏
    public RatingBar ratingBar2;//响应速度
    public RatingBar ratingBar3;//价格透明
    public EditText etEvalutionContent;//评价内容
    public Button btSubmit;//提交按钮
    public TextView showInputCount;

    /**
     * Replaced in onCreate by the "car_id" extra, which is null when the intent lacks that extra.
     */
    public String carId="";   /*车源id*/
    /**
     * Registered with mStatusLayout, so the loading and no-network pages can stand in for this
     * content area.
     */
    public ViewGroup vgContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492950);

        findView();

        Intent intent=getIntent();
        if(intent!=null){
            carId=intent.getStringExtra("car_id");

        }
        // Must follow findView, because vgContainer is only assigned there.
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
        initUI();
        setOnClickListener();

        getData();
        initDefaultViews();
    }

    public final void initDefaultViews() {
        setNonetView(2131232281, "网络开小差了", "别紧张，试试看刷新页面", "刷新");

        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {

                // Only the no-network refresh button triggers a new fetch; the left button is
                // ignored here.
                switch (v.getId()) {
                    case R.id.btn_left:
                        break;

                    case R.id.nonet_reload:
                        getEvalutionInfo();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    public final void findView(){
        mTop_bar=findViewById(R.id.top_bar);
        tvSellerName=findViewById(R.id.tv_seller_name);
        tvCarName=findViewById(R.id.tv_car_name);
        TextView view=findViewById(2131298879);
        showInputCount=findViewById(R.id.show_input_count);
        rgEvalution=findViewById(R.id.rg_evaluate);
        rbbtn1=findViewById(R.id.rbbtn1);
        rbbtn2=findViewById(R.id.rbbtn2);
        rbbtn3=findViewById(R.id.rbbtn3);
        ratingBar1=findViewById(R.id.ratingBar1);
        ratingBar2=findViewById(R.id.ratingBar2);
        ratingBar3=findViewById(R.id.ratingBar3);
        etEvalutionContent=findViewById(R.id.et_commenting_content);
        btSubmit=findViewById(R.id.btn_commenting_submit);
        vgContainer = findViewById(R.id.vg_container);
    }

    public final void getData(){
        // Logged-in users fetch at once. Other users get a toast and the activity closes without
        // any request.
        if (UserUtils.isLogin()){
            getEvalutionInfo();
        }else{
            XinToast.makeText(getThis(), "您还没有登陆哦，登陆后可以在我的消息中点击本消息进行评价~", Toast.LENGTH_SHORT).show();
            //自消息栏点击进来处理
            if (getIntent().getBooleanExtra("isFromPush",false)){
                // When opened from a push notification, the main route is started with a custom
                // transition before finishing. Otherwise the activity only finishes.
                DefaultUriRequest defaultUriRequest = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("main", "/main"));
                defaultUriRequest.overridePendingTransition(2130771982, 2130772018);
                defaultUriRequest.start();
                finish();
            }else {
                finish();
            }
            return;
        }

    }

    public final void getEvalutionInfo() {
        // Checked again here because the refresh button calls this method directly, bypassing
        // getData.
        if (!UserUtils.isLogin()){
            return ;
        }

        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        // The lookup sends the id under "carid", while the submit request sends it under "car_id".
        params.put("carid", carId);
        HttpSender.sendPost(
                Global.urlConfig.url_evalution_get_comment_info(),
                params,
                new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        //显示LoadView
                        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // Parsed with the shared U2Gson instance into a JsonBean wrapping
                        // SellerEvalutionInfo.
                        JsonBean<SellerEvalutionInfo> value = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<SellerEvalutionInfo>>() {
                        }.getType());
                        SellerEvalutionInfo tmpData = value.getData();
                        // With null data the form keeps its initial values, yet the status below
                        // still switches to content.
                        if (tmpData!=null){
                            setData(tmpData);
                        }
                        //显示正常View
                        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                    }

                    @Override
                    public void onFailure(int statusCode, Exception error, String content) {
                        //显示NoNetView
                        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
                    }
                }
        );
    }

    /**
     * @desc 如果已经评价过，不允许评价
     */
    public void setData(SellerEvalutionInfo data){
    	// Each rating is read through string2Float with 4.0f as the default argument, and the
    	// condition grade goes through setDegree.
    	tvSellerName.setText(data.getDealer_name());
        tvCarName.setText(data.getCarname());
        setDegree(data.getDegree());
        ratingBar1.setRating(TypeConversionUtils.string2Float(data.getDe_op1(), 4.0f));
        ratingBar2.setRating(TypeConversionUtils.string2Float(data.getDe_op2(), 4.0f));
        ratingBar3.setRating(TypeConversionUtils.string2Float(data.getDe_op3(), 4.0f));
        etEvalutionContent.setText(data.getContent());

        // An evaluation already submitted locks the form, undoing the setCommentable call made in
        // initUI.
        if(data.isIs_commented()){
        	setUnCommentable();
        }
    }

    /**
     * @desc 设置不可被评论
     */
    public final void setUnCommentable(){
    	rgEvalution.setClickable(false);
    	ratingBar1.setFocusable(false);
    	ratingBar1.setClickable(false);
    	ratingBar2.setFocusable(false);
    	ratingBar2.setClickable(false);
    	ratingBar3.setFocusable(false);
    	ratingBar3.setClickable(false);
    	etEvalutionContent.setFocusable(false);
    	etEvalutionContent.setClickable(false);
    	// Besides taking focus and clicks off each input, the button text changes so the locked
    	// state is visible.
    	btSubmit.setText("您已经评价过该车");
        btSubmit.setClickable(false);
        btSubmit.setFocusable(false);
    }

    /**
     * 车况评价
     * @param degree
     */

    public final void setDegree(String degree){

        // The grade is read through string2Int with 2 as the default argument. The values 1, 2 and
        // 3 check exactly one of rbbtn1, rbbtn2 or rbbtn3, so "3" checks only rbbtn3. Any other
        // number leaves the buttons as they were.
        switch(TypeConversionUtils.string2Int(degree,2)){
        case 1:
        	rbbtn1.setChecked(true);
        	rbbtn2.setChecked(false);
        	rbbtn3.setChecked(false);
            break;
        case 2:
        	rbbtn1.setChecked(false);
        	rbbtn2.setChecked(true);
        	rbbtn3.setChecked(false);
            break;
        case 3:
        	rbbtn1.setChecked(false);
        	rbbtn2.setChecked(false);
        	rbbtn3.setChecked(true);
            break;
        }
    }

    public final void setOnClickListener(){
        // The activity itself is the listener, so clicks arrive in onClick below.
        btSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_commenting_submit==v.getId()){
            Bundle extra = new Bundle();
            // These extras tell the login flow which screen requested it.
            extra.putString("login_from_activity","evalution_seller");
            extra.putString("login_from_ss","");
            // The Runnable calls submitSellerEvalution, which checks login again before sending
            // anything.
            UserUtils.loginAndRun(getApplicationContext(), extra, new Runnable() {
                @Override
                public void run() {
                    submitSellerEvalution();
                }
            });

        }
    }

    public final void submitSellerEvalution(){

        if (!UserUtils.isLogin()){
            return;
        }
        String degree="";
        // The grade sent is the string tag of the checked radio button, so those tags must be
        // strings. With nothing checked, "0" is sent.
        RadioButton rb=rgEvalution.findViewById(rgEvalution.getCheckedRadioButtonId());
        if(rb!=null){
        	degree=(String)rb.getTag();
        }else{
        	degree="0";
        }
        float ratingBar_1=ratingBar1.getRating();
        float ratingBar_2=ratingBar2.getRating();
        float ratingBar_3=ratingBar3.getRating();
        // All three ratings must be non-zero. For example, ratings 4, 5 and 0 skip the request and
        // show the "incomplete" toast.
        if(ratingBar_1!=0&&ratingBar_2!=0&&ratingBar_3!=0){

            String content=etEvalutionContent.getText().toString();
            TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
            // The user id is read from CommonGlobal.userinfo, which this code expects to be filled
            // once login has passed.
            params.put("user_id", CommonGlobal.userinfo.getUserid());
            params.put("degree", degree);
            // Ratings are sent as float text, so a rating of 4 goes as "4.0".
            params.put("de_op1", String.valueOf(ratingBar_1));
            params.put("de_op2", String.valueOf(ratingBar_2));
            params.put("de_op3", String.valueOf(ratingBar_3));
            params.put("content", content);
            params.put("car_id",carId);

            HttpSender.sendPost(Global.urlConfig.url_add_evalution_comment(), params, new HttpCallback() {
                @Override
                public void onSuccess(int statusCode, String content) {
                    // On success a toast shows and the activity closes. On failure the server's
                    // content text is shown and the form stays open for another try.
                    XinToast.makeText(getThis(), "提交成功", Toast.LENGTH_SHORT).show();
                    getThis().finish();
                }

                @Override
                public void onFailure(int statusCode, Exception error, String content) {
                    XinToast.makeText(getThis(), content, Toast.LENGTH_SHORT).show();
                }
            });

        }else{
            XinToast.makeText(getThis(),"信息填写不完整", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void initUI() {
        // The back button repeats getData's push handling: when opened from a notification, it
        // starts the main route before finishing.
        mTop_bar.getCommonSimpleTopBar().setTitleText("评价商家")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        //自消息栏点击进来处理
                        if (getIntent().getBooleanExtra("isFromPush",false)){
                            DefaultUriRequest defaultUriRequest = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("main", "/main"));
                            defaultUriRequest.overridePendingTransition(2130771982, 2130772018);
                            defaultUriRequest.start();
                            finish();
                        }else {
                            finish();
                        }
                    }
                });
        // Attaching the watcher keeps the remaining-character counter and the 140 limit in step
        // with typing.
        etEvalutionContent.addTextChangedListener(twatcher);
        // The form starts editable. setData may lock it later, once the loaded evaluation reports
        // a previous submission.
        setCommentable();
    }

    public final void setCommentable(){
    	rgEvalution.setClickable(true);
    	ratingBar1.setFocusable(true);
    	ratingBar1.setClickable(true);
    	ratingBar2.setFocusable(true);
    	ratingBar2.setClickable(true);
    	ratingBar3.setFocusable(true);
    	ratingBar3.setClickable(true);
    	etEvalutionContent.setFocusable(true);
    	etEvalutionContent.setClickable(true);
    	btSubmit.setText("提交");
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    //限制字数的监听回调对象
    public TextWatcher twatcher =new TextWatcher() {
    	// These hold the cursor range captured in afterTextChanged and are used to trim excess
    	// input.
    	public int editStart;
    	public int editEnd;
    	public CharSequence mTmpText;
        @Override
        public void onTextChanged(CharSequence tmpText, int start, int before,
        		int count) {
        	// The latest full text is kept so afterTextChanged can check its length against 140.
        	mTmpText=tmpText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void afterTextChanged(Editable etTemp) {
        	//TextWatcher的实质是使用SpannableStringBuilder，每次字符变化都会调用一次afterTextChanged方法
        	//对比了mTmpText和etTemp长度
        	editStart = etEvalutionContent.getSelectionStart();
            editEnd = etEvalutionContent.getSelectionEnd();

            // The counter shows 140 minus the current length. Typing a 141st character with the
            // cursor at the end first shows -1. The character before the cursor is then deleted,
            // and setText fires this watcher again with 140 characters, so the counter ends at 0.
            showInputCount.setText("您还可以输入" + (140 - etTemp.length()) + "个字");
            if (mTmpText.length() > 140) {
                XinToast.makeText(getThis(),"您输入的字数已经超过了140限制！",Toast.LENGTH_SHORT).show();
                etTemp.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                etEvalutionContent.setText(etTemp);
                etEvalutionContent.setSelection(tempSelection);
            }
        }
    };
}
