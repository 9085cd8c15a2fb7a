/*
 * Runs the home screen as company 2001 and checks the recommend page from start to finish. setUp
 * starts a stub server, opens a session for that company and writes the login keys that SpUtils
 * holds. It then stores an engineer person whose name is new on each run. The first test inserts
 * an urgent job, builds ActNewMain and waits for a RecommendFragment among HomeTabFragment's child
 * fragments. It then removes the engineer through the reason dialog and polls both the store and
 * the refreshed list. The second test leaves urgent jobs only on another sender and expects three
 * home tabs and no recommend page.
 */
package com.galvavo.supai.takeorders;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.actFragment.HomeTabFragment;
import com.galvavo.supai.actFragment.RecommendFragment;
import com.galvavo.supai.activity.ActNewMain;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A company with an urgent (paid) open job gets the home page "推荐" with the engineers
 * recommended for it; removing one asks a reason and the list comes back without that engineer.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendJobsTest {
    /**
     * Started again in each setUp; setUp, helpers and assertions all read this server's store
     * directly.
     */
    private StubServer server;
    /**
     * Set only inside a test; it stays null until a test builds ActNewMain, and closeMain relies
     * on that.
     */
    private ActivityController<ActNewMain> main;
    /**
     * Exact text that row() looks for in the list's rows.
     */
    private String engineer;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // One session token for company id 2001 is written under both token keys below.
        String token = server.store().openSession(Store.COMPANIES, 2001);
        SpUtils.putString("loginToken", token);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("CID", 2001);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putInt("IS_USER_TYPE", 2);
        // nanoTime mod 100000 gives a suffix of at most five digits, so each run's engineer name
        // is new and the exact-text row search picks this engineer's row.
        engineer = "推荐工程师" + System.nanoTime() % 100000;
        JsonObject p = new JsonObject();
        p.addProperty("TrueName", engineer);
        p.addProperty("HandSet", "13700000066");
        p.addProperty("IsBpoEngineer", true);
        server.store().insert(Store.PERSONS, p);
    }

    @After
    public void closeMain() throws Exception {
        // Tears the activity down only when the test built one.
        if (main != null) TestBackend.closeMain(main);
    }

    /**
     * Stores a non-draft urgent job with an empty ReceiverCode for the given sender and returns
     * the stored object; the test later reads its "Id", so the store is expected to add one on
     * insert.
     */
    private JsonObject urgentJob(String sender) {
        JsonObject j = new JsonObject();
        j.addProperty("JobTitle", "加急安装门禁" + System.nanoTime() % 1000);
        j.addProperty("SenderCode", sender);
        j.addProperty("ReceiverCode", "");
        j.addProperty("SendStatus", 11);
        j.addProperty("IsDraft", false);
        j.addProperty("IsUrgent", true);
        j.addProperty("UrgentAmount", "30.00");
        j.addProperty("CreateTime", System.currentTimeMillis());
        return server.store().insert("jobs", j);
    }

    /**
     * Depth-first walk that returns the first TextView whose whole text equals the given text, or
     * null; text that only contains the target does not match.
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
     * Returns a RecommendFragment only once its view exists, so callers poll this until it is
     * non-null rather than calling it once.
     */
    private static RecommendFragment recommendPage() {
        for (Fragment f : HomeTabFragment.Companion.getInstance().getChildFragmentManager().getFragments()) {
            if (f instanceof RecommendFragment && f.getView() != null) return (RecommendFragment) f;
        }
        return null;
    }

    /**
     * Measures and lays the RecyclerView out at an exact 1080 x 4000 so that it creates row views
     * under Robolectric. It returns the first row holding the name, or null. Only rows that fit in
     * that height can be found.
     */
    private static View row(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), name) != null) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void recommendedEngineerIsRemovedWithAReason() {
        // The sender "e2001" belongs to the logged-in company; the second test uses "e2002" as
        // another company's sender.
        JsonObject job = urgentJob("e2001");
        main = Robolectric.buildActivity(ActNewMain.class).setup();
        // The page is added after the home screen loads its data, so the test polls for it before
        // reading its views.
        waitUntil("the recommend page", () -> recommendPage() != null);
        RecommendFragment page = recommendPage();
        TextView title = page.getView().findViewById(R.id.tvRecommendJobTitle);
        assertEquals(job.get("JobTitle").getAsString(), title.getText().toString());
        RecyclerView list = page.getView().findViewById(R.id.rvRecommend);
        // The rows come from an asynchronous response, so the test waits until the engineer's row
        // is laid out.
        waitUntil("the recommended engineer", () -> row(list, engineer) != null);

        // The row is looked up again here, because a row found by an earlier poll may be rebound.
        row(list, engineer).findViewById(R.id.ivDelete).performClick();
        waitUntil("the reasons", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = reasons.getListView();
        // The test expects "距离太远" as the first entry in the dialog's adapter, and clicks it next.
        assertEquals("距离太远", items.getAdapter().getItem(0));
        items.performItemClick(items.getChildAt(0), 0, 0);

        int jobId = job.get("Id").getAsInt();
        // The test waits for exactly one blacklist record that has this job id and ReasonId 41,
        // the value it expects for the first reason.
        waitUntil("the engineer turned down", () -> server.store().count("recommendBlacklist",
                b -> b.get("JobId").getAsInt() == jobId && b.get("ReasonId").getAsInt() == 41) == 1);
        // The list also has to keep another expected row, so an empty list does not count as the
        // engineer being removed.
        waitUntil("the list without the engineer", () -> row(list, engineer) == null && row(list, "张工") != null);
    }

    @Test
    public void anotherCompanysUrgentJobGivesNoRecommendPage() {
        urgentJob("e2002");
        // Clears IsUrgent on the objects that find returns for sender "e2001", so that the only
        // urgent job belongs to "e2002".
        for (JsonObject j : server.store().find("jobs", j -> j.has("SenderCode") && "e2001".equals(j.get("SenderCode").getAsString())
                && j.has("IsUrgent") && j.get("IsUrgent").getAsBoolean())) {
            j.addProperty("IsUrgent", false);
        }
        main = Robolectric.buildActivity(ActNewMain.class).setup();
        View home = HomeTabFragment.Companion.getInstance().getView();
        com.google.android.material.tabs.TabLayout tabs = home.findViewById(R.id.tabLayout);
        // The test waits for at least three tabs and then requires exactly three, so an extra
        // recommend tab fails the test.
        waitUntil("the home pages", () -> tabs.getTabCount() >= 3);
        assertEquals(3, tabs.getTabCount());
        assertNull(recommendPage());
    }
}
