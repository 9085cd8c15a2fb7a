/*
 * Drives app start-up in Robolectric against a stub backend that each test starts fresh in the
 * @Before method. Tests steer the start path by writing SpUtils preference keys before building
 * ActNewWelcome: none for a first start, or the consent version and isFirstStart=false for a
 * returning user. Screens load on their own schedule, so results are polled with waitUntil. Where
 * a screen moves on, the test checks which activity the shadow recorded as started next. The two
 * private helpers look fragments up in an activity's support FragmentManager: one finds a created
 * dialog of a given type, the other finds the tab in the main content frame.
 */
package com.galvavo.supai.start;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.actFragment.HomeTabFragment;
import com.galvavo.supai.actFragment.NewTabMessageFragment;
import com.galvavo.supai.actFragment.WorkListNewFragment;
import com.galvavo.supai.activity.ActGuidePage;
import com.galvavo.supai.activity.ActNewMain;
import com.galvavo.supai.activity.ActNewWelcome;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.PrivacyClauseDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.AccountApi;
import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts: the manifest's application is created and the launcher shows its splash screen; with
 * the privacy consent, first-start guide and splash advert, and the main screen's tabs and unread badge.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StubServer server;

    @Before
    public void backend() {
        // Kept in a field so tests can seed or inspect the backend's store, such as the sessions
        // and messages set up in the tab test.
        server = TestBackend.start();
    }

    @Test
    public void applicationIsCreatedAndLauncherShowsTheSplash() {
        // setup() runs the activity through create, start, post-create, resume and visible, so the
        // view tree exists when the assertions run.
        ActNewWelcome welcome = Robolectric.buildActivity(ActNewWelcome.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof PboApplication);
        // The app's static context must be the very Application instance Robolectric built from
        // the manifest, not a copy or another context.
        assertSame(RuntimeEnvironment.getApplication(), PboApplication.getContext());
        assertTrue(PboApplication.SCREEN_WIDTH > 0);
        // Checked straight after setup, before any advert can load, so the default logo is the
        // first thing the splash shows.
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.ivDefaultSplashLogo).getVisibility());
    }

    @Test
    public void firstStartAsksForPrivacyConsentThenShowsTheGuide() {
        ActNewWelcome welcome = Robolectric.buildActivity(ActNewWelcome.class).setup().get();
        // The clause appears after setup returns, so the test polls; the helper only returns a
        // dialog whose view exists, which keeps the click below from finding a null view.
        waitUntil("the privacy clause", () -> dialog(welcome, PrivacyClauseDialog.class) != null);

        dialog(welcome, PrivacyClauseDialog.class).getView().findViewById(R.id.tvAgree).performClick();

        // Agreeing must store this consent version; the returning-user test writes the same value
        // to get past the clause.
        assertEquals(20240101L, SpUtils.getLong("privacy_agreement_version"));
        // getNextStartedActivity removes the recorded intent, so each call sees the next start
        // only once.
        assertEquals(ActGuidePage.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGuideEndsOnItsLastPageAndOpensTheMainScreen() {
        ActGuidePage guide = Robolectric.buildActivity(ActGuidePage.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guideViewPager);
        // Jumps to index 2 without animation; the click target is polled for because the page's
        // views may not be attached the moment the item changes.
        pager.setCurrentItem(2, false);
        waitUntil(() -> guide.findViewById(R.id.guide_viewpage) != null);

        guide.findViewById(R.id.guide_viewpage).performClick();

        // The read's default is true, so getting false proves the guide wrote the flag rather than
        // leaving it absent.
        assertFalse(SpUtils.getBoolean("isFirstStart", true));
        assertEquals(ActNewMain.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReturningUserSeesTheSplashAdvertAndMaySkipIt() {
        // Both the consent version and the cleared first-start flag are needed; with either
        // missing, the welcome screen would take the clause or guide path instead of the advert.
        SpUtils.putLong("privacy_agreement_version", 20240101L);
        SpUtils.putBoolean("isFirstStart", false);
        ActNewWelcome welcome = Robolectric.buildActivity(ActNewWelcome.class).setup().get();
        // The logo turning GONE is taken as the sign that the advert has replaced it; the advert
        // image and skip button are then expected to be visible.
        waitUntil("the advert", () -> welcome.findViewById(R.id.ivDefaultSplashLogo).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.imageAd).getVisibility());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.tvJump).getVisibility());

        welcome.findViewById(R.id.tvJump).performClick();

        assertEquals(ActNewMain.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashGoesOnWhenTheServerCannotBeReached() {
        // Inside the offline block the backend cannot be reached, yet a first start must still
        // reach the guide.
        TestBackend.offline(() -> {
            ActNewWelcome welcome = Robolectric.buildActivity(ActNewWelcome.class).setup().get();
            waitUntil("the guide", () -> {
                // peekNextStartedActivity leaves the intent in place, so the poll can call it
                // repeatedly without consuming the start it is waiting for.
                Intent next = shadowOf(welcome).peekNextStartedActivity();
                return next != null && ActGuidePage.class.getName().equals(next.getComponent().getClassName());
            });
        });
    }

    @Test
    public void theMainScreenSwitchesItsTabsAndShowsTheUnreadCount() throws Exception {
        int person = 1001;
        // The same token goes into both token keys, with the account id and login flag set as
        // well, so the main screen treats person 1001 as signed in.
        String token = server.store().openSession(Store.PERSONS, person);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", person);
        SpUtils.putBoolean("IS_LOGIN", true);
        // Messages are addressed by the account's user code, not by its numeric id.
        String code = AccountApi.account(server.store(), Store.PERSONS, person).userCode();
        // Removes every existing message first, so the badge can only count the two inserted
        // below.
        for (JsonObject r : server.store().all("messages")) {
            server.store().delete("messages", r.get("Id").getAsInt());
        }
        // Two unread messages addressed to this user, which makes "2" the expected badge text.
        for (int i = 0; i < 2; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("ToUserCode", code);
            m.addProperty("MsgType", 1);
            m.addProperty("MsgTitle", "通知");
            m.addProperty("IsRead", false);
            server.store().insert("messages", m);
        }

        // The controller is kept so closeMain can shut the activity down at the end of the test.
        ActivityController<ActNewMain> controller = Robolectric.buildActivity(ActNewMain.class).setup();
        ActNewMain main = controller.get();
        // The home tab is the one expected to show in the content frame straight after setup.
        assertTrue(shown(main) instanceof HomeTabFragment);
        TextView badge = main.findViewById(R.id.tvMainMsgCount);
        waitUntil("the unread count", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        // Each tab click swaps the fragment in the content frame; the swap is polled for rather
        // than asserted at once.
        main.findViewById(R.id.rbMainOrder).performClick();
        waitUntil(() -> shown(main) instanceof WorkListNewFragment);
        main.findViewById(R.id.rbMainMessage).performClick();
        waitUntil(() -> shown(main) instanceof NewTabMessageFragment);
        TestBackend.closeMain(controller);
    }

    /**
     * Returns the first fragment of the given type whose view has been created, or null; callers
     * poll until it is non-null.
     */
    private static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** The fragment that shows in the main screen's content frame. */
    private static Fragment shown(FragmentActivity activity) {
        // A tab counts as shown only when it is visible and its root view sits directly in
        // flMainContent, compared by identity; null if none qualifies.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null && f.getView().getParent() == activity.findViewById(R.id.flMainContent)) return f;
        }
        return null;
    }
}
