/*
 * Shows a four-column grid of tool entries and sends a tapped entry to a screen chosen from its
 * URL. The host passes the list through setTools, which adds an os query parameter to each URL in
 * place and forwards the list to the adapter built during onCreateView; onToolClick then reads the
 * same list by position. A click is matched on URL substrings in a fixed order, with a web view as
 * the fallback, and each tap is reported to analytics before navigating, with some positions
 * sending a further tracker event afterwards. The lifecycle overrides wrap the base calls with
 * before and after instrumentation hooks.
 */
package com.selvovel.usedcar.common.vehicletools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sankuai.waimai.router.Router;
import com.solrino.event.main.service.IMainService;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.discover_view.Tool;
import com.solrino.usedcar.ui.activity.MaintenanceHistoryActivity;
import com.selvovel.agent.Fragmentv4Instrumentation;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.UrlUtils2;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.sellcar.function.reservesell.C2BSellCarActivity;
import com.selvovel.usedcar.common.login.UserLoginActivity;
import com.selvovel.usedcar.common.vehicletools.violation.QueryViolationActivity;
import com.selvovel.usedcar.smartselectcar.SmartSelectCarActivity;

import java.util.ArrayList;

@NBSInstrumented
public class VehicleToolsFragment  extends BaseFragment {

    /**
     * Returns this fragment through getBaseFragment, so a caller asking the base class for its
     * fragment gets the instance itself.
     */
    @Override
    public Object getFragment() {
        return getBaseFragment();
    }

    /**
     * Built in initAdapter during onCreateView; setTools calls into it, so setTools works only
     * after the view has been created.
     */
    private VehicleToolsAdapter adapter;

    private GridView toolsGridView;
    private RecyclerView recyclerView;
    private ViewGroup container;

    /**
     * The click handler indexes this list by position, so it must be the list the adapter shows;
     * setTools keeps the two in step by giving both the same reference.
     */
    private ArrayList<Tool> tools = new ArrayList<>();

    /**
     * Swaps in the new list, rewrites each tool URL in place with the os parameter, then pushes
     * the list to the adapter, so the adapter and later clicks both see the rewritten URLs.
     */
    public void setTools(ArrayList<Tool> tools) {
        this.tools = tools;
        appendOsParam(this.tools);
            adapter.setData(tools);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle arg2) {
            if (instrumentation!=null) {
                instrumentation.onCreateViewBefore();
            }
            // With a null parent the inflated root is not attached here, and its layout parameters
            // from the XML are not resolved against the container argument.
            View view = inflater.inflate(R.layout.fragment_find_new_gridview, null);
            // bindViews must come first because initGridView and initAdapter use the grid and
            // recycler views it looks up.
            bindViews(view);
            initGridView();
            if (instrumentation!=null) {
                instrumentation.onCreateViewAfter();
            }
            // When instrumentation is present, its injected wrapper view is returned in place of
            // the inflated layout.
            return instrumentation!=null?instrumentation.injectContentView(view):view;
    }

    private void bindViews(View view) {
        container = ((ViewGroup) view.findViewById(R.id.vgContainer));
        toolsGridView = ((GridView) view.findViewById(R.id.gvTools));
        recyclerView = (RecyclerView) view.findViewById(R.id.rcViewId);
    }

