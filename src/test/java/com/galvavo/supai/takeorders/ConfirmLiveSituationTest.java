/*
 * Covers the arrival confirmation by engineer 1001. setUp logs in as a person and seeds a job
 * received by "p1001" at step 3.4. openFromDetail taps the detail's bottom action and builds the
 * confirmation screen from the recorded intent. addPhoto fills one photo grid: it taps the grid's
 * add tile, chooses the album in the dialog and returns a freshly written JPEG as the picker's
 * result. One test adds both photos and checks the job reaches 3.5 with the stored confirmation
 * holding one image per array; the other adds only the selfie and checks that nothing is stored.
 */
package com.galvavo.supai.takeorders;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActConfirmLiveSituation;
import com.galvavo.supai.activity.ActWorkDetailServiceReceiveParty;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.ImageTackDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
 * From the received order at the arrival step, "到场确认" opens the on-site confirmation;
 * with a selfie and a site photo it is submitted and the job moves to 3.5.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmLiveSituationTest {
    private StubServer server;
    private int jobId;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // A Store.PERSONS session with CID 0 and IS_USER_TYPE 1, unlike the company tests, which
        // use Store.COMPANIES, CID 2002 and IS_USER_TYPE 2.
        String token = server.store().openSession(Store.PERSONS, 1001);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", 1001);
        SpUtils.putString("NICK_NAME", "测试工程师");
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("IS_USER_TYPE", 1);
        JsonObject j = new JsonObject();
        j.addProperty("JobTitle", "空调上门维修");
        j.addProperty("SenderCode", "e2001");
        // ReceiverCode is the logged-in person's code, so this person is the receiving side whose
        // detail screen is opened.
        j.addProperty("ReceiverCode", "p1001");
        j.addProperty("SendStatus", 50);
        // At step 3.4 the detail offers the arrival action; withoutASitePhotoNothingIsSent expects
        // the job to stay at this value.
        j.addProperty("JobStep", "3.4");
        j.addProperty("IsDraft", false);
        j.addProperty("Province", "上海市");
        j.addProperty("City", "上海市");
        j.addProperty("JobAddress", "上海市徐汇区虹桥路1号");
        jobId = server.store().insert("jobs", j).get("Id").getAsInt();
    }

    /** The confirmation screen as the received order's "到场确认" starts it. */
    private ActConfirmLiveSituation openFromDetail() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActWorkDetailServiceReceiveParty.class).putExtra("id", jobId);
        ActWorkDetailServiceReceiveParty detail = Robolectric.buildActivity(ActWorkDetailServiceReceiveParty.class, open).setup().get();
        TextView action = detail.findViewById(R.id.tvBottomRightOperate);
        // The detail loads asynchronously, so the click waits until the bottom action carries the
        // arrival label.
        waitUntil("the arrival step", () -> "到场确认".equals(action.getText().toString()));
        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActConfirmLiveSituation.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ActConfirmLiveSituation.class, next).setup().get();
    }

    /** Taps the add tile of a photo grid and answers the album picker with a new JPEG. */
    private static void addPhoto(ActConfirmLiveSituation screen, int gridId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The storage permissions are granted up front, so the photo flow runs without a runtime
        // permission prompt that the test would have to answer.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        RecyclerView grid = screen.findViewById(gridId);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 600);
        // The add tile is taken to be the last adapter position; with no photo yet that is
        // position 0.
        RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1);
        tile.itemView.findViewById(R.id.iv_image).performClick();
        // A one-element array lets the lambda passed to waitUntil hand back the dialog it finds,
        // since captured locals must be effectively final.
        ImageTackDialog[] dialog = new ImageTackDialog[1];
        waitUntil("photo dialog", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // Only a visible dialog whose view exists is accepted, so the findViewById on its
                // view below has a view to search.
                if (f instanceof ImageTackDialog && f.getView() != null && ((ImageTackDialog) f).isVisible()) dialog[0] = (ImageTackDialog) f;
            }
            return dialog[0] != null;
        });
        dialog[0].getView().findViewById(R.id.tv_album).performClick();
        // Idling records the album tap's start request before getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertNotNull("album picker started", pick);
        File photo = File.createTempFile("site", ".jpg");
        // A 64 by 40 bitmap written as a JPEG at quality 90 gives a real image file whose content
        // does not matter.
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker's answer is delivered as RESULT_OK with the file's URI as data, matched to
        // the recorded pick intent.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Idling lets the screen handle the result and update the grid before the next grid or the
        // submit is used.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selfieAndSitePhotoConfirmTheArrival() throws Exception {
        ActConfirmLiveSituation screen = openFromDetail();
        // Each grid gets its own addPhoto call, selfie first, then the site photo.
        addPhoto(screen, R.id.liveSelfiePhotoRecyclerView);
        addPhoto(screen, R.id.livePhotoRecyclerView);
        screen.findViewById(R.id.tvSubmit).performClick();

        // Submitting is asynchronous; the screen finishing marks a successful confirmation.
        waitUntil("the confirmation", screen::isFinishing);
        assertEquals("3.5", server.store().get("jobs", jobId).get("JobStep").getAsString());
        JsonObject confirm = server.store().first("siteConfirms", c -> c.get("JobId").getAsInt() == jobId);
        // One photo was added to each grid, and each image array in the stored confirmation holds
        // exactly one entry.
        assertEquals(1, confirm.getAsJsonArray("sceneEngineerImgArray").size());
        assertEquals(1, confirm.getAsJsonArray("sceneImgArray").size());
    }

    @Test
    public void withoutASitePhotoNothingIsSent() throws Exception {
        ActConfirmLiveSituation screen = openFromDetail();
        addPhoto(screen, R.id.liveSelfiePhotoRecyclerView);
        screen.findViewById(R.id.tvSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The missing site photo is reported by a toast.
        assertEquals("请上传现场照片", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("3.4", server.store().get("jobs", jobId).get("JobStep").getAsString());
        // find returns every matching row; an empty result means no confirmation was stored for
        // this job.
        assertTrue(server.store().find("siteConfirms", c -> c.get("JobId").getAsInt() == jobId).isEmpty());
    }
}
