/*
 * Robolectric test of the wallet's receiving accounts against the stub backend, logged in as
 * person 1001. setUp deletes every bank account whose UserCode is "p1001", so each run starts with
 * none; card inserts one account for that person and cards lists them from the store. The test
 * taps through from the wallet to the account manager, lays out the ListView by hand, deletes the
 * default account from its swipe menu, and checks in the store that the remaining account has
 * become the default.
 */
package com.galvavo.supai.pay;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActAcceptBankAccountManage;
import com.galvavo.supai.activity.ActMineBalance;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.PayApi;
import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static com.galvavo.supai.pay.PayTestSupport.loginPerson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The receiving accounts of the wallet (ActMineBalance → ActAcceptBankAccountManage), deleting one by its swipe menu. */
@RunWith(RobolectricTestRunner.class)
public class BankAccountsTest {
    private static final int PERSON = 1001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        loginPerson(server, PERSON);
        // find gathers the matches first, and each one is then deleted by its Id.
        server.store().find(PayApi.BANK_ACCOUNTS, b -> ("p" + PERSON).equals(b.get("UserCode").getAsString()))
                .forEach(b -> server.store().delete(PayApi.BANK_ACCOUNTS, b.get("Id").getAsInt()));
    }

    /**
     * Inserts a receiving account for the test person; only the number and the default flag vary
     * between calls.
     */
    private JsonObject card(String number, boolean isDefault) {
        JsonObject card = new JsonObject();
        card.addProperty("UserCode", "p" + PERSON);
        card.addProperty("BankAccount", number);
        card.addProperty("AccountName", "张工");
        card.addProperty("BankName", "工商银行");
        card.addProperty("AccountType", 2);
        card.addProperty("IsDefault", isDefault);
        return server.store().insert(PayApi.BANK_ACCOUNTS, card);
    }

    private List<JsonObject> cards() {
        return server.store().find(PayApi.BANK_ACCOUNTS, b -> ("p" + PERSON).equals(b.get("UserCode").getAsString()));
    }

    @Test
    public void deletingTheDefaultAccountLeavesTheOtherAsDefault() throws Exception {
        card("6222020200001111", true);
        JsonObject other = card("6222020200002222", false);

        ActMineBalance wallet = Robolectric.buildActivity(ActMineBalance.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_sp_balance);
        // The balance text gets a decimal point once the wallet has loaded it, and only then is
        // the tap made.
        waitUntil("the balance", () -> balance.getText().toString().contains("."));
        wallet.findViewById(R.id.cl_accept_account_detail).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActAcceptBankAccountManage.class.getName(), next.getComponent().getClassName());

        // The manager is built from the intent the wallet started, so it receives the same extras.
        ActAcceptBankAccountManage manage = Robolectric.buildActivity(ActAcceptBankAccountManage.class, next).setup().get();
        ListView list = manage.findViewById(R.id.recyclerView);
        waitUntil("the accounts", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Without an explicit measure and layout at 1080×1920, the ListView creates no child rows
        // and getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // the row holds its content, then its swipe menu, whose first item is "delete"
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // The menu is taken as the row's last child.
        ViewGroup menu = (ViewGroup) row.getChildAt(row.getChildCount() - 1);
        menu.getChildAt(0).performClick();

        waitUntil("the deletion", () -> cards().size() == 1);
        // The account inserted with IsDefault false is the one left, and it now has to be the
        // default.
        assertEquals(other.get("Id").getAsInt(), cards().get(0).get("Id").getAsInt());
        assertTrue(cards().get(0).get("IsDefault").getAsBoolean());
        // The on-screen list must also shrink to one row after the store has changed.
        waitUntil("the list of one", () -> list.getAdapter().getCount() == 1);
    }
}
