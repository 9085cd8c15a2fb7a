/*
 * Pays a company order with a coupon through the job detail screen and the coupon picker dialog,
 * checking both the screen and the stub store. setUp opens a session for company 2001 and stores
 * its token with ACCOUNT_ID 0 and CID 2001. jobToPay inserts a job plus an unpaid pay order linked
 * to it by ContentId. coupon inserts a config and a company user coupon, and dropCompanyCoupons
 * first clears the company's earlier coupons so that counts come from this test alone. open builds
 * the detail with "id" and "type" 2 and waits for the pay bar. Each test then opens
 * CouponSelectDialog: one picks the coupon and goes on to the cashier, the other finds the coupon
 * only under the unusable tab.
 */
package com.galvavo.supai.coupon;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActCommonPay;
import com.galvavo.supai.activity.ActSendJobDetail;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.CouponSelectDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.CouponApi;
import stubserver.PayApi;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying a platform order from its detail (ActSendJobDetail, as the cashier opens it with "id" and
 * "type" 2), the sender picks a coupon (CouponSelectDialog) and the total drops by its discount.
 */
@RunWith(RobolectricTestRunner.class)
public class PayWithCouponTest {
    /**
     * Company Id for the session and CID; prefixed with "e", it is also the SenderCode and
     * UserCode of the seeded records.
     */
    private static final int COMPANY = 2001;
    /**
     * Set from TestBackend.start in each setUp; the tests seed and inspect records through its
     * store.
     */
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

    /**
     * Up to 200 rounds of 50 ms of looper time plus real sleep, about 10 seconds. One idle then
     * runs work already due before the assert.
     */
    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** An open platform order of the company with an unpaid pay order of amount. */
    private JsonObject jobToPay(String title, String amount) {
        JsonObject j = new JsonObject();
        j.addProperty("SenderCode", "e" + COMPANY);
        // nanoTime keeps JobNo unique among jobs other tests left in the store.
        j.addProperty("JobNo", "SP" + System.nanoTime());
        j.addProperty("JobTitle", title);
        j.addProperty("JobType", 6);
        j.addProperty("IsDraft", false);
        j.addProperty("IsCancel", false);
        j.addProperty("SendStatus", 11);
        j.addProperty("ReceiveStatus", "1.1");
        j.addProperty("ReceiverCode", "");
        // The amount is a string; the same value becomes the pay order's PayAmount, so the job and
        // its pay order agree.
        j.addProperty("Amount", amount);
        j.addProperty("CreateTime", System.currentTimeMillis());
        j.addProperty("ReleaseTime", System.currentTimeMillis());
        j.add("ProductLineList", new JsonArray());
        server.store().insert("jobs", j);
        JsonObject o = new JsonObject();
        o.addProperty("UserCode", "e" + COMPANY);
        o.addProperty("ContentType", 50);
        // ContentId ties the pay order to the job. The first test later checks that the cashier's
        // order carries this job's Id.
        o.addProperty("ContentId", j.get("Id").getAsInt());
        o.addProperty("Title", title);
        o.addProperty("PayAmount", amount);
        // Status 0 is the unpaid state this helper sets up; the first test asserts it is still 0
        // after the cashier opens.
        o.addProperty("Status", 0);
        server.store().insert(PayApi.PAY_ORDERS, o);
        return j;
    }

    /**
     * The config name is built from limit and off plus a nanoTime suffix. In these tests, off is
     * the discount and limit the order amount it needs: 30 off with 100 applies to a 300 order,
     * while 50 off with 500 does not.
     */
    private JsonObject coupon(String off, String limit) {
        JsonObject c = new JsonObject();
        c.addProperty("Name", "满" + limit + "减" + off + "-" + System.nanoTime());
        c.addProperty("Title", c.get("Name").getAsString());
        c.addProperty("CouponType", 1);
        c.addProperty("CouponTypeStr", "工单券");
        c.addProperty("CouponMode", 1);
        c.addProperty("OffAmount", off);
        c.addProperty("FullReduceLimitAmount", limit);
        c.addProperty("EffectivityStartTime", "2020-01-01");
        c.addProperty("EffectivityEndTime", "2099-12-31");
        server.store().insert(CouponApi.CONFIGS, c);
        JsonObject mine = new JsonObject();
        mine.addProperty("UserCode", "e" + COMPANY);
        mine.addProperty("ConfigId", c.get("Id").getAsInt());
        mine.addProperty("Status", 1);
        return server.store().insert(CouponApi.USER_COUPONS, mine);
    }

    /** The test sets the company's coupons itself: the ones it claimed before are removed. */
    private void dropCompanyCoupons() {
        // Finds every user coupon with UserCode "e2001" and deletes each one by its Id.
        for (JsonObject c : server.store().find(CouponApi.USER_COUPONS, c -> ("e" + COMPANY).equals(c.get("UserCode").getAsString()))) {
            server.store().delete(CouponApi.USER_COUPONS, c.get("Id").getAsInt());
        }
    }

