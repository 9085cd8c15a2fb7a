/*
 * Drives the service company's invoicing screens under Robolectric against a backend started for
 * each test, whose store the tests both seed and read back. setUp logs in as company 2001 by
 * opening a store session and writing its token and ids into SpUtils. It then detaches jobs
 * earlier runs left with this company and replaces the company's bank cards with one default card.
 * Each test seeds a finished, paid job with finishedJob and walks receivable page, invoice sheet
 * and confirm screen through openConfirm. It then submits or is refused, and checks the stored
 * invoice through lastReceiverInvoice. Screens must be opened in order, because next builds each
 * activity from the intent the previous one started.
 */
package com.galvavo.supai.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActAccountsReceivable;
import com.galvavo.supai.activity.ActCommonWarn;
import com.galvavo.supai.activity.ActInvoiceSheet;
import com.galvavo.supai.activity.ActServiceConfirmInvoice;
import com.galvavo.supai.activity.ActServiceInvoiceDetail;
import com.galvavo.supai.activity.ActServiceInvoiceIncludeWork;
import com.galvavo.supai.activity.ActServiceInvoiceRecording;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.InvoiceApi;
import stubserver.PayApi;
import stubserver.SendOrdersApi;
import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A service company invoices the platform for the jobs it finished (ActAccountsReceivable →
 * ActInvoiceSheet → ActServiceConfirmInvoice), and its receivable invoice records (→ detail → jobs).
 */
