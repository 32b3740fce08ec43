/*
 * Shows the messages returned by a presenter and opens a tapped message's link in a web view.
 * onCreate builds the presenter, which registers itself through setPresenter, then sets up the
 * adapter and empty view, loads messages once from presenter.getMessages and starts the presenter.
 * A tap maps the list row to the messages list, parses the row's JSON data into MyMsgBean.MsgInfo,
 * and launches WebViewActivity when the extras carry a push_url. Each lifecycle callback is
 * wrapped with calls to the instrumentation object and NBS monitoring hooks.
 */
package com.selvovel.usedcar.mine.message.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.extras.SBListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.adapter.MessageAdapter;
import com.solrino.usedcar.ui.fragment.webview.WebViewActivity;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.db.MyMsgBean;
import com.selvovel.commonmodules.utils.UrlUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@NBSInstrumented
public class RecommendMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener, RecommendMessageContract.RecommendMessageView {


    private ImageButton backButton;
    private TextView titleView;
    private SBListView listView;
    private LinearLayout emptyLayout;
    private Button emptyButton;

    private MessageAdapter adapter;

    /**
     * refreshMessages replaces this with whatever the presenter returns; onItemClick indexes into
     * it, so it must match the rows handed to the adapter.
     */
    private ArrayList<MyMsgBean> messages = new ArrayList<>();

