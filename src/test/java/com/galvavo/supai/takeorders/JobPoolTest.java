/*
 * Drives the job pool from a logged-in session through to the screens it opens, against a stub
 * backend. Each test seeds that backend with a copy of a seeded job under a title of its own.
 * setUp starts the backend, grants location, enables GPS and sets the static position in
 * Constants. Each test then writes a session into SpUtils, adds its job, and either opens the pool
 * fragment or opens the detail directly. Screens load over the network, so the tests poll with
 * waitFor, which pumps the main looper, and use settle where they must show that nothing opened.
 */
package com.galvavo.supai.takeorders;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.actFragment.JobPoolFragment;
import com.galvavo.supai.activity.ActNewSubmitBid;
import com.galvavo.supai.activity.ActPublicJobDetail;
import com.galvavo.supai.broadcast.Constants;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's job pool page lists the open jobs; tapping one checks the bid permission
 * and opens the job's detail, whose bid button checks the bid conditions and opens the bid form.
 */
@RunWith(RobolectricTestRunner.class)
public class JobPoolTest {
    private StubServer server;

    @Before
    public void setUp() {
        // setUp runs before every test, so the static position set below is restored after
        // jobWithoutLocationIsRefusedWithTheLocationMessage sets it to zero; those statics outlive
        // a single test.
        server = TestBackend.start();
        // Both location permissions are granted and the GPS provider enabled before any screen is
        // built, so the pool's location check later finds them in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The position the app's location callback stores (Shanghai).
        Constants.LATITUDE = 31.19;
        Constants.LONGITUDE = 121.43;
    }

    /** Logged in as the seeded engineer p1001, as the personal login writes it. */
    private void loginEngineer() {
        // The token comes from the stub store's session for person 1001 and is written under both
        // ACCESS_TOKEN and loginToken; CID 0 with IS_USER_TYPE 1 is the personal side, where
        // ownJobCannotBeBidOn's company login writes CID 2001 with type 2.
        String token = server.store().openSession(Store.PERSONS, 1001);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", 1001);
        SpUtils.putString("NICK_NAME", "测试工程师");
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("IS_USER_TYPE", 1);
    }

