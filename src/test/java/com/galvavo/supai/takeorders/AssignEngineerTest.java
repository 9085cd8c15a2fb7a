/*
 * Tests assigning engineers to a received job while signed in as company 2002. setUp seeds team
 * membership for user 1001 and a job with ReceiverCode e2002. openPicker passes the job id inside
 * a Bundle under "data" and waits until the name "张工" appears anywhere in the window; findText
 * locates it by walking the view tree. One test clicks that engineer's row and confirms, then
 * waits for AssignUserIds on the stored job; the other confirms with nothing picked and expects a
 * warning toast with no write.
 */
package com.galvavo.supai.takeorders;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActWorkDetailAssignEngineer;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonArray;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The receiving company picks engineers of its team for a received job (the receive
 * detail opens the picker with the "data" bundle {id}); confirming assigns them to the job.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignEngineerTest {
    private StubServer server;
    private int jobId;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // A company session: the token belongs to company 2002, with CID set to 2002, ACCOUNT_ID
        // to 0 and user type 2.
        String token = server.store().openSession(Store.COMPANIES, 2002);
        SpUtils.putString("loginToken", token);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("CID", 2002);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putInt("IS_USER_TYPE", 2);
        // Engineer p1001 is a member of company e2002's team.
        JsonObject member = new JsonObject();
        // Membership rows link the company id to the user id; the picker is expected to list user
        // 1001 by the name "张工".
        member.addProperty("CompanyId", 2002);
        member.addProperty("UserId", 1001);
        server.store().insert("teamUsers", member);
        // A job company e2002 received.
        JsonObject j = new JsonObject();
        j.addProperty("JobTitle", "网络布线改造");
        j.addProperty("SenderCode", "e2001");
        j.addProperty("ReceiverCode", "e2002");
        j.addProperty("SendStatus", 50);
        j.addProperty("ReceiveStatus", "2.0");
        j.addProperty("IsDraft", false);
        jobId = server.store().insert("jobs", j).get("Id").getAsInt();
    }

    /**
     * Depth-first search returning the first TextView whose text equals the target exactly, or
     * null if none matches in the subtree.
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

    private ActWorkDetailAssignEngineer openPicker() {
        Bundle data = new Bundle();
        data.putInt("id", jobId);
        // The id goes inside a Bundle stored under "data", not as a top-level extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActWorkDetailAssignEngineer.class).putExtra("data", data);
        ActWorkDetailAssignEngineer picker = Robolectric.buildActivity(ActWorkDetailAssignEngineer.class, open).setup().get();
        // Waits on the window's decor view because the list rows load after setup and have no
        // fixed id to look up.
        TestBackend.waitUntil("the team's engineers", () -> findText(picker.getWindow().getDecorView(), "张工") != null);
        return picker;
    }

    @Test
    public void pickedEngineerIsAssignedToTheJob() {
        ActWorkDetailAssignEngineer picker = openPicker();
        View row = findText(picker.getWindow().getDecorView(), "张工");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The row is the ancestor that sits directly in the RecyclerView, found by climbing from
        // the name text, and it receives the click.
        row.performClick();
        // The title bar's right button confirms the selection.
        picker.findViewById(R.id.titlebar_right_btn).performClick();
        TestBackend.waitUntil("the assignment", () -> server.store().get("jobs", jobId).has("AssignUserIds"));
        JsonArray ids = server.store().get("jobs", jobId).getAsJsonArray("AssignUserIds");
        assertEquals(1, ids.size());
        // Exactly one id, 1001, which is the user id of the seeded team member.
        assertEquals(1001, ids.get(0).getAsInt());
        TestBackend.waitUntil("the picker closes", picker::isFinishing);
    }

    @Test
    public void confirmWithoutAPickSendsNothing() throws Exception {
        ActWorkDetailAssignEngineer picker = openPicker();
        picker.findViewById(R.id.titlebar_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picker.getString(R.string.text_warn_select_engineer), ShadowToast.getTextOfLatestToast());
        // Nothing arrives to wait for when no request is sent, so a fixed pause gives any stray
        // request time to land before checking it has no effect.
        Thread.sleep(300);
        // The job must still lack AssignUserIds and the picker must stay open.
        assertFalse(server.store().get("jobs", jobId).has("AssignUserIds"));
        assertFalse(picker.isFinishing());
    }
}
