/*
 * Runs the company refund flow under Robolectric against the StubServer from TestBackend. setUp
 * logs in as company 2001 by writing its session token into SpUtils, with ACCOUNT_ID 0 and CID set
 * to the company. It also sets a pay password and replaces the company's bank accounts with one
 * default card. openRefund goes from the wallet through cl_refund to ActRefund. Each test sets
 * MpValue on the stored company record before opening the screens and reads it back afterwards, so
 * account() always sees the live server state.
 */
package com.galvavo.supai.pay;

import android.content.Intent;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActCommonWarn;
import com.galvavo.supai.activity.ActMineBalance;
import com.galvavo.supai.activity.ActRefund;
import com.galvavo.supai.utils.SpUtils;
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

import static com.galvavo.supai.TestBackend.waitUntil;
import static com.galvavo.supai.pay.PayDialogs.enterPayPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A company refunds its balance (wallet → ActRefund → pay password → ActCommonWarn). */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {
    private static final int COMPANY = 2001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // the company login as the app keeps it: CID set, no personal ACCOUNT_ID
        String token = server.store().openSession(Store.COMPANIES, COMPANY);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putInt("CID", COMPANY);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
        account().addProperty("PayPassword", "112233");
        // Deletes every bank account whose UserCode is "e" plus the company id, so exactly one
        // default card exists after the insert below and the refund page shows that card's bank.
        server.store().find(PayApi.BANK_ACCOUNTS, b -> ("e" + COMPANY).equals(b.get("UserCode").getAsString()))
                .forEach(b -> server.store().delete(PayApi.BANK_ACCOUNTS, b.get("Id").getAsInt()));
        JsonObject card = new JsonObject();
        card.addProperty("UserCode", "e" + COMPANY);
        card.addProperty("Account", "6222020200003333");
        card.addProperty("BankAccount", "6222020200003333");
        card.addProperty("AccountName", "某某科技");
        card.addProperty("CompanyName", "某某科技");
        card.addProperty("BankName", "建设银行");
        card.addProperty("AccountType", 2);
        card.addProperty("IsDefault", true);
        server.store().insert(PayApi.BANK_ACCOUNTS, card);
    }

    /**
     * Returns the stored company record itself, so adding properties to it changes what the server
     * answers.
     */
    private JsonObject account() {
        return server.store().get(Store.COMPANIES, COMPANY);
    }

    private ActRefund openRefund() throws InterruptedException {
        ActMineBalance wallet = Robolectric.buildActivity(ActMineBalance.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_sp_balance_second); // where the wallet shows a company's balance
        // The wallet loads the balance asynchronously. A decimal point in the text is taken as the
        // sign that it has arrived, so the tap below acts on loaded data.
        waitUntil("the balance", () -> balance.getText().toString().contains("."));
        wallet.findViewById(R.id.cl_refund).performClick();
        // performClick only records the start intent. The intent is checked to name ActRefund and
        // is then built into a real activity with Robolectric.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActRefund.class.getName(), next.getComponent().getClassName());
        ActRefund refund = Robolectric.buildActivity(ActRefund.class, next).setup().get();
        TextView bank = refund.findViewById(R.id.tv_receivables_bank);
        // ActRefund counts as ready only once the receiving bank text matches the bank of the card
        // inserted in setUp.
        waitUntil("the receiving account", () -> "建设银行".equals(bank.getText().toString()));
        return refund;
    }

    @Test
    public void theWholeBalanceGoesBackToTheCompanyAccount() throws Exception {
        account().addProperty("MpValue", "300.00");

        ActRefund refund = openRefund();
        // The amount is not typed. The page shows the full MpValue set above, 300.00.
        assertEquals("300.00", ((TextView) refund.findViewById(R.id.tv_amount)).getText().toString());
        enterPayPassword(refund, refund.findViewById(R.id.tv_confirm), "112233");

        // The activity finishing signals that the server accepted the refund. The notice intent is
        // read only after that point.
        waitUntil("the notice", refund::isFinishing);
        Intent warn = shadowOf(refund).getNextStartedActivity();
        assertEquals(ActCommonWarn.class.getName(), warn.getComponent().getClassName());
        assertEquals(2, warn.getBundleExtra("data").getInt("type"));
        // After a successful refund the stored balance is 0.00. The next assertion checks that
        // exactly one 300.00 withdrawal row exists under the company's UserCode.
        assertEquals("0.00", account().get("MpValue").getAsString());
        assertEquals(1, server.store().count(PayApi.WITHDRAWALS,
                w -> ("e" + COMPANY).equals(w.get("UserCode").getAsString()) && "300.00".equals(w.get("Money").getAsString())));
    }

    @Test
    public void aWrongPasswordKeepsTheBalance() throws Exception {
        account().addProperty("MpValue", "120.00");

        ActRefund refund = openRefund();
        enterPayPassword(refund, refund.findViewById(R.id.tv_confirm), "999999");

        // A wrong password comes back only as a toast. The activity stays open and the server
        // balance remains at 120.00.
        waitUntil("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refund.isFinishing());
        assertEquals("120.00", account().get("MpValue").getAsString());
    }
}
