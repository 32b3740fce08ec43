/*
 * Routes to the mineSellCar URI, which needs a login, and checks what happens on the way. With no
 * user, the login screen starts with the sell-car text type and the route is held. After the user
 * is stored and ILoginService is notified, the held route continues to the sell-car list. With a
 * user already stored, the list opens at once. setUp clears the in-memory user and builds a plain
 * Activity whose started intents are read back in order.
 */
package com.selvovel.commonmodules.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sankuai.waimai.router.Router;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
import com.selvovel.modules.service.commonmodule.ILoginService;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {
    /**
     * Target screens are checked by class name only.
     */
    private static final String LOGIN = "com.solrino.commonbusiness.login.UserLoginActivity";
    private static final String SELL_CAR_LIST = "com.selvovel.sellcar.function.pubcarlist.C2BPublicCarListActivity";

    private Activity activity;

    @Before
    public void setUp() {
        CommonGlobal.userinfo = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void guardedRouteOpensLoginAndGoesOnOnceTheUserIsStored() {
        XRouterUtil.factory(activity, XRouterConstant.getUri("mineSellCar", "/mineSellCar")).start();

        // getNextStartedActivity removes the intent it returns, so the next call sees only later
        // starts.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LOGIN, login.getComponent().getClassName());
        assertEquals("login_text_type_sellcar", login.getStringExtra("login_text_type"));
        // Only the login screen started, and the sell-car list is still held.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // What the login screen does on a good answer (UserLoginActivity.skip2Activity).
        UserUtils.changeStatusLogin(user(), activity);
        Router.getService(ILoginService.class, "/singleton").notifyLoginSuccess();

        // After the notify, the held route opens the list from the same activity.
        assertEquals(SELL_CAR_LIST, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedUserGoesStraightThrough() {
        UserUtils.changeStatusLogin(user(), activity);
        CommonGlobal.userinfo = null; // read back from storage, as after a restart

        XRouterUtil.factory(activity, XRouterConstant.getUri("mineSellCar", "/mineSellCar")).start();

        assertEquals(SELL_CAR_LIST, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Exactly one start happened, with no login screen before it.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Builds a user with id, mobile and the x and u tokens set.
     */
    private static UserLoginResponseInfo user() {
        UserLoginResponseInfo user = new UserLoginResponseInfo();
        user.setUserid("1001");
        user.setMobile("13800138000");
        user.setX("x-token");
        user.setU("u-token");
        return user;
    }
}
