/*
 * Logs in by EEID, walks the account-deletion screens from the user tab to the result screen, and
 * then checks three things: the stub server's teachers record is gone, the stored password is
 * empty, and a new login with the same EEID is refused with a toast. The SMS code is looked up for
 * phone 13800000003 with event LOGOFF, not for the EEID typed at login.
 */
package com.braralor.at.account;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.ui.activity.LogOutFirstActivity;
import com.braralor.at.ui.activity.LogOutOkActivity;
import com.braralor.at.ui.activity.LoginActivity;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.ui.activity.VerifyIdentityActivity;

import org.junit.Test;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Deleting the account from the user tab, after an EEID login: the code goes to the teacher's phone. */
public class DeleteAccountTest extends AccountTest {

    @Test
    public void theDeletedAccountCanNoLongerLogIn() {
        login(agreeAndGuide(), 1, "EE10003", "abc123");
        MainActivity main = host.front(MainActivity.class);
        click(userTab(main).findViewById(R.id.tv_logout));
        LogOutFirstActivity first = host.front(LogOutFirstActivity.class);
        // This first tap on next comes before the checkbox is ticked, and the assertion after it
        // pins that the screen does not move on without it.
        tap(first.getWindow().getDecorView(), first.findViewById(R.id.tv_next_step));
        assertTrue(host.atFront(LogOutFirstActivity.class));
        click(first.findViewById(R.id.check_box_use));
        tap(first.getWindow().getDecorView(), first.findViewById(R.id.tv_next_step));
        VerifyIdentityActivity verify = host.front(VerifyIdentityActivity.class);
        assertEquals("EE10003", text(verify, R.id.tv_account));
        click(verify.findViewById(R.id.btn_code));
        passSlider(verify);
        // smsCode waits until the server has recorded a code, so the code button and the slider
        // above must come first or this wait never ends.
        type(verify.findViewById(R.id.etCode), smsCode("13800000003", "LOGOFF"));
        click(verify.findViewById(R.id.tv_logout));
        LogOutOkActivity ok = host.front(LogOutOkActivity.class);
        assertTrue(texts(ok).contains("账号已注销"));
        assertNull(Accounts.byId("teachers", "teacherId", "T003"));
        assertEquals("", App.getInstance().getConfig("loginPassword"));

        click(ok.findViewById(R.id.tv_finish));
        LoginActivity login = host.front(LoginActivity.class);
        login(login, 1, "EE10003", "abc123");
        host.until(() -> "账号不存在".equals(toast()));
        assertTrue(host.atFront(LoginActivity.class));
    }
}
