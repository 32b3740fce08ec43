/*
 * Robolectric tests of the splash screen on a later start. The application class grants the
 * splash's permissions before the normal app init runs. Each test then starts the test API server,
 * marks the guide as seen, builds the splash and waits with AppLauncher.nextStarted for the intent
 * it starts. The tests cover three starts: with no splash ad held, the main screen follows; a
 * mini-program start without a page finishes, starting nothing; deep links and calendar reminders
 * open a web view only for pages under the server's root.
 */
package com.solrino.mainmodule.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.view.adbridge.XinAdBridgeHelper;
import com.solrino.commonbusiness.webview.WebViewActivity;
import com.selvovel.modules.dependence.bean.CityView;
import com.solrino.mainmodule.AppLauncher;
import com.solrino.mainmodule.MainApplication;
import com.solrino.mainmodule.ui.activity.main.MainActivity;
import com.solrino.usedcar.apiserver.ApiServer;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A later start (permissions granted and the guide seen before): the splash asks the ad SDK for its ad. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SplashAdTest.LaterStartApplication.class)
public class SplashAdTest {

    /** The process of a later start: the permissions were granted at an earlier one. */
    public static class LaterStartApplication extends MainApplication {
        @Override
        public void onCreate() {
            // The grant comes before super.onCreate so that both the app init and the splash find
            // the permissions already held, as on a start after an earlier one.
            shadowOf(this).grantPermissions(SplashActivity.permissions);
            super.onCreate();
        }
    }

    @Test
    public void failedSplashAdLoadLetsTheSplashGoOnToTheMainScreen() throws Exception {
        ApiServer.startForApp();
        // Storing the current version code under the guide key marks the guide as seen for this
        // build, which is the later-start case this class is about.
        MMKV.defaultMMKV().putInt("saved_version_code_for_guide", ApkUtils.getVersionCode(RuntimeEnvironment.getApplication()));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppLauncher.nextStarted(splash, 5000);

        // The ad side counts as finished (resource ready) even though no ad object was kept; the
        // splash still goes on to the main screen.
        assertTrue(splash.mABSplashResourceReady);
        assertNull(XinAdBridgeHelper.mABSplashAd);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Opened from the WeChat mini program with no page named (no jump_to): the splash ends, opening nothing. */
    @Test
    public void miniProgramStartNamingNoPageEndsTheSplash() throws Exception {
        ApiServer.startForApp();
        MMKV.defaultMMKV().putInt("saved_version_code_for_guide", ApkUtils.getVersionCode(RuntimeEnvironment.getApplication()));
        CityView city = new CityView();
        city.setCityid("2601");
        SPUtils.saveChoosedCity(RuntimeEnvironment.getApplication(), city);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("origin", "mini_program");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();

        // A null result means nothing was started within the 1000 limit, yet the splash still
        // finishes.
        assertNull(AppLauncher.nextStarted(splash, 1000));
        assertTrue(splash.isFinishing());
    }

    /** A deep link or a calendar reminder opens the web page it names on the app's own site; another site's page is not opened, the main screen is. */
    @Test
    public void deepLinkAndCalendarReminderOpenOnlyTheAppsOwnPages() throws Exception {
        String root = ApiServer.startForApp().baseUrl();
        MMKV.defaultMMKV().putInt("saved_version_code_for_guide", ApkUtils.getVersionCode(RuntimeEnvironment.getApplication()));
        CityView city = new CityView();
        city.setCityid("2601");
        SPUtils.saveChoosedCity(RuntimeEnvironment.getApplication(), city);
        for (String page : new String[]{root + "/activity/spring", "https://www.example.com/spring"}) {
            // The page is encoded so that its own ':' and '/' stay inside the url query value
            // instead of splitting the outer URI.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("usedcar://open/WebViewActivityActivity?url=" + Uri.encode(page)));
            Intent reminder = new Intent("android.provider.calendar.action.HANDLE_CUSTOM_EVENT").putExtra("customAppUri", page);
            for (Intent start : new Intent[]{link, reminder}) {
                // setClass points both the link and the reminder at SplashActivity while keeping
                // their action, data and extras.
                Intent next = AppLauncher.nextStarted(Robolectric.buildActivity(SplashActivity.class, start.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get(), 5000);
                boolean own = page.startsWith(root);
                assertEquals((own ? WebViewActivity.class : MainActivity.class).getName(), next.getComponent().getClassName());
                // For root + "/activity/spring", own is true and the extra must begin with that
                // page. For the example.com page, the extra must be absent or must not begin with
                // the page.
                assertEquals(own, next.hasExtra("webview_goto_url") && next.getStringExtra("webview_goto_url").startsWith(page));
            }
        }
    }
}
