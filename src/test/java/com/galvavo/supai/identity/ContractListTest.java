/*
 * Checks the contract list screen's two tabs against the contracts table of a StubServer. Each tab
 * is a SignContractListChildFragment picked by its "type" argument: 1 for signed contracts and 0
 * for waiting ones. Setup empties the table and opens a company session, so each test decides
 * exactly which contracts exist. The helpers find a tab's fragment, wait until its list has an
 * adapter, and read its EmptyLayout status or its first row, because fragments and adapters exist
 * only after setup and the server replies. Tapping sign on a waiting row is expected to start
 * ActFileDisplay with the contract's file and FLAG true.
 */
package com.galvavo.supai.identity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.actFragment.SignContractListChildFragment;
import com.galvavo.supai.activity.ActFileDisplay;
import com.galvavo.supai.activity.ActSignContractList;
import com.galvavo.supai.baselib.widget.EmptyLayout;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My contracts - ActSignContractList's two tabs (signed / waiting) list the account's
 * contracts from the stand-in server's "contracts" table; "sign" on a waiting one opens the
 * contract file with the sign button (ActFileDisplay, FLAG true).
 */
@RunWith(RobolectricTestRunner.class)
public class ContractListTest {
    /**
     * Company whose session is opened and whose id the inserted contracts carry.
     */
    private static final int COMPANY = 2001;
    private StubServer server;

    @Before
    public void logInAsCompany() {
        server = TestBackend.start();
        // Removes every contract by its Id so only the rows a test inserts are listed.
        for (JsonObject c : server.store().all("contracts")) server.store().delete("contracts", c.get("Id").getAsInt());
        // Company login state, written the same way as in the other company tests.
        String token = server.store().openSession("companies", COMPANY);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("CID", COMPANY);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putInt("IS_USER_TYPE", 2);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    @Test
    public void signedAndWaitingContractsAreListedAndSignOpensTheFile() throws Exception {
        // One signed and one waiting contract of this company.
        contract("平台服务合同", "HT-001", true);
        contract("技术服务合同", "HT-002", false);
        // The third contract gets another CompanyId after insert. The waiting tab is expected to
        // show only one row, so it must not be listed.
        contract("别家的合同", "HT-003", false).addProperty("CompanyId", 2002);

        ActSignContractList screen = Robolectric.buildActivity(ActSignContractList.class).setup().get();
        RecyclerView signed = list(screen, 1), waiting = list(screen, 0);
        // Both adapter counts and one laid-out child in the waiting tab are needed, because the
        // sign tap below goes through getChildAt(0).
        TestBackend.waitUntil("both tabs loaded", () -> signed.getAdapter().getItemCount() == 1
                && waiting.getAdapter().getItemCount() == 1 && waiting.getChildCount() == 1);
        assertEquals("合同编号：HT-001", text(signed, R.id.tvContractSn));
        assertEquals("合同编号：HT-002", text(waiting, R.id.tvContractSn));

        waiting.getChildAt(0).findViewById(R.id.tvSign).performClick();
        // The started intent is read from the application's shadow rather than the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActFileDisplay.class.getName(), next.getComponent().getClassName());
        Bundle data = next.getBundleExtra("data");
        assertTrue(data.getBoolean("FLAG"));
        assertEquals(server.store().first("contracts", c -> "HT-002".equals(c.get("ContractNum").getAsString()))
                .get("ContractFileUrl").getAsString(), data.getString("url").replaceFirst("^http://[^/]+", ""));
    }

    @Test
    public void noContractsShowsTheEmptyStateInBothTabs() throws Exception {
        ActSignContractList screen = Robolectric.buildActivity(ActSignContractList.class).setup().get();
        RecyclerView signed = list(screen, 1), waiting = list(screen, 0);
        // Each tab counts as empty once its EmptyLayout reports STATUS_EMPTY. The tab lists are
        // fetched before the wait, so both fragments have views here.
        TestBackend.waitUntil("both tabs empty", () -> empty(screen, 1) && empty(screen, 0));
        assertEquals(0, signed.getAdapter().getItemCount());
        assertEquals(0, waiting.getAdapter().getItemCount());
    }

    /**
     * True when the tab's EmptyLayout is in STATUS_EMPTY; it needs the fragment's view to exist.
     */
    private static boolean empty(ActSignContractList screen, int type) {
        EmptyLayout layout = fragment(screen, type).getView().findViewById(R.id.emptyLayout);
        return layout.getStatus() == EmptyLayout.STATUS_EMPTY;
    }

    /**
     * Builds a contract row for this company whose file path comes from its number, so number N
     * gives /files/contract-N.pdf. Returns what insert returns so the caller can change fields
     * afterwards.
     */
    private JsonObject contract(String name, String num, boolean signed) {
        JsonObject c = new JsonObject();
        c.addProperty("CompanyId", COMPANY);
        c.addProperty("ContractName", name);
        c.addProperty("ContractNum", num);
        c.addProperty("ContractFileUrl", "/files/contract-" + num + ".pdf");
        c.addProperty("StartTime", "2026-01-01");
        c.addProperty("EndTime", "2027-01-01");
        c.addProperty("IsSigned", signed);
        return server.store().insert("contracts", c);
    }

    /**
     * Returns the child fragment whose "type" argument matches. It throws AssertionError when no
     * such fragment is attached yet, and list() treats that as not ready.
     */
    private static Fragment fragment(ActSignContractList screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SignContractListChildFragment && f.getArguments().getInt("type") == type) return f;
        }
        throw new AssertionError("no tab of type " + type);
    }

    /**
     * Polls until the tab's fragment exists, has a view, and its RecyclerView has an adapter. It
     * then returns that RecyclerView.
     */
    private static RecyclerView list(ActSignContractList screen, int type) throws InterruptedException {
        TestBackend.waitUntil("tab " + type + " created", () -> {
            try {
                Fragment f = fragment(screen, type);
                return f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter() != null;
            } catch (AssertionError e) {
                return false;
            }
        });
        return fragment(screen, type).getView().findViewById(R.id.recyclerView);
    }

    /**
     * Reads a TextView from the first laid-out row, so callers wait for at least one child first.
     */
    private static String text(RecyclerView list, int id) {
        return ((android.widget.TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }
}
