/*
 * Starts the app again over a stored login, and again after the server stops accepting the
 * session. The first test renames the teacher on the stub server, restarts, and waits for the
 * config to pick up the new name. It then logs out and saves the login screen's ad image into a
 * stream registered on Robolectric's content resolver shadow, comparing the size with
 * Accounts.AD_WIDTH by AD_HEIGHT. The second test changes the password on the server, then expects
 * the login screen with the phone kept and the password cleared, also after a restart.
 */
package com.braralor.at.account;

import android.Manifest;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.dialog.TeacherDialogFragment;
import com.braralor.at.ui.activity.LoginActivity;
import com.braralor.at.ui.activity.MainActivity;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.List;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Later starts of the app: with a stored login, and after the server has refused the session. */
public class RestartTest extends AccountTest {

    @Test
    public void aLaterStartRelogsInOpensTheMainScreenAndTheLoginScreenOffersTheAd() {
        startLoggedIn("13800000001", "abc123");
        Accounts.byId("teachers", "teacherId", "T001").addProperty("teacherName", "王丽华");
        restart();
        MainActivity main = host.front(MainActivity.class);
        List<String> seen = host.seen();
        // Only the last two entries are compared, because seen still holds the screens from the
        // first start.
        assertEquals(List.of("WelcomeActivity", "MainActivity"), seen.subList(seen.size() - 2, seen.size()));
        host.until(() -> "王丽华".equals(App.getInstance().getConfig("teacherName")));
        assertEquals("https://app.host.example/stub/img/ad.png", App.getInstance().getConfig("picUrl"));

        click(userTab(main).findViewById(R.id.btn_exlogin));
        LoginActivity login = host.front(LoginActivity.class);
        TeacherDialogFragment ad = shown(login, TeacherDialogFragment.class);
        host.until(() -> ((ImageView) ad.getView().findViewById(R.id.image_logo)).getDrawable() != null);
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContentResolver resolver = login.getContentResolver();
        // Fixes the id of the next insert so that the gallery URI is known ahead of time and can
        // be bound to the gallery stream on the next lines.
        shadowOf(resolver).setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowOf(resolver).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        click(ad.getView().findViewById(R.id.save_image));
        host.until(() -> "图片已保存到相册".equals(toast()));
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        assertEquals(Accounts.AD_WIDTH + "x" + Accounts.AD_HEIGHT, saved.getWidth() + "x" + saved.getHeight());
    }

    @Test
    public void aReplyWithCode401SendsBackToLoginAndForgetsThePassword() {
        MainActivity main = startLoggedIn("13800000001", "abc123");
        // After this server-side change, switching to the user tab and back to home sends requests
        // that no longer match the stored login, which ends at the login screen.
        Accounts.byId("teachers", "teacherId", "T001").addProperty("password", "elsewhere1");
        tab(main, 2);
        tab(main, 0);
        host.front(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", toast());
        assertEquals("", App.getInstance().getConfig("loginPassword"));
        assertEquals("13800000001", App.getInstance().getConfig("loginPhone"));
        restart();
        assertTrue(host.atFront(LoginActivity.class));
    }
}
