/*
 * Drives the settings screen in Robolectric against the TestBackend server. The @Before method
 * seeds SpUtils with a logged-in personal account whose token comes from a session opened in the
 * server's store. Each test then builds a fresh ActUserSet. The logout test taps quit, confirms in
 * the latest dialog (found by button text through the recursive find helper) and polls for the
 * next started activity. The about test reads its started activity at once and checks that the
 * login survives.
 */
package com.galvavo.supai.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActNewLogin;
import com.galvavo.supai.activity.ActUserSet;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.utils.UserInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings -> log out. After the confirm dialog the account is cleared and the login gate
 * opens the login screen (the one-key sign-in stand-in refuses, so it is the phone login).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsLogoutTest {

    @Before
    public void loggedInPerson() {
        // Started first so its store exists before a session is opened in it on the token line
        // below.
        TestBackend.start();
        SpUtils.putInt("ACCOUNT_ID", 1001);
        // Opens a session for person 1001 in the persons table so ACCESS_TOKEN holds a token
        // issued by the server; IS_LOGIN and IS_USER_TYPE 1 then mark the stored state as a
        // personal login.
        SpUtils.putString("ACCESS_TOKEN", TestBackend.start().store().openSession("persons", 1001));
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putInt("IS_USER_TYPE", 1);
    }

    @Test
    public void logoutClearsTheAccountAndOpensLogin() {
        ActUserSet settings = Robolectric.buildActivity(ActUserSet.class,
                new Intent(RuntimeEnvironment.getApplication(), ActUserSet.class)).setup().get();
        // Tapping quit does not log out by itself: it shows a confirm dialog, which
        // getLatestDialog picks up without idling the looper.
        settings.findViewById(R.id.user_set_quit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // The button is located by its exact text anywhere in the dialog's view tree, so no
        // knowledge of the dialog layout's ids is needed.
        View ok = find(confirm.getWindow().getDecorView(), "确定");
        assertNotNull(ok);
        ok.performClick();

        // A one-element array lets the polling lambda keep the intent it finds;
        // getNextStartedActivity removes each intent it returns, so the value has to be saved on
        // the same call that found it.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ActNewLogin.class.getName(), next[0].getComponent().getClassName());
        // Both the cleared login flag and the finishing settings screen are checked, so the login
        // screen replaces settings rather than opening over it.
        assertFalse(UserInfoUtils.isLogin());
        assertTrue(settings.isFinishing());
    }

    /** Settings -> about shows the app's version. */
    @Test
    public void aboutShowsTheVersion() {
        ActUserSet settings = Robolectric.buildActivity(ActUserSet.class,
                new Intent(RuntimeEnvironment.getApplication(), ActUserSet.class)).setup().get();
        settings.findViewById(R.id.user_set_about).performClick();
        // Read without waiting, since the about screen is started directly by the click.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.galvavo.supai.activity.ActAboutSuPai.class.getName(), next.getComponent().getClassName());
        android.app.Activity about = Robolectric.buildActivity(com.galvavo.supai.activity.ActAboutSuPai.class, next).setup().get();
        // Building ActAboutSuPai from the captured intent runs its setup, which fills the version
        // label whose text must match exactly.
        assertEquals("V6.6.0", ((TextView) about.findViewById(R.id.about_supai_verson)).getText().toString());
        // Unlike logout, visiting about must leave the session from the @Before method in place.
        assertTrue(UserInfoUtils.isLogin());
    }

    /**
     * Depth-first search for the first TextView (Button included, as it extends TextView) whose
     * text equals the given string; contentEquals compares character content, so styled text
     * matches too. Returns null when nothing in the tree matches, which the caller's assertNotNull
     * reports.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
