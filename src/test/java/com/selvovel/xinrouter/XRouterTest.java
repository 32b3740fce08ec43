/*
 * Robolectric tests of XRouterUtil. A plain activity is the caller. A URI from
 * XRouterConstant.getUri is turned into an intent for the registered activity and started for a
 * result. The tests check that extras from a launch intent, from putExtra and from the URI's JSON
 * "param" all land on it, that "callback" sets the request code, and that unknown routes start
 * nothing.
 */
package com.selvovel.xinrouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class XRouterTest {
    /**
     * The class expected behind the vehicleEvaluate route.
     */
    private static final String EVALUATE = "com.selvovel.carevaluate.evaluate.VehicleEvaluateActivity";

    private Activity activity;

    @Before
    public void setUp() {
        // An empty Activity serves as caller, so each started intent is recorded on its shadow.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void registeredUriStartsItsActivityWithExtrasAndRequestCode() {
        // The JSON in param is URL-encoded. Its fields turn into extras with their JSON types:
        // "from" as a String, "count" as an int.
        String uri = XRouterConstant.getUri("vehicleEvaluate", "/vehicleEvaluate?param="
                + Uri.encode("{\"from\":\"home\",\"count\":3}"));
        Intent launch = new Intent().putExtra("car_id", "c42").putExtra("price", 9.5d);
        // Extras of the launch intent and those added by putExtra are combined on the started
        // intent; start(7) makes 7 the request code.
        XRouterUtil.factory(activity, uri, launch).putExtra("city", 201).start(7);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EVALUATE, started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);
        // The full route URI is also set as the intent's data.
        assertEquals(Uri.parse(uri), started.intent.getData());
        assertEquals("c42", started.intent.getStringExtra("car_id"));
        assertEquals(9.5d, started.intent.getDoubleExtra("price", 0), 0);
        assertEquals(201, started.intent.getIntExtra("city", 0));
        assertEquals("home", started.intent.getStringExtra("from"));
        assertEquals(3, started.intent.getIntExtra("count", 0));
    }

    @Test
    public void callbackParameterBecomesTheRequestCode() {
        // start() without an argument still starts for a result, with request code 12 taken from
        // callback=12.
        XRouterUtil.factory(activity, XRouterConstant.getUri("vehicleEvaluate", "/vehicleEvaluate?callback=12")).start();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EVALUATE, started.intent.getComponent().getClassName());
        assertEquals(12, started.requestCode);
    }

    @Test
    public void unregisteredPathStartsNothing() {
        // Neither an unregistered path under a known name nor an unknown name throws; they just
        // start nothing.
        XRouterUtil.factory(activity, XRouterConstant.getUri("vehicleEvaluate", "/elsewhere")).start();
        XRouterUtil.factory(activity, XRouterConstant.getUri("noSuchPage", "/noSuchPage")).start();

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
