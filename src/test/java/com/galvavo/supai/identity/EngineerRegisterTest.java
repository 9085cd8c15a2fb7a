package com.galvavo.supai.identity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActEngineer;
import com.galvavo.supai.activity.ActEngineerInfo;
import com.galvavo.supai.activity.ActRealNameAuth;
import com.galvavo.supai.activity.ActRegisterEngineerOne;
import com.galvavo.supai.utils.SpUtils;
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
 * Job 20: "become an engineer" (ActEngineer, opened from the Mine tab). Its register button asks the
 * server for the person's engineer view and goes on by the person's state: not verified -> the
 * real-name prompt and ActRealNameAuth, verified -> ActRegisterEngineerOne (from 1), already an
 * engineer -> the certification profile ActEngineerInfo.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineerRegisterTest {
    private static final int PERSON = 1001;
    private StubServer server;
    private JsonObject person;
    private boolean realName, engineer;

    @Before
    public void logInAsPerson() {
        server = TestBackend.start();
        person = server.store().get("persons", PERSON);
        realName = person.get("RealNameStatus").getAsBoolean();
        engineer = person.get("IsBpoEngineer").getAsBoolean();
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
        person.addProperty("RealNameStatus", realName);
        person.addProperty("IsBpoEngineer", engineer);
    }

    private Intent register() {
        ActEngineer screen = Robolectric.buildActivity(ActEngineer.class).setup().get();
        screen.findViewById(R.id.tv_register).performClick();
        Intent[] next = new Intent[1];
        TestBackend.waitUntil("next screen", () -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aVerifiedPersonGoesOnToTheRegistrationForm() {
        person.addProperty("RealNameStatus", true);
        person.addProperty("IsBpoEngineer", false);
        Intent next = register();
        assertEquals(ActRegisterEngineerOne.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getBundleExtra("data").getInt("from"));
    }

    @Test
    public void anEngineerIsShownTheCertificationProfile() {
        person.addProperty("RealNameStatus", true);
        person.addProperty("IsBpoEngineer", true);
        Intent next = register();
        assertEquals(ActEngineerInfo.class.getName(), next.getComponent().getClassName());
        assertEquals(PERSON, next.getIntExtra("user_id", 0));
    }

    @Test
    public void anUnverifiedPersonIsSentToRealNameVerification() {
        person.addProperty("RealNameStatus", false);
        person.addProperty("IsBpoEngineer", false);
        ActEngineer screen = Robolectric.buildActivity(ActEngineer.class).setup().get();
        screen.findViewById(R.id.tv_register).performClick();
        Dialog[] dialog = new Dialog[1];
        TestBackend.waitUntil("real-name prompt", () -> (dialog[0] = shownDialog(screen)) != null);
        assertEquals("您还未实名认证，请先实名认证", ((TextView) dialog[0].findViewById(R.id.tvWarn)).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        dialog[0].findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActRealNameAuth.class.getName(), next.getComponent().getClassName());
    }

    static Dialog shownDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog();
            }
        }
        return null;
    }
}
