/*
 * Builds ActNewMain under Robolectric and inspects its home tab through
 * HomeTabFragment.Companion.getInstance(): the page tabs and search icon, picking a city while
 * logged out, and a tip dialog configured on the server. The controller is kept in main so that
 * @After can hand it to TestBackend.closeMain whatever the test's outcome. The city test runs the
 * search in a separately built ActCityList and then checks that the home's engineer count equals
 * the number of matching persons in the store. The tip test adds a dialog entry to the server's
 * dictionaries and removes it again in a finally block.
 */
package com.galvavo.supai.forum;

import android.Manifest;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.actFragment.HomeTabFragment;
import com.galvavo.supai.activity.ActCityList;
import com.galvavo.supai.activity.ActHomeSearch;
import com.galvavo.supai.activity.ActNewMain;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.TipsConfigDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of ActNewMain (HomeTabFragment): its pages, the search entry and the city. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {
    private static final int PERSON = 1001;
    private StubServer server;
    /**
     * Set only by openMain; it stays null in a test that never opens the main screen, and
     * closeMain then skips it.
     */
    private ActivityController<ActNewMain> main;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void closeMain() throws Exception {
        if (main != null) {
            TestBackend.closeMain(main);
        }
    }

    private void logIn() {
        String token = server.store().openSession(Store.PERSONS, PERSON);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", PERSON);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    /**
     * Clears the login keys; CID keeps whatever value it had before.
     */
    private void logOut() {
        SpUtils.putString("ACCESS_TOKEN", "");
        SpUtils.putString("loginToken", "");
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putBoolean("IS_LOGIN", false);
    }

    private ActNewMain openMain() {
        main = Robolectric.buildActivity(ActNewMain.class).setup();
        return main.get();
    }

    /**
     * Reads each tab's custom-view title; a tab without a custom view adds null so positions still
     * line up.
     */
    private static List<String> tabTitles(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View v = tabs.getTabAt(i).getCustomView();
            out.add(v == null ? null : ((TextView) v.findViewById(R.id.tvTabItemTitle)).getText().toString());
        }
        return out;
    }

    @Test
    public void theHomeShowsItsPagesAndTheSearchIconOpensTheSearch() {
        logIn();
        ActNewMain act = openMain();
        View home = HomeTabFragment.Companion.getInstance().getView();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        waitUntil("the home pages", () -> tabs.getTabCount() >= 3);
        List<String> titles = tabTitles(tabs);
        // Only the last three titles are compared, so tabs before them may vary.
        assertEquals(List.of("发单", "工单池", "认证"), titles.subList(titles.size() - 3, titles.size()));
        assertEquals(View.GONE, home.findViewById(R.id.clEmptyView).getVisibility());

        home.findViewById(R.id.ivSearch).performClick();
        // Read once: the search must be started synchronously by the click.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ActHomeSearch.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedOutTheChosenCityShowsItsEngineers() {
        logOut();
        // Location permission is granted and GPS enabled before the main screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActNewMain act = openMain();
        View home = HomeTabFragment.Companion.getInstance().getView();
        TextView count = home.findViewById(R.id.tvEngineerCount);
        // The city label must already be visible before the user picks a city.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvCurrentCity).getVisibility());

        home.findViewById(R.id.tvCurrentCity).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ActCityList.class.getName(), next.getComponent().getClassName());

        // The city is searched and picked in ActCityList, which posts it and closes.
        ActCityList cities = Robolectric.buildActivity(ActCityList.class, next).setup().get();
        ((EditText) cities.findViewById(R.id.etSearch)).setText("上海");
        RecyclerView found = cities.findViewById(R.id.rvSearch);
        // The results bind later, so the list is laid out again on each poll until it has a child
        // to click.
        waitUntil("the search result", () -> {
            found.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
            found.layout(0, 0, 1080, 1500);
            return found.getChildCount() > 0;
        });
        found.getChildAt(0).performClick();
        // Picking a result must finish ActCityList straight away.
        assertTrue(cities.isFinishing());
        // The expected number comes from the store: persons whose CityName is the searched city
        // with IsBpoEngineer true; a person missing either field is not counted.
        int engineers = server.store().count(Store.PERSONS, p -> "上海市".equals(p.has("CityName") ? p.get("CityName").getAsString() : null)
                && p.has("IsBpoEngineer") && p.get("IsBpoEngineer").getAsBoolean());
        // At least one matching person must exist, or the count check below would prove nothing.
        assertTrue(engineers > 0);
        // The label must read "工程师:" followed by that number exactly.
        waitUntil("the engineers of the city", () -> ("工程师:" + engineers).contentEquals(count.getText()));
        assertEquals("上海市", ((TextView) home.findViewById(R.id.tvCurrentCity)).getText().toString());
        assertEquals(View.VISIBLE, count.getVisibility());
    }

    /** A home tip configured without its title still shows its message. */
    @Test
    public void aTipWithoutTitleStillShowsItsMessage() {
        JsonObject tip = new JsonObject();
        tip.addProperty("DialogsPage", 2);
        tip.addProperty("DialogsType", 1);
        tip.addProperty("SceneCode", 6);
        tip.addProperty("Title", "提示");
        tip.addProperty("Content", "平台服务升级通知");
        tip.addProperty("ConfirmBtnText", "知道了");
        // Title is set but IsShowTitle is false, so the dialog must leave its title empty while
        // still showing the content.
        tip.addProperty("IsShowTitle", false);
        // The tip goes into the server's "dialogs" list and is removed in finally, even if an
        // assertion fails, so the list is left as it was.
        server.dictionaries().list("dialogs").add(tip);
        try {
            logIn();
            openMain();
            Fragment[] dialog = new Fragment[1];
            // Searches the home tab's child fragments for a TipsConfigDialog that already has its
            // view.
            waitUntil("the tip", () -> {
                for (Fragment f : HomeTabFragment.Companion.getInstance().getChildFragmentManager().getFragments()) {
                    if (f instanceof TipsConfigDialog && f.getView() != null) dialog[0] = f;
                }
                return dialog[0] != null;
            });
            // The title view must be empty although the entry has a title, and the content must
            // still be shown in full.
            assertEquals("", ((TextView) dialog[0].getView().findViewById(R.id.tvTitle)).getText().toString());
            assertEquals("平台服务升级通知", ((TextView) dialog[0].getView().findViewById(R.id.tvContent)).getText().toString());
        } finally {
            server.dictionaries().list("dialogs").remove(tip);
        }
    }
}
