/*
 * Starts the app to its MainActivity, adds a HomeRnFragment by tag, and reads the fragment's texts
 * to find the reload offer shown without a JS engine. It then drains the intents already started
 * and hands the fragment a search result. The next started intent must open
 * IndependentMarketActivity with the word as its keyword and home_search as its origin.
 */
package com.selvovel.homemine.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.u2market.market.IndependentMarketActivity;
import com.solrino.mainmodule.AppLauncher;
import com.solrino.mainmodule.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The RN home page on the main screen: with no JS engine its page offers a reload, and a word
 * coming back from the search screen opens the car market searching it (through the main
 * service's market opener).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRnFragmentTest {

    @Test
    public void searchResultOpensTheMarketSearchingTheWord() throws Exception {
        // No logged-in user, so the launch is not shaped by one left over from another test.
        CommonGlobal.userinfo = null;
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) AppLauncher.start(app, 2);
        HomeRnFragment home = new HomeRnFragment();
        // commitNow attaches the fragment synchronously, so its view exists once the posted work
        // has been idled.
        main.getSupportFragmentManager().beginTransaction().add(home, "rn_home").commitNow();
        AppLauncher.idle();
        String texts = AppLauncher.texts(home.getView());
        // The texts double as the failure message, showing what the page did display.
        assertTrue(texts, texts.contains("刷新"));

        // Drains the intents started during launch, so the next intent taken is the one the search
        // result causes.
        while (AppLauncher.nextStarted(main, 0) != null) {
        }
        Intent data = new Intent().putExtra("word", "宝马").putExtra("query", "宝马").putExtra("input_word", "宝马");
        // The request and result codes are ones the fragment acts on. The word is passed under all
        // three keys the search screen uses.
        home.onActivityResult(25, 6, data);
        // The market starts from the fragment's handling of the result, and is the first intent
        // after the drain.
        Intent market = AppLauncher.nextStarted(main, 2000);
        assertEquals(IndependentMarketActivity.class.getName(), market.getComponent().getClassName());
        assertEquals("宝马", market.getStringExtra("home_search_keyword"));
        assertEquals("home_search", market.getStringExtra("origin"));
    }
}
