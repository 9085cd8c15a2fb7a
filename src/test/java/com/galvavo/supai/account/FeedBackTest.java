/*
 * Checks the feedback screen with person 1001 already logged in. Submitted text is stored by the
 * stub server with that user's id and phone, while an empty form only shows a warning and sends
 * nothing.
 */
package com.galvavo.supai.account;

import android.content.Intent;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActFeedBack;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Feedback from the settings screen reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {
    private StubServer server;

    @Before
    public void loggedInPerson() {
        server = TestBackend.start();
        // These preferences make the app act as person 1001, using a token from a session the
        // store opens for that id. The stored UserID is checked against this id.
        SpUtils.putInt("ACCOUNT_ID", 1001);
        SpUtils.putString("ACCESS_TOKEN", server.store().openSession("persons", 1001));
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putInt("IS_USER_TYPE", 1);
    }

    @Test
    public void feedbackIsStored() throws Exception {
        ActFeedBack feedBack = open();
        ((TextView) feedBack.findViewById(R.id.etFeedBackContent)).setText("列表页加载太慢");
        ((TextView) feedBack.findViewById(R.id.etPhone)).setText("13800000001");
        feedBack.findViewById(R.id.tvSubmit).performClick();

        // The screen closing marks the request as answered, so the store is read only after that.
        waitUntil("the screen closes", feedBack::isFinishing);
        // Filtered by this test's text, and exactly one row must match.
        List<JsonObject> stored = server.store().find("feedbacks", r -> "列表页加载太慢".equals(r.get("Description").getAsString()));
        assertEquals(1, stored.size());
        assertEquals(1001, stored.get(0).get("UserID").getAsInt());
        assertEquals("13800000001", stored.get(0).get("Phone").getAsString());
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        // Counted before the screen opens, so rows that were already there don't affect the
        // comparison.
        int before = server.store().all("feedbacks").size();
        ActFeedBack feedBack = open();
        feedBack.findViewById(R.id.tvSubmit).performClick();

        waitUntil("the warning", () -> "请输入您的宝贵意见".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the screen open and the row count unchanged.
        assertFalse(feedBack.isFinishing());
        assertEquals(before, server.store().all("feedbacks").size());
    }

    private static ActFeedBack open() {
        return Robolectric.buildActivity(ActFeedBack.class,
                new Intent(RuntimeEnvironment.getApplication(), ActFeedBack.class)).setup().get();
    }
}
