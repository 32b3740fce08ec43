/*
 * Calls the React Native router module through JavaModuleWrapper. A "route" call with a
 * usedcarnative URI must start the named native activity from the resumed activity. That intent
 * carries the URI as its data and the fields of the URL-encoded param JSON as extras. A "getData"
 * call for a group with no registered service must resolve with an empty map.
 */
package com.selvovel.u2jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.JavaModuleWrapper;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UsedCarReactRouterTest {

    @Test
    public void routeCallFromJavaScriptOpensThePageItNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext reactContext = new ReactApplicationContext(activity);
        // Resuming the host gives the React context a current activity for the router to start the
        // page from.
        reactContext.onHostResume(activity);
        JavaModuleWrapper router = new JavaModuleWrapper(new UsedCarReactRouter(reactContext));

        // The param JSON is URL-encoded so its quotes and braces survive inside the query string.
        String uri = "usedcarnative://vehicleEvaluate/vehicleEvaluate?param=" + Uri.encode("{\"from\":\"rn_home\"}");
        router.invoke("route", JavaOnlyArray.from(Arrays.asList(uri)), null, null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.selvovel.carevaluate.evaluate.VehicleEvaluateActivity", started.getComponent().getClassName());
        assertEquals(Uri.parse(uri), started.getData());
        // The "from" field of the param JSON comes back as a string extra of the same name.
        assertEquals("rn_home", started.getStringExtra("from"));
    }

    /** Data asked of a group that no service is registered for comes back empty. */
    @Test
    public void dataOfAGroupWithoutAServiceComesBackEmpty() {
        // An application context with no resumed activity is enough here because getData starts no
        // page.
        JavaModuleWrapper router = new JavaModuleWrapper(
                new UsedCarReactRouter(new ReactApplicationContext(RuntimeEnvironment.getApplication())));
        List<Object> answers = new ArrayList<>();
        // Asks for "cityName" in the group "main". The single answer is the map passed to the
        // callback.
        router.invoke("getData", JavaOnlyArray.from(Arrays.asList("cityName", "main")), args -> answers.add(args[0]), null);
        assertTrue(((ReadableMap) answers.get(0)).toHashMap().isEmpty());
    }
}
