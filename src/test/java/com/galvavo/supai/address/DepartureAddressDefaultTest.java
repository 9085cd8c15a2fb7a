/*
 * Drives the departure address list in Robolectric against the stub server. setUp opens a session
 * for person 1001, writes its token and login flags to SpUtils and deletes every accountAddresses
 * record, so each test sees only the rows it inserts through address. openList launches the list
 * with "from" 3, waits until the adapter holds the expected number of rows, and lays the
 * RecyclerView out so that row views exist to long-press. Each test then long-presses a row and
 * drains the main looper so any dialog can attach. Finally it checks both the adapter data and the
 * store.
 */
package com.galvavo.supai.address;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActDepartureAddressList;
import com.galvavo.supai.adapter.DepartureAddressAdapter;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.CommonDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Departure addresses of the bid screen (delete one on long press), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DepartureAddressDefaultTest {
    /**
     * Set from TestBackend.start in each setUp; the tests seed and inspect records through its
     * store directly.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // The same token goes under both "ACCESS_TOKEN" and "loginToken", and ACCOUNT_ID matches
        // the session's person, with CID 0.
        String token = server.store().openSession(Store.PERSONS, 1001);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", 1001);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        // Deletes every address already in the store, so row counts and positions come from this
        // test's inserts alone.
        for (JsonObject r : server.store().all("accountAddresses")) {
            server.store().delete("accountAddresses", r.get("Id").getAsInt());
        }
    }

    /**
     * Inserts an address owned by "p1001" and returns the Id the store assigned. The first test
     * uses type 0 for both rows; the second uses type 1 for the address it long-presses.
     */
    private int address(String fullAddress, int type, boolean isDefault) {
        JsonObject rec = new JsonObject();
        rec.addProperty("UserCode", "p1001");
        rec.addProperty("FullAddress", fullAddress);
        rec.addProperty("AddressType", type);
        rec.addProperty("IsDefault", isDefault);
        return server.store().insert("accountAddresses", rec).get("Id").getAsInt();
    }

    /** The list as ActNewSubmitBid opens it ("from" 3), once it shows its rows. */
    private RecyclerView openList(int rows, ActDepartureAddressList[] out) {
        Intent open = new Intent().setClassName("com.galvavo.supai", ActDepartureAddressList.class.getName()).putExtra("from", 3);
        ActDepartureAddressList list = Robolectric.buildActivity(ActDepartureAddressList.class, open).setup().get();
        out[0] = list;
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Waits until the adapter exists and holds exactly rows items; any other count makes
        // waitUntil time out.
        waitUntil("the addresses", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        // Measuring and laying out at 1080 by 1920 makes RecyclerView bind its rows. Without this,
        // findViewHolderForAdapterPosition returns null and there is nothing to long-press.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * Returns the first CommonDialog among the activity's fragments, or null when none is
     * attached; the second test relies on the null.
     */
    private static CommonDialog dialogOf(ActDepartureAddressList list) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) if (f instanceof CommonDialog) return (CommonDialog) f;
        return null;
    }

    @Test
    public void longPressAndConfirmDeletesTheAddress() throws Exception {
        // The test presses position 1 and expects first to survive, so the list has to show first,
        // the default, at position 0.
        int first = address("北京市朝阳区建国路88号", 0, true);
        int second = address("北京市海淀区中关村大街1号", 0, false);
        ActDepartureAddressList[] list = new ActDepartureAddressList[1];
        RecyclerView rv = openList(2, list);

        rv.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        // Runs pending main-looper work so the dialog fragment has its view before tv_dialog_ok is
        // clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dialogOf(list[0]).getView().findViewById(R.id.tv_dialog_ok).performClick();

        DepartureAddressAdapter adapter = (DepartureAddressAdapter) rv.getAdapter();
        // Passes once the reloaded data holds only first. After that, the store must no longer
        // hold second, and first must still be the default.
        waitUntil("the list to reload without the deleted address", () -> adapter.getData().size() == 1 && adapter.getData().get(0).getId() == first);
        assertNull(server.store().get("accountAddresses", second));
        assertTrue(server.store().get("accountAddresses", first).get("IsDefault").getAsBoolean());
    }

    @Test
    public void aCompanyAddressOffersNoDialog() throws Exception {
        address("北京市朝阳区建国路88号", 0, true);
        int company = address("上海市徐汇区漕溪北路1号", 1, false);
        ActDepartureAddressList[] list = new ActDepartureAddressList[1];
        RecyclerView rv = openList(2, list);

        rv.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertNull(dialogOf(list[0]));
        assertFalse(server.store().get("accountAddresses", company).get("IsDefault").getAsBoolean());
        // The row at position 1 is still the company address, so the long press removed nothing
        // from the list.
        assertEquals(company, ((DepartureAddressAdapter) rv.getAdapter()).getData().get(1).getId());
    }
}
