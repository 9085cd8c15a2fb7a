/*
 * Tests the waiting-work list and its search as engineer 1001. setUp clears the saved search
 * history, sets the Constants coordinates and stores an open pool job whose title ends in a
 * numeric suffix. Both tests build ActWaitWorkFreeList, lay its RecyclerView out so rows exist,
 * and open ActSearchLive through the title bar image. After a search, the test expects that screen
 * to finish and the same list to show the filtered rows. The first test narrows the list to one
 * job and follows its row to ActLiveWorkDetail. The second checks that a searched word becomes a
 * hot and history word and that a blank search is not sent.
 */
package com.galvavo.supai.takeorders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActLiveWorkDetail;
import com.galvavo.supai.activity.ActSearchLive;
import com.galvavo.supai.activity.ActWaitWorkFreeList;
import com.galvavo.supai.broadcast.Constants;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The waiting-work list ("工单池", opened from the orders tab's tip) lists the open jobs;
 * its search screen narrows it by title and remembers the searched words as hot words; a row opens
 * the job's live detail.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitWorkListTest {
    private StubServer server;
    /**
     * Title of this run's job, matched exactly against row text and the live detail title.
     */
    private String title;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.PERSONS, 1001);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", 1001);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putInt("IS_USER_TYPE", 1);
        // Empty history, so any word in the history view afterwards comes from this test's search.
        SpUtils.putString("LIVE_SEARCH_HISTORY", "");
        Constants.LATITUDE = 31.19;
        Constants.LONGITUDE = 121.43;
        // The suffix is 10000 plus nanoTime mod 90000; for example, a remainder of 12345 gives the
        // title a suffix of 22345.
        title = "冷库压缩机检修" + (10000 + System.nanoTime() % 90000);
        JsonObject j = new JsonObject();
        j.addProperty("JobTitle", title);
        j.addProperty("SenderCode", "e2001");
        j.addProperty("ReceiverCode", "");
        j.addProperty("SendStatus", 11);
        j.addProperty("IsDraft", false);
        j.addProperty("IsJobPoolTop", true);
        j.addProperty("CreateTime", System.currentTimeMillis());
        server.store().insert("jobs", j);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text; returns null if
     * there is none.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Lays the list out at an exact 1080 x 6000 so that rows are created under Robolectric. It
     * returns the list so that it can be passed straight into findText.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /**
     * Taps the title bar image, checks that the started intent targets ActSearchLive, and builds
     * that screen from the same intent.
     */
    private ActSearchLive search(ActWaitWorkFreeList list) {
        list.findViewById(R.id.title_bar_right_image).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ActSearchLive.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ActSearchLive.class, next).setup().get();
    }

    @Test
    public void searchNarrowsTheListAndARowOpensTheDetail() {
        ActWaitWorkFreeList list = Robolectric.buildActivity(ActWaitWorkFreeList.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // More than one row is required first, so the later count of exactly one shows that the
        // search narrowed the list.
        waitUntil("the open jobs", () -> rows.getAdapter().getItemCount() > 1 && findText(laidOut(rows), title) != null);

        ActSearchLive search = search(list);
        // Words only this job's title holds (the other test's job differs only in its five digits).
        ((EditText) search.findViewById(R.id.et_search_content)).setText(title.substring(2));
        search.findViewById(R.id.tv_search).performClick();
        // The search screen is expected to finish as soon as the search is sent.
        assertTrue(search.isFinishing());
        // The same RecyclerView is polled, so the filtered result has to reach the list screen
        // that opened the search.
        waitUntil("the found job alone", () -> rows.getAdapter().getItemCount() == 1 && findText(laidOut(rows), title) != null);

        View row = findText(laidOut(rows), title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // The detail is started by the list screen, so its started intents are read.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ActLiveWorkDetail.class.getName(), detail.getComponent().getClassName());
        ActLiveWorkDetail live = Robolectric.buildActivity(ActLiveWorkDetail.class, detail).setup().get();
        TextView liveTitle = live.findViewById(R.id.tv_live_title);
        // The detail title is filled in asynchronously, so the test polls for it.
        waitUntil("the job's detail", () -> title.equals(liveTitle.getText().toString()));
    }

    @Test
    public void searchedWordsBecomeHotWordsAndABlankSearchIsNotSent() throws InterruptedException {
        ActWaitWorkFreeList list = Robolectric.buildActivity(ActWaitWorkFreeList.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil("the open jobs", () -> findText(laidOut(rows), title) != null);
        // The first nine characters are the seven-character prefix plus the first two digits of
        // the suffix.
        String word = title.substring(0, 9);
        ActSearchLive first = search(list);
        ((EditText) first.findViewById(R.id.et_search_content)).setText(word);
        first.findViewById(R.id.tv_search).performClick();
        // Waits until the store holds a hot-search record whose Keyword equals the searched word.
        waitUntil("the search counted", () -> server.store().first("hotSearches",
                h -> word.equals(h.get("Keyword").getAsString())) != null);

        // The search icon drops a second tap within 800 ms (clickWithTrigger).
        Thread.sleep(900);
        // A second search screen is opened, which shows the stored hot words and the saved
        // history.
        ActSearchLive again = search(list);
        View hot = again.findViewById(R.id.tfl_hot_search);
        // The hot word view must be visible and must hold the word; the test polls because the
        // words load asynchronously.
        waitUntil("the hot words", () -> hot.getVisibility() == View.VISIBLE && findText(hot, word) != null);
        assertNotNull(findText(again.findViewById(R.id.tfl_history_search), word));

        // The new screen's search field is empty, so this tap is a blank search.
        again.findViewById(R.id.tv_search).performClick();
        assertTrue("a blank search stays on the search screen", !again.isFinishing());
    }
}
