/*
 * Robolectric tests for the training home fragment and the per-type course lists it links to, run
 * against a stub server whose store each test seeds with courses and certificates. Each test logs
 * in a fixed person in setUp (one test then logs out), builds the screen, waits for the
 * asynchronous loads to fill views, then checks text, list contents or the intent a click starts.
 * The helpers find the list fragment of a given course type inside ActMoreTrainCourse and read its
 * adapter's course names or its EmptyLayout status.
 */
package com.galvavo.supai.train;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.actFragment.MoreTrainCourseListFragment;
import com.galvavo.supai.actFragment.TrainAuthFragment;
import com.galvavo.supai.activity.ActCourseDetail;
import com.galvavo.supai.activity.ActMoreTrainCourse;
import com.galvavo.supai.adapter.MoreTrainCourseAdapter;
import com.galvavo.supai.adapter.TrainCourseAdapter;
import com.galvavo.supai.baselib.widget.EmptyLayout;
import com.galvavo.supai.model.MoreTrainCourseBean;
import com.galvavo.supai.model.TrainAuthBean;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.TrainApi;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The certification/training home (Home › TrainAuthFragment) and its "more" course lists (ActMoreTrainCourse). */
@RunWith(RobolectricTestRunner.class)
public class TrainHomeTest {
    /**
     * Account id the session is opened for; certificates are keyed to it as "p" plus this number,
     * so "p1001".
     */
    private static final int PERSON = 1001;
    private StubServer server;

    @Before
    public void setUp() {
        // A fresh session token is written under both token keys along with the login flag and
        // account id, so the screens load as this person; loggedOutTheHomeAsksToLogIn overwrites
        // these keys afterwards.
        server = TestBackend.start();
        String token = server.store().openSession(Store.PERSONS, PERSON);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", PERSON);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
    }

    /**
     * Inserts a course of the given type into the stub store and returns the stored object; the
     * nanoTime course number keeps rows from different tests apart, and the
     * aCourseListThatComesBackEmptyOnRefreshShowsTheEmptyNotice test reads the returned object's
     * Id to delete it later.
     */
    private JsonObject course(String name, int type) {
        JsonObject c = new JsonObject();
        c.addProperty("scourseNo", "C" + System.nanoTime());
        c.addProperty("scourseName", name);
        c.addProperty("scoursePrice", "99.00");
        c.addProperty("OriginalCost", "199.00");
        c.addProperty("type", type);
        // Three media items is what makes the hot-product row read "共3节课".
        c.addProperty("mediaCount", 3);
        c.addProperty("nchargeTypeId", 2);
        return server.store().insert(TrainApi.COURSES, c);
    }

    /**
     * Adds one certificate row of the given kind owned by PERSON; calling it twice with the same
     * kind adds two rows.
     */
    private void certificate(String kind) {
        JsonObject x = new JsonObject();
        x.addProperty("UserCode", "p" + PERSON);
        x.addProperty("Kind", kind);
        server.store().insert(TrainApi.CERTIFICATIONS, x);
    }

