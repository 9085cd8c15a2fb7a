package com.galvavo.supai.forum;

import android.view.View;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.actFragment.HomeTabFragment;
import com.galvavo.supai.activity.ActNewMain;
import com.galvavo.supai.utils.SpUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;

/** The home tab's unread-article dot on its last page tab (HomeTabFragment, /newsApp/browse/notRead/count). */
@RunWith(RobolectricTestRunner.class)
public class HomeUnreadArticlesTest {
    private static final int PERSON = 1001;
    private StubServer server;
    private ActivityController<ActNewMain> main;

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

    @After
    public void closeMain() throws Exception {
        if (main != null) TestBackend.closeMain(main);
    }

    private int news(String title) {
        JsonObject n = new JsonObject();
        n.addProperty("Title", title);
        return server.store().insert("news", n).get("Id").getAsInt();
    }

    /** The dot of the home's last page tab, once the tabs are set up. */
    private View lastTabDot() {
        main = Robolectric.buildActivity(ActNewMain.class).setup();
        TabLayout tabs = HomeTabFragment.Companion.getInstance().getView().findViewById(R.id.tabLayout);
        View[] dot = {null};
        waitUntil("the home tabs", () -> {
            TabLayout.Tab last = tabs.getTabCount() < 3 ? null : tabs.getTabAt(tabs.getTabCount() - 1);
            dot[0] = last == null || last.getCustomView() == null ? null : last.getCustomView().findViewById(R.id.viewUnreadIcon);
            return dot[0] != null;
        });
        return dot[0];
    }

    @Test
    public void anUnreadArticleShowsTheDot() {
        news("伺服行业周报-" + System.nanoTime());
        View dot = lastTabDot();
        waitUntil("the unread dot", () -> dot.getVisibility() == View.VISIBLE);
    }
}
