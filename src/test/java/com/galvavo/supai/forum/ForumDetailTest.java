/*
 * Tests ActForumDetail against a stub server: post() stores a post by e2001, open() builds the
 * screen from its id, and each test waits for a bottom count to read "0" as the sign that the post
 * has loaded before it clicks anything. Clicks are checked twice: in the screen's text and,
 * through count() or the store's own count, in the server tables they should write to. Logging in
 * is left to each test so the logged-out test can run without a session.
 */
package com.galvavo.supai.forum;

import android.content.Intent;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActForumDetail;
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

/**
 * Reading a forum post (ActForumDetail, as ActNewMain opens it for a deep link of type 999:
 * extra "id"), collecting it and following its author.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumDetailTest {
    private static final int PERSON = 1001;
    private StubServer server;

    @Before
    public void setUp() {
        // No session is opened here; each test calls logIn itself or clears the login keys.
        server = TestBackend.start();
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
     * Returns the stored object, whose "Id" the store fills in on insert and the tests pass to
     * open().
     */
    private JsonObject post() {
        JsonObject p = new JsonObject();
        p.addProperty("Title", "变频器过流故障排查");
        p.addProperty("ShortContent", "先看负载再看参数");
        p.addProperty("Content", "<p>先看负载再看参数</p>");
        p.addProperty("UserCode", "e2001");
        p.addProperty("PostCategoryId", 1);
        p.addProperty("CreateTime", "2026-12-15 09:00:00");
        return server.store().insert("forumPosts", p);
    }

    private static ActForumDetail open(int postId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActForumDetail.class).putExtra("id", postId);
        return Robolectric.buildActivity(ActForumDetail.class, intent).setup().get();
    }

    /**
     * Counts rows for this post written by PERSON; rows without PostId are skipped, but a matching
     * row without UserCode would throw.
     */
    private int count(String table, int postId) {
        return server.store().count(table, r -> r.has("PostId") && r.get("PostId").getAsInt() == postId
                && ("p" + PERSON).equals(r.get("UserCode").getAsString()));
    }

    @Test
    public void aReaderCollectsThePostAndFollowsItsAuthor() {
        logIn();
        int id = post().get("Id").getAsInt();
        ActForumDetail act = open(id);
        TextView collect = act.findViewById(R.id.tvBottomCollectionCount);
        TextView follow = act.findViewById(R.id.tvTitleFollowStatus);
        // Both the collection and comment counts must read "0" before clicking, so the click is
        // not lost on a screen still loading.
        waitUntil("the post's counts", () -> "0".contentEquals(collect.getText())
                && "0".contentEquals(((TextView) act.findViewById(R.id.tvBottomCommentCount)).getText()));

        collect.performClick();
        waitUntil("the post collected", () -> "1".contentEquals(collect.getText()));
        // The label changing is not enough: exactly one forumCollects row for this post by PERSON
        // must exist.
        assertEquals(1, count("forumCollects", id));

        follow.performClick();
        waitUntil("the author followed", () -> "已关注".contentEquals(follow.getText()));
        // The follow must be stored as PERSON following the post's author e2001.
        assertEquals(1, server.store().count("forumFollows", r -> ("p" + PERSON).equals(r.get("UserCode").getAsString())
                && "e2001".equals(r.get("FocusUserCode").getAsString())));
    }

    @Test
    public void aCommentIsPostedAndListedAndTheThumbUpCounts() {
        logIn();
        int id = post().get("Id").getAsInt();
        ActForumDetail act = open(id);
        TextView zan = act.findViewById(R.id.tvBottomZanCount);
        waitUntil("the post's counts", () -> "0".contentEquals(zan.getText()));

        ((android.widget.EditText) act.findViewById(R.id.editText)).setText("我也遇到过，是电机绝缘问题");
        act.findViewById(R.id.send).performClick();
        com.galvavo.supai.adapter.ForumDetailCommentAdapter rows =
                (com.galvavo.supai.adapter.ForumDetailCommentAdapter) ((androidx.recyclerview.widget.RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter();
        // Comment rows have item type 4; the wait ends when one of them holds the text just sent.
        waitUntil("the comment listed", () -> {
            for (Object o : rows.getData()) {
                com.galvavo.supai.model.ForumDetailCommentBean b = (com.galvavo.supai.model.ForumDetailCommentBean) o;
                if (b.getItemType() == 4 && "我也遇到过，是电机绝缘问题".equals(b.getCommentItemBean().getContent())) return true;
            }
            return false;
        });
        assertEquals(1, count("forumComments", id));
        // A successful send also clears the input box.
        assertEquals("", ((TextView) act.findViewById(R.id.editText)).getText().toString());

        zan.performClick();
        waitUntil("the thumb up", () -> "1".contentEquals(zan.getText()));
        // The thumb up is stored against the post's id with ContentType 1.
        assertEquals(1, server.store().count("forumThumbUps", r -> r.get("ContentId").getAsInt() == id && r.get("ContentType").getAsInt() == 1));
    }

    @Test
    public void sortingTheCommentsRelistsThemInPlace() {
        logIn();
        int id = post().get("Id").getAsInt();
        ActForumDetail act = open(id);
        waitUntil("the post's counts", () -> "0".contentEquals(((TextView) act.findViewById(R.id.tvBottomZanCount)).getText()));
        ((android.widget.EditText) act.findViewById(R.id.editText)).setText("先查电机绝缘");
        act.findViewById(R.id.send).performClick();
        com.galvavo.supai.adapter.ForumDetailCommentAdapter rows =
                (com.galvavo.supai.adapter.ForumDetailCommentAdapter) ((androidx.recyclerview.widget.RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter();
        Object[] listed = new Object[1];
        // Keeps the first comment row found, so the relisted comment can be told apart from it by
        // identity.
        waitUntil("the comment listed", () -> (listed[0] = comment(rows)) != null);

        // Hot sort reloads page 1 in place of the listed comments: the rows the list is told of stay the adapter's rows.
        int header = rows.getData().indexOf(rows.getData().stream().filter(b -> b.getItemType() == 3).findFirst().get());
        // told tracks the item count the observer would believe from the notifications alone;
        // onChanged resets it to the real count.
        int[] told = {rows.getItemCount()};
        java.util.List<Integer> removedFrom = new java.util.ArrayList<>();
        rows.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { told[0] = rows.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { told[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { told[0] -= count; removedFrom.add(start); }
        });
        act.findViewById(R.id.tvTitleHot).performClick();
        // The relist has finished once a comment row exists again and is a different object from
        // the one captured earlier.
        waitUntil("the comments relisted", () -> comment(rows) != null && comment(rows) != listed[0]);
        // Exactly one removal must be announced, starting right after the header: with the header
        // at index 2, the removal starts at 3.
        assertEquals(java.util.Collections.singletonList(header + 1), removedFrom);
        // If insertions and removals were announced wrongly, the count built from them would
        // differ from the adapter's real count.
        assertEquals(rows.getItemCount(), told[0]);
    }

    /**
     * Returns the first comment row (type 4), or null while none is listed.
     */
    private static Object comment(com.galvavo.supai.adapter.ForumDetailCommentAdapter rows) {
        for (com.galvavo.supai.model.ForumDetailCommentBean b : rows.getData()) {
            if (b.getItemType() == 4) return b;
        }
        return null;
    }

    @Test
    public void anEmptyCommentIsRefusedAndNotStored() {
        logIn();
        int id = post().get("Id").getAsInt();
        ActForumDetail act = open(id);
        TextView collect = act.findViewById(R.id.tvBottomCollectionCount);
        waitUntil("the post's counts", () -> "0".contentEquals(collect.getText()));

        // Sending with an empty input box must show the refusal toast and write nothing.
        act.findViewById(R.id.send).performClick();
        waitUntil("the refusal shown", () -> "请输入评论内容".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count("forumComments", id));
    }

    @Test
    public void loggedOutCollectingAsksToLogInAndStoresNothing() {
        // Clears the login keys; CID is not touched here.
        SpUtils.putString("ACCESS_TOKEN", "");
        SpUtils.putString("loginToken", "");
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putBoolean("IS_LOGIN", false);
        int id = post().get("Id").getAsInt();
        ActForumDetail act = open(id);
        TextView collect = act.findViewById(R.id.tvBottomCollectionCount);
        waitUntil("the post's counts", () -> "0".contentEquals(collect.getText()));

        collect.performClick();
        // peek leaves the started intent in place; any started screen counts, since its class is
        // not checked.
        TestBackend.waitUntil("the login asked for", () -> org.robolectric.Shadows.shadowOf(act).peekNextStartedActivity() != null);
        assertEquals("0", collect.getText().toString());
        // No collect row may exist for this post from anyone, because the predicate does not check
        // the user.
        assertEquals(0, server.store().count("forumCollects", r -> r.get("PostId").getAsInt() == id));
    }
}
