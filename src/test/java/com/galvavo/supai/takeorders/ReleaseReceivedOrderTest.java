/*
 * Opens the receive-side order detail as company 2002 for a job it has received, and checks the
 * release flow. setUp stores that job with ReceiverCode "e2002" and keeps its Id.
 * openReleaseDialog builds the detail, waits for the left bottom button to read "释放" and taps it.
 * It then waits for CancelJobReasonDialog to list a known reason and returns the dialog's decor
 * view. One test picks that reason, commits and polls until the stored ReceiverCode is empty. The
 * other commits without a reason and expects a toast and an unchanged receiver.
 */
package com.galvavo.supai.takeorders;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActWorkDetailServiceReceiveParty;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.CancelJobReasonDialog;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A company releases a received order that waits to be taken on ("释放" on the receive
 * detail, then a reason in the release dialog); the job goes back to the pool.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseReceivedOrderTest {
    /**
     * Started again in each setUp; the tests read the job straight from its store.
     */
    private StubServer server;
    /**
     * Id the store gave the job in setUp; it is passed as the detail's "id" extra and used in
     * every store lookup.
     */
    private int jobId;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.COMPANIES, 2002);
        SpUtils.putString("loginToken", token);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("CID", 2002);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putInt("IS_USER_TYPE", 2);
        JsonObject j = new JsonObject();
        j.addProperty("JobTitle", "监控摄像头调试");
        j.addProperty("SenderCode", "e2001");
        j.addProperty("ReceiverCode", "e2002");
        // The test relies on these status and step values to make the detail offer "释放".
        j.addProperty("SendStatus", 50);
        j.addProperty("JobStep", "1.0");
        j.addProperty("IsDraft", false);
        jobId = server.store().insert("jobs", j).get("Id").getAsInt();
    }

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

    /**
     * Returns the decor view of the CancelJobReasonDialog's Dialog so that findText and
     * findViewById reach its contents; it returns null until the fragment has created its Dialog.
     */
    private static View dialogView(ActWorkDetailServiceReceiveParty detail) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof CancelJobReasonDialog && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    private View openReleaseDialog() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActWorkDetailServiceReceiveParty.class).putExtra("id", jobId);
        ActWorkDetailServiceReceiveParty detail = Robolectric.buildActivity(ActWorkDetailServiceReceiveParty.class, open).setup().get();
        TextView release = detail.findViewById(R.id.tvBottomLeftOperate);
        // The button text is set only after the detail has loaded, so the test polls for it before
        // clicking.
        TestBackend.waitUntil("the order to take on", () -> "释放".equals(release.getText().toString()));
        release.performClick();
        // Idles the main looper so that the dialog fragment's pending transaction runs.
        shadowOf(Looper.getMainLooper()).idle();
        // The reasons fill in asynchronously, so the test waits for both the dialog and one known
        // reason text.
        TestBackend.waitUntil("the release reasons", () -> dialogView(detail) != null && findText(dialogView(detail), "时间冲突，无法上门") != null);
        return dialogView(detail);
    }

    @Test
    public void releasedOrderGoesBackToThePool() {
        View dialog = openReleaseDialog();
        View reason = findText(dialog, "时间冲突，无法上门");
        while (!(reason.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) reason = (View) reason.getParent();
        reason.performClick();
        // Lets the selection settle on the main looper before commit reads it.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tv_commit).performClick();
        // An empty ReceiverCode in the store signals that the release arrived, and only after that
        // are the other fields read.
        TestBackend.waitUntil("the release", () -> "".equals(server.store().get("jobs", jobId).get("ReceiverCode").getAsString()));
        JsonObject job = server.store().get("jobs", jobId);
        assertEquals(11, job.get("SendStatus").getAsInt());
        // The test expects this reason to be stored as ReleaseReasonId 11.
        assertEquals(11, job.get("ReleaseReasonId").getAsInt());
    }

    @Test
    public void releaseWithoutAReasonIsNotSent() throws Exception {
        View dialog = openReleaseDialog();
        dialog.findViewById(R.id.tv_commit).performClick();
        // Runs the posted work so that the validation toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择释放工单原因", ShadowToast.getTextOfLatestToast());
        // A fixed 300 ms pause, not a poll, gives a wrongly sent request time to reach the store
        // before the test checks that the receiver is still "e2002".
        Thread.sleep(300);
        assertEquals("e2002", server.store().get("jobs", jobId).get("ReceiverCode").getAsString());
    }
}
