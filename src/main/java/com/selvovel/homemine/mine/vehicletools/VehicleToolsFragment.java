/*
 * Fragment that shows tools in a four-column RecyclerView grid and routes each tap to the matching
 * screen. onCreateView inflates the layout, binds the views, sets the grid spacing and builds the
 * adapter around toolList, so setToolList only works after that. setToolList appends an os query
 * parameter to each URL and pushes the list into the adapter. A click logs an event and then
 * checks the URL: maintenance links go through login to the history screen, car-evaluation and
 * refuel links open their routed screens, and everything else opens the web view.
 */
package com.selvovel.homemine.mine.vehicletools;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.waimai.router.Router;
import com.solrino.event.main.service.IMainService;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.maintenance.MaintenanceHistoryActivity;
import com.selvovel.homemine.mine.vehicletools.bean.Tool;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.ArrayList;

public class VehicleToolsFragment extends BaseFragment {
    public GridView gvTools;
    /**
     * Replaced by setToolList; click handling reads positions from this list, which holds the same
     * items that the adapter shows.
     */
    public ArrayList<Tool> toolList = new ArrayList<Tool>();
    public RecyclerView rcViewId;
    public VehicleTollsAdapter vehicleTollsAdapter;

    /**
     * URLs are changed before the adapter copies the items, so both this field and the adapter see
     * the os parameter on the same Tool objects.
     */
    public void setToolList(ArrayList<Tool> list) {
        this.toolList = list;
        appendOsParams(toolList);
        vehicleTollsAdapter.setList(toolList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        View contentView = inflater.inflate(R.layout.component_tools_grid_view, null);
        findView(contentView);
        initUI();
        return contentView;
    }

    public final void findView(View contentView) {
        ViewGroup vgIntroTool = (ViewGroup) contentView.findViewById(R.id.vg_intro_tool);
        gvTools = (GridView) contentView.findViewById(R.id.gv_tools);
        rcViewId = (RecyclerView) contentView.findViewById(R.id.rc_view_id);
    }

    public final void initData() {
        // The adapter keeps the list object passed here, which is this field's initial empty list
        // until setToolList runs.
        vehicleTollsAdapter = new VehicleTollsAdapter(getActivity(), toolList, new VehicleTollsAdapter.RcyItemOnClickListener() {
            @Override
            public void itemOnClick(int position, View v) {
                onRcyItemClick(position, v);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        rcViewId.setLayoutManager(layoutManager);
        rcViewId.setAdapter(vehicleTollsAdapter);
    }

    public final void onRcyItemClick(final int position, View v) {
        // The rank is 1-based; for example, position 2 with title "Fuel" gives "rank=3/icon=Fuel".
        String ss_params = "rank=" + (position + 1) + "/icon=" + toolList.get(position).getTitle();

        SSEventUtils.sendGetOnEventUxinUrl("c", "intro_tool#" + ss_params, "u2_147");
        // The checks run in order and the first matching substring wins, so a URL that carries two
        // markers takes the earlier branch.
        if (toolList.get(position).getUrl().contains("maintenance_service")) {
            vehicleTollsAdapter.notifyDataSetChanged();

            Bundle bundle = new Bundle();
            bundle.putString("login_from_activity", "fromQueryMaintance");
            bundle.putString("login_from_ss", "u2_7");
            // Opens the maintenance history only once the user is logged in; the bundle names the
            // entry point for the login flow.
            UserUtils.loginAndRun(getActivity(), bundle, new Runnable() {
                @Override
                public void run() {
                    Intent in = new Intent(getActivity(), MaintenanceHistoryActivity.class);
                    startActivity(in);
                }
            });
        } else if (toolList.get(position).getUrl().contains("evaluate_car")) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "evaluate_car#button=2", "u2_7");
            Intent intent = new Intent();
            intent.putExtra("type", "g");
            intent.putExtra("origin", "mine_to_evaluate");
            XRouterUtil xRouterUtil = XRouterUtil.factory(getActivity(), XRouterConstant.getUri("carEvaluate", "/carEvaluate"), intent);
            xRouterUtil.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            xRouterUtil.start();
        } else if (toolList.get(position).getUrl().contains(FingerPrintConfig.getRefuelUrl().getRefuel_url())) {
            Intent intent = new Intent();
            intent.putExtra("webview_goto_url", toolList.get(position).getUrl());
            XRouterUtil xRouterUtil = XRouterUtil.factory(mActivity, XRouterConstant.getUri("mineCZB", "/mineCZB"), intent);
            xRouterUtil.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            xRouterUtil.start();
        } else {
            // Any other tool opens in the web view after URLUtils.contactFromApp rewrites its URL,
            // with sharing off.
            gotoWebView(URLUtils.contactFromApp(toolList.get(position).getUrl()), toolList.get(position).getTitle());
        }
    }

    /**
     * Adds "os=android" to every URL in place, using '&' when a '?' appears after the first
     * character and '?' otherwise. For example, "a.com/t?x=1" becomes "a.com/t?x=1&os=android" and
     * "a.com/t" becomes "a.com/t?os=android". Running it twice on the same items appends the
     * parameter twice.
     */
    public final void appendOsParams(ArrayList<Tool> list) {

        for (Tool d : list) {
            int qmIndex = d.getUrl().indexOf('?');
            d.setUrl(d.getUrl() + (qmIndex > 0 ? '&' : '?') + "os=android");
        }
    }

    /**
     * Any URL containing "sellcar" switches to the sell-car fragment through the main service and
     * returns without opening a web view; if no service is registered, nothing happens.
     */
    public void gotoWebView(String url, String title, boolean canShare) {
        Intent in = new Intent();
        if (url.contains("sellcar")) {
            canShare = false;
        }
        if (url.contains("sellcar")) {
            IMainService service = Router.getService(IMainService.class, "main_activity");
            if (service != null) {
                service.goToSellCarFragment(getActivity(), "home");
            }
            return;
        }
        in.putExtra("webview_goto_url", url);
        // The title is fixed from the tool unless the URL contains "evaluate_car".
        if (!url.contains("sellcar") && !url.contains("evaluate_car")) {
            in.putExtra("webview_tv_title", title);
            in.putExtra("webview_tv_constant_title", true);
        }
        // SHOW_SHARE_BUTTON is 0 when canShare is true and 1 otherwise; the two-argument overload
        // always passes false, so that path sends 1.
        if (canShare) {
            in.putExtra("SHOW_SHARE_BUTTON", 0);
        } else {
            in.putExtra("SHOW_SHARE_BUTTON", 1);
        }
        XRouterUtil xRouterUtil = XRouterUtil.factory(mActivity, XRouterConstant.getUri("webView", "/webView"), in);
        xRouterUtil.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        xRouterUtil.start();
    }

    public void gotoWebView(String url, String title) {
        gotoWebView(url, title, false);
    }


    /**
     * Must run after findView, because gvTools and rcViewId come from it; the spacing is applied
     * to the GridView, while the tools themselves appear in the RecyclerView that initData builds.
     */
    public void initUI() {
        // 处理工具间距
        int spacing = getResources().getDimensionPixelSize(R.dimen.discover_tool_container_spacing);
        gvTools.setVerticalSpacing(spacing);

        initData();
    }

    @Override
    public void onClick(View view) {

    }
}
