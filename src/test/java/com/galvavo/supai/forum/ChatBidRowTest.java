/*
 * Exercises the chat screen under Robolectric against a stub server: each test seeds a job and a
 * bid into the store, has the shared IM client deliver a row tagged chat_sp_type 10001 from BIDDER
 * to ME, then opens ActHuanXinChat and clicks the last row's first child. setUp must run before
 * any screen is built, since it opens a session for PERSON and writes its token and ids into
 * SpUtils. The bid's Status picks the outcome: 0 expects an ActQuotedPrice start carrying both
 * ids, 2 expects the refusal toast and no start.
 */
package com.galvavo.supai.forum;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActQuotedPrice;
import com.galvavo.supai.chat.ui.ActHuanXinChat;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A bid row (chat_sp_type 10001) in a chat (c/ActHuanXinChat): the job's sender taps the bidder's row and,
 * while the bid is open, sees its quote (ActQuotedPrice); a bid no longer open stays shut.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBidRowTest {
    /**
     * The job's SenderCode is built from PERSON, so the logged-in person is the job's sender; ME
     * is that side's IM name and BIDDER the other side's, paired with the bid's UserCode e2001.
     */
    private static final int PERSON = 1001;
    private static final String ME = "im_p1001", BIDDER = "im_e2001";
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.PERSONS, PERSON);
        // The same token goes under both keys; ACCOUNT_ID set with CID 0 is the person login,
        // unlike ChatTest.loginCompany, which sets ACCOUNT_ID 0 and CID 2001.
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", PERSON);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    /**
     * Every callback is ignored, so a failed IM login or logout is never reported here and only
     * shows up when a later assertion fails.
     */
    private static final EMCallBack NONE = new EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    /**
     * Switches the one shared IM client to the given user: logout first, then login with the fixed
     * password "x".
     */
    private static void imLogin(String user) {
        EMClient.getInstance().logout(true, NONE);
        EMClient.getInstance().login(user, "x", NONE);
    }

    /** The bidder's bid row, sent to me in our chat. */
    @SuppressWarnings("unchecked")
    private static void receiveBidRow(int jobId, int bidId) throws Exception {
        // Sending as BIDDER and addressing ME puts the row into ME's conversation with BIDDER,
        // which the chat opens once the client is switched back to ME.
        imLogin(BIDDER);
        // The body's JobId and jobApplyOrderId are the values the quote intent must carry back as
        // job_id and jobApplyOrderId.
        EMMessage m = EMMessage.createTxtSendMessage("{\"JobId\":" + jobId + ",\"jobApplyOrderId\":" + bidId
                + ",\"ApplyJobUser\":\"华东自动化\",\"isItemClick\":true}", ME);
        // The tag goes straight into the message's private attribute map by reflection, as an
        // Integer.
        Field f = EMMessage.class.getDeclaredField("attributes");
        f.setAccessible(true);
        ((Map<String, Object>) f.get(m)).put("chat_sp_type", 10001);
        EMClient.getInstance().chatManager().sendMessage(m);
        imLogin(ME);
    }

    /**
     * Returns {jobId, bidId}; insert must fill "Id" into the passed object, because it is read
     * back from that same object right after.
     */
    private int[] jobAndBid(int bidStatus) {
        JsonObject job = new JsonObject();
        job.addProperty("JobTitle", "伺服驱动器维修");
        job.addProperty("SenderCode", "p" + PERSON);
        job.addProperty("SendStatus", 11);
        server.store().insert("jobs", job);
        JsonObject bid = new JsonObject();
        bid.addProperty("JobId", job.get("Id").getAsInt());
        bid.addProperty("UserCode", "e2001");
        bid.addProperty("Status", bidStatus);
        server.store().insert("bids", bid);
        return new int[]{job.get("Id").getAsInt(), bid.get("Id").getAsInt()};
    }

    /**
     * Depth-first, pre-order search that checks v itself first, returns the first match, or null
     * when no view in the tree has the type.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Opens the chat as the Messages tab does and taps its last row's bubble. */
    private static ActHuanXinChat tapLastRow() {
        // The same extras the Messages tab uses: the partner's IM name and chatType 1.
        Intent intent = new Intent().putExtra("userId", BIDDER).putExtra("chatType", 1);
        ActHuanXinChat act = Robolectric.buildActivity(ActHuanXinChat.class, intent).setup().get();
        ListView rows = find(act.getWindow().getDecorView(), ListView.class);
        // The ListView is found at once, but its adapter and rows appear only later, so the wait
        // covers both a null adapter and an empty one.
        waitUntil("the rows", () -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 1);
        View root = act.getWindow().getDecorView();
        // Robolectric does not lay out on its own; without this pass the ListView has no child
        // views and getChildAt returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        int last = rows.getAdapter().getCount() - 1;
        // ListView children cover only the visible rows, so the adapter position is shifted by the
        // first visible one: count 3 with first visible 0 gives child 2.
        View row = rows.getChildAt(last - rows.getFirstVisiblePosition());
        ((ViewGroup) row).getChildAt(0).performClick();
        return act;
    }

    @Test
    public void anOpenBidRowShowsTheQuote() throws Exception {
        int[] ids = jobAndBid(0);
        receiveBidRow(ids[0], ids[1]);
        ActHuanXinChat act = tapLastRow();
        Intent[] next = {null};
        // getNextStartedActivity removes the intent it returns, so it is stored inside the wait
        // rather than read a second time.
        waitUntil("the quote", () -> (next[0] = shadowOf(act).getNextStartedActivity()) != null);
        assertEquals(ActQuotedPrice.class.getName(), next[0].getComponent().getClassName());
        assertEquals(ids[1], next[0].getIntExtra("jobApplyOrderId", 0));
        assertEquals(ids[0], next[0].getIntExtra("job_id", 0));
    }

    @Test
    public void aBidNoLongerOpenIsRefused() throws Exception {
        int[] ids = jobAndBid(2);
        receiveBidRow(ids[0], ids[1]);
        ActHuanXinChat act = tapLastRow();
        // The refusal is a toast with exactly this text; the assertion below then checks that no
        // screen was started.
        waitUntil("the refusal", () -> "该报价已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