    /**
     * RecyclerView creates row views only during layout, so without this findViewByPosition
     * returns null; the exact 1080 by 6000 size gives room for many rows at once.
     */
    private static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    /** The training page, hosted as HomeTabFragment hosts it. */
    private static FragmentActivity openHome() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and creates its views before returning, so findViewById
        // works right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TrainAuthFragment.Companion.newInstance()).commitNow();
        return host;
    }

    private static RecyclerView moreList(ActMoreTrainCourse act, int type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not yet created are skipped, and null is returned when none
            // matches, which names() treats as an empty list.
            if (f instanceof MoreTrainCourseListFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private static int status(ActMoreTrainCourse act, int type) {
        // The list sits in a SmartRefreshLayout inside an EmptyLayout, so the grandparent holds
        // the loading, content or empty status.
        return ((EmptyLayout) moreList(act, type).getParent().getParent()).getStatus();
    }

    /**
     * Gives an empty list while the list or its adapter is missing, so wait conditions can poll
     * before loading finishes.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        if (list == null || list.getAdapter() == null) return out;
        for (MoreTrainCourseBean b : ((MoreTrainCourseAdapter) list.getAdapter()).getData()) out.add(b.getScourseName());
        return out;
    }

    @Test
    public void theHomeShowsMyCertificatesAndBrandCoursesLeadToTheirList() throws Exception {
        String tag = "-" + System.nanoTime();
        JsonObject brand = course("品牌课" + tag, 1);
        course("产品课" + tag, 2);
        certificate("basic");
        certificate("basic");
        certificate("country");
        // The expected count is read back from the store instead of taken as 2, so rows left by
        // other tests for the same person still match what the screen shows.
        int basic = server.store().count(TrainApi.CERTIFICATIONS, x -> ("p" + PERSON).equals(x.get("UserCode").getAsString())
                && "basic".equals(x.get("Kind").getAsString()));

        FragmentActivity host = openHome();
        TextView base = host.findViewById(R.id.tvAuthBase);
        waitUntil("my certificate counts", () -> String.valueOf(basic).contentEquals(base.getText()));
        assertEquals("您已获得如下认证", ((TextView) host.findViewById(R.id.idTvAuthTitle)).getText().toString());
        RecyclerView brands = host.findViewById(R.id.rvBrand);
        waitUntil("the brand courses", () -> brands.getAdapter() != null && brands.getAdapter().getItemCount() > 0);

        host.findViewById(R.id.tvBrandMore).performClick();
        Intent more = shadowOf(host).getNextStartedActivity();
        assertEquals(ActMoreTrainCourse.class.getName(), more.getComponent().getClassName());
        // The "more" link passes type 1, the brand course type, as the id extra; the list fragment
        // for that type is the one checked below.
        assertEquals(1, more.getIntExtra("id", 0));

        ActMoreTrainCourse act = Robolectric.buildActivity(ActMoreTrainCourse.class, more).setup().get();
        waitUntil("the brand course list", () -> names(moreList(act, 1)).contains("品牌课" + tag));
        // The type-2 product course inserted above must not appear in the type-1 list.
        assertFalse(names(moreList(act, 1)).contains("产品课" + tag));
        RecyclerView list = moreList(act, 1);
        lay(list);
        // The row is found by the course's index in the adapter data, so lay() must run first to
        // create it.
        View row = list.getLayoutManager().findViewByPosition(names(list).indexOf("品牌课" + tag));
        assertNotNull(row);
        row.performClick();
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(ActCourseDetail.class.getName(), detail.getComponent().getClassName());
        // The detail screen is opened with the course number, not the store's Id.
        assertEquals(brand.get("scourseNo").getAsString(), detail.getStringExtra("id"));
    }

    @Test
    public void aHotProductShowsItsTitleAndOpensItsCourse() throws Exception {
        String name = "热门产品课-" + System.nanoTime();
        JsonObject product = course(name, 2);

        FragmentActivity host = openHome();
        RecyclerView products = host.findViewById(R.id.rvHotProduct);
        List<String> titles = new ArrayList<>();
        waitUntil("the hot products", () -> {
            titles.clear();
            if (products.getAdapter() != null) {
                for (TrainAuthBean b : ((TrainCourseAdapter) products.getAdapter()).getData()) titles.add(b.getScourseName());
            }
            return titles.contains(name);
        });
        // The very tall layout lets the row at the new course's index be created even when the
        // store already holds many courses from other tests.
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 1080, 100000);
        View row = products.getLayoutManager().findViewByPosition(titles.indexOf(name));
        assertNotNull(row);
        assertEquals(name, ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("共3节课", ((TextView) row.findViewById(R.id.tvTime)).getText().toString());

        row.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ActCourseDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(product.get("scourseNo").getAsString(), detail.getStringExtra("id"));
    }

    @Test
    public void loggedOutTheHomeAsksToLogIn() throws Exception {
        // Clearing the account id, login flag and both tokens undoes setUp's login before the
        // fragment is built.
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putBoolean("IS_LOGIN", false);
        SpUtils.putString("ACCESS_TOKEN", "");
        SpUtils.putString("loginToken", "");
        course("课程-" + System.nanoTime(), 2);
        FragmentActivity host = openHome();
        TextView title = host.findViewById(R.id.idTvAuthTitle);
        waitUntil("the login prompt", () -> "您尚未登录".contentEquals(title.getText()));
        assertEquals(View.VISIBLE, host.findViewById(R.id.tvLogin).getVisibility());
        // Hot products still load without a login; the course inserted above keeps the list from
        // being empty.
        assertTrue(((RecyclerView) host.findViewById(R.id.rvHotProduct)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void theLoadedCourseListShowsItsRowsNotTheLoadingView() throws Exception {
        String name = "品牌课-" + System.nanoTime();
        course(name, 1);
        Intent more = new Intent(RuntimeEnvironment.getApplication(), ActMoreTrainCourse.class).putExtra("id", 1);
        ActMoreTrainCourse act = Robolectric.buildActivity(ActMoreTrainCourse.class, more).setup().get();
        waitUntil("the brand course list", () -> names(moreList(act, 1)).contains(name));
        // After the rows arrive the EmptyLayout must have left its loading status for content.
        assertEquals(EmptyLayout.STATUS_CONTENT, status(act, 1));
    }

    @Test
    public void aCourseListThatComesBackEmptyOnRefreshShowsTheEmptyNotice() throws Exception {
        // Removing every type-1 course first makes the one inserted next the only brand course, so
        // deleting it leaves the refreshed list truly empty.
        for (JsonObject c : server.store().all(TrainApi.COURSES))
            if (c.has("type") && c.get("type").getAsInt() == 1) server.store().delete(TrainApi.COURSES, c.get("Id").getAsInt());
        String name = "品牌课-" + System.nanoTime();
        JsonObject brand = course(name, 1);
        Intent more = new Intent(RuntimeEnvironment.getApplication(), ActMoreTrainCourse.class).putExtra("id", 1);
        ActMoreTrainCourse act = Robolectric.buildActivity(ActMoreTrainCourse.class, more).setup().get();
        waitUntil("the brand course list", () -> names(moreList(act, 1)).contains(name));

        server.store().delete(TrainApi.COURSES, brand.get("Id").getAsInt());
        ((SmartRefreshLayout) moreList(act, 1).getParent()).autoRefresh();
        // Up to 200 rounds each advance the main looper by 50 ms and sleep 50 ms of real time,
        // giving the reload time to arrive and post its result; the loop ends early once the
        // status turns empty.
        for (int i = 0; i < 200 && status(act, 1) != EmptyLayout.STATUS_EMPTY; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(EmptyLayout.STATUS_EMPTY, status(act, 1));
    }
}
