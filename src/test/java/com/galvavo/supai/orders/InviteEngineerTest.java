/*
 * Opens a bidder's résumé screen with the extras the sender's order detail passes and taps its
 * chat button. For a job still bidding (status 11), the server must store a jobInvitations record
 * to p1001. The app must then open ActHuanXinChat on that record's EasemobGroupId. For a taken job
 * (status 12), a toast refuses, and neither a screen nor an invitation appears.
 */
package com.galvavo.supai.orders;

import android.content.Intent;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActEngineerResumeView;
import com.galvavo.supai.chat.ui.ActHuanXinChat;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonArray;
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * From a bidder's résumé (ActEngineerResumeView, as the sender's order detail opens it), the sender
 * invites the engineer: the server records the invitation and its chat group, and the chat opens on it.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteEngineerTest {
    private static final int COMPANY = 2001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.COMPANIES, COMPANY);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putInt("CID", COMPANY);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    /**
     * Status 11 gets ReceiveStatus "1.1" and an empty ReceiverCode; any other status gets "2.1"
     * and receiver p1001. Returns the stored record with its Id.
     */
    private JsonObject job(String title, int sendStatus) {
        JsonObject j = new JsonObject();
        j.addProperty("SenderCode", "e" + COMPANY);
        // The JobNo comes from the title's hash, so the two tests' different titles give different
        // numbers.
        j.addProperty("JobNo", "SP" + Math.abs(title.hashCode()));
        j.addProperty("JobTitle", title);
        j.addProperty("JobType", 1);
        j.addProperty("IsDraft", false);
        j.addProperty("IsCancel", false);
        j.addProperty("SendStatus", sendStatus);
        j.addProperty("ReceiveStatus", sendStatus == 11 ? "1.1" : "2.1");
        j.addProperty("ReceiverCode", sendStatus == 11 ? "" : "p1001");
        j.addProperty("CreateTime", System.currentTimeMillis());
        j.add("ProductLineList", new JsonArray());
        return server.store().insert("jobs", j);
    }

    /** The résumé as ActSendJobDetail opens it for a bid of engineer 1001. */
    private ActEngineerResumeView resume(JsonObject job) {
        // Engineer id 1001 is the one whose code p1001 the invitation must name. "jobId" ties the
        // invitation to the seeded job, while "from" 2 and "IsBid" true are passed as the order
        // detail passes them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActEngineerResumeView.class)
                .putExtra("id", 1001).putExtra("jobId", job.get("Id").getAsInt()).putExtra("from", 2)
                .putExtra("IsBid", true).putExtra("PHONE", "13800000001").putExtra("job_title", job.get("JobTitle").getAsString());
        return Robolectric.buildActivity(ActEngineerResumeView.class, intent).setup().get();
    }

    @Test
    public void invitingTheEngineerRecordsTheInvitationAndOpensItsChat() throws Exception {
        JsonObject job = job("PLC 程序优化", 11);
        ActEngineerResumeView view = resume(job);
        view.findViewById(R.id.tvChat).performClick();

        Intent[] chat = new Intent[1];
        waitUntil("the chat", () -> (chat[0] = shadowOf(view).getNextStartedActivity()) != null);
        assertEquals(ActHuanXinChat.class.getName(), chat[0].getComponent().getClassName());
        JsonObject invitation = server.store().first("jobInvitations", i -> i.get("JobId").getAsInt() == job.get("Id").getAsInt());
        assertEquals("p1001", invitation.get("ToUserCode").getAsString());
        // The chat is opened with the group id in "userId", not the engineer's code.
        assertEquals(invitation.get("EasemobGroupId").getAsString(), chat[0].getStringExtra("userId"));
    }

    @Test
    public void anOrderAlreadyTakenCannotInviteMore() throws Exception {
        JsonObject job = job("伺服参数整定", 12);
        ActEngineerResumeView view = resume(job);
        // Clearing earlier toasts means getTextOfLatestToast can only report this click's toast.
        ShadowToast.reset();
        view.findViewById(R.id.tvChat).performClick();

        waitUntil("a refusal", () -> "工单已不在投标中，不能邀请".equals(ShadowToast.getTextOfLatestToast()));
        // No screen may start after the refusal.
        assertNull(shadowOf(view).getNextStartedActivity());
        // And no invitation may be stored for the job.
        assertNull(server.store().first("jobInvitations", i -> i.get("JobId").getAsInt() == job.get("Id").getAsInt()));
    }
}
