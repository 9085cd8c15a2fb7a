/*
 * Checks the older bid path from ActLiveWorkDetail against a stub backend. setUp seeds one open
 * job sent by company e2001, with no receiver, placed near the static position it sets. Each test
 * then logs in through logIn and presses the bid button through pressBid. One test fills the form
 * and reads the stored bid. The other logs in with a bare account and expects a CommonDialog, no
 * started screen and no bid.
 */
package com.galvavo.supai.takeorders;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActLiveWorkDetail;
import com.galvavo.supai.activity.ActReleaseFreeSuccess;
import com.galvavo.supai.activity.ActSubmitBid;
import com.galvavo.supai.broadcast.Constants;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.CommonDialog;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Legacy bid: the waiting-work list's job detail (ActLiveWorkDetail) offers "投标" for an
 * open crowd job; the eligibility check opens the bid form, which starts from the default departure
 * address and sends days, price and plan as a bid.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyBidTest {
    private StubServer server;
    private int jobId;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Set in every setUp because these statics outlive a test.
        Constants.LATITUDE = 31.19;
        Constants.LONGITUDE = 121.43;
        JsonObject j = new JsonObject();
        j.addProperty("JobTitle", "打印机批量保养");
        j.addProperty("SenderCode", "e2001");
        // The empty ReceiverCode and SendStatus 11 describe the open job the detail is expected to
        // offer for bidding; its coordinates sit about 0.01 degrees from the position above.
        j.addProperty("ReceiverCode", "");
        j.addProperty("SendStatus", 11);
        j.addProperty("IsDraft", false);
        j.addProperty("JobType", 1);
        j.addProperty("GaodeLat", "31.20");
        j.addProperty("GaodeLng", "121.44");
        j.addProperty("CreateTime", System.currentTimeMillis());
        jobId = server.store().insert("jobs", j).get("Id").getAsInt();
    }

    /**
     * The table decides which id slot is filled. logIn(Store.PERSONS, 1001) writes ACCOUNT_ID
     * 1001, CID 0 and IS_USER_TYPE 1, while any other table puts the id in CID with ACCOUNT_ID 0
     * and type 2.
     */
    private void logIn(String table, int id) {
        String token = server.store().openSession(table, id);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", table.equals(Store.PERSONS) ? id : 0);
        SpUtils.putInt("CID", table.equals(Store.PERSONS) ? 0 : id);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putInt("IS_USER_TYPE", table.equals(Store.PERSONS) ? 1 : 2);
    }

    /** The detail as the waiting-work list opens it, and its bid button pressed once it shows. */
    private ActLiveWorkDetail pressBid() {
        // These three extras are what the waiting-work list passes when it opens the detail.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActLiveWorkDetail.class)
                .putExtra("from_str", "工单池进入").putExtra("id", jobId).putExtra("from", "ACT_LIVE");
        ActLiveWorkDetail detail = Robolectric.buildActivity(ActLiveWorkDetail.class, open).setup().get();
        TextView bid = detail.findViewById(R.id.tv_bid);
        String label = RuntimeEnvironment.getApplication().getString(R.string.confirm_toubiao);
        // Both the label and clickability are awaited, so the click is made only once the button
        // takes clicks.
        waitUntil("the bid button", () -> label.equals(bid.getText().toString()) && bid.isClickable());
        bid.performClick();
        return detail;
    }

    @Test
    public void legacyBidIsSentFromTheDefaultAddress() {
        logIn(Store.PERSONS, 1001);
        // Every existing p1001 address is marked not default, then one default address is added,
        // so the form has a single default to show.
        for (JsonObject r : server.store().find("accountAddresses", r -> "p1001".equals(r.get("UserCode").getAsString()))) {
            r.addProperty("IsDefault", false);
        }
        JsonObject a = new JsonObject();
        a.addProperty("UserCode", "p1001");
        a.addProperty("FullAddress", "上海市闵行区莘庄镇1号");
        a.addProperty("Lat", "31.11");
        a.addProperty("Lng", "121.38");
        a.addProperty("AddressType", 1);
        a.addProperty("IsDefault", true);
        server.store().insert("accountAddresses", a);

        ActLiveWorkDetail detail = pressBid();
        Intent[] next = new Intent[1];
        waitUntil("the bid form", () -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(ActSubmitBid.class.getName(), next[0].getComponent().getClassName());
        ActSubmitBid form = Robolectric.buildActivity(ActSubmitBid.class, next[0]).setup().get();
        TextView start = form.findViewById(R.id.tvStartAddress);
        // The form fills the start address by itself; seeing this exact text shows the newly added
        // default was used.
        waitUntil("the default address", () -> "上海市闵行区莘庄镇1号".equals(start.getText().toString()));
        ((EditText) form.findViewById(R.id.etServiceDate)).setText("2");
        ((EditText) form.findViewById(R.id.etServicePrice)).setText("380");
        ((EditText) form.findViewById(R.id.etSolvePlan)).setText("上门逐台清洁保养并更换易损件");
        form.findViewById(R.id.tvSubmit).performClick();

        waitUntil("the bid", form::isFinishing);
        JsonObject bid = server.store().first("bids", b -> b.get("JobId").getAsInt() == jobId);
        assertEquals("p1001", bid.get("UserCode").getAsString());
        // The entered 380 is stored as "380.00", with two decimals.
        assertEquals("380.00", bid.get("WorkLogAmount").getAsString());
        assertEquals("上门逐台清洁保养并更换易损件", bid.get("Solution").getAsString());
        // A successful bid goes on to ActReleaseFreeSuccess.
        assertEquals(ActReleaseFreeSuccess.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAccountWithoutEngineerDataIsSentToCompleteIt() {
        // A person row with only a name and phone, so the account has no engineer data; its Id
        // comes from the store.
        JsonObject p = new JsonObject();
        p.addProperty("TrueName", "新用户");
        p.addProperty("HandSet", "13700000051");
        int id = server.store().insert(Store.PERSONS, p).get("Id").getAsInt();
        logIn(Store.PERSONS, id);
        ActLiveWorkDetail detail = pressBid();
        // The refusal shows as a CommonDialog fragment on the detail; the wait scans every
        // fragment for one.
        waitUntil("the refusal", () -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (f instanceof CommonDialog) return true;
            return false;
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Neither a form started nor a bid stored for the job.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertNull(server.store().first("bids", b -> b.get("JobId").getAsInt() == jobId));
    }
}
