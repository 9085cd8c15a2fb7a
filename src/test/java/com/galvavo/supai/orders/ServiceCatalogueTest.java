/*
 * Robolectric tests of the service catalogue fragment against the stub backend, logged in as
 * company 2001. setUp opens a company session, stores its token and CID with a zero account id and
 * the real-name flag, and clears the static role list; tearDown clears it again. Each test hosts
 * the fragment in a bare FragmentActivity, waits until offer rows are laid out, and clicks the
 * first one. It then polls the fragment's child fragments for the dialog that click opens: the
 * first test picks the market kind and checks the release form's product, the second checks the
 * verification prompt and that no activity starts.
 */
package com.galvavo.supai.orders;

import android.content.Intent;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.actFragment.JobServiceFragmentV2;
import com.galvavo.supai.activity.ActReleaseWorkOneV2;
import com.galvavo.supai.model.ReleaseWorkProductBean;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.MineAddressManageDialog;
import com.galvavo.supai.view.dialog.ReleaseWorkDialog;

import org.junit.After;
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's service catalogue (JobServiceFragmentV2) lists the service offers; a company
 * picks one, chooses the market among its release rights, and goes on to the release form with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCatalogueTest {
    private static final int COMPANY = 2001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.COMPANIES, COMPANY);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        // Account id 0 with CID set makes this a company login rather than a person's.
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putInt("CID", COMPANY);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putBoolean("user_is_realname", true);
        // Clearing the static cache makes the fragment fetch this company's roles instead of
        // reusing an earlier test's.
        PboApplication.ROLE_PERMISSION_LIST = null;
    }

    /** The picked account's roles are cached in a static: they are not left to other tests. */
    @After
    public void tearDown() {
        PboApplication.ROLE_PERMISSION_LIST = null;
    }

    @Test
    public void pickingAServiceOfferOpensTheReleaseFormWithIt() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JobServiceFragmentV2 catalogue = new JobServiceFragmentV2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, catalogue).commitNow();
        RecyclerView offers = catalogue.requireView().findViewById(R.id.rvSendProduct);
        // Waiting for laid-out children as well as adapter items ensures getChildAt(0) below is a
        // real row.
        waitUntil("the service offers", () -> offers.getAdapter().getItemCount() > 0 && offers.getChildCount() > 0);

        offers.getChildAt(0).performClick();
        // The company may send market, B2B and internal orders: the dialog asks which; it takes the market.
        ReleaseWorkDialog[] ask = new ReleaseWorkDialog[1];
        waitUntil("the choice of order kind", () -> {
            // The loop keeps the last ReleaseWorkDialog found; the test waits for its view because
            // the button is looked up in that view.
            for (Fragment f : catalogue.getChildFragmentManager().getFragments()) if (f instanceof ReleaseWorkDialog) ask[0] = (ReleaseWorkDialog) f;
            return ask[0] != null && ask[0].getView() != null;
        });
        TextView market = ask[0].getView().findViewById(R.id.tvLeft);
        assertEquals("众包平台", market.getText().toString());
        market.performClick();
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so the lambda stores it in the array as it
        // checks it.
        waitUntil("the release form", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ActReleaseWorkOneV2.class.getName(), started[0].getComponent().getClassName());
        // The product travels as the parcelable extra "object"; its name, id 5001 and job type 1
        // are those of the first offer served by the stub.
        ReleaseWorkProductBean product = started[0].getParcelableExtra("object");
        assertEquals("控制器上门维修", product.getServiceName());
        assertEquals(5001, product.getServiceId());
        assertEquals(1, product.getJobType());
    }

    @Test
    public void anAccountNotYetVerifiedIsAskedToVerifyInsteadOfReleasing() throws Exception {
        // This overrides the flag set in setUp before the fragment is created.
        SpUtils.putBoolean("user_is_realname", false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JobServiceFragmentV2 catalogue = new JobServiceFragmentV2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, catalogue).commitNow();
        RecyclerView offers = catalogue.requireView().findViewById(R.id.rvSendProduct);
        waitUntil("the service offers", () -> offers.getAdapter().getItemCount() > 0 && offers.getChildCount() > 0);
        // Clearing here means that any activity started while the catalogue loaded cannot make the
        // assertNull at the end fail.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        offers.getChildAt(0).performClick();
        MineAddressManageDialog[] ask = new MineAddressManageDialog[1];
        waitUntil("the request to verify", () -> {
            for (Fragment f : catalogue.getChildFragmentManager().getFragments()) if (f instanceof MineAddressManageDialog) ask[0] = (MineAddressManageDialog) f;
            return ask[0] != null && ask[0].getView() != null;
        });
        assertEquals("您还未实名认证，请先实名认证", ((TextView) ask[0].getView().findViewById(R.id.tvWarn)).getText().toString());
        // The click must start no activity, so the release form was not opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