    //初始化适配器
    private void initAdapter() {
        // The adapter receives the current tools list and forwards each tap position and view to
        // onToolClick.
        adapter = new VehicleToolsAdapter(getActivity(), tools,new VehicleToolsAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(int pos, View v) {
                onToolClick(pos, v);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Branches test substrings of the tapped tool URL in order and the first match wins, so a URL
     * containing both "maintenance_service" and "prompt" takes the maintenance branch; a URL
     * matching none goes to the web view.
     */
    private void onToolClick(int pos, View v) {
        //上报点击了哪个icon
        AnalyticsUtils.onEvent("c", "intro_tool#rank=" + (pos + 1) + "/icon=" + tools.get(pos).getTitle(), "u2_7", true);
        // Either of two violation-query hosts opens the native violation screen after the adapter
        // is told a tool was opened.
        if (tools.get(pos).getUrl().contains("light.weiche.me") || tools.get(pos).getUrl().contains("chaweizhang3rdparty.eclicks.cn")) {
            adapter.onToolOpened();
            Intent intent = new Intent(getActivity(), QueryViolationActivity.class);
            startActivity(intent);

        } else if (tools.get(pos).getUrl().contains("maintenance_service")) {
            //保养记录
            adapter.onToolOpened();
            ClickTracker.onEvent(getActivity(), "discovery_repair");
            // Without a login the user goes to the login screen with an extra naming the
            // maintenance query as the origin; the history screen opens only when logged in.
            if(!LoginUtils.isLogin()){
                Intent intent = new Intent(getActivity(),UserLoginActivity.class);
                intent.putExtra("login_from_activity", "fromQueryMaintance");
                startActivity(intent);

            }else {
                Intent intent = new Intent(getActivity(), MaintenanceHistoryActivity.class);
                startActivity(intent);
            }
        } else if (tools.get(pos).getUrl().contains("evaluate_car")) {
            //进入二手车估价二次跳转，从这里进入是卖车页面

            AnalyticsUtils.onEvent("c", "evaluate_car#button=2", "u2_7", true);

            // Opens the sell-car screen with type and origin extras; the class is set against the
            // inherited context field rather than getActivity().
            Intent intent = new Intent();
               intent.setClass(context, C2BSellCarActivity.class);
            intent.putExtra("type", "g");
            intent.putExtra("origin", "mine_to_evaluate");
            startActivity(intent);
        } else if (tools.get(pos).getUrl().contains("prompt")) {
            //进入车款选择
            Intent intent = new Intent();
               intent.setClass(context, SmartSelectCarActivity.class);
            startActivity(intent);
        }else {
            // The URL already carries the os parameter from setTools and is passed through
            // UrlUtils2.formatUrl, then opened with sharing off by way of the two-argument
            // overload.
            openWebView(UrlUtils2.formatUrl(tools.get(pos).getUrl()),
                    tools.get(pos).getTitle());
        }
        //通知后台点击事件
        switch (pos) {
            // Runs after whichever branch above fired; only positions 1, 3, 5, 6 and 8 send an
            // event, and the suffix is not the position, e.g. pos 5 sends Discover_tool4_enter.
            case 1:
                ClickTracker.onEvent(getActivity(), "Discover_tool1_enter");
                break;
            case 3:
                ClickTracker.onEvent(getActivity(), "Discover_tool2_enter");
                break;
            case 5:
                ClickTracker.onEvent(getActivity(), "Discover_tool4_enter");
                break;
            case 6:
                ClickTracker.onEvent(getActivity(), "Discover_tool5_enter");
                break;
            case 8:
                ClickTracker.onEvent(getActivity(), "Discover_tool6_enter");
                break;
            default:
                break;
        }
    }

    /**
     * Mutates every Tool in the list: "os=android" is appended after a separator character whose
     * code depends on whether the URL already has a query mark.
     */
    private void appendOsParam(ArrayList<Tool> tools) {
        for (Tool tool : tools) {
            int c = 0x3F;
            // indexOf returns -1 when there is no '?' and 0 when it is the first character, and
            // both cases keep the default separator code.
            if (tool.getUrl().indexOf('?') > 0) {
                c = 0x26;
            }
            tool.setUrl(tool.getUrl() + (char) c + "os=android");
        }
    }

    /**
     * Same as the three-argument form with needShare false.
     */
    public void openWebView(String gotoUrl, String tool_title) {
        openWebView(gotoUrl, tool_title, false);
    }

    /**
     * 打开webview
     *
     * @param gotoUrl    链接地址
     * @param tool_title 标题
     */
    public void openWebView(String gotoUrl, String tool_title, boolean needShare) {
        // The intent is filled and started only in the non-sellcar branch below.
        Intent intent = new Intent(getActivity(), com.solrino.usedcar.ui.fragment.webview.WebViewActivity.class);
        if (gotoUrl.contains("sellcar")) {
            needShare = false;
        }
        //gotoUrl 包含 sellcar 时去卖车界面
        if (gotoUrl.contains("sellcar")) {

            // A "sellcar" URL is not loaded in a web view: the router's main-activity service
            // switches to the sell-car fragment with "home", and if no service is registered only
            // an error is logged.
            IMainService service = (IMainService) Router.getService(IMainService.class,"main_activity");
            if(service!=null){
                service.goToSellCarFragment(getActivity(),"home");
            }else {
                Log.e("VehicleToolsFragment","没有找到SERVICE_MAIN_ACTIVITY服务");
            }


        }else {
            intent.putExtra("webview_goto_url",gotoUrl);
            // A fixed title is passed only when the URL contains neither "sellcar" nor
            // "evaluate_car".
            if(!gotoUrl.contains("sellcar") && !gotoUrl.contains("evaluate_car")){//卖车不需要title
                intent.putExtra("webview_tv_title",tool_title);
                intent.putExtra("webview_tv_constant_title",true);

            }
            // The extra runs opposite to the flag: wanting sharing sends 0 and not wanting it
            // sends 1.
            if(needShare){
                intent.putExtra("SHOW_SHARE_BUTTON",0);
            }else {
                intent.putExtra("SHOW_SHARE_BUTTON",1);
            }
            startActivity(intent);
        }
    }

    //初始化GridView
    public void initGridView() {
        // The GridView only receives its vertical spacing here; the items are shown by the
        // RecyclerView that initAdapter sets up.
        toolsGridView.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.c6));
        initAdapter();
    }

    @Override
    public void onClick(View view) {
        // Only reports the click to instrumentation; no view is handled.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    public  BaseFragment getBaseFragment() {
        return this;
    }

    /**
     * Each lifecycle override below calls this object's before hook, then super, then its after
     * hook, each guarded by a null check.
     */
    public Fragmentv4Instrumentation instrumentation = new Fragmentv4Instrumentation();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (instrumentation!=null) {
            instrumentation.onActivityCreatedBefore();
        }
        super.onActivityCreated(savedInstanceState);
        if (instrumentation!=null) {
            instrumentation.onActivityCreatedAfter();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if (instrumentation!=null) {
            instrumentation.onAttachBefore(this);
        }
        super.onAttach(activity);
        if (instrumentation!=null) {
            instrumentation.onAttachAfter();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (instrumentation!=null) {
            instrumentation.onCreateBefore();
        }
        super.onCreate(savedInstanceState);
        if (instrumentation!=null) {
            instrumentation.onCreateAfter();
        }
    }

    @Override
    public void onDestroy() {
        // onDestroy differs: super runs first and a single hook follows.
        super.onDestroy();
        if (instrumentation!=null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (instrumentation!=null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if (instrumentation!=null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    public void onResume() {
        if (instrumentation!=null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if (instrumentation!=null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onStart() {
        if (instrumentation!=null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation!=null) {
            instrumentation.onStartAfter();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (instrumentation!=null) {
            instrumentation.onViewCreatedBefore();
        }
        super.onViewCreated(view, savedInstanceState);
        if (instrumentation!=null) {
            instrumentation.onViewCreatedAfter();
        }
    }
}
