package com.galvavo.supai.address;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActAddressSearch;
import com.galvavo.supai.activity.ActAddressSelect;
import com.galvavo.supai.activity.ActCommonAddressAdd;
import com.galvavo.supai.activity.ActDepartureAddressList;
import com.galvavo.supai.aliyun.NuiConfig;
import com.galvavo.supai.model.AddressSearchBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 121: a place picked on the map screen's search (ActAddressSelect → ActAddressSearch) becomes the
 * address being added. The map's keyword search asks the map vendor's service, which a test can't reach:
 * the test hands the screen the answer as the search presenter does (showAddressResults).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressPickTest {

    @Test
    public void job121_searchedPlaceBecomesTheAddress() {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActDepartureAddressList addresses = Robolectric.buildActivity(ActDepartureAddressList.class,
                new Intent(app, ActDepartureAddressList.class).putExtra("from", 3)).setup().get();
        addresses.findViewById(R.id.titlebar_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActCommonAddressAdd add = Robolectric.buildActivity(ActCommonAddressAdd.class,
                shadowOf(addresses).getNextStartedActivity()).setup().get();

        add.findViewById(R.id.cl_region).performClick();
        Intent toMap = shadowOf(add).getNextStartedActivity();
        assertNotNull(toMap);
        assertEquals(ActAddressSelect.class.getName(), toMap.getComponent().getClassName());
        ActAddressSelect map = Robolectric.buildActivity(ActAddressSelect.class, toMap).setup().get();
        ((TextView) map.findViewById(R.id.tvCurrentCity)).setText("北京市");
        map.findViewById(R.id.tvSearch).performClick();
        Intent toSearch = shadowOf(map).getNextStartedActivity();
        assertEquals(ActAddressSearch.class.getName(), toSearch.getComponent().getClassName());
        assertEquals("北京市", toSearch.getStringExtra("object"));
        ActAddressSearch search = Robolectric.buildActivity(ActAddressSearch.class, toSearch).setup().get();

        ArrayList<AddressSearchBean> found = new ArrayList<>();
        found.add(new AddressSearchBean("北京市", "北京市", "朝阳区", "116.46", "39.91", "国贸大厦", "建国门外大街1号"));
        search.showAddressResults(found);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("建国门外大街1号", ((TextView) add.findViewById(R.id.tv_region)).getText().toString());
        assertTrue(search.isFinishing());
        assertTrue(map.isFinishing());
    }

    /** The search's voice button fetches a speech token and opens the voice dialog; the speech SDK can't run here and reports its error. */
    @Test
    public void job121_voiceInputGetsATokenAndOpensTheSpeechDialog() {
        StubServer server = TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActAddressSearch search = Robolectric.buildActivity(ActAddressSearch.class,
                new Intent(app, ActAddressSearch.class).putExtra("object", "北京市")).setup().get();
        search.findViewById(R.id.ll_voice_identify).performClick();
        TestBackend.waitUntil("the voice dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        List<JsonObject> tokens = server.store().all("voiceTokens");
        assertEquals(tokens.get(tokens.size() - 1).get("Token").getAsString(), NuiConfig.getToken());

        Button start = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.finishBtn);
        start.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("说完了", start.getText().toString());
        assertEquals("", ((TextView) search.findViewById(R.id.etSearch)).getText().toString());
    }
}
