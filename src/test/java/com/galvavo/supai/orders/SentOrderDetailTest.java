/*
 * Tests the sender's order detail screens against a stub server started per test. Each test
 * inserts an order with openJob and sets its SendStatus, ReceiveStatus and ReceiverCode to the
 * state it needs. It opens the detail through openDetail, which waits for the title to show that
 * state's name, and then drives dialogs and the screens they start. Paying tests call balance
 * first so the cashier, driven by payAtCashier, pays from company funds. Assertions read the
 * inserted rows again after the clicks without fetching them, relying on the server changing those
 * same objects.
 */
package com.galvavo.supai.orders;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActCommonPay;
import com.galvavo.supai.activity.ActSelectBidder;
import com.galvavo.supai.activity.ActSendJobDetail;
import com.galvavo.supai.activity.ActServicePlan;
import com.galvavo.supai.activity.ActWorkDetailSendParty;
import com.galvavo.supai.adapter.FileImageAdapter;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.StarBarView;
import com.galvavo.supai.view.dialog.CancelJobReasonDialog;
import com.galvavo.supai.view.dialog.CommentDialog;
import com.galvavo.supai.view.dialog.CommonDialog;
import com.galvavo.supai.view.dialog.PasswordInputDialog;
import com.galvavo.supai.view.dialog.PayDepositDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sender's order detail (ActWorkDetailSendParty, as the Orders list opens it with "id")
 * shows an order open to bidders; its cancel button asks for a reason (CancelJobReasonDialog) and cancels it.
 * An order a bidder has taken offers to add to its deposit (PayDepositDialog), which opens the cashier
 * with the new pay order.
 * An order whose service report is in asks the sender to confirm it; confirming leaves the service cost to
 * pay ("付款中"), whose "agree" rates the engineer (CommentDialog) and pays the rest at the cashier.
 * Its "choose a bidder" button lists the bids (ActSelectBidder); a bid opens its service plan, whose pay
 * order paid at the cashier chooses that bidder.
 * The detail lists the files stored for the order, the receiver's uploads with them.
 */
@RunWith(RobolectricTestRunner.class)
public class SentOrderDetailTest {
    private static final int COMPANY = 2001;
    private StubServer server;

