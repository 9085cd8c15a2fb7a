/*
 * Drives the invoice mail flow against a stub server. setUp opens a session for one person account
 * and writes its token and ids into SpUtils, so the activities act as that logged-in user.
 * issuedEInvoice seeds an e-invoice tied to one paid order and moves it to status 3 with a file
 * path. The tests then reach ActShareDown either through the records list (ActInvoiceManage,
 * ActInvoiceManageRecording) or by launching it directly with a bundle. Each test judges the
 * outcome by the mail rows in the stub store, not only by the screen.
 */
package com.galvavo.supai.invoice;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActInvoiceManage;
import com.galvavo.supai.activity.ActShareDown;
import android.widget.EditText;
import org.robolectric.shadows.ShadowToast;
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

/** An issued e-invoice of the records opens ActShareDown, which mails it to the address given. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceMailTest {
    /**
     * Account id used both for the session and for the "p"-prefixed UserCode that seeded orders
     * and invoices carry, so they belong to the logged-in user.
     */
    private static final int PERSON = 1001;
    private StubServer server;

    @Before
    public void setUp() {
        // The stub store reached through server is where every test seeds its rows and later
        // counts results.
        server = TestBackend.start();
        String token = server.store().openSession(Store.PERSONS, PERSON);
        // ACCOUNT_ID holds the person id while CID is 0, the reverse of PayableTest's company
        // setup; both token keys get the same session token.
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", PERSON);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
    }

    private JsonObject paidOrder(String amount) {
        // The nanoTime suffix makes each order's number differ between calls.
        JsonObject o = PayApi.newPayOrder(server.store(), "p" + PERSON, amount, 50, 8000, "空调维修", "J" + System.nanoTime());
        o.addProperty("Status", 1);
        o.addProperty("PayType", 2);
        o.addProperty("PayTime", System.currentTimeMillis());
        return o;
    }

    /**
     * Reads the intent the source activity last started and asserts that it targets the expected
     * class. It then builds that activity from the same intent, so its extras reach onCreate.
     * Fails the test if nothing was started.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static int count(Activity act) {
        RecyclerView list = act.findViewById(R.id.recyclerView);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Links the invoice to one paid order of 40.00 and sets IsEInvoice true; the Id read below is
     * not set here, so it comes from insert.
     */
    private JsonObject issuedEInvoice() {
        JsonObject inv = new JsonObject();
        inv.addProperty("UserCode", "p" + PERSON);
        JsonArray notes = new JsonArray();
        notes.add(paidOrder("40.00").get("Id").getAsInt());
        inv.add("NoteIds", notes);
        inv.addProperty("Money", "40.00");
        inv.addProperty("InvoiceTitle", "张工");
        inv.addProperty("InvoiceTitleType", 2);
        inv.addProperty("InvoiceMailAddress", "zhang@example.com");
        inv.addProperty("IsEInvoice", true);
        inv.addProperty("TaxPoint", "6");
        inv.addProperty("Status", 0);
        server.store().insert(InvoiceApi.INVOICES, inv);
        // The status change to 3 carries a file path built from the id, e.g. id 7 gives
        // /files/invoice-7.pdf, and no reason text.
        InvoiceApi.setStatus(server.store(), inv.get("Id").getAsInt(), 3, "/files/invoice-" + inv.get("Id").getAsInt() + ".pdf", null);
        return inv;
    }

    /**
     * Counts mail rows for this invoice whose To equals the given address exactly; mails of other
     * invoices are ignored.
     */
    private int mailsTo(int invoiceId, String to) {
        return server.store().count(InvoiceApi.INVOICE_MAILS,
                m -> m.get("InvoiceId").getAsInt() == invoiceId && to.equals(m.get("To").getAsString()));
    }

    @Test
    public void anIssuedEInvoiceIsMailedToTheAddressGiven() throws Exception {
        int id = issuedEInvoice().get("Id").getAsInt();

        ActInvoiceManage manage = Robolectric.buildActivity(ActInvoiceManage.class).setup().get();
        manage.findViewById(R.id.cl_invoice_recording).performClick();
        ActInvoiceManageRecording records = next(manage, ActInvoiceManageRecording.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The records load asynchronously, so this polls until the seeded invoice appears instead
        // of reading the adapter at once.
        waitUntil("the records", () -> position(list, id) >= 0);
        int row = position(list, id);
        // An unattached RecyclerView has no laid-out children; measuring and laying it out at 1080
        // by 20000 pixels creates view holders, so the holder at row can be found and clicked.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        assertNotNull(holder);
        holder.itemView.performClick();

        ActShareDown share = next(records, ActShareDown.class);
        EditText mail = share.findViewById(R.id.et_mail);
        // ActShareDown fills the field with the invoice's stored address once its data arrives;
        // waiting for that ensures the screen has loaded before a different address is typed.
        waitUntil("the invoice's address", () -> "zhang@example.com".equals(mail.getText().toString()));
        mail.setText("finance@example.com");
        share.findViewById(R.id.tv_mail).performClick();

        // Exactly one mail to the new address is expected, so both zero mails and a duplicate
        // fail.
        waitUntil("the mail", () -> mailsTo(id, "finance@example.com") == 1);
    }

    @Test
    public void aMalformedAddressIsRefused() throws Exception {
        int id = issuedEInvoice().get("Id").getAsInt();
        // Launches ActShareDown directly, with the invoice id and its file path in the bundle
        // under the data extra, skipping the records list.
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("id", id);
        bundle.putString("invoiceFileUrl", "/files/invoice-" + id + ".pdf");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActShareDown.class).putExtra("data", bundle);
        ActShareDown share = Robolectric.buildActivity(ActShareDown.class, intent).setup().get();
        EditText mail = share.findViewById(R.id.et_mail);
        // Any non-empty text shows the invoice data has loaded before the address is replaced.
        waitUntil("the invoice's address", () -> mail.getText().length() > 0);
        mail.setText("finance-at-example");
        share.findViewById(R.id.tv_mail).performClick();

        waitUntil("the refusal", () -> "请输入正确的邮箱地址".equals(ShadowToast.getTextOfLatestToast()));
        // Counts mails to any address for this invoice, so the refusal must stop every send, not
        // just the one to the malformed address.
        assertEquals(0, server.store().count(InvoiceApi.INVOICE_MAILS, m -> m.get("InvoiceId").getAsInt() == id));
    }

    /**
     * Returns the adapter index of the invoice, or -1 while no adapter is set or the invoice is
     * not yet listed. The cast assumes the records list uses InvoiceRecordingAdapter.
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
