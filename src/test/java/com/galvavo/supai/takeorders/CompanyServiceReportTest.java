/*
 * Drives the receiving company's service-report flow against an in-process stub server. setUp logs
 * in as company 2002 through SpUtils and seeds one job at step 3.5.1 with engineer 1001 assigned.
 * A test may seed that engineer's report first, then openFromDetail walks from the job detail's
 * bottom action to the report screen, and engineerStatus lays out the engineer list so its first
 * row can be read. Seeding has to come before openFromDetail, because the screen reads the
 * engineer's status when it loads. Each test then taps submit and checks both the screen and the
 * stored job and reports.
 */
package com.galvavo.supai.takeorders;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActNewSubmitServiceReport;
import com.galvavo.supai.activity.ActWorkDetailServiceReceiveParty;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The receiving company's order after the site visit (3.5.1) offers "填写服务报告"; the
 * report lists its engineers with whether each filed a log, and is sent once all have (3.5.2).
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyServiceReportTest {
    /**
     * A fresh stub server from TestBackend.start() for each test; its store is where jobs and
     * reports are seeded and later read back.
     */
    private StubServer server;
    /**
     * Id the store gave the seeded job; it is passed as the "id" extra and used to query the job
     * and its reports after submitting.
     */
    private int jobId;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // The same token is written under both "loginToken" and "ACCESS_TOKEN", so the app finds
        // the session under either key.
        String token = server.store().openSession(Store.COMPANIES, 2002);
        SpUtils.putString("loginToken", token);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("CID", 2002);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putInt("IS_USER_TYPE", 2);
        JsonObject j = new JsonObject();
        j.addProperty("JobTitle", "门禁系统维保");
        j.addProperty("SenderCode", "e2001");
        j.addProperty("ReceiverCode", "e2002");
        j.addProperty("SendStatus", 50);
        j.addProperty("JobStep", "3.5.1");
        j.addProperty("IsDraft", false);
        JsonArray engineers = new JsonArray();
        engineers.add(1001);
        j.add("AssignUserIds", engineers);
        // AssignUserIds holds the single engineer 1001, whose status is the one row engineerStatus
        // reads.
        jobId = server.store().insert("jobs", j).get("Id").getAsInt();
    }

    /** The engineer's own report, as submitting the engineer report leaves it. */
    private void engineerFiled() {
        JsonObject r = new JsonObject();
        r.addProperty("JobId", jobId);
        r.addProperty("UserCode", "p1001");
        r.add("worklogArray", new JsonArray());
        // The worklogArray is empty, yet reportIsSentOnceTheEngineersFiled expects this engineer
        // to show as filed, so in that test a row with this JobId and UserCode is enough.
        server.store().insert("jobReports", r);
    }

    private ActNewSubmitServiceReport openFromDetail() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActWorkDetailServiceReceiveParty.class).putExtra("id", jobId);
        ActWorkDetailServiceReceiveParty detail = Robolectric.buildActivity(ActWorkDetailServiceReceiveParty.class, open).setup().get();
        TextView action = detail.findViewById(R.id.tvBottomRightOperate);
        // The detail loads the job asynchronously, so the click waits until the bottom action
        // carries the report label; clicking earlier would fire whatever the button held before
        // loading.
        waitUntil("the report step", () -> "填写服务报告".equals(action.getText().toString()));
        action.performClick();
        // Idling the main looper runs the click's posted work, so the start request is recorded
        // before getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActNewSubmitServiceReport.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent; the report screen is built from that
        // recorded intent so it receives the same extras the detail put in.
        ActNewSubmitServiceReport screen = Robolectric.buildActivity(ActNewSubmitServiceReport.class, next).setup().get();
        // The submit button becoming enabled is taken as the sign that the report data has
        // arrived.
        waitUntil("the report", () -> screen.findViewById(R.id.tvSubmit).isEnabled());
        return screen;
    }

    private static TextView engineerStatus(ActNewSubmitServiceReport screen) {
        RecyclerView list = screen.findViewById(R.id.engineerLogRecyclerView);
        // Without an explicit measure and layout the RecyclerView has no size and binds no rows,
        // so findViewHolderForAdapterPosition would return null; 1080 by 800 leaves room for the
        // first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        // Only position 0 is read, matching the one engineer assigned in setUp.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvStatus);
    }

    @Test
    public void reportIsSentOnceTheEngineersFiled() {
        engineerFiled();
        ActNewSubmitServiceReport screen = openFromDetail();
        assertEquals("（已完成填写）", engineerStatus(screen).getText().toString());
        screen.findViewById(R.id.tvSubmit).performClick();
        // Submitting is asynchronous; the screen finishing is taken as the sign the server
        // accepted the report.
        waitUntil("the report sent", screen::isFinishing);
        assertEquals("3.5.2", server.store().get("jobs", jobId).get("JobStep").getAsString());
        // Next to the engineer's "p1001" row, submitting stores a report under the job's receiver
        // code "e2002", so the query filters on that code.
        assertNotNull(server.store().first("jobReports", r -> r.get("JobId").getAsInt() == jobId && "e2002".equals(r.get("UserCode").getAsString())));
    }

    @Test
    public void anEngineerWithoutALogHoldsTheReport() {
        ActNewSubmitServiceReport screen = openFromDetail();
        assertEquals("（未完成填写）", engineerStatus(screen).getText().toString());
        screen.findViewById(R.id.tvSubmit).performClick();
        // No server call is expected, so idling the looper is enough for the toast to be shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先填写工程师服务日志", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The job staying at 3.5.1 shows the check stopped the request rather than just showing a
        // message beside it.
        assertEquals("3.5.1", server.store().get("jobs", jobId).get("JobStep").getAsString());
    }
}
