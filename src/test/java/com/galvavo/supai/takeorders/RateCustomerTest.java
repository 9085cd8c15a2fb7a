/*
 * Opens ActWorkComment directly with the bundle the receive detail would pass, logged in as the
 * engineer who received a seeded job, and checks the stub store's jobEvaluations table after
 * submit. The first test expects a new rating row and the screen closing. The second seeds an
 * earlier rating and expects a refusal toast with the table unchanged.
 */
package com.galvavo.supai.takeorders;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActWorkComment;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The receiver rates the customer of a job that waits for ratings (the receive detail's
 * "评价" opens the rating screen with the "data" bundle {id, type 2}).
 */
@RunWith(RobolectricTestRunner.class)
public class RateCustomerTest {
    private StubServer server;
    private int jobId;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.PERSONS, 1001);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", 1001);
        SpUtils.putString("NICK_NAME", "测试工程师");
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("IS_USER_TYPE", 1);
        // The job is received by the logged-in p1001 with SendStatus 33; the store's Id is kept
        // for the bundle.
        JsonObject j = new JsonObject();
        j.addProperty("JobTitle", "会议室投影安装");
        j.addProperty("SenderCode", "e2001");
        j.addProperty("ReceiverCode", "p1001");
        j.addProperty("SendStatus", 33);
        j.addProperty("IsDraft", false);
        jobId = server.store().insert("jobs", j).get("Id").getAsInt();
    }

    private ActWorkComment openRating() {
        // The id and type go inside one Bundle under "data", not directly on the intent.
        Bundle data = new Bundle();
        data.putInt("id", jobId);
        data.putInt("type", 2);
        return Robolectric.buildActivity(ActWorkComment.class,
                new Intent(RuntimeEnvironment.getApplication(), ActWorkComment.class).putExtra("data", data)).setup().get();
    }

    @Test
    public void ratingIsStoredAndTheScreenCloses() {
        ActWorkComment rating = openRating();
        ((EditText) rating.findViewById(R.id.et_rcomment)).setText("沟通顺畅");
        // Only the comment text was entered before this submit.
        rating.findViewById(R.id.tv_submit).performClick();
        // Waits for exactly one row for the job before reading it, so the assertions below see the
        // saved rating.
        TestBackend.waitUntil("the rating", () -> server.store().count("jobEvaluations", e -> e.get("JobId").getAsInt() == jobId) == 1);
        JsonObject e = server.store().first("jobEvaluations", x -> x.get("JobId").getAsInt() == jobId);
        assertEquals("p1001", e.get("UserCode").getAsString());
        assertEquals("沟通顺畅", e.get("evaluationContent").getAsString());
        // jobDescription is 5 although no score was touched, so 5 is the score the screen starts
        // with.
        assertEquals(5, e.get("jobDescription").getAsInt());
        TestBackend.waitUntil("the screen closes", rating::isFinishing);
    }

    @Test
    public void secondRatingIsRefusedAndTheScreenStays() {
        // An earlier rating by the same user for the same job, which makes the next submit a
        // repeat.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("JobId", jobId);
        earlier.addProperty("UserCode", "p1001");
        server.store().insert("jobEvaluations", earlier);
        ActWorkComment rating = openRating();
        rating.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitUntil("the refusal", () -> "您已评价过该工单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rating.isFinishing());
        // The count stays at 1: the refused submit stores nothing.
        assertTrue(server.store().count("jobEvaluations", x -> x.get("JobId").getAsInt() == jobId) == 1);
    }
}
