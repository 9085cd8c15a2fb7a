/*
 * Robolectric tests of the cashier activity against the stub backend, logged in as person 1001.
 * account returns the live person record from the store, so tests set MpValue or PayPassword on it
 * directly and later read the results back. Each test creates a pay order with PayApi.newPayOrder,
 * opens the cashier with that order's id in the "data" bundle, and waits until the amount is
 * shown. It then pays by balance with a password, by WeChat or by Alipay, and asserts on the
 * balance, the order's fields, trade records, toasts, and whether the cashier finished.
 */
package com.galvavo.supai.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActBigCustomerSendWorkSuccess;
import com.galvavo.supai.activity.ActCommonPay;
import com.galvavo.supai.alipay.AlipayHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.PayApi;
import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.pay.PayDialogs.enterPayPassword;
import static com.galvavo.supai.pay.PayTestSupport.loginPerson;
import static com.galvavo.supai.pay.PayTestSupport.settle;
import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a pay order at the cashier ActCommonPay, as ActSendJobDetail opens it (from 18, pay_id). */
@RunWith(RobolectricTestRunner.class)
public class CommonPayTest {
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

    private ActCommonPay openCashier(int payId) throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putInt("pay_id", payId);
        // Entry point 18 is the one the class comment names; the Alipay test uses 17 instead.
        bundle.putInt("from", 18);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActCommonPay.class).putExtra("data", bundle);
        ActCommonPay act = Robolectric.buildActivity(ActCommonPay.class, intent).setup().get();
        TextView money = act.findViewById(R.id.tv_pay_money);
        // The amount text contains a decimal point only after the pay info has loaded.
        waitUntil("the pay info", () -> money.getText().toString().contains("."));
        return act;
    }

    /** Taps pay and enters the six-digit password in the dialog that opens. */
    private static void payWithPassword(ActCommonPay act, String password) throws InterruptedException {
        // tv_pay is the pay button that enterPayPassword taps before typing the password into the
        // dialog that opens.
        enterPayPassword(act, act.findViewById(R.id.tv_pay), password);
    }

    @Test
    public void balancePayTakesTheAmountFromTheLedgerAndClosesTheCashier() throws Exception {
        account().addProperty("MpValue", "1000.00");
        account().remove("PayPassword");
        JsonObject order = PayApi.newPayOrder(server.store(), "p" + PERSON, "120.50", 50, 7001, "空调维修", "J7001");

        ActCommonPay act = openCashier(order.get("Id").getAsInt());
        assertTrue(((TextView) act.findViewById(R.id.tv_pay_balance)).getText().toString().contains("1000.00"));
        assertTrue(((TextView) act.findViewById(R.id.tv_pay_money)).getText().toString().contains("120.50"));
        payWithPassword(act, "123456");

        waitUntil("the cashier to close", act::isFinishing);
        // 1000.00 − 120.50 = 879.50 was taken from the ledger.
        assertEquals("879.50", account().get("MpValue").getAsString());
        assertEquals(1, order.get("Status").getAsInt());
        assertEquals(2, order.get("PayType").getAsInt());
        // Exactly one trade record with −120.50 for this person, so the payment was booked once.
        assertEquals(1, server.store().count(PayApi.TRADE_RECORDS,
                t -> ("p" + PERSON).equals(t.get("UserCode").getAsString()) && "-120.50".equals(t.get("Money").getAsString())));
    }

    @Test
    public void balanceBelowTheAmountIsRefusedAndNothingMoves() throws Exception {
        // 50.00 is below the order's 80.00, so the payment has to be refused.
        account().addProperty("MpValue", "50.00");
        account().remove("PayPassword");
        JsonObject order = PayApi.newPayOrder(server.store(), "p" + PERSON, "80.00", 50, 7002, "洗衣机安装", "J7002");

        ActCommonPay act = openCashier(order.get("Id").getAsInt());
        payWithPassword(act, "123456");

        waitUntil("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
        // Both balance and order status keep their starting values after the refusal.
        assertEquals("50.00", account().get("MpValue").getAsString());
        assertEquals(0, order.get("Status").getAsInt());
    }

    @Test
    public void wrongPayPasswordIsRefused() throws Exception {
        account().addProperty("MpValue", "500.00");
        // A password is set on the record, so the 654321 entered below has to be refused.
        account().addProperty("PayPassword", "set-on-the-server");
        JsonObject order = PayApi.newPayOrder(server.store(), "p" + PERSON, "10.00", 50, 7003, "维修", "J7003");
        try {
            ActCommonPay act = openCashier(order.get("Id").getAsInt());
            payWithPassword(act, "654321");

            waitUntil("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(act.isFinishing());
            assertEquals("500.00", account().get("MpValue").getAsString());
            assertEquals(0, order.get("Status").getAsInt());
        } finally {
            // The password is removed even when an assertion fails, so later tests that use this
            // record do not find it.
            account().remove("PayPassword");
        }
    }

    @Test
    public void weChatPayLeavesTheOrderUnpaid() throws Exception {
        account().addProperty("MpValue", "500.00");
        JsonObject order = PayApi.newPayOrder(server.store(), "p" + PERSON, "30.00", 50, 7004, "维修", "J7004");

        ActCommonPay act = openCashier(order.get("Id").getAsInt());
        // WeChat is picked first, and the pay button is tapped after it.
        act.findViewById(R.id.fl_pay_weixin).performClick();
        act.findViewById(R.id.tv_pay).performClick();
        // settle(40) lets pending work run, because there is no event to wait for; the cashier
        // stays open and nothing moves.
        settle(40);

        assertFalse(act.isFinishing());
        assertEquals(0, order.get("Status").getAsInt());
        assertEquals("500.00", account().get("MpValue").getAsString());
    }

    /** A released job's deposit (from 17, as AdvanceDepositDialog opens it) paid by Alipay opens the job's success page. */
    @Test
    public void aliPayOfAJobDepositOpensItsSuccessPage() throws Exception {
        JsonObject order = PayApi.newPayOrder(server.store(), "p" + PERSON, "30.00", 50, 7005, "维修", "J7005");
        Bundle bundle = new Bundle();
        bundle.putInt("pay_id", order.get("Id").getAsInt());
        bundle.putInt("from", 17);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActCommonPay.class).putExtra("data", bundle);
        ActCommonPay act = Robolectric.buildActivity(ActCommonPay.class, intent).setup().get();
        waitUntil("the pay info", () -> ((TextView) act.findViewById(R.id.tv_pay_money)).getText().toString().contains("."));
        act.findViewById(R.id.fl_pay_ali).performClick();
        // The test answer is switched on before the tap; the finally block switches it off again
        // so other tests are not answered as paid.
        AlipayHelper.setTestAnswerPaid(true);
        try {
            act.findViewById(R.id.tv_pay).performClick();
            waitUntil("the cashier to close", act::isFinishing);
        } finally {
            AlipayHelper.setTestAnswerPaid(false);
        }
        // The success page is read from the activities the cashier itself started.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActBigCustomerSendWorkSuccess.class.getName(), next.getComponent().getClassName());
        // Its remark (from 备注 to the end) is set in the small size through its last character.
        Spanned warn = (Spanned) ((TextView) Robolectric.buildActivity(ActBigCustomerSendWorkSuccess.class, next)
                .setup().get().findViewById(R.id.tv_warn)).getText();
        // Exactly one size span, ending at the text's last character.
        AbsoluteSizeSpan[] small = warn.getSpans(0, warn.length(), AbsoluteSizeSpan.class);
        assertEquals(1, small.length);
        assertEquals(warn.length(), warn.getSpanEnd(small[0]));
    }
}
