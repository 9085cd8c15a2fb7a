/*
 * Walks engineer certification through ActUserBaseInfo and ActEngineerAuthSecond as a logged-in,
 * verified person 1001. The first test shows the base info loading from the server with the real
 * name masked, and a missing avatar blocking the next step. The second fills every required field
 * through its real dialogs and picker screens, adds a work experience, a project case and "no
 * certificate", signs with an SMS code and checks the engineer profile saved in the stub store.
 * Dialog and row helpers come from EngineerRegisterTest and AddressPickTest, and tapUntil retries
 * taps on fields whose options load asynchronously. The @After method removes this test class's
 * changes to person 1001 and its engineer profiles.
 */
package com.galvavo.supai.identity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActAddCertificateZj;
import com.galvavo.supai.activity.ActAddProjectCase;
import com.galvavo.supai.activity.ActAuthScreen;
import com.galvavo.supai.activity.ActAddWorkExperience;
import com.galvavo.supai.activity.ActEngineerAuthSecond;
import com.galvavo.supai.activity.ActExamAuth;
import com.galvavo.supai.activity.ActServiceProductSelect;
import com.galvavo.supai.activity.ActUserBaseInfo;
import com.galvavo.supai.address.AddressPickTest;
import com.galvavo.supai.utils.SpUtils;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Engineer certification, first step: its base info (ActUserBaseInfo, opened from the job
 * pool's prompt with "from" 2) loads the person's base info from the server - a verified person's
 * name masked and marked - and goes on only once the required fields are there.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationBaseInfoTest {
    private StubServer server;

    @Before
    public void logInAsPerson() {
        server = TestBackend.start();
        String token = server.store().openSession("persons", 1001);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", 1001);
        SpUtils.putInt("CID", 0);
        // IS_USER_TYPE 1 is written with the login keys for the person account used here.
        SpUtils.putInt("IS_USER_TYPE", 1);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    @After
    public void forgetTheApplication() {
        // Puts back the contract flag and a null avatar and deletes person 1001's engineer
        // profiles, so the next test does not see this test's application.
        server.store().get("persons", 1001).remove("IsSignEngineerContract");
        server.store().get("persons", 1001).add("Face", com.google.gson.JsonNull.INSTANCE);
        for (JsonObject e : server.store().all("engineerProfiles")) {
            if (e.get("UserId").getAsInt() == 1001) server.store().delete("engineerProfiles", e.get("Id").getAsInt());
        }
    }

    @Test
    public void theBaseInfoIsLoadedAndAMissingAvatarStopsTheNextStep() {
        // A null avatar is what makes the next step refuse below.
        server.store().get("persons", 1001).add("Face", com.google.gson.JsonNull.INSTANCE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActUserBaseInfo.class);
        intent.putExtra("from", 2);
        ActUserBaseInfo screen = Robolectric.buildActivity(ActUserBaseInfo.class, intent).setup().get();
        TextView nick = screen.findViewById(R.id.etNickName);
        // The nickname appearing shows the base info has come back from the server.
        TestBackend.waitUntil("base info shown", () -> "测试工程师".equals(nick.getText().toString()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvRealNameFlag).getVisibility());
        String shownName = ((TextView) screen.findViewById(R.id.etPersonalRealName)).getText().toString();
        // The verified mark is shown, and the real name keeps its first character but is not shown
        // in full.
        assertTrue(shownName, shownName.startsWith("张") && !shownName.equals("张工"));

        screen.findViewById(R.id.tvNext).performClick();
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        // The refusal toast ("please upload an avatar") appears and no next screen is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Engineer certification through both steps: the base info of the verified person (education, school, year,
     * home address searched on the map picker, service area, and two proficient service types
     * picked on the product picker) opens the second step, where a work experience, a project case
     * (its service type picked on the product picker) and no qualification are added through their
     * screens, the engineer rules are signed by SMS code, the certification is submitted and the
     * exam screen opens.
     */
    @Test
    public void theSecondStepSubmitsExperienceCasesAndOpensTheExam() {
        JsonObject person = server.store().get("persons", 1001);
        // Without the contract flag, submitting at the end must go through the SMS signing dialog.
        person.remove("IsSignEngineerContract");
        // An avatar is set so the first step's avatar check passes.
        person.addProperty("Face", "/files/face.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActUserBaseInfo.class);
        intent.putExtra("from", 2);
        ActUserBaseInfo first = Robolectric.buildActivity(ActUserBaseInfo.class, intent).setup().get();
        TextView nick = first.findViewById(R.id.etNickName);
        TestBackend.waitUntil("base info shown", () -> "测试工程师".equals(nick.getText().toString()));
        first.findViewById(R.id.tvEducation).performClick();
        // Picks the education row at position 4 in the dialog's list.
        EngineerRegisterTest.clickRow(EngineerRegisterTest.waitDialog(first).findViewById(R.id.rv_parent), 4);
        ((TextView) first.findViewById(R.id.etSchool)).setText("上海理工大学");
        first.findViewById(R.id.tvJoinWorkTime).performClick();
        // Confirms the date picker's preset value as the work start time.
        EngineerRegisterTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The full address and latitude asserted at the end come from this map search pick.
        AddressPickTest.pickBySearch(first, R.id.tvPersonalLocation, "港汇恒隆");
        first.findViewById(R.id.tvAcceptRegion).performClick();
        // The service area screen is built from the intent the tap started, and its first row is
        // confirmed.
        ActAuthScreen area = Robolectric.buildActivity(ActAuthScreen.class, shadowOf(first).getNextStartedActivity()).setup().get();
        EngineerRegisterTest.clickRow(area.findViewById(R.id.rvRight), 0);
        area.findViewById(R.id.tvConfirm).performClick();
        // Tapping is repeated until the product dialog shows, as its options come from the server.
        TestBackend.tapUntil("products", first.findViewById(R.id.tvProficientService), () -> EngineerRegisterTest.shownDialog(first) != null);
        EngineerRegisterTest.clickRow(EngineerRegisterTest.shownDialog(first).findViewById(R.id.rv_parent), 0);
        ActServiceProductSelect services = EngineerRegisterTest.picker(first);
        EngineerRegisterTest.clickRow(services.findViewById(R.id.rightRecyclerView), 0);
        // Two service types are picked, matching the two entries expected in AccSerStageList.
        EngineerRegisterTest.clickRow(services.findViewById(R.id.rightRecyclerView), 1);
        services.findViewById(R.id.tvConfirm).performClick();
        first.findViewById(R.id.tvNext).performClick();
        Intent toSecond = shadowOf(first).getNextStartedActivity();
        assertEquals(ActEngineerAuthSecond.class.getName(), toSecond.getComponent().getClassName());
        ActEngineerAuthSecond second = Robolectric.buildActivity(ActEngineerAuthSecond.class, toSecond).setup().get();

        second.findViewById(R.id.ivAddWorkExperience).performClick();
        ActAddWorkExperience work = Robolectric.buildActivity(ActAddWorkExperience.class, shadowOf(second).getNextStartedActivity()).setup().get();
        ((TextView) work.findViewById(R.id.etWorkUnit)).setText("上海机床厂");
        ((TextView) work.findViewById(R.id.etPostName)).setText("电气工程师");
        ((TextView) work.findViewById(R.id.etWorkContent)).setText("产线电气维护");
        // An empty dialog means the unit types had not loaded yet; it is dismissed and the field
        // tapped again.
        TestBackend.tapUntil("unit types", work.findViewById(R.id.tvUnitClassificationName), () -> {
            Dialog d = EngineerRegisterTest.shownDialog(work);
            if (d == null) return false;
            RecyclerView rows = d.findViewById(R.id.rv_parent);
            if (rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0) return true;
            d.dismiss();
            return false;
        });
        EngineerRegisterTest.clickRow(EngineerRegisterTest.shownDialog(work).findViewById(R.id.rv_parent), 0);
        work.findViewById(R.id.tvWorkTime).performClick();
        EngineerRegisterTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        // The first dialog confirms the start date; choosing 至今 ("to date") sets the end.
        EngineerRegisterTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "至今");
        work.findViewById(R.id.tvIndustryExp).performClick();
        Dialog industries = EngineerRegisterTest.waitDialog(work);
        EngineerRegisterTest.clickRow(industries.findViewById(R.id.recyclerView), 0);
        industries.findViewById(R.id.tvConfirm).performClick();
        work.findViewById(R.id.tvSubmit).performClick();
        // The screen finishing shows the experience was accepted; the latest toast is the failure
        // message otherwise.
        assertTrue(ShadowToast.getTextOfLatestToast(), work.isFinishing());

        second.findViewById(R.id.ivAddProjectExperience).performClick();
        ActAddProjectCase project = Robolectric.buildActivity(ActAddProjectCase.class, shadowOf(second).getNextStartedActivity()).setup().get();
        ((TextView) project.findViewById(R.id.etProjectName)).setText("产线控制器改造");
        ((TextView) project.findViewById(R.id.etProjectAmountMoney)).setText("50000");
        ((TextView) project.findViewById(R.id.etProjectDesp)).setText("控制器更换与调试");
        TestBackend.tapUntil("industries", project.findViewById(R.id.tvIndustry), () -> EngineerRegisterTest.shownDialog(project) != null);
        EngineerRegisterTest.clickRow(EngineerRegisterTest.shownDialog(project).findViewById(R.id.rv_parent), 0);
        // Waits for the dialog titled 服务类型 ("service type"), so the row below is not clicked in a
        // different dialog.
        TestBackend.tapUntil("service types", project.findViewById(R.id.tvServiceType), () -> {
            Dialog d = EngineerRegisterTest.shownDialog(project);
            return d != null && d.findViewById(R.id.tv_title) != null
                    && "服务类型".equals(((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        });
        EngineerRegisterTest.clickRow(EngineerRegisterTest.shownDialog(project).findViewById(R.id.rv_parent), 0);
        ActServiceProductSelect stage = EngineerRegisterTest.picker(project);
        EngineerRegisterTest.clickRow(stage.findViewById(R.id.rightRecyclerView), 0);
        stage.findViewById(R.id.tvConfirm).performClick();
        project.findViewById(R.id.tvProjectDate).performClick();
        EngineerRegisterTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        project.findViewById(R.id.tvSubmit).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), project.isFinishing());

        second.findViewById(R.id.ivAddCertificate).performClick();
        ActAddCertificateZj certificate = Robolectric.buildActivity(ActAddCertificateZj.class, shadowOf(second).getNextStartedActivity()).setup().get();
        // Choosing to have no certificate lets the certification go on without a qualification.
        certificate.findViewById(R.id.tvNoCertificate).performClick();
        certificate.findViewById(R.id.tvConfirm).performClick();

        ((CheckBox) second.findViewById(R.id.cbServiceProtocol)).setChecked(true);
        second.findViewById(R.id.tvSubmit).performClick();
        Dialog code = EngineerRegisterTest.waitDialog(second);
        ((TextView) code.findViewById(R.id.et_code)).setText(EngineerRegisterTest.newCode(server, "13800000001", code.findViewById(R.id.tv_get_code)));
        code.findViewById(R.id.tv_confirm).performClick();

        // A one-element array carries the started intent out of the waitUntil lambda.
        Intent[] next = new Intent[1];
        TestBackend.waitUntil("exam screen", () -> (next[0] = shadowOf(second).getNextStartedActivity()) != null);
        assertEquals(ActExamAuth.class.getName(), next[0].getComponent().getClassName());
        JsonObject profile = server.store().first("engineerProfiles", e -> e.get("UserId").getAsInt() == 1001);
        // Auth status 1 and the stored lists show the submitted data reached the profile,
        // including the work unit and project name typed above.
        assertEquals(1, profile.get("EngineerAuthStatus").getAsInt());
        assertEquals("上海机床厂", profile.getAsJsonArray("WorkExperienceList").get(0).getAsJsonObject().get("companyName").getAsString());
        assertEquals("产线控制器改造", profile.getAsJsonArray("SuccessfulCaseList").get(0).getAsJsonObject().get("projectname").getAsString());
        assertEquals("上海理工大学", profile.get("School").getAsString());
        assertEquals("上海市徐汇区虹桥路1号", profile.get("FullAddress").getAsString());
        // Latitude is stored as a string and compared as a double within 1e-6.
        assertEquals(31.195, Double.parseDouble(profile.get("Lat").getAsString()), 1e-6);
        assertEquals(2, profile.getAsJsonArray("AccSerStageList").size());
        TextView reopened = Robolectric.buildActivity(ActUserBaseInfo.class, intent).setup().get().findViewById(R.id.tvProficientService);
        // Reopening the first step must show the saved service types again; the test takes a "-"
        // in the field's text as the sign they were loaded back.
        TestBackend.waitUntil("the kept service types", () -> reopened.getText().toString().contains("-"));
    }
}
