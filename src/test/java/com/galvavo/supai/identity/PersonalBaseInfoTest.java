/*
 * Walks a person's profile edit from start to finish. The test goes from the Mine tab to the base
 * info list, then to the edit screen and to the address screen. There it finds a place by search,
 * hands the result back and saves. Each next screen is built by hand from the intent the previous
 * activity's shadow recorded. The person's record is the store's own object, fetched once and read
 * directly after the save. A deep copy taken in setup is written back into that same object
 * afterwards, so later tests see the seeded values.
 */
package com.galvavo.supai.identity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActCommonAddressAdd;
import com.galvavo.supai.activity.ActMineBaseInfo;
import com.galvavo.supai.activity.ActMinePersonalBaseInfoEdit;
import com.galvavo.supai.activity.ActNewMain;
import com.galvavo.supai.adapter.MineBaseInfoAdapter;
import com.galvavo.supai.address.AddressPickTest;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base info, a person's side: the base info (ActMineBaseInfo, opened from the Mine tab's nickname) and
 * its edit screen (ActMinePersonalBaseInfoEdit), which saves the nickname and the place picked on
 * ActCommonAddressAdd (searched on its map picker) to the person's record
 * (UpdateUserInfo); the base info shows the new nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalBaseInfoTest {
    private static final int PERSON = 1001;
    private StubServer server;
    /**
     * person is the live store object the server updates; seeded is the deep copy that restore
     * writes back from.
     */
    private JsonObject person, seeded;

    @Before
    public void logInAsPerson() {
        server = TestBackend.start();
        person = server.store().get("persons", PERSON);
        seeded = person.deepCopy();
        String token = server.store().openSession("persons", PERSON);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", PERSON);
        SpUtils.putInt("CID", 0);
        SpUtils.putInt("IS_USER_TYPE", 1);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    @After
    public void restore() {
        // Keys are copied into a list before removal so the key set is not changed while it is
        // being iterated. Clearing and refilling keeps the same object the store holds instead of
        // replacing it.
        for (String k : new ArrayList<>(person.keySet())) person.remove(k);
        seeded.entrySet().forEach(e -> person.add(e.getKey(), e.getValue()));
    }

    @Test
    public void theNicknameAndPlaceAreSavedFromTheMineTab() throws Exception {
        ActivityController<ActNewMain> controller = Robolectric.buildActivity(ActNewMain.class).setup();
        ActNewMain main = controller.get();
        main.findViewById(R.id.rbMainMine).performClick();
        // Waiting for the seeded nickname shows that the tab's profile request has completed and
        // its view exists, so the tap below lands on loaded data.
        TestBackend.waitUntil("mine tab", () -> {
            TextView nick = main.findViewById(R.id.tvNickName);
            return nick != null && "张工".equals(nick.getText().toString());
        });
        // Drains every start already queued on the main screen, so the next getNextStartedActivity
        // returns the start caused by the nickname tap.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // earlier starts of the main screen
        }
        main.findViewById(R.id.tvNickName).performClick();
        Intent toInfo = shadowOf(main).getNextStartedActivity();
        assertEquals(ActMineBaseInfo.class.getName(), toInfo.getComponent().getClassName());
        TestBackend.closeMain(controller);

        ActMineBaseInfo info = Robolectric.buildActivity(ActMineBaseInfo.class, toInfo).setup().get();
        RecyclerView rows = info.findViewById(R.id.recyclerView);
        // More than six rows means the list has loaded; the nickname is read later from the row at
        // index 2 of the same adapter.
        TestBackend.waitUntil("base info listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 6);
        info.findViewById(R.id.titlebar_right_btn).performClick();
        Intent toEdit = shadowOf(info).getNextStartedActivity();
        assertEquals(ActMinePersonalBaseInfoEdit.class.getName(), toEdit.getComponent().getClassName());

        ActMinePersonalBaseInfoEdit edit = Robolectric.buildActivity(ActMinePersonalBaseInfoEdit.class, toEdit).setup().get();
        ((TextView) edit.findViewById(R.id.et_nick_name)).setText("张师傅");
        edit.findViewById(R.id.id_cl_personal_location).performClick();
        Intent toPlace = shadowOf(edit).getNextStartedActivity();
        ActCommonAddressAdd place = Robolectric.buildActivity(ActCommonAddressAdd.class, toPlace).setup().get();
        // The place found by this search supplies the FullAddress and Lat asserted after saving;
        // the detail text typed next becomes Address.
        AddressPickTest.pickBySearch(place, R.id.cl_region, "港汇恒隆");
        ((TextView) place.findViewById(R.id.et_address_detail)).setText("3号楼201");
        place.findViewById(R.id.titlebar_right_btn).performClick();
        // Passes the address screen's own result code and intent back to the edit screen, standing
        // in for the system's result delivery.
        shadowOf(edit).receiveResult(toPlace, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        edit.findViewById(R.id.titlebar_right_btn).performClick();

        TestBackend.waitUntil("saved", edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张师傅", person.get("NickName").getAsString());
        assertEquals("上海市徐汇区虹桥路1号", person.get("FullAddress").getAsString());
        assertEquals("3号楼201", person.get("Address").getAsString());
        // Lat is stored as a string, so it is parsed and compared within 1e-6.
        assertEquals(31.195, Double.parseDouble(person.get("Lat").getAsString()), 1e-6);
        MineBaseInfoAdapter shown = (MineBaseInfoAdapter) rows.getAdapter();
        // rows belongs to the base info screen built earlier; the test polls because that list's
        // reload with the new nickname arrives asynchronously.
        TestBackend.waitUntil("base info reloaded", () -> "张师傅".equals(shown.getData().get(2).getValue()));
    }
}
