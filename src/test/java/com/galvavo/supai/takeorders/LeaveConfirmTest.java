/*
 * Walks the departure check-in through its screens against a stub backend. Each test seeds one job
 * received by the logged-in engineer at step 3.5 and reaches ActLeaveConfirm by pressing the
 * receive detail's action. Helpers drive the screen's widgets in turn: addPhoto answers the album
 * picker with a JPEG file, fillLog works the date and time pickers of the first log row, and sign
 * answers the signing pad with a PNG path. Dialogs are reached by exact button text, and list rows
 * by forcing a measure and layout. Results are read from the store's leaveConfirms table and the
 * job row.
 */
package com.galvavo.supai.takeorders;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActLeaveConfirm;
import com.galvavo.supai.activity.ActWorkDetailServiceReceiveParty;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.ImageTackDialog;
import com.galvavo.supai.view.signture.PaintActivity;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.io.FileOutputStream;
import stubserver.Store;
import stubserver.StubServer;
import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On site (step 3.5) the received order's "离场确认" opens the departure check-in; with a
 * site photo, the day's work log (date, travel, work and return times) and the customer's signature
 * from the signing pad it is sent as "not finished yet" and kept on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveConfirmTest {
    private StubServer server;
    private int jobId;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // The session uses the same SpUtils keys as the other takeorders tests; storage
        // permissions are granted for the photo and signature files.
        String token = server.store().openSession(Store.PERSONS, 1001);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", 1001);
        SpUtils.putString("NICK_NAME", "测试工程师");
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("IS_USER_TYPE", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The job is received by p1001, the logged-in engineer, with SendStatus 50 and JobStep
        // 3.5.
        JsonObject j = new JsonObject();
        j.addProperty("JobTitle", "配电柜检修");
        j.addProperty("SenderCode", "e2001");
        j.addProperty("ReceiverCode", "p1001");
        j.addProperty("SendStatus", 50);
        j.addProperty("JobStep", "3.5");
        j.addProperty("IsDraft", false);
        j.addProperty("JobAddress", "上海市徐汇区虹桥路1号");
        // The store's Id for the row is kept for the detail's id extra and for the record lookups.
        jobId = server.store().insert("jobs", j).get("Id").getAsInt();
    }

    private ActLeaveConfirm openFromDetail() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActWorkDetailServiceReceiveParty.class).putExtra("id", jobId);
        ActWorkDetailServiceReceiveParty detail = Robolectric.buildActivity(ActWorkDetailServiceReceiveParty.class, open).setup().get();
        TextView action = detail.findViewById(R.id.tvBottomRightOperate);
        // Waits until the action reads "离场确认", which shows the job loaded at the on-site step
        // before the button is pressed.
        waitUntil("the on-site step", () -> "离场确认".equals(action.getText().toString()));
        action.performClick();
        // Idling runs the click's work, so the intent it started is in the detail's queue.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActLeaveConfirm.class.getName(), next.getComponent().getClassName());
        // Built from that same intent, so the check-in screen gets the detail's extras.
        return Robolectric.buildActivity(ActLeaveConfirm.class, next).setup().get();
    }

    /**
     * Same depth-first exact-text search as in the other tests: the first full match, or null.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Presses a button of the picker dialog on top. */
    private static void pick(String button) {
        // Takes the most recent dialog Robolectric recorded, clicks the view with exactly that
        // text, then idles so the next picker can appear.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a picker is open", d != null && d.isShowing());
        findText(d.getWindow().getDecorView(), button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View logRow(ActLeaveConfirm screen) {
        RecyclerView logs = screen.findViewById(R.id.serviceLogRecyclerView);
        // Measuring and laying out the list at a fixed 1080 by 800 makes it create view holders;
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        logs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        logs.layout(0, 0, 1080, 800);
        return logs.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Fills the first work log: its date, then the start and end of travel, work and return. */
    private static void fillLog(ActLeaveConfirm screen) {
        // The date picker needs one confirm.
        logRow(screen).findViewById(R.id.tvDate).performClick();
        pick("确定");
        // Each time field takes two steps: "下一步" after the start and "确定" after the end. logRow is
        // called again for every field, so the row is looked up after the previous picker has
        // finished.
        for (int id : new int[]{R.id.tvLeaveTime, R.id.tvWorkTime, R.id.tvReturnTime}) {
            logRow(screen).findViewById(id).performClick();
            pick("下一步");
            pick("确定");
        }
    }

    /** The signing pad started from the signature box, answered as it answers with the saved PNG. */
    private static void sign(ActLeaveConfirm screen) throws Exception {
        screen.findViewById(R.id.ivLiveSign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pad = shadowOf(screen).getNextStartedActivity();
        assertNotNull("signing pad started", pad);
        assertEquals(PaintActivity.class.getName(), pad.getComponent().getClassName());
        // A real 80 by 40 PNG is written because the screen is given a file path under the "path"
        // extra, not image data.
        File png = File.createTempFile("sign", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK for the pad's own intent, as if the pad had finished.
        shadowOf(screen).receiveResult(pad, Activity.RESULT_OK, new Intent().putExtra("path", png.getAbsolutePath()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the add tile of a photo grid and answers the album picker with a new JPEG. */
    private static void addPhoto(ActLeaveConfirm screen, int gridId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted again just before the album request.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        RecyclerView grid = screen.findViewById(gridId);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 600);
        // The last adapter position is taken as the add tile.
        RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1);
        tile.itemView.findViewById(R.id.iv_image).performClick();
        ImageTackDialog[] dialog = new ImageTackDialog[1];
        // The photo dialog is a fragment; the wait scans all fragments until one is visible with
        // its view created, since its album option is clicked next.
        waitUntil("photo dialog", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof ImageTackDialog && f.getView() != null && ((ImageTackDialog) f).isVisible()) dialog[0] = (ImageTackDialog) f;
            }
            return dialog[0] != null;
        });
        dialog[0].getView().findViewById(R.id.tv_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertNotNull("album picker started", pick);
        // A 64 by 40 JPEG at quality 90 is saved and returned as a file Uri in the result's data.
        File photo = File.createTempFile("site", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkInWithLogAndSignatureIsKept() throws Exception {
        ActLeaveConfirm screen = openFromDetail();
        addPhoto(screen, R.id.livePhotoRecyclerView);
        fillLog(screen);
        sign(screen);
        // tvUnFinish sends the check-in as not finished.
        screen.findViewById(R.id.tvUnFinish).performClick();

        // The screen finishing signals that the send came back; only then is the store read.
        waitUntil("the check-in", screen::isFinishing);
        JsonObject c = server.store().first("leaveConfirms", r -> r.get("JobId").getAsInt() == jobId);
        assertNotNull(c);
        // isComplete 0 matches the not-finished button; each image array holds one entry and the
        // work log list holds one log.
        assertEquals(0, c.get("isComplete").getAsInt());
        assertEquals(1, c.getAsJsonArray("imgArray").size());
        assertEquals(1, c.getAsJsonArray("sceneImgArray").size());
        assertEquals(1, c.getAsJsonArray("WorkLogList").size());
        // Sending as not finished leaves the job at step 3.5.
        assertEquals("3.5", server.store().get("jobs", jobId).get("JobStep").getAsString());
    }

    @Test
    public void withoutASignatureNothingIsSent() throws Exception {
        ActLeaveConfirm screen = openFromDetail();
        addPhoto(screen, R.id.livePhotoRecyclerView);
        fillLog(screen);
        // Everything but the signature is filled, as in the kept case.
        screen.findViewById(R.id.tvUnFinish).performClick();
        // Only one idle runs before the checks, so the refusal must show before anything reaches
        // the server.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请签字", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(server.store().find("leaveConfirms", r -> r.get("JobId").getAsInt() == jobId).isEmpty());
    }
}