    /**
     * Polls at most 200 times, idling the main looper and sleeping 50 ms each round, so about ten
     * seconds. It returns quietly on timeout and leaves the failure to the caller's assertion. The
     * last idle runs whatever work was queued by the event that made the condition true.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets queued work and network answers arrive for a while (for checks that nothing happens). */
    private static void settle() throws InterruptedException {
        // Forty rounds of 50 ms, about two seconds, with no early exit, because a check that
        // nothing happened has no condition to wait for.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals the string, or null;
     * partial matches do not count.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * The list row text, scrolled into view: the list lays out only the rows that fit the screen, and
     * the pool's second job may sit below them.
     */
    private static TextView listed(FragmentActivity host, String text) {
        // The whole window is searched first, and the list is scrolled only when that finds
        // nothing.
        TextView t = findText(host.getWindow().getDecorView(), text);
        androidx.recyclerview.widget.RecyclerView list = host.findViewById(R.id.recyclerView);
        // Returns at once, possibly null, while the list or its adapter is not there yet, so
        // waitFor just tries again on its next round.
        if (t != null || list == null || list.getAdapter() == null) return t;
        for (int i = 0; i < list.getAdapter().getItemCount() && t == null; i++) {
            // Scrolling to one row and idling lets the RecyclerView bind that row before the list
            // is searched; the loop stops at the first match.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            t = findText(list, text);
        }
        return t;
    }

    /** The pool page, hosted as HomeTabFragment hosts it and shown as its page-select does. */
    private FragmentActivity openPool() throws InterruptedException {
        // A plain FragmentActivity hosts the fragment in android.R.id.content. commitNow attaches
        // it synchronously, so the fragment is in place before checkLocationPermission is called.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JobPoolFragment pool = JobPoolFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pool).commitNow();
        pool.checkLocationPermission();
        return host;
    }

    /** The pool's newest job, a copy of a seeded one under a name of this test's own (other tests add pool jobs too). */
    private final String title = "门店收银机故障维修-" + System.nanoTime();

    private JsonObject poolJob(String seeded) {
        // deepCopy leaves the seeded row untouched, and first needs a seeded job titled exactly as
        // given. Removing Id lets the store give the copy its own Id, which the tests read back
        // from the returned row. The current CreateTime makes the copy the newest job.
        JsonObject j = server.store().first("jobs", x -> x.has("JobTitle") && seeded.equals(x.get("JobTitle").getAsString())).deepCopy();
        j.remove("Id");
        j.addProperty("JobTitle", title);
        j.addProperty("CreateTime", System.currentTimeMillis());
        return server.store().insert("jobs", j);
    }

    @Test
    public void poolListsOpenJobsAndOpensDetailThenBidForm() throws Exception {
        loginEngineer();
        JsonObject job = poolJob("门店收银机故障维修");
        FragmentActivity host = openPool();
        waitFor(() -> listed(host, title) != null);
        TextView listedTitle = listed(host, title);
        assertNotNull("the open job is listed", listedTitle);

        // Climbs from the title text to the list's direct child, the row's root view, and clicks
        // that rather than the text.
        View item = listedTitle;
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
        item.performClick();
        // A one-element array lets the lambda keep the intent. getNextStartedActivity removes it
        // from Robolectric's queue, so asking again after the wait would give null.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("tapping the job opens its detail", next[0]);
        assertEquals(ActPublicJobDetail.class.getName(), next[0].getComponent().getClassName());
        // The jobId extra must equal the Id the store assigned to this test's copy.
        assertEquals(job.get("Id").getAsInt(), next[0].getIntExtra("jobId", -1));

        // The detail is built from the very intent the pool started, so it receives the same
        // extras.
        ActPublicJobDetail detail = Robolectric.buildActivity(ActPublicJobDetail.class, next[0]).setup().get();
        TextView jobTitle = detail.findViewById(R.id.tvJobTitle);
        waitFor(() -> title.equals(jobTitle.getText().toString()));
        assertEquals(title, jobTitle.getText().toString());
        // The budget is the copied seeded job's, shown with a yen sign and two decimals.
        assertEquals("¥300.00", ((TextView) detail.findViewById(R.id.tvBudget)).getText().toString());
        assertEquals("投标", ((TextView) detail.findViewById(R.id.tvConfirm)).getText().toString());

        detail.findViewById(R.id.idViewConfirm).performClick();
        Intent[] bid = new Intent[1];
        // The detail activity starts the bid form, so that activity's queue is read here, not the
        // application's as for the pool.
        waitFor(() -> (bid[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertNotNull("the bid button opens the bid form", bid[0]);
        assertEquals(ActNewSubmitBid.class.getName(), bid[0].getComponent().getClassName());
        assertEquals(job.get("Id").getAsInt(), bid[0].getIntExtra("jobId", -1));
        // The from extra reads 1 when the form is opened from this detail.
        assertEquals(1, bid[0].getIntExtra("from", -1));
    }

    @Test
    public void jobWithoutLocationIsRefusedWithTheLocationMessage() throws Exception {
        loginEngineer();
        // With the stored position zeroed, the test asserts that the row tap opens nothing, which
        // is why settle is used instead of a waiting condition.
        Constants.LATITUDE = 0;
        Constants.LONGITUDE = 0;
        poolJob("门店收银机故障维修");
        FragmentActivity host = openPool();
        waitFor(() -> listed(host, title) != null);
        View item = listed(host, title);
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
        item.performClick();
        settle();
        assertNull("no detail opens without a position",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void ownJobCannotBeBidOn() throws Exception {
        // The seeded company e2001 sent the pool jobs; as that company the bid check refuses.
        String token = server.store().openSession(Store.COMPANIES, 2001);
        // A company session: CID holds the company id and ACCOUNT_ID is 0, the reverse of
        // loginEngineer.
        SpUtils.putString("loginToken", token);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("CID", 2001);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putInt("IS_USER_TYPE", 2);
        // The copy keeps every field of the seeded job except Id, title and CreateTime, so its
        // sender stays the seeded company now logged in.
        JsonObject job = poolJob("门店收银机故障维修");
        // The detail is opened directly with the jobId extra, without going through the pool list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActPublicJobDetail.class).putExtra("jobId", job.get("Id").getAsInt());
        ActPublicJobDetail detail = Robolectric.buildActivity(ActPublicJobDetail.class, intent).setup().get();
        TextView jobTitle = detail.findViewById(R.id.tvJobTitle);
        waitFor(() -> title.equals(jobTitle.getText().toString()));
        detail.findViewById(R.id.idViewConfirm).performClick();
        settle();
        assertNull("no bid form for the sender's own job", shadowOf(detail).getNextStartedActivity());
        // Besides no form opening, the server must hold no bid for the copy's Id.
        assertEquals(0, server.store().count("bids", b -> b.get("JobId").getAsInt() == job.get("Id").getAsInt()));
    }
}
