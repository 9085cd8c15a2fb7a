package com.galvavo.supai.address;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActCommonAddressAdd;
import com.galvavo.supai.activity.ActDepartureAddressList;
import com.galvavo.supai.model.AddressResultBean;
import com.galvavo.supai.model.MyEvent;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;
import com.ypy.eventbus.EventBus;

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

/** Job 122 (manage common addresses), against the stand-in server. */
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
        for (JsonObject r : server.store().all("accountAddresses")) {
            server.store().delete("accountAddresses", r.get("Id").getAsInt());
        }
    }


    private List<JsonObject> addresses() {
        return server.store().find("accountAddresses", r -> "p1001".equals(r.get("UserCode").getAsString()));
    }

    /** The picked place as ActAddressSelect sends it back (event 86). */
    private static void pickPlace(String city, String address) {
        MyEvent event = new MyEvent(86);
        event.setObj(new AddressResultBean(city, address, "39.91", "116.46"));
        EventBus.getDefault().post(event);
    }

    @Test
    public void job122_addAddressFromDepartureListShowsItInTheList() throws Exception {
        Intent open = new Intent().putExtra("from", 3);
        ActDepartureAddressList list = Robolectric.buildActivity(ActDepartureAddressList.class,
                open.setClassName("com.galvavo.supai", ActDepartureAddressList.class.getName())).setup().get();
        list.findViewById(R.id.titlebar_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        assertNotNull(addIntent);
        assertEquals(ActCommonAddressAdd.class.getName(), addIntent.getComponent().getClassName());

        ActCommonAddressAdd add = Robolectric.buildActivity(ActCommonAddressAdd.class, addIntent).setup().get();
        pickPlace("北京市", "北京市朝阳区建国路88号");
        assertEquals("北京市朝阳区建国路88号", ((TextView) add.findViewById(R.id.tv_region)).getText().toString());
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("2号楼");
        add.findViewById(R.id.titlebar_right_btn).performClick();
        waitUntil("the address to be saved", add::isFinishing);

        assertEquals(1, addresses().size());
        JsonObject saved = addresses().get(0);
        assertEquals("北京市朝阳区建国路88号", saved.get("FullAddress").getAsString());
        assertEquals("2号楼", saved.get("HouseNumber").getAsString());
        assertEquals(110100, saved.get("CityId").getAsInt());
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitUntil("the list to show the new address", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void job122_editChangesTheAddress() throws Exception {
        JsonObject rec = new JsonObject();
        rec.addProperty("UserCode", "p1001");
        rec.addProperty("FullAddress", "上海市徐汇区");
        rec.addProperty("CityName", "上海市");
        rec.addProperty("IsDefault", true);
        int id = server.store().insert("accountAddresses", rec).get("Id").getAsInt();

        Bundle data = new Bundle();
        data.putInt("from", 2);
        data.putString("title", "编辑地址");
        data.putInt("id", id);
        Intent intent = new Intent().setClassName("com.galvavo.supai", ActCommonAddressAdd.class.getName()).putExtra("data", data);
        ActCommonAddressAdd add = Robolectric.buildActivity(ActCommonAddressAdd.class, intent).setup().get();
        pickPlace("广州市", "广州市天河区体育西路1号");
        add.findViewById(R.id.titlebar_right_btn).performClick();
        waitUntil("the address to be changed", add::isFinishing);

        JsonObject changed = server.store().get("accountAddresses", id);
        assertEquals("广州市天河区体育西路1号", changed.get("FullAddress").getAsString());
        assertEquals(440100, changed.get("CityId").getAsInt());
    }

    @Test
    public void job122_withoutAPlaceNothingIsSent() {
        Bundle data = new Bundle();
        data.putInt("from", 1);
        Intent intent = new Intent().setClassName("com.galvavo.supai", ActCommonAddressAdd.class.getName()).putExtra("data", data);
        ActCommonAddressAdd add = Robolectric.buildActivity(ActCommonAddressAdd.class, intent).setup().get();
        add.findViewById(R.id.titlebar_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("所在地不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(addresses().isEmpty());
    }

    @Test
    public void job122_editingAnotherAccountsAddressIsRefused() throws Exception {
        JsonObject rec = new JsonObject();
        rec.addProperty("UserCode", "p2002");
        rec.addProperty("FullAddress", "深圳市南山区");
        int id = server.store().insert("accountAddresses", rec).get("Id").getAsInt();

        Bundle data = new Bundle();
        data.putInt("from", 2);
        data.putInt("id", id);
        Intent intent = new Intent().setClassName("com.galvavo.supai", ActCommonAddressAdd.class.getName()).putExtra("data", data);
        ActCommonAddressAdd add = Robolectric.buildActivity(ActCommonAddressAdd.class, intent).setup().get();
        pickPlace("北京市", "北京市海淀区中关村大街1号");
        add.findViewById(R.id.titlebar_right_btn).performClick();
        waitUntil("the server's answer", () -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(add.isFinishing());
        assertEquals("深圳市南山区", server.store().get("accountAddresses", id).get("FullAddress").getAsString());
    }
}
