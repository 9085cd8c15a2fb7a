/*
 * Robolectric tests of the training campaign screen ActKtTrain against the stub server. Each test
 * gets a newly inserted person, seeds sign-up rows and training courses, builds the activity and
 * polls until its RecyclerView or a dialog shows them. find walks a view tree for a TextView with
 * exactly the given text, and row and refusal build on it to locate a list row or the dialog that
 * carries a reason. setUp also makes sure the store holds at least one open campaign.
 */
package com.galvavo.supai.train;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActKtTrain;
import com.galvavo.supai.activity.ActTrainCourseDetail;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.TrainApi;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Training campaign sign-up (and the way into buying a paid course): the training campaign area ActKtTrain (started from ActCashBonus, no extras). */
@RunWith(RobolectricTestRunner.class)
public class TrainCampaignTest {
    private StubServer server;
    /**
     * Store Id of the person inserted for this test; that person's user code is "p" + person.
     */
    private int person;

    /** A fresh person of its own (the campaign sign-up is per account), logged in as the app's login writes it. */
    @Before
    public void setUp() {
        server = TestBackend.start();
        JsonObject p = new JsonObject();
        // The handset is "139" followed by the first eight digits of nanoTime.
        p.addProperty("HandSet", "139" + String.valueOf(System.nanoTime()).substring(0, 8));
        p.addProperty("TrueName", "张培训");
        // The Id the store gives the new person becomes the logged-in account id.
        person = server.store().insert(Store.PERSONS, p).get("Id").getAsInt();
        String token = server.store().openSession(Store.PERSONS, person);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", person);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
        // The predicate accepts every campaign, so one with Open true is inserted only when the
        // store has none, and repeated setUps on the same store add at most one.
        if (server.store().count(TrainApi.CAMPAIGNS, c -> true) == 0) {
            JsonObject c = new JsonObject();
            c.addProperty("Open", true);
            server.store().insert(TrainApi.CAMPAIGNS, c);
        }
    }

    /**
     * Inserts a sign-up row with the review status, refusal reason and inviter's user code, each
     * with an Amount of 8.00, and returns the stored row.
     */
    private JsonObject register(String userCode, int status, String reason, String invitedBy) {
        JsonObject r = new JsonObject();
        r.addProperty("UserCode", userCode);
        r.addProperty("nexamineStatus", status);
        r.addProperty("snotPassReason", reason);
        r.addProperty("InvitedBy", invitedBy);
        r.addProperty("Amount", "8.00");
        return server.store().insert(TrainApi.REGISTERS, r);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null.
     * contentEquals compares against the CharSequence without converting it.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Returns the first DialogFragment that has a dialog whose window contains reason as text, or
     * null while none is shown.
     */
    private static DialogFragment refusal(ActKtTrain act, String reason) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && find(((DialogFragment) f).getDialog().getWindow().getDecorView(), reason) != null) return (DialogFragment) f;
        }
        return null;
    }

    /**
     * Measures and lays out the list at 1080 by 8000 px on every call, so rows bound since the
     * previous poll get views, then returns the first child containing text, or null.
     */
    private static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aSignedUpAccountSeesItsInvitationsAndOpensACourse() throws Exception {
        String code = "p" + person;
        // The account's own approved sign-up plus one by another user code naming this account as
        // inviter. The header should therefore count 1 invitation and show that row's 8.00.
        register(code, 1, null, null);
        register("p" + (person + 100000), 1, null, code);
        JsonObject t = new JsonObject();
        String name = "空调安装实操班-" + System.nanoTime();
        t.addProperty("CourseName", name);
        t.addProperty("Price", "299.00");
        t.addProperty("OriginalCost", "399.00");
        t.addProperty("Section", "Brand");
        int trainId = server.store().insert(TrainApi.TRAINS, t).get("Id").getAsInt();

        ActKtTrain act = Robolectric.buildActivity(ActKtTrain.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        waitUntil("the header of the sign-up", () -> row(list, "张培训") != null);
        assertNotNull(row(list, "我的邀请：1人 | 红包金额：8.00元"));
        waitUntil("the course", () -> row(list, name) != null);

        // Clicking the course row is expected to open ActTrainCourseDetail with the course's store
        // Id as "id".
        row(list, name).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ActTrainCourseDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(trainId, next.getIntExtra("id", -1));
    }

    @Test
    public void aRefusedSignUpIsShownWithItsReasonAndClearedOnceRead() throws Exception {
        JsonObject r = register("p" + person, 2, "资料不全", null);
        ActKtTrain act = Robolectric.buildActivity(ActKtTrain.class).setup().get();
        // A one-element array lets the lambda keep the dialog it found, since a lambda may only
        // capture effectively final locals.
        DialogFragment[] dialog = new DialogFragment[1];
        waitUntil("the refusal", () -> (dialog[0] = refusal(act, "资料不全")) != null);
        // While the dialog is still unread, the stored status stays at 2.
        assertEquals(2, r.get("nexamineStatus").getAsInt());
        // Pressing OK is expected to reset the stored row's status to 0, which the poll below
        // reads from the same object.
        dialog[0].getDialog().findViewById(R.id.tv_dialog_ok).performClick();
        waitUntil("the sign-up open again", () -> r.get("nexamineStatus").getAsInt() == 0);
    }
}
