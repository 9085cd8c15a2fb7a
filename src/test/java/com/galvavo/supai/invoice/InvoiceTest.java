/*
 * Covers requesting an invoice over paid orders and re-requesting one the server marked failed.
 * The first test resets the person's existing pay orders to status 0 so the sheet lists exactly
 * the two it creates. It selects both on ActInvoiceManageSheet, fills in ActInvoiceManageConfirm
 * and checks the invoice row the stub store receives. The second seeds an invoice at status 8 with
 * a bad address and opens ActInvoiceManageConfirmRetry for it. The form refuses the address until
 * it is corrected, after which the stored row returns to status 0. A local waitUntil drives the
 * main looper while polling.
 */
package com.galvavo.supai.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActCommonWarn;
import com.galvavo.supai.activity.ActInvoiceManage;
import com.galvavo.supai.activity.ActInvoiceManageConfirm;
import com.galvavo.supai.activity.ActInvoiceManageConfirmRetry;
import com.galvavo.supai.activity.ActInvoiceManageSheet;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.InvoiceApi;
import stubserver.PayApi;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Requesting an invoice for paid orders (ActInvoiceManage → Sheet → Confirm) and the re-issue of a failed one from the invoice records. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {
    /**
     * Person account id; "p" followed by it is the UserCode of this account's orders and invoices.
     */
    private static final int PERSON = 1001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.PERSONS, PERSON);
        SpUtils.putString("ACCESS_TOKEN", token);
        // ACCOUNT_ID holds the person id and CID is 0, so the session is a person's, not a
        // company's.
        SpUtils.putInt("ACCOUNT_ID", PERSON);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
    }

    /**
     * Polls up to 200 times with a 50 ms sleep, about 10 seconds, idling the main looper each
     * round so posted callbacks and responses run. A final idle and check follows. The failure
     * message includes the latest toast to show what the app last reported.
     */
    private static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what + " (last message: " + ShadowToast.getTextOfLatestToast() + ")", condition.getAsBoolean());
    }

    /** A work order paid earlier (balance pay done by the server's ledger). */
    private JsonObject paidOrder(String amount) {
        // The nanoTime suffix gives each created order its own number.
        JsonObject o = PayApi.newPayOrder(server.store(), "p" + PERSON, amount, 50, 8000, "空调维修", "J" + System.nanoTime());
        o.addProperty("Status", 1);
        o.addProperty("PayType", 2);
        o.addProperty("PayTime", System.currentTimeMillis());
        return o;
    }

    /**
     * Asserts that the intent last started by from targets type, then builds that activity from it
     * so its extras are delivered.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Returns the last invoice of this person in the order all() yields rows, or null if there is
     * none.
     */
    private JsonObject lastInvoice() {
        JsonObject last = null;
        for (JsonObject inv : server.store().all(InvoiceApi.INVOICES)) {
            if (("p" + PERSON).equals(inv.get("UserCode").getAsString())) last = inv;
        }
        return last;
    }

    @Test
    public void requestingAnInvoiceForThePaidOrdersRecordsItAndShowsTheNotice() throws Exception {
        // Existing orders of this person are set to status 0 so the sheet lists only the two
        // created below, which the wait for exactly 2 rows relies on.
        server.store().find(PayApi.PAY_ORDERS, o -> ("p" + PERSON).equals(o.get("UserCode").getAsString()))
                .forEach(o -> o.addProperty("Status", 0));
        JsonObject first = paidOrder("100.00");
        JsonObject second = paidOrder("50.50");

        ActInvoiceManage manage = Robolectric.buildActivity(ActInvoiceManage.class).setup().get();
        manage.findViewById(R.id.cl_invoice_sheet).performClick();
        ActInvoiceManageSheet sheet = next(manage, ActInvoiceManageSheet.class);
        // The list arrives asynchronously, and the check-all tap below only makes sense once both
        // rows are present.
        waitUntil("the orders", () -> {
            androidx.recyclerview.widget.RecyclerView list = sheet.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        // Selects every listed order, then moves on to the confirm screen.
        sheet.findViewById(R.id.tv_check_all).performClick();
        sheet.findViewById(R.id.tv_bottom_right_operate).performClick();

        ActInvoiceManageConfirm confirm = next(sheet, ActInvoiceManageConfirm.class);
        TextView money = confirm.findViewById(R.id.tv_invoice_money);
        // 100.00 plus 50.50 gives 150.50; contains allows for text around the number.
        waitUntil("the amount", () -> money.getText().toString().contains("150.50"));
        // Person title type, with title, mail address, addressee and phone filled in before
        // confirming.
        confirm.findViewById(R.id.rb_head_type_person).performClick();
        ((EditText) confirm.findViewById(R.id.et_invoice_head)).setText("张工");
        ((EditText) confirm.findViewById(R.id.et_mail_address)).setText("zhang@example.com");
        ((EditText) confirm.findViewById(R.id.et_addressee)).setText("张工");
        ((EditText) confirm.findViewById(R.id.et_addressee_phone)).setText("13800000001");
        confirm.findViewById(R.id.tv_confirm).performClick();

        // The confirm screen finishing is the signal that the request went through and the notice
        // was started.
        waitUntil("the notice", () -> confirm.isFinishing());
        assertEquals(8, shadowOf(confirm).getNextStartedActivity().getBundleExtra("data").getInt("type"));
        // The stored row must hold the summed amount, status 0 and both order ids.
        JsonObject inv = lastInvoice();
        assertEquals("150.50", inv.get("Money").getAsString());
        assertEquals(0, inv.get("Status").getAsInt());
        assertEquals(2, inv.getAsJsonArray("NoteIds").size());
        assertTrue(inv.getAsJsonArray("NoteIds").toString().contains(String.valueOf(first.get("Id").getAsInt())));
        assertTrue(inv.getAsJsonArray("NoteIds").toString().contains(String.valueOf(second.get("Id").getAsInt())));
    }

    @Test
    public void aFailedInvoiceIsCorrectedAndRequestedAgain() throws Exception {
        // An e-invoice over one 30.00 order whose address the retry form will reject.
        JsonObject inv = new JsonObject();
        inv.addProperty("UserCode", "p" + PERSON);
        com.google.gson.JsonArray notes = new com.google.gson.JsonArray();
        notes.add(paidOrder("30.00").get("Id").getAsInt());
        inv.add("NoteIds", notes);
        inv.addProperty("Money", "30.00");
        inv.addProperty("InvoiceTitle", "张工");
        inv.addProperty("InvoiceTitleType", 2);
        inv.addProperty("InvoiceMailAddress", "bad-address");
        inv.addProperty("IsEInvoice", true);
        inv.addProperty("Status", 0);
        server.store().insert(InvoiceApi.INVOICES, inv);
        // Moves the invoice to status 8 with a reason text and no file.
        InvoiceApi.setStatus(server.store(), inv.get("Id").getAsInt(), 8, null, "邮箱地址有误");

        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("id", inv.get("Id").getAsInt());
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActInvoiceManageConfirmRetry.class)
                .putExtra("data", bundle);
        // The retry screen receives only the invoice id in the data bundle and loads the rest
        // itself.
        ActInvoiceManageConfirmRetry retry = Robolectric.buildActivity(ActInvoiceManageConfirmRetry.class, intent).setup().get();
        EditText mail = retry.findViewById(R.id.et_mail_address);
        // The retry form prefills the stored address; waiting for it ensures the invoice has
        // loaded before confirming.
        waitUntil("the invoice", () -> "bad-address".equals(mail.getText().toString()));

        retry.findViewById(R.id.tv_confirm).performClick();
        // The form refuses the address on its own, so the stored row stays at status 8.
        waitUntil("the refusal", () -> "请输入正确的邮箱地址".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, inv.get("Status").getAsInt());

        mail.setText("zhang@example.com");
        // tv_confirm drops taps within 800 ms (wall clock) of the last one (clickWithTrigger).
        Thread.sleep(900);
        // With a valid address the request goes through and the screen finishes.
        retry.findViewById(R.id.tv_confirm).performClick();
        waitUntil("the notice", retry::isFinishing);
        assertEquals(ActCommonWarn.class.getName(), shadowOf(retry).getNextStartedActivity().getComponent().getClassName());
        // These asserts read the same object that was passed to insert, so they expect the store
        // to update that object in place.
        assertEquals(0, inv.get("Status").getAsInt());
        assertEquals("zhang@example.com", inv.get("InvoiceMailAddress").getAsString());
    }
}
