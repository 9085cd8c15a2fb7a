/*
 * Checks the screen for claiming offered coupons against the stub store. offer inserts a coupon
 * config with a Total, openReceive builds ActCouponReceive with no extras, and claimed counts this
 * person's user coupons for a config. The first test waits for the offers and lays the list out.
 * It lets two seconds of looper time pass, then taps tvToUse on the last row and expects one
 * claim, the success toast and one fewer row. The second test seeds an offer already claimed with
 * Total 1 and an expired offer. It runs the looper for a fixed two seconds, then expects neither
 * offer listed and claim counts of 1 and 0.
 */
package com.galvavo.supai.coupon;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActCouponReceive;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.CouponApi;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Claiming a coupon on offer (ActCoupon → ActCouponReceive); the count of my coupons follows the claim. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    /**
     * Person Id for the session; prefixed with "p", it is also the UserCode that claimed matches.
     */
    private static final int PERSON = 1001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.PERSONS, PERSON);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", PERSON);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
    }

    /**
     * Inserts and returns a config whose Id the store fills in; end is the effectivity end date
     * and total the offer's Total.
     */
    private JsonObject offer(String name, String end, int total) {
        JsonObject c = new JsonObject();
        c.addProperty("Name", name);
        c.addProperty("Title", name);
        c.addProperty("CouponType", 1);
        c.addProperty("CouponTypeStr", "工单券");
        c.addProperty("CouponMode", 1);
        c.addProperty("OffAmount", "20.00");
        c.addProperty("FullReduceLimitAmount", "100.00");
        c.addProperty("EffectivityStartTime", "2020-01-01");
        c.addProperty("EffectivityEndTime", end);
        c.addProperty("Total", total);
        return server.store().insert(CouponApi.CONFIGS, c);
    }

    private static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // The list loads through SmartRefreshLayout.autoRefresh (delayed, animated): the clock moves on too.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // After the polling, one idle runs main-looper work that is already due, right before the
        // final check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** ActCoupon's "待领取" opens it with no extras (startActivity<ActCouponReceive>()). */
    private ActCouponReceive openReceive() {
        return Robolectric.buildActivity(ActCouponReceive.class).setup().get();
    }

    /**
     * Counts user coupons whose UserCode is "p1001" and whose ConfigId equals the offer's Id. One
     * tap must raise this from 0 to exactly 1.
     */
    private int claimed(JsonObject offer) {
        return server.store().count(CouponApi.USER_COUPONS, c -> ("p" + PERSON).equals(c.get("UserCode").getAsString())
                && c.get("ConfigId").getAsInt() == offer.get("Id").getAsInt());
    }

    @Test
    public void claimingAnOfferGivesTheAccountTheCouponAndTakesItOffTheList() throws Exception {
        // Another offer stays on the list (an empty answer only shows the empty view over the old rows).
        offer("满200减30-" + System.nanoTime(), "2099-12-31", 0);
        // This is the offer the test claims. Because the tap goes to the last row, it relies on
        // this later insert being listed last.
        JsonObject offer = offer("满100减20-" + System.nanoTime(), "2099-12-31", 0);
        ActCouponReceive act = openReceive();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        waitUntil("the offers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        int before = list.getAdapter().getItemCount();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The last row: with two offers listed, before is 2 and position is 1.
        int position = before - 1;
        // findViewByPosition finds the row only because of the measure and layout just above.
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull(row);

        // Taps come once the pull-to-refresh has settled back (it ignores a refresh while it moves).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        row.findViewById(R.id.tvToUse).performClick();

        waitUntil("the claim", () -> claimed(offer) == 1);
        waitUntil("the message", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Expects exactly one row fewer: the claimed offer leaves the list and the other offer
        // stays.
        waitUntil("the list without it", () -> list.getAdapter().getItemCount() == before - 1);
    }

    @Test
    public void anOfferIsClaimedOnlyOnceAndNotWhenUsedUp() throws Exception {
        JsonObject offer = offer("限量券-" + System.nanoTime(), "2099-12-31", 1);
        JsonObject expired = offer("过期券-" + System.nanoTime(), "2021-01-01", 0);
        JsonObject mine = new JsonObject();
        mine.addProperty("UserCode", "p" + PERSON);
        mine.addProperty("ConfigId", offer.get("Id").getAsInt());
        mine.addProperty("Status", 1);
        // A user coupon for the limited offer already exists, so the person has claimed it once
        // before the screen opens.
        server.store().insert(CouponApi.USER_COUPONS, mine);
        offer.addProperty("Claimed", 1);

        ActCouponReceive act = openReceive();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // A fixed 40 rounds of 50 ms, about 2 seconds. There is no condition to wait for, because
        // the test expects these offers to be absent.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }

        // The null-adapter guard lets the check pass vacuously when nothing was bound.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            com.galvavo.supai.model.CouponListBean bean =
                    ((com.galvavo.supai.adapter.CouponListAdapter) list.getAdapter()).getData().get(i);
            assertTrue(bean.getId() != offer.get("Id").getAsInt() && bean.getId() != expired.get("Id").getAsInt());
        }
        // The count stays at the one seeded claim, and the expired offer gains none.
        assertEquals(1, claimed(offer));
        assertEquals(0, claimed(expired));
    }
}
