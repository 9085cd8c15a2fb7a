/*
 * Checks how the contract screen gets its token. Setup writes a person session and the current
 * phone into SpUtils, and open builds the activity with that phone as the PHONE extra. One test
 * clears the kept token and expects one new token record in the stub store. It also expects
 * SpUtils to hold that same token and the web view's URL to carry it with the phone. The other
 * test keeps a token stamped one hour ago and expects the URL to use it with no new token record.
 */
package com.galvavo.supai.identity;

import android.content.Intent;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActRlwyActivity;
import com.galvavo.supai.utils.SpUtils;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * The flexible-employment e-contract (ActRlwyActivity, opened with the user's phone as
 * "PHONE"): it takes an access token from the server, keeps it with its time, and opens the
 * contract's H5 registration page with token and phone; a token younger than two hours is reused.
 */
@RunWith(RobolectricTestRunner.class)
public class RlwyContractTest {
    private static final String PHONE = "13800000001";
    private StubServer server;

    @Before
    public void logIn() {
        server = TestBackend.start();
        String token = server.store().openSession("persons", 1001);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", 1001);
        SpUtils.putInt("IS_USER_TYPE", 1);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("user_current_phone", PHONE);
    }

    /**
     * The phone is read back from SpUtils, so the extra always matches the value setup stored.
     */
    private static ActRlwyActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActRlwyActivity.class);
        intent.putExtra("PHONE", SpUtils.getString("user_current_phone"));
        return Robolectric.buildActivity(ActRlwyActivity.class, intent).setup().get();
    }

    @Test
    public void aNewTokenIsFetchedKeptAndOpensTheContractPage() {
        // Clears the kept token so the screen has to ask the server for one.
        SpUtils.putString("rlwyToken", "");
        // Existing token records are counted instead of deleted, so the new record is the one at
        // index before.
        int before = server.store().all("rlwyTokens").size();
        ActRlwyActivity screen = open();
        WebView web = screen.findViewById(R.id.web_webview);
        // The URL is set only after the token request answers asynchronously, so the test polls
        // until the page has one.
        TestBackend.waitUntil("page loaded", () -> web.getUrl() != null);
        assertEquals(before + 1, server.store().all("rlwyTokens").size());
        // The record at index before is the one this test added; its AccessToken must equal both
        // the kept value and the token in the URL.
        String token = server.store().all("rlwyTokens").get(before).get("AccessToken").getAsString();
        assertEquals(token, SpUtils.getString("rlwyToken"));
        assertEquals("https://h5.rlwyyun.com/registerHome?token=" + token + "&phone=" + PHONE, web.getUrl());
    }

    @Test
    public void aTokenYoungerThanTwoHoursIsReusedWithoutAsking() {
        SpUtils.putString("rlwyToken", "kept-token");
        // Stamps the kept token one hour back: 3,600,000 ms is 60 minutes, inside the two-hour
        // window, formatted the same way the time is read.
        SpUtils.putString("rlwyTokenTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3600_000L)));
        int before = server.store().all("rlwyTokens").size();
        ActRlwyActivity screen = open();
        WebView web = screen.findViewById(R.id.web_webview);
        // Asserted right after setup without waiting, because a reused token needs no server round
        // trip before the page loads.
        assertEquals("https://h5.rlwyyun.com/registerHome?token=kept-token&phone=" + PHONE, web.getUrl());
        // An unchanged record count shows the server was never asked for a token.
        assertEquals(before, server.store().all("rlwyTokens").size());
    }
}
