/*
 * Dispatches an internal order of company 2001 to one of its engineers through the order detail,
 * the staff menus and the staff list. setUp logs in as the company and deletes its team users, and
 * each test adds two engineers and a job waiting for dispatch. openStaffList walks the three
 * screens, waiting on each intent the previous screen started, and returns the staff list once
 * both engineers are shown. One test picks an engineer and goes ahead in the dialog, then waits
 * for the stored job to reach SendStatus 31 with that engineer as receiver. The other confirms
 * with nobody picked and expects a toast, no dialog and status 21 unchanged.
 */
package com.galvavo.supai.orders;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActDistributionOne;
import com.galvavo.supai.activity.ActDistributionTwo;
import com.galvavo.supai.activity.ActWorkDetailSendParty;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.CommonDialog;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An internal order waiting to be dispatched shows "分配工单" on its detail; it opens the staff
 * menus (ActDistributionOne), a menu lists the company's staff (ActDistributionTwo), and confirming
 * dispatches the order to the chosen engineer.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchInternalOrderTest {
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
        // The company's staff are this test's own.
        for (JsonObject m : server.store().find("teamUsers", m -> m.get("CompanyId").getAsInt() == COMPANY)) {
            server.store().delete("teamUsers", m.get("Id").getAsInt());
        }
    }

    /**
     * The job number comes from the absolute hash of the title, so equal titles give equal
     * numbers; SendStatus 21 with empty ReceiveStatus and ReceiverCode is the waiting state whose
     * detail shows the dispatch button. The stored object is returned, and the tests later read
     * its SendStatus and ReceiverCode.
     */
    private JsonObject internalJob(String title) {
        JsonObject j = new JsonObject();
        j.addProperty("SenderCode", "e" + COMPANY);
        j.addProperty("JobNo", "SP" + Math.abs(title.hashCode()));
        j.addProperty("JobTitle", title);
        j.addProperty("JobType", 8);
        j.addProperty("IsDraft", false);
        j.addProperty("IsCancel", false);
        j.addProperty("SendStatus", 21);
        j.addProperty("ReceiveStatus", "");
        j.addProperty("ReceiverCode", "");
        j.addProperty("Amount", "0.00");
        j.addProperty("JobAddress", "广东省深圳市南山区科技园");
        j.addProperty("CreateTime", System.currentTimeMillis());
        j.addProperty("ReleaseTime", System.currentTimeMillis());
        j.add("ProductLineList", new JsonArray());
        return server.store().insert("jobs", j);
    }

    /**
     * Adds a team member of this company; the phone comes from the user id, e.g. 1001 gives 1001 %
     * 1000 = 1, then 1000 + 1, so "13800001001".
     */
    private void staff(int userId, String name, int role) {
        JsonObject m = new JsonObject();
        m.addProperty("CompanyId", COMPANY);
        m.addProperty("UserId", userId);
        m.addProperty("TeamUserRoleCode", role);
        m.addProperty("TrueName", name);
        m.addProperty("HandSet", "1380000" + (1000 + userId % 1000));
        server.store().insert("teamUsers", m);
    }

    private ActDistributionTwo openStaffList(JsonObject job) throws InterruptedException {
        // The detail screen gets the job's store Id as the "id" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActWorkDetailSendParty.class).putExtra("id", job.get("Id").getAsInt());
        ActWorkDetailSendParty detail = Robolectric.buildActivity(ActWorkDetailSendParty.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.titlebar_title);
        // Waits until the title shows the waiting status, meaning the detail has loaded the job,
        // before the bottom button is read.
        waitUntil("the order waiting for dispatch", () -> "匹配中".equals(title.getText().toString()));
        TextView dispatch = detail.findViewById(R.id.tvBottomRightOperate);
        assertEquals("分配工单", dispatch.getText().toString());
        dispatch.performClick();
        // A one-element array lets the polling lambda keep the intent it found, as a lambda can't
        // assign a local variable.
        Intent[] one = new Intent[1];
        // This start is read from the application's record of started activities, not from the
        // detail activity's.
        waitUntil("the staff menus", () -> (one[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ActDistributionOne.class.getName(), one[0].getComponent().getClassName());

        ActDistributionOne menus = Robolectric.buildActivity(ActDistributionOne.class, one[0]).setup().get();
        RecyclerView menuList = menus.findViewById(R.id.recyclerView);
        // Exactly one menu row is expected, the internal engineer menu, which is then tapped.
        waitUntil("the menus", () -> menuList.getChildCount() == 1);
        assertEquals("内部工程师", ((TextView) menuList.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        menuList.getChildAt(0).performClick();
        Intent[] started = new Intent[1];
        waitUntil("the staff of the menu", () -> (started[0] = shadowOf(menus).getNextStartedActivity()) != null);
        Intent two = started[0];
        assertEquals(ActDistributionTwo.class.getName(), two.getComponent().getClassName());
        // The staff list gets the job's Id as job_id; the default -1 makes a missing extra fail
        // the check.
        assertEquals(job.get("Id").getAsInt(), two.getIntExtra("job_id", -1));

        ActDistributionTwo people = Robolectric.buildActivity(ActDistributionTwo.class, two).setup().get();
        RecyclerView list = people.findViewById(R.id.recyclerView);
        // Two rows, the two team members the test inserted.
        waitUntil("the engineers", () -> list.getChildCount() == 2);
        return people;
    }

    /**
     * Returns the first CommonDialog fragment of the staff list, or null when none was added.
     */
    private static CommonDialog ask(ActDistributionTwo act) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (f instanceof CommonDialog) return (CommonDialog) f;
        return null;
    }

    @Test
    public void dispatchingSendsTheOrderToTheChosenEngineer() throws Exception {
        staff(1001, "张工", 1);
        staff(1002, "王工", 1);
        JsonObject job = internalJob("产线 PLC 巡检");
        ActDistributionTwo people = openStaffList(job);
        RecyclerView list = people.findViewById(R.id.recyclerView);
        // Tapping the name in the first row selects that engineer before confirming.
        list.getChildAt(0).findViewById(R.id.tvName).performClick();
        people.findViewById(R.id.titlebar_right_btn).performClick();
        // Runs the posted main-thread work so the confirmation dialog is added before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((TextView) ask(people).getView().findViewById(R.id.tv_dialog_message)).getText().toString().contains("张工"));
        // Tapping tv_dialog_cancle is what goes ahead here, as the waits below show the job being
        // dispatched.
        ask(people).getView().findViewById(R.id.tv_dialog_cancle).performClick();

        // Dispatch moves SendStatus from 21 to 31 and sets the receiver to "p1001", the chosen
        // member's UserId as a person code, with one entry in AssignUsers.
        waitUntil("the order to be dispatched", () -> job.get("SendStatus").getAsInt() == 31);
        assertEquals("p1001", job.get("ReceiverCode").getAsString());
        assertEquals(1, job.getAsJsonArray("AssignUsers").size());
        waitUntil("the staff list to close", people::isFinishing);
    }

    @Test
    public void confirmingWithNobodyChosenIsRefusedAndKeepsTheOrderWaiting() throws Exception {
        staff(1001, "张工", 1);
        staff(1002, "王工", 1);
        JsonObject job = internalJob("配电柜检修");
        ActDistributionTwo people = openStaffList(job);
        // Clears earlier toasts so the one checked below comes from this click.
        ShadowToast.reset();
        people.findViewById(R.id.titlebar_right_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With nobody picked the click shows the prompt to select a user, adds no dialog and
        // leaves the job at 21.
        assertEquals("请选择用户", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ask(people));
        assertEquals(21, job.get("SendStatus").getAsInt());
    }
}
