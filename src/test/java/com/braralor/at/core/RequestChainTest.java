/*
 * Runs WelcomeAsyncTask directly with a small UI object and checks that request code 2 comes back
 * with the parsed AdTmpBean reply, reduced to its first ad's picture URL.
 */
package com.braralor.at.core;

import android.content.ContextWrapper;

import com.braralor.at.AppTest;
import com.braralor.at.asynctask.IBaseUI;
import com.braralor.at.asynctask.WelcomeAsyncTask;
import com.braralor.at.model.AdTmpBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The request chain below the screens: task, body, Volley request, reply parsed for the UI. */
public class RequestChainTest extends AppTest {

    /**
     * Records each callback as requestCode:value. An AdTmpBean is replaced by the pic_url of its
     * first ad, so results can be compared as plain strings.
     */
    static class Ui extends ContextWrapper implements IBaseUI {
        final List<Object> results = new ArrayList<>();

        Ui() {
            super(org.robolectric.RuntimeEnvironment.getApplication());
        }

        @Override
        public void afterBLExecuted(int requestCode, Object result) {
            results.add(requestCode + ":" + (result instanceof AdTmpBean ? ((AdTmpBean) result).getData().getAdList().get(0).getPic_url() : result));
        }
    }

    @Test
    public void aTaskHandsTheParsedReplyToItsUi() {
        Ui ui = new Ui();
        new WelcomeAsyncTask(ui).doInBackground(ui, 2, AdTmpBean.class);
        // The reply reaches afterBLExecuted later, not during doInBackground, so the test waits
        // for the first recorded result before reading it.
        host.until(() -> !ui.results.isEmpty());
        assertEquals("2:https://app.host.example/stub/img/ad.png", ui.results.get(0));
    }
}
