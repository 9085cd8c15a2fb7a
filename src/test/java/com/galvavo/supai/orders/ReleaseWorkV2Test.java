/*
 * Tests the V2 release flow and its deposit dialog against the stub server. openStepOne builds
 * step 1 from a ReleaseWorkProductBean extra and waits for its configuration. The first two tests
 * then fill step 1 and take step 3's Intent off the queue. They hand step 3 an address through the
 * static Constants.selectCommonAddressBean before building it, then fill the budget. One checks
 * that a valid budget releases the stored job and leads, through the deposit dialog, to the
 * cashier with a matching pay order; the other checks that a minimum above the maximum is refused.
 * The last test shows an AdvanceDepositDialog on its own and checks it leaves EventBus once
 * cancelled.
 */
package com.galvavo.supai.orders;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActCommonPay;
import com.galvavo.supai.activity.ActReleaseWorkOneV2;
import com.galvavo.supai.activity.ActReleaseWorkThreeV2;
import com.galvavo.supai.broadcast.Constants;
import com.galvavo.supai.model.AdvanceDepositRespBean;
import com.galvavo.supai.model.CommonAddressSelectBean;
import com.galvavo.supai.model.ReleaseWorkProductBean;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.AdvanceDepositDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Releasing a work order V2 — step 1 (ActReleaseWorkOneV2, as the service catalogue starts it
 * with the chosen product) to step 3 (ActReleaseWorkThreeV2), which stores the order and opens the
 * deposit dialog, whose pay button opens the cashier with the deposit's pay order.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseWorkV2Test {
    private static final int COMPANY = 2001;
    private StubServer server;

    @Before
    public void setUp() {
        // New stub server and company session for each test, with the token and ids written where
        // the app reads them.
        server = TestBackend.start();
        String token = server.store().openSession(Store.COMPANIES, COMPANY);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putInt("CID", COMPANY);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    /**
     * Takes the next started activity's Intent off the application's queue, or null when none is
     * queued; because it removes what it returns, calling it once before a tap discards any
     * earlier start.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Step 1 as JobServiceFragmentV2 opens it: the chosen service offer as "object". */
    private ActReleaseWorkOneV2 openStepOne() throws InterruptedException {
        // The offer as the catalogue fills it: realm, product and service ids with their names,
        // service type 1 and job type 1.
        ReleaseWorkProductBean product = new ReleaseWorkProductBean();
        product.setRealmId(1);
        product.setRealmName("工业自动化");
        product.setProductId(100);
        product.setProductName("可编程控制器");
        product.setServiceId(5001);
        product.setServiceName("控制器上门维修");
        product.setServiceType(1);
        product.setJobType(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActReleaseWorkOneV2.class).putExtra("object", product);
        ActReleaseWorkOneV2 one = Robolectric.buildActivity(ActReleaseWorkOneV2.class, intent).setup().get();
        // Next stays hidden until the configuration request answers, so its turning VISIBLE marks
        // the form as ready.
        waitUntil("the release form's configuration", () -> one.findViewById(R.id.tvNext).getVisibility() == View.VISIBLE);
        return one;
    }

    /**
     * Jobs whose SenderCode equals senderCode; callers take the last one as the newest.
     */
    private static List<JsonObject> jobsOf(StubServer server, String senderCode) {
        return server.store().find("jobs", j -> senderCode.equals(j.get("SenderCode").getAsString()));
    }

    @Test
    public void releaseStoresTheOrderAndOpensTheCashierForItsDeposit() throws Exception {
        // Counted before step 1 opens, so the +1 below proves the Next tap stored exactly one job.
        int before = jobsOf(server, "e" + COMPANY).size();
        ActReleaseWorkOneV2 one = openStepOne();
        one.findViewById(R.id.rb2).performClick();
        ((EditText) one.findViewById(R.id.etEngineerNumber)).setText("2");
        ((EditText) one.findViewById(R.id.etNeeds)).setText("PLC 通讯故障，需上门排查");
        // Clears any start queued while step 1 was built, so the poll below sees only the one
        // caused by Next.
        nextStarted();
        one.findViewById(R.id.tvNext).performClick();

        Intent[] step3 = new Intent[1];
        waitUntil("step 3 to open", () -> (step3[0] = nextStarted()) != null);
        assertEquals(ActReleaseWorkThreeV2.class.getName(), step3[0].getComponent().getClassName());
        List<JsonObject> jobs = jobsOf(server, "e" + COMPANY);
        assertEquals(before + 1, jobs.size());
        JsonObject job = jobs.get(jobs.size() - 1);
        // V2 step 3 receives the job id under "job_id", and the stored job is still a draft at
        // this point.
        assertEquals(job.get("Id").getAsInt(), step3[0].getIntExtra("job_id", -1));
        assertTrue(job.get("IsDraft").getAsBoolean());
        // The offer's service name is kept as ServiceOfferName on the job's first product line.
        assertEquals("控制器上门维修", job.getAsJsonArray("ProductLineList").get(0).getAsJsonObject().get("ServiceOfferName").getAsString());

        // The address comes back from the address book through Constants, as ActCommonAddressSelect hands it over.
        CommonAddressSelectBean.DataBean address = new CommonAddressSelectBean.DataBean();
        address.setID(1);
        address.setCityName("深圳市");
        address.setFullAddress("广东省深圳市南山区科技园");
        address.setAddress("1 号楼");
        address.setLat("22.54");
        address.setLng("113.95");
        address.setContactsName("李工");
        address.setContactsPhone("13900000002");
        Constants.selectCommonAddressBean = address;
        // Built only after the handoff is set, so the address is in place when step 3 starts.
        ActReleaseWorkThreeV2 three = Robolectric.buildActivity(ActReleaseWorkThreeV2.class, step3[0]).setup().get();
        // Its configuration's answer marks the fields it requires (a tap before it only asks to wait): the backup contact isn't.
        waitUntil("step 3's configuration", () -> three.findViewById(R.id.idIvSecondContacts).getVisibility() == View.GONE);
        ((EditText) three.findViewById(R.id.etBudgetScopeMax)).setText("1200");
        ((EditText) three.findViewById(R.id.etBudgetScopeMin)).setText("800");
        ((EditText) three.findViewById(R.id.etExpectServiceDate)).setText("2");
        three.findViewById(R.id.tvNext).performClick();

        // The dialog is a fragment of step 3; it is usable once getView() is no longer null.
        waitUntil("the deposit dialog", () -> depositDialog(three) != null && depositDialog(three).getView() != null);
        // Released: no longer a draft, with SendStatus 10. Amount is the typed maximum in
        // two-decimal form, so "1200" is stored as "1200.00". The contact comes from the
        // handed-over address.
        assertFalse(job.get("IsDraft").getAsBoolean());
        assertEquals(10, job.get("SendStatus").getAsInt());
        assertEquals("1200.00", job.get("Amount").getAsString());
        assertEquals("李工", job.get("ContactP").getAsString());

        // The dialog's OK button is what starts the cashier.
        depositDialog(three).getView().findViewById(R.id.app_btn_ok).performClick();
        Intent[] cashier = new Intent[1];
        waitUntil("the cashier", () -> (cashier[0] = nextStarted()) != null);
        assertEquals(ActCommonPay.class.getName(), cashier[0].getComponent().getClassName());
        // The cashier's "data" bundle carries pay_id, which must equal the job's PayId and name a
        // stored pay order for 1200.00 whose ContentId is the job.
        int payId = cashier[0].getBundleExtra("data").getInt("pay_id");
        assertEquals(job.get("PayId").getAsInt(), payId);
        JsonObject order = server.store().get("payOrders", payId);
        assertNotNull(order);
        assertEquals("1200.00", order.get("PayAmount").getAsString());
        assertEquals(job.get("Id").getAsInt(), order.get("ContentId").getAsInt());
    }

    /**
     * Same path as the first test, but with minimum 900 above maximum 500; the tap must only show
     * a toast.
     */
    @Test
    public void stepThreeRefusesABudgetWhoseMinimumIsAboveItsMaximum() throws Exception {
        ActReleaseWorkOneV2 one = openStepOne();
        one.findViewById(R.id.rb2).performClick();
        ((EditText) one.findViewById(R.id.etEngineerNumber)).setText("1");
        ((EditText) one.findViewById(R.id.etNeeds)).setText("变频器调试");
        nextStarted();
        one.findViewById(R.id.tvNext).performClick();
        Intent[] step3 = new Intent[1];
        waitUntil("step 3 to open", () -> (step3[0] = nextStarted()) != null);
        // The job row is fetched by the id step 3 was given, so the draft check below reads that
        // row.
        JsonObject job = server.store().get("jobs", step3[0].getIntExtra("job_id", -1));

        // This address leaves out the ID and the detail address set in the first test.
        CommonAddressSelectBean.DataBean address = new CommonAddressSelectBean.DataBean();
        address.setCityName("深圳市");
        address.setFullAddress("广东省深圳市南山区科技园");
        address.setLat("22.54");
        address.setLng("113.95");
        address.setContactsName("李工");
        address.setContactsPhone("13900000002");
        Constants.selectCommonAddressBean = address;
        ActReleaseWorkThreeV2 three = Robolectric.buildActivity(ActReleaseWorkThreeV2.class, step3[0]).setup().get();
        waitUntil("step 3's configuration", () -> three.findViewById(R.id.idIvSecondContacts).getVisibility() == View.GONE);
        ((EditText) three.findViewById(R.id.etBudgetScopeMax)).setText("500");
        ((EditText) three.findViewById(R.id.etBudgetScopeMin)).setText("900");
        ((EditText) three.findViewById(R.id.etExpectServiceDate)).setText("1");
        // Clears earlier toasts so the wait below can only be met by one shown after this tap.
        ShadowToast.reset();
        three.findViewById(R.id.tvNext).performClick();

        waitUntil("a refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        // The job stays a draft and no deposit dialog is ever added.
        assertTrue(job.get("IsDraft").getAsBoolean());
        assertEquals(null, depositDialog(three));
    }

    /**
     * Shows the deposit dialog in a bare FragmentActivity with no usable coupons, outside any
     * release flow.
     */
    @Test
    public void aDepositDialogClosedWithBackStopsTakingCouponEvents() {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        AdvanceDepositRespBean.DataDTO deposit = new AdvanceDepositRespBean.DataDTO();
        deposit.setUsableCouponCount(0);
        AdvanceDepositDialog dialog = new AdvanceDepositDialog().setViewData(deposit, 1, 1, 6, false, false);
        dialog.show(host.getSupportFragmentManager());
        // Idling the main looper runs the fragment transaction and the dialog's lifecycle, after
        // which it must be registered.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(de.greenrobot.event.EventBus.getDefault().isRegistered(dialog));
        // cancel() is what Back does to a dialog; after the looper runs again the dialog must be
        // unregistered.
        dialog.getDialog().cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse("a closed dialog would still reprice on coupon events",
                de.greenrobot.event.EventBus.getDefault().isRegistered(dialog));
    }

    /**
     * First AdvanceDepositDialog among the activity's fragments, or null before it is shown.
     */
    private static AdvanceDepositDialog depositDialog(ActReleaseWorkThreeV2 act) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdvanceDepositDialog) return (AdvanceDepositDialog) f;
        }
        return null;
    }
}
