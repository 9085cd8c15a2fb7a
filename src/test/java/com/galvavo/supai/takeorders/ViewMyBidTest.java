/*
 * Covers viewing a submitted bid as engineer 1001. setUp stores a job from sender "e2001" that has
 * no receiver, plus a bid by "p1001" on it, and keeps both Ids. The first test opens
 * ActWorkDetailServiceReceiveParty and waits for the right button to read "我的投标方案". After tapping
 * it, the test checks that the started intent targets ActSubmitBidView with the bid's Id, then
 * builds that screen from the intent. The second test deletes the bid first and expects the
 * server's toast and an empty address.
 */
package com.galvavo.supai.takeorders;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActSubmitBidView;
import com.galvavo.supai.activity.ActWorkDetailServiceReceiveParty;
import com.galvavo.supai.utils.SpUtils;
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

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Viewing my bid: while the sender is choosing, the bidder's order detail offers
 * "我的投标方案", which shows the bid's departure address, days and prices.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewMyBidTest {
    private StubServer server;
    /**
     * Id of the job stored in setUp, passed to both screens.
     */
    private int jobId;
    /**
     * Id of the stored bid; the detail is expected to hand it on as the "id" extra.
     */
    private int bidId;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.PERSONS, 1001);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", 1001);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putInt("IS_USER_TYPE", 1);
        JsonObject j = new JsonObject();
        j.addProperty("JobTitle", "机房UPS巡检");
        j.addProperty("SenderCode", "e2001");
        j.addProperty("ReceiverCode", "");
        j.addProperty("SendStatus", 41);
        j.addProperty("IsDraft", false);
        j.addProperty("GaodeLat", "31.20");
        j.addProperty("GaodeLng", "121.44");
        jobId = server.store().insert("jobs", j).get("Id").getAsInt();
        JsonObject b = new JsonObject();
        b.addProperty("JobId", jobId);
        b.addProperty("UserCode", "p1001");
        b.addProperty("StartingAddress", "上海市徐汇区漕溪北路88号");
        b.addProperty("CityName", "上海市");
        b.addProperty("Lat", "31.19");
        b.addProperty("Lng", "121.43");
        b.addProperty("WorkLogDayCount", 2);
        // The total asserted later, ¥450.00, equals 400.00 work plus 50.00 traffic plus 0.00
        // housing.
        b.addProperty("WorkLogAmount", "400.00");
        b.addProperty("TrafficAmount", "50.00");
        b.addProperty("HousingAmount", "0.00");
        b.addProperty("Status", 0);
        bidId = server.store().insert("bids", b).get("Id").getAsInt();
    }

    @Test
    public void myBidIsShownFromTheOrderDetail() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActWorkDetailServiceReceiveParty.class).putExtra("id", jobId);
        ActWorkDetailServiceReceiveParty detail = Robolectric.buildActivity(ActWorkDetailServiceReceiveParty.class, open).setup().get();
        TextView action = detail.findViewById(R.id.tvBottomRightOperate);
        waitUntil("the bid step", () -> "我的投标方案".equals(action.getText().toString()));
        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Captures the intent the click started, so the next screen can be built from exactly that
        // intent.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActSubmitBidView.class.getName(), next.getComponent().getClassName());
        // A default of -1 makes a missing "id" extra fail instead of matching.
        assertEquals(bidId, next.getIntExtra("id", -1));

        ActSubmitBidView view = Robolectric.buildActivity(ActSubmitBidView.class, next).setup().get();
        TextView address = view.findViewById(R.id.tvStartAddress);
        // The bid loads asynchronously, so the test polls for the stored address before checking
        // the other fields.
        waitUntil("the bid", () -> "上海市徐汇区漕溪北路88号".equals(address.getText().toString()));
        // The test expects WorkLogDayCount 2 to be shown as "2天".
        assertEquals("2天", ((TextView) view.findViewById(R.id.tvServiceDate)).getText().toString());
        assertEquals("¥450.00", ((TextView) view.findViewById(R.id.tvTotalCast)).getText().toString());
    }

    @Test
    public void aWithdrawnBidShowsTheServersMessage() {
        // The bid is removed before the screen opens, so its load request finds no bid.
        server.store().delete("bids", bidId);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActSubmitBidView.class).putExtra("id", bidId).putExtra("jobId", jobId);
        ActSubmitBidView view = Robolectric.buildActivity(ActSubmitBidView.class, open).setup().get();
        // String.valueOf turns a missing toast into "null", so the poll keeps failing instead of
        // throwing.
        waitUntil("the refusal", () -> "报价不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // No bid data reached the screen, so the address view keeps its empty text.
        assertEquals("", ((TextView) view.findViewById(R.id.tvStartAddress)).getText().toString());
    }
}
