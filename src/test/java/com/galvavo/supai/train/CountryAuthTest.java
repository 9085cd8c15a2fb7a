/*
 * Walks the training certification screens as person 1001, seeding auth configs and sign-ups into
 * the TrainApi tables. trainHome hosts TrainAuthFragment in a plain FragmentActivity. mySignUps
 * follows its national entry to ActCountryAuthList, finds the named certification through the
 * adapter's data, taps its sign-up button and opens ActSignUpCountryAuth. rowOf turns a predicate
 * into an adapter position, and tap lays the list out, clicks a view inside that row and idles the
 * main looper. The tests check that a sign-up with status 20 books an interview once and shows a
 * CommonDialog. They also check that a type 2 config opens a web page.
 */
package com.galvavo.supai.train;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.actFragment.TrainAuthFragment;
import com.galvavo.supai.activity.ActApplyAuth;
import com.galvavo.supai.activity.ActCountryAuthList;
import com.galvavo.supai.activity.ActJsBridgeWebView;
import com.galvavo.supai.activity.ActOriginalAuth;
import com.galvavo.supai.activity.ActSignUpCountryAuth;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.model.CountryAuthListBean;
import com.galvavo.supai.model.SignUpCountryAuthBean;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.CommonDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.TrainApi;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * National certification from the training home (TrainAuthFragment › 国家认证 → ActCountryAuthList →
 * 我的报名 ActSignUpCountryAuth): the certifications listed, my sign-ups, and the interview booked once the
 * exams are passed.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryAuthTest {
    /**
     * Used for the session, ACCOUNT_ID and the sign-up UserCode, which becomes "p1001".
     */
    private static final int PERSON = 1001;
    /**
     * Started again in each setUp; the configs and sign-ups go into its store.
     */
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

    private JsonObject config(String name) {
        // Defaults the type to 1, the type that the national list is expected to show.
        return config(name, 1);
    }

    /**
     * Stores a config with a fixed price and time limit and returns the stored object, whose "Id"
     * signUp and the tests read.
     */
    private JsonObject config(String name, int type) {
        JsonObject c = new JsonObject();
        c.addProperty("authname", name);
        c.addProperty("authType", type);
        c.addProperty("authprice", "1980.00");
        c.addProperty("timelimit", 30);
        return server.store().insert(TrainApi.AUTH_CONFIGS, c);
    }

    /**
     * Links the sign-up to the config through the config's "Id" and returns the stored object; the
     * tests then read or change its fields.
     */
    private JsonObject signUp(JsonObject config, int status) {
        JsonObject x = new JsonObject();
        x.addProperty("UserCode", "p" + PERSON);
        x.addProperty("authconfigid", config.get("Id").getAsInt());
        x.addProperty("authstatus", status);
        x.addProperty("createtime", "2026-12-01 10:00:00");
        x.addProperty("overtime", "2099-12-31 10:00:00");
        return server.store().insert(TrainApi.AUTH_APPLIES, x);
    }

    /**
     * Exact measure and layout so that a RecyclerView creates its row views under Robolectric.
     */
    private static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    /**
     * Searches the adapter's data list rather than the views, so rows outside the laid-out area
     * are still found. It returns the first matching index, or -1 while the adapter or its data is
     * null. The cast throws ClassCastException if the adapter is not a BaseRecyclerAdapter.
     */
    @SuppressWarnings("unchecked")
    private static <T> int rowOf(RecyclerView list, java.util.function.Predicate<T> which) {
        List<T> rows = list.getAdapter() == null ? null : ((BaseRecyclerAdapter<T>) list.getAdapter()).getData();
        for (int i = 0; rows != null && i < rows.size(); i++) if (which.test(rows.get(i))) return i;
        return -1;
    }

    /**
     * Fails through assertNotNull if no row view exists at that position after layout. After the
     * click it idles the main looper so that posted work runs.
     */
    private static void tap(RecyclerView list, int position, int viewId) {
        lay(list);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull(row);
        row.findViewById(viewId).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * commitNow adds the fragment at once, so its views can be clicked as soon as this returns.
     */
    private static FragmentActivity trainHome() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TrainAuthFragment.Companion.newInstance()).commitNow();
        return host;
    }

    private ActSignUpCountryAuth mySignUps(String name) {
        FragmentActivity host = trainHome();
        host.findViewById(R.id.tvAuthCountry).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ActCountryAuthList.class.getName(), next.getComponent().getClassName());

        ActCountryAuthList list = Robolectric.buildActivity(ActCountryAuthList.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // A one-element array lets the lambda record the position found in the last poll, because
        // a lambda cannot assign a local variable.
        int[] at = {-1};
        waitUntil("the certification listed", () -> (at[0] = rowOf(rows, (CountryAuthListBean b) -> name.equals(b.getAuthname()))) >= 0);
        tap(rows, at[0], R.id.tvSignUp);
        Intent mine = shadowOf(list).getNextStartedActivity();
        assertEquals(ActSignUpCountryAuth.class.getName(), mine.getComponent().getClassName());
        // A default of 0 makes a missing "type" extra fail, since the test expects 1.
        assertEquals(1, mine.getIntExtra("type", 0));
        return Robolectric.buildActivity(ActSignUpCountryAuth.class, mine).setup().get();
    }

    /**
     * Polls until the sign-up list holds the named certification and returns its position.
     */
    private static int waitForRow(ActSignUpCountryAuth act, String name) {
        RecyclerView rows = act.findViewById(R.id.recyclerView);
        int[] at = {-1};
        waitUntil("my sign-up", () -> (at[0] = rowOf(rows, (SignUpCountryAuthBean b) -> name.equals(b.getAuthname()))) >= 0);
        return at[0];
    }

    @Test
    public void aPassedSignUpBooksItsInterview() {
        // The nanoTime suffix gives each run a new name, so rowOf matches only this test's config.
        String name = "国家注册电气工程师-" + System.nanoTime();
        JsonObject apply = signUp(config(name), 20);
        ActSignUpCountryAuth act = mySignUps(name);
        int row = waitForRow(act, name);
        tap(act.findViewById(R.id.recyclerView), row, R.id.tvButton);
        // Polls the JsonObject that signUp returned until its "Interview" field is true.
        waitUntil("the interview booked", () -> apply.has("Interview") && apply.get("Interview").getAsBoolean());
        CommonDialog[] shown = {null};
        waitUntil("the booking confirmed", () -> {
            // The loop keeps the last CommonDialog among the fragments; the wait also needs that
            // dialog's view before its message is read.
            for (Fragment f : act.getSupportFragmentManager().getFragments()) if (f instanceof CommonDialog) shown[0] = (CommonDialog) f;
            return shown[0] != null && shown[0].getView() != null;
        });
        assertTrue(((TextView) shown[0].getView().findViewById(R.id.tv_dialog_message)).getText().toString().startsWith("预约成功"));
    }

    @Test
    public void anInterviewIsNotBookedTwice() {
        String name = "国家注册电气工程师-" + System.nanoTime();
        JsonObject apply = signUp(config(name), 20);
        // Marks the sign-up as already booked before the screen loads it.
        apply.addProperty("Interview", true);
        ActSignUpCountryAuth act = mySignUps(name);
        int row = waitForRow(act, name);
        tap(act.findViewById(R.id.recyclerView), row, R.id.tvButton);
        waitUntil("the refusal", () -> "已预约面试，请留意电话通知".equals(ShadowToast.getTextOfLatestToast()));
        // No confirmation dialog may be among the fragments, only the toast.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) assertFalse(f instanceof CommonDialog);
    }

    @Test
    public void applyingForAnOemCertificationOpensItsPage() {
        String name = "西门子原厂认证-" + System.nanoTime();
        // Type 2 marks the config for the OEM list, not the national one.
        JsonObject oem = config(name, 2);
        FragmentActivity host = trainHome();
        host.findViewById(R.id.tvAuthGetMore).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ActApplyAuth.class.getName(), next.getComponent().getClassName());

        ActApplyAuth apply = Robolectric.buildActivity(ActApplyAuth.class, next).setup().get();
        RecyclerView steps = apply.findViewById(R.id.recyclerView);
        // The test expects exactly five steps before it taps one by position.
        waitUntil("the certification steps", () -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 5);
        tap(steps, 3, R.id.tvStatusGo);                                    // 原厂认证
        Intent original = shadowOf(apply).getNextStartedActivity();
        assertEquals(ActOriginalAuth.class.getName(), original.getComponent().getClassName());

        ActOriginalAuth list = Robolectric.buildActivity(ActOriginalAuth.class, original).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        int[] at = {-1};
        waitUntil("the OEM certification listed", () -> (at[0] = rowOf(rows, (CountryAuthListBean b) -> name.equals(b.getAuthname()))) >= 0);
        lay(rows);
        // The whole row view is clicked here, not a view inside it.
        rows.getLayoutManager().findViewByPosition(at[0]).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(ActJsBridgeWebView.class.getName(), page.getComponent().getClassName());
        // The page URL is expected to end with the config's stored Id as its "id" query parameter.
        assertTrue(page.getStringExtra("url").endsWith("?id=" + oem.get("Id").getAsInt()));
        assertEquals(name, page.getStringExtra("title"));
    }
}
