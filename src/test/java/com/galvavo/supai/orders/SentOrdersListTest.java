/*
 * Robolectric tests that host the Orders tab fragment in a bare FragmentActivity against a stub
 * backend. setUp clones seeded person 1001 into a new record, strips its Id and login keys, gives
 * it a phone number of its own, then opens a session and writes the token, account id, role and a
 * free-order permission into SpUtils so the fragment loads as that person. job inserts released
 * orders owned by that person into the stub's jobs table before the fragment is added. The tests
 * then poll with waitUntil until the seven status tabs and the rows have arrived, and read texts,
 * clicks and dialogs through the helpers tabTitles and texts.
 */
package com.galvavo.supai.orders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.actFragment.WorkListNewFragment;
import com.galvavo.supai.activity.ActWorkDetailSendParty;
import com.galvavo.supai.model.MyEvent;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.CommonDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Orders tab (WorkListNewFragment, as the main screen hosts it) lists the sender's orders by
 * status; tapping one opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SentOrdersListTest {
    /** A person who has sent nothing yet, so the counts are this test's own. */
    private StubServer server;
    /** A person of this test's own (a copy of the seeded one), so that other tests' orders aren't in his list. */
    private int person;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // deepCopy leaves the seeded record untouched, and removing Id lets insert hand out a new
        // one, which is read back on the next lines.
        JsonObject copy = server.store().get(Store.PERSONS, 1001).deepCopy();
        copy.remove("Id");
        // Logins by name, phone or third-party id keep finding the seeded person.
        for (String k : new String[]{"LoginName", "WxUnionId", "QqOpenId", "ImUserId", "ImUserPassWord"}) copy.remove(k);
        // The suffix is nanoTime modulo 10^8, zero-padded to eight digits, so the phone varies
        // with the clock; for example 1234567890123 gives "13967890123".
        copy.addProperty("HandSet", "139" + String.format("%08d", System.nanoTime() % 100000000));
        person = server.store().insert(Store.PERSONS, copy).get("Id").getAsInt();
        // The same token goes under both keys the app reads, and the person's new id becomes
        // ACCOUNT_ID with CID 0.
        String token = server.store().openSession(Store.PERSONS, person);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", person);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putInt("user_current_role", 10);
        // As the home tab stores the account's roles after GetAccountType: may send free orders.
        SpUtils.putString("user_role_permission_list",
                "[{\"JurisdictionName\":\"自由工单\",\"JurisdictionsCode\":1001,\"JurisdictionType\":1,\"IsOpen\":true}]");
    }

    /** A released order of the person in the jobs table's format (see stubserver.SendOrdersApi). */
    private JsonObject job(String title, int sendStatus) {
        JsonObject j = new JsonObject();
        j.addProperty("SenderCode", "p" + person);
        // The number comes from the title's hashCode, so two orders with the same title get the
        // same JobNo.
        j.addProperty("JobNo", "SP" + title.hashCode());
        j.addProperty("JobTitle", title);
        j.addProperty("JobType", 1);
        j.addProperty("IsDraft", false);
        j.addProperty("IsCancel", false);
        j.addProperty("SendStatus", sendStatus);
        // Only status 11 gets a receive status of "1.1"; every other status leaves it empty.
        j.addProperty("ReceiveStatus", sendStatus == 11 ? "1.1" : "");
        j.addProperty("ReceiverCode", "");
        j.addProperty("MinAmount", "100");
        j.addProperty("MaxAmount", "300");
        j.addProperty("Amount", "300.00");
        // The order created later gets a time no earlier than the one before it; the first test
        // relies on that to know which row comes first.
        j.addProperty("CreateTime", System.currentTimeMillis());
        j.add("ProductLineList", new JsonArray());
        // insert returns the stored object with its assigned Id, which the first test compares
        // with the detail's id extra.
        return server.store().insert("jobs", j);
    }

    private static List<String> tabTitles(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab t = tabs.getTabAt(i);
            View custom = t.getCustomView();
            // A tab with a custom layout keeps its title in tvTabItemTitle; otherwise the tab's
            // own text is used, and String.valueOf turns a missing text into "null".
            TextView title = custom == null ? null : custom.findViewById(R.id.tvTabItemTitle);
            out.add(title != null ? title.getText().toString() : String.valueOf(t.getText()));
        }
        return out;
    }

    private static List<String> texts(View v, List<String> out) {
        // Depth-first walk that appends every TextView's text under v in layout order; a null v
        // matches neither check and adds nothing.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void ordersTabListsSentOrdersByStatusAndOpensTheDetail() throws Exception {
        job("PLC 故障排查", 11);
        JsonObject newest = job("伺服调试", 10);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkListNewFragment orders = new WorkListNewFragment();
        // commitNow creates the fragment's view at once, so requireView on the next line does not
        // throw.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commitNow();
        TabLayout tabs = orders.requireView().findViewById(R.id.tabLayout);
        waitUntil("the status tabs", () -> tabs.getTabCount() == 7);
        assertTrue(tabTitles(tabs).toString(), tabTitles(tabs).get(0).contains("全部"));

        RecyclerView list = orders.requireView().findViewById(R.id.recyclerView);
        // Two rows means both orders from job() reached the first tab, whatever their status.
        waitUntil("the orders of the first tab", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // A row is taller than the test screen: each row is scrolled into view to read it.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            texts(list.getLayoutManager().findViewByPosition(i), shown);
        }
        // Scrolling back and idling puts the first row at child index 0 again before it is
        // clicked.
        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown.toString(), shown.contains("PLC 故障排查"));
        assertTrue(shown.toString(), shown.contains("伺服调试"));

        // Child 0 is the first row, and its detail must carry the later order's id, so the list
        // shows the newest order first.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActWorkDetailSendParty.class.getName(), detail.getComponent().getClassName());
        assertEquals(newest.get("Id").getAsInt(), detail.getIntExtra("id", -1));
    }

    @Test
    public void reloadedSendTabsAskForPaymentOnce() throws Exception {
        job("压缩机更换", 50);   // a reported order: the "to pay" tab (JobStatusVO 40) has one
        SpUtils.putString("WORK_LIST_WAIT_ACCEPT_PAY_HAS_DATA", "20200101");   // last confirmed long ago

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkListNewFragment orders = new WorkListNewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commitNow();
        TabLayout tabs = orders.requireView().findViewById(R.id.tabLayout);
        waitUntil("the status tabs", () -> tabs.getTabCount() == 7);
        // Event 13 reloads the send tabs, as after a release.
        androidx.viewpager.widget.ViewPager pager = orders.requireView().findViewById(R.id.viewPager);
        // The old adapter is kept to tell when the reload has replaced it.
        Object first = pager.getAdapter();
        orders.onEvent(new MyEvent(13));
        // Both conditions are needed, since the tab count is already seven before the reload.
        waitUntil("the reloaded tabs", () -> pager.getAdapter() != first && tabs.getTabCount() == 7);

        tabs.getTabAt(4).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int prompts = 0;
        // Every CommonDialog among the fragment's children is counted, so a prompt stacked by the
        // reload on top of the first one makes the count 2.
        for (Fragment f : orders.getChildFragmentManager().getFragments()) if (f instanceof CommonDialog) prompts++;
        assertEquals(1, prompts);
    }
}
