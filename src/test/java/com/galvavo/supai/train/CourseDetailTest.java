/*
 * Drives ActCourseDetail under Robolectric against the stub server. Each test inserts a course
 * with a fresh scourseNo and opens the screen with that number as the "id" extra. It waits for the
 * course name to render, then checks the buy bar, the pay order a purchase creates, or the comment
 * list. setUp must run first: it starts the backend and writes a logged-in session for account
 * 1001 into SpUtils. Assertions read both the views and the store rows the screen's requests leave
 * behind, matched to the user as "p" + PERSON.
 */
package com.galvavo.supai.train;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActCommonPay;
import com.galvavo.supai.activity.ActCourseDetail;
import com.galvavo.supai.adapter.CommentAdapter;
import com.galvavo.supai.model.CommentBean;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.PayApi;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.TrainApi;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A certification course (TrainAuthFragment → ActCourseDetail "id" = scourseNo), buying it (→ ActCommonPay) and commenting on it. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {
    /**
     * Account id of the signed-in user; the store names this user "p" + PERSON, so "p1001", which
     * the order and learn-record checks compare against.
     */
    private static final int PERSON = 1001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // One session token for PERSON, saved below under both ACCESS_TOKEN and loginToken next to
        // IS_LOGIN true.
        String token = server.store().openSession(Store.PERSONS, PERSON);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", PERSON);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
        // Non-VIP account; with nvipIsFree 0 on every course built here, the tests expect the buy
        // bar and a real pay order.
        SpUtils.putBoolean("user_is_sp_vip", false);
    }

    /**
     * Price 99.00 and mediaCount 3 are the numbers the order's PayAmount and the "共3讲" label are
     * checked against. The nanoTime suffix keeps scourseNo unique in the shared store, and the
     * returned object carries the store-assigned "Id" that orders refer to.
     */
    private JsonObject course(String name) {
        JsonObject c = new JsonObject();
        c.addProperty("scourseNo", "C" + System.nanoTime());
        c.addProperty("scourseName", name);
        c.addProperty("scoursePrice", "99.00");
        c.addProperty("type", 1);
        c.addProperty("mediaCount", 3);
        c.addProperty("nchargeTypeId", 2);
        c.addProperty("nvipIsFree", 0);
        return server.store().insert(TrainApi.COURSES, c);
    }

    private static ActCourseDetail open(JsonObject course) {
        Intent i = new Intent().putExtra("id", course.get("scourseNo").getAsString());
        // setup() runs create, start and resume; the course data arrives asynchronously, so the
        // name label is polled until it equals scourseName.
        ActCourseDetail act = Robolectric.buildActivity(ActCourseDetail.class, i).setup().get();
        TextView name = act.findViewById(R.id.tvCourseName);
        waitUntil("the course", () -> course.get("scourseName").getAsString().contentEquals(name.getText()));
        return act;
    }

    @Test
    public void aCourseOpensAndIsBoughtThroughThePayScreen() throws Exception {
        JsonObject course = course("制冷认证课-" + System.nanoTime());
        String no = course.get("scourseNo").getAsString();
        ActCourseDetail act = open(course);
        assertEquals(View.VISIBLE, act.findViewById(R.id.idClBgBuy).getVisibility());
        assertEquals("立即购买", ((TextView) act.findViewById(R.id.tvAloneBuy)).getText().toString());
        assertEquals("共3讲", ((TextView) act.findViewById(R.id.tvClassHour)).getText().toString());
        // Opening the course is expected to leave exactly one learn record for this course and
        // this user.
        waitUntil("the learn record", () -> server.store().count(TrainApi.LEARN_RECORDS,
                r -> no.equals(r.get("scourseNo").getAsString()) && ("p" + PERSON).equals(r.get("UserCode").getAsString())) == 1);

        act.findViewById(R.id.llAloneBuy).performClick();

        // Single-slot array so the lambda can assign; getNextStartedActivity removes the intent it
        // returns, so the first non-null result is kept, not fetched again.
        Intent[] next = new Intent[1];
        waitUntil("the pay screen", () -> (next[0] = shadowOf(act).getNextStartedActivity()) != null);
        assertEquals(ActCommonPay.class.getName(), next[0].getComponent().getClassName());
        android.os.Bundle data = next[0].getBundleExtra("data");
        assertEquals(22, data.getInt("from"));
        // pay_id is the store id of the order the click created; Status stays 0 because nothing
        // has paid it.
        JsonObject order = server.store().get(PayApi.PAY_ORDERS, data.getInt("pay_id"));
        assertNotNull(order);
        assertEquals("p" + PERSON, order.get("UserCode").getAsString());
        assertEquals(course.get("Id").getAsInt(), order.get("ContentId").getAsInt());
        assertEquals("99.00", order.get("PayAmount").getAsString());
        assertEquals(0, order.get("Status").getAsInt());
    }

    @Test
    public void aPaidCourseShowsNoBuyBar() throws Exception {
        JsonObject course = course("已购认证课-" + System.nanoTime());
        // A paid order by this same account, settled before the screen opens, so the first load
        // already sees it and the bar is expected to be hidden.
        JsonObject paid = PayApi.newPayOrder(server.store(), "p" + PERSON, "99.00", TrainApi.CONTENT_COURSE,
                course.get("Id").getAsInt(), course.get("scourseName").getAsString(), course.get("scourseNo").getAsString());
        PayApi.markPaidByThirdParty(server.store(), paid.get("Id").getAsInt(), 5);
        ActCourseDetail act = open(course);
        assertEquals(View.GONE, act.findViewById(R.id.idClBgBuy).getVisibility());
    }

    @Test
    public void anotherAccountsPaymentLeavesTheCourseUnbought() throws Exception {
        JsonObject course = course("他人已购课-" + System.nanoTime());
        // The same paid order owned by p1002: a purchase counts only for its own account, so
        // PERSON still sees the bar and the price.
        JsonObject paid = PayApi.newPayOrder(server.store(), "p1002", "99.00", TrainApi.CONTENT_COURSE,
                course.get("Id").getAsInt(), course.get("scourseName").getAsString(), course.get("scourseNo").getAsString());
        PayApi.markPaidByThirdParty(server.store(), paid.get("Id").getAsInt(), 5);
        ActCourseDetail act = open(course);
        assertEquals(View.VISIBLE, act.findViewById(R.id.idClBgBuy).getVisibility());
        assertTrue(((TextView) act.findViewById(R.id.tvPrice)).getText().toString().contains("99"));
    }

    @Test
    public void aCommentOnTheCourseShowsInItsList() throws Exception {
        JsonObject course = course("评论认证课-" + System.nanoTime());
        String no = course.get("scourseNo").getAsString();
        ActCourseDetail act = open(course);
        act.findViewById(R.id.tvComment).performClick();
        EditText et = act.findViewById(R.id.etComment);
        // The surrounding spaces are expected to be trimmed in both the row and the stored remark;
        // IME_ACTION_SEND submits without a button tap.
        et.setText(" 讲得很清楚 ");
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);

        CommentAdapter rows = (CommentAdapter) ((RecyclerView) act.findViewById(R.id.rvComment)).getAdapter();
        // The row appears asynchronously; its pkid links it back to its COURSE_REMARKS record, and
        // the field is expected empty after sending.
        waitUntil("the comment row", () -> rows.getItemCount() == 1);
        CommentBean row = rows.getItem(0);
        assertEquals("讲得很清楚", row.getRemark());
        JsonObject stored = server.store().get(TrainApi.COURSE_REMARKS, row.getPkid());
        assertEquals(no, stored.get("scourseNo").getAsString());
        assertEquals("讲得很清楚", stored.get("remark").getAsString());
        assertEquals("", et.getText().toString());
    }
}
