/*
 * Checks the engineer's work calendar. setUp logs in as person 1001, and the test seeds two jobs
 * through takenJob: one received by "p1001" from yesterday to tomorrow, one received by "p1002"
 * for today only. It opens the calendar with the user id as a String "id" extra and waits for the
 * first title through listed, which scrolls the list until the text is bound. It asserts the other
 * engineer's title is absent, then clicks the row and checks the "id" and "type" extras of the
 * detail intent.
 */
package com.galvavo.supai.takeorders;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActAcceptJobDetail;
import com.galvavo.supai.activity.ActEngineerWorkCalendar;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The engineer's work calendar (Mine › 工单日历, "id" = the user id) lists the jobs the
 * engineer carries out on the selected day (today at first); a row opens the accepted-job detail.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineerWorkCalendarTest {
    private StubServer server;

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
    }

    /** A job the engineer took, carried out from start to end. */
    private int takenJob(String title, String receiver, LocalDate start, LocalDate end) {
        JsonObject j = new JsonObject();
        j.addProperty("JobTitle", title);
        j.addProperty("SenderCode", "e2001");
        // The receiver code picks whose calendar the job belongs to; only "p1001" matches the
        // logged-in engineer.
        j.addProperty("ReceiverCode", receiver);
        j.addProperty("SendStatus", 50);
        j.addProperty("IsDraft", false);
        j.addProperty("Province", "上海市");
        j.addProperty("City", "上海市");
        j.addProperty("ExecuteStartDtStr", start.toString());
        // LocalDate.toString gives yyyy-MM-dd; a span from yesterday to tomorrow covers today, the
        // day the calendar first selects.
        j.addProperty("ExecuteEndDtStr", end.toString());
        // Returns the Id the store assigned, which the test compares with the detail intent's "id"
        // extra.
        return server.store().insert("jobs", j).get("Id").getAsInt();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text, in child order;
     * returns null when nothing matches.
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

    /** The list row text, scrolled into view below the month header. */
    private static TextView listed(Activity screen, String text) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TextView t = findText(list, text);
        // Each position is scrolled to in turn, with the looper idled so the row binds; if no row
        // holds the text, every item is visited and null comes back, which the assertNull below
        // relies on.
        for (int i = 0; t == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            t = findText(list, text);
        }
        return t;
    }

    @Test
    public void todaysJobIsListedAndOpensTheAcceptedJobDetail() {
        LocalDate today = LocalDate.now();
        int jobId = takenJob("机房空调巡检", "p1001", today.minusDays(1), today.plusDays(1));
        // This job falls exactly on today, so it would be listed if the calendar ignored the
        // receiver code.
        takenJob("别人的巡检工单", "p1002", today, today);
        // The "id" extra is the String "1001", not an int like the "id" the detail intents carry.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActEngineerWorkCalendar.class).putExtra("id", "1001");
        ActEngineerWorkCalendar screen = Robolectric.buildActivity(ActEngineerWorkCalendar.class, open).setup().get();
        TestBackend.waitUntil("today's job", () -> listed(screen, "机房空调巡检") != null);
        // This runs only after the wanted job was found, so the list has loaded and null means the
        // other title is not in it.
        assertNull("another engineer's job is not listed", listed(screen, "别人的巡检工单"));

        View row = listed(screen, "机房空调巡检");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActAcceptJobDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(jobId, next.getIntExtra("id", -1));
        // The default of -1 makes a missing extra fail; the accepted-job detail is expected to get
        // type 1.
        assertEquals(1, next.getIntExtra("type", -1));
    }
}
