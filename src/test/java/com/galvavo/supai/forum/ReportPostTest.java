/*
 * Checks the forum post report screen: a report is stored with the picked reason and the trimmed
 * text, and a report without text is refused before anything is sent. Each test inserts a post by
 * another user and opens ActReportPage with the extras ActForumDetail's menu passes, then waits
 * for the three reasons to load. Success is judged by counting records in the stub store's
 * complaint table before and after the tap.
 */
package com.galvavo.supai.forum;

import android.content.Intent;
import android.widget.EditText;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActReportPage;
import com.galvavo.supai.adapter.ReportReasonAdapter;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;
import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Reporting a forum post (ActReportPage as ActForumDetail's menu starts it: extras "id" =
 * the post, "type" = 1); the first reason comes picked, a report needs its text.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportPostTest {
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

    private ActReportPage openForNewPost() {
        JsonObject p = new JsonObject();
        p.addProperty("Title", "出售二手PLC");
        p.addProperty("ShortContent", "加微信");
        // The post belongs to another user, so PERSON reports someone else's post.
        p.addProperty("UserCode", "e2001");
        p.addProperty("PostCategoryId", 1);
        p.addProperty("CreateTime", "2026-12-15 09:00:00");
        int id = server.store().insert("forumPosts", p).get("Id").getAsInt();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActReportPage.class).putExtra("id", id).putExtra("type", 1);
        ActReportPage act = Robolectric.buildActivity(ActReportPage.class, in).setup().get();
        ReportReasonAdapter rows = (ReportReasonAdapter) ((RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter();
        // The screen is returned only once all three report reasons have loaded.
        waitUntil("the report reasons", () -> rows.getData().size() == 3);
        return act;
    }

    private int reports() {
        // Counts every complaint in the store, so tests compare with a count taken just before
        // their tap.
        return server.store().count("forumComplains", r -> true);
    }

    @Test
    public void aPostIsReportedWithThePickedReason() {
        ActReportPage act = openForNewPost();
        ReportReasonAdapter rows = (ReportReasonAdapter) ((RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter();
        // The first reason arrives already picked, so the report needs no reason tap.
        assertEquals(1, rows.getData().get(0).getIsSelect());
        int before = reports();
        ((EditText) act.findViewById(R.id.etInputReason)).setText("  这是广告帖  ");
        act.findViewById(R.id.tvReport).performClick();
        waitUntil("the report sent", () -> act.isFinishing());
        assertEquals(before + 1, reports());
        // Exactly one record must hold the trimmed text, reason id 61, content type 1 (a post) and
        // the reporter's code.
        assertEquals(1, server.store().count("forumComplains", r -> "这是广告帖".equals(r.get("ComplainDescribe").getAsString())
                && r.get("ReasonId").getAsInt() == 61 && r.get("ContentType").getAsInt() == 1 && "p1001".equals(r.get("UserCode").getAsString())));
    }

    @Test
    public void aReportWithoutTextIsRefusedAndNotSent() {
        ActReportPage act = openForNewPost();
        int before = reports();
        act.findViewById(R.id.tvReport).performClick();
        // Checked straight after the click: the refusal toast ("please enter the report reason")
        // appears with no wait, and the screen stays open.
        assertEquals("请输入举报缘由", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        // No complaint was added, so the empty report never reached the server.
        assertEquals(before, reports());
    }
}
