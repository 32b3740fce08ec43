/*
 * Lets the user type a follow-up to an existing question and post it. The question id comes from
 * the launching intent and also forms the key under which unsent text is kept in shared storage;
 * initUI restores that draft and finishActivity saves it again. Submitting passes through a login
 * check and then posts the text. On success the draft is cleared and a dialog opens the answer
 * page for the returned question id. A text watcher keeps the remaining-character label and the
 * submit button's enabled state in step with the input.
 */
package com.selvovel.homemine.mine.questionanswer.myquestionlist.myquestions;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ShareUtil;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible.bean.MyBiblecChaseAskBean;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.TreeMap;

/**
 * des:追问的Activity
 */

public class PumpAskDialogActivity extends BaseActivity {
    public StatusViewManager statusViewManager;
    public LinearLayout mLlTop;
    public EditText mEtContent;
    public TextView mTvLeft;
    public FrameLayout mContent;
    public Button mBtAsk;
    public Dialog mSucceedDialog;
    public MyBiblecChaseAskBean mMyBiblecChaseAskBean;
    /**
     * Read from the intent in initUI and empty until then; it becomes null if the launching intent
     * has no such extra.
     */
    public String mWebview_bible_id="";//问题的id
    /**
     * Draft key made of the question id plus a fixed suffix, e.g. id 15 gives "15mEtContent"; a
     * missing id gives a key starting with "null".
     */
    public String mkey=""; //缓存的key

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this line stays first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  // 将标题栏去掉
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u2_68_pump_ask_dialog);
        findView();
        // Needs mContent, so findView must run first; the manager shows and clears the loading
        // overlay around the post.
        statusViewManager = new StatusViewManager(mContent, getLayoutInflater());
        // Restores any saved draft and sets the button state, so it must follow findView.
        initUI();
        setOnClickListener();
    }

    public final void findView() {
        mLlTop = findViewById(R.id.ll_top);
        mEtContent = findViewById(R.id.et_content);
        mTvLeft = findViewById(R.id.tv_left);
        mContent = findViewById(R.id.fl_content);
        mBtAsk = findViewById(R.id.bt_ask);
        LinearLayout headLayout=findViewById(R.id.headLayout);
    }

    public final void setOnClickListener() {
        // The activity itself is the listener, and onClick handles only bt_ask and fl_content, so
        // taps on the top bar are consumed and do nothing.
        mBtAsk.setOnClickListener(this);
        mLlTop.setOnClickListener(this);
        mContent.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (R.id.bt_ask == i) {
            // The event is logged on every tap and again inside the login runnable, so one
            // accepted submit records it twice.
            SSEventUtils.sendGetOnEventUxinUrl("c", "continueasking_submit_qa_detail", getPid());
            // Whitespace-only input counts as empty here even though the watcher enables the
            // button for any non-empty text, so input of only spaces shows the toast instead of
            // posting.
            if (!TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                Bundle mBundle=new Bundle();
                mBundle.putString("login_from_activity","pumpask");
                mBundle.putString("login_from_ss",getPid());
                // The runnable holds the post, and loginAndRun decides when it runs; the bundle
                // carries this screen's tag and page id.
                UserUtils.loginAndRun(getThis(), mBundle,new Runnable() {
                    @Override
                    public void run() {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "continueasking_submit_qa_detail", getPid());
                        pumpAskSubmit();
                    }
                });
            } else {
                XinToast.showMessage("请输入您要追问的问题!");
            }
        } else if (R.id.fl_content == i) {
            // Tapping outside the input panel closes the keyboard and leaves, saving any draft.
            InputUtils.closeKeyBoard(getThis());
            finishActivity();
        }
    }

    /**
     * 发布追问操作
     */

    public void pumpAskSubmit() {
        // The posted title is the untrimmed text, unlike the trimmed emptiness check in onClick.
        TreeMap<String, String> mStringStringTreeMap = RequestParamsUtils.getBaseRequestParams();
        mStringStringTreeMap.put("question_id", mWebview_bible_id);
        mStringStringTreeMap.put("title", mEtContent.getText().toString());
        HttpSender.sendPost(Global.urlConfig.url_bible_qa_chase_ask(), mStringStringTreeMap, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                statusViewManager.onLoading_light();
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                statusViewManager.onSuccess();
                // The field is cleared first because finishActivity, called later from the dialog,
                // would otherwise save the posted text back as a draft; the stored draft is also
                // blanked, since finishActivity never overwrites it with an empty value.
                mEtContent.setText("");
                ShareUtil.setSharedString(mkey, "");
                try {
                    JsonBean<MyBiblecChaseAskBean> mJsonBean=U2Gson.getInstance().fromJson(response,new TypeToken<JsonBean<MyBiblecChaseAskBean>>(){}.getType());
                    // A null data object is passed on to the dialog, whose button then only closes
                    // the screen; parse errors are ignored and no dialog is shown.
                    if(mJsonBean!=null){
                        mMyBiblecChaseAskBean = mJsonBean.getData();
                        showSucceedDialog(mMyBiblecChaseAskBean);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                // onSuccess is called only to remove the loading state; the typed text and stored
                // draft stay, so the user can retry.
                statusViewManager.onSuccess();
                XinToast.showMessage(msg);
            }
        });
    }

    public final void showSucceedDialog(final MyBiblecChaseAskBean myBiblecChaseAskBean) {
        mSucceedDialog = new Dialog(this, R.style.SelectIntentionDialog);
        View view = LayoutInflater.from(getThis()).inflate(R.layout.dialog_u2_30_purchase_car_succeed, null);
        mSucceedDialog.setContentView(view);
        Button mButton = view.findViewById(R.id.btn_look);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myBiblecChaseAskBean == null) {
                    finishActivity();
                    return;
                }
                Intent mIntent = new Intent();
                // Opens the web view on the answer page for the new question id, with tag "2" and
                // a fixed title.
                mIntent.putExtra("webview_goto_url", Global.urlConfig.url_my_answer_configuration().getUrl());
                mIntent.putExtra("tag","2");
                mIntent.putExtra("webview_bible_id", myBiblecChaseAskBean.getQuestion_id());
                mIntent.putExtra("webview_tv_title","车辆问答");
                XRouterUtil mXRouterUtil = XRouterUtil.factory(getThis(), XRouterConstant.getUri("webView", "/webView"), mIntent);
                mXRouterUtil.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                mXRouterUtil.start();
                // The field was cleared on success, so leaving here saves no draft.
                finishActivity();
            }
        });
        mSucceedDialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor outside taps close the dialog, so its button is the only way
        // out.
        mSucceedDialog.setCancelable(false);
        // The response can arrive after the activity has begun finishing, and showing a dialog
        // then would fail, so it is skipped.
        if (!isFinishing()) {
            mSucceedDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSucceedDialog != null) {
            mSucceedDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back saves the draft and finishes, and the key event is still passed on to the
            // superclass afterwards.
            finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关闭操作
     */

    public void finishActivity() {
        // The draft is saved only when the field is non-empty, so an empty field leaves any
        // earlier stored draft unchanged.
        if (!TextUtils.isEmpty(mEtContent.getText().toString()))
            ShareUtil.setSharedString(mkey, mEtContent.getText().toString());
        finish(0, 0);
    }

    @Override
    public void initUI() {
        // 240 is the character budget also used by the watcher; the label starts at full, and the
        // watcher added next updates it if a draft is restored.
        mTvLeft.setText("还可输入" + 240 + "个字");
        // Added before the draft is restored, so the setText below also refreshes the counter and
        // the button state.
        mEtContent.addTextChangedListener(mTextWatcher);
        mWebview_bible_id = getIntent().getStringExtra("webview_bible_id");
        getIntent().getStringExtra("webview_tv_title");
        mkey = mWebview_bible_id + "mEtContent";
        if (!TextUtils.isEmpty(ShareUtil.getSharedString(mkey))) {
            mEtContent.setText(ShareUtil.getSharedString(mkey));
            int total = 240;
            // Caps the cursor at 240, e.g. a 300-character draft puts it at 240 and a 50-character
            // draft at its end.
            if (ShareUtil.getSharedString(mkey).length() > total)
                mEtContent.setSelection(total);
            else
                mEtContent.setSelection(ShareUtil.getSharedString(mkey).length());
        }
        /*
        显示按钮是否可用
         */
        if (!TextUtils.isEmpty(mEtContent.getText().toString())) {
            // Repeats the watcher's rule. This matters when no draft was restored, because the
            // watcher then never ran and the button would keep its layout state.
            mBtAsk.setEnabled(true);
            mBtAsk.setBackgroundColor(getResources().getColor(R.color.black));

        } else {
            mBtAsk.setEnabled(false);
            mBtAsk.setBackgroundColor(getResources().getColor(R.color.ivorygrey));
        }
    }

    public TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int total = 240;//总长度
            // For example, 200 characters leave 40; exactly 240 shows the maximum message instead,
            // and more than 240 shows a negative count.
            int cursorBegin = total - s.length();//剩余长度
            if (0 == cursorBegin) {
                mTvLeft.setText("最多支持" + total + "个字");
            } else {
                mTvLeft.setText("还可输入" + cursorBegin + "个字");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            int total = 240;
            // Fires on every change while the length is 240 or more, including deletions that keep
            // it at or above 240; the text itself is never cut.
            if (mEtContent.getText().toString().length() >= total) {
                XinToast.makeText(getThis(), "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
            }
            /*
            显示按钮是否可用
             */
            if (!TextUtils.isEmpty(mEtContent.getText().toString())) {
                // Any non-empty text, even spaces, enables the black button; empty text greys it
                // out and disables it.
                mBtAsk.setEnabled(true);
                mBtAsk.setBackgroundColor(getResources().getColor(R.color.black));

            } else {
                mBtAsk.setEnabled(false);
                mBtAsk.setBackgroundColor(getResources().getColor(R.color.ivorygrey));
            }
        }
    };

    @Override
    public String getPid() {
        // Page id sent with the analytics events and passed to the login flow.
        return "u2_68";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
