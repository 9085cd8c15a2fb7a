/*
 * Checks that an author can edit a published post from its page and either publish it again or
 * save it as a draft, and that a video without a readable frame can still be added. The path is
 * the real one: ActForumDetail loads the post, its share menu offers 修改 ("edit"), and the intent
 * it starts is used to build ActPublishPost. Helpers idle the main looper so dialog fragments are
 * committed, lay lists out so rows exist to click, and read private fields by reflection to wait
 * on the screen's loaded data. Posts and categories are inserted straight into the stub store, and
 * the JsonObject returned by the insert is what the assertions read after the screen saves.
 */
package com.galvavo.supai.forum;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActForumDetail;
import com.galvavo.supai.activity.ActPublishPost;
import com.galvavo.supai.model.ListItemBean;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.ListItemDialog;
import com.galvavo.supai.view.dialog.ForumShareDialog;
import com.galvavo.supai.view.richeditor.RichEditor;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The author edits his post from its page (ActForumDetail › 修改 → ActPublishPost) and publishes it again. */
@RunWith(RobolectricTestRunner.class)
public class PublishPostTest {
    /**
     * The logged-in author; myPost writes posts under his code "p1001" so the edit entry is
     * offered.
     */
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

    private JsonObject category(String name) {
        JsonObject c = new JsonObject();
        c.addProperty("CategoryName", name);
        // Returns the inserted record, whose "Id" and "CategoryName" myPost copies into the post.
        return server.store().insert("forumCategories", c);
    }

    private static <T extends Fragment> T shown(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        // Idling the main looper first lets pending fragment transactions run, so a dialog just
        // asked for is in the manager; returns null if none of the type is there.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 3000);
    }

    /** Taps the row named text in the list dialog the screen shows. */
    private static void pick(FragmentActivity act, String text) {
        ListItemDialog dialog = shown(act.getSupportFragmentManager(), ListItemDialog.class);
        assertNotNull(dialog);
        RecyclerView list = dialog.getView().findViewById(R.id.recyclerView);
        List<ListItemBean> rows = ((com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter<ListItemBean>) list.getAdapter()).getData();
        int at = -1;
        // The loop does not stop at a match, so with duplicate names the last matching row is
        // tapped; tests keep names unique with a nanoTime suffix.
        for (int i = 0; i < rows.size(); i++) if (text.equals(rows.get(i).getContent())) at = i;
        assertTrue(text + " offered", at >= 0);
        lay(list);
        list.getLayoutManager().findViewByPosition(at).performClick();
        // Idles again so the dialog's click handling, such as writing the choice back and
        // dismissing, runs before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Object field(Object o, Class<?> type, String name) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // Any missing or unreadable field fails the test as an AssertionError instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    private static List<?> items(ActPublishPost act, String name) {
        return (List<?>) field(act, ActPublishPost.class, name);
    }

    private JsonObject myPost(JsonObject cat) {
        JsonObject p = new JsonObject();
        p.addProperty("Title", "伺服电机过热");
        p.addProperty("ShortContent", "负载正常");
        p.addProperty("Content", "<p>负载正常</p>");
        p.addProperty("UserCode", "p" + PERSON);
        p.addProperty("PostCategoryId", cat.get("Id").getAsInt());
        p.addProperty("PostCategoryName", cat.get("CategoryName").getAsString());
        // Status 1 is the published state; the draft test expects 0 after saving a draft.
        p.addProperty("PostStatus", 1);
        p.addProperty("CreateTime", "2026-12-15 09:00:00");
        return server.store().insert("forumPosts", p);
    }

