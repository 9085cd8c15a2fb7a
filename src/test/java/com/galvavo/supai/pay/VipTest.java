/*
 * Tests buying VIP membership for person 1001 with the account balance. Each test first makes sure
 * at least one price package exists in VipApi.PRICES, then opens ActSpVipCenter and waits for its
 * package list. The purchase test ticks the agreement and taps renew. It then follows the started
 * ActCommonPay intent, pays through the pay password dialog, and checks the balance and
 * MemberEndTime on the stored person record. The second test taps renew without ticking the
 * agreement and checks that no activity starts and no order is added.
 */
package com.galvavo.supai.pay;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActCommonPay;
import com.galvavo.supai.activity.ActSpVipCenter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.VipApi;

import static com.galvavo.supai.TestBackend.waitUntil;
import static com.galvavo.supai.pay.PayDialogs.enterPayPassword;
import static com.galvavo.supai.pay.PayTestSupport.loginPerson;
import static com.galvavo.supai.pay.PayTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying VIP membership on ActSpVipCenter (as VipCenterOpener opens it), paid by balance at the cashier. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private static final int PERSON = 1001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        loginPerson(server, PERSON);
    }

    private JsonObject account() {
        return server.store().get(Store.PERSONS, PERSON);
    }

    /**
     * Inserts one price row whose original and real amounts both equal amount, and returns the row
     * as the store gives it back.
     */
    private JsonObject price(String amount, int months) {
        JsonObject p = new JsonObject();
        p.addProperty("MemberCategory", 1);
        p.addProperty("MemberCategoryName", "年度会员");
        p.addProperty("SetMealTypeName", "12个月");
        p.addProperty("OriginalAmount", amount);
        p.addProperty("RealAmount", amount);
        p.addProperty("IsContinuousPay", false);
        p.addProperty("Months", months);
        return server.store().insert(VipApi.PRICES, p);
    }

    private ActSpVipCenter openCenter() {
        ActSpVipCenter act = Robolectric.buildActivity(ActSpVipCenter.class).setup().get();
        RecyclerView prices = act.findViewById(R.id.recyclerView);
        waitUntil("the packages", () -> prices.getAdapter() != null && prices.getAdapter().getItemCount() > 0);
        return act;
    }

    @Test
    public void buyingAPackageByBalanceMakesTheAccountAMember() throws Exception {
        // A package is added only when none exist, so the test reads the first stored package's
        // RealAmount instead of assuming 199.00.
        if (server.store().all(VipApi.PRICES).isEmpty()) price("199.00", 12);
        String amount = server.store().all(VipApi.PRICES).get(0).get("RealAmount").getAsString();
        account().addProperty("MpValue", "1000.00");
        account().remove("PayPassword");
        // With MemberEndTime removed, any end date found after payment can only come from this
        // purchase.
        account().remove("MemberEndTime");

        ActSpVipCenter center = openCenter();
        center.findViewById(R.id.m_personal_login_protocol_check).performClick();
        center.findViewById(R.id.tvRenew).performClick();
        // peek leaves the intent in the queue, so the next line can still take it with
        // getNextStartedActivity.
        waitUntil("the cashier", () -> shadowOf(center).peekNextStartedActivity() != null);
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(ActCommonPay.class.getName(), next.getComponent().getClassName());
        assertEquals(27, next.getBundleExtra("data").getInt("from"));

        ActCommonPay pay = Robolectric.buildActivity(ActCommonPay.class, next).setup().get();
        TextView money = pay.findViewById(R.id.tv_pay_money);
        waitUntil("the pay info", () -> money.getText().toString().contains(amount));
        enterPayPassword(pay, pay.findViewById(R.id.tv_pay), "123456");

        waitUntil("the cashier to close", pay::isFinishing);
        // The expected balance is 1000.00 minus the package price in BigDecimal, compared as a
        // plain string. For example, 1000.00 − 199.00 gives "801.00".
        assertEquals(new java.math.BigDecimal("1000.00").subtract(new java.math.BigDecimal(amount)).toPlainString(),
                account().get("MpValue").getAsString());
        String end = account().get("MemberEndTime").getAsString();
        // yyyy-MM-dd strings compare lexicographically in date order, so a greater string means
        // the membership ends after today.
        assertTrue(end.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) > 0);
    }

    @Test
    public void noOrderWithoutTickingTheAgreement() throws Exception {
        if (server.store().all(VipApi.PRICES).isEmpty()) price("199.00", 12);
        // The order count is taken before the tap and compared afterwards to show that no order
        // was created.
        int orders = server.store().all(VipApi.ORDERS).size();

        ActSpVipCenter center = openCenter();
        center.findViewById(R.id.tvRenew).performClick();
        // settle(20) allows about one second of looper and io work, 20 rounds of 50 ms, so any
        // late request or start would show before the asserts.
        settle(20);

        assertEquals("阅读并勾选以下协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(center).getNextStartedActivity());
        assertEquals(orders, server.store().all(VipApi.ORDERS).size());
    }
}
