/*
 * Tests role switching on ActChangeIdentity for a person record inserted fresh for each test. The
 * JsonObject is kept in a field, so tests set its fields before opening the screen and read them
 * back afterwards. The @Before method writes the preferences ActNewLogin stores after a personal
 * login, with a token from a session opened for the new id. Each test sets AccLoginIdentity in the
 * record and user_current_role in SpUtils to the same value, then taps change. It then checks the
 * role in both places once the screen finishes, or follows the dialog when the switch is refused.
 */
package com.galvavo.supai.account;

import android.content.Intent;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActChangeIdentity;
import com.galvavo.supai.activity.ActRealNameAuth;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AccountApi;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A person switches between customer (10) and engineer (20) on ActChangeIdentity, as Mine opens it. */
@RunWith(RobolectricTestRunner.class)
public class SwitchRoleTest {
    private StubServer server;
    private JsonObject person;

    @Before
    public void loggedInPerson() {
        server = TestBackend.start();
        person = new JsonObject();
        // The current row count is appended to the login name so each inserted record gets a name
        // unlike those already in the table.
        person.addProperty("LoginName", "switch" + server.store().all("persons").size());
        person.addProperty("AccountStatus", 1);
        server.store().insert("persons", person);
        // Id is read from the same object after insert, which has added it there.
        int id = person.get("Id").getAsInt();
        // What ActNewLogin writes after a personal login.
        SpUtils.putInt("ACCOUNT_ID", id);
        SpUtils.putInt("CID", 0);
        SpUtils.putString("ACCESS_TOKEN", server.store().openSession("persons", id));
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putInt("IS_USER_TYPE", 1);
    }

    @Test
    public void engineerSwitchesToCustomer() {
        // The record and the preference must agree before the screen opens; the label checked next
        // reflects the engineer role.
        person.addProperty("AccLoginIdentity", 20);
        SpUtils.putInt("user_current_role", 20);
        ActChangeIdentity screen = open();
        assertEquals("目前身份为工程师", ((TextView) screen.findViewById(R.id.tvCurrentIdentity)).getText().toString());
        screen.findViewById(R.id.tvChangeIdentity).performClick();

        waitUntil(screen::isFinishing);
        assertEquals(10, SpUtils.getInt("user_current_role"));
        assertEquals(10, person.get("AccLoginIdentity").getAsInt());
    }

    @Test
    public void customerWhoIsAnEngineerSwitchesToEngineer() {
        person.addProperty("AccLoginIdentity", 10);
        // IsBpoEngineer true is the difference from the third test, which leaves it unset and is
        // refused the switch.
        person.addProperty("IsBpoEngineer", true);
        SpUtils.putInt("user_current_role", 10);
        ActChangeIdentity screen = open();
        screen.findViewById(R.id.tvChangeIdentity).performClick();

        waitUntil(screen::isFinishing);
        assertEquals(20, SpUtils.getInt("user_current_role"));
        assertEquals(20, person.get("AccLoginIdentity").getAsInt());
    }

    @Test
    public void customerWithoutRealNameIsSentToRealNameAuth() {
        person.addProperty("AccLoginIdentity", 10);
        SpUtils.putInt("user_current_role", 10);
        ActChangeIdentity screen = open();
        screen.findViewById(R.id.tvChangeIdentity).performClick();

        // Polls because the refusal dialog is only shown after the tap's handling completes
        // asynchronously.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm);
        assertNotNull(confirm);
        confirm.performClick();
        // Checked without waiting, since confirming the dialog starts ActRealNameAuth directly.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActRealNameAuth.class.getName(), next.getComponent().getClassName());
        assertFalse(screen.isFinishing());
        // The refused switch leaves both the screen open and the record's role at 10.
        assertEquals(10, person.get("AccLoginIdentity").getAsInt());
    }

    private static ActChangeIdentity open() {
        return Robolectric.buildActivity(ActChangeIdentity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActChangeIdentity.class)).setup().get();
    }
}
