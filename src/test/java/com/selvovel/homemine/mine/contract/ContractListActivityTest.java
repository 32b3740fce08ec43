/*
 * Robolectric test of the contract list reached through the mineContract route against the local
 * ApiServer fake. Logged out, the route first starts the login screen. After logging in, creating
 * an order for car 10003 and sending the login-success notice, the test expects the contract list.
 * It then checks that the row shows the order code with the "签约" action, that the action opens the
 * cash-in web screen, and that the action turns to "查看详情" once the order is signed on the server
 * and the list is refreshed.
 */
package com.selvovel.homemine.mine.contract;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.waimai.router.Router;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.homemine.R;
import com.selvovel.homemine.webview.WebViewCashInActivity;
import com.selvovel.modules.service.commonmodule.ILoginService;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My contracts (route mineContract, behind login): each order's purchase contract, unsigned with its sign page, then signed. */
@RunWith(RobolectricTestRunner.class)
public class ContractListActivityTest {

    @Test
    public void contractRouteGoesToLoginFirstThenListsTheOrdersContracts() throws Exception {
        ApiServer.startForApp();
        CommonGlobal.userinfo = null;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The route is started from a bare host activity, so any screen it opens shows up as that
        // host's next started activity.
        XRouterUtil.factory(host, XRouterConstant.getUri("mineContract", "/mineContract")).start();
        assertEquals("com.solrino.commonbusiness.login.UserLoginActivity", shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        AppUser.login();
        String order = AppUser.order("10003");
        // The notice is what lets the route go on to ContractListActivity after login; without it
        // AppUser.next would find no contract page.
        Router.getService(ILoginService.class, "/singleton").notifyLoginSuccess();
        ContractListActivity page = AppUser.next(host, ContractListActivity.class);
        // The order created above is the only one, so exactly one contract row is expected.
        AppUser.waitFor(() -> page.adapter.getCount() == 1);
        // getView is called directly with a throwaway parent, which inflates the row without
        // laying out a real list.
        View row = page.adapter.getView(0, null, new FrameLayout(page));
        assertEquals(order, ((TextView) row.findViewById(R.id.common_contract_id)).getText().toString());
        TextView action = row.findViewById(R.id.common_contract_signing_action);
        assertEquals("签约", action.getText().toString());

        // signing opens the contract's sign page in the cash-in web screen
        action.performClick();
        WebViewCashInActivity web = AppUser.next(page, WebViewCashInActivity.class);
        assertEquals(View.VISIBLE, web.tvBack.getVisibility());

        // once signed there (as the page does), the contract reads signed
        AppUser.post("/signature/sign", "order_code", order);
        // Refreshing is required because the signature was posted behind the page's back; the list
        // does not know it changed.
        page.refreshData();
        AppUser.waitFor(() -> "查看详情".equals(((TextView) page.adapter.getView(0, null, new FrameLayout(page))
                .findViewById(R.id.common_contract_signing_action)).getText().toString()));
    }
}
