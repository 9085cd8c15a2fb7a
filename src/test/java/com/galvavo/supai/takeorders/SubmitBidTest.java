/*
 * Tests the bid form ActNewSubmitBid as engineer person 1001. setUp starts the stub server, sets
 * the Constants coordinates and login keys, and unmarks that user's default stored addresses. Each
 * test copies a seeded pool job under a new title and opens the form with the extras the job
 * detail passes. It then hands a successful location fix to the form's private locationHelper and
 * waits for the departure address. One test fills days and prices and polls for a single stored
 * bid. The other leaves the price empty and expects a toast, no bid and an open form.
 */
package com.galvavo.supai.takeorders;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.action.LocationHelper;
import com.galvavo.supai.activity.ActNewSubmitBid;
import com.galvavo.supai.broadcast.Constants;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bid form of a pool job (opened by the job detail's bid button with from=1) takes the
 * engineer's position as departure address, then sends the quote; the job gets the bid.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitBidTest {
    /**
     * Started again in each setUp; bids are counted and read straight from its store.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Uses the same coordinates as the fix delivered in openBidForm.
        Constants.LATITUDE = 31.19;
        Constants.LONGITUDE = 121.43;
        String token = server.store().openSession(Store.PERSONS, 1001);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", 1001);
        SpUtils.putString("NICK_NAME", "测试工程师");
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("IS_USER_TYPE", 1);
        // The form starts from the default departure address when there is one; here the position fix is meant.
        for (JsonObject r : server.store().find("accountAddresses", r -> "p1001".equals(r.get("UserCode").getAsString()))) {
            r.addProperty("IsDefault", false);
        }
    }

    /** A pool job of its own (a copy of a seeded one), so other tests' pool jobs stay without bids. */
    private JsonObject poolJob(String title) {
        // deepCopy keeps the seeded job unchanged, and dropping "Id" lets the insert give the copy
        // an id of its own, which the tests use to count bids.
        JsonObject j = server.store().first("jobs", x -> x.has("JobTitle") && title.equals(x.get("JobTitle").getAsString())).deepCopy();
        j.remove("Id");
        j.addProperty("JobTitle", title + "（投标）");
        return server.store().insert("jobs", j);
    }

    /** The bid form as ActPublicJobDetail opens it, with the device's position fix delivered. */
    private ActNewSubmitBid openBidForm(JsonObject job) throws Exception {
        // "amount" is read from the copied job, so the seeded job needs an "Amount" field or this
        // line throws.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActNewSubmitBid.class)
                .putExtra("jobId", job.get("Id").getAsInt())
                .putExtra("from", 1)
                .putExtra("job_title", job.get("JobTitle").getAsString())
                .putExtra("isProjectJob", false)
                .putExtra("amount", job.get("Amount").getAsString())
                .putExtra("isBpoMember", false);
        ActNewSubmitBid form = Robolectric.buildActivity(ActNewSubmitBid.class, intent).setup().get();
        // Uses reflection because locationHelper is private; getDeclaredField throws
        // NoSuchFieldException if the field is renamed.
        Field f = ActNewSubmitBid.class.getDeclaredField("locationHelper");
        f.setAccessible(true);
        AMapLocation fix = new AMapLocation("gps");
        // A success code makes the fix count as a position and not an error.
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        fix.setLatitude(31.19);
        fix.setLongitude(121.43);
        fix.setCity("上海市");
        fix.setAddress("上海市徐汇区漕溪北路1号");
        ((LocationHelper) f.get(form)).onLocationChanged(fix);
        TextView start = form.findViewById(R.id.tvStartAddress);
        // The address view is filled after the fix arrives, so the test polls until it has any
        // text.
        TestBackend.waitUntil("the departure address", () -> start.getText().length() > 0);
        return form;
    }

    @Test
    public void bidOnPoolJobIsStoredWithTheQuote() throws Exception {
        JsonObject job = poolJob("门店收银机故障维修");
        int jobId = job.get("Id").getAsInt();
        ActNewSubmitBid form = openBidForm(job);
        assertEquals("上海市徐汇区漕溪北路1号", ((TextView) form.findViewById(R.id.tvStartAddress)).getText().toString());

        ((EditText) form.findViewById(R.id.etServiceDate)).setText("1");
        ((EditText) form.findViewById(R.id.etServicePrice)).setText("280");
        ((EditText) form.findViewById(R.id.etTrafficPrice)).setText("20");
        form.findViewById(R.id.tvBid).performClick();
        // Polls until exactly one bid exists for this job id; a second bid would make the wait
        // time out.
        TestBackend.waitUntil("the bid", () -> server.store().count("bids", b -> b.get("JobId").getAsInt() == jobId) == 1);
        JsonObject bid = server.store().first("bids", b -> b.get("JobId").getAsInt() == jobId);
        assertEquals("p1001", bid.get("UserCode").getAsString());
        // The service price of 280 typed above is expected as WorkLogAmount, compared with a 0.001
        // tolerance.
        assertEquals(280, bid.get("WorkLogAmount").getAsDouble(), 0.001);
        assertEquals("上海市徐汇区漕溪北路1号", bid.get("StartingAddress").getAsString());
    }

    @Test
    public void bidWithoutPriceIsNotSent() throws Exception {
        JsonObject job = poolJob("服务器上架安装调试");
        int jobId = job.get("Id").getAsInt();
        ActNewSubmitBid form = openBidForm(job);
        ((EditText) form.findViewById(R.id.etServiceDate)).setText("2");
        form.findViewById(R.id.tvBid).performClick();
        // Runs the posted work so that the validation toast has been shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("服务报价不能为空", ShadowToast.getTextOfLatestToast());
        // A fixed 500 ms pause gives a wrongly sent bid time to reach the store before the count
        // is checked.
        Thread.sleep(500);
        assertEquals(0, server.store().count("bids", b -> b.get("JobId").getAsInt() == jobId));
        // A form that is not finishing shows that the failed check kept the user on it.
        assertTrue(!form.isFinishing());
    }
}
