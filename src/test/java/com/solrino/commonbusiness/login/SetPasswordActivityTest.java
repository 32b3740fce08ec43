/*
 * Checks the password page that a signed-in user reaches from the account page. The user logs in
 * first, so the page can prefill that number. Then the server is started, a code is requested, and
 * the code the server recorded for that number is typed with a new password before the commit.
 */
package com.solrino.commonbusiness.login;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.selvovel.homemine.mine.setting.logout.AccountActivity;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A signed-in user sets a password from 账户与安全: the page takes the user's own number, locked, and the code sent to it sets the password. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    @Test
    public void theSignedInNumberIsLockedAndItsCodeSetsThePassword() throws Exception {
        String mobile = AppUser.login();
        ApiServer server = ApiServer.startForApp();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, AppUser.route("mineAccount", null)).setup().get();
        account.llPassword.performClick();
        SetPasswordActivity page = AppUser.next(account, SetPasswordActivity.class);

        // The field may show the number with spaces, so they are stripped before it is compared
        // with the bare login number.
        assertEquals(mobile, page.etPhone.getText().toString().replace(" ", ""));
        assertFalse(page.etPhone.isFocusable());

        page.tvSendCode.performClick();
        // The countdown label shows that the code request was answered, and the server's code is
        // read only after it appears.
        waitFor(() -> page.tvSendCode.getText().toString().endsWith("s 后重发"));
        page.etVerify.setText(server.smsCode(mobile));
        for (char c : "car2030pw".toCharArray()) { // typed, as the password filter takes a key at a time
            page.etNewpwd.append(String.valueOf(c));
        }
        page.btnCommit.performClick();
        // A successful commit closes the page, so finishing is the only success signal checked.
        waitFor(page::isFinishing);
    }
}