    private ActSendJobDetail open(JsonObject job) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActSendJobDetail.class)
                .putExtra("id", job.get("Id").getAsInt()).putExtra("type", 2);
        ActSendJobDetail detail = Robolectric.buildActivity(ActSendJobDetail.class, intent).setup().get();
        // Returns only once idLlBottom is VISIBLE, which the tests take as the loaded order. If
        // the bar stays hidden, waitUntil fails after about 10 seconds.
        waitUntil("the pay bar", () -> detail.findViewById(R.id.idLlBottom).getVisibility() == View.VISIBLE);
        return detail;
    }

    /**
     * Returns the picker only once its view exists, so callers can read its views without a null
     * check.
     */
    private static CouponSelectDialog dialog(ActSendJobDetail act) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponSelectDialog && f.getView() != null) return (CouponSelectDialog) f;
        }
        return null;
    }

    @Test
    public void choosingACouponTakesItsDiscountOffTheTotal() throws Exception {
        dropCompanyCoupons();
        // One coupon, 30 off with a 100 threshold, against a 300 order. Since 300 reaches 100 it
        // is usable, so the count reads "1张可用" and choosing it leaves 300 - 30 = 270.
        JsonObject mine = coupon("30.00", "100.00");
        JsonObject job = jobToPay("变频器调试", "300.00");
        ActSendJobDetail detail = open(job);
        // The detail's rows (with the order's cost) show beside the pay bar.
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        waitUntil("the detail rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Lays the detail rows out so they bind before the coupon views are read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        TextView count = detail.findViewById(R.id.tvCoupon);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.idClCoupon).getVisibility());
        assertEquals("1张可用", count.getText().toString());

        detail.findViewById(R.id.idClCoupon).performClick();
        // Waits until the dialog is attached and its list holds exactly the one usable coupon.
        waitUntil("the coupons", () -> dialog(detail) != null
                && ((RecyclerView) dialog(detail).getView().findViewById(R.id.rv_data)).getAdapter().getItemCount() == 1);
        RecyclerView list = dialog(detail).getView().findViewById(R.id.rv_data);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Taps the only row to select it; tvSubmitUse then confirms the choice back on the detail
        // screen.
        list.getLayoutManager().findViewByPosition(0).performClick();
        dialog(detail).getView().findViewById(R.id.tvSubmitUse).performClick();

        // A leading minus shows that tvCoupon now displays the discount instead of the number of
        // usable coupons.
        waitUntil("the discount", () -> count.getText().toString().startsWith("-"));
        assertTrue(count.getText().toString(), count.getText().toString().contains("30"));
        assertTrue(((TextView) detail.findViewById(R.id.tvBottomLeftOperate)).getText().toString().contains("270"));
        // The selected Id is the user coupon's Id, not the config's.
        assertEquals(mine.get("Id").getAsInt(), detail.getSelectedCouponId());

        // "去支付" opens the cashier on the job's pay order, which keeps the coupon (the cashier charges 270).
        TextView pay = detail.findViewById(R.id.tvBottomRightOperate);
        assertEquals("去支付", pay.getText().toString());
        pay.performClick();
        Intent[] cashier = new Intent[1];
        // The assignment inside the condition keeps the first intent found; getNextStartedActivity
        // removes the intent it returns, so later polls must not call it again.
        waitUntil("the cashier", () -> cashier[0] != null || (cashier[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(ActCommonPay.class.getName(), cashier[0].getComponent().getClassName());
        // The cashier's "data" bundle carries "pay_id", the Id of the pay order in the store.
        JsonObject order = server.store().get(PayApi.PAY_ORDERS, cashier[0].getBundleExtra("data").getInt("pay_id"));
        assertEquals(job.get("Id").getAsInt(), order.get("ContentId").getAsInt());
        assertEquals(mine.get("Id").getAsInt(), order.get("CouponId").getAsInt());
        // Status is still 0: going to the cashier attaches the coupon to the order without paying
        // it.
        assertEquals(0, order.get("Status").getAsInt());
    }

    @Test
    public void aCouponBelowItsThresholdIsNotOfferedForTheOrder() throws Exception {
        dropCompanyCoupons();
        // 50 off needs an order of 500, and this order is 300, so the coupon counts as unusable
        // and the count reads "暂无可用".
        coupon("50.00", "500.00");
        JsonObject job = jobToPay("触摸屏更换", "300.00");
        ActSendJobDetail detail = open(job);
        assertEquals("暂无可用", ((TextView) detail.findViewById(R.id.tvCoupon)).getText().toString());

        detail.findViewById(R.id.idClCoupon).performClick();
        waitUntil("the coupon tabs", () -> dialog(detail) != null
                && "不可用(1)".equals(((TextView) dialog(detail).getView().findViewById(R.id.tvCouponCantUse)).getText().toString()));
        assertEquals("可用(0)", ((TextView) dialog(detail).getView().findViewById(R.id.tvCouponCanUse)).getText().toString());
        // rv_data holds no rows while the usable count is 0.
        assertEquals(0, ((RecyclerView) dialog(detail).getView().findViewById(R.id.rv_data)).getAdapter().getItemCount());
    }
}
