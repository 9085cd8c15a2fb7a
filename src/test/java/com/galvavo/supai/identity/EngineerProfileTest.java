/*
 * Checks the engineer resume screen and the engineer certification profile screen against a
 * StubServer, logged in as an individual account. Setup switches the person's IsBpoEngineer flag
 * on and replaces every engineer profile with a single one for this person. The After step puts
 * the saved flag back on the person record. The profile test taps the Mine tab of the main screen
 * to capture the intent, closes the main screen, then builds the profile screen from that intent.
 * The resume tests check the location and work-years line, and the refusal shown to a person who
 * is not an engineer.
 */
package com.galvavo.supai.identity;

import android.content.Intent;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActEngineerInfo;
import com.galvavo.supai.activity.ActEngineerResume;
import com.galvavo.supai.activity.ActNewMain;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Year;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An engineer's resume (ActEngineerResume, opened without extras) and certification
 * profile (ActEngineerInfo, opened from the Mine tab with the person's id as "user_id"), both from
 * the stand-in server's engineer profile of the person.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineerProfileTest {
    /**
     * Person id whose record setup edits and whose session is opened.
     */
    private static final int PERSON = 1001;
    private StubServer server;
    /**
     * profile is the only engineerProfiles row during a test. person is the record taken from the
     * store, and setup and the tests edit it in place.
     */
    private JsonObject profile, person;
    /**
     * The person's IsBpoEngineer value from before setup, put back by restore.
     */
    private boolean engineer;

    @Before
    public void logInAsEngineer() {
        server = TestBackend.start();
        person = server.store().get("persons", PERSON);
        engineer = person.get("IsBpoEngineer").getAsBoolean();
        person.addProperty("IsBpoEngineer", true);
        // Removes every engineer profile so the one inserted below is the only one returned.
        for (JsonObject p : server.store().all("engineerProfiles")) server.store().delete("engineerProfiles", p.get("Id").getAsInt());
        profile = new JsonObject();
        profile.addProperty("UserId", PERSON);
        profile.addProperty("School", "同济大学");
        profile.addProperty("Education", 3);
        profile.addProperty("EducationStr", "本科");
        profile.addProperty("JoinWorkYear", 2015);
        profile.addProperty("CompanyFullAddress", "上海市徐汇区漕溪北路88号");
        server.store().insert("engineerProfiles", profile);
        // Individual login state: ACCOUNT_ID is the person, CID is 0 and IS_USER_TYPE is 1.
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
        person.addProperty("IsBpoEngineer", engineer);
    }

    @Test
    public void theCertificationProfileOpensFromTheMineTabAndShowsTheEngineersRecord() throws Exception {
        org.robolectric.android.controller.ActivityController<ActNewMain> controller = Robolectric.buildActivity(ActNewMain.class).setup();
        ActNewMain main = controller.get();
        main.findViewById(R.id.rbMainMine).performClick();
        // Waits until the Mine tab shows the engineer entry title. The wait is taken as the sign
        // that the person's data has loaded.
        TestBackend.waitUntil("engineer entry", () -> {
            TextView title = main.findViewById(R.id.tvEngineerTitle);
            return title != null && "工程师档案".equals(title.getText().toString());
        });
        // Drains the intents already queued on the main screen, so the next one read is the one
        // the profile tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // earlier starts of the main screen
        }
        main.findViewById(R.id.clPersonalAuthentication).performClick();
        Intent[] started = new Intent[1];
        // The one-element array keeps the intent the lambda took off the queue, because reading
        // the queue again would return the next one.
        TestBackend.waitUntil("profile opened", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        Intent intent = started[0];
        assertEquals(ActEngineerInfo.class.getName(), intent.getComponent().getClassName());
        // The profile screen is expected to receive the person's id under "user_id".
        assertEquals(PERSON, intent.getIntExtra("user_id", 0));
        TestBackend.closeMain(controller);
        ActEngineerInfo screen = Robolectric.buildActivity(ActEngineerInfo.class, intent).setup().get();
        TextView school = screen.findViewById(R.id.tvSchool);
        // Polls for the school text because the profile fills in only after its request returns.
        TestBackend.waitUntil("profile shown", () -> "同济大学".equals(school.getText().toString()));
        assertEquals("本科", ((TextView) screen.findViewById(R.id.tvEducation)).getText().toString());
        assertEquals("2015", ((TextView) screen.findViewById(R.id.tvWorkTime)).getText().toString());
        assertEquals("上海市徐汇区漕溪北路88号", ((TextView) screen.findViewById(R.id.tvCompanyAddress)).getText().toString());
    }

    @Test
    public void theResumeShowsNamePlaceAndYearsOfWork() {
        ActEngineerResume screen = Robolectric.buildActivity(ActEngineerResume.class).setup().get();
        TextView name = screen.findViewById(R.id.tvName);
        TestBackend.waitUntil("resume shown", () -> "张工".equals(name.getText().toString()));
        // Work years are the current year minus the JoinWorkYear seeded in setup, so the expected
        // text moves with the calendar year.
        int years = Year.now().getValue() - 2015;
        assertEquals("上海市·上海市  |  " + years + "年工作经验",
                ((TextView) screen.findViewById(R.id.tvLocationWorkYear)).getText().toString());
    }

    @Test
    public void aPersonWhoIsNoEngineerHasNoResume() {
        // Switched off after setup; restore puts the saved value back.
        person.addProperty("IsBpoEngineer", false);
        ActEngineerResume screen = Robolectric.buildActivity(ActEngineerResume.class).setup().get();
        TestBackend.waitUntil("refusal shown", () -> "该用户还未认证工程师".equals(ShadowToast.getTextOfLatestToast()));
        // The name stays empty because the resume is refused instead of filled.
        assertEquals("", ((TextView) screen.findViewById(R.id.tvName)).getText().toString());
    }
}
