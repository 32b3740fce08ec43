/*
 * Shows a four-character image captcha, gathers one letter or digit per box, and posts the code
 * with the phone number to the server. It returns the outcome to the caller through the launching
 * intent. The captcha id, image and type come in as intent extras. The boxes pass focus forward as
 * each is filled and back on delete, and filling the fourth sends the request. A server reply,
 * whether to a submit or a refresh, can replace captcha_sid and captcha_image and reload the
 * picture, so later submits and results use the newest id.
 */
package com.solrino.commonbusiness.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrino.commonbusiness.R;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.CommonUtils;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.imageloader.DiskCacheStrategy;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码界面
 */
public class VerifyCodeActivity extends BaseActivity {

	public EditText input1, input2, input3, input4;
	public ImageView verify_back,verify_image;
	public TextView verify_refresh;
	/**
	 * captcha_sid starts from the "captchaid" extra but can be overwritten by each parsed server
	 * reply; it is the id sent with submits and refreshes and handed back in every result.
	 */
	public String captcha_sid, captcha_image,mobile;
	public int type;
	public ScrollView scrollView;
	public FrameLayout root;
    /**
     * Bound to the same view id as verify_image, so both fields refer to one ImageView.
     */
    public ImageView imageView;
    public FastClickUtils fastClickUtils;
    public StatusViewManager statusViewManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verifycode);
		// initUI must run first: setOnClickListener and the StatusViewManager below both read
		// views it looks up, such as root.
		initUI();
		setOnClickListener();
		fastClickUtils = new FastClickUtils();
		statusViewManager = new StatusViewManager(root,LayoutInflater.from(this));
		captcha_sid = getIntent().getStringExtra("captchaid");
		captcha_image = getIntent().getStringExtra("captchaimg");
		mobile = getIntent().getStringExtra("mobile");
		// A missing "captchatype" extra counts as 1; any value other than 1 is sent to the server
		// as "2".
		type = getIntent().getIntExtra("captchatype", 1);
		showCodePic(captcha_image);
	}

	@Override
	public BaseActivity getThis() {
		return this;
	}

	@Override
	public void initUI() {
		root = (FrameLayout) findViewById(R.id.root);
		scrollView = (ScrollView) findViewById(R.id.verifycodel_scroll);
		input1 = (EditText) findViewById(R.id.verify_input1);
		input2 = (EditText) findViewById(R.id.verify_input2);
		input3 = (EditText) findViewById(R.id.verify_input3);
		input4 = (EditText) findViewById(R.id.verify_input4);
		imageView = (ImageView) findViewById(R.id.verify_image);
		verify_back = (ImageView) findViewById(R.id.verify_back);
		verify_refresh = (TextView) findViewById(R.id.verify_refresh);
		verify_image = (ImageView) findViewById(R.id.verify_image);
		// Re-checked on every layout pass, so the scroll repeats each time the layout settles
		// while the gap stays large.
		root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				int screenheight = root.getRootView().getHeight();  
		        int windowheight = root.getHeight();  
		        // A gap of more than 300 between the whole window and root is taken as the soft
		        // keyboard being open, and the scroll moves to the bottom. For example, 1920 -
		        // 1100 = 820 scrolls, while 1920 - 1800 = 120 does not.
		        if (screenheight - windowheight > 300) {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
				}
			}
		});
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputUtils.hideSoftInput(VerifyCodeActivity.this, input1);
                imageView.requestFocus();
                // Returning false leaves the touch to the ScrollView, so dragging still scrolls
                // after the keyboard is hidden.
                return false;
			}
		});
        setInputInteraction();
	}

    public InputFilter mInputFilter = new InputFilter() {
        public String condition = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A typed character is kept only if it appears in condition; anything else is swapped
            // for an empty string, so the box stays unchanged.
            if (!condition.contains(source)) {
                return "";
            }
            return source;
        }
    };

    public final void setInputInteraction(){
        // Copies input1's current filters, such as any set by the layout, and adds mInputFilter to
        // the end. That one array is then given to all four boxes, so boxes two to four take
        // input1's filters in place of their own.
        InputFilter[] sourceFilters = input1.getFilters();
        InputFilter[] targetFilters;
        if(sourceFilters != null){
            targetFilters = new InputFilter[sourceFilters.length + 1];
            System.arraycopy(sourceFilters,0,targetFilters,0,sourceFilters.length);
            targetFilters[sourceFilters.length] = mInputFilter;
        }
        else{
            targetFilters = new InputFilter[]{mInputFilter};
        }
        input1.setFilters(targetFilters);
        input2.setFilters(targetFilters);
        input3.setFilters(targetFilters);
        input4.setFilters(targetFilters);

        // The watchers pass focus forward: a box that gains text makes the next one focusable and
        // focused. Boxes two and three also turn themselves unfocusable after any change, even a
        // clear, so only the active box takes touch focus.
        input1.addTextChangedListener(new CustomTextWatcher(){
            @Override
            public void afterTextChanged(Editable e) {
                if(!TextUtils.isEmpty(e)){
                    input1.setFocusable(false);
                    input2.setFocusableInTouchMode(true);
                    input2.setFocusable(true);
                    input2.requestFocus();
                }
            }
        });
        input2.addTextChangedListener(new CustomTextWatcher(){
            @Override
            public void afterTextChanged(Editable e) {
                if(!TextUtils.isEmpty(e)){
                    input3.setFocusableInTouchMode(true);
                    input3.setFocusable(true);
                    input3.requestFocus();
                }
                input2.setFocusable(false);
            }
        });

        input3.addTextChangedListener(new CustomTextWatcher(){
            @Override
            public void afterTextChanged(Editable e) {
                if(!TextUtils.isEmpty(e)){
                    input4.setFocusableInTouchMode(true);
                    input4.setFocusable(true);
                    input4.requestFocus();
                }
                input3.setFocusable(false);
            }
        });

        input4.addTextChangedListener(new CustomTextWatcher(){
            @Override
            public void afterTextChanged(Editable e) {
                // Only a non-empty fourth box triggers a submit. Clearing it through resetInput
                // fires this watcher with empty text and does nothing.
                if(!TextUtils.isEmpty(e)){
                    if(!NetworkUtils.isNetworkAvailable(VerifyCodeActivity.this)){
                        resetInput();
                        XinToast.showMessage("网络错误，请重新加载");
                        return;
                    }
                    submitVerifyCode();
                }
            }
        });

        // Delete on an already empty box clears the box before it and moves focus there.
        // setText("") runs before the focus calls because it fires that box's watcher, which may
        // turn the box unfocusable. The later setFocusable(true) overrides that. Returning false
        // lets the key event carry on as normal.
        input2.setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(input2.getText())
                        && event.getAction() == KeyEvent.ACTION_DOWN){
                    input1.setText("");
                    input1.setFocusableInTouchMode(true);
                    input1.setFocusable(true);
                    input1.requestFocus();
                    input2.setFocusable(false);
                }
                return false;
            }
        });

        input3.setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(input3.getText())
                        && event.getAction() == KeyEvent.ACTION_DOWN){
                    input2.setText("");
                    input2.setFocusableInTouchMode(true);
                    input2.setFocusable(true);
                    input2.requestFocus();
                    input3.setFocusable(false);
                }
                return false;
            }
        });

        input4.setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(input4.getText())
                        && event.getAction() == KeyEvent.ACTION_DOWN){
                    input3.setText("");
                    input3.setFocusableInTouchMode(true);
                    input3.setFocusable(true);
                    input3.requestFocus();
                    input4.setFocusable(false);
                }
                return false;
            }
        });
    }

    /**
     * Clearing input1 to input4 fires their watchers with empty text, and those leave input2 and
     * input3 unfocusable. The calls after that make input1 the only box ready for the next try.
     */
    public final void resetInput(){
        input1.setText("");
        input2.setText("");
        input3.setText("");
        input4.setText("");
        input4.setFocusable(false);
        input1.setFocusable(true);
        input1.setFocusableInTouchMode(true);
        input1.requestFocus();
    }

    public final void submitVerifyCode(){
        // Locks the fourth box while the request is pending. resetInput or finish ends that state.
        input4.setFocusable(false);
        // Joins the four boxes in order, e.g. "a", "B", "3", "x" gives "aB3x".
        final String code = input1.getText().toString() + input2.getText().toString() + input3.getText().toString() + input4.getText().toString();
        SSEventUtils.sendGetOnEventUxinUrl("c","graphic_verification_submit","u2_128");
        commitCode(code);
    }

    public final void commitCode(final String code) {
        // The loading overlay stays until either callback calls onSuccess on the manager.
        statusViewManager.onLoading_light();
        // A TreeMap keeps the parameters sorted by key.
        final TreeMap<String, String> paramMap = RequestParamsUtils.getBaseRequestParamsWithoutCityIdAndChannel();
        paramMap.put("mobile", mobile);
        paramMap.put("captcha_sid", captcha_sid);
        paramMap.put("captcha_text", code);
        paramMap.put("type", type == 1 ? "1" : "2");

        HttpSender.sendPost(Global.urlConfig.url_user_verify_captcha_new(), paramMap, new HttpCallback() {

            @Override
            public void onSuccess(int statusCode, final String response) {
                statusViewManager.onSuccess();
                // The handler also stores the sid and image from the reply and shows the new
                // picture, so captcha_sid below is the value after parsing.
                boolean isSuccess = handleGraphicVerificationCode(response);
                if (isSuccess) {
                    // Reuses the launching intent, so the original extras (mobile, captchatype,
                    // captchaimg) go back to the caller together with the id and the code just
                    // typed.
                    Intent intent = VerifyCodeActivity.this.getIntent();
                    intent.putExtra("captchaid", captcha_sid);
                    intent.putExtra("captchacode", code);
                    VerifyCodeActivity.this.setResult(Activity.RESULT_OK, intent);
                    finish();
                }else{
                    XinToast.makeText(getThis(), "图片验证码错误，请您重新输入", Toast.LENGTH_SHORT).show();
                    resetInput();
                }
            }

            @Override
            public void onFailure(int statusCode, final Exception error, final String msg) {
                statusViewManager.onSuccess();
                // A failed request clears all boxes so the user starts again from the first, and
                // shows the message from HttpCallback.
                resetInput();
                XinToast.makeText(getThis(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server for a new picture for the current sid and type. The reply's return value is
     * ignored; only its side effects count, which are the updated sid and image and the reloaded
     * picture.
     */
    public final void refreshCapcha() {
        TreeMap<String, String> paramMap = RequestParamsUtils.getBaseRequestParamsWithoutCityIdAndChannel();
        paramMap.put("type", type == 1 ? "1" : "2");
        paramMap.put("captcha_sid", captcha_sid);
        HttpSender.sendPost(Global.urlConfig.url_user_captcha_new(), paramMap, new HttpCallback() {

            @Override
            public void onSuccess(int statusCode, final String response) {
                handleGraphicVerificationCode(response);
            }

            @Override
            public void onFailure(int statusCode, final Exception error, final String msg) {
                XinToast.showMessage(msg);
            }
        });
    }

    public final void showCodePic(String image){
        // The callbacks that call this can arrive after the activity has started to finish, and
        // the load is skipped then.
        if (!isFinishing()) {
			ImageOptions<Bitmap> options = XImageLoader.getInstance.with(getThis()).asBitmap()
                    .load(CommonUtils.BitmapStringToBitmapArray(image));
			// Both caches are skipped so each new captcha image is decoded fresh and never
			// replaced by an earlier one.
			options.diskCacheStrategy(DiskCacheStrategy.NONE);
			options.skipMemoryCache(true);
			options.error(R.drawable.xin_common_error_view_style_three); //加载失败显示图片
			options.placeholder(R.drawable.xin_common_error_view_style_three); //空地址显示图片
			options.into(imageView);
        }
    }

	/**
	 * Parses response as JSON and reads data.captcha_sid and data.captcha_image into the fields.
	 * It returns false only when both are non-empty, after the new picture is shown. For example,
	 * {"data":{"captcha_sid":"a","captcha_image":"b"}} returns false. Malformed JSON, or a missing
	 * data object or key, throws JSONException. That exception is printed and true is returned,
	 * and a key read before the failing one stays updated.
	 */
	public boolean handleGraphicVerificationCode(String response) {
		boolean isError = true;
		try {
            JSONObject rootJSONObject = new JSONObject(response);
            JSONObject dataJSONObject = rootJSONObject.getJSONObject("data");
			if (dataJSONObject != null) {
                captcha_sid = dataJSONObject.getString("captcha_sid");
                captcha_image = dataJSONObject.getString("captcha_image");
                if (!TextUtils.isEmpty(captcha_sid) && !TextUtils.isEmpty(captcha_image)) {
                    isError = false;
                    showCodePic(captcha_image);
                }
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isError;
	}

	public final void setOnClickListener() {
		verify_back.setOnClickListener(this);
		verify_refresh.setOnClickListener(this);
		verify_image.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The on-screen back button closes the keyboard and cancels with an empty "captchacode",
		// giving the caller the latest captcha_sid.
		if (id == R.id.verify_back) {
            InputUtils.closeKeyBoard(this);
			Intent intent = this.getIntent();// getIntent将该项目中包含的原始intent检索出来，将检索出来的intent赋值给一个Intent类型的变量intent
			intent.putExtra("captchaid", captcha_sid);
			intent.putExtra("captchacode", "");
			setResult(Activity.RESULT_CANCELED, intent);
			finish();
		} else if (id == R.id.verify_image || id == R.id.verify_refresh) {
            // Taps on the picture and on the refresh text share one debounce, so quick repeat taps
            // send one refresh.
            if(fastClickUtils.isFastDoubleClick()){
                return;
            }
			refreshCapcha();
		}
	}

	@Override
	public void onBackPressed() {
		Intent intent = this.getIntent();// getIntent将该项目中包含的原始intent检索出来，将检索出来的intent赋值给一个Intent类型的变量intent
		intent.putExtra("captchaid", captcha_sid);
		intent.putExtra("captchacode", "");
		// The result must be set before super.onBackPressed, which finishes the activity.
		setResult(Activity.RESULT_CANCELED, intent);
		super.onBackPressed();
	}
}
