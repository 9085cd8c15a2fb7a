/*
 * Checks that the sender's detail of an order in service leads to the progress map, the engineer's
 * on-site check photos and a privacy-number call. The test seeds a job, one jobProgress line and
 * one siteConfirms record with two photos. It then walks detail, map and check, catching each
 * started intent with next and building the following screen from it. Last, it drives the map's
 * call dialog and checks the privateNumbers record bound for the job. texts and shownDialog are
 * the view-tree and fragment lookups these steps share.
 */
package com.galvavo.supai.orders;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActConfirmLiveInfo;
import com.galvavo.supai.activity.ActWorkDetailProgressMap;
import com.galvavo.supai.activity.ActWorkDetailSendParty;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonArray;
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
 * A taken order's detail has a "服务进度" row that opens the map (ActWorkDetailProgressMap) with the
 * engineer's progress lines, and its call button dials him through a privacy number. His on-site check line opens the check (ActConfirmLiveInfo)
 * with the photos he took.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowOrderProgressTest {
    private static final int COMPANY = 2001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.COMPANIES, COMPANY);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putInt("CID", COMPANY);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    /**
     * Polls until the activity has started another screen and returns that intent.
     * getNextStartedActivity removes what it returns, so the array keeps the first hit.
     */
    private static Intent next(android.app.Activity act) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitUntil("a screen to open", () -> (started[0] = shadowOf(act).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Adds the text of every TextView at or under v to out, depth-first, and returns out so the
     * caller can chain contains or stream.
     */
    private static java.util.List<String> texts(android.view.View v, java.util.List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void theProgressRowOpensTheMapAndTheOnSiteCheckShowsItsPhotos() throws Exception {
        JsonObject job = new JsonObject();
        job.addProperty("SenderCode", "e" + COMPANY);
        job.addProperty("JobNo", "SP46001");
        job.addProperty("JobTitle", "伺服电机现场维修");
        job.addProperty("JobType", 1);
        job.addProperty("IsDraft", false);
        job.addProperty("IsCancel", false);
        // With a receiver set, status 31 shows as "服务中", which the test waits for before searching
        // the rows.
        job.addProperty("SendStatus", 31);
        job.addProperty("ReceiveStatus", "3.5");
        job.addProperty("ReceiverCode", "p1001");
        job.addProperty("GaodeLat", "22.54");
        job.addProperty("GaodeLng", "113.95");
        job.addProperty("CreateTime", System.currentTimeMillis());
        job.add("ProductLineList", new JsonArray());
        server.store().insert("jobs", job);
        // insert has given the job its Id; the progress line, the check and every intent carry it.
        int jobId = job.get("Id").getAsInt();
        // The engineer's on-site check as the take-orders side keeps it (a progress line and its photos).
        JsonObject line = new JsonObject();
        line.addProperty("JobId", jobId);
        line.addProperty("Title", "工程师到场确认");
        line.addProperty("Content", "");
        line.addProperty("UserCode", "p1001");
        line.addProperty("CreateTime", System.currentTimeMillis());
        // The single progress line; the map must list exactly one row holding its Title.
        server.store().insert("jobProgress", line);
        JsonObject check = new JsonObject();
        check.addProperty("JobId", jobId);
        JsonArray photos = new JsonArray();
        photos.add("/files/site1.png");
        photos.add("/files/site2.png");
        // Two scene photos match the two items the check screen must show; the engineer photo list
        // stays empty.
        check.add("sceneImgArray", photos);
        check.add("sceneEngineerImgArray", new JsonArray());
        server.store().insert("siteConfirms", check);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActWorkDetailSendParty.class).putExtra("id", jobId);
        ActWorkDetailSendParty detail = Robolectric.buildActivity(ActWorkDetailSendParty.class, intent).setup().get();
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        TextView title = detail.findViewById(R.id.titlebar_title);
        waitUntil("the taken order", () -> "服务中".equals(title.getText().toString()));
        // The "服务进度" row (rows taller than the test screen are scrolled into view one by one).
        android.view.View progressRow = null;
        // Stops at the first row holding "服务进度" or after the last item. If none matches,
        // progressRow stays null and the click below fails the test with a NullPointerException.
        for (int i = 0; progressRow == null && i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            // Idling lets the RecyclerView lay out the row it scrolled to, so findViewByPosition
            // can return it.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            android.view.View row = rows.getLayoutManager().findViewByPosition(i);
            if (row != null && texts(row, new java.util.ArrayList<>()).contains("服务进度")) progressRow = row;
        }
        progressRow.performClick();

        Intent mapIntent = next(detail);
        assertEquals(ActWorkDetailProgressMap.class.getName(), mapIntent.getComponent().getClassName());
        // The map gets the job id under "id"; -1 as the default makes a missing extra fail the
        // assert.
        assertEquals(jobId, mapIntent.getIntExtra("id", -1));
        ActWorkDetailProgressMap map = Robolectric.buildActivity(ActWorkDetailProgressMap.class, mapIntent).setup().get();
        RecyclerView progress = map.findViewById(R.id.recyclerView);
        // Exactly one child is awaited, matching the one seeded progress line.
        waitUntil("the engineer's progress", () -> progress.getChildCount() == 1);
        assertTrue(texts(progress.getChildAt(0), new java.util.ArrayList<>()).contains("工程师到场确认"));

        progress.getChildAt(0).performClick();
        Intent checkIntent = next(map);
        assertEquals(ActConfirmLiveInfo.class.getName(), checkIntent.getComponent().getClassName());
        assertEquals(jobId, checkIntent.getIntExtra("id", -1));
        // "object" carries the progress line's Id, so the check screen is opened for that line.
        assertEquals(line.get("Id").getAsInt(), checkIntent.getIntExtra("object", -1));
        ActConfirmLiveInfo live = Robolectric.buildActivity(ActConfirmLiveInfo.class, checkIntent).setup().get();
        RecyclerView sitePhotos = live.findViewById(R.id.livePhotoRecyclerView);
        waitUntil("the site photos", () -> sitePhotos.getAdapter() != null && sitePhotos.getAdapter().getItemCount() == 2);

        // The map's call button binds a privacy number between the sender's phone and the engineer's.
        map.findViewById(R.id.tvMapCallPhoneMap).performClick();
        // Idling lets the call dialog's fragment commit and create its view before getView is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View call = shownDialog(map).getView();
        ((android.widget.EditText) call.findViewById(R.id.editText)).setText("13900004646");
        call.findViewById(R.id.tv_submit).performClick();
        // Passes once the latest dialog shows "呼叫", meaning the dial dialog has come up after the
        // number was submitted.
        waitUntil("the privacy number to dial", () -> {
            androidx.fragment.app.DialogFragment shown = shownDialog(map);
            return shown != null && shown.getView() != null
                    && texts(shown.getView(), new java.util.ArrayList<>()).contains("呼叫");
        });
        // first returns the first privateNumbers record whose JobId is this job's.
        JsonObject bound = server.store().first("privateNumbers", r -> r.get("JobId").getAsInt() == jobId);
        assertEquals("13900004646", bound.get("ANumber").getAsString());
        // The dial dialog must show the bound PrivateNumber somewhere in its text.
        assertTrue(texts(shownDialog(map).getView(), new java.util.ArrayList<>()).stream()
                .anyMatch(t -> t.contains(bound.get("PrivateNumber").getAsString())));
    }

    /**
     * Returns the last DialogFragment in the list getFragments gives, or null if there is none.
     * After the number input gives way to the dial dialog, the later dialog is the one picked.
     */
    private static androidx.fragment.app.DialogFragment shownDialog(androidx.fragment.app.FragmentActivity act) {
        androidx.fragment.app.DialogFragment last = null;
        for (androidx.fragment.app.Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment) last = (androidx.fragment.app.DialogFragment) f;
        }
        return last;
    }
}
