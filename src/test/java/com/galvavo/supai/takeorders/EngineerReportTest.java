/*
 * Exercises the engineer's service report for a job at step 3.5.1 received by "p1001". setUp logs
 * in as person 1001 and seeds the job, plus a departure check-in in "leaveConfirms" whose single
 * work log carries today's date and three time ranges. openFromDetail reaches the report screen
 * through the detail's bottom action and waits for at least one log row; rows measures and lays
 * out the log list so its view holders exist. The tests cover four cases: submitting the day's
 * log, changing the overtime cost through ActCostModify and reading it back, typing an extra
 * integer digit into a full amount, and refusing to submit once the check-in is deleted.
 */
package com.galvavo.supai.takeorders;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActCostModify;
import com.galvavo.supai.activity.ActNewEngineerSubmitServiceReport;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import stubserver.Store;
import stubserver.StubServer;
import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After leaving the site (step 3.5.1) the engineer's received order offers "填写服务报告";
 * a day's log whose times come from that day's check-in is sent and the job waits for the sender's
 * review (3.5.2). A cost of the report (ActCostModify) is changed from the report screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineerReportTest {
    private StubServer server;
    private int jobId;
    /**
     * Today as yyyy-MM-dd, the same form as the seeded WorkLogDate; the shown row date and the
     * sent workLogDate are compared with it.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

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
        JsonObject j = new JsonObject();
        j.addProperty("JobTitle", "消防主机调试");
        j.addProperty("SenderCode", "e2001");
        j.addProperty("ReceiverCode", "p1001");
        j.addProperty("SendStatus", 50);
        j.addProperty("JobStep", "3.5.1");
        j.addProperty("IsDraft", false);
        jobId = server.store().insert("jobs", j).get("Id").getAsInt();
        // The day's departure check-in, as the check-in screen leaves it.
        JsonObject log = new JsonObject();
        log.addProperty("WorkLogDate", today);
        // Ranges are "start-end" in HH:mm, and the screen shows them as "HH:mm:ss~HH:mm:ss", so
        // "08:00-08:40" becomes "08:00:00~08:40:00" as asserted below.
        log.addProperty("GoTime", "08:00-08:40");
        log.addProperty("WorkTime", "09:00-17:00");
        log.addProperty("BackTime", "17:10-18:00");
        JsonArray logs = new JsonArray();
        logs.add(log);
        JsonObject c = new JsonObject();
        c.addProperty("JobId", jobId);
        c.addProperty("UserCode", "p1001");
        c.add("WorkLogList", logs);
        // The check-in is keyed by JobId and the engineer's UserCode; withoutADayLogNothingIsSent
        // deletes this row to leave the report with no day log.
        server.store().insert("leaveConfirms", c);
    }

    private ActNewEngineerSubmitServiceReport openFromDetail() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActWorkDetailServiceReceiveParty.class).putExtra("id", jobId);
        ActWorkDetailServiceReceiveParty detail = Robolectric.buildActivity(ActWorkDetailServiceReceiveParty.class, open).setup().get();
        TextView action = detail.findViewById(R.id.tvBottomRightOperate);
        waitUntil("the report step", () -> "填写服务报告".equals(action.getText().toString()));
        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActNewEngineerSubmitServiceReport.class.getName(), next.getComponent().getClassName());
        ActNewEngineerSubmitServiceReport screen = Robolectric.buildActivity(ActNewEngineerSubmitServiceReport.class, next).setup().get();
        // At least one log row is taken as the sign the report data arrived; rows lays the list
        // out again on each poll, so newly loaded rows are bound.
        waitUntil("the report info", () -> rows(screen).getAdapter().getItemCount() >= 1);
        return screen;
    }

    private static RecyclerView rows(ActNewEngineerSubmitServiceReport screen) {
        RecyclerView logs = screen.findViewById(R.id.serviceLogRecyclerView);
        // Without an explicit measure and layout the RecyclerView has no size, and
        // findViewHolderForAdapterPosition returns null.
        logs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        logs.layout(0, 0, 1080, 800);
        return logs;
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text, null if none; here
     * it finds the date picker's confirm button by its label.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void dayLogFromTheCheckInIsSubmitted() {
        ActNewEngineerSubmitServiceReport screen = openFromDetail();
        // The day logged on the check-in comes as the report's first day.
        waitUntil("the check-in's day", () -> today.contentEquals(((TextView) rows(screen)
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvDate)).getText()));
        View row = rows(screen).findViewHolderForAdapterPosition(0).itemView;
        // The leave time comes from the check-in's GoTime, shown with seconds.
        assertEquals("08:00:00~08:40:00", ((TextView) row.findViewById(R.id.tvLeaveTime)).getText().toString());
        // Picking the day again fills its times from that day's check-in.
        row.findViewById(R.id.tvDate).performClick();
        // Tapping the date opens a picker dialog; getLatestDialog returns the one just shown, and
        // its confirm button is found by its label.
        Dialog picker = ShadowDialog.getLatestDialog();
        findText(picker.getWindow().getDecorView(), "确定").performClick();
        // Confirming the same day reloads that day's times from the check-in, so WorkTime
        // "09:00-17:00" is shown as "09:00:00~17:00:00".
        waitUntil("the day's times", () -> "09:00:00~17:00:00".contentEquals(((TextView) rows(screen)
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvWorkTime)).getText()));

        screen.findViewById(R.id.tvSubmit).performClick();
        waitUntil("the report", screen::isFinishing);
        JsonObject job = server.store().get("jobs", jobId);
        assertEquals("3.5.2", job.get("JobStep").getAsString());
        JsonObject report = server.store().first("jobReports", r -> r.get("JobId").getAsInt() == jobId);
        // The first entry of the sent worklogArray; its fields are in lower camel case
        // (workLogDate, goStartTime), unlike the check-in's WorkLogDate and GoTime.
        JsonObject sent = report.getAsJsonArray("worklogArray").get(0).getAsJsonObject();
        assertEquals(today, sent.get("workLogDate").getAsString());
        // goStartTime holds more than the time, so only " 08:00" with its leading space is
        // checked, not the whole value.
        assertTrue(sent.get("goStartTime").getAsString().contains(" 08:00"));
    }

    @Test
    public void changedCostIsShownOnTheReport() {
        ActNewEngineerSubmitServiceReport screen = openFromDetail();
        // Tapping the overtime cost starts ActCostModify; like the report itself, it is built from
        // the recorded intent.
        screen.findViewById(R.id.tvOvertimeCost).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActCostModify.class.getName(), next.getComponent().getClassName());
        ActCostModify cost = Robolectric.buildActivity(ActCostModify.class, next).setup().get();
        ((TextView) cost.findViewById(R.id.etCostModify)).setText("150.5");
        ((TextView) cost.findViewById(R.id.etCostRemark)).setText("夜间加班两小时");
        cost.findViewById(R.id.tvSubmit).performClick();

        waitUntil("the change", cost::isFinishing);
        // After the change the report reloads and shows the amount with two decimals: the "150.5"
        // entered appears as "150.50".
        waitUntil("the reloaded report", () -> ((TextView) screen.findViewById(R.id.tvOvertimeCost)).getText().toString().contains("150.50"));
        assertEquals("夜间加班两小时", ((TextView) screen.findViewById(R.id.tvOvertimeCostRemark)).getText().toString());
        // The total is checked only to contain the same figure.
        assertTrue(((TextView) screen.findViewById(R.id.tvTotalMiddleCost)).getText().toString().contains("150.50"));
        JsonObject change = server.store().get("jobs", jobId).getAsJsonArray("AmountChanges").get(0).getAsJsonObject();
        // The stored change carries AmountType 2, and the amount exactly as entered, "150.5",
        // without the two-decimal form the screen shows.
        assertEquals(2, change.get("AmountType").getAsInt());
        assertEquals("150.5", change.get("Amount").getAsString());
    }

    @Test
    public void integerPartOfAFullCostCanStillBeEdited() {
        ActNewEngineerSubmitServiceReport screen = openFromDetail();
        screen.findViewById(R.id.tvOvertimeCost).performClick();
        ActCostModify cost = Robolectric.buildActivity(ActCostModify.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView amount = cost.findViewById(R.id.etCostModify);
        amount.setText("150.50");
        // Two decimals are already there; a digit put in front of the dot is still taken.
        ((android.widget.EditText) amount).getText().insert(0, "1");
        assertEquals("1150.50", amount.getText().toString());
    }

    @Test
    public void withoutADayLogNothingIsSent() {
        // The seeded check-in is removed by its store Id before the screen opens, so the report
        // has no day log to load.
        server.store().delete("leaveConfirms", server.store().first("leaveConfirms", c -> c.get("JobId").getAsInt() == jobId).get("Id").getAsInt());
        ActNewEngineerSubmitServiceReport screen = openFromDetail();
        // openFromDetail still waits for at least one log row here, so the list has a row even
        // without a check-in, and submitting it is refused.
        screen.findViewById(R.id.tvSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected warning is read from the string resource, so the assertion follows whatever
        // text the app defines for it.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_input_service_log_warn), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // first returns null when no row matches, so no report was stored for this job.
        assertNull(server.store().first("jobReports", r -> r.get("JobId").getAsInt() == jobId));
        assertEquals("3.5.1", server.store().get("jobs", jobId).get("JobStep").getAsString());
    }
}