    /** ActPublishPost as the author's menu on the post (ActForumDetail › share › 修改) opens it. */
    private ActPublishPost editFromThePost(JsonObject post) {
        int id = post.get("Id").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActForumDetail.class).putExtra("id", id);
        ActForumDetail detail = Robolectric.buildActivity(ActForumDetail.class, intent).setup().get();
        // postDetail is ActForumDetail's private loaded post; until it is set, the share menu has
        // no post to edit.
        waitUntil("the post", () -> field(detail, ActForumDetail.class, "postDetail") != null);
        detail.findViewById(R.id.ivShare).performClick();
        ForumShareDialog menu = shown(detail.getSupportFragmentManager(), ForumShareDialog.class);
        assertNotNull(menu);
        TextView edit = menu.getView().findViewById(R.id.tvCollectOrEdit);
        // The menu entry reads 修改 ("edit") on the author's own post, so this also checks the menu
        // knows the owner.
        assertEquals("修改", edit.getText().toString());
        edit.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActPublishPost.class.getName(), next.getComponent().getClassName());
        // ActPublishPost gets the post's Id, from which it loads the post into its fields.
        assertEquals(id, next.getIntExtra("id", 0));
        return Robolectric.buildActivity(ActPublishPost.class, next).setup().get();
    }

    @Test
    public void theAuthorEditsHisPostAndPublishesItAgain() {
        // nanoTime suffixes keep category names unique in the store, as pick selects a row by its
        // name.
        JsonObject cat = category("电机维修-" + System.nanoTime());
        String other = "故障求助-" + System.nanoTime();
        JsonObject otherCat = category(other);
        JsonObject post = myPost(cat);
        ActPublishPost act = editFromThePost(post);
        EditText title = act.findViewById(R.id.etTitle);
        TextView categoryView = act.findViewById(R.id.tvCategory);
        assertEquals("伺服电机过热", title.getText().toString());
        assertEquals(cat.get("CategoryName").getAsString(), categoryView.getText().toString());
        // The editor opens with the stored title, category name and content html.
        assertEquals("<p>负载正常</p>", ((RichEditor) act.findViewById(R.id.richEditor)).getHtml());

        title.setText("伺服电机过热怎么排查");
        // The editor's page reports what is typed into it (RichEditor keeps it as its html).
        ((RichEditor) act.findViewById(R.id.richEditor)).setHtml("<p>负载正常，温度仍然偏高</p>");
        // The category dialog lists categoryItems, so tapping before they load would show an empty
        // list.
        waitUntil("the categories", () -> !items(act, "categoryItems").isEmpty());
        categoryView.performClick();
        pick(act, other);
        assertEquals(other, categoryView.getText().toString());

        act.findViewById(R.id.tvTitlePublish).performClick();
        waitUntil("the post published", act::isFinishing);
        // The post object is the record myPost inserted; it now carries the edited title, showing
        // the edit saved over it.
        assertEquals("伺服电机过热怎么排查", post.get("Title").getAsString());
        assertEquals(otherCat.get("Id").getAsInt(), post.get("PostCategoryId").getAsInt());
        // The short content is the html with its tags stripped: "<p>负载正常，温度仍然偏高</p>" becomes
        // "负载正常，温度仍然偏高".
        assertEquals("负载正常，温度仍然偏高", post.get("ShortContent").getAsString());
        // Exactly one post has the new title, so publishing updated the post rather than adding
        // another.
        assertEquals(1, server.store().count("forumPosts", p -> "伺服电机过热怎么排查".equals(p.get("Title").getAsString())));
    }

    @Test
    public void anEditSavedAsDraftLeavesThePostUnpublished() {
        JsonObject cat = category("电机维修-" + System.nanoTime());
        JsonObject post = myPost(cat);
        ActPublishPost act = editFromThePost(post);
        ((EditText) act.findViewById(R.id.etTitle)).setText("伺服电机过热（整理中）");
        act.findViewById(R.id.tvTitleSaveDraft).performClick();
        waitUntil("the draft saved", act::isFinishing);
        assertEquals("伺服电机过热（整理中）", post.get("Title").getAsString());
        // Saving a draft keeps the edited title but takes the post from status 1 back to 0.
        assertEquals(0, post.get("PostStatus").getAsInt());
    }

    /** A picked video whose frame cannot be read (no cover image) is still added to the post. */
    @Test
    public void aVideoWithoutAReadableFrameIsStillAdded() throws Exception {
        // Storage permissions are granted first so the video button goes to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        // Registering a handler for the video pick intent gives the package manager an activity
        // that resolves it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*"), gallery);
        ActPublishPost act = editFromThePost(myPost(category("电机维修-" + System.nanoTime())));
        act.findViewById(R.id.ivVideo).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertNotNull("video picker started", pick);
        // An empty temp file has no frame to read, so no cover image can be made from it.
        File video = File.createTempFile("clip", ".mp4");
        // Hands the file back as the picker's result, as a gallery would.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // videoFiles is ActPublishPost's private list; one entry means the video was kept without
        // a cover.
        waitUntil("the video added", () -> !items(act, "videoFiles").isEmpty());
    }
}
