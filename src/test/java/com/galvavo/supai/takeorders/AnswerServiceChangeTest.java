/*
 * Tests how the receiver answers a sender's service time change, signed in as person 1001. setUp
 * seeds a job at step 3.6.0 with its dates, plus a change row linked to it by JobId that holds the
 * new dates, PrevJobStep and Status 0. openFromDetail waits for the detail's "处理" action, follows
 * the intent it starts into ActWorkDetailChangeApply, and returns once the change type text shows
 * the request has loaded. One test agrees and checks the stored job and change; the other changes
 * the stored Status after the screen has loaded, then expects a refusal toast and unchanged dates.
 */
package com.galvavo.supai.takeorders;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActWorkDetailChangeApply;
import com.galvavo.supai.activity.ActWorkDetailServiceReceiveParty;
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

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Answering a change: the sender asked to move the service time (step 3.6.0); the
 * receiver's order detail offers "处理", the change screen shows the request and "同意" applies the
 * new time and returns the job to its step.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerServiceChangeTest {
    private StubServer server;
    private int jobId;
    /**
     * Store id of the seeded change, used to read its Status back and to alter it in the second
     * test.
     */
    private int changeId;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.PERSONS, 1001);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", 1001);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("IS_USER_TYPE", 1);
        JsonObject j = new JsonObject();
        j.addProperty("JobTitle", "网络机柜整理");
        j.addProperty("SenderCode", "e2001");
        j.addProperty("ReceiverCode", "p1001");
        j.addProperty("SendStatus", 50);
        j.addProperty("JobStep", "3.6.0");
        j.addProperty("IsDraft", false);
        // The original dates; the second test asserts the start date is still "2026-12-20" after a
        // refused answer.
        j.addProperty("ExecuteStartDtStr", "2026-12-20");
        j.addProperty("ExecuteEndDtStr", "2026-12-21");
        jobId = server.store().insert("jobs", j).get("Id").getAsInt();
        // The sender's request, as the change leaves it on the server.
        JsonObject c = new JsonObject();
        c.addProperty("JobId", jobId);
        c.addProperty("Starter", 1);
        c.addProperty("SendIsContinue", 6);
        c.addProperty("ReceiveIsContinue", 0);
        c.addProperty("ExceptionDescription", "客户机房周末停电，改期施工");
        c.addProperty("StartServiceTime", "2026-12-27");
        c.addProperty("EndServiceTime", "2026-12-28");
        c.addProperty("AddAmount", "0");
        // The step the job is expected to return to once the change is agreed, as the first test
        // asserts.
        c.addProperty("PrevJobStep", "3.2");
        // The change starts with Status 0; agreeing is expected to leave it at 1.
        c.addProperty("Status", 0);
        c.addProperty("CreateTime", System.currentTimeMillis());
        changeId = server.store().insert("jobChanges", c).get("Id").getAsInt();
    }

    private ActWorkDetailChangeApply openFromDetail() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActWorkDetailServiceReceiveParty.class).putExtra("id", jobId);
        ActWorkDetailServiceReceiveParty detail = Robolectric.buildActivity(ActWorkDetailServiceReceiveParty.class, open).setup().get();
        TextView action = detail.findViewById(R.id.tvBottomRightOperate);
        // The detail only offers "处理" after it has loaded the job at its change step.
        waitUntil("the change step", () -> "处理".equals(action.getText().toString()));
        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActWorkDetailChangeApply.class.getName(), next.getComponent().getClassName());
        // Built from the intent the detail started, so the change screen gets the detail's extras.
        ActWorkDetailChangeApply screen = Robolectric.buildActivity(ActWorkDetailChangeApply.class, next).setup().get();
        TextView kind = screen.findViewById(R.id.tv_change_type);
        // The change type label is filled from the loaded request, so this wait ensures the
        // request is loaded before any click.
        waitUntil("the request", () -> "服务时间变更".equals(kind.getText().toString()));
        return screen;
    }

    @Test
    public void agreeingMovesTheServiceTime() {
        ActWorkDetailChangeApply screen = openFromDetail();
        assertEquals("客户机房周末停电，改期施工", ((TextView) screen.findViewById(R.id.tv_change_des_content)).getText().toString());
        screen.findViewById(R.id.tv_agree).performClick();
        // Finishing the screen marks that the answer has gone through; only then is the store
        // read.
        waitUntil("the answer", screen::isFinishing);
        JsonObject job = server.store().get("jobs", jobId);
        // The job's start date must now equal the change's StartServiceTime, and its JobStep must
        // equal PrevJobStep.
        assertEquals("2026-12-27", job.get("ExecuteStartDtStr").getAsString());
        assertEquals("3.2", job.get("JobStep").getAsString());
        assertEquals(1, server.store().get("jobChanges", changeId).get("Status").getAsInt());
    }

    @Test
    public void anAnsweredChangeCannotBeAnsweredAgain() {
        ActWorkDetailChangeApply screen = openFromDetail();
        // The Status is changed only after the screen loaded the request, so the screen still
        // offers "同意" while the backend sees the change as already handled.
        server.store().get("jobChanges", changeId).addProperty("Status", 2);
        screen.findViewById(R.id.tv_agree).performClick();
        // String.valueOf turns a missing toast into "null" instead of throwing, so polling can
        // start before any toast exists.
        waitUntil("the refusal", () -> "该变更已处理".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("2026-12-20", server.store().get("jobs", jobId).get("ExecuteStartDtStr").getAsString());
    }
}
