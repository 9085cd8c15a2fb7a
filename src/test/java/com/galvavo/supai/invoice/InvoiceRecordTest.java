/*
 * Follows a paper invoice from the records list into its detail and from there to the orders it
 * covers. setUp logs in one person account through a stub server session and SpUtils. The test
 * seeds an invoice with IsEInvoice false over two paid orders. It then walks ActInvoiceManage,
 * ActInvoiceManageRecording, ActInvoiceManageRecordDetail and ActInvoiceManageIncludeWork,
 * starting each activity from the intent the previous one fired. Every screen loads
 * asynchronously, so each step polls until its list holds the expected rows.
 */
package com.galvavo.supai.invoice;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActInvoiceManage;
import com.galvavo.supai.activity.ActInvoiceManageIncludeWork;
import com.galvavo.supai.activity.ActInvoiceManageRecordDetail;
import com.galvavo.supai.activity.ActInvoiceManageRecording;
import com.galvavo.supai.adapter.InvoiceRecordingAdapter;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.InvoiceApi;
import stubserver.PayApi;
import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Invoice records (ActInvoiceManage → Recording → RecordDetail → IncludeWork) of a paper invoice. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceRecordTest {
    /**
     * Person account id; the seeded orders and invoice carry "p" followed by it as UserCode.
     */
    private static final int PERSON = 1001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.PERSONS, PERSON);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", PERSON);
        // ACCOUNT_ID holds the person and CID is 0, marking a person session rather than a company
        // one.
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
    }

    private JsonObject paidOrder(String amount) {
        // The nanoTime suffix keeps the two orders created in the test from sharing a number.
        JsonObject o = PayApi.newPayOrder(server.store(), "p" + PERSON, amount, 50, 8000, "空调维修", "J" + System.nanoTime());
        o.addProperty("Status", 1);
        o.addProperty("PayType", 2);
        o.addProperty("PayTime", System.currentTimeMillis());
        return o;
    }

    /**
     * Asserts that the last intent fired by from targets type, then builds and sets up that
     * activity with the same intent so it receives the extras.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Item count of the screen's recyclerView, treating a missing list or adapter as 0, so polling
     * can start before the screen has loaded.
     */
    private static int count(Activity act) {
        RecyclerView list = act.findViewById(R.id.recyclerView);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void aPaperInvoiceOpensItsDetailAndItsOrders() throws Exception {
        JsonObject inv = new JsonObject();
        inv.addProperty("UserCode", "p" + PERSON);
        JsonArray notes = new JsonArray();
        // Orders of 20.00 and 30.00 add up to the Money of 50.00 set below; the two NoteIds
        // entries are the two rows expected on the orders screen.
        notes.add(paidOrder("20.00").get("Id").getAsInt());
        notes.add(paidOrder("30.00").get("Id").getAsInt());
        inv.add("NoteIds", notes);
        inv.addProperty("Money", "50.00");
        inv.addProperty("InvoiceTitle", "张工");
        inv.addProperty("InvoiceTitleType", 2);
        inv.addProperty("InvoiceMailAddress", "zhang@example.com");
        // False makes this a paper invoice, the case this test covers.
        inv.addProperty("IsEInvoice", false);
        inv.addProperty("TaxPoint", "6");
        inv.addProperty("Status", 0);
        server.store().insert(InvoiceApi.INVOICES, inv);
        // No Id is set above, so this reads the one insert assigned.
        int id = inv.get("Id").getAsInt();

        ActInvoiceManage manage = Robolectric.buildActivity(ActInvoiceManage.class).setup().get();
        manage.findViewById(R.id.cl_invoice_recording).performClick();
        ActInvoiceManageRecording records = next(manage, ActInvoiceManageRecording.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Polls until the seeded invoice is in the adapter, since the records arrive
        // asynchronously.
        waitUntil("the records", () -> position(list, id) >= 0);

        int row = position(list, id);
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition finds none and the assert below fails.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        assertNotNull(holder);
        holder.itemView.performClick();
        ActInvoiceManageRecordDetail detail = next(records, ActInvoiceManageRecordDetail.class);
        // Any row in the detail list counts as loaded.
        waitUntil("the detail", () -> count(detail) > 0);

        // The title bar's right button leads to the orders covered by the invoice.
        detail.findViewById(R.id.titlebar_right_btn).performClick();
        ActInvoiceManageIncludeWork orders = next(detail, ActInvoiceManageIncludeWork.class);
        // Exactly two rows, one per NoteIds entry.
        waitUntil("the orders of the invoice", () -> count(orders) == 2);
    }

    /**
     * Index of the invoice in the records adapter, or -1 while there is no adapter or the invoice
     * is not yet loaded; the cast assumes InvoiceRecordingAdapter.
     */
    private static int position(RecyclerView list, int invoiceId) {
        if (list.getAdapter() == null) return -1;
        InvoiceRecordingAdapter a = (InvoiceRecordingAdapter) list.getAdapter();
        for (int i = 0; i < a.getData().size(); i++) {
            if (a.getData().get(i).getInvoiceId() == invoiceId) return i;
        }
        return -1;
    }
}
