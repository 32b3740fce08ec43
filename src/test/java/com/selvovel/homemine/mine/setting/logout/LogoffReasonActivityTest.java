/*
 * Starts two routes from one bare host activity and builds each started page from the intent it
 * captured. Without a server, the account page keeps its close-account row hidden. On the reason
 * page, submit is enabled only when three things hold: a reason is chosen, the agreement is
 * checked, and, for the "other" reason, its text field is not empty. Each step below changes one
 * of these and checks the button.
 */
package com.selvovel.homemine.mine.setting.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.selvovel.homemine.R;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoffReasonActivityTest {

    @Test
    public void accountRouteOpensAndTheReasonPageAllowsSubmitOnlyWithAReasonAndTheAgreement() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        XRouterUtil.factory(host, XRouterConstant.getUri("mineAccount", "/mineAccount")).start();
        Intent account = shadowOf(host).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), account.getComponent().getClassName());
        AccountActivity accountActivity = Robolectric.buildActivity(AccountActivity.class, account).setup().get();
        // With no server the entrance request fails and the close-account row stays hidden.
        assertEquals(View.GONE, accountActivity.llLogoff.getVisibility());

        XRouterUtil.factory(host, XRouterConstant.getUri("mineLogoffReason", "/mineLogoffReason")).start();
        Intent reason = shadowOf(host).getNextStartedActivity();
        LogoffReasonActivity page = Robolectric.buildActivity(LogoffReasonActivity.class, reason).setup().get();
        RadioGroup reasons = page.rgReason;
        CheckBox agreement = page.cbAgreement;
        EditText other = page.etReason;

        // Nothing is chosen yet, so submit starts disabled.
        assertFalse(page.tvSubmit.isEnabled());
        reasons.check(R.id.rb_one);
        assertFalse("a reason without the agreement", page.tvSubmit.isEnabled());
        agreement.setChecked(true);
        assertTrue(page.tvSubmit.isEnabled());

        // Switching to "other" shows the text field. That field is empty, so a reason alone no
        // longer enables submit, even with the agreement still checked.
        reasons.check(R.id.rb_other);
        assertEquals(View.VISIBLE, other.getVisibility());
        assertFalse("other reason with no text", page.tvSubmit.isEnabled());
        other.setText("moving abroad");
        assertTrue(page.tvSubmit.isEnabled());

        // Unchecking the agreement disables submit again, even though a valid "other" reason with
        // text is still in place.
        agreement.setChecked(false);
        assertFalse(page.tvSubmit.isEnabled());
    }
}
