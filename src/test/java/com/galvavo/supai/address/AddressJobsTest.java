/*
 * Tests the common-address screens against the StubServer, logged in as person 1001, whose address
 * rows carry UserCode p1001. setUp writes the login preferences and deletes every accountAddresses
 * row so each test starts from an empty table, and addresses() filters the store by that code. The
 * tests drive ActDepartureAddressList and ActCommonAddressAdd, fill in the location through
 * AddressPickTest's picker helpers and save with the title bar's right button. They then check the
 * stored record, the latest toast and whether the form finished.
 */
package com.galvavo.supai.address;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActAddressSelect;
import com.galvavo.supai.activity.ActCityList;
import com.galvavo.supai.activity.ActCommonAddressAdd;
import com.galvavo.supai.activity.ActDepartureAddressList;
import com.galvavo.supai.utils.SpUtils;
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

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Managing common addresses, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Logged in as the personal account 1001, as the app's login code stores it.
        String token = server.store().openSession(Store.PERSONS, 1001);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", 1001);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        // Every row is removed, whichever account owns it, so the count assertions start from
        // zero.
        for (JsonObject r : server.store().all("accountAddresses")) {
            server.store().delete("accountAddresses", r.get("Id").getAsInt());
        }
    }


    private List<JsonObject> addresses() {
        // Selects only rows whose UserCode is p1001, the code account 1001's addresses carry, so
        // another account's rows never count.
        return server.store().find("accountAddresses", r -> "p1001".equals(r.get("UserCode").getAsString()));
    }

    @Test
    public void addAddressFromDepartureListShowsItInTheList() throws Exception {
        // The list is opened with from = 3, as in AddressPickTest.
        Intent open = new Intent().putExtra("from", 3);
        ActDepartureAddressList list = Robolectric.buildActivity(ActDepartureAddressList.class,
                open.setClassName("com.galvavo.supai", ActDepartureAddressList.class.getName())).setup().get();
        list.findViewById(R.id.titlebar_right_btn).performClick();
        // Idling lets the title-bar tap's start of the add screen be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        assertNotNull(addIntent);
        assertEquals(ActCommonAddressAdd.class.getName(), addIntent.getComponent().getClassName());

        ActCommonAddressAdd add = Robolectric.buildActivity(ActCommonAddressAdd.class, addIntent).setup().get();
        // The picker can't locate here: the person chooses the city, and the map screen lists its places.
        ActAddressSelect map = AddressPickTest.openPicker(add, R.id.cl_region);
        map.findViewById(R.id.tvCurrentCity).performClick();
        ActCityList cities = Robolectric.buildActivity(ActCityList.class, shadowOf(map).getNextStartedActivity()).setup().get();
        ((EditText) cities.findViewById(R.id.etSearch)).setText("广州");
        RecyclerView found = cities.findViewById(R.id.rvSearch);
        // shows lays the list out before counting rows; the waits poll until the search result has
        // been bound.
        waitUntil("the city found", () -> AddressPickTest.shows(found));
        found.getChildAt(0).performClick();
        RecyclerView places = map.findViewById(R.id.receiveView);
        waitUntil("the city's places", () -> AddressPickTest.shows(places));
        // Choosing the city sets the map screen's current-city label and loads that city's places.
        assertEquals("广州市", ((TextView) map.findViewById(R.id.tvCurrentCity)).getText().toString());
        places.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a place finishes the map screen and writes the place's full address into the
        // form's region field.
        assertTrue(map.isFinishing());
        assertEquals("广东省广州市天河区天河路208号", ((TextView) add.findViewById(R.id.tv_region)).getText().toString());
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("2号楼");
        add.findViewById(R.id.titlebar_right_btn).performClick();
        waitUntil("the address to be saved", add::isFinishing);

        // Exactly one record must exist: FullAddress comes from the picked place, HouseNumber from
        // the detail field, CityId from the chosen city, and Lat is stored as a string that is
        // parsed and compared within 1e-6.
        assertEquals(1, addresses().size());
        JsonObject saved = addresses().get(0);
        assertEquals("广东省广州市天河区天河路208号", saved.get("FullAddress").getAsString());
        assertEquals("2号楼", saved.get("HouseNumber").getAsString());
        assertEquals(440100, saved.get("CityId").getAsInt());
        assertEquals(23.1378, Double.parseDouble(saved.get("Lat").getAsString()), 1e-6);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Saving also makes the still-open list reload, which is polled for an adapter holding one
        // item.
        waitUntil("the list to show the new address", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void editChangesTheAddress() throws Exception {
        JsonObject rec = new JsonObject();
        rec.addProperty("UserCode", "p1001");
        rec.addProperty("FullAddress", "上海市徐汇区");
        rec.addProperty("CityName", "上海市");
        rec.addProperty("IsDefault", true);
        // insert returns the record with the Id the store assigned, used below to open and read
        // back this row.
        int id = server.store().insert("accountAddresses", rec).get("Id").getAsInt();

        // Edit mode is passed as a Bundle under data, holding from = 2, a title and the record's
        // id, unlike the plain from extra the list uses.
        Bundle data = new Bundle();
        data.putInt("from", 2);
        data.putString("title", "编辑地址");
        data.putInt("id", id);
        Intent intent = new Intent().setClassName("com.galvavo.supai", ActCommonAddressAdd.class.getName()).putExtra("data", data);
        ActCommonAddressAdd add = Robolectric.buildActivity(ActCommonAddressAdd.class, intent).setup().get();
        AddressPickTest.pickBySearch(add, R.id.cl_region, "世界之窗");
        add.findViewById(R.id.titlebar_right_btn).performClick();
        waitUntil("the address to be changed", add::isFinishing);

        // Read back by id: the searched place must have replaced both the full address and the
        // city.
        JsonObject changed = server.store().get("accountAddresses", id);
        assertEquals("广东省深圳市南山区深南大道9037号", changed.get("FullAddress").getAsString());
        assertEquals(440300, changed.get("CityId").getAsInt());
    }

    @Test
    public void withoutAPlaceNothingIsSent() {
        Bundle data = new Bundle();
        data.putInt("from", 1);
        Intent intent = new Intent().setClassName("com.galvavo.supai", ActCommonAddressAdd.class.getName()).putExtra("data", data);
        ActCommonAddressAdd add = Robolectric.buildActivity(ActCommonAddressAdd.class, intent).setup().get();
        // Saving with no place is rejected before anything is sent: a single idle is enough for
        // the toast, the form stays open, and no record is created.
        add.findViewById(R.id.titlebar_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("所在地不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(addresses().isEmpty());
    }

    @Test
    public void editingAnotherAccountsAddressIsRefused() throws Exception {
        JsonObject rec = new JsonObject();
        rec.addProperty("UserCode", "p2002");
        rec.addProperty("FullAddress", "深圳市南山区");
        int id = server.store().insert("accountAddresses", rec).get("Id").getAsInt();

        Bundle data = new Bundle();
        data.putInt("from", 2);
        data.putInt("id", id);
        Intent intent = new Intent().setClassName("com.galvavo.supai", ActCommonAddressAdd.class.getName()).putExtra("data", data);
        ActCommonAddressAdd add = Robolectric.buildActivity(ActCommonAddressAdd.class, intent).setup().get();
        AddressPickTest.pickBySearch(add, R.id.cl_region, "中关村");
        add.findViewById(R.id.titlebar_right_btn).performClick();
        // Here the form is filled and saved normally, so the refusal comes from the server's
        // answer and has to be waited for.
        waitUntil("the server's answer", () -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(add.isFinishing());
        // The other account's record keeps its original address.
        assertEquals("深圳市南山区", server.store().get("accountAddresses", id).get("FullAddress").getAsString());
    }
}
