/*
 * The first test opens the message screen, taps its first row and checks the address the web
 * screen loads. It then drives the WebViewClient by hand. A failed image request between page
 * start and finish must leave the view visible. The bridge's user info must carry a token for the
 * shared page and be empty once a page from another site starts. The second test opens the plain
 * web screen with a url and title and checks that back walks the page history once before leaving.
 */
package com.braralor.at.other;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braralor.at.R;
import com.braralor.at.ui.activity.MessageActivity;
import com.braralor.at.ui.activity.ServeWebViewActivity;
import com.braralor.at.ui.activity.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message placeholder, which opens its shared page, and the plain web page screen. */
public class WebPagesTest extends OtherTest {

    @Test
    public void theMessageRowOpensTheSharedPage() throws Exception {
        MessageActivity a = open(MessageActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        tap(rows(list).get(0));
        WebViewActivity web = host.front(WebViewActivity.class);
        assertEquals("https://app.example/app-middle-resources/html/share_page.html?id=75244235-e099-4a52-ab7d-66e5264fb601&method=QueryTodayKnowledgeById",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // an image of the page that fails to load leaves the page shown
        WebView page = web.findViewById(R.id.webView);
        // The client is taken from the shadow and called directly, so the test sets the order of
        // page events.
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        // isForMainFrame is false, so the error is for a resource of the page such as an image,
        // not the page itself.
        client.onReceivedError(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://app.example/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, null);
        client.onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.getVisibility());

        // the page's bridge hands the login to the shared page alone, not to a site it links to
        assertTrue(new JSONObject(bridgeData(page, "userInfo")).has("token"));
        client.onPageStarted(page, "https://elsewhere.example/", null);
        // Once a page from another host starts, the bridge returns an empty object, so the login
        // token is not handed to that site.
        assertEquals("{}", bridgeData(page, "userInfo"));
    }

    @Test
    public void showsTheGivenPageAndBackWalksItsHistory() {
        ServeWebViewActivity a = open(ServeWebViewActivity.class, "url", "https://docs.example/pay.html", "title", "在线支付");
        assertEquals("在线支付", text(a, R.id.toolbar_title));
        WebView web = a.findViewById(R.id.webview);
        assertEquals("https://docs.example/pay.html", shadowOf(web).getLastLoadedUrl());
        // Two history entries give the view a page to go back to, so the first back should step
        // back, not close the screen.
        shadowOf(web).pushEntryToHistory("https://docs.example/pay.html");
        shadowOf(web).pushEntryToHistory("https://docs.example/pay-done.html");
        click(a.findViewById(R.id.back_tv));
        assertTrue(host.atFront(ServeWebViewActivity.class));
        // Exactly one goBack call was made while the screen stayed at the front.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        click(a.findViewById(R.id.back_tv));
        assertFalse(host.atFront(ServeWebViewActivity.class));
    }
}
