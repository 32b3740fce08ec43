package com.selvovel.sellcar.function.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.solrino.mainmodule.AppLauncher;
import com.solrino.mainmodule.ui.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's sell tab shows the sell-car page, filled from the API server. */
@RunWith(RobolectricTestRunner.class)
public class SellCarFragmentTest {

    @Before
    public void freshStart() {
        CommonGlobal.userinfo = null;
    }

    @Test
    public void tappingTheSellTabShowsTheSellCarPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity shown = AppLauncher.start(app, 2);
        assertEquals(MainActivity.class, shown.getClass());
        shown.findViewById(app.getResources().getIdentifier("rb_home_tab_sellcar", "id", app.getPackageName())).performClick();
        AppLauncher.idle();
        SellCarFragment sell = null;
        for (Fragment f : ((FragmentActivity) shown).getSupportFragmentManager().getFragments()) {
            if (f instanceof SellCarFragment && f.isVisible()) {
                sell = (SellCarFragment) f;
            }
        }
        assertTrue("sell-car page not shown", sell != null);
        for (int i = 0; i < 40 && !sell.mIsAlreadyLoadData; i++) {
            Thread.sleep(50);
            AppLauncher.idle();
        }
        String texts = AppLauncher.texts(sell.getView());
        assertTrue(texts, texts.contains("我要卖车"));
        // The server's material replaced the placeholder steps.
        assertTrue(texts, sell.mC2bMaterial != null && sell.ll_sellcar_home_service_step.isShown());
    }
}
