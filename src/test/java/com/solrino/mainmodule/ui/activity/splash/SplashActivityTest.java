package com.solrino.mainmodule.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.modules.R;
import com.solrino.mainmodule.AppLauncher;
import com.solrino.mainmodule.ui.activity.main.MainActivity;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start through the app's own Application and splash, as the launcher runner does it. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void grantingPermissionsReachesMainScreenWithHomeTabFromServerMessageTabAndMineTabLoggedOut() throws Exception {
        CommonGlobal.userinfo = null; // a fresh start: no user in memory from an earlier test
        Activity shown = AppLauncher.start(RuntimeEnvironment.getApplication(), 2);
        assertEquals(MainActivity.class, shown.getClass());
        // On a first start the main screen opens the city picker in onCreate, so the start returns
        // before the home tab's city tip has come from the server: wait for it (up to 10 s).
        String texts = AppLauncher.texts(shown.getWindow().getDecorView());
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
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) shown).getSupportFragmentManager().getFragments()) {
            messages |= f instanceof com.hyphenate.easeui.message.memessage.MeMessageFragment && f.isVisible();
        }
        assertTrue(messages);
        // The mine tab, logged out: its header asks to log in.
        shown.findViewById(app.getResources().getIdentifier("rb_home_tab_wo", "id", app.getPackageName())).performClick();
        AppLauncher.idle();
        texts = AppLauncher.texts(shown.getWindow().getDecorView());
        assertTrue(texts, texts.contains("点击登录"));
    }

    @Test
    public void refusingPermissionsEndsTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer.startForApp();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppLauncher.idle();
        AppLauncher.answerAsked(app, splash, false);
        // Refused for good (no rationale to show): the splash names the refused permissions.
        Dialog denied = ShadowDialog.getLatestDialog();
        assertTrue(denied.isShowing());
        denied.findViewById(R.id.tv_permission_refuse).performClick();
        AppLauncher.idle();
        assertTrue(splash.isFinishing());
        assertNull(AppLauncher.nextStarted(splash, 500));
    }
}
