/*
 * Shows an image captcha and returns what the user typed to the screen that launched it. onCreate
 * reads the captcha id, image URL, mobile number and type from the launching intent and loads the
 * image. Four one-character fields move focus forward as they fill and step back on delete.
 * Filling the last field joins the four characters and posts them to the verify endpoint: on
 * acceptance the id and code go back with RESULT_OK, otherwise the fields are cleared. Tapping the
 * image or the refresh link fetches a new captcha, and parseCaptchaResponse keeps captchaSid
 * matched to each image it shows.
 */
package com.selvovel.usedcar.common.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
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

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.ClickThrottle;
import com.selvovel.commonmodules.utils.KeyboardUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.PhoneValidator;
import com.selvovel.imageloader.DiskCacheStrategy;
import com.selvovel.imageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class VerifyCodeActivity extends BaseActivity {

    /**
     * The four code fields are filled left to right. Their text watchers and key listeners turn
     * focusability on and off so that only the field being typed into can take focus.
     */
    private EditText inputCode1;
    private EditText inputCode2;
    private EditText inputCode3;
    private EditText inputCode4;
    private ImageView captchaImage;
    private ImageView backButton;
    private TextView refreshButton;
    /**
     * Found by the same id as captchaImage, so both fields refer to one view. Its click listener
     * makes tapping the image itself refresh the captcha.
     */
    private ImageView captchaImageTarget;
    /**
     * Starts as the id from the launching intent. It is replaced whenever parseCaptchaResponse
     * reads a new one, and is sent back to the caller on every exit path.
     */
    private String captchaSid;
    private String captchaImageUrl;
    private String mobile;
    /**
     * Read from the "captchatype" extra, defaulting to 1. Only the value 1 maps to request type
     * "1"; any other value, such as 3, is sent as "2".
     */
    private int captchaType;

    private FrameLayout rootLayout;
    private ScrollView scrollView;
    private LoadingHelper loadingView;
    HttpRequestHelper httpClient;
    private ClickThrottle clickThrottle;

    /**
     * One instance is shared by all four fields through the same filters array.
     */
    private InputFilter inputFilter = new InputFilter() {
        private String allowedCharacters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // The whole inserted text must occur as a contiguous run of the allowed string. A
            // typed "7" or "k" is kept, while "#" becomes empty and is dropped. A deletion passes
            // an empty source, which is contained, so deleting still works.
            return allowedCharacters.contains(source) ? source : "";
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        if (instrumentation != null) instrumentation.onCreateBefore(this);
        super.onCreate(savedInstanceState);
        // Views must exist before initViews looks them up and before bindClickListeners attaches
        // to them, so this order matters.
        setContentView(R.layout.activity_verifycode);
        initViews();
        bindClickListeners();
        clickThrottle = new ClickThrottle();
        swipeBackLayout.setBackTriggerWidth(0);
        httpClient = new HttpRequestHelper(getBaseActivity());
        // Needs rootLayout, so it can only be built after initViews has run.
        loadingView = new LoadingHelper(rootLayout, LayoutInflater.from(this));
        captchaSid = getIntent().getStringExtra("captchaid");
        captchaImageUrl = getIntent().getStringExtra("captchaimg");
        mobile = getIntent().getStringExtra("mobile");
        // Intent extras are read before loadCaptchaImage so the first image shown matches the
        // first captchaSid.
        captchaType = getIntent().getIntExtra("captchatype", 1);
        loadCaptchaImage(captchaImageUrl);
        AnalyticsUtils.trackEvent("", "graphic_page", "", false);
        View contentView = findViewById(android.R.id.content);
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).b = instrumentation;
        }
        if (instrumentation != null) instrumentation.onCreateAfter();
        NBSTraceEngine.exitMethod();
    }

    /**
     * Besides finding the views, this installs the keyboard-aware scrolling, the touch-to-dismiss
     * behaviour and the code-field listeners.
     */
    public void initViews() {
        rootLayout = (FrameLayout) findViewById(R.id.verify_root);
        scrollView = (ScrollView) findViewById(R.id.verify_scroll);
        inputCode1 = (EditText) findViewById(R.id.verify_input1);
        inputCode2 = (EditText) findViewById(R.id.verify_input2);
        inputCode3 = (EditText) findViewById(R.id.verify_input3);
        inputCode4 = (EditText) findViewById(R.id.verify_input4);
        captchaImage = (ImageView) findViewById(R.id.verify_image);
        backButton = (ImageView) findViewById(R.id.verify_back);
        refreshButton = (TextView) findViewById(R.id.verify_refresh);
        captchaImageTarget = (ImageView) findViewById(R.id.verify_image);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Scroll to the bottom when the soft keyboard takes up space
                        if (rootLayout.getRootView().getHeight() - rootLayout.getHeight() > 300) {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    }
                });
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Hides the keyboard and moves focus off the code fields whenever the scroll area
                // is touched. Returning false lets the scroll view still handle the touch as a
                // scroll.
                KeyboardUtils.hideSoftInputFromView(VerifyCodeActivity.this, inputCode1);
                captchaImage.requestFocus();
                return false;
            }
        });
        initInputListeners();
    }

    private void initInputListeners() {
        // Appends inputFilter to whatever filters inputCode1 already has from its layout. The
        // combined array is then applied to all four fields, so the first field's existing limits
        // also apply to the other three.
        InputFilter[] allFilters = inputCode1.getFilters();
        InputFilter[] filters = null;
        if (allFilters != null) {
            filters = new InputFilter[allFilters.length + 1];
            System.arraycopy(allFilters, 0, filters, 0, allFilters.length);
            filters[allFilters.length] = inputFilter;
        } else {
            filters = new InputFilter[1];
            filters[0] = inputFilter;
        }
        inputCode1.setFilters(filters);
        inputCode2.setFilters(filters);
        inputCode3.setFilters(filters);
        inputCode4.setFilters(filters);
        inputCode1.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Typing into the first field makes it unfocusable and hands focus to the second.
                // Clearing it does nothing, so text set to empty by resetInputs does not move
                // focus.
                if (!TextUtils.isEmpty(editable)) {
                    inputCode1.setFocusable(false);
                    inputCode2.setFocusableInTouchMode(true);
                    inputCode2.setFocusable(true);
                    inputCode2.requestFocus();
                }
            }
        });
        inputCode2.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    inputCode3.setFocusableInTouchMode(true);
                    inputCode3.setFocusable(true);
                    inputCode3.requestFocus();
                }
                // Runs whether or not the text is empty. A reset that clears this field also
                // leaves it unfocusable until a delete key or a fill of the previous field
                // re-enables it.
                inputCode2.setFocusable(false);
            }
        });
        inputCode3.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    inputCode4.setFocusableInTouchMode(true);
                    inputCode4.setFocusable(true);
                    inputCode4.requestFocus();
                }
                inputCode3.setFocusable(false);
            }
        });
        inputCode4.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    // The network is checked before anything is sent. With no connection the entry
                    // is discarded and the user starts again from the first field.
                    if (!NetworkUtils.isNetworkAvailable(VerifyCodeActivity.this)) {
                        resetInputs();
                        ToastUtils.showToast("");
                        return;
                    }
                    // Only a non-empty last field submits. Because clearing inputCode4 in
                    // resetInputs leaves it empty, a reset never triggers another submission.
                    submitCode();
                }
            }
        });
        inputCode2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Backspace on an already empty field clears the previous field and moves focus
                // back to it. The ACTION_DOWN check keeps the matching key-up event from clearing
                // a second field. Returning false leaves the key to normal handling.
                if (keyCode == KeyEvent.KEYCODE_DEL
                        && TextUtils.isEmpty(inputCode2.getText())
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    inputCode1.setText("");
                    inputCode1.setFocusableInTouchMode(true);
                    inputCode1.setFocusable(true);
                    inputCode1.requestFocus();
                    inputCode2.setFocusable(false);
                }
                return false;
            }
        });
        inputCode3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL
                        && TextUtils.isEmpty(inputCode3.getText())
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    inputCode2.setText("");
                    inputCode2.setFocusableInTouchMode(true);
                    inputCode2.setFocusable(true);
                    inputCode2.requestFocus();
                    inputCode3.setFocusable(false);
                }
                return false;
            }
        });
        inputCode4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL
                        && TextUtils.isEmpty(inputCode4.getText())
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    inputCode3.setText("");
                    inputCode3.setFocusableInTouchMode(true);
                    inputCode3.setFocusable(true);
                    inputCode3.requestFocus();
                    inputCode4.setFocusable(false);
                }
                return false;
            }
        });
    }

    /**
     * Clears all four fields, then makes only the first field focusable again and focuses it. The
     * other fields' watchers fire with empty text during this and do not move focus forward.
     */
    private void resetInputs() {
        inputCode1.setText("");
        inputCode2.setText("");
        inputCode3.setText("");
        inputCode4.setText("");
        inputCode4.setFocusable(false);
        inputCode1.setFocusable(true);
        inputCode1.setFocusableInTouchMode(true);
        inputCode1.requestFocus();
    }

    /**
     * inputCode4 is made unfocusable first so it cannot be edited while the request is in flight.
     * The code is the four fields joined in order, for example "a", "B", "3", "x" gives "aB3x".
     */
    private void submitCode() {
        inputCode4.setFocusable(false);
        final String code = inputCode1.getText().toString()
                + inputCode2.getText().toString()
                + inputCode3.getText().toString()
                + inputCode4.getText().toString();
        AnalyticsUtils.trackEvent("", "graphic_verification_submit", "", true);
        verifyCaptcha(code);
    }

    private void verifyCaptcha(final String captchaText) {
        // The loading view stays up until one of the two callbacks hides it.
        loadingView.showLoading();
        RequestParams params = RequestParamsFactory.createParams();
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("captcha_sid", captchaSid);
        params.addBodyParameter("captcha_text", captchaText);
        params.addBodyParameter("type", captchaType == 1 ? "1" : "2");
        httpClient.sendRequest(ApiConfig.ApiUrls.verifyCaptchaUrl(), params, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String responseInfo) {
                loadingView.hideLoading();
                // A response carrying a new captcha sid and image means the entry was rejected.
                // parseCaptchaResponse has already shown the new image, so only the fields are
                // cleared. Any other response, including one that fails to parse, takes the accept
                // branch.
                if (!parseCaptchaResponse(responseInfo)) {
                    ToastUtils.makeText(getBaseActivity(), "", 0).show();
                    resetInputs();
                } else {
                    // The result is added to the intent that started this activity, then sent back
                    // with the submitted text and the sid that was current when the response was
                    // handled.
                    Intent intent = getIntent();
                    intent.putExtra("captchaid", captchaSid);
                    intent.putExtra("captchacode", captchaText);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, HttpException error,
                                  String responseInfo) {
                loadingView.hideLoading();
                resetInputs();
                ToastUtils.makeText(getBaseActivity(), responseInfo, 0).show();
            }
        });
    }

    private void refreshCaptcha() {
        RequestParams params = RequestParamsFactory.createParams();
        params.addBodyParameter("type", captchaType == 1 ? "1" : "2");
        params.addBodyParameter("captcha_sid", captchaSid);
        // No loading view is shown here. On success the response is parsed only for its side
        // effect: captchaSid is updated and the new image is loaded. On failure the server's
        // response text is shown as a toast.
        httpClient.sendRequest(ApiConfig.ApiUrls.refreshCaptchaUrl(), params, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String responseInfo) {
                parseCaptchaResponse(responseInfo);
            }

            @Override
            public void onFailure(int statusCode, HttpException error,
                                  String responseInfo) {
                ToastUtils.showToast(responseInfo);
            }
        });
    }

    /**
     * Skipped once the activity is finishing, so a late response does not load into a closing
     * screen. Disk and memory caching are both off, so each refresh fetches the image again even
     * if the URL is unchanged. The same drawable serves as placeholder and error image.
     */
    private void loadCaptchaImage(String url) {
        if (!isFinishing()) {
            ImageLoader.with(getBaseActivity()).request().load(PhoneValidator.resolveUrl(url)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(
                    R.drawable.icon_new_car_loding_default).error(
                    R.drawable.icon_new_car_loding_default).into(
                    captchaImage);
        }
    }

    /**
     * Returns false when the response carries a new captcha (which is then shown), true otherwise.
     */
    public boolean parseCaptchaResponse(String responseString) {
        // Starts true and becomes false only when both the new sid and image URL are non-empty.
        // getJSONObject and getString throw JSONException when a key is missing; that is caught
        // here, leaving the result true. If captcha_sid is present but captcha_image is missing,
        // captchaSid is already overwritten before the exception.
        boolean result = true;
        try {
            org.json.JSONObject jsonObject = NBSJSONObjectInstrumentation.init(
                    responseString);
            JSONObject dataObject = jsonObject.getJSONObject("data");
            if (dataObject != null) {
                captchaSid = dataObject.getString("captcha_sid");
                captchaImageUrl = dataObject.getString("captcha_image");
                if (!TextUtils.isEmpty(captchaSid)
                        && !TextUtils.isEmpty(captchaImageUrl)) {
                    loadCaptchaImage(captchaImageUrl);
                    result = false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Created when the activity object is constructed, so it is already set by the time onCreate
     * runs. Every lifecycle override still checks it for null before calling it.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    /**
     * Used inside the anonymous callbacks, where this would refer to the callback rather than the
     * activity.
     */
    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * onClick receives all three clicks and tells them apart by view id.
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        captchaImageTarget.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each path through onClick reaches exactly one onClickEventExit, including the early
        // return for a throttled click, so enter and exit stay paired.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.verify_back) {
            // Cancelling still reports the current captchaSid, with an empty code, so the caller
            // knows which captcha was shown last.
            KeyboardUtils.hideSoftInput(this);
            Intent intent = getIntent();
            intent.putExtra("captchaid", captchaSid);
            intent.putExtra("captchacode", "");
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        } else
        if (id == R.id.verify_image || id == R.id.verify_refresh) {
            // Rapid repeated taps on the image or the refresh link are dropped so that only one
            // refresh request is sent per throttle window.
            if (clickThrottle.isFastClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        refreshCaptcha();
    }
    NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed, because that call finishes the
        // activity and a result set afterwards would not be delivered.
        Intent intent = getIntent();
        intent.putExtra("captchaid", captchaSid);
        intent.putExtra("captchacode", "");
        setResult(Activity.RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Instrumentation is told about destruction only after the base class has done its own
        // teardown.
        if (instrumentation != null) instrumentation.onDestroy();
    }

    @Override
    public void onPause() {
        // Each lifecycle hook brackets the base call with before and after notifications to the
        // instrumentation object.
        if (instrumentation != null) instrumentation.onPauseBefore();
        super.onPause();
        if (instrumentation != null) instrumentation.onPauseAfter();
    }

    @Override
    public void onResume() {
        // The resume timing begins before the base onResume runs, so the recorded interval covers
        // the base class's work.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        if (instrumentation != null) instrumentation.onResumeBefore();
        super.onResume();
        if (instrumentation != null) instrumentation.onResumeAfter();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        if (instrumentation != null) instrumentation.onStartBefore();
        super.onStart();
        if (instrumentation != null) instrumentation.onStartAfter();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The outgoing intent is passed to instrumentation before the base class launches it.
        if (instrumentation != null) instrumentation.startActivityForResult(intent);
        super.startActivityForResult(intent, requestCode, options);
    }

	@Override
	public Object getHostObject() {
		// Reports this activity as the host object, the same value getBaseActivity returns.
		return getBaseActivity();
	}
	   @Override
	   protected void onPostCreate(Bundle paramBundle) {
			// Lifecycle events are reported to the monitoring agent before the base method runs.
			NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
			super.onPostCreate(paramBundle);
	    }
	   @Override
	   protected void onPostResume() {
	    	NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
	    	super.onPostResume();
		}
	   
	   @Override
	   protected void onRestart() {
	    	// The restart is bracketed by begin and end calls around the base onRestart so its
	    	// duration can be measured.
	    	NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
	    	super.onRestart();
	    	NBSAppInstrumentation.activityRestartEndIns();
		}
	
		@Override
		protected void onStop() {
			// The stop is reported to the application state monitor before the base onStop runs.
			NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
			super.onStop();
		}
	    
}
