/*
 * Shows a customer-service agent's page. The name and avatar come from the launching intent, and
 * the rating summary, tag labels, review list and car list arrive later through presenter
 * callbacks. onCreate reads the extras and binds the views, then initData builds the HTTP helper
 * and the object whose construction assigns presenter, gives it the user id and starts it.
 * showServiceInfo parses the JSON reply and fills or hides each section, showCarList feeds the car
 * adapter, and setListViewHeight sets each list's height to its full content. Each lifecycle
 * override wraps its super call with instrumentation hooks before and after it.
 */
package com.selvovel.u2market.hx;

import android.content.Intent;
import android.os.Bundle;
import com.selvovel.agent.ContentFrameLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.hx.CustomerServiceBean;
import com.solrino.usedcar.ui.adapter.CarListAdapter;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.view.FlowLayout;
import com.selvovel.imageloader.ImageLoader;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CustomerServiceActivity extends BaseActivity implements ModuleSelectPopup.Callback{
    private HttpRequestHelper helper;
    private LayoutInflater inflater;
    private FocusSelectPopup appraiseAdapter;
    private CarListAdapter carAdapter;

    private ImageButton backButton;
    private TextView titleView;

    /**
     * Assigned only through setPresenter. initData depends on the SeriesAdapter constructor
     * setting it, because otherwise the setUserId call there throws a NullPointerException.
     */
    private ModuleSelectPopup.Presenter presenter;
    private Gson gson;

    private ArrayList<SearchViewListData> searchList;

    private ImageView avatarView;
    private TextView nameView;
    private TextView appraiseView;
    private TextView carView;
    private TextView scoreView;
    private TextView numView;
    private FlowLayout tagLayout;
    private ListView appraiseListView;
    private ListView carListView;
    private View tipView;

    private String username;
    private String avatar;
    private String userId;
    private List<String> pendingTags;

    /**
     * Receives before/after notifications from the lifecycle overrides and is handed to the
     * content view in onCreate; each hook call checks it for null first.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    public Object getHostObject() {
        return getHostActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before any other work and is closed by exitMethod as the last step of
        // onCreate, so the whole setup falls inside one trace.
        NBSTraceEngine.startTracing(this.getClass().getName());
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        // Logs the page view under the fixed page id returned by getPid.
        AnalyticsUtils.track("w", "kefu_page", getPid(), false);
        inflater = LayoutInflater.from(this);

        username = this.getIntent().getStringExtra("username");
        avatar = this.getIntent().getStringExtra("avatar");
        userId = this.getIntent().getStringExtra("userId");

        // An avatar value without an http prefix gets the scheme added, so a value beginning with
        // two slashes becomes an http URL. A null avatar stays null, and values that already start
        // with http, including https, are left unchanged.
        if (avatar != null && !avatar.startsWith("http")) {
            avatar = "http:" + avatar;
        }

        // initViews must run before initData, because the presenter started there calls back into
        // the views bound here.
        initViews();
        initData();
        // The instrumentation object is shared with the content view only when that view is the
        // agent's ContentFrameLayout; otherwise this step is skipped.
        View contentView = findViewById(android.R.id.content);
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).instrumentation = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        avatarView = (ImageView) findViewById(R.id.customer_service_avatar);
        // The avatar loads as a circle crop, with the service head drawable as its placeholder.
        ImageLoader.Companion.with(this).load(avatar).circleCrop().placeholder(R.drawable.ease_enquiry_head_kefu).into(avatarView);
        nameView = (TextView) findViewById(R.id.customer_service_name_tv);
        nameView.setText(username);

        appraiseView = (TextView) findViewById(R.id.customer_service_appraise_tv);
        carView = (TextView) findViewById(R.id.customer_service_car_tv);
        scoreView = (TextView) findViewById(R.id.customer_service_score_tv);
        numView = (TextView) findViewById(R.id.customer_service_num_tv);
        tipView = findViewById(R.id.customer_service_tip);

        tagLayout = (FlowLayout) findViewById(R.id.customer_service_tag_rv);

        appraiseListView = (ListView) findViewById(R.id.customer_service_appraise_list_lv);
        carListView = (ListView) findViewById(R.id.customer_service_car_list_lv);

        // The activity itself is the click listener, and onClick finishes the activity for this
        // id.
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText("客服主页");
    }

    public void initData() {
        helper = new HttpRequestHelper(this);
        // the presenter registers itself through setPresenter
        new SeriesAdapter(this, helper);
        pendingTags  = new ArrayList<>();
        // Starts with no data until showCarList supplies a list. It is created before
        // presenter.start so it already exists whenever that callback runs.
        carAdapter = new CarListAdapter(null,getHostActivity());
        carAdapter.setOptions(false,false);

        // setUserId comes before start, so the id from the intent is in place when the presenter
        // begins.
        presenter.setUserId(userId);
        presenter.start();

        carListView.setAdapter(carAdapter);

        // A tap takes the adapter item at that position, which must be a SearchViewListData, and
        // opens its detail page; the NBS enter and exit calls bracket the handler.
        carListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                SearchViewListData listData = (SearchViewListData) parent.getAdapter().getItem(position);
                openCarDetail(listData);
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        carListView.setFocusable(false);
    }

    public BaseActivity getHostActivity() {
        return this;
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onPause() {
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void showError() {

    }

    @Override public void showContent() {

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the back button id is handled; for any other view, only the instrumentation calls
        // run.
        switch (v.getId()) {
            case R.id.imgBtBack:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setPresenter(ModuleSelectPopup.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCarList(ArrayList<SearchViewListData> list) {
        // The list is kept in searchList. A non-empty list goes to the adapter, makes the car
        // header visible and resizes the list view; an empty list leaves all three as they were.
        // The argument must not be null because size() is called on it.
        searchList = list;
        if (list.size() > 0) {
            carAdapter.setData(list);
            carView.setVisibility(View.VISIBLE);

            setListViewHeight(carListView, carAdapter, 0);
        }
    }


    @Override
    public void showServiceInfo(String result) {
       // gson has just been assigned a Gson, so the condition is false and parsing always goes
       // through NBSGsonInstrumentation.fromJson.
       gson = new Gson();
       CustomerServiceBean  bean = (!(gson instanceof Gson)
               ? gson.fromJson(result, CustomerServiceBean.class)
               : NBSGsonInstrumentation.fromJson(gson, result, CustomerServiceBean.class));

        // Only a positive enquiry_num fills in the score, count, tags and reviews; zero or less
        // shows just the tip view. With enquiry_num 12, the count line reads 共12人评价.
        if (bean.getData().getEnquiry_num() > 0) {
            scoreView.setText(bean.getData().getScore());
            numView.setText("共" + bean.getData().getEnquiry_num() + "人评价");

            // Each tag becomes one inflated label showing its name, a space and its frequency, so
            // a tag with frequency 3 ends in " 3". With no tags, the flow layout is hidden.
            int i = bean.getData().getTag().size();
            if(i>0){
                for (int j = 0; j < i; j++) {
                    // Inflating with attachToRoot false gives the label layout params from
                    // tagLayout, and addView then attaches it.
                    TextView tv = (TextView) inflater.inflate(R.layout.tag_label_tv, tagLayout, false);
                    tv.setText(bean.getData().getTag().get(j).getName() + " " + bean.getData().getTag().get(j).getFrequency());
                    tagLayout.addView(tv);
                }
            } else {
                tagLayout.setVisibility(View.GONE);
            }

            // A non-empty review list shows its header and is sized to its full height; an empty
            // one hides the list view.
            if (bean.getData().getEnquiry().size() > 0) {
                appraiseView.setVisibility(View.VISIBLE);

                appraiseAdapter = new FocusSelectPopup(this, bean.getData().getEnquiry());
                appraiseListView.setAdapter(appraiseAdapter);

                setListViewHeight(appraiseListView, appraiseAdapter, 50);
            } else {
                appraiseListView.setVisibility(View.GONE);
            }
        } else {
            tipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Records the click, then passes the car id and this page's id as extras to the router's
     * carDetail route.
     */
    private void openCarDetail(SearchViewListData listData) {
        ClickTracker.trackEvent(this,"Me_tocardetails");

        Intent intent = new Intent();
        intent.putExtra("car_id", listData.getCarid());
        intent.putExtra("from_pid", getPid());
        XRouterUtil.factory(this, XRouterConstant.getUri("carDetail", "/carDetail"), intent).start();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    /**
     * Sets the list's height to the sum of its measured items plus dividers, using the list's own
     * adapter and returning unchanged when that adapter is null. For example, three items
     * measuring 100 px with 2 px dividers give 300 + 2 × 4 = 308 px.
     */
    public void setListViewHeight(ListView listView, Adapter adapter, int height) {
        Adapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int totalHeight = 0;
        WindowManager wm = this.getWindowManager();
        int w = wm.getDefaultDisplay().getWidth();
        // Item width may grow up to the screen width. The height spec 0 equals UNSPECIFIED with
        // size 0, so each item takes its natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST);

        for (int i = 0; i < listAdapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for each position, which is
            // measured but never attached.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(widthSpec, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        int divider = listView.getDividerHeight() * (listAdapter.getCount() + 1);// 分割线的高度

        // Only the height changes, and setLayoutParams reapplies the params so the new height
        // takes effect.
        params.height = totalHeight + divider;
        listView.setLayoutParams(params);
    }

    @Override
    public String getPid() {
        return "u2_110";
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle instrumentationBundle) {
        // The instrumentation sees the intent before the launch is forwarded to super.
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, instrumentationBundle);
    }

}
