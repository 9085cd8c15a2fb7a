/*
 * Covers the company's service station entry and its registration chain against a stub backend.
 * Setup and teardown share the live company record. Tests set RealNameStatus on it, and restore
 * removes that and the contract flag. restore also deletes all stations and the pay orders with
 * ContentType 100, so each test starts without an application. register opens the station page and
 * taps register, and next polls for the activity the page starts once the server answers. The
 * tests check the routing for an unverified company, a verified one without an application and an
 * approved station. They also follow the full registration form chain to a stored application and
 * its order.
 */
package com.galvavo.supai.identity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActAddCertificateZj;
import com.galvavo.supai.activity.ActAuthScreen;
import com.galvavo.supai.activity.ActCommonGoodIndustry;
import com.galvavo.supai.activity.ActCommonWarn;
import com.galvavo.supai.activity.ActEnterpriseRealNameAuth;
import com.galvavo.supai.activity.ActLabelAuth;
import com.galvavo.supai.activity.ActRegisterServiceStationTwo;
import com.galvavo.supai.model.ProjectCaseBean;
import com.galvavo.supai.activity.ActRegisterServiceStationOne;
import com.galvavo.supai.activity.ActServiceStation;
import com.galvavo.supai.activity.ActServiceStationInfo;
import com.galvavo.supai.address.AddressPickTest;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entry and station profile: a company's service station page (ActServiceStation,
 * opened from the Mine tab) asks the server for the company's station application and goes on by
 * it: an unverified company to enterprise verification, a verified one without application to
 * registration step one (from 3), an approved station to its profile ActServiceStationInfo.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceStationTest {
    private static final int COMPANY = 2001;
    private StubServer server;
    /**
     * The store's own company object; properties added here are what the server reads while
     * handling this test's requests.
     */
    private JsonObject company;

    @Before
    public void logInAsCompany() {
        server = TestBackend.start();
        company = server.store().get("companies", COMPANY);
        // Stations are cleared before each test too, so a verified company is seen as having no
        // application unless a test inserts one.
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
        // Removing the added properties, rather than setting them false, leaves the shared record
        // without them for the next test.
        company.remove("RealNameStatus");
        company.remove("IsSignServiceSiteContract");
        for (JsonObject s : server.store().all("serviceStations")) server.store().delete("serviceStations", s.get("Id").getAsInt());
        // The has check skips orders that have no ContentType, which would otherwise fail on
        // getAsInt.
        for (JsonObject o : server.store().all("payOrders")) {
            if (o.has("ContentType") && o.get("ContentType").getAsInt() == 100) server.store().delete("payOrders", o.get("Id").getAsInt());
        }
    }

    private ActServiceStation register() {
        ActServiceStation screen = Robolectric.buildActivity(ActServiceStation.class).setup().get();
        // The tap sends the server request that decides the next screen, so the resulting start
        // appears only later and is read through next.
        screen.findViewById(R.id.tv_register).performClick();
        return screen;
    }

    private static Intent next(ActServiceStation screen) {
        Intent[] next = new Intent[1];
        // Assigning inside the condition keeps the intent, because getNextStartedActivity removes
        // it from the queue; the array holds it because the lambda cannot assign a local.
        TestBackend.waitUntil("next screen", () -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aVerifiedCompanyWithoutApplicationStartsRegistration() {
        company.addProperty("RealNameStatus", true);
        Intent next = next(register());
        assertEquals(ActRegisterServiceStationOne.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing extra fail this check.
        assertEquals(3, next.getIntExtra("from", 0));
    }

    /**
     * Station registration after its entry: the company form (team size, tax property, contact, office address
     * searched on the map picker), the label screen (two service types and a brand picked on the
     * product picker), the capability form (industries, service cities,
     * a project case, no qualification) with the station contract signed by SMS code; the
     * application is kept under review with its fee order, and the submitted page opens.
     */
    @Test
    public void theFormsSubmitTheApplicationWithItsFeeOrder() {
        company.addProperty("RealNameStatus", true);
        // The contract flag is removed so that the true value asserted at the end can only come
        // from signing in this flow.
        company.remove("IsSignServiceSiteContract");
        // This phone must match the one passed to newCode below, so that the SMS code is looked up
        // for the right number.
        SpUtils.putString("user_current_phone", "13900000001");
        ActRegisterServiceStationOne one = Robolectric.buildActivity(ActRegisterServiceStationOne.class, next(register())).setup().get();
        // Waits until the presenter's subscription exists and is disposed, taken here as the
        // station info request having completed, before the form is touched.
        TestBackend.waitUntil("station info", () -> one.getPresenter().getDisposable() != null && one.getPresenter().getDisposable().isDisposed());
        one.findViewById(R.id.idLlTeamSize).performClick();
        // Opens the team size picker and picks the row at index 1 of its dialog list.
        EngineerRegisterTest.clickRow(EngineerRegisterTest.waitDialog(one).findViewById(R.id.rv_parent), 1);
        ((CompoundButton) one.findViewById(R.id.rbTaxationAttr3)).setChecked(true);
        ((TextView) one.findViewById(R.id.etDailyContacts)).setText("李经理");
        ((TextView) one.findViewById(R.id.etDailyContactsPhone)).setText("13800000077");
        // The searched place supplies the FullAddress and Lat asserted on the stored station.
        AddressPickTest.pickBySearch(one, R.id.idLlAddress, "港汇恒隆");
        one.findViewById(R.id.tvNext).performClick();

        Intent toLabels = shadowOf(one).getNextStartedActivity();
        assertEquals(ActLabelAuth.class.getName(), toLabels.getComponent().getClassName());
        ActLabelAuth labels = Robolectric.buildActivity(ActLabelAuth.class, toLabels).setup().get();
        // The labels picked here end up in the two ApplyServiceStageTagList entries and brandId 1
        // asserted at the end.
        EngineerRegisterTest.pickLabels(labels);
        labels.findViewById(R.id.tvNext).performClick();

        Intent toAbility = shadowOf(labels).getNextStartedActivity();
        assertEquals(ActRegisterServiceStationTwo.class.getName(), toAbility.getComponent().getClassName());
        ActRegisterServiceStationTwo two = Robolectric.buildActivity(ActRegisterServiceStationTwo.class, toAbility).setup().get();
        two.findViewById(R.id.idLlGoodIndustry).performClick();
        Intent toIndustry = shadowOf(two).getNextStartedActivity();
        ActCommonGoodIndustry industry = Robolectric.buildActivity(ActCommonGoodIndustry.class, toIndustry).setup().get();
        EngineerRegisterTest.clickRow(industry.findViewById(R.id.recyclerView), 0);
        industry.findViewById(R.id.titlebar_right_btn).performClick();
        // Hands the industry picker's result back by hand, the same way the address result is
        // returned in the other tests.
        shadowOf(two).receiveResult(toIndustry, shadowOf(industry).getResultCode(), shadowOf(industry).getResultIntent());
        two.findViewById(R.id.tvServiceCity).performClick();
        ActAuthScreen cities = Robolectric.buildActivity(ActAuthScreen.class, shadowOf(two).getNextStartedActivity()).setup().get();
        EngineerRegisterTest.clickRow(cities.findViewById(R.id.rvRight), 0);
        cities.findViewById(R.id.tvConfirm).performClick();
        // The row at index 0 of the project case list opens the case editor; rather than filling
        // that screen, the test answers its request with a ProjectCaseBean under the "object"
        // extra.
        EngineerRegisterTest.clickRow(two.findViewById(R.id.rvProjectCase), 0);
        Intent toCase = shadowOf(two).getNextStartedActivity();
        ProjectCaseBean projectCase = new ProjectCaseBean();
        projectCase.setProjectName("产线控制器改造");
        projectCase.setIndustryId(1);
        projectCase.setServiceTypeId(211);
        projectCase.setStartTime("2021");
        projectCase.setServiceDesc("控制器更换与调试");
        shadowOf(two).receiveResult(toCase, Activity.RESULT_OK, new Intent().putExtra("object", projectCase));
        EngineerRegisterTest.clickRow(two.findViewById(R.id.rvAuthenticationCertificate), 0);
        ActAddCertificateZj certificate = Robolectric.buildActivity(ActAddCertificateZj.class, shadowOf(two).getNextStartedActivity()).setup().get();
        // Chooses the no-certificate option, so the application goes in without a qualification.
        certificate.findViewById(R.id.tvNoCertificate).performClick();
        certificate.findViewById(R.id.tvConfirm).performClick();
        ((CheckBox) two.findViewById(R.id.cbServiceProtocol)).setChecked(true);
        two.findViewById(R.id.tvConfirm).performClick();
        Dialog code = EngineerRegisterTest.waitDialog(two);
        ((TextView) code.findViewById(R.id.et_code)).setText(EngineerRegisterTest.newCode(server, "13900000001", code.findViewById(R.id.tv_get_code)));
        code.findViewById(R.id.tv_confirm).performClick();

        Intent[] done = new Intent[1];
        // Polls because the submitted page starts only after the server accepts the signed
        // application.
        TestBackend.waitUntil("submitted page", () -> (done[0] = shadowOf(two).getNextStartedActivity()) != null);
        assertEquals(ActCommonWarn.class.getName(), done[0].getComponent().getClassName());
        assertTrue(company.get("IsSignServiceSiteContract").getAsBoolean());
        JsonObject station = server.store().first("serviceStations", x -> x.get("CompanyId").getAsInt() == COMPANY);
        // The new application is stored with ApplyStatus 2, unlike the 1 that
        // anApprovedStationOpensItsProfile seeds for an approved station.
        assertEquals(2, station.get("ApplyStatus").getAsInt());
        assertEquals("李经理", station.get("LinkMan").getAsString());
        assertEquals("上海市徐汇区虹桥路1号", station.get("FullAddress").getAsString());
        // Lat is kept as a string, so it is parsed and compared within 1e-6.
        assertEquals(31.195, Double.parseDouble(station.get("Lat").getAsString()), 1e-6);
        assertEquals(2, station.getAsJsonArray("ApplyServiceStageTagList").size());
        assertEquals(1, station.getAsJsonArray("ApplyProductAndBrandTagList").get(0).getAsJsonObject().get("brandId").getAsInt());
        // The fee order is found by ContentType 100 together with ContentId equal to the new
        // station's Id, so it is tied to this application.
        JsonObject fee = server.store().first("payOrders", o -> o.has("ContentType") && o.get("ContentType").getAsInt() == 100
                && o.get("ContentId").getAsInt() == station.get("Id").getAsInt());
        // Amount is compared as the stored string with two decimals; Status must still be 0.
        assertEquals("1000.00", fee.get("PayAmount").getAsString());
        assertEquals(0, fee.get("Status").getAsInt());
    }

    @Test
    public void anUnverifiedCompanyIsSentToEnterpriseVerification() {
        // Set explicitly to false so the station page shows the verification prompt instead of
        // routing on.
        company.addProperty("RealNameStatus", false);
        ActServiceStation screen = register();
        Dialog[] dialog = new Dialog[1];
        TestBackend.waitUntil("verification prompt", () -> (dialog[0] = EngineerRegisterTest.shownDialog(screen)) != null);
        assertEquals("您还未企业认证，请先企业认证", ((TextView) dialog[0].findViewById(R.id.tvWarn)).getText().toString());
        // Nothing is started while the prompt is open; the start happens only after confirming.
        assertNull(shadowOf(screen).getNextStartedActivity());
        dialog[0].findViewById(R.id.tvConfirm).performClick();
        // Idles the main looper so the start triggered by the confirm tap is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActEnterpriseRealNameAuth.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anApprovedStationOpensItsProfile() {
        company.addProperty("RealNameStatus", true);
        // Builds a station for this company by hand with ApplyStatus 1, the value this test
        // expects to route to the profile, plus the fields and lists the profile screen displays.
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
        // Polls because the profile fills in asynchronously; the expected text is the IndustryName
        // of the single ComIndustryList entry inserted above.
        TestBackend.waitUntil("station profile shown", () -> "制造业".equals(industriesShown.getText().toString()));
    }
}
