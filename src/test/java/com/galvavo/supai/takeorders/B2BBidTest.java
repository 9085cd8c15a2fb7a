/*
 * Tests a B2B bid by person 1001 on an open job seeded with an empty ReceiverCode. setUp sets
 * fixed Constants coordinates and signs the user in. It then clears every existing default address
 * of p1001 and inserts a new default, so the detail's departure address is known. The test opens
 * ActLiveWorkDetail as the job pool does, waits for the bid button to read the confirm text and be
 * clickable, checks the address and service days shown, and bids. It then reads the stored bid for
 * the job's user, amount and starting address.
 */
package com.galvavo.supai.takeorders;

import android.content.Intent;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActLiveWorkDetail;
import com.galvavo.supai.broadcast.Constants;
import com.galvavo.supai.utils.SpUtils;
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

/**
 * B2B bid: a B2B job's detail shows the standard price from the engineer's default
 * departure address; "确认投标" bids at that price and the button turns to "已投标".
 */
@RunWith(RobolectricTestRunner.class)
public class B2BBidTest {
    private StubServer server;
    private int jobId;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Gives the static Constants location fields known values before any activity is built.
        Constants.LATITUDE = 31.19;
        Constants.LONGITUDE = 121.43;
        String token = server.store().openSession(Store.PERSONS, 1001);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", 1001);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putInt("IS_USER_TYPE", 1);
        // Every existing default address of p1001 is cleared, so the one inserted next is the only
        // default.
        for (JsonObject r : server.store().find("accountAddresses", r -> "p1001".equals(r.get("UserCode").getAsString()))) {
            r.addProperty("IsDefault", false);
        }
        JsonObject a = new JsonObject();
        a.addProperty("UserCode", "p1001");
        a.addProperty("FullAddress", "上海市徐汇区漕宝路10号");
        a.addProperty("AddressType", 1);
        a.addProperty("IsDefault", true);
        server.store().insert("accountAddresses", a);
        JsonObject j = new JsonObject();
        j.addProperty("JobTitle", "品牌门店POS机巡检");
        j.addProperty("SenderCode", "e2001");
        j.addProperty("ReceiverCode", "");
        j.addProperty("SendStatus", 11);
        j.addProperty("IsDraft", false);
        j.addProperty("JobType", 6);
        j.addProperty("Amount", "200.00");
        // ServiceDayCount 2 is shown on the detail as "2天".
        j.addProperty("ServiceDayCount", 2);
        j.addProperty("NeedWorkerCount", 1);
        j.addProperty("CreateTime", System.currentTimeMillis());
        jobId = server.store().insert("jobs", j).get("Id").getAsInt();
    }

    @Test
    public void b2bBidAtTheStandardPrice() {
        // Opened with the extras the job pool passes, including the "ACT_LIVE" source.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActLiveWorkDetail.class)
                .putExtra("from_str", "工单池进入").putExtra("id", jobId).putExtra("from", "ACT_LIVE");
        ActLiveWorkDetail detail = Robolectric.buildActivity(ActLiveWorkDetail.class, open).setup().get();
        TextView bid = detail.findViewById(R.id.tv_bid_b2b);
        String confirm = RuntimeEnvironment.getApplication().getString(R.string.confirm_toubiao);
        // Both conditions are needed, as the test waits for the confirm text and for the button to
        // be clickable before it clicks.
        waitUntil("the B2B bid button", () -> confirm.equals(bid.getText().toString()) && bid.isClickable());
        // The start address shown must be the default address inserted in setUp.
        assertEquals("上海市徐汇区漕宝路10号", ((TextView) detail.findViewById(R.id.tvStartAddress)).getText().toString());
        assertEquals("2天", ((TextView) detail.findViewById(R.id.tvServiceDate)).getText().toString());

        bid.performClick();
        String done = RuntimeEnvironment.getApplication().getString(R.string.yi_toubiao);
        // The button's text turning to the done string marks that the bid went through; only then
        // is the bids store read.
        waitUntil("the bid made", () -> done.equals(bid.getText().toString()));
        JsonObject b = server.store().first("bids", x -> x.get("JobId").getAsInt() == jobId);
        assertEquals("p1001", b.get("UserCode").getAsString());
        // 400.00 equals the job's 200.00 Amount times its ServiceDayCount of 2, with one worker
        // needed.
        assertEquals("400.00", b.get("WorkLogAmount").getAsString());
        assertEquals("上海市徐汇区漕宝路10号", b.get("StartingAddress").getAsString());
    }
}
