/*
 * Reaches the seller rating page the way a user does, by opening the push page with a type 3 push
 * for car 10004. It then follows the chain of started activities until the rating page appears.
 * The first rating is submitted, and the page finishes. Tapping the same push again shows the
 * saved text, and the submit button reports that the car was already rated.
 */
package com.selvovel.sellcar.function.evaluate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.selvovel.uxincommonpushlib.UxinLeaveMessagepushActivity;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rating a car's seller, from a tapped push of type 3: the car and its seller, the rating kept, a second one refused. */
@RunWith(RobolectricTestRunner.class)
public class EvalutionSellerActivityTest {

    private static EvalutionSellerActivity tapPush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The push JSON carries type "3" and carid "10004" in its extra object. Those two values
        // decide which page opens and for which car.
        String body = "{\"msg_id\":\"m1\",\"body\":{\"title\":\"t\",\"text\":\"x\"},\"extra\":{\"type\":\"3\",\"carid\":\"10004\"}}";
        Robolectric.buildActivity(UxinLeaveMessagepushActivity.class, new Intent().putExtra("body", body)).setup();
        // Runs work the push page posted to the main looper, so its activity starts are recorded
        // before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        // Other activities may be started before the rating page, so starts are taken off the
        // queue until its class appears.
        do {
            started = shadowOf(app).getNextStartedActivity();
        } while (!EvalutionSellerActivity.class.getName().equals(started.getComponent().getClassName()));
        EvalutionSellerActivity page = Robolectric.buildActivity(EvalutionSellerActivity.class, started).setup().get();
        // Seller details load asynchronously. A non-empty seller name marks them as loaded.
        AppUser.waitFor(() -> page.tvSellerName.getText().length() > 0);
        return page;
    }

    @Test
    public void theRatingIsKeptAndTheCarCanBeRatedOnce() throws Exception {
        AppUser.login();
        EvalutionSellerActivity page = tapPush();
        assertEquals("鹏城车市", page.tvSellerName.getText().toString());
        page.ratingBar1.setRating(5f);
        page.etEvalutionContent.setText("讲解清楚");
        page.btSubmit.performClick();
        // Submitting posts the rating, and the page finishes only once that succeeds.
        AppUser.waitFor(page::isFinishing);

        // A second tap of the same push, after the rating was kept.
        EvalutionSellerActivity again = tapPush();
        assertEquals("讲解清楚", again.etEvalutionContent.getText().toString());
        assertEquals("您已经评价过该车", again.btSubmit.getText().toString());
    }
}
