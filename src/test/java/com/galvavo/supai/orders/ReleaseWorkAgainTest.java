/*
 * Walks the release-again flow through three screens against the stub server started in setUp. An
 * old cancelled order is inserted into the server's store, and step 1 is built on that order's id.
 * Each later screen is built by Robolectric from the Intent that the screen before it started,
 * read off the application's started-activity queue. The store rows are checked after the clicks
 * without being fetched again, so the asserts on the draft rely on the server updating that same
 * JsonObject in place. setUp must run before each test because it opens the company session and
 * writes the tokens and ids the app reads from SpUtils.
 */
package com.galvavo.supai.orders;

import android.content.Intent;
import android.widget.EditText;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActReleaseFreeSuccess;
import com.galvavo.supai.activity.ActReleaseWorkOne;
import com.galvavo.supai.activity.ActReleaseWorkThree;
import com.galvavo.supai.activity.ActReleaseWorkTwo;
import com.galvavo.supai.model.ReleaseWorkOneData;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "Release again" (the Orders list's 再次发布, which opens the V1 form with from 1, the order's id
 * and type): step 1 takes the order's description and product lines, step 2 stores them as a new draft
 * order and opens step 3 for it, which comes prefilled from the order and releases the free order,
 * opening the success page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseWorkAgainTest {
    /**
     * Company id of the logged-in session; jobs it sends carry the sender code "e" + COMPANY, here
     * "e2001", which jobsOfSender filters on.
     */
    private static final int COMPANY = 2001;
    private StubServer server;

    @Before
    public void setUp() {
        // A fresh stub server per test, so row counts start from what that server holds.
        server = TestBackend.start();
        String token = server.store().openSession(Store.COMPANIES, COMPANY);
        // The same session token goes under both token keys, and CID names the company whose jobs
        // are queried.
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putInt("CID", COMPANY);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putBoolean("is_first_launch_replace_work", true);
        // No address handed back from the address book: step 3 keeps the order's own.
        com.galvavo.supai.broadcast.Constants.selectCommonAddressBean = null;
    }

    /**
     * Builds a cancelled, already released order with one product line and inserts it; the
     * returned object is the stored row, which carries the Id the store gave it, used below as
     * step 1's "id" extra.
     */
    private JsonObject oldOrder() {
        JsonObject line = new JsonObject();
        line.addProperty("DomainId", 1);
        line.addProperty("DomainName", "工业自动化");
        line.addProperty("ServiceStageId", 3);
        line.addProperty("ServiceStageName", "维修");
        line.addProperty("ProductCategoryID", 100);
        line.addProperty("ProductCategoryName", "可编程控制器");
        line.addProperty("BrandId", 0);
        line.addProperty("BrandName", "");
        line.addProperty("SeriesId", -1);
        line.addProperty("SeriesName", "");
        line.addProperty("DeviceCount", 1);
        line.addProperty("IsProject", false);
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject j = new JsonObject();
        j.addProperty("SenderCode", "e" + COMPANY);
        // nanoTime keeps the job number different between runs within one JVM.
        j.addProperty("JobNo", "SP-again-" + System.nanoTime());
        j.addProperty("JobTitle", "PLC 维修");
        j.addProperty("JobType", 1);
        j.addProperty("IsDraft", false);
        j.addProperty("IsCancel", true);
        j.addProperty("SendStatus", 60);
        j.addProperty("ServiceDescription", "PLC 通讯中断，需上门维修");
        j.addProperty("NeedWorkerCount", 2);
        // Start and end day are both tomorrow: 86400000 ms, that is 24 h, is added to the current
        // time before formatting as yyyy-MM-dd.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        j.addProperty("City", "深圳市");
        j.addProperty("JobAddress", "广东省深圳市南山区科技园");
        j.addProperty("Address", "1 号楼");
        j.addProperty("GaodeLat", "22.54");
        j.addProperty("GaodeLng", "113.95");
        j.addProperty("ContactP", "李工");
        j.addProperty("ContactPhone", "13900000002");
        j.addProperty("ExecuteStartDtStr", day);
        j.addProperty("ExecuteEndDtStr", day);
        j.addProperty("MinAmount", "300");
        j.addProperty("MaxAmount", "800");
        j.add("ProductLineList", lines);
        return server.store().insert("jobs", j);
    }

    /**
     * All jobs of the company; the test takes the last element as the newest row, so it depends on
     * find keeping insertion order.
     */
    private List<JsonObject> jobsOfSender() {
        return server.store().find("jobs", j -> ("e" + COMPANY).equals(j.get("SenderCode").getAsString()));
    }

    /**
     * Reads a private field by reflection; getDeclaredField only looks at the runtime class
     * itself, so a field declared in a superclass would throw NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void releaseAgainCopiesTheOrderIntoANewDraftAndOpensStepThree() throws Exception {
        JsonObject old = oldOrder();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActReleaseWorkOne.class)
                .putExtra("from", 1).putExtra("id", old.get("Id").getAsInt()).putExtra("job_status", 1);
        // setup() runs the activity to resumed, but the order's data arrives afterwards, so the
        // form is polled until its description matches the inserted ServiceDescription.
        ActReleaseWorkOne one = Robolectric.buildActivity(ActReleaseWorkOne.class, start).setup().get();
        EditText needs = one.findViewById(R.id.etNeeds);
        waitUntil("the order's data in the form", () -> "PLC 通讯中断，需上门维修".equals(needs.getText().toString()));
        // The old order's NeedWorkerCount of 2 shows up in the engineer count field.
        assertEquals("2", ((EditText) one.findViewById(R.id.etEngineerNumber)).getText().toString());

        // Emptying the queue first makes the next started activity the one that Next opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        one.findViewById(R.id.tvNext).performClick();
        Intent[] two = new Intent[1];
        // A one-element array lets the lambda keep the Intent it took off the queue, since a
        // lambda may only capture effectively final locals.
        waitUntil("step 2 to open", () -> (two[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ActReleaseWorkTwo.class.getName(), two[0].getComponent().getClassName());
        // Step 1's form data travels to step 2 as the serializable "OLD_OBJ" extra, carrying the
        // job type and the product lines taken from the order.
        ReleaseWorkOneData data = (ReleaseWorkOneData) two[0].getSerializableExtra("OLD_OBJ");
        assertEquals(1, data.getJobType());
        assertEquals("可编程控制器", data.getProductLineList().get(0).getProductCategoryName());

        // Counted before step 2 is built, so the +1 check below proves its submit added exactly
        // one job.
        int before = jobsOfSender().size();
        ActReleaseWorkTwo stepTwo = Robolectric.buildActivity(ActReleaseWorkTwo.class, two[0]).setup().get();
        // The remark field and the submit text sit in the list's footer (the page's own references).
        ((EditText) field(stepTwo, "otherRemarkEdit")).setText("请带编程电缆");
        ((android.view.View) field(stepTwo, "remarkText")).performClick();
        // Same poll-and-keep pattern; this Intent is reused to build step 3.
        Intent[] three = new Intent[1];
        waitUntil("step 3 to open", () -> (three[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ActReleaseWorkThree.class.getName(), three[0].getComponent().getClassName());
        List<JsonObject> jobs = jobsOfSender();
        assertEquals(before + 1, jobs.size());
        JsonObject draft = jobs.get(jobs.size() - 1);
        // Step 3 is opened on the new draft's id, not on the old order's.
        assertEquals(draft.get("Id").getAsInt(), three[0].getIntExtra("id", -1));
        assertTrue(draft.get("IsDraft").getAsBoolean());
        assertEquals("PLC 通讯中断，需上门维修", draft.get("ServiceDescription").getAsString());
        assertEquals("可编程控制器", draft.getAsJsonArray("ProductLineList").get(0).getAsJsonObject().get("ProductCategoryName").getAsString());
        // The remark lands inside JobSpecialRequireList; matching on that array's JSON text keeps
        // the check independent of the entry's field names.
        assertTrue(draft.getAsJsonArray("JobSpecialRequireList").toString().contains("请带编程电缆"));

        // Step 3 comes prefilled with the old order's title, address, contacts, dates and budget; a free
        // order is released at once and the success page opens for it.
        ActReleaseWorkThree stepThree = Robolectric.buildActivity(ActReleaseWorkThree.class, three[0]).setup().get();
        // The contact name comes from the old order, because setUp cleared the address-book
        // handoff.
        assertEquals("李工", ((EditText) stepThree.findViewById(R.id.etLiveContacts)).getText().toString());
        stepThree.findViewById(R.id.tvConfirm).performClick();
        Intent[] done = new Intent[1];
        waitUntil("the success page", () -> (done[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ActReleaseFreeSuccess.class.getName(), done[0].getComponent().getClassName());
        // The success page gets the draft's id; the same draft row is then expected released, with
        // SendStatus 11 and the old order's JobAddress.
        assertEquals(draft.get("Id").getAsInt(), done[0].getIntExtra("id", -1));
        assertFalse(draft.get("IsDraft").getAsBoolean());
        assertEquals(11, draft.get("SendStatus").getAsInt());
        assertEquals("广东省深圳市南山区科技园", draft.get("JobAddress").getAsString());
    }
}