    @Before
    public void setUp() {
        // Same session setup as the other order tests: a new server, then the company's token and
        // ids.
        server = TestBackend.start();
        String token = server.store().openSession(Store.COMPANIES, COMPANY);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putInt("CID", COMPANY);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    /** A released market order of the company, open to bidders (see stubserver.SendOrdersApi). */
    private JsonObject openJob(String title) {
        // SendStatus 11, ReceiveStatus "1.1" and no receiver leave the order open to bids, which
        // the detail titles "投标中". Amount 300.00 is the figure the paying tests expect at the
        // cashier.
        JsonObject j = new JsonObject();
        j.addProperty("SenderCode", "e" + COMPANY);
        // The job number is derived from the title's hash, so each test uses a distinct title.
        j.addProperty("JobNo", "SP" + Math.abs(title.hashCode()));
        j.addProperty("JobTitle", title);
        j.addProperty("JobType", 1);
        j.addProperty("IsDraft", false);
        j.addProperty("IsCancel", false);
        j.addProperty("SendStatus", 11);
        j.addProperty("ReceiveStatus", "1.1");
        j.addProperty("ReceiverCode", "");
        j.addProperty("MinAmount", "100");
        j.addProperty("MaxAmount", "300");
        j.addProperty("Amount", "300.00");
        j.addProperty("JobAddress", "广东省深圳市南山区科技园");
        j.addProperty("CreateTime", System.currentTimeMillis());
        j.addProperty("ReleaseTime", System.currentTimeMillis());
        j.add("ProductLineList", new JsonArray());
        return server.store().insert("jobs", j);
    }

    private ActWorkDetailSendParty openDetail(JsonObject job) throws InterruptedException {
        // Default state name for an order made by openJob and left unchanged.
        return openDetail(job, "投标中");
    }

    private ActWorkDetailSendParty openDetail(JsonObject job, String state) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActWorkDetailSendParty.class).putExtra("id", job.get("Id").getAsInt());
        ActWorkDetailSendParty detail = Robolectric.buildActivity(ActWorkDetailSendParty.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.titlebar_title);
        // The title changes only after the order loads, so waiting for the state name also waits
        // for the load.
        waitUntil("the order's state " + state, () -> state.equals(title.getText().toString()));
        return detail;
    }

    /**
     * First CancelJobReasonDialog among the fragments, or null when none is shown.
     */
    private static CancelJobReasonDialog reasonDialog(ActWorkDetailSendParty act) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof CancelJobReasonDialog) return (CancelJobReasonDialog) f;
        }
        return null;
    }

    private static RecyclerView openReasons(ActWorkDetailSendParty detail) throws InterruptedException {
        TextView cancel = detail.findViewById(R.id.tvBottomLeftOperate);
        // The left button must read "取消工单" before the tap, showing the order is cancellable in
        // this state.
        assertEquals("取消工单", cancel.getText().toString());
        cancel.performClick();
        // Waits until the dialog's list holds its 3 reasons, so a row can be picked or none
        // chosen.
        waitUntil("the cancel reasons", () -> reasonDialog(detail) != null && reasonDialog(detail).getView() != null
                && ((RecyclerView) reasonDialog(detail).getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        return reasonDialog(detail).getView().findViewById(R.id.recyclerView);
    }

    /**
     * The company's balance, which the cashier offers to a company without credit, and no pay password (the app
     * sends none: its AES key is hidden).
     */
    private void balance(String amount) {
        // Changes the stored company row in place; with "1000.00", a 300.00 payment leaves the
        // "700.00" the tests assert.
        JsonObject company = server.store().get(Store.COMPANIES, COMPANY);
        company.addProperty("MpValue", amount);
        company.addProperty("IsCreditEnterprise", 0);
        company.remove("PayPassword");
    }

    /** Opens the cashier that the screen started, pays by balance with the typed password and waits for it to close. */
    private static void payAtCashier(Activity from, String amount) throws InterruptedException {
        Intent[] started = new Intent[1];
        // Reads the starting activity's own queue, not the application's.
        waitUntil("the cashier", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(ActCommonPay.class.getName(), started[0].getComponent().getClassName());
        ActCommonPay cashier = Robolectric.buildActivity(ActCommonPay.class, started[0]).setup().get();
        TextView money = cashier.findViewById(R.id.tv_pay_money);
        // The cashier's amount is polled until it contains the expected figure, so the pay tap
        // happens only after the pay order has loaded.
        waitUntil("the amount " + amount, () -> money.getText().toString().contains(amount));
        cashier.findViewById(R.id.tv_pay).performClick();
        PasswordInputDialog[] dialog = new PasswordInputDialog[1];
        waitUntil("the password dialog", () -> {
            // Keeps the last PasswordInputDialog found on each poll, then waits for its view.
            for (Fragment f : cashier.getSupportFragmentManager().getFragments()) if (f instanceof PasswordInputDialog) dialog[0] = (PasswordInputDialog) f;
            return dialog[0] != null && dialog[0].getView() != null;
        });
        // The password field's id may name a container, so the first EditText within it is used.
        editText(dialog[0].getView().findViewById(R.id.et_password)).setText("123456");
        dialog[0].getView().findViewById(R.id.tv_pay).performClick();
        // Success is taken to be the cashier finishing itself.
        waitUntil("the cashier to close", cashier::isFinishing);
    }

    /**
     * Depth-first search that returns v itself when it is an EditText, else the first EditText
     * among its descendants in child order, or null. The loop's ViewGroup check ends it at once
     * for leaf views.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void detailShowsTheOpenOrderAndCancelsItWithTheChosenReason() throws Exception {
        JsonObject job = openJob("变频器上门调试");
        ActWorkDetailSendParty detail = openDetail(job);
        // No bid rows exist for this order, so the middle button counts 0 bidders.
        assertEquals("已投标：0人", ((TextView) detail.findViewById(R.id.tvBottomMiddleOperate)).getText().toString());
        assertEquals("选择投标人", ((TextView) detail.findViewById(R.id.tvBottomRightOperate)).getText().toString());

        RecyclerView reasons = openReasons(detail);
        // The dialog shows one row at a time on the test screen: the second reason is scrolled into view.
        reasons.scrollToPosition(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Only after the scroll and an idle looper is the row at position 1 attached, so
        // findViewByPosition returns it.
        reasons.getLayoutManager().findViewByPosition(1).performClick();
        reasonDialog(detail).getView().findViewById(R.id.tv_commit).performClick();

        // The row's IsCancel flips once the server handles the commit; the reason at position 1 is
        // stored as CancelReason and ReceiveStatus is emptied.
        waitUntil("the order to be cancelled", () -> job.get("IsCancel").getAsBoolean());
        assertEquals("已找到其他服务商", job.get("CancelReason").getAsString());
        assertEquals("", job.get("ReceiveStatus").getAsString());
    }

    @Test
    public void cancellingWithoutAReasonIsRefusedAndKeepsTheOrder() throws Exception {
        JsonObject job = openJob("伺服电机维修");
        ActWorkDetailSendParty detail = openDetail(job);
        openReasons(detail);
        ShadowToast.reset();
        // Commits with no reason picked.
        reasonDialog(detail).getView().findViewById(R.id.tv_commit).performClick();

        waitUntil("a refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal is this toast; the order stays uncancelled and the reason dialog stays
        // added.
        assertEquals("请选择取消工单原因", ShadowToast.getTextOfLatestToast());
        assertFalse(job.get("IsCancel").getAsBoolean());
        assertTrue(reasonDialog(detail).isAdded());
    }

    /**
     * Collects the text of every TextView under v depth-first into out and returns out, so a whole
     * list row can be searched.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void choosingABidderAndPayingItsPlanMakesItTheReceiver() throws Exception {
        balance("1000.00");
        JsonObject job = openJob("PLC 程序修改");
        // A bid of engineer 1001 in the receive side's table format (stubserver.TakeOrdersApi "bids").
        JsonObject bid = new JsonObject();
        // The bid's day, traffic and housing amounts are 260, 40 and 0, so the plan total expected
        // below is 300.00.
        bid.addProperty("JobId", job.get("Id").getAsInt());
        bid.addProperty("UserCode", "p1001");
        bid.addProperty("CityName", "深圳市");
        bid.addProperty("WorkLogDayCount", 2);
        bid.addProperty("WorkLogAmount", "260");
        bid.addProperty("TrafficAmount", "40");
        bid.addProperty("HousingAmount", "0");
        bid.addProperty("CreateTime", System.currentTimeMillis());
        bid.addProperty("Status", 0);
        // insert gives the bid its Id, which the plan's Intent must carry.
        server.store().insert("bids", bid);

        ActWorkDetailSendParty detail = openDetail(job);
        // With the one bid inserted, the counter reads 1.
        assertEquals("已投标：1人", ((TextView) detail.findViewById(R.id.tvBottomMiddleOperate)).getText().toString());
        detail.findViewById(R.id.tvBottomRightOperate).performClick();
        Intent[] started = new Intent[1];
        // The bidder list is started through the application's queue.
        waitUntil("the bidder list to open", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent select = started[0];
        assertEquals(ActSelectBidder.class.getName(), select.getComponent().getClassName());

        ActSelectBidder bidders = Robolectric.buildActivity(ActSelectBidder.class, select).setup().get();
        RecyclerView list = bidders.findViewById(R.id.recyclerView);
        // One child means the single bid's row is bound; its texts must include the name the stub
        // holds for engineer 1001 and the 300 total.
        waitUntil("the bids", () -> list.getChildCount() == 1);
        List<String> shown = texts(list.getChildAt(0), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("张工"));
        assertTrue(shown.toString(), String.join(" ", shown).contains("300"));

        list.getChildAt(0).performClick();
        Intent[] next = new Intent[1];
        waitUntil("the bid's plan to open", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent plan = next[0];
        assertEquals(ActServicePlan.class.getName(), plan.getComponent().getClassName());
        // The plan opens on the bid's id and on the bidder's user id 1001, the number in its
        // UserCode "p1001".
        assertEquals(bid.get("Id").getAsInt(), plan.getIntExtra("id", -1));
        assertEquals(1001, plan.getIntExtra("user_id", -1));

        ActServicePlan planScreen = Robolectric.buildActivity(ActServicePlan.class, plan).setup().get();
        TextView total = planScreen.findViewById(R.id.tvTotalPrice);
        waitUntil("the plan's total", () -> total.getText().toString().contains("300.00"));
        // Also waiting for the certification text makes sure the plan screen has finished loading
        // before Pay is tapped.
        waitUntil("the engineer's certification", () -> ((TextView) planScreen.findViewById(R.id.tvPass)).getText().length() > 0);
        planScreen.findViewById(R.id.tvPay).performClick();
        // Paying 300.00 from the 1000.00 balance leaves 700.00.
        payAtCashier(planScreen, "300.00");

        TextView title = detail.findViewById(R.id.titlebar_title);
        // The first detail is still open; the wait needs its title to turn "签约中", after which the
        // receiver, the bid's Status 1 and the balance are checked.
        waitUntil("the bidder chosen", () -> "签约中".equals(title.getText().toString()));
        assertEquals("p1001", job.get("ReceiverCode").getAsString());
        assertEquals(1, bid.get("Status").getAsInt());
        assertEquals("700.00", server.store().get(Store.COMPANIES, COMPANY).get("MpValue").getAsString());
        assertTrue(planScreen.isFinishing());
    }

    /** Taps the star bar at 70 % of its width. */
    private static void tapStars(View bar) {
        // Sends DOWN then UP at 70 % of the width and halfway down; for a 200 px wide bar, x is
        // 140. Each event is recycled after dispatch.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(0, 0, action, bar.getWidth() * 0.7f, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void confirmingTheReportLeavesTheServiceCostToRateAndPay() throws Exception {
        balance("1000.00");
        JsonObject job = openJob("触摸屏更换");
        // A taken order with receiver p1001, ReceiveStatus 5.1 and SendStatus 50, which the detail
        // titles "服务中".
        job.addProperty("ReceiverCode", "p1001");
        job.addProperty("ReceiveStatus", "5.1");
        job.addProperty("SendStatus", 50);
        ActWorkDetailSendParty detail = openDetail(job, "服务中");
        TextView confirm = detail.findViewById(R.id.tvBottomRightOperate);
        assertEquals("确认", confirm.getText().toString());
        confirm.performClick();
        // Idling lets the confirm dialog's fragment transaction run before the fragment is
        // searched for.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CommonDialog ask = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (f instanceof CommonDialog) ask = (CommonDialog) f;
        // OK confirms the report.
        ask.getView().findViewById(R.id.tv_dialog_ok).performClick();

        // Nothing was paid for the order: its amount is to pay.
        TextView title = detail.findViewById(R.id.titlebar_title);
        waitUntil("the payment step", () -> "付款中".equals(title.getText().toString()));
        // The left button shows the 300.00 still to pay.
        assertTrue(((TextView) detail.findViewById(R.id.tvBottomLeftOperate)).getText().toString().contains("300.00"));
        assertEquals("同意", ((TextView) detail.findViewById(R.id.tvBottomRightOperate)).getText().toString());

        // The newer detail (as a release opens it) agrees: the engineer is rated, then the rest is paid at the cashier.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActSendJobDetail.class)
                .putExtra("id", job.get("Id").getAsInt()).putExtra("type", 1);
        ActSendJobDetail newer = Robolectric.buildActivity(ActSendJobDetail.class, open).setup().get();
        RecyclerView rows = newer.findViewById(R.id.recyclerView);
        TextView[] agree = new TextView[1];
        waitUntil("its agree button", () -> {
            // Measured and laid out at 1080 × 1920 on every poll, so rows bound after the data
            // arrives exist as children before the agree button is searched.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            agree[0] = rows.findViewById(R.id.tvPayOrCancel);
            return agree[0] != null && "同意".equals(agree[0].getText().toString());
        });
        agree[0].performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CommentDialog rating = null;
        for (Fragment f : newer.getSupportFragmentManager().getFragments()) if (f instanceof CommentDialog) rating = (CommentDialog) f;
        View form = rating.getView();
        // Each of the three bars gets the same tap; the ability bar's mark, cut to an int, is what
        // the stored TechnicalLevel must equal.
        for (int bar : new int[]{R.id.sbvAbility, R.id.sbvBehavior, R.id.sbvQuality}) tapStars(form.findViewById(bar));
        int stars = (int) ((StarBarView) form.findViewById(R.id.sbvAbility)).getStarMark();
        ((EditText) form.findViewById(R.id.etCostRemark)).setText("响应及时");
        form.findViewById(R.id.tvConfirm).performClick();

        // Paying happens from the newer detail, but the wait reads the first detail's title, which
        // must turn "完成".
        payAtCashier(newer, "300.00");
        waitUntil("the finished order", () -> "完成".equals(title.getText().toString()));
        assertEquals("700.00", server.store().get(Store.COMPANIES, COMPANY).get("MpValue").getAsString());
        // The first evaluation row for this job must be written under the sender's code, with a
        // positive star count and the typed remark.
        JsonObject stored = server.store().first("jobEvaluations", e -> e.get("JobId").getAsInt() == job.get("Id").getAsInt());
        assertEquals("e" + COMPANY, stored.get("UserCode").getAsString());
        assertTrue(stars > 0);
        assertEquals(stars, stored.get("TechnicalLevel").getAsInt());
        assertEquals("响应及时", stored.get("Remark").getAsString());
    }

    @Test
    public void detailListsTheFilesTheReceiverUploaded() throws Exception {
        JsonObject job = openJob("配电柜检修");
        // ReceiveStatus 3.5.2 with SendStatus 50 also gives the "服务中" title.
        job.addProperty("ReceiverCode", "p1001");
        job.addProperty("ReceiveStatus", "3.5.2");
        job.addProperty("SendStatus", 50);
        // The engineer's service report as EngineerSubmitJobReport keeps it, with the URL of the file he uploaded.
        JsonObject report = new JsonObject();
        report.addProperty("JobId", job.get("Id").getAsInt());
        report.addProperty("UserCode", "p1001");
        JsonArray docs = new JsonArray();
        // The URL points at the stub server's own port.
        docs.add("http://127.0.0.1:" + server.port() + "/files/banner.png");
        report.add("docFileArray", docs);
        server.store().insert("jobReports", report);

        ActWorkDetailSendParty detail = openDetail(job, "服务中");
        // The "现场资料" row of the order's (open) base information.
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        RecyclerView files = null;
        // Rows are scrolled into view one by one, each after an idle looper, until one holds a
        // recyclerViewDoc list with an adapter; the loop stops at the first such row.
        for (int i = 0; files == null && i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View row = rows.getLayoutManager().findViewByPosition(i);
            RecyclerView list = row == null ? null : row.findViewById(R.id.recyclerViewDoc);
            if (list != null && list.getAdapter() != null) files = list;
        }
        // That file list shows exactly the one uploaded URL.
        assertEquals(1, files.getAdapter().getItemCount());
        assertEquals(docs.get(0).getAsString(), ((FileImageAdapter) files.getAdapter()).getItem(0).getFileUrl());
    }

    @Test
    public void addingToTheDepositOfATakenOrderOpensTheCashierForTheNewPayOrder() throws Exception {
        JsonObject job = openJob("伺服驱动器调试");
        job.addProperty("ReceiverCode", "p1001");
        // ReceiveStatus 2.1 with SendStatus 12 gives the "签约中" title and the "追加押金" left button.
        job.addProperty("ReceiveStatus", "2.1");
        job.addProperty("SendStatus", 12);
        ActWorkDetailSendParty detail = openDetail(job, "签约中");
        TextView add = detail.findViewById(R.id.tvBottomLeftOperate);
        assertEquals("追加押金", add.getText().toString());
        add.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PayDepositDialog dialog = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (f instanceof PayDepositDialog) dialog = (PayDepositDialog) f;
        ((EditText) dialog.getView().findViewById(R.id.etAmount)).setText("200");
        dialog.getView().findViewById(R.id.tvConfirm).performClick();

        Intent[] cashier = new Intent[1];
        // The cashier is started from the detail itself, so the detail's own queue is read.
        waitUntil("the cashier", () -> (cashier[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(ActCommonPay.class.getName(), cashier[0].getComponent().getClassName());
        int payId = cashier[0].getBundleExtra("data").getInt("pay_id");
        JsonObject order = server.store().get("payOrders", payId);
        // The pay order is for 200.00 against this job, and SendStatus is still 12 once it exists.
        assertEquals("200.00", order.get("PayAmount").getAsString());
        assertEquals(job.get("Id").getAsInt(), order.get("ContentId").getAsInt());
        assertEquals(12, job.get("SendStatus").getAsInt());
    }
}
