/*
 * Checks the company work calendar. setUp logs in as company 2002 and seeds one job, carried out
 * today only and assigned to engineer 1001. The test waits for that engineer's name, finds today's
 * column in the days grid, taps its single job-count cell, then finds the job title in the list
 * and taps its row to check the started intent. findText searches a view tree for an exact text,
 * and listed scrolls the job list one position at a time until that text is bound.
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
import com.galvavo.supai.activity.ActCompanyWorkCalendar;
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

import java.time.LocalDate;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The company's work calendar (Mine › 工单日历 as a company) shows the month by engineer;
 * tapping an engineer's marked day lists that day's jobs, and a job opens the receive detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyWorkCalendarTest {
    private StubServer server;
    private int jobId;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.COMPANIES, 2002);
        SpUtils.putString("loginToken", token);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("CID", 2002);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putInt("IS_USER_TYPE", 2);
        // Start and end are both today, so the job lands in one column only: the one the test
        // finds by day of month.
        LocalDate today = LocalDate.now();
        JsonObject j = new JsonObject();
        j.addProperty("JobTitle", "门禁系统安装");
        j.addProperty("SenderCode", "e2001");
        j.addProperty("ReceiverCode", "e2002");
        j.addProperty("SendStatus", 50);
        j.addProperty("IsDraft", false);
        j.addProperty("Province", "上海市");
        j.addProperty("City", "上海市");
        j.addProperty("ExecuteStartDtStr", today.toString());
        j.addProperty("ExecuteEndDtStr", today.toString());
        JsonArray engineers = new JsonArray();
        engineers.add(1001);
        // Engineer 1001 is the only one assigned, and the test waits for the name "张工" on screen
        // before reading the grid.
        j.add("AssignUserIds", engineers);
        jobId = server.store().insert("jobs", j).get("Id").getAsInt();
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals text, in child
     * order, so the earliest match in the tree wins; returns null when nothing matches.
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

    private static TextView listed(Activity screen, String text) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TextView t = findText(list, text);
        // A RecyclerView binds only rows that fit, so while the text is missing each position is
        // scrolled to in turn and the looper idled to bind it; the loop stops at the first match
        // or after the last item, and then returns null.
        for (int i = 0; t == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            t = findText(list, text);
        }
        return t;
    }

    @Test
    public void engineersDayListsTheJobWhichOpensTheReceiveDetail() {
        ActCompanyWorkCalendar screen = Robolectric.buildActivity(ActCompanyWorkCalendar.class,
                new Intent(RuntimeEnvironment.getApplication(), ActCompanyWorkCalendar.class)).setup().get();
        TestBackend.waitUntil("the assigned engineer", () -> findText(screen.getWindow().getDecorView(), "张工") != null);

        RecyclerView days = screen.findViewById(R.id.recyclerViewData);
        // Day of month without padding (the 5th gives "5"), compared exactly with the column's
        // label.
        String today = String.valueOf(LocalDate.now().getDayOfMonth());
        TestBackend.waitUntil("today's column", () -> findText(days, today) != null);
        View column = findText(days, today);
        while (column.getParent() != days) column = (View) column.getParent();
        ViewGroup cells = column.findViewById(R.id.llContainer);
        // One cell in today's column, matching the single engineer with a job that day.
        assertEquals(1, cells.getChildCount());
        cells.getChildAt(0).findViewById(R.id.tvDateJobNumber).performClick();

        // Tapping the cell loads that day's jobs; waitUntil keeps retrying listed until the title
        // is bound.
        TestBackend.waitUntil("the day's job", () -> listed(screen, "门禁系统安装") != null);
        View row = listed(screen, "门禁系统安装");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActWorkDetailServiceReceiveParty.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing "id" extra fail the comparison instead of passing by
        // chance.
        assertEquals(jobId, next.getIntExtra("id", -1));
    }
}
