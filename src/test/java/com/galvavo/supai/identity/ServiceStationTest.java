package com.galvavo.supai.identity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActEnterpriseRealNameAuth;
import com.galvavo.supai.activity.ActRegisterServiceStationOne;
import com.galvavo.supai.activity.ActServiceStation;
import com.galvavo.supai.activity.ActServiceStationInfo;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 21 (entry) and job 24 (station profile): a company's service station page (ActServiceStation,
 * opened from the Mine tab) asks the server for the company's station application and goes on by
 * it: an unverified company to enterprise verification, a verified one without application to
 * registration step one (from 3), an approved station to its profile ActServiceStationInfo.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceStationTest {
    private static final int COMPANY = 2001;
    private StubServer server;
    private JsonObject company;

    @Before
    public void logInAsCompany() {
        server = TestBackend.start();
        company = server.store().get("companies", COMPANY);
        for (JsonObject s : server.store().all("serviceStations")) server.store().delete("serviceStations", s.get("Id").getAsInt());
        String token = server.store().openSession("companies", COMPANY);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("CID", COMPANY);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putInt("IS_USER_TYPE", 2);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    @After
    public void restore() {
        company.remove("RealNameStatus");
    }

    private ActServiceStation register() {
        ActServiceStation screen = Robolectric.buildActivity(ActServiceStation.class).setup().get();
        screen.findViewById(R.id.tv_register).performClick();
        return screen;
    }

    private static Intent next(ActServiceStation screen) {
        Intent[] next = new Intent[1];
        TestBackend.waitUntil("next screen", () -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aVerifiedCompanyWithoutApplicationStartsRegistration() {
        company.addProperty("RealNameStatus", true);
        Intent next = next(register());
        assertEquals(ActRegisterServiceStationOne.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("from", 0));
    }

    @Test
    public void anUnverifiedCompanyIsSentToEnterpriseVerification() {
        company.addProperty("RealNameStatus", false);
        ActServiceStation screen = register();
        Dialog[] dialog = new Dialog[1];
        TestBackend.waitUntil("verification prompt", () -> (dialog[0] = EngineerRegisterTest.shownDialog(screen)) != null);
        assertEquals("您还未企业认证，请先企业认证", ((TextView) dialog[0].findViewById(R.id.tvWarn)).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        dialog[0].findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActEnterpriseRealNameAuth.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anApprovedStationOpensItsProfile() {
        company.addProperty("RealNameStatus", true);
        JsonObject station = new JsonObject();
        station.addProperty("CompanyId", COMPANY);
        station.addProperty("ApplyStatus", 1);
        station.addProperty("TeamPeopleName", "10-50人");
        station.addProperty("CompanySummary", "工业自动化设备安装与维修");
        station.addProperty("LinkMan", "李经理");
        station.addProperty("HandSet", "13800000077");
        station.addProperty("FullAddress", "上海市徐汇区");
        station.addProperty("YearlyTurnover", "500");
        JsonArray property = new JsonArray();
        JsonObject general = new JsonObject();
        general.addProperty("EnterPrisePropertyName", "一般纳税人");
        property.add(general);
        station.add("EnterPrisePropertyList", property);
        JsonArray industries = new JsonArray();
        JsonObject industry = new JsonObject();
        industry.addProperty("IndustryName", "制造业");
        industries.add(industry);
        station.add("ComIndustryList", industries);
        server.store().insert("serviceStations", station);

        Intent next = next(register());
        assertEquals(ActServiceStationInfo.class.getName(), next.getComponent().getClassName());
        ActServiceStationInfo info = Robolectric.buildActivity(ActServiceStationInfo.class, next).setup().get();
        TextView industriesShown = info.findViewById(R.id.tvGoodIndustry);
        TestBackend.waitUntil("station profile shown", () -> "制造业".equals(industriesShown.getText().toString()));
    }
}
