/*
 * Builds ActCoupon against the stub store and reads the coupon names each CouponListFragment
 * shows, picking fragments by their "type" argument. owned inserts a config and this person's user
 * coupon with a status. The first test seeds three type 1 coupons: usable, used (status 2) and
 * lapsed (a 2021 end). It expects only the usable one under type 1. The second inserts only a type
 * 7 config that the person never claimed, then waits for that fragment's EmptyLayout to reach
 * STATUS_EMPTY. waitUntil advances looper time and also sleeps real time.
 */
package com.galvavo.supai.coupon;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.actFragment.CouponListFragment;
import com.galvavo.supai.activity.ActCoupon;
import com.galvavo.supai.adapter.CouponListAdapter;
import com.galvavo.supai.baselib.widget.EmptyLayout;
import com.galvavo.supai.model.CouponListBean;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.CouponApi;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons (ActCoupon): the usable coupons of a type under its tab, used and lapsed ones not. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsTest {
    /**
     * Person Id for the session; prefixed with "p", it is also each seeded user coupon's UserCode.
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
     * Inserts a config and a user coupon pointing at the Id the store gave it, with the given
     * status and effectivity end date.
     */
    private JsonObject owned(String name, String end, int status) {
        JsonObject c = new JsonObject();
        c.addProperty("Name", name);
        c.addProperty("Title", name);
        c.addProperty("CouponType", 1);
        c.addProperty("CouponTypeStr", "工单券");
        c.addProperty("CouponMode", 1);
        c.addProperty("OffAmount", "10.00");
        c.addProperty("FullReduceLimitAmount", "50.00");
        c.addProperty("EffectivityStartTime", "2020-01-01");
        c.addProperty("EffectivityEndTime", end);
        server.store().insert(CouponApi.CONFIGS, c);
        JsonObject mine = new JsonObject();
        mine.addProperty("UserCode", "p" + PERSON);
        mine.addProperty("ConfigId", c.get("Id").getAsInt());
        mine.addProperty("Status", status);
        return server.store().insert(CouponApi.USER_COUPONS, mine);
    }

    /** The lists load through SmartRefreshLayout.autoRefresh (delayed, animated): the clock moves on too. */
    private static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 seconds before the assert fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /**
     * Gathers names from every CouponListFragment whose "type" argument matches. Fragments without
     * arguments, a view or an adapter are skipped, so an empty result can also mean the list has
     * not loaded yet.
     */
    private static List<String> names(ActCoupon act, int type) {
        List<String> out = new ArrayList<>();
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof CouponListFragment) || f.getArguments() == null || f.getArguments().getInt("type") != type
                    || f.getView() == null) continue;
            RecyclerView list = f.getView().findViewById(R.id.recyclerView);
            if (list.getAdapter() == null) continue;
            for (CouponListBean b : ((CouponListAdapter) list.getAdapter()).getData()) out.add(b.getName());
        }
        return out;
    }

    @Test
    public void theUsableCouponsShowUnderTheirType() throws Exception {
        // nanoTime suffixes keep the names unique against coupons other tests left in the store.
        String usable = "可用券-" + System.nanoTime();
        String used = "已用券-" + System.nanoTime();
        String lapsed = "过期券-" + System.nanoTime();
        owned(usable, "2099-12-31", 1);
        owned(used, "2099-12-31", 2);
        owned(lapsed, "2021-01-01", 1);

        ActCoupon coupons = Robolectric.buildActivity(ActCoupon.class).setup().get();

        waitUntil("the usable coupon", () -> names(coupons, 1).contains(usable));
        // Checked only after the usable coupon appears, so the list has loaded when used and
        // lapsed are found absent.
        assertTrue(!names(coupons, 1).contains(used) && !names(coupons, 1).contains(lapsed));
    }

    @Test
    public void aTypeWithNoCouponsShowsTheEmptyNotice() throws Exception {
        // Only a config is inserted and no user coupon, so the person owns nothing of type 7.
        JsonObject offer = new JsonObject();
        offer.addProperty("Name", "未领券");
        offer.addProperty("CouponType", 7);
        offer.addProperty("CouponTypeStr", "配件券");
        server.store().insert(CouponApi.CONFIGS, offer);

        ActCoupon coupons = Robolectric.buildActivity(ActCoupon.class).setup().get();
        EmptyLayout[] empty = {null};
        // Each poll looks the type 7 fragment up again and stores its EmptyLayout in the one-slot
        // array, which lets the lambda keep it.
        waitUntil("the empty notice", () -> {
            for (Fragment f : coupons.getSupportFragmentManager().getFragments())
                if (f instanceof CouponListFragment && f.getArguments().getInt("type") == 7 && f.getView() != null)
                    empty[0] = f.getView().findViewById(R.id.emptyLayout);
            return empty[0] != null && empty[0].getStatus() == EmptyLayout.STATUS_EMPTY;
        });
    }
}
