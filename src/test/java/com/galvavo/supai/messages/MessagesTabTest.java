/*
 * Shows the Messages tab's system notifications page on its own inside a bare FragmentActivity and
 * checks what tapping a listed notice starts. setUp logs in as person 1001, resolves the account's
 * user code through AccountApi and empties the messages table, so each test's messages are the
 * only ones. message inserts unread messages addressed to that code, showSystemPage attaches the
 * page, and firstRow lays the list out so its first row can be clicked. The first test inserts one
 * message of type 2 and one of type 1 and expects one row, the type 2 notice, whose tap opens
 * WebViewActivity and marks only that notice read.
 */
package com.galvavo.supai.messages;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.actFragment.TabMessageSystemFragment;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.WebViewActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.AccountApi;
import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The system notifications page of the Messages tab. The tab itself (NewTabMessageFragment
 * in ActNewMain) is not in the build yet, so the page is shown the way the tab's ViewPager shows it:
 * attached, then made visible.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {
    private static final int PERSON = 1001;
    private StubServer server;
    /**
     * User code of the logged-in person, set in setUp; every inserted message is addressed to it.
     */
    private String code;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Logged in as the personal account 1001, as the app's login code stores it.
        String token = server.store().openSession(Store.PERSONS, PERSON);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", PERSON);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        code = AccountApi.account(server.store(), Store.PERSONS, PERSON).userCode();
        // Removes every stored message, including other users', so only this test's messages can
        // be listed.
        for (JsonObject r : server.store().all("messages")) {
            server.store().delete("messages", r.get("Id").getAsInt());
        }
    }

    /**
     * Inserts an unread message of the given type and returns the stored object; the first test
     * reads IsRead on the returned objects afterwards. A null link is stored as JSON null.
     */
    private JsonObject message(int type, String title, String link) {
        JsonObject m = new JsonObject();
        m.addProperty("ToUserCode", code);
        m.addProperty("MsgType", type);
        m.addProperty("MsgTitle", title);
        m.addProperty("MsgContent", title + " 内容");
        m.addProperty("UrlLink", link);
        m.addProperty("CreateDate", "2026-12-15 10:00:00");
        m.addProperty("IsRead", false);
        return server.store().insert("messages", m);
    }


    private static RecyclerView showSystemPage(FragmentActivity activity) {
        TabMessageSystemFragment page = new TabMessageSystemFragment();
        // commitNow attaches the page at once, so its view exists on the next lines; only then is
        // it marked visible.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        return list;
    }

    private static View firstRow(RecyclerView list) {
        // A 1080 by 1920 layout makes the list create its rows; getChildAt(0) is the top row,
        // present here because each caller first waits for one item.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    @Test
    public void systemNoticeOpensItsPage() throws Exception {
        // The notice link is built on the backend's base address from the supai.backend system
        // property; the test later expects the same string as the page address.
        JsonObject notice = message(2, "系统维护通知", System.getProperty("supai.backend") + "/mobile/notice.html");
        JsonObject order = message(1, "订单已接单", null);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = showSystemPage(activity);
        // One item although two messages exist: only the type 2 notice is listed.
        waitUntil("the system notice listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        firstRow(list).performClick();
        // Runs the main-thread work the click posted, so any activity start is recorded before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // WebViewActivity receives the link as jumpAddress, the notice title as title and 6 as
        // type.
        assertEquals(notice.get("UrlLink").getAsString(), next.getStringExtra("jumpAddress"));
        assertEquals("系统维护通知", next.getStringExtra("title"));
        assertEquals(6, next.getIntExtra("type", 0));
        // The listed notice counts as read; the order message is not touched.
        assertTrue(notice.get("IsRead").getAsBoolean());
        assertFalse(order.get("IsRead").getAsBoolean());
    }

    @Test
    public void noticeWithoutLinkOpensNothing() throws Exception {
        // Same kind of notice, but with a null link.
        message(2, "版本更新", null);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = showSystemPage(activity);
        waitUntil("the system notice listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        firstRow(list).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Null means the tap started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
