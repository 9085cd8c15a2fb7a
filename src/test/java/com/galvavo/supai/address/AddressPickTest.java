/*
 * Tests the map-and-search address picker and provides the helpers AddressJobsTest reuses.
 * openPicker grants fine location and enables GPS before tapping the form field, then builds the
 * map screen from the intent that tap started. pickBySearch continues to the search screen, types
 * a name, waits until the first row's place text contains it and taps that row, returning both
 * screens so callers can check that they finished. shows forces a measure and layout so a
 * RecyclerView's rows exist. The voice test checks that NuiConfig holds the speech token most
 * recently fetched from the server.
 */
package com.galvavo.supai.address;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActAddressSearch;
import com.galvavo.supai.activity.ActAddressSelect;
import com.galvavo.supai.activity.ActCommonAddressAdd;
import com.galvavo.supai.activity.ActDepartureAddressList;
import com.galvavo.supai.aliyun.NuiConfig;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A place picked on the map screen's search (ActAddressSelect → ActAddressSearch) becomes the
 * address being added. The searches answer from the stand-in's place list (stubs/android/src/com/amap/
 * api/services); the location SDK can't locate here, so the map screen starts without a city.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressPickTest {

    @Test
    public void searchedPlaceBecomesTheAddress() {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        ActDepartureAddressList addresses = Robolectric.buildActivity(ActDepartureAddressList.class,
                new Intent(app, ActDepartureAddressList.class).putExtra("from", 3)).setup().get();
        addresses.findViewById(R.id.titlebar_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActCommonAddressAdd add = Robolectric.buildActivity(ActCommonAddressAdd.class,
                shadowOf(addresses).getNextStartedActivity()).setup().get();

        // pickBySearch returns the map screen at index 0 and the search screen at index 1.
        Activity[] picker = pickBySearch(add, R.id.cl_region, "国贸");

        assertEquals("北京市朝阳区建国门外大街1号", ((TextView) add.findViewById(R.id.tv_region)).getText().toString());
        // Picking a place finishes both picker screens, leaving only the form.
        assertTrue(picker[0].isFinishing());
        assertTrue(picker[1].isFinishing());
    }

    /** Opens the picker (the map screen) by tapping the form's field. */
    public static ActAddressSelect openPicker(Activity form, int field) {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the tap so the field's handler finds the location permission held and the
        // GPS provider enabled when it runs.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        form.findViewById(field).performClick();
        // The map screen is started directly by the tap, so its intent is read without waiting.
        Intent toMap = shadowOf(form).getNextStartedActivity();
        assertEquals(ActAddressSelect.class.getName(), toMap.getComponent().getClassName());
        return Robolectric.buildActivity(ActAddressSelect.class, toMap).setup().get();
    }

    /** Opens the picker from the form's field, searches the name on its search screen and taps the first place found; returns both screens. */
    public static Activity[] pickBySearch(Activity form, int field, String name) {
        ActAddressSelect map = openPicker(form, field);
        map.findViewById(R.id.tvSearch).performClick();
        Intent toSearch = shadowOf(map).getNextStartedActivity();
        assertEquals(ActAddressSearch.class.getName(), toSearch.getComponent().getClassName());
        ActAddressSearch search = Robolectric.buildActivity(ActAddressSearch.class, toSearch).setup().get();
        // Idling lets the search screen's posted setup run before the name is typed.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) search.findViewById(R.id.etSearch)).setText(name);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Checking the first row's text as well as the row count keeps the wait from ending on
        // rows that do not match the name.
        waitUntil("the places named " + name, () -> shows(list)
                && ((TextView) list.getChildAt(0).findViewById(R.id.tvPoi)).getText().toString().contains(name));
        list.getChildAt(0).performClick();
        // Idling delivers the picked place back through the map screen to the form, where the
        // callers then read it.
        shadowOf(Looper.getMainLooper()).idle();
        return new Activity[]{map, search};
    }

    /**
     * RecyclerView creates child views only during layout, so each call measures and lays the list
     * out at a fixed 1080 by 1500 before counting children; it returns false while the adapter has
     * no items.
     */
    static boolean shows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        return list.getChildCount() > 0;
    }

    /** The search's voice button fetches a speech token and opens the voice dialog; the speech SDK can't run here and reports its error. */
    @Test
    public void voiceInputGetsATokenAndOpensTheSpeechDialog() {
        StubServer server = TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Without RECORD_AUDIO held, the voice button would not reach the token request and dialog
        // checked below.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActAddressSearch search = Robolectric.buildActivity(ActAddressSearch.class,
                new Intent(app, ActAddressSearch.class).putExtra("object", "北京市")).setup().get();
        search.findViewById(R.id.ll_voice_identify).performClick();
        TestBackend.waitUntil("the voice dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The newest row of voiceTokens must equal what NuiConfig now holds, showing the app
        // stored the token it fetched.
        List<JsonObject> tokens = server.store().all("voiceTokens");
        assertEquals(tokens.get(tokens.size() - 1).get("Token").getAsString(), NuiConfig.getToken());

        Button start = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.finishBtn);
        start.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap the button shows the literal checked here, and the search field stays
        // empty because no speech result arrives.
        assertEquals("说完了", start.getText().toString());
        assertEquals("", ((TextView) search.findViewById(R.id.etSearch)).getText().toString());
    }
}
