/*
 * One Robolectric test of the balance history. It inserts person 1002 with a balance of 100.00,
 * logs in through PayTestSupport.loginPerson, and records two ledger moves with PayApi.move. It
 * then opens the history activity with type 1 inside the "data" bundle and reads the rows from its
 * adapter.
 */
package com.galvavo.supai.pay;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActMineBalanceDetail;
import com.galvavo.supai.model.MineBalanceDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

import stubserver.AccountApi;
import stubserver.PayApi;
import stubserver.StubServer;

import static com.galvavo.supai.pay.PayTestSupport.loginPerson;
import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;

/** The balance's trade history (ActMineBalanceDetail, opened by the wallet with type 1) lists the ledger's moves of this month, newest first. */
@RunWith(RobolectricTestRunner.class)
public class BalanceDetailTest {
    private static final int PERSON = 1002;

    @Test
    public void historyListsTheLedgerMovesNewestFirst() throws Exception {
        StubServer server = TestBackend.start();
        com.google.gson.JsonObject person = new com.google.gson.JsonObject();
        person.addProperty("Id", PERSON);
        person.addProperty("TrueName", "李工");
        person.addProperty("MpValue", "100.00");
        server.store().insert(stubserver.Store.PERSONS, person);
        loginPerson(server, PERSON);
        AccountApi.Account a = AccountApi.account(server.store(), stubserver.Store.PERSONS, PERSON);
        // The balance goes 100.00 − 30.00 + 200.00 = 270.00, the value asserted at the end.
        PayApi.move(server.store(), a, "MpValue", new BigDecimal("-30.00"), "支付：空调维修", "消费", "J1");
        PayApi.move(server.store(), a, "MpValue", new BigDecimal("200.00"), "充值", "充值", null);

        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActMineBalanceDetail.class).putExtra("data", bundle);
        ActMineBalanceDetail act = Robolectric.buildActivity(ActMineBalanceDetail.class, intent).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // Polls until both moves have been fetched and bound.
        waitUntil("the records", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        @SuppressWarnings("unchecked")
        List<MineBalanceDetailBean> rows = ((com.galvavo.supai.adapter.MineBalanceDetailAdapter) list.getAdapter()).getData();
        // The top-up, recorded last, comes first, with a sign added to its amount.
        assertEquals("充值", rows.get(0).getTitle());
        assertEquals("+200.00", rows.get(0).getMoney());
        assertEquals("-30.00", rows.get(1).getMoney());
        // The assertion reads the object that was passed to insert, so it passes only if the store
        // keeps and updates that same instance.
        assertEquals("270.00", person.get("MpValue").getAsString());
    }
}
