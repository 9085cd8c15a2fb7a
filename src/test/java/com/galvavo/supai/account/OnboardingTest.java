/*
 * Walks a freshly created person through the onboarding screens and checks what the stub server
 * stores for that person. backend seeds four forum topics and the new person, and puts the
 * person's session token and id into preferences so the screens act for that user. Tests move
 * between screens by taking the Intent each one starts (next) and building the target activity
 * from it. Topic rows are tapped through item, which waits until the RecyclerView has bound the
 * row.
 */
package com.galvavo.supai.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActPersonalSplashAuth;
import com.galvavo.supai.activity.ActPersonalSplashOne;
import com.galvavo.supai.activity.ActPersonalSplashPerfectInfo;
import com.galvavo.supai.activity.ActSelectTopic;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * New-user onboarding as ActAccountBindPhone starts it (ActPersonalSplashOne): "accept jobs"
 * leads through the authorisation page ("later") to the topic list, the user follows three topics,
 * then fills in the profile and leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private StubServer server;
    /**
     * Id of the person created in backend; every store check reads this row.
     */
    private int userId;

    @Before
    public void backend() {
        server = TestBackend.start();
        // Four topics: one more than the three the full flow follows, and what the list waits for
        // (>= 4).
        for (String title : new String[]{"装修", "水电", "安防", "网络"}) {
            JsonObject t = new JsonObject();
            t.addProperty("Title", title);
            server.store().insert("forumTopics", t);
        }
        JsonObject p = new JsonObject();
        // nanoTime keeps the login name distinct each time backend runs against the store.
        p.addProperty("LoginName", "newbie" + System.nanoTime());
        p.addProperty("AccountStatus", 1);
        // insert returns the stored object, which now carries its assigned Id.
        userId = server.store().insert(Store.PERSONS, p).get("Id").getAsInt();
        String token = server.store().openSession(Store.PERSONS, userId);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", userId);
        // CID 0 alongside a set ACCOUNT_ID, matching what PasswordLoginTest finds after a person
        // logs in.
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
    }

    @Test
    public void newUserFollowsTopicsAndFillsProfile() {
        ActPersonalSplashOne one = Robolectric.buildActivity(ActPersonalSplashOne.class,
                new Intent(RuntimeEnvironment.getApplication(), ActPersonalSplashOne.class)).setup().get();
        one.findViewById(R.id.tvAcceptJob).performClick();
        Intent toAuth = next(one);
        assertEquals(ActPersonalSplashAuth.class.getName(), toAuth.getComponent().getClassName());
        ActPersonalSplashAuth auth = Robolectric.buildActivity(ActPersonalSplashAuth.class, toAuth).setup().get();
        auth.findViewById(R.id.tvLaterAuth).performClick();
        Intent toTopics = next(auth);
        assertEquals(ActSelectTopic.class.getName(), toTopics.getComponent().getClassName());

        // visible() attaches the window, so the RecyclerView can lay out and bind the rows that
        // item waits for.
        ActSelectTopic topics = Robolectric.buildActivity(ActSelectTopic.class, toTopics).setup().visible().get();
        RecyclerView list = topics.findViewById(R.id.recyclerView);
        // Topics are loaded asynchronously, so this waits until all four are in the adapter.
        waitUntil(() -> list.getAdapter().getItemCount() >= 4);
        // Three taps reach the minimum that the follow button accepts.
        for (int i = 0; i < 3; i++) item(list, i).performClick();
        topics.findViewById(R.id.tvFollow).performClick();

        Intent toInfo = next(topics);
        assertEquals(ActPersonalSplashPerfectInfo.class.getName(), toInfo.getComponent().getClassName());
        // Following the topics also finishes the first onboarding screen, which is still held from
        // the start of the test.
        assertTrue(one.isFinishing());
        JsonObject person = server.store().get(Store.PERSONS, userId);
        // One TopicIds entry for each of the three tapped topics.
        assertEquals(3, person.getAsJsonArray("TopicIds").size());

        ActPersonalSplashPerfectInfo info = Robolectric.buildActivity(ActPersonalSplashPerfectInfo.class, toInfo).setup().get();
        ((TextView) info.findViewById(R.id.etNickName)).setText("小李");
        ((TextView) info.findViewById(R.id.etRealName)).setText("李四");
        // tvJump sends the names here. In profileWithoutAvatarIsNotSent, tvConfirm is the button
        // refused without an avatar.
        info.findViewById(R.id.tvJump).performClick();
        waitUntil(info::isFinishing);
        assertEquals("小李", server.store().get(Store.PERSONS, userId).get("NickName").getAsString());
        assertEquals("李四", server.store().get(Store.PERSONS, userId).get("TrueName").getAsString());
    }

    @Test
    public void fewerThanThreeTopicsAreRefused() throws InterruptedException {
        // Opened directly with type 116, skipping the splash screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActSelectTopic.class).putExtra("type", 116);
        ActSelectTopic topics = Robolectric.buildActivity(ActSelectTopic.class, intent).setup().visible().get();
        RecyclerView list = topics.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() >= 4);
        item(list, 0).performClick();
        item(list, 1).performClick();
        topics.findViewById(R.id.tvFollow).performClick();
        // Checked right after the click with no wait, so the refusal toast is shown during the
        // click itself.
        assertEquals("至少关注3个话题", ShadowToast.getTextOfLatestToast());
        // A refusal gives nothing to wait for, so the main looper is idled ten times at 50 ms,
        // about half a second, before asserting that nothing changed.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(topics.isFinishing());
        // With no topics followed, the person has no TopicIds property at all.
        assertNull(server.store().get(Store.PERSONS, userId).get("TopicIds"));
    }

    @Test
    public void profileWithoutAvatarIsNotSent() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActPersonalSplashPerfectInfo.class).putExtra("type", 116);
        ActPersonalSplashPerfectInfo info = Robolectric.buildActivity(ActPersonalSplashPerfectInfo.class, intent).setup().get();
        ((TextView) info.findViewById(R.id.etNickName)).setText("小王");
        ((TextView) info.findViewById(R.id.etRealName)).setText("王五");
        info.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(info.isFinishing());
        assertNull(server.store().get(Store.PERSONS, userId).get("NickName"));
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not yet laid out, so this
     * polls until the row is bound.
     */
    private static android.view.View item(RecyclerView list, int position) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        // The Intent is kept inside the wait because getNextStartedActivity removes the Intent it
        // returns.
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
