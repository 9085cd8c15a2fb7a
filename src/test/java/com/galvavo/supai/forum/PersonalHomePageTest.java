/*
 * Drives the forum's author pages end to end against a stub server: a reader is logged in by
 * writing a session token and account keys into SpUtils, persons and posts are inserted straight
 * into the stub's store, and the screens are built with Robolectric and tapped like a user would.
 * Following goes through ActForumDetail's follow button, and the result is checked on
 * ActFollowList and on ActPersonalHomePage. Tests wait with waitUntil for each network-backed
 * change to show before the next tap, because the screens load asynchronously. logIn may be called
 * again mid-test to switch the acting person, which overwrites the keys from the previous call.
 */
package com.galvavo.supai.forum;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActFollowList;
import com.galvavo.supai.activity.ActForumDetail;
import com.galvavo.supai.activity.ActPersonalHomePage;
import com.galvavo.supai.adapter.FollowListAdapter;
import com.galvavo.supai.model.FollowListBean;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.CommonDialog;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A reader opens a forum post, follows its author and goes on to the author's homepage
 * (ActPersonalHomePage, as ActForumDetail starts it from the title-bar avatar: extra "user_code"),
 * which lists the author's posts; the reader's follows and fans (ActFollowList, as MineFragmentV2
 * starts it: type 1 我的关注, type 2 我的粉丝).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomePageTest {
    /**
     * Account id of the reader logged in before each test; the app sees it as user code "p1001".
     */
    private static final int PERSON = 1001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Every test starts logged in as PERSON; a test that needs another reader calls logIn
        // again.
        logIn(PERSON);
    }

    private void logIn(int person) {
        // The token is written under two keys together with the account id, CID 0 and IS_LOGIN, so
        // any of these keys the screens read finds the session.
        String token = server.store().openSession(Store.PERSONS, person);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", person);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    private String author() {
        JsonObject p = new JsonObject();
        p.addProperty("NickName", "电气老李");
        p.addProperty("CityName", "杭州市");
        p.addProperty("AccountStatus", 1);
        // User codes are "p" plus the person's store Id; for Id 1005 this returns "p1005", and a
        // test can parse the Id back with substring(1).
        return "p" + server.store().insert(Store.PERSONS, p).get("Id").getAsInt();
    }

    private int post(String userCode) {
        JsonObject p = new JsonObject();
        p.addProperty("Title", "伺服电机抖动怎么调");
        p.addProperty("ShortContent", "先降增益");
        p.addProperty("Content", "<p>先降增益</p>");
        p.addProperty("UserCode", userCode);
        p.addProperty("PostCategoryId", 1);
        p.addProperty("CreateTime", "2026-12-15 09:00:00");
        // Returns the new post's store Id, which is what ActForumDetail takes as its "id" extra.
        return server.store().insert("forumPosts", p).get("Id").getAsInt();
    }

    /** Opens the post in ActForumDetail and taps 关注 on its author. */
    private static ActForumDetail followAuthorOf(int id) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActForumDetail.class).putExtra("id", id);
        ActForumDetail detail = Robolectric.buildActivity(ActForumDetail.class, in).setup().get();
        TextView follow = detail.findViewById(R.id.tvTitleFollowStatus);
        TextView collect = detail.findViewById(R.id.tvBottomCollectionCount);
        // The collection count reads "0" only once the post has loaded, so the follow tap is not
        // made before the screen knows the post's author.
        waitUntil("the post's counts", () -> "0".contentEquals(collect.getText()));
        follow.performClick();
        // The button reading 已关注 ("followed") shows the follow request came back, not just that it
        // was sent.
        waitUntil("the author followed", () -> "已关注".contentEquals(follow.getText()));
        return detail;
    }

    /** The user codes ActFollowList of this type lists for the logged-in person. */
    private static ActFollowList followList(int type) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActFollowList.class).putExtra("type", type);
        ActFollowList act = Robolectric.buildActivity(ActFollowList.class, in).setup().get();
        // Waits for at least one row, so it times out on an empty list; callers use it only where
        // a row is expected.
        waitUntil("the list loaded", () -> !rows(act).getData().isEmpty());
        return act;
    }

    private static FollowListAdapter rows(ActFollowList act) {
        return (FollowListAdapter) ((RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter();
    }

    /** The list laid out, and its row at position. */
    private static android.view.View row(RecyclerView list, int position) {
        // The RecyclerView creates view holders only after a measure and layout pass; the
        // 20000-pixel height lets every row of these short lists be laid out, so
        // findViewHolderForAdapterPosition does not return null.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static java.util.List<String> codes(ActFollowList act) {
        java.util.List<String> codes = new java.util.ArrayList<>();
        // Keeps the adapter's order, so the assertions also check that no extra rows are listed.
        for (Object o : rows(act).getData()) codes.add(((FollowListBean) o).getUserCode());
        return codes;
    }

    @Test
    public void myFollowsListTheAuthorIFollowAndMyFansTheReaderFollowingMe() {
        // A new reader, so no other test's follow of him is listed.
        int me = Integer.parseInt(author().substring(1)), fan = Integer.parseInt(author().substring(1));
        String author = author();
        logIn(me);
        // me follows the author through the author's post, which gives me exactly one follow.
        followAuthorOf(post(author));
        // A post by me gives fan something to follow me from.
        int myPost = post("p" + me);
        logIn(fan);
        followAuthorOf(myPost);
        // Back to me, so the lists below are my fans (type 2) and my follows (type 1).
        logIn(me);

        assertEquals(java.util.Collections.singletonList("p" + fan), codes(followList(2)));
        ActFollowList follows = followList(1);
        assertEquals(java.util.Collections.singletonList(author), codes(follows));

        // 取消关注 on the row, confirmed in the dialog: the row leaves the list and the follow is gone.
        RecyclerView list = follows.findViewById(R.id.recyclerView);
        row(list, 0).findViewById(R.id.tvAttentionState).performClick();
        // A one-element array lets the waitUntil lambda hand the found dialog back out.
        CommonDialog[] ask = new CommonDialog[1];
        waitUntil("the unfollow dialog", () -> {
            // Only a dialog whose view exists counts, since the OK button is looked up in that
            // view next.
            for (Fragment f : follows.getSupportFragmentManager().getFragments()) if (f instanceof CommonDialog && f.getView() != null) ask[0] = (CommonDialog) f;
            return ask[0] != null;
        });
        ask[0].getView().findViewById(R.id.tv_dialog_ok).performClick();
        waitUntil("the row removed", () -> rows(follows).getData().isEmpty());
        // No follow record with me as follower may remain, so the unfollow reached the server and
        // was not only a row removed from the list.
        assertEquals(0, server.store().count("forumFollows", x -> ("p" + me).equals(x.get("UserCode").getAsString())));
    }

    @Test
    public void theFollowedAuthorsHomepageShowsTheNewFan() {
        String author = author();
        int id = post(author);
        // Runs as PERSON, who becomes the author's one fan here.
        ActForumDetail detail = followAuthorOf(id);

        detail.findViewById(R.id.ivTitleHeader).performClick();
        // The avatar tap only starts an intent; the homepage is then built from that same intent,
        // so the "user_code" extra it carries is what is tested.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActPersonalHomePage.class.getName(), next.getComponent().getClassName());
        assertEquals(author, next.getStringExtra("user_code"));

        ActPersonalHomePage home = Robolectric.buildActivity(ActPersonalHomePage.class, next).setup().get();
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.recyclerView);
        waitUntil("the author's profile", () -> {
            // The profile header is a row inside the RecyclerView, so it is found through the list
            // and may be null until the adapter binds it.
            TextView name = list.findViewById(R.id.tvUserName);
            return name != null && "电气老李".contentEquals(name.getText());
        });
        // One fan (PERSON, just now) and no follows, as the freshly inserted author follows
        // nobody.
        assertEquals("1", ((TextView) list.findViewById(R.id.tvFollowMe)).getText().toString());
        assertEquals("0", ((TextView) list.findViewById(R.id.tvMineFollow)).getText().toString());
        assertTrue(((TextView) list.findViewById(R.id.tvUserInfo)).getText().toString().endsWith("现居杭州市"));
        // The 他关注的 ("he follows") label marks the page as someone else's.
        assertEquals("他关注的", ((TextView) list.findViewById(R.id.idTvMineFollow)).getText().toString());

        // Two items: the profile header at position 0 and the author's one post at position 1.
        waitUntil("the author's post listed", () -> list.getAdapter().getItemCount() == 2);
        android.view.View row = row(list, 1);
        assertEquals("伺服电机抖动怎么调", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        Intent read = shadowOf(home).getNextStartedActivity();
        assertEquals(ActForumDetail.class.getName(), read.getComponent().getClassName());
        // Tapping the post row opens ActForumDetail with the post's store Id.
        assertEquals(id, read.getIntExtra("id", 0));
    }

    @Test
    public void anUnknownUsersHomepageShowsTheServersRefusal() {
        // No person is inserted with this code, so the server refuses the profile request.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActPersonalHomePage.class).putExtra("user_code", "p999999");
        Robolectric.buildActivity(ActPersonalHomePage.class, in).setup().get();
        waitUntil("the refusal shown", () -> "用户不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
