/*
 * Launches WebViewActivity with Intent extras and checks what it sets up: the title bar text, the
 * URL handed to its WebView and the JavaScript setting. setUp only starts TestBackend, with no
 * session. The second test passes just "jumpAddress" and checks that the title bar's left button
 * finishes the activity.
 */
package com.galvavo.supai.address;

import android.content.Intent;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.retrofit.ApiConfig;
import com.galvavo.supai.view.WebViewActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Plain web pages: a message link opens in WebViewActivity. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void messageLinkOpensThePageWithItsTitle() {
        String url = ApiConfig.CURRENT_MOBILE_URL + "/agreement/user.html";
        // as TabMessageSystemFragment opens a message's link
        Intent intent = new Intent().setClassName("com.galvavo.supai", WebViewActivity.class.getName())
                .putExtra("jumpAddress", url)
                .putExtra("type", 6)
                .putExtra("title", "系统消息");
        // Built from "jumpAddress", "type" 6 and "title". The assertions expect that title in the
        // title bar and getUrl to equal jumpAddress exactly.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("系统消息", ((TextView) page.findViewById(R.id.titlebar_title)).getText().toString());
        WebView web = page.findViewById(R.id.web_webview);
        assertEquals(url, web.getUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void backLeavesThePage() {
        Intent intent = new Intent().setClassName("com.galvavo.supai", WebViewActivity.class.getName())
                .putExtra("jumpAddress", ApiConfig.CURRENT_MOBILE_URL + "/agreement/user.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The left button alone is enough to finish the page; isFinishing is true right after the
        // click, with no looper run.
        page.findViewById(R.id.titlebar_left_btn).performClick();
        assertTrue(page.isFinishing());
    }
}
