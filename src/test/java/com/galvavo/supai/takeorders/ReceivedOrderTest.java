/*
 * Checks the engineer's receive detail against a stub backend seeded with one job received by
 * p1001 at step 3.2. One test only opens the screen and runs it down through its lifecycle. The
 * other presses "我已出发", confirms in the dialog fragment, and follows the change in both the
 * store's JobStep and the list header, which header reads through reflection. findText matches
 * whole text only, which tells "待出发" apart from "已出发".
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
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The engineer's received order (receive detail, "id" = the job) shows its service step;
 * "我已出发", once confirmed in the dialog, records the departure and the detail shows the next step.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceivedOrderTest {
    private StubServer server;
    private int jobId;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.PERSONS, 1001);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", 1001);
        SpUtils.putString("NICK_NAME", "测试工程师");
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("IS_USER_TYPE", 1);
        JsonObject j = new JsonObject();
        j.addProperty("JobTitle", "打印机上门维修");
        j.addProperty("SenderCode", "e2001");
        j.addProperty("ReceiverCode", "p1001");
        // The tests expect SendStatus 50 at JobStep 3.2 to show "我已出发"; province, city and address
        // complete the order.
        j.addProperty("SendStatus", 50);
        j.addProperty("JobStep", "3.2");
        j.addProperty("IsDraft", false);
        j.addProperty("Province", "上海市");
        j.addProperty("City", "上海市");
        j.addProperty("JobAddress", "上海市徐汇区虹桥路1号");
        jobId = server.store().insert("jobs", j).get("Id").getAsInt();
    }

    /**
     * Same depth-first search: the first TextView whose whole text matches, or null.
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

    /** The detail's list header (status title and step), which the list may not have laid out. */
    private static View header(ActWorkDetailServiceReceiveParty detail) {
        // The header is read from the private headerView field because the list may not have laid
        // it out, so it cannot be found through the window; a missing field fails the test as an
        // AssertionError.
        try {
            java.lang.reflect.Field f = ActWorkDetailServiceReceiveParty.class.getDeclaredField("headerView");
            f.setAccessible(true);
            return (View) f.get(detail);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void leavingTheOrderBeforeAnyCheckInClosesCleanly() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActWorkDetailServiceReceiveParty.class).putExtra("id", jobId);
        // The controller is kept so the lifecycle can be run down afterwards.
        ActivityController<ActWorkDetailServiceReceiveParty> page = Robolectric.buildActivity(ActWorkDetailServiceReceiveParty.class, open).setup();
        TextView action = page.get().findViewById(R.id.tvBottomRightOperate);
        TestBackend.waitUntil("the received order", () -> "我已出发".equals(action.getText().toString()));
        // After the order has loaded and before any check-in, pausing, stopping and destroying
        // must throw nothing; getting through is the pass.
        page.pause().stop().destroy();
    }

    @Test
    public void departureIsRecordedAndTheStepMovesOn() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActWorkDetailServiceReceiveParty.class).putExtra("id", jobId);
        ActWorkDetailServiceReceiveParty detail = Robolectric.buildActivity(ActWorkDetailServiceReceiveParty.class, open).setup().get();
        TextView action = detail.findViewById(R.id.tvBottomRightOperate);
        TestBackend.waitUntil("the received order", () -> "我已出发".equals(action.getText().toString()));
        // The header must show the waiting step before the press, so the change afterwards is
        // observed.
        TestBackend.waitUntil("the step in the header", () -> findText(header(detail), "待出发") != null);

        action.performClick();
        // Idling lets the dialog fragment show before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = null;
        // Scans every fragment and looks up the confirm text only in DialogFragments that have a
        // dialog; a later match replaces an earlier one.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                confirm = findText(((DialogFragment) f).getDialog().getWindow().getDecorView(), detail.getString(R.string.text_confirm));
            }
        }
        assertNotNull("the departure is asked to be confirmed", confirm);
        confirm.performClick();
        // The server's JobStep must move from 3.2 to 3.3.
        TestBackend.waitUntil("the departure", () -> "3.3".equals(server.store().get("jobs", jobId).get("JobStep").getAsString()));
        // Then the header must show "已出发"; since findText needs the whole text to match, the
        // earlier "待出发" cannot satisfy this.
        TestBackend.waitUntil("the next step", () -> findText(header(detail), "已出发") != null);
    }
}
