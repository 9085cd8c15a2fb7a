/*
 * Exercises a company's payable billing against the stub server. setUp opens a company session,
 * stores it with ACCOUNT_ID 0 and CID set, marks the company as a credit enterprise and resets its
 * existing pay orders to status 0. Tests create credit-paid orders, then openBilling walks
 * ActPayableManage to ActPayableList, selects every row and opens ActPayableBilling, where the
 * form is filled and confirmed and the stored payable invoice is checked. A further test seeds a
 * payable invoice at status 9 and follows it through ActPayableRecordList, ActPayableRecordDetail
 * and ActPayableIncludeWork.
 */
package com.galvavo.supai.invoice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActCommonWarn;
import com.galvavo.supai.activity.ActPayableBilling;
import com.galvavo.supai.activity.ActPayableIncludeWork;
import com.galvavo.supai.activity.ActPayableList;
import com.galvavo.supai.activity.ActPayableManage;
import com.galvavo.supai.activity.ActPayableRecordDetail;
import com.galvavo.supai.activity.ActPayableRecordList;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.InvoiceApi;
import stubserver.PayApi;
import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A credit enterprise's payable billing (ActPayableManage → List → Billing) and its records (RecordList → Detail → IncludeWork). */
@RunWith(RobolectricTestRunner.class)
public class PayableTest {
    /**
     * Company id; orders and invoices of this account carry UserCode "e" followed by it.
     */
    private static final int COMPANY = 2001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.COMPANIES, COMPANY);
        SpUtils.putString("ACCESS_TOKEN", token);
        // ACCOUNT_ID is 0 and CID holds the company, the reverse of the person tests.
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putInt("CID", COMPANY);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
        server.store().get(Store.COMPANIES, COMPANY).addProperty("IsCreditEnterprise", 1);
        // Earlier orders of the company are set to status 0 so the list shows only those a test
        // creates, which the exact row count in openBilling relies on.
        server.store().find(PayApi.PAY_ORDERS, o -> ("e" + COMPANY).equals(o.get("UserCode").getAsString()))
                .forEach(o -> o.addProperty("Status", 0));
    }

    /** A work order the company paid on credit. */
    private JsonObject creditPaid(String amount, String no) {
        // The order number is passed in, so each test gives its orders distinct numbers.
        JsonObject o = PayApi.newPayOrder(server.store(), "e" + COMPANY, amount, 50, 8100, "设备巡检", no);
        o.addProperty("Status", 1);
        // PayType 1 here, against 2 in the person tests' paid orders.
        o.addProperty("PayType", 1);
        o.addProperty("PayTime", System.currentTimeMillis());
        return o;
    }

    /**
     * Asserts that from last started an activity of type, then builds that activity from the same
     * intent so its extras are delivered.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Measures and lays out the list at 1080 by 20000 pixels so view holders exist, then returns
     * the item view at position; fails if that row was not bound.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /**
     * Treated as 0 until an adapter is set, so polling can start early.
     */
    private static int items(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Returns the last payable invoice of this company in the order all() yields rows, or null if
     * none.
     */
    private JsonObject lastPayableInvoice() {
        JsonObject last = null;
        for (JsonObject inv : server.store().all(InvoiceApi.PAYABLE_INVOICES)) {
            if (("e" + COMPANY).equals(inv.get("UserCode").getAsString())) last = inv;
        }
        return last;
    }

    /**
     * Waits until the list shows exactly rows entries, so an unexpected extra order fails here. It
     * then selects all of them and goes on to billing.
     */
    private ActPayableBilling openBilling(int rows) throws InterruptedException {
        ActPayableManage manage = Robolectric.buildActivity(ActPayableManage.class).setup().get();
        manage.findViewById(R.id.clPayableSheet).performClick();
        ActPayableList list = next(manage, ActPayableList.class);
        RecyclerView lines = list.findViewById(R.id.recyclerView);
        waitUntil("the payable orders", () -> items(lines) == rows);
        list.findViewById(R.id.tvCheckAll).performClick();
        list.findViewById(R.id.tvNext).performClick();
        return next(list, ActPayableBilling.class);
    }

    @Test
    public void billingTheCreditPaidOrdersAppliesForOneInvoice() throws Exception {
        JsonObject first = creditPaid("300.00", "J8101");
        JsonObject second = creditPaid("120.00", "J8102");

        ActPayableBilling billing = openBilling(2);
        TextView money = billing.findViewById(R.id.tvInvoiceMoney);
        // 300.00 plus 120.00 gives 420.00; contains allows for text around the number.
        waitUntil("the amount", () -> money.getText().toString().contains("420.00"));
        // The tax point shows as 6%, and the title comes prefilled for the company before anything
        // is typed.
        assertEquals("6%", ((TextView) billing.findViewById(R.id.tvInvoiceTaxPoint)).getText().toString());
        assertEquals("示例科技有限公司", ((EditText) billing.findViewById(R.id.etInvoiceHead)).getText().toString());
        ((EditText) billing.findViewById(R.id.etTaxpayerNumber)).setText("91440300TEST00001");
        ((EditText) billing.findViewById(R.id.etRegisterAddress)).setText("深圳市南山区1号");
        ((EditText) billing.findViewById(R.id.etTaxpayerPhone)).setText("0755-12345678");
        ((EditText) billing.findViewById(R.id.etOpenBank)).setText("招商银行");
        ((EditText) billing.findViewById(R.id.etBankAccount)).setText("755900000001");
        ((EditText) billing.findViewById(R.id.etMailAddress)).setText("finance@example.com");
        ((EditText) billing.findViewById(R.id.etAddressee)).setText("李会计");
        ((EditText) billing.findViewById(R.id.etAddresseePhone)).setText("13900000001");
        billing.findViewById(R.id.tvConfirm).performClick();

        // Finishing means the application was accepted and the notice screen was started.
        waitUntil("the notice", billing::isFinishing);
        Intent warn = shadowOf(billing).getNextStartedActivity();
        assertEquals(ActCommonWarn.class.getName(), warn.getComponent().getClassName());
        // The notice gets type 8 in its data bundle.
        assertEquals(8, warn.getBundleExtra("data").getInt("type"));
        JsonObject inv = lastPayableInvoice();
        assertEquals("420.00", inv.get("Money").getAsString());
        assertEquals(0, inv.get("Status").getAsInt());
        // The taxpayer number typed into the form reaches the stored row as TaxNo.
        assertEquals("91440300TEST00001", inv.get("TaxNo").getAsString());
        assertTrue(inv.getAsJsonArray("NoteIds").toString().contains(String.valueOf(first.get("Id").getAsInt())));
        assertTrue(inv.getAsJsonArray("NoteIds").toString().contains(String.valueOf(second.get("Id").getAsInt())));
    }

    @Test
    public void aMissingTaxNumberStopsTheApplication() throws Exception {
        creditPaid("80.00", "J8103");
        // Counts payable invoices of every company, so any new row at all makes the final assert
        // fail.
        int before = server.store().count(InvoiceApi.PAYABLE_INVOICES, i -> true);

        ActPayableBilling billing = openBilling(1);
        TextView money = billing.findViewById(R.id.tvInvoiceMoney);
        waitUntil("the amount", () -> money.getText().toString().contains("80.00"));
        ((EditText) billing.findViewById(R.id.etTaxpayerNumber)).setText("");
        billing.findViewById(R.id.tvConfirm).performClick();
        // A fixed five rounds of idling and 50 ms sleep instead of waitUntil, since the expected
        // outcome is that nothing is sent and there is no state to poll for.
        for (int i = 0; i < 5; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals("请输入纳税人识别号", ShadowToast.getTextOfLatestToast());
        // The billing screen must stay open after the refusal.
        assertFalse(billing.isFinishing());
        assertEquals(before, server.store().count(InvoiceApi.PAYABLE_INVOICES, i -> true));
    }

    @Test
    public void aRefusedInvoiceShowsItsReasonAndItsOrders() throws Exception {
        JsonObject order = creditPaid("66.00", "J8104");
        // Seeds a payable invoice for the one 66.00 order, with title, TaxNo and content as a
        // submitted application would have them.
        JsonObject inv = new JsonObject();
        inv.addProperty("UserCode", "e" + COMPANY);
        JsonArray notes = new JsonArray();
        notes.add(order.get("Id").getAsInt());
        inv.add("NoteIds", notes);
        inv.addProperty("Money", "66.00");
        inv.addProperty("InvoiceTitle", "示例科技有限公司");
        inv.addProperty("TaxNo", "91440300TEST00001");
        inv.addProperty("TaxPoint", "0.06");
        inv.addProperty("InvoiceContent", "技术服务费");
        inv.addProperty("ApplyTime", "2026-12-01 10:00:00");
        inv.addProperty("Status", 0);
        server.store().insert(InvoiceApi.PAYABLE_INVOICES, inv);
        // Moves the invoice to status 9 with a reason text.
        InvoiceApi.setPayableStatus(server.store(), inv.get("Id").getAsInt(), 9, "税号与抬头不符");

        ActPayableManage manage = Robolectric.buildActivity(ActPayableManage.class).setup().get();
        manage.findViewById(R.id.clPayableRecording).performClick();
        ActPayableRecordList records = next(manage, ActPayableRecordList.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Waits until the record list has any row before tapping the first one.
        waitUntil("the records", () -> items(list) > 0);
        row(list, 0).performClick();

        ActPayableRecordDetail detail = next(records, ActPayableRecordDetail.class);
        // The record list passes a status label in the object extra; for this status it must be
        // the refused label.
        assertEquals("已拒绝", detail.getIntent().getStringExtra("object"));
        RecyclerView fields = detail.findViewById(R.id.recyclerView);
        waitUntil("the detail", () -> items(fields) > 0);
        // The detail shows its fields as 17 list rows, so a change to the fields shown changes
        // this count.
        assertEquals(17, items(fields));

        // The title bar's right button opens the orders the invoice covers.
        detail.findViewById(R.id.titlebar_right_btn).performClick();
        ActPayableIncludeWork work = next(detail, ActPayableIncludeWork.class);
        RecyclerView orders = work.findViewById(R.id.recyclerView);
        // Exactly one row, for the single order in NoteIds.
        waitUntil("the orders", () -> items(orders) == 1);
    }
}
