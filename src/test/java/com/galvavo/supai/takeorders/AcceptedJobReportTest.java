/*
 * Covers the daily report flow for an accepted project job, signed in as person 1001 with a job
 * seeded whose ReceiverCode is p1001. openDailyReport walks the detail screen through the
 * first-report tip and the report type chooser, then builds ActSubmitReport from the exact intent
 * the detail started. sign and addPhoto stand in for the signing pad and the album picker: each
 * clicks the screen's control, takes the recorded start and answers it through receiveResult with
 * a freshly written temporary image. The tests then check the backend's projectReports store for a
 * row filtered by the seeded job id, or confirm that no row was created.
 */
package com.galvavo.supai.takeorders;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActAcceptJobDetail;
import com.galvavo.supai.activity.ActSubmitReport;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.ImageTackDialog;
import com.galvavo.supai.view.dialog.MineAddressManageDialog;
import com.galvavo.supai.view.dialog.SelectReportTypeDialog;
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
 * The accepted job's detail (ActAcceptJobDetail, as the engineer's work calendar opens it)
 * offers "提交报告"; the report type chooser's daily report opens ActSubmitReport, which sends a photo,
 * the on-site signature and the day's text.
 */
@RunWith(RobolectricTestRunner.class)
public class AcceptedJobReportTest {
    private StubServer server;
    /**
     * Id the store assigns on insert; it is passed as the detail's "id" extra and used to filter
     * the stored reports.
     */
    private int jobId;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.PERSONS, 1001);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", 1001);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("IS_USER_TYPE", 1);
        // Storage permissions are granted up front so the photo and signature steps are not
        // stopped by a runtime permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        JsonObject j = new JsonObject();
        j.addProperty("JobTitle", "园区弱电改造项目");
        j.addProperty("SenderCode", "e2001");
        j.addProperty("ReceiverCode", "p1001");
        // SendStatus and JobStep are the values under which the detail is expected to show "提交报告",
        // which the wait in openDailyReport relies on.
        j.addProperty("SendStatus", 50);
        j.addProperty("JobStep", "3.4");
        j.addProperty("IsDraft", false);
        j.addProperty("IsProjectJob", true);
        j.addProperty("JobAddress", "上海市浦东新区张江路1号");
        jobId = server.store().insert("jobs", j).get("Id").getAsInt();
    }

    /**
     * A dialog counts as shown only while its Dialog exists and is showing; the first such
     * fragment of the type is returned, or null.
     */
    private static <T extends DialogFragment> T shown(androidx.fragment.app.FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return type.cast(f);
        }
        return null;
    }

    /** The daily report form, reached from the detail's "提交报告" and the type chooser. */
    private ActSubmitReport openDailyReport() {
        // The detail is opened with the job id and type 1, as its callers pass them.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActAcceptJobDetail.class).putExtra("id", jobId).putExtra("type", 1);
        ActAcceptJobDetail detail = Robolectric.buildActivity(ActAcceptJobDetail.class, open).setup().get();
        TextView report = detail.findViewById(R.id.tvBottomMiddleOperate);
        // The button's text only becomes "提交报告" once the detail has loaded the job, so this wait
        // also ensures the job data is present.
        waitUntil("the on-site step", () -> "提交报告".equals(report.getText().toString()));
        report.performClick();
        // The tip has to be confirmed before the report type chooser appears.
        waitUntil("the first-report tip", () -> shown(detail, MineAddressManageDialog.class) != null);
        shown(detail, MineAddressManageDialog.class).getDialog().findViewById(R.id.tvConfirm).performClick();
        waitUntil("the report types", () -> shown(detail, SelectReportTypeDialog.class) != null);
        // tvLeft is the chooser's daily report choice, which the type 1 extra asserted below
        // confirms.
        shown(detail, SelectReportTypeDialog.class).getDialog().findViewById(R.id.tvLeft).performClick();
        // Idling the main looper lets the click's startActivity run before the shadow is asked for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActSubmitReport.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", -1));
        // Built from the intent the detail started, so the report screen gets the same extras,
        // including type 1.
        return Robolectric.buildActivity(ActSubmitReport.class, next).setup().get();
    }

    private static void sign(ActSubmitReport screen) throws Exception {
        // Clicking the signature area must start the signing pad; the returned intent is needed
        // below to deliver the result.
        screen.findViewById(R.id.idClLiveSign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pad = shadowOf(screen).getNextStartedActivity();
        assertNotNull("signing pad started", pad);
        File png = File.createTempFile("sign", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 80×40 blank bitmap is enough for a real PNG file to exist at the returned path.
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the pad's start with RESULT_OK and the file path in the "path" extra, as if the
        // signature was saved there.
        shadowOf(screen).receiveResult(pad, Activity.RESULT_OK, new Intent().putExtra("path", png.getAbsolutePath()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the add tile of a photo grid and answers the album picker with a new JPEG. */
    private static void addPhoto(ActSubmitReport screen, int gridId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        RecyclerView grid = screen.findViewById(gridId);
        // The grid is measured and laid out by hand at 1080×600 because
        // findViewHolderForAdapterPosition returns null for positions that have not been laid out.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 600);
        // The last adapter position is taken as the add tile, so with an empty grid and an item
        // count of 1 it is position 0.
        RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1);
        tile.itemView.findViewById(R.id.iv_image).performClick();
        // A one-element array because the polling lambda cannot assign a local variable.
        ImageTackDialog[] dialog = new ImageTackDialog[1];
        waitUntil("photo dialog", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof ImageTackDialog && f.getView() != null && ((ImageTackDialog) f).isVisible()) dialog[0] = (ImageTackDialog) f;
            }
            return dialog[0] != null;
        });
        // Choosing the album path leads to a picker start, whose intent receives the result below.
        dialog[0].getView().findViewById(R.id.tv_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertNotNull("album picker started", pick);
        File photo = File.createTempFile("site", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picked photo is returned as the result's data Uri, pointing at a real JPEG file.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dailyReportIsSentAndListed() throws Exception {
        ActSubmitReport screen = openDailyReport();
        // R.id.recyclerView is the report photo grid, which gives the single entry in
        // ReportFileArray.
        addPhoto(screen, R.id.recyclerView);
        sign(screen);
        ((EditText) screen.findViewById(R.id.etServiceContent)).setText("完成3号楼桥架敷设");
        // Submitting with a photo, a signature and text is expected to send the report and close
        // the screen.
        screen.findViewById(R.id.tvSubmit).performClick();

        // The screen finishing is taken as the sign that the send finished; only then is the store
        // read.
        waitUntil("the report", screen::isFinishing);
        JsonObject r = server.store().first("projectReports", x -> x.get("JobId").getAsInt() == jobId);
        assertNotNull(r);
        assertEquals(1, r.get("ReportType").getAsInt());
        assertEquals("完成3号楼桥架敷设", r.get("ReportContent").getAsString());
        assertEquals(1, r.getAsJsonArray("ReportFileArray").size());
        assertEquals(1, r.getAsJsonArray("SignatureFileArray").size());
    }

    @Test
    public void aDailyReportWithoutTextIsNotSent() throws Exception {
        ActSubmitReport screen = openDailyReport();
        addPhoto(screen, R.id.recyclerView);
        sign(screen);
        // The content field is left empty while the photo and signature are in place, so the empty
        // text is the only thing that can block the send.
        screen.findViewById(R.id.tvSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("服务报告不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // No report row may exist for the job, proving nothing was sent.
        assertTrue(server.store().find("projectReports", x -> x.get("JobId").getAsInt() == jobId).isEmpty());
    }
}
