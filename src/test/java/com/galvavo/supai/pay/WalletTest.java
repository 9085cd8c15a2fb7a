/*
 * Tests the personal wallet and withdrawals for person 1001 against the StubServer. setUp logs in,
 * marks the account as real-name verified with pay password 112233, and deletes the person's bank
 * accounts. After that, addBankCard leaves exactly one default card. openWallet waits for
 * ActMineBalance to show its balance. openWithdrawal taps cl_refund, builds ActCashWithdrawal from
 * the started intent, and waits until the amount is prefilled and a card is listed. The tests
 * enter amounts and the pay password, then check the stored MpValue, Commission and WITHDRAWALS
 * rows.
 */
package com.galvavo.supai.pay;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActCashWithdrawal;
import com.galvavo.supai.activity.ActCommonWarn;
import com.galvavo.supai.activity.ActMineBalance;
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

/** The wallet balance (ActMineBalance) and withdrawing it or the commission (ActCashWithdrawal → ActCommonWarn). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private static final int PERSON = 1001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        loginPerson(server, PERSON);
        account().addProperty("RealNameStatus", true);
        account().addProperty("PayPassword", "112233");
        // Removes cards left by earlier runs, so the card list in openWithdrawal holds only the
        // card from addBankCard.
        server.store().find(PayApi.BANK_ACCOUNTS, b -> ("p" + PERSON).equals(b.get("UserCode").getAsString()))
                .forEach(b -> server.store().delete(PayApi.BANK_ACCOUNTS, b.get("Id").getAsInt()));
    }

    private JsonObject account() {
        return server.store().get(Store.PERSONS, PERSON);
    }

    private void addBankCard() {
        JsonObject card = new JsonObject();
        card.addProperty("UserCode", "p" + PERSON);
        card.addProperty("BankAccount", "6222020200001111");
        card.addProperty("AccountName", "张工");
        card.addProperty("BankName", "工商银行");
        card.addProperty("AccountType", 2);
        card.addProperty("IsDefault", true);
        server.store().insert(PayApi.BANK_ACCOUNTS, card);
    }

    private ActMineBalance openWallet() throws InterruptedException {
        ActMineBalance wallet = Robolectric.buildActivity(ActMineBalance.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_sp_balance);
        // A decimal point in tv_sp_balance is taken as the sign that the balance has loaded.
        waitUntil("the balance", () -> balance.getText().toString().contains("."));
        return wallet;
    }

    /** Opens the withdrawal screen the way the wallet does (tap on withdraw). */
    private ActCashWithdrawal openWithdrawal(ActMineBalance wallet) throws InterruptedException {
        wallet.findViewById(R.id.cl_refund).performClick();
        // performClick only records the start intent. It is checked to name ActCashWithdrawal
        // before that activity is built from it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActCashWithdrawal.class.getName(), next.getComponent().getClassName());
        ActCashWithdrawal act = Robolectric.buildActivity(ActCashWithdrawal.class, next).setup().get();
        EditText amount = act.findViewById(R.id.et_amount);
        waitUntil("the prefilled amount", () -> amount.getText().length() > 0);
        RecyclerView cards = act.findViewById(R.id.recyclerView);
        // The list holds one row after the cards, the add-card row clicked in RewardsTest, so a
        // count above 1 means the card has loaded.
        waitUntil("the bank card", () -> cards.getAdapter().getItemCount() > 1);
        return act;
    }

    @Test
    public void walletShowsTheLedgerBalance() throws Exception {
        account().addProperty("MpValue", "321.40");

        ActMineBalance wallet = openWallet();

        assertTrue(((TextView) wallet.findViewById(R.id.tv_sp_balance)).getText().toString().contains("321.40"));
    }

    @Test
    public void withdrawalTakesTheAmountOffTheBalanceAndShowsTheNotice() throws Exception {
        account().addProperty("MpValue", "500.00");
        addBankCard();
        ActCashWithdrawal act = openWithdrawal(openWallet());
        // The prefilled amount is the balance's whole part, so 500.00 shows as 500.
        assertEquals("500", ((EditText) act.findViewById(R.id.et_amount)).getText().toString());
        ((EditText) act.findViewById(R.id.et_amount)).setText("200");

        // tv_next opens the pay password dialog. enterPayPassword confirms 112233, the password
        // set in setUp.
        enterPayPassword(act, act.findViewById(R.id.tv_next), "112233");

        waitUntil("the notice", () -> {
            Intent next = shadowOf(act).peekNextStartedActivity();
            return next != null && ActCommonWarn.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals(6, shadowOf(act).getNextStartedActivity().getBundleExtra("data").getInt("type"));
        // 500.00 − 200 leaves 300.00. Exactly one 200.00 withdrawal row is expected for this
        // person.
        assertEquals("300.00", account().get("MpValue").getAsString());
        assertEquals(1, server.store().count(PayApi.WITHDRAWALS,
                w -> ("p" + PERSON).equals(w.get("UserCode").getAsString()) && "200.00".equals(w.get("Money").getAsString())));
    }

    @Test
    public void commissionWithdrawalTakesTheAmountOffTheCommission() throws Exception {
        account().addProperty("MpValue", "500.00");
        account().addProperty("Commission", "260.50");
        addBankCard();
        ActCashWithdrawal act = openWithdrawal(openWallet());
        View commission = act.findViewById(R.id.rb_commission);
        assertEquals(View.VISIBLE, commission.getVisibility());

        commission.performClick();
        EditText amount = act.findViewById(R.id.et_amount);
        // Choosing commission refills the amount with the commission's whole part, so 260.50
        // becomes 260.
        assertEquals("260", amount.getText().toString());
        amount.setText("100");
        enterPayPassword(act, act.findViewById(R.id.tv_next), "112233");

        waitUntil("the notice", () -> {
            Intent next = shadowOf(act).peekNextStartedActivity();
            return next != null && ActCommonWarn.class.getName().equals(next.getComponent().getClassName());
        });
        // 260.50 − 100 leaves 160.50 of commission while MpValue stays at 500.00. The withdrawal
        // row must carry Source "Commission".
        assertEquals("160.50", account().get("Commission").getAsString());
        assertEquals("500.00", account().get("MpValue").getAsString());
        assertEquals(1, server.store().count(PayApi.WITHDRAWALS, w -> ("p" + PERSON).equals(w.get("UserCode").getAsString())
                && "Commission".equals(w.get("Source").getAsString()) && "100.00".equals(w.get("Money").getAsString())));
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefusedBeforeAnyRequest() throws Exception {
        account().addProperty("MpValue", "80.00");
        addBankCard();
        ActCashWithdrawal act = openWithdrawal(openWallet());
        ((EditText) act.findViewById(R.id.et_amount)).setText("81");

        // 81 is above the 80.00 balance, so the screen is expected to refuse with a toast and send
        // no request. settle(10) allows about half a second for any request to land.
        act.findViewById(R.id.tv_next).performClick();
        settle(10);

        assertEquals("提现金额需小于等于账户余额", ShadowToast.getTextOfLatestToast());
        assertEquals("80.00", account().get("MpValue").getAsString());
    }

    @Test
    public void wrongPayPasswordKeepsTheMoney() throws Exception {
        account().addProperty("MpValue", "90.00");
        addBankCard();
        ActCashWithdrawal act = openWithdrawal(openWallet());

        // The prefilled amount is kept and only the password is wrong, so the activity must stay
        // open and the balance must remain 90.00.
        enterPayPassword(act, act.findViewById(R.id.tv_next), "000000");

        waitUntil("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
        assertEquals("90.00", account().get("MpValue").getAsString());
    }
}
