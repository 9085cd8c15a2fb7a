package com.galvavo.supai.orders;

import android.content.Intent;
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
import com.galvavo.supai.activity.ActServicePlan;
import com.galvavo.supai.activity.ActWorkDetailSendParty;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.CancelJobReasonDialog;
import com.galvavo.supai.view.dialog.CommonDialog;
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

import static com.galvavo.supai.orders.ReleaseWorkV2Test.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 38 and 39: the sender's order detail (ActWorkDetailSendParty, as the Orders list opens it with "id")
 * shows an order open to bidders; its cancel button asks for a reason (CancelJobReasonDialog) and cancels it.
 * Job 40: an order a bidder has taken offers to add to its deposit (PayDepositDialog), which opens the cashier
 * with the new pay order.
 * Job 41: an order whose service report is in asks the sender to confirm it; confirming moves it on to the rating.
 * Job 43: its "choose a bidder" button lists the bids (ActSelectBidder); a bid opens its service plan.
 */
@RunWith(RobolectricTestRunner.class)
public class SentOrderDetailTest {
    private static final int COMPANY = 2001;
    private StubServer server;

    @Before
    public void setUp() {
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
        JsonObject j = new JsonObject();
        j.addProperty("SenderCode", "e" + COMPANY);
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
        return openDetail(job, "投标中");
    }

    private ActWorkDetailSendParty openDetail(JsonObject job, String state) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActWorkDetailSendParty.class).putExtra("id", job.get("Id").getAsInt());
        ActWorkDetailSendParty detail = Robolectric.buildActivity(ActWorkDetailSendParty.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.titlebar_title);
        waitUntil("the order's state " + state, () -> state.equals(title.getText().toString()));
        return detail;
    }

    private static CancelJobReasonDialog reasonDialog(ActWorkDetailSendParty act) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof CancelJobReasonDialog) return (CancelJobReasonDialog) f;
        }
        return null;
    }

    private static RecyclerView openReasons(ActWorkDetailSendParty detail) throws InterruptedException {
        TextView cancel = detail.findViewById(R.id.tvBottomLeftOperate);
        assertEquals("取消工单", cancel.getText().toString());
        cancel.performClick();
        waitUntil("the cancel reasons", () -> reasonDialog(detail) != null && reasonDialog(detail).getView() != null
                && ((RecyclerView) reasonDialog(detail).getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        return reasonDialog(detail).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void detailShowsTheOpenOrderAndCancelsItWithTheChosenReason() throws Exception {
        JsonObject job = openJob("变频器上门调试");
        ActWorkDetailSendParty detail = openDetail(job);
        assertEquals("已投标：0人", ((TextView) detail.findViewById(R.id.tvBottomMiddleOperate)).getText().toString());
        assertEquals("选择投标人", ((TextView) detail.findViewById(R.id.tvBottomRightOperate)).getText().toString());

        RecyclerView reasons = openReasons(detail);
        // The dialog shows one row at a time on the test screen: the second reason is scrolled into view.
        reasons.scrollToPosition(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        reasons.getLayoutManager().findViewByPosition(1).performClick();
        reasonDialog(detail).getView().findViewById(R.id.tv_commit).performClick();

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
        reasonDialog(detail).getView().findViewById(R.id.tv_commit).performClick();

        waitUntil("a refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择取消工单原因", ShadowToast.getTextOfLatestToast());
        assertFalse(job.get("IsCancel").getAsBoolean());
        assertTrue(reasonDialog(detail).isAdded());
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void chooseBidderListsTheBidsAndOpensTheChosenBidsPlan() throws Exception {
        JsonObject job = openJob("PLC 程序修改");
        // A bid of engineer 1001 in the receive side's table format (stubserver.TakeOrdersApi "bids").
        JsonObject bid = new JsonObject();
        bid.addProperty("JobId", job.get("Id").getAsInt());
        bid.addProperty("UserCode", "p1001");
        bid.addProperty("CityName", "深圳市");
        bid.addProperty("WorkLogDayCount", 2);
        bid.addProperty("WorkLogAmount", "260");
        bid.addProperty("TrafficAmount", "40");
        bid.addProperty("HousingAmount", "0");
        bid.addProperty("CreateTime", System.currentTimeMillis());
        bid.addProperty("Status", 0);
        server.store().insert("bids", bid);

        ActWorkDetailSendParty detail = openDetail(job);
        assertEquals("已投标：1人", ((TextView) detail.findViewById(R.id.tvBottomMiddleOperate)).getText().toString());
        detail.findViewById(R.id.tvBottomRightOperate).performClick();
        Intent[] started = new Intent[1];
        waitUntil("the bidder list to open", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent select = started[0];
        assertEquals(ActSelectBidder.class.getName(), select.getComponent().getClassName());

        ActSelectBidder bidders = Robolectric.buildActivity(ActSelectBidder.class, select).setup().get();
        RecyclerView list = bidders.findViewById(R.id.recyclerView);
        waitUntil("the bids", () -> list.getChildCount() == 1);
        List<String> shown = texts(list.getChildAt(0), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("张工"));
        assertTrue(shown.toString(), String.join(" ", shown).contains("300"));

        list.getChildAt(0).performClick();
        Intent[] next = new Intent[1];
        waitUntil("the bid's plan to open", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent plan = next[0];
        assertEquals(ActServicePlan.class.getName(), plan.getComponent().getClassName());
        assertEquals(bid.get("Id").getAsInt(), plan.getIntExtra("id", -1));
        assertEquals(1001, plan.getIntExtra("user_id", -1));
    }

    @Test
    public void confirmingTheServiceReportMovesTheOrderToTheRating() throws Exception {
        JsonObject job = openJob("触摸屏更换");
        job.addProperty("ReceiverCode", "p1001");
        job.addProperty("ReceiveStatus", "5.1");
        job.addProperty("SendStatus", 50);
        ActWorkDetailSendParty detail = openDetail(job, "服务中");
        TextView confirm = detail.findViewById(R.id.tvBottomRightOperate);
        assertEquals("确认", confirm.getText().toString());
        confirm.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CommonDialog ask = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (f instanceof CommonDialog) ask = (CommonDialog) f;
        ask.getView().findViewById(R.id.tv_dialog_ok).performClick();

        TextView title = detail.findViewById(R.id.titlebar_title);
        waitUntil("the rating step", () -> "评价".equals(title.getText().toString()));
        assertEquals(33, job.get("SendStatus").getAsInt());
    }

    @Test
    public void addingToTheDepositOfATakenOrderOpensTheCashierForTheNewPayOrder() throws Exception {
        JsonObject job = openJob("伺服驱动器调试");
        job.addProperty("ReceiverCode", "p1001");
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
        waitUntil("the cashier", () -> (cashier[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(ActCommonPay.class.getName(), cashier[0].getComponent().getClassName());
        int payId = cashier[0].getBundleExtra("data").getInt("pay_id");
        JsonObject order = server.store().get("payOrders", payId);
        assertEquals("200.00", order.get("PayAmount").getAsString());
        assertEquals(job.get("Id").getAsInt(), order.get("ContentId").getAsInt());
        assertEquals(12, job.get("SendStatus").getAsInt());
    }
}
