package com.galvavo.supai.forum;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.baselib.widget.EmptyLayout;
import com.galvavo.supai.actFragment.HomeSearchFragment;
import com.galvavo.supai.activity.ActCourseDetail;
import com.galvavo.supai.activity.ActHomeSearch;
import com.galvavo.supai.adapter.JobPoolAdapter2;
import com.galvavo.supai.utils.SpUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.TrainApi;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The global search of the home tab (ActHomeSearch and its HomeSearchFragment pages). */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
    private static final int PERSON = 1001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.PERSONS, PERSON);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", PERSON);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    private static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Types the key and presses the keyboard's search action, as the user does. */
    private static ActHomeSearch search(String key) {
        ActHomeSearch act = Robolectric.buildActivity(ActHomeSearch.class).setup().get();
        EditText input = act.findViewById(R.id.etSearchContent);
        input.setText(key);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ViewPager2 pager = act.findViewById(R.id.viewPager);
        waitUntil("the result pages", () -> {
            lay(act.getWindow().getDecorView());
            return pager.getAdapter() != null && page(act, 1) != null && page(act, 2) != null;
        });
        return act;
    }

    private static RecyclerView page(ActHomeSearch act, int type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeSearchFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private static EmptyLayout emptyView(ActHomeSearch act, int type) {
        return ((View) page(act, type).getParent().getParent()).findViewById(R.id.emptyView);
    }

    private static String tabTitle(ActHomeSearch act, int i) {
        TabLayout tabs = act.findViewById(R.id.tabLayout);
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tvTabItemTitle)).getText().toString();
    }

    @Test
    public void aKeyOfAPoolJobOpensThePoolPageWithTheJob() {
        // A pool job of its own (a copy of a seeded one) with a name no other test's job has.
        String name = "门店收银机故障维修-" + System.nanoTime();
        JsonObject job = server.store().first("jobs", j -> j.has("JobTitle") && "门店收银机故障维修".equals(j.get("JobTitle").getAsString())).deepCopy();
        job.remove("Id");
        job.addProperty("JobTitle", name);
        server.store().insert("jobs", job);
        ActHomeSearch act = search(name);

        ViewPager2 pager = act.findViewById(R.id.viewPager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("工单池(1)", tabTitle(act, 1));
        assertEquals("认证(0)", tabTitle(act, 2));
        RecyclerView jobs = page(act, 1);
        waitUntil("the job listed", () -> jobs.getAdapter().getItemCount() == 1);
        assertEquals(name, ((JobPoolAdapter2) jobs.getAdapter()).getData().get(0).getJobTitle());
    }

    @Test
    public void aKeyOfACourseOnlyOpensTheCoursePageAndTheCourseItsDetail() {
        String name = "伺服驱动器认证课-" + System.nanoTime();
        JsonObject c = new JsonObject();
        c.addProperty("scourseNo", "C" + System.nanoTime());
        c.addProperty("scourseName", name);
        c.addProperty("scoursePrice", "99.00");
        c.addProperty("mediaCount", 2);
        server.store().insert(TrainApi.COURSES, c);

        ActHomeSearch act = search(name);
        ViewPager2 pager = act.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("工单池(0)", tabTitle(act, 1));
        assertEquals("认证(1)", tabTitle(act, 2));
        EmptyLayout noJobs = emptyView(act, 1);
        waitUntil("the pool page's empty notice", () -> noJobs.getStatus() == EmptyLayout.STATUS_EMPTY);
        RecyclerView courses = page(act, 2);
        waitUntil("the course listed", () -> courses.getAdapter().getItemCount() == 1);
        lay(courses);
        View row = courses.getLayoutManager().findViewByPosition(0);
        assertNotNull(row);
        row.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ActCourseDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(c.get("scourseNo").getAsString(), next.getStringExtra("id"));
    }
}