@RunWith(RobolectricTestRunner.class)
public class ReceivableTest {
    /**
     * Company id; "e" followed by it is the code this company carries as ReceiverCode on jobs and
     * as UserCode on bank cards and invoices.
     */
    private static final int COMPANY = 2001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // The same session token goes under both keys the app reads, with ACCOUNT_ID 0 and CID set
        // to the company id.
        String token = server.store().openSession(Store.COMPANIES, COMPANY);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putInt("CID", COMPANY);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
        // Resets EnterPriseProperty to 0 on each run; the first test expects the stored invoice to
        // carry 2 once the general-taxpayer choice is made.
        server.store().get(Store.COMPANIES, COMPANY).addProperty("EnterPriseProperty", 0);
        // Jobs that earlier runs left received by this company get an empty ReceiverCode, so the
        // invoice sheet lists only the job the current test seeds; openConfirm waits for exactly
        // one item. Jobs without a ReceiverCode compare against an empty string and are left
        // alone.
        server.store().find(SendOrdersApi.JOBS, j -> ("e" + COMPANY).equals(j.has("ReceiverCode") ? j.get("ReceiverCode").getAsString() : ""))
                .forEach(j -> j.addProperty("ReceiverCode", ""));
        // Every card of the company is deleted before one is inserted, so the confirm screen finds
        // a single default card whose account number openConfirm checks.
        server.store().find(PayApi.BANK_ACCOUNTS, b -> ("e" + COMPANY).equals(b.get("UserCode").getAsString()))
                .forEach(b -> server.store().delete(PayApi.BANK_ACCOUNTS, b.get("Id").getAsInt()));
        JsonObject card = new JsonObject();
        card.addProperty("UserCode", "e" + COMPANY);
        card.addProperty("BankAccount", "755900000002");
        card.addProperty("AccountName", "示例科技有限公司");
        card.addProperty("BankName", "招商银行");
        card.addProperty("AccountType", 2);
        card.addProperty("IsDefault", true);
        server.store().insert(PayApi.BANK_ACCOUNTS, card);
    }

    /** A job the company received and finished, whose sender paid its deposit. */
    private JsonObject finishedJob(String amount, String no) {
        JsonObject sender = new JsonObject();
        sender.addProperty("NickName", "发单客户");
        // Each call makes a new person as the sender, whose code is "p" plus the Id the store
        // gives on insert.
        String senderCode = "p" + server.store().insert(Store.PERSONS, sender).get("Id").getAsInt();
        JsonObject order = PayApi.newPayOrder(server.store(), senderCode, amount, 50, 0, "空调维修", no);
        order.addProperty("Status", 1);
        order.addProperty("PayType", 2);
        order.addProperty("PayTime", System.currentTimeMillis());
        JsonObject job = new JsonObject();
        job.addProperty("JobNo", no);
        job.addProperty("JobTitle", "空调维修");
        job.addProperty("SenderCode", senderCode);
        job.addProperty("ReceiverCode", "e" + COMPANY);
        // SendStatus 70 with ReceiveStatus "6.0", the latter as a string, is the state the invoice
        // sheet is expected to list.
        job.addProperty("SendStatus", 70);
        job.addProperty("ReceiveStatus", "6.0");
        // PayId links the job to its order; after the insert assigns the job an Id, that Id goes
        // back onto the order as ContentId, so the insert has to come before that step.
        job.addProperty("PayId", order.get("Id").getAsInt());
        server.store().insert(SendOrdersApi.JOBS, job);
        order.addProperty("ContentId", job.get("Id").getAsInt());
        // The first test expects this order's Id as the first entry of the invoice's NoteIds.
        return order;
    }

    /**
     * Reads the intent the given activity last started, checks its target class, then builds that
     * activity from the same intent and runs it through setup. Robolectric hands out each started
     * intent once, so two calls for one start fail the null check.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static int items(RecyclerView list) {
        // Zero until an adapter is set, so waitUntil conditions can poll before the list has
        // loaded.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying the list out in a 1080 by 20000 frame makes it create and bind
        // holders for its rows; without layout findViewHolderForAdapterPosition returns null, and
        // the tall frame keeps rows lower down bound as well.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private ActServiceConfirmInvoice openConfirm(String amount) throws InterruptedException {
        ActAccountsReceivable receivable = Robolectric.buildActivity(ActAccountsReceivable.class).setup().get();
        receivable.findViewById(R.id.cl_invoice_sheet).performClick();
        ActInvoiceSheet sheet = next(receivable, ActInvoiceSheet.class);
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        // The sheet fills its list after the activity starts, so this waits; exactly one item is
        // expected, the job the test just seeded.
        waitUntil("the finished jobs", () -> items(list) == 1);
        // Checks every listed job, then continues to the confirm screen with that selection.
        sheet.findViewById(R.id.tv_check_all).performClick();
        sheet.findViewById(R.id.tv_bottom_right_operate).performClick();
        ActServiceConfirmInvoice confirm = next(sheet, ActServiceConfirmInvoice.class);
        TextView money = confirm.findViewById(R.id.tv_invoice_money);
        // Waits until the amount shows, for example "500.00" in the first test; contains lets
        // other text surround the number.
        waitUntil("the amount", () -> money.getText().toString().contains(amount));
        // The account number of the card inserted in setUp must appear on the confirm screen.
        assertEquals("755900000002", ((TextView) confirm.findViewById(R.id.et_bank_account)).getText().toString());
        return confirm;
    }

    /** Taps "general taxpayer", then the VAT special invoice and 6% that it leaves as the only choices. */
    private static void chooseGeneralTaxpayer(ActServiceConfirmInvoice confirm) {
        ((RadioGroup) confirm.findViewById(R.id.rg_company_nature)).check(R.id.rb_company_nature_common);
        ((RadioGroup) confirm.findViewById(R.id.rg_invoice_type)).check(R.id.rb_invoice_type_major);
        ((RadioGroup) confirm.findViewById(R.id.rg_invoice_tax_point)).check(R.id.rb_invoice_tax_point_six);
    }

    /**
     * Scans every invoice in store order and keeps the last one of this company that has an
     * IsReceiver field, or null when there is none.
     */
    private JsonObject lastReceiverInvoice() {
        JsonObject last = null;
        for (JsonObject inv : server.store().all(InvoiceApi.INVOICES)) {
            if (("e" + COMPANY).equals(inv.get("UserCode").getAsString()) && inv.has("IsReceiver")) last = inv;
        }
        return last;
    }

    @Test
    public void aGeneralTaxpayerInvoicesTheFinishedJobAtSixPercent() throws Exception {
        JsonObject order = finishedJob("500.00", "J8201");
        ActServiceConfirmInvoice confirm = openConfirm("500.00");

        chooseGeneralTaxpayer(confirm);
        ((EditText) confirm.findViewById(R.id.et_invoice_sn)).setText("No.0001234");
        // Submits with the general-taxpayer nature, the VAT special invoice, 6% and an invoice
        // number filled in.
        confirm.findViewById(R.id.tv_confirm).performClick();

        // The confirm screen finishing marks a completed submit; the notice it starts is read
        // right after.
        waitUntil("the notice", confirm::isFinishing);
        Intent warn = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ActCommonWarn.class.getName(), warn.getComponent().getClassName());
        // The notice screen gets type 5 in its data bundle.
        assertEquals(5, warn.getBundleExtra("data").getInt("type"));
        JsonObject inv = lastReceiverInvoice();
        // The 6% choice is stored as "0.06" and the general taxpayer nature as 2, next to the
        // seeded amount and the typed invoice number.
        assertEquals("500.00", inv.get("Money").getAsString());
        assertEquals("0.06", inv.get("TaxPoint").getAsString());
        assertTrue(inv.get("IsVatInvoice").getAsBoolean());
        assertEquals(2, inv.get("EnterPriseProperty").getAsInt());
        assertEquals("No.0001234", inv.get("InvoiceNumber").getAsString());
        assertEquals(order.get("Id").getAsInt(), inv.getAsJsonArray("NoteIds").get(0).getAsInt());
    }

    @Test
    public void noCompanyNatureChosenStopsTheInvoice() throws Exception {
        finishedJob("90.00", "J8202");
        ActServiceConfirmInvoice confirm = openConfirm("90.00");
        // Saved so the test can show that the refused submit stores nothing new; it may be null or
        // an invoice from an earlier test.
        JsonObject before = lastReceiverInvoice();

        ((EditText) confirm.findViewById(R.id.et_invoice_sn)).setText("No.0009");
        // Submits without choosing a company nature.
        confirm.findViewById(R.id.tv_confirm).performClick();
        // A refusal has no state to wait for, so the main looper is run five times with 50 ms
        // sleeps, about 250 ms, to let any toast or request finish.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // The refusal shows the prompt to select the company nature, keeps the screen open and
        // leaves the latest stored invoice unchanged.
        assertEquals(confirm.getString(R.string.text_select_enter_prise_property), ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
        assertEquals(before, lastReceiverInvoice());
    }

    @Test
    public void theRecordsShowTheInvoiceAndItsJobs() throws Exception {
        finishedJob("240.00", "J8203");
        ActServiceConfirmInvoice confirm = openConfirm("240.00");
        chooseGeneralTaxpayer(confirm);
        ((EditText) confirm.findViewById(R.id.et_invoice_sn)).setText("No.0005678");
        confirm.findViewById(R.id.tv_confirm).performClick();
        // Finishing here means the invoice has been submitted, so the records page opened next has
        // something to list.
        waitUntil("the invoice", confirm::isFinishing);

        ActAccountsReceivable receivable = Robolectric.buildActivity(ActAccountsReceivable.class).setup().get();
        receivable.findViewById(R.id.cl_invoice_recording).performClick();
        ActServiceInvoiceRecording records = next(receivable, ActServiceInvoiceRecording.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitUntil("the records", () -> items(list) > 0);
        // Taps the first record once layout has bound its row.
        row(list, 0).performClick();

        ActServiceInvoiceDetail detail = next(records, ActServiceInvoiceDetail.class);
        // The detail screen gets the record's status text under the "object" key of its data
        // bundle.
        assertEquals("已申请", detail.getIntent().getBundleExtra("data").getString("object"));
        RecyclerView fields = detail.findViewById(R.id.recyclerView);
        waitUntil("the detail", () -> items(fields) > 0);

        // The title bar's right button opens the jobs covered by the invoice.
        detail.findViewById(R.id.titlebar_right_btn).performClick();
        ActServiceInvoiceIncludeWork work = next(detail, ActServiceInvoiceIncludeWork.class);
        RecyclerView jobs = work.findViewById(R.id.recyclerView);
        // Exactly one job is expected, the one just invoiced.
        waitUntil("the jobs", () -> items(jobs) == 1);
    }
}
