/*
 * Types a web login URL into the scan screen instead of scanning a code, confirms the
 * authorisation screen, and checks that the stub server's qrLogins map records ticket T123 for
 * teacher T001.
 */
package com.braralor.at.account;

import android.Manifest;

import com.braralor.at.R;
import com.braralor.at.ui.activity.CustomActivity;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.ui.activity.ManDateLoginActivity;

import org.junit.Test;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Logging in on the web by scanning its QR code with the app. */
public class QrLoginTest extends AccountTest {

    @Test
    public void theScannedTicketIsConfirmedForTheTeacher() {
        MainActivity main = startLoggedIn("13800000001", "abc123");
        // The camera permission is granted on Robolectric's shadow application before the scan
        // button is tapped, as CustomActivity is expected at the front right after.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(main.findViewById(R.id.image_scan));
        CustomActivity scan = host.front(CustomActivity.class);
        type(scan.findViewById(R.id.et_custom_scan_result),
                "https://app.teacher-platform.example/app-teacher-marking/user/qrcode-scan?ticket=T123");
        click(scan.findViewById(R.id.tv_custom_confirm));
        ManDateLoginActivity confirm = host.front(ManDateLoginActivity.class);
        assertEquals("授权登录", text(confirm, R.id.toolbar_title));
        click(confirm.findViewById(R.id.tv_go_login));
        host.front(MainActivity.class);
        // qrLogins is keyed by the ticket taken from the URL's query, with the confirming
        // teacher's id as the value.
        assertEquals("T001", Accounts.qrLogins.get("T123"));
    }
}
