/*
 * Checks when the sender's detail offers the prize wheel and what drawing from its page changes in
 * the store. onlyPrize zeroes the stock of every stored prize and inserts one, so a draw can only
 * land on that prize. draws counts the DRAWS records for a job. The finished-job test (status 70)
 * requests the wheel URL itself with fetch, then follows the red packet won to the QR dialog. The
 * unfinished-job test (status 50) sees no wheel and a refusal page, and nothing is drawn.
 */
package com.galvavo.supai.orders;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActSendJobDetail;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.SpRedDialog;
import com.galvavo.supai.view.dialog.SpTurnplateDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.CouponApi;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The detail of a finished order (ActSendJobDetail) opens the lottery wheel (SpTurnplateDialog) on the
 * page its JobDrawPrizeInfo names; the page draws one of the stored prizes; a red packet won then shows on the
 * detail and its tap opens the WeChat QR code (SpRedDialog).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderLotteryTest {
    private static final int COMPANY = 2001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.COMPANIES, COMPANY);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putInt("CID", COMPANY);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    /**
     * Checks the condition before each round and returns at once if it already holds. Each round
     * idles the main looper through 50 ms of simulated time and sleeps 50 ms of real time. After
     * at most 200 rounds (about ten seconds), one last idle runs and the assert names what was
     * awaited.
     */
    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    private JsonObject job(String title, int sendStatus) {
        JsonObject j = new JsonObject();
        j.addProperty("SenderCode", "e" + COMPANY);
        // nanoTime makes each seeded job's number distinct.
        j.addProperty("JobNo", "SP" + System.nanoTime());
        j.addProperty("JobTitle", title);
        j.addProperty("JobType", 6);
        j.addProperty("IsDraft", false);
        j.addProperty("IsCancel", false);
        j.addProperty("SendStatus", sendStatus);
        j.addProperty("ReceiveStatus", "7");
        j.addProperty("ReceiverCode", "p1001");
        j.addProperty("Amount", "300.00");
        j.addProperty("CreateTime", System.currentTimeMillis());
        j.addProperty("ReleaseTime", System.currentTimeMillis());
        j.add("ProductLineList", new JsonArray());
        return server.store().insert("jobs", j);
    }

    /** Only the test's own prizes are in stock. */
    private JsonObject onlyPrize(String name, String kind, int stock) {
        // Every prize already stored is set to zero stock before the test's prize is added.
        for (JsonObject p : server.store().all(CouponApi.PRIZES)) p.addProperty("Stock", 0);
        JsonObject p = new JsonObject();
        p.addProperty("Name", name);
        p.addProperty("Kind", kind);
        p.addProperty("Amount", "8.88");
        p.addProperty("WxErCodeImg", "/files/red-qr.png");
        p.addProperty("Stock", stock);
        return server.store().insert(CouponApi.PRIZES, p);
    }

    /**
     * Returns the first fragment of the type that already has a view. A dialog that was added but
     * not yet created counts as not shown; null otherwise.
     */
    private static <T extends Fragment> T shown(ActSendJobDetail act, Class<T> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /**
     * Measures and lays the view out at exactly 1080×1920, giving the RecyclerView a size to bind
     * rows into, so findViewById can reach views inside them.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /**
     * A plain GET whose body is read as UTF-8. getInputStream throws on an error status, which
     * fails the test.
     */
    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Counts the draw records for this job only, so draws from other jobs don't affect it.
     */
    private int draws(JsonObject job) {
        return server.store().count(CouponApi.DRAWS, d -> d.get("JobId").getAsInt() == job.get("Id").getAsInt());
    }

    @Test
    public void aFinishedOrderDrawsAPrizeOnTheWheelAndShowsTheRedPacketWon() throws Exception {
        // Stock 2 lets the assert below see exactly one unit taken (2 → 1).
        JsonObject prize = onlyPrize("现金红包", "red", 2);
        JsonObject job = job("伺服系统调试", 70);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActSendJobDetail.class)
                .putExtra("id", job.get("Id").getAsInt()).putExtra("type", 1);
        ActivityController<ActSendJobDetail> controller = Robolectric.buildActivity(ActSendJobDetail.class, intent).setup();
        ActSendJobDetail detail = controller.get();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        waitUntil("the detail rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The rows are laid out once they exist; only then is the wheel dialog awaited.
        layout(list);
        waitUntil("the wheel", () -> shown(detail, SpTurnplateDialog.class) != null);
        WebView page = shown(detail, SpTurnplateDialog.class).getView().findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The wheel page's URL must carry this job's Id as the JobId query.
        assertTrue(url, url.contains("/lottery/turnplate?JobId=" + job.get("Id").getAsInt()));

        // The page draws as it opens (as the WebView loads it); opening it again draws nothing more.
        assertTrue(fetch(url).contains("现金红包"));
        // The second request must not draw again: the count stays 1 and the stock stays at 1.
        fetch(url);
        assertEquals(1, draws(job));
        assertEquals(1, server.store().get(CouponApi.PRIZES, prize.get("Id").getAsInt()).get("Stock").getAsInt());

        // The wheel is dismissed before the activity cycles, so the later check that no wheel is
        // shown is not passed by this dialog.
        shown(detail, SpTurnplateDialog.class).dismiss();
        // Running pause, stop, start and resume makes the detail show the red packet without a new
        // activity being built.
        controller.pause().stop().start().resume();
        waitUntil("the red packet", () -> {
            // Laid out again on each poll, since the rows may be rebound after the resume.
            layout(list);
            View red = list.findViewById(R.id.cl_red);
            return red != null && red.getVisibility() == View.VISIBLE;
        });
        // The prize's Amount "8.88" is shown with the 元 suffix.
        assertEquals("8.88元", ((TextView) list.findViewById(R.id.tv_red_envelopes)).getText().toString());
        // No wheel opens again once the job has a draw.
        assertTrue(shown(detail, SpTurnplateDialog.class) == null);
        list.findViewById(R.id.tv_weixin).performClick();
        waitUntil("the QR code", () -> shown(detail, SpRedDialog.class) != null);
        assertNotNull(shown(detail, SpRedDialog.class).getView().findViewById(R.id.iv_qrCode));
    }

    @Test
    public void anOrderNotFinishedGetsNoWheelAndItsPageDrawsNothing() throws Exception {
        JsonObject prize = onlyPrize("优惠券礼包", "coupon", 3);
        // Status 50 is not a finished order, so the detail must offer no wheel and no red packet.
        JsonObject job = job("PLC 程序调试", 50);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActSendJobDetail.class)
                .putExtra("id", job.get("Id").getAsInt()).putExtra("type", 1);
        ActSendJobDetail detail = Robolectric.buildActivity(ActSendJobDetail.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        waitUntil("the detail rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);
        // Idling lets any wheel dialog be added before the assert that none is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(detail, SpTurnplateDialog.class) == null);
        assertEquals(View.GONE, list.findViewById(R.id.cl_red).getVisibility());

        // The same path and JobId query the finished job's wheel loads, requested directly; the
        // page must answer "暂不能抽奖".
        assertTrue(fetch("http://127.0.0.1:" + server.port() + "/lottery/turnplate?JobId=" + job.get("Id").getAsInt()).contains("暂不能抽奖"));
        assertEquals(0, draws(job));
        // The prize's stock stays at its seeded 3.
        assertEquals(3, server.store().get(CouponApi.PRIZES, prize.get("Id").getAsInt()).get("Stock").getAsInt());
    }
}
