package com.solrino.commonbusiness.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouter;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The selectBrand route: brands and then the tapped brand's series come from the API server. */
@RunWith(RobolectricTestRunner.class)
public class BrandFilterActivityTest {

    /**
     * The picker preselects the brand of the static filter bubbles and loads its series; that load
     * would race with the tapped brand's. Tapping a series adds its own bubbles, cleared after.
     */
    @Before
    @After
    public void clearBubbles() {
        BubbleHelper.clearBubbleList();
    }

    @Test
    public void chosenBrandAndSeriesGoBackToTheCaller() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        String base = ApiServer.start().baseUrl();
        URLConfig config = URLConfig.update(RuntimeEnvironment.getApplication());
        config.setApiRoot(base);
        config.setApisRoot(base);
        config.updateAllUrl();
        Global.urlConfig = config;

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(caller.getApplicationContext(), false);
        XRouterUtil.factory(caller, XRouterConstant.getUri("selectBrand", "/selectBrand")).start(4);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        BrandFilterActivity picker = Robolectric.buildActivity(BrandFilterActivity.class, started.intent).setup().get();

        waitFor(() -> picker.brandAdapter != null && picker.brandAdapter.getCount() > 0 && picker.lvBrand.getChildCount() > 1);
        int audi = -1;
        for (int i = 0; i < picker.brandAdapter.getCount(); i++) {
            Brand brand = picker.brandAdapter.getItem(i);
            if (brand != null && "1".equals(brand.getBrandid())) {
                audi = i + picker.lvBrand.getHeaderViewsCount();
            }
        }
        click(picker.lvBrand, audi);

        waitFor(() -> picker.serieAdapter != null && picker.serieAdapter.getCount() > 0 && picker.lvSerie.getChildCount() > 0);
        int q5 = -1;
        for (int i = 0; i < picker.serieAdapter.getCount(); i++) {
            Serie serie = picker.serieAdapter.getItem(i);
            if (serie != null && "102".equals(serie.getSerieid())) {
                q5 = i;
            }
        }
        click(picker.lvSerie, q5);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("奥迪", ((Brand) result.getParcelableExtra("brand")).getBrandname());
        assertEquals("奥迪Q5L", ((Serie) result.getParcelableExtra("serie")).getSeriename());
    }

    private static void click(ListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("not loaded", condition.getAsBoolean());
    }
}
