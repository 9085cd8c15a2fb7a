/*
 * Opens an issued invoice from a person's invoice records and shares it through the share dialog.
 * setUp logs in as person 1001, and issuedInvoice stores a paid order plus an invoice for it, then
 * sets that invoice to status 3 with a file path. The test walks invoice management, records and
 * share screen using the same next helper as the receivable tests. It then taps the WeChat target
 * and expects the install hint toast and the dialog closing.
 */
package com.galvavo.supai.invoice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActInvoiceManage;
import com.galvavo.supai.activity.ActInvoiceManageRecording;
import com.galvavo.supai.activity.ActShareDown;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.UMShareDialog;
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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Sharing through the share sheet (UMShareDialog), here an issued invoice from its records (ActShareDown). */
@RunWith(RobolectricTestRunner.class)
public class ShareInvoiceTest {
    /**
     * Person id; "p" followed by it is the user code on the order and on the invoice.
     */
    private static final int PERSON = 1001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.PERSONS, PERSON);
        SpUtils.putString("ACCESS_TOKEN", token);
        // ACCOUNT_ID holds the person and CID is 0.
        SpUtils.putInt("ACCOUNT_ID", PERSON);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private int issuedInvoice() {
        // The job number ends in System.nanoTime so repeated calls give distinct numbers.
        JsonObject o = PayApi.newPayOrder(server.store(), "p" + PERSON, "60.00", 50, 8000, "空调维修", "J" + System.nanoTime());
        o.addProperty("Status", 1);
        o.addProperty("PayTime", System.currentTimeMillis());
        JsonObject inv = new JsonObject();
        inv.addProperty("UserCode", "p" + PERSON);
        JsonArray notes = new JsonArray();
        notes.add(o.get("Id").getAsInt());
        inv.add("NoteIds", notes);
        inv.addProperty("Money", "60.00");
        inv.addProperty("InvoiceTitle", "张工");
        inv.addProperty("InvoiceTitleType", 2);
        inv.addProperty("InvoiceMailAddress", "zhang@example.com");
        inv.addProperty("IsEInvoice", true);
        inv.addProperty("TaxPoint", "6");
        inv.addProperty("Status", 0);
        // The invoice is inserted with Status 0 and then moved to status 3 through
        // InvoiceApi.setStatus, with a path built from its new Id, e.g. "/files/invoice-7.pdf" for
        // Id 7; the Id exists only after the insert.
        server.store().insert(InvoiceApi.INVOICES, inv);
        int id = inv.get("Id").getAsInt();
        InvoiceApi.setStatus(server.store(), id, 3, "/files/invoice-" + id + ".pdf", null);
        return id;
    }

    private static UMShareDialog shareSheet(Activity act) {
        // Returns the first share dialog fragment whose view exists, or null; a dialog counts only
        // once its view can be clicked into, and the test also waits for null after it is
        // dismissed.
        for (Fragment f : ((ActShareDown) act).getSupportFragmentManager().getFragments()) {
            if (f instanceof UMShareDialog && f.getView() != null) return (UMShareDialog) f;
        }
        return null;
    }

    @Test
    public void sharingToWeChatWithoutItsAppAsksToInstallIt() throws Exception {
        int id = issuedInvoice();
        ActInvoiceManage manage = Robolectric.buildActivity(ActInvoiceManage.class).setup().get();
        manage.findViewById(R.id.cl_invoice_recording).performClick();
        ActInvoiceManageRecording records = next(manage, ActInvoiceManageRecording.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitUntil("the records", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Lays out the list so the first record's holder exists; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);
        holder.itemView.performClick();
        ActShareDown share = next(records, ActShareDown.class);
        // The share screen must receive the stored invoice's Id under "id" in its data bundle.
        assertEquals(id, share.getIntent().getBundleExtra("data").getInt("id"));

        share.findViewById(R.id.tv_share).performClick();
        waitUntil("the share sheet", () -> shareSheet(share) != null);
        shareSheet(share).getView().findViewById(R.id.wx_hy).performClick();

        // Waits for the exact toast asking to install WeChat first, then for the dialog to be
        // gone.
        waitUntil("the install hint", () -> "请先下载安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the sheet to close", () -> shareSheet(share) == null);
    }
}
