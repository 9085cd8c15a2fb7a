/*
 * Opens the agreement screen with whereFrom 2 and checks that its WebView loads the privacy page
 * and that the title names the privacy policy. TestBackend.start() runs first, but this test does
 * not use the server it returns.
 */
package com.galvavo.supai.account;

import android.content.Intent;
import com.tencent.smtt.sdk.WebView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.Actprotocol;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertTrue;

/** The agreement screen the login, register and settings screens open (whereFrom 1 / 2). */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    @Before
    public void backend() {
        TestBackend.start();
    }

    @Test
    public void privacyTermsAreShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Actprotocol.class);
        intent.putExtra("whereFrom", 2);
        Actprotocol protocol = Robolectric.buildActivity(Actprotocol.class, intent).setup().get();
        // The generic findViewById result is cast to the com.tencent.smtt WebView imported above;
        // any other view class there throws ClassCastException.
        WebView web = protocol.findViewById(R.id.web_webview);

        // getUrl stays null until the screen starts loading, so the test polls for it.
        waitUntil("the page loads", () -> web.getUrl() != null);
        // Only the path suffix is compared, which leaves the host out of the check.
        assertTrue(web.getUrl().endsWith("/mobile/agreement/privacy.html"));
        assertTrue(((TextView) protocol.findViewById(R.id.titlebar_title)).getText().toString().contains("隐私政策"));
    }
}
