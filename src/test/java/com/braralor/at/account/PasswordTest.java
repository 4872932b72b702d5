/*
 * Resets a forgotten password through an SMS code, and changes a password from the user tab,
 * checking both against the stub server's teachers records. The reset flow keeps the LoginActivity
 * returned by agreeAndGuide. It logs in on that screen again afterwards, first with the old
 * password and then with the new one.
 */
package com.braralor.at.account;

import android.content.Intent;
import android.view.View;

import com.braralor.at.R;
import com.braralor.at.ui.activity.ForgetPasswordActivity;
import com.braralor.at.ui.activity.LoginActivity;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.ui.activity.ResetPasswordActivity;
import com.braralor.at.ui.activity.UpdatePasswordActivity;

import org.junit.Test;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A forgotten password reset by an SMS code, and a password changed from the user tab. */
public class PasswordTest extends AccountTest {

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity login = agreeAndGuide();
        // ForgetPasswordActivity is started straight from an intent on the host, not by tapping
        // anything on the login screen.
        host.start(new Intent(host.app, ForgetPasswordActivity.class)).pump();
        ForgetPasswordActivity forget = host.front(ForgetPasswordActivity.class);
        type(forget.findViewById(R.id.etPhone), "13800000001");
        click(forget.findViewById(R.id.btn_code));
        passSlider(forget);
        type(forget.findViewById(R.id.etCode), smsCode("13800000001", "FORGET_PASSWORD"));
        // Tapping next waits until the code button's text shows its countdown ending.
        host.until(() -> text(forget, R.id.btn_code).endsWith("秒后重新获取"));
        click(forget.findViewById(R.id.btn_next));
        ResetPasswordActivity reset = host.front(ResetPasswordActivity.class);
        type(reset.findViewById(R.id.etPassword), "newpass9");
        click(reset.findViewById(R.id.btn_submit));
        host.front(LoginActivity.class);
        assertEquals("newpass9", Accounts.byId("teachers", "teacherId", "T001").get("password").getAsString());

        // The old password abc123 must now be refused with the toast, and only the new one reaches
        // the main screen.
        login(login, 0, "13800000001", "abc123");
        host.until(() -> "密码错误".equals(toast()));
        login(login, 0, "13800000001", "newpass9");
        host.front(MainActivity.class);
    }

    @Test
    public void thePasswordIsChangedFromTheUserTab() {
        MainActivity main = startLoggedIn("13800000002", "abc123");
        click(userTab(main).findViewById(R.id.rl_update));
        UpdatePasswordActivity update = host.front(UpdatePasswordActivity.class);
        type(update.findViewById(R.id.edit_oldpassword), "abc123");
        type(update.findViewById(R.id.edit_newpassword), "secret77");
        type(update.findViewById(R.id.edit_submitpassword), "secret77");
        click(update.findViewById(R.id.btn_submit));
        host.front(MainActivity.class);
        assertEquals("修改成功", toast());
        // The check reads the stub server's record for T002, the teacher behind phone 13800000002,
        // so it proves the change reached the server and not just the toast.
        assertEquals("secret77", Accounts.byId("teachers", "teacherId", "T002").get("password").getAsString());
    }
}
