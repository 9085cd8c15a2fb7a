/*
 * Drives the sender's order detail screen against a stub server to check how a stopped order's
 * settlement is agreed to. setUp writes a session token and the company id into SpUtils before any
 * activity is built. stoppedJob seeds a job with SendStatus 80 and a deposit pay order. openDetail
 * builds the detail and waits for the "付款中" title and the "同意" button. Each test then clicks that
 * button and either drives the password dialog or catches the cashier intent. It then checks the
 * job record and the company balance in the store.
 */
package com.galvavo.supai.orders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActCommonPay;
import com.galvavo.supai.activity.ActWorkDetailSendParty;
import com.galvavo.supai.utils.AesUtils;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.PasswordInputDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.PayApi;
import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order the platform stopped waits for the sender to agree to its settlement ("终止结算" on
 * ActWorkDetailSendParty). When the deposit covers the settled amount, agreeing with the pay password
 * returns the rest and ends the order; when it falls short, agreeing opens the cashier for the difference.
 */
@RunWith(RobolectricTestRunner.class)
public class ExceptionalStopTest {
    /**
     * Used both for the session and for the job's SenderCode "e2001", so the seeded jobs belong to
     * the logged-in account.
     */
    private static final int COMPANY = 2001;
    private StubServer server;

    @Before
    public void setUp() {
        // The stub server whose store the tests seed before opening screens and read back
        // afterwards.
        server = TestBackend.start();
        // The token is saved under both ACCESS_TOKEN and loginToken, so the session is present
        // whichever key the app reads.
        String token = server.store().openSession(Store.COMPANIES, COMPANY);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putInt("CID", COMPANY);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    /**
     * Looked up on each call; the first test sets the pay password and balance through it and
     * reads the balance back after settling.
     */
    private JsonObject company() {
        return server.store().get(Store.COMPANIES, COMPANY);
    }

    /** A taken order with a paid deposit that the platform stopped, settling it at settleAmount. */
    private JsonObject stoppedJob(String title, String deposit, String settleAmount) {
        JsonObject j = new JsonObject();
        j.addProperty("SenderCode", "e" + COMPANY);
        // The JobNo is derived from the title's hash, so the two tests, which use different
        // titles, get different numbers.
        j.addProperty("JobNo", "SP" + Math.abs(title.hashCode()));
        j.addProperty("JobTitle", title);
        j.addProperty("JobType", 1);
        j.addProperty("IsDraft", false);
        j.addProperty("IsCancel", false);
        // The detail shows status 80 as "付款中"; accepting the settlement moves it to 71, as the
        // tests assert.
        j.addProperty("SendStatus", 80);
        j.addProperty("ReceiveStatus", "3.6.0");
        j.addProperty("ReceiverCode", "p1001");
        j.addProperty("Amount", deposit);
        // Deposit against SettleAmount picks the branch. With 1200.00 against 800.00, 400.00 goes
        // back. With 500.00 against 800.00, 300.00 is still owed.
        j.addProperty("SettleAmount", settleAmount);
        j.addProperty("StopReason", "现场不具备施工条件");
        j.addProperty("JobAddress", "广东省深圳市南山区科技园");
        j.addProperty("CreateTime", System.currentTimeMillis());
        j.addProperty("ReleaseTime", System.currentTimeMillis());
        j.add("ProductLineList", new JsonArray());
        // insert gives j its Id, which the pay order below and the callers read.
        server.store().insert("jobs", j);
        // Ties the deposit's pay order to the job's Id and JobNo; Status and PayType are then set
        // on the returned record.
        JsonObject order = PayApi.newPayOrder(server.store(), "e" + COMPANY, deposit, 50, j.get("Id").getAsInt(), title, j.get("JobNo").getAsString());
        order.addProperty("Status", 1);
        order.addProperty("PayType", 2);
        return j;
    }

    /**
     * setup() creates, starts and resumes the detail for the job id in "id". The helper then polls
     * until the title reads "付款中", since the screen fills in from the server, and checks the right
     * button says "同意".
     */
    private ActWorkDetailSendParty openDetail(JsonObject job) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActWorkDetailSendParty.class).putExtra("id", job.get("Id").getAsInt());
        ActWorkDetailSendParty detail = Robolectric.buildActivity(ActWorkDetailSendParty.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.titlebar_title);
        waitUntil("the stopped order's settlement", () -> "付款中".equals(title.getText().toString()));
        assertEquals("同意", ((TextView) detail.findViewById(R.id.tvBottomRightOperate)).getText().toString());
        return detail;
    }

    /**
     * Returns the first PasswordInputDialog among the activity's fragments, or null until one is
     * added; callers poll it.
     */
    private static PasswordInputDialog passwordDialog(ActWorkDetailSendParty act) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (f instanceof PasswordInputDialog) return (PasswordInputDialog) f;
        return null;
    }

    /**
     * Depth-first search for the first EditText at or under v, returning null if there is none;
     * et_password may be a container rather than the field itself.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void agreeingWithThePayPasswordReturnsTheRestOfTheDepositAndEndsTheOrder() throws Exception {
        // The app sends the pay password as AesUtils encrypts it; the server compares it with what the account stored.
        company().addProperty("PayPassword", AesUtils.encrypt("112233"));
        // Balance before settling: 5000.00 plus the 400.00 returned from the 1200.00 deposit gives
        // the 5400.00 asserted at the end.
        company().addProperty("MpValue", "5000.00");
        JsonObject job = stoppedJob("伺服系统改造", "1200.00", "800.00");
        ActWorkDetailSendParty detail = openDetail(job);
        // The left button must state the 400.00 (1200.00 − 800.00) to be returned.
        assertTrue(((TextView) detail.findViewById(R.id.tvBottomLeftOperate)).getText().toString().contains("400.00"));

        detail.findViewById(R.id.tvBottomRightOperate).performClick();
        // Both checks are needed, because the fragment exists before its view is created.
        waitUntil("the password dialog", () -> passwordDialog(detail) != null && passwordDialog(detail).getView() != null);
        View dialog = passwordDialog(detail).getView();
        editText(dialog.findViewById(R.id.et_password)).setText("112233");
        dialog.findViewById(R.id.tv_pay).performClick();

        TextView title = detail.findViewById(R.id.titlebar_title);
        waitUntil("the order to end", () -> "已终止".equals(title.getText().toString()));
        // 80 becomes 71 once the settlement is accepted.
        assertEquals(71, job.get("SendStatus").getAsInt());
        assertEquals("5400.00", company().get("MpValue").getAsString());
    }

    @Test
    public void agreeingToPayMoreThanTheDepositOpensTheCashierForTheDifference() throws Exception {
        // An 800.00 settlement over a 500.00 deposit leaves 300.00 to pay, so the click goes to
        // the cashier with no password dialog.
        JsonObject job = stoppedJob("变频器更换", "500.00", "800.00");
        ActWorkDetailSendParty detail = openDetail(job);
        detail.findViewById(R.id.tvBottomRightOperate).performClick();

        // A one-element array lets the lambda keep the intent. getNextStartedActivity hands each
        // intent out once, so the first non-null read must be kept.
        Intent[] cashier = new Intent[1];
        waitUntil("the cashier", () -> (cashier[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(ActCommonPay.class.getName(), cashier[0].getComponent().getClassName());
        // The cashier's "data" bundle carries pay_id, the store id of the new pay order for the
        // difference.
        JsonObject order = server.store().get("payOrders", cashier[0].getBundleExtra("data").getInt("pay_id"));
        assertEquals("300.00", order.get("PayAmount").getAsString());
        // Still 80: opening the cashier alone does not end the order.
        assertEquals(80, job.get("SendStatus").getAsInt());

        // Once the difference is paid the order is over.
        PayApi.markPaidByThirdParty(server.store(), order.get("Id").getAsInt(), 5);
        // A fresh detail is built rather than the old one refreshed, so "已终止" can only come from
        // reloading the job after the payment was marked.
        Intent again = new Intent(RuntimeEnvironment.getApplication(), ActWorkDetailSendParty.class).putExtra("id", job.get("Id").getAsInt());
        ActWorkDetailSendParty reopened = Robolectric.buildActivity(ActWorkDetailSendParty.class, again).setup().get();
        TextView title = reopened.findViewById(R.id.titlebar_title);
        waitUntil("the order to end", () -> "已终止".equals(title.getText().toString()));
        assertEquals(71, job.get("SendStatus").getAsInt());
    }
}
