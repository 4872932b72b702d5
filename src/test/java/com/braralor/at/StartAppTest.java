package com.braralor.at;

import com.braralor.at.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the App, then the launcher activity, as Android runs them; prints each screen that
 * comes to the front with its texts and saves a PNG of it under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTest {

    @Test
    public void newInstallShowsThePrivacyDialog() throws Exception {
        host.launch().pump();
        System.out.println("start: " + host.describe());
        host.screenshot(new File("target/screens/start.png"));
        assertTrue(host.atFront(WelcomeActivity.class));
        assertTrue(host.front().findViewById(R.id.iv_image).isShown());
        assertEquals(true, Host.dialog() != null && Host.texts(Host.dialog().getWindow().getDecorView()).contains("同意"));
    }
}
