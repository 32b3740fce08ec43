/*
 * Two end-to-end checks of the start through the app's Application and SplashActivity. One grants
 * the permissions and walks the main screen's home, message and mine tabs against the API server;
 * the other refuses them and checks that the splash ends. Both poll by sleeping and calling
 * AppLauncher.idle, because the answers arrive from background work. The first test resets static
 * globals before starting, since statics set by an earlier test in the same JVM would otherwise
 * carry over.
 */
package com.solrino.mainmodule.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.selvovel.commonmodules.global.ABGlobal;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.modules.R;
import com.selvovel.onlineconfig.OnlineConfigManager;
import com.solrino.mainmodule.AppLauncher;
import com.selvovel.sellcar.function.reservesell.C2BSellCarActivity;
import com.solrino.mainmodule.ui.activity.main.MainActivity;
import com.solrino.usedcar.apiserver.ApiServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start through the app's own Application and splash, as the launcher runner does it. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void grantingPermissionsReachesMainScreenWithHomeTabFromServerMessageTabAndMineTabLoggedOut() throws Exception {
        CommonGlobal.userinfo = null; // a fresh start: no user in memory nor A/B group from an earlier test
        ABGlobal.HOME_GUESS_LIKE_VERSION = "";
        OnlineConfigManager.getInstance().mUpdateInProcess.set(false); // an earlier test's update may have died with its app
        // The start must end on MainActivity rather than stopping on the splash.
        Activity shown = AppLauncher.start(RuntimeEnvironment.getApplication(), 2);
        assertEquals(MainActivity.class, shown.getClass());
        // On a first start the main screen opens the city picker in onCreate, so the start returns
        // before the home tab's city tip has come from the server: wait for it (up to 10 s).
        String texts = AppLauncher.texts(shown.getWindow().getDecorView());
        // Polls up to 100 times at 100 ms and re-reads the decor view's texts each round, because
        // the tip arrives after the start returns. The assert that follows prints every text if
        // the tip never comes.
        for (int i = 0; i < 100 && !texts.contains("全国在售"); i++) {
            Thread.sleep(100);
            AppLauncher.idle();
            texts = AppLauncher.texts(shown.getWindow().getDecorView());
        }
        assertTrue(texts, texts.contains("全国在售"));
        Application app = RuntimeEnvironment.getApplication();
        // The message tab shows the message centre.
        shown.findViewById(app.getResources().getIdentifier("rb_home_tab_message", "id", app.getPackageName())).performClick();
        AppLauncher.idle();
        boolean messages = false;
        // The message tab counts as shown only if a visible MeMessageFragment is among the support
        // fragments; the |= keeps the result true once any fragment matches.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) shown).getSupportFragmentManager().getFragments()) {
            messages |= f instanceof com.hyphenate.easeui.message.memessage.MeMessageFragment && f.isVisible();
        }
        assertTrue(messages);
        // The start asked the A/B test platform and the online-config centre (seed: experiment 51 "b", config 184).
        for (int i = 0; i < 100 && (ABGlobal.HOME_GUESS_LIKE_VERSION.isEmpty() || FingerPrintConfig.getRefuelUrl().getRefuel_url().trim().isEmpty()); i++) {
            Thread.sleep(100);
            AppLauncher.idle();
        }
        // The refuel URL must equal the online config's value exactly, not just be non-blank.
        assertEquals("https://refuel.carmarket.example/h5/oil", FingerPrintConfig.getRefuelUrl().getRefuel_url());
        // The mine tab, logged out: its header asks to log in; its guess-you-like request carries the A/B group.
        ApiServer server = ApiServer.startForApp();
        // Kept for an identity check: the loop below stops only once lastParams returns a
        // different map object than this one, which is how a new request is told apart here.
        Map<String, String> before = server.lastParams("/home/scheme_show");
        shown.findViewById(app.getResources().getIdentifier("rb_home_tab_wo", "id", app.getPackageName())).performClick();
        AppLauncher.idle();
        texts = AppLauncher.texts(shown.getWindow().getDecorView());
        assertTrue(texts, texts.contains("点击登录"));
        // Unlike the other waits, this one only sleeps and does not idle the looper.
        for (int i = 0; i < 50 && server.lastParams("/home/scheme_show") == before; i++) {
            Thread.sleep(100);
        }
        // The group "b" fetched from the A/B platform earlier must be passed on as the abtest
        // parameter of the mine tab's request.
        assertEquals("b", server.lastParams("/home/scheme_show").get("abtest"));
        // A screen's check tells the user through a toast.
        Robolectric.buildActivity(C2BSellCarActivity.class).setup().get().findViewById(com.selvovel.sellcar.R.id.btn_sellcar_commit).performClick();
        assertEquals("请填写品牌车系", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusingPermissionsEndsTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The API server is started before the splash is built.
        ApiServer.startForApp();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppLauncher.idle();
        // Passing false refuses the permissions that the splash asked for.
        AppLauncher.answerAsked(app, splash, false);
        // Refused for good (no rationale to show): the splash names the refused permissions.
        Dialog denied = ShadowDialog.getLatestDialog();
        assertTrue(denied.isShowing());
        denied.findViewById(R.id.tv_permission_refuse).performClick();
        AppLauncher.idle();
        assertTrue(splash.isFinishing());
        // nextStarted waits up to 500 ms; null means the splash started no other screen after the
        // refusal.
        assertNull(AppLauncher.nextStarted(splash, 500));
    }
}
