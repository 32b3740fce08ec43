package com.selvovel.u2market.seecarlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.solrino.mainmodule.AppLauncher;
import com.solrino.mainmodule.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's see-car tab, made by the market module service the router loads. */
@RunWith(RobolectricTestRunner.class)
public class SeeCarTabTest {

    @Test
    public void tappingTheSeeCarTabShowsTheSavedAndConsultedLists() throws Exception {
        CommonGlobal.userinfo = null;
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) AppLauncher.start(app, 2);
        main.findViewById(app.getResources().getIdentifier("rb_home_tab_faxian", "id", app.getPackageName())).performClick();
        AppLauncher.idle();
        assertEquals(FocusConsultingFragment.class, main.currentFragment.getClass());
        assertTrue(main.currentFragment.isVisible());
        String texts = AppLauncher.texts(main.getWindow().getDecorView());
        assertTrue(texts, texts.contains("喜欢") && texts.contains("咨询"));
    }
}
