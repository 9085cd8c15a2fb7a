/*
 * Covers the training bonus and invitation reward screens for person 1001 against the StubServer.
 * setUp logs the person in through PayTestSupport and deletes their earlier REWARDS rows, so each
 * test's totals come only from the rows reward() inserts. The bonus tests seed share and buy
 * rewards and read the totals and lists the screen builds from them. The withdrawal test follows
 * the bonus through ActCashWithdrawal and ActAcceptBankAccountAdd and back to the card list.
 * waitUntil polls until each asynchronous load lands.
 */
package com.galvavo.supai.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.identity.EngineerRegisterTest;
import com.galvavo.supai.activity.ActAcceptBankAccountAdd;
import com.galvavo.supai.activity.ActCashBonus;
import com.galvavo.supai.activity.ActCashWithdrawal;
import com.galvavo.supai.activity.ActInviteAward;
import com.galvavo.supai.model.CommonSearchBean;
import com.galvavo.supai.view.dialog.CommonDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.PayApi;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.TrainApi;

import static com.galvavo.supai.TestBackend.waitUntil;
import static com.galvavo.supai.pay.PayTestSupport.loginPerson;
import static com.galvavo.supai.pay.PayTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The training bonus (ActCashBonus, from the Mine tab) and the invitation reward (ActInviteAward). */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
    private static final int PERSON = 1001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        loginPerson(server, PERSON);
        server.store().find(PayApi.REWARDS, r -> ("p" + PERSON).equals(r.get("UserCode").getAsString()))
                .forEach(r -> server.store().delete(PayApi.REWARDS, r.get("Id").getAsInt()));
    }

    /**
     * Inserts one reward row for this person. kind is "share" or "buy" in these tests, and money
     * is a decimal string that the screens add up.
     */
    private void reward(String kind, String money, String course) {
        JsonObject r = new JsonObject();
        r.addProperty("UserCode", "p" + PERSON);
        r.addProperty("Kind", kind);
        r.addProperty("Money", money);
        r.addProperty("TrainName", course);
        r.addProperty("CreateTime", System.currentTimeMillis());
        server.store().insert(PayApi.REWARDS, r);
    }

    /**
     * Returns 0 while the list has no adapter yet, so waitUntil conditions can be polled before
     * the first load without a NullPointerException.
     */
    private static int items(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void theBonusShowsTheRewardsByKind() throws Exception {
        reward("share", "30.00", "空调维修入门");
        reward("buy", "50.50", "变频器调试");
        reward("buy", "9.50", "PLC 编程");

        ActCashBonus bonus = Robolectric.buildActivity(ActCashBonus.class).setup().get();
        TextView total = bonus.findViewById(R.id.tvBonusMoney);
        // Totals for the three seeded rows: 30.00 + 50.50 + 9.50 = 90.00 overall, 30.00 from
        // share, and 50.50 + 9.50 = 60.00 from buy.
        waitUntil("the bonus", () -> total.getText().toString().contains("90.00"));
        assertTrue(((TextView) bonus.findViewById(R.id.tvUserShareMoney)).getText().toString().contains("30.00"));
        assertTrue(((TextView) bonus.findViewById(R.id.tvUserBuyMoney)).getText().toString().contains("60.00"));
        RecyclerView list = bonus.findViewById(R.id.recyclerView);
        // The list first shows the share rewards, which is one row. Tapping tvUserBuy switches it
        // to the two buy rows.
        waitUntil("the share rewards", () -> items(list) == 1);

        bonus.findViewById(R.id.tvUserBuy).performClick();
        waitUntil("the purchase rewards", () -> items(list) == 2);
    }

    @Test
    public void aBonusBelowTheMinimumIsNotWithdrawn() throws Exception {
        // A single 99.00 reward must not lead to the withdrawal page. The tap should show a
        // CommonDialog and start no activity.
        reward("share", "99.00", "空调维修入门");
        ActCashBonus bonus = Robolectric.buildActivity(ActCashBonus.class).setup().get();
        TextView total = bonus.findViewById(R.id.tvBonusMoney);
        waitUntil("the bonus", () -> total.getText().toString().contains("99.00"));

        bonus.findViewById(R.id.tvWithdraw).performClick();
        // settle lets any request and main-looper work run, about a quarter second for 5 rounds,
        // because the checks below are that nothing started.
        settle(5);

        boolean dialog = false;
        // The loop ORs over all fragments, so any CommonDialog among them counts.
        for (Fragment f : bonus.getSupportFragmentManager().getFragments()) dialog |= f instanceof CommonDialog;
        assertTrue(dialog);
        assertNull(shadowOf(bonus).getNextStartedActivity());
    }

    @Test
    public void aBankCardAddedFromTheBonusWithdrawalClosesTheAddPage() throws Exception {
        reward("share", "120.00", "空调维修入门");
        ActCashBonus bonus = Robolectric.buildActivity(ActCashBonus.class).setup().get();
        TextView total = bonus.findViewById(R.id.tvBonusMoney);
        waitUntil("the bonus", () -> total.getText().toString().contains("120.00"));
        // A one-element array lets the lambda keep the intent it polls for, because a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        // a tap before the profile has loaded passes no profile on, which the withdrawal page refuses
        TestBackend.tapUntil("the withdrawal page", bonus.findViewById(R.id.tvWithdraw), () ->
                (next[0] = shadowOf(bonus).getNextStartedActivity()) != null
                        && next[0].getBundleExtra("data").getParcelable("object") != null);
        ActCashWithdrawal withdrawal = Robolectric.buildActivity(ActCashWithdrawal.class, next[0]).setup().get();
        RecyclerView cards = withdrawal.findViewById(R.id.recyclerView);
        settle(5);
        // Measuring and laying out the list creates its child views. getChildAt needs them, and
        // without this step there is no row to click.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        cards.layout(0, 0, 1080, 1920);
        int shown = items(cards);
        // The last row opens the add-card page. The next intent carries from 5 in its data bundle.
        cards.getChildAt(shown - 1).performClick();
        Intent toAdd = shadowOf(withdrawal).getNextStartedActivity();
        assertEquals(5, toAdd.getBundleExtra("data").getInt("from"));

        ActAcceptBankAccountAdd add = Robolectric.buildActivity(ActAcceptBankAccountAdd.class, toAdd).setup().get();
        ((TextView) add.findViewById(R.id.et_account)).setText("6222020200003333");
        add.findViewById(R.id.et_bank_name).performClick();
        // The bank name comes from a picker activity. Its result is fed back directly as a
        // CommonSearchBean with id 1.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("object", new CommonSearchBean(1, "工商银行")));
        ((TextView) add.findViewById(R.id.et_phone)).setText("13800000001");
        ((TextView) add.findViewById(R.id.et_phoneCode)).setText(
                EngineerRegisterTest.newCode(server, "13800000001", add.findViewById(R.id.tv_get_validate_code)));
        add.findViewById(R.id.tv_save).performClick();

        // another test's company may hold a card of the same number: count this person's
        waitUntil("the new card", () -> server.store().count(PayApi.BANK_ACCOUNTS, b -> ("p" + PERSON).equals(b.get("UserCode").getAsString())
                && b.has("BankAccount") && "6222020200003333".equals(b.get("BankAccount").getAsString())) == 1);
        waitUntil("the add page closing", add::isFinishing);
        // Back on the withdrawal page, the list must grow by one row, which shows it reloaded
        // after the add page closed.
        waitUntil("the new card on the withdrawal page", () -> items(cards) == shown + 1);
    }

    @Test
    public void theInvitationsListTheInvitedSignUps() throws Exception {
        JsonObject friend = new JsonObject();
        friend.addProperty("HandSet", "13812345678");
        friend.addProperty("NickName", "小王");
        // The friend is a new person record. Its generated Id builds the "p"-prefixed UserCode
        // that the sign-up row refers to.
        int friendId = server.store().insert(Store.PERSONS, friend).get("Id").getAsInt();
        JsonObject signUp = new JsonObject();
        signUp.addProperty("UserCode", "p" + friendId);
        signUp.addProperty("InvitedBy", "p" + PERSON);
        signUp.addProperty("nexamineStatus", 1);
        signUp.addProperty("CreateTime", System.currentTimeMillis());
        server.store().insert(TrainApi.REGISTERS, signUp);

        ActInviteAward invites = Robolectric.buildActivity(ActInviteAward.class).setup().get();
        RecyclerView list = invites.findViewById(R.id.recyclerView);
        // The check is a minimum rather than an exact count, and REGISTERS rows are not cleared in
        // setUp.
        waitUntil("the invitations", () -> items(list) >= 2);
    }
}