    private RecommendMessageContract.RecommendMessagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        if (this.instrumentation != null) {
      this.instrumentation.onCreateBefore(this);
    }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction_message);
        initViews();
        // presenter 通过 setPresenter 回传
        new RecommendMessagePresenterImpl(this);
        // init runs only after the constructor above has called setPresenter; calling it earlier
        // would hit a null presenter field.
        presenter.init();
        // initList must come before refreshMessages, which hands data to the adapter created
        // there, and initViews must come before both because initEmptyView reads emptyLayout and
        // titleView.
        initList();
        bindListeners();
        refreshMessages();
        presenter.start();

        // When the content root is a ContentFrameLayout, the instrumentation object is stored on
        // it before onCreateAfter runs.
        View instrumentedView = findViewById(android.R.id.content);
    if (instrumentedView instanceof ContentFrameLayout) {
      ((ContentFrameLayout) instrumentedView).b = this.instrumentation;
    }
    if (this.instrumentation != null) {
      this.instrumentation.onCreateAfter();
    }
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        listView = (SBListView) findViewById(R.id.sbListUserCar);
        emptyLayout = (LinearLayout) findViewById(R.id.llEmpty);
    }

    public void initList() {

        // The adapter starts with no data; refreshMessages supplies rows later through setData.
        adapter = new MessageAdapter(null,getSelf());
        initEmptyView();

        listView.setAdapter(adapter);
        // Pull-to-refresh is turned off, so no refresh gesture reloads the list; rows come from
        // the refreshMessages call in onCreate.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        ((com.handmark.pulltorefresh.library.extras.a_2) (listView.getRefreshableView())).setLeftSwiping(false);/*设置向左滑动时打开view*/
    }

    private void refreshMessages() {
        messages = presenter.getMessages();

        // A null or empty result shows the empty layout, hides the list and skips setData, so
        // onItemClick can only run when messages has entries.
        if (messages == null || messages.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter.setData(messages);
        }
    }

    private void initEmptyView() {
        TextView emptyMessageTextTop = (TextView) emptyLayout.findViewById(R.id.tvEmptyMsgTextTop);
        TextView emptyMessageTextBelow = (TextView) emptyLayout.findViewById(R.id.tvEmptyMsgTextBelow);
        View emptyView = (View) emptyLayout.findViewById(R.id.emptyMsgView);
        emptyButton = (Button) emptyLayout.findViewById(R.id.btEmptyMsgButton);
        // The button gets the activity as its listener but is hidden below; onClick handles its id
        // by returning RESULT_OK.
        emptyButton.setOnClickListener(this);
        titleView.setText("");
        emptyMessageTextTop.setText("您还没有收到消息哦");
        emptyMessageTextBelow.setVisibility(View.GONE);
        emptyButton.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        Gson gson = ApiConfig.gson;
        // position 包含列表头部
        MyMsgBean message = messages.get(position - 1);
        String data = message.getData();
        // Because gson is declared as Gson, the instanceof test is true whenever gson is non-null,
        // so parsing then goes through NBSGsonInstrumentation.fromJson.
        MyMsgBean.MsgInfo msgInfo = !(gson instanceof Gson) ? gson.fromJson(data, MyMsgBean.MsgInfo.class)
                : NBSGsonInstrumentation.fromJson(gson, data, MyMsgBean.MsgInfo.class);
        openMessage(msgInfo);
        NBSActionInstrumentation.onItemClickExit();
    }

    private void openMessage(MyMsgBean.MsgInfo msg) {
        if (msg == null) {
            return;
        }
        // These defaults apply when the extras lack a key: msgType stays "2", and an empty pushUrl
        // means no screen is opened.
        String pushUrl = "";
        String msgType = "2";

        Set<Map.Entry<String, String>> set = msg.getExtra().entrySet();
        Iterator<Map.Entry<String, String>> iterator = set.iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            // Only the type and push_url keys are read and any other extra is ignored; a map
            // cannot hold a key twice, so each variable is set at most once.
            switch (key) {
                case "type":
                    msgType = value;
                    break;
                case "push_url":
                    pushUrl = value;
                    break;
            }
        }

        switch (msgType) {
            case "2":
                break;
        }

        // A null or empty URL leaves the tap without effect; otherwise the URL goes through
        // UrlUtils2.formatUrl and the web view is started with SHOW_SHARE_BUTTON set to 1.
        if (pushUrl != null && !TextUtils.isEmpty(pushUrl)) {
            Intent intent = new Intent(getSelf(), WebViewActivity.class);
            intent.putExtra("", UrlUtils2.formatUrl(pushUrl));
            intent.putExtra("SHOW_SHARE_BUTTON", 1);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.imgBtBack:
                getSelf().finish();
                break;
            case R.id.btEmptyMsgButton:
                // RESULT_OK is set before finishing so the launching screen receives it in its
                // result callback.
                getSelf().setResult(RESULT_OK);
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setPresenter(RecommendMessageContract.RecommendMessagePresenter presenter) {
        this.presenter = presenter;
    }

    public BaseActivity getSelf() {
        return this;
    }

    /**
     * Created with the activity object, before any lifecycle callback, so the null checks in the
     * callbacks only matter if this public field is reassigned.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    protected void onResume() {
        // Each lifecycle override brackets the superclass call with the instrumentation's before
        // and after hooks.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if (this.instrumentation != null) {
      this.instrumentation.onResumeBefore();
    }
        super.onResume();
        if (this.instrumentation != null) {
      this.instrumentation.onResumeAfter();
    }
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.instrumentation != null) {
      this.instrumentation.onDestroy();
    }
    }

    public void onPause() {
        if (this.instrumentation != null) {
      this.instrumentation.onPauseBefore();
    }
        super.onPause();
        if (this.instrumentation != null) {
      this.instrumentation.onPauseAfter();
    }
    }

    @Override
    public Object getHostActivity() {
        return getSelf();
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (this.instrumentation != null) {
      // The intent is reported to the instrumentation before the superclass launches it.
      this.instrumentation.startActivityForResult(intent);
    }
        super.startActivityForResult(intent, requestCode, options);
    }

    protected void onPostCreate(Bundle arg0) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(arg0);
    }

    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onStart() {
        // Start and stop are reported to NBSApplicationStateMonitor with the class name.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if (this.instrumentation != null) {
      this.instrumentation.onStartBefore();
    }
        super.onStart();
        if (this.instrumentation != null) {
      this.instrumentation.onStartAfter();
    }
    }

    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
