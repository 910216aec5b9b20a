/*
 * Checks WebUI under Robolectric, whose WebView records what it is asked to load without loading
 * it. The tests cover the url and data extras, the title extra, links inside the page, the file
 * chooser's result and back navigation. Since no page really loads, the tests push history entries
 * and fire the client callbacks themselves before asserting.
 */
package com.elsanix.littlelive.posts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.elsanix.littlelive.R;
import com.elsanix.littlelive.TestBase;
import com.elsanix.littlelive.ui.web.WebUI;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** WebUI: the "url" extra is loaded, "data" is shown as HTML, "title" titles it; back goes back in the page first. */
public class WebTest extends TestBase {
    /**
     * Base of every URL these tests pass in and expect back.
     */
    private static final String HOST = "http://127.0.0.1:7777/";

    @Test
    public void urlLoadsTitledAndBackGoesBackInThePageFirst() {
        WebUI web = start(WebUI.class, new Intent().putExtra("url", HOST + "system/aboutUs.do").putExtra("title", "关于我们"));
        WebView wv = (WebView) web.findViewById(R.id.wv_web);
        ShadowWebView shadow = shadowOf(wv);
        assertEquals(HOST + "system/aboutUs.do", shadow.getLastLoadedUrl());
        assertEquals("关于我们", text(web, R.id.tv_title));
        // the page was shown (a real WebView keeps it in its history); a link in it opens in the same WebView
        shadow.pushEntryToHistory(HOST + "system/aboutUs.do");
        shadow.performSuccessfulPageLoadClientCallbacks();
        // Returning true means WebUI handles the link itself, by loading it into the same WebView,
        // as the next assertion shows.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(wv, HOST + "system/help.do"));
        assertEquals(HOST + "system/help.do", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(HOST + "system/help.do");
        // After posted work runs, the title is still the one from the extra and not taken from the
        // page.
        shadowOf(getMainLooper()).idle();
        assertEquals("关于我们", text(web, R.id.tv_title));
        // The first back goes back in the page and keeps the screen; the second finds no earlier
        // entry and finishes it.
        web.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aFileThePageAsksForReachesIt() {
        WebUI web = start(WebUI.class, new Intent().putExtra("url", HOST + "system/aboutUs.do"));
        WebView wv = (WebView) web.findViewById(R.id.wv_web);
        // The one-element array lets the callback lambda store its result, since a lambda can only
        // capture effectively final variables.
        final Uri[][] given = {null};
        // True means WebUI takes the chooser request and starts a picking activity; the Uri
        // returned from it must reach the callback as a one-element array.
        assertTrue(shadowOf(wv).getWebChromeClient().onShowFileChooser(wv, uris -> given[0] = uris, null));
        Intent pick = shadowOf(web).getNextStartedActivityForResult().intent;
        Uri file = Uri.parse("content://media/external/images/media/1");
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, given[0]);
    }

    @Test
    public void dataIsShownAsHtml() {
        WebUI web = start(WebUI.class, new Intent().putExtra("data", "<p>你好</p>").putExtra("title", "消息详情"));
        ShadowWebView shadow = shadowOf((WebView) web.findViewById(R.id.wv_web));
        // The data extra goes through loadDataWithBaseURL as text/html, so it is shown as markup.
        assertEquals("<p>你好</p>", shadow.getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", shadow.getLastLoadDataWithBaseURL().mimeType);
        assertEquals("消息详情", text(web, R.id.tv_title));
    }
}
