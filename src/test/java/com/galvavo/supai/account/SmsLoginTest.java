/*
 * Exercises SMS-code login on ActNewLogin against the StubServer created for each test. A test
 * types a phone, taps get-code, taps the captcha inside whichever DialogFragment holds it, and
 * then copies the code the server recorded for that phone into the code field. The personal tests
 * tick the agreement checkbox first, while the company test opens the screen with FLAG set and
 * switches it to phone fast login. Success is read from SpUtils once the activity finishes;
 * failures are read from the latest toast or the next started activity.
 */
package com.galvavo.supai.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActNewLogin;
import com.galvavo.supai.activity.ActRegister;
import com.galvavo.supai.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.galvavo.supai.TestBackend.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in with phone + SMS code on ActNewLogin, as the login gate opens it, for a person and
 * (FLAG=true) for a company; the code is requested after the captcha dialog is passed.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    /**
     * The assertions show these phones logging in as person 1001 and as company 2001 respectively.
     */
    private static final String PERSON_PHONE = "13800000001";
    private static final String COMPANY_PHONE = "13900000001";

    private StubServer server;

    @Before
    public void backend() {
        // Kept in a field so lastSmsCode can read back the code the app made the server send.
        server = TestBackend.start();
    }

    @Test
    public void personLogsInWithSmsCode() {
        ActNewLogin login = open(new Intent(RuntimeEnvironment.getApplication(), ActNewLogin.class));
        ((CheckBox) login.findViewById(R.id.cbPersonalAgree)).setChecked(true);

        requestCode(login, PERSON_PHONE);
        // The code is taken from what the server sent, so no test relies on a fixed code value.
        String code = server.lastSmsCode(PERSON_PHONE);
        assertNotNull(code);
        ((TextView) login.findViewById(R.id.et_pwd_or_code)).setText(code);
        login.findViewById(R.id.tv_login).performClick();

        // The screen finishes only after a successful login, so the preference checks below run
        // after the app has stored the result.
        waitUntil(login::isFinishing);
        assertTrue(SpUtils.getBoolean("IS_LOGIN"));
        assertEquals(1001, SpUtils.getInt("ACCOUNT_ID"));
        assertEquals(1, SpUtils.getInt("IS_USER_TYPE"));
    }

    @Test
    public void companyLogsInWithSmsCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActNewLogin.class);
        intent.putExtra("FLAG", true);
        ActNewLogin login = open(intent);
        // On this path the agreement checkbox is left alone; the fast-login tap comes before the
        // code is requested.
        login.findViewById(R.id.tv_phone_fast_login).performClick();

        requestCode(login, COMPANY_PHONE);
        String code = server.lastSmsCode(COMPANY_PHONE);
        assertNotNull(code);
        ((TextView) login.findViewById(R.id.et_pwd_or_code)).setText(code);
        login.findViewById(R.id.tv_login).performClick();

        waitUntil(login::isFinishing);
        assertEquals(2001, SpUtils.getInt("CID"));
        // A company login stores CID and leaves ACCOUNT_ID at 0, with user type 2 against a
        // person's 1.
        assertEquals(0, SpUtils.getInt("ACCOUNT_ID"));
        assertEquals(2, SpUtils.getInt("IS_USER_TYPE"));
    }

    @Test
    public void wrongCodeIsRefusedAndTheScreenStays() {
        ActNewLogin login = open(new Intent(RuntimeEnvironment.getApplication(), ActNewLogin.class));
        ((CheckBox) login.findViewById(R.id.cbPersonalAgree)).setChecked(true);
        requestCode(login, PERSON_PHONE);
        String code = server.lastSmsCode(PERSON_PHONE);
        ((TextView) login.findViewById(R.id.et_pwd_or_code)).setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.tv_login).performClick();

        waitUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // The refused login must leave IS_LOGIN unset as well as keep the screen open.
        assertFalse(SpUtils.getBoolean("IS_LOGIN"));
    }

    @Test
    public void unknownPhoneOpensRegistration() {
        ActNewLogin login = open(new Intent(RuntimeEnvironment.getApplication(), ActNewLogin.class));
        ((TextView) login.findViewById(R.id.et_user_name)).setText("13700000009");
        // The phone is typed directly rather than through requestCode, because requestCode waits
        // for a code that never comes for a number without an account.
        login.findViewById(R.id.tv_get_code).performClick();
        passCaptcha(login);

        Intent next = waitForNextStart();
        assertEquals(ActRegister.class.getName(), next.getComponent().getClassName());
        // The registration screen must receive from = 3; getIntExtra's default of 0 would show the
        // extra missing.
        assertEquals(3, next.getIntExtra("from", 0));
        assertNull(server.lastSmsCode("13700000009"));
    }

    private static ActNewLogin open(Intent intent) {
        return Robolectric.buildActivity(ActNewLogin.class, intent).setup().get();
    }

    /** Types the phone, taps "get code" and passes the captcha; waits until the code is sent. */
    private void requestCode(ActNewLogin login, String phone) {
        ((TextView) login.findViewById(R.id.et_user_name)).setText(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        passCaptcha(login);
        // Waits for the server to record the code before waiting on the button, so a caller never
        // types a code the app has not yet had answered.
        waitUntil(() -> server.lastSmsCode(phone) != null);
        // and its answer (a toast, then the countdown on the code button) has come
        waitUntil(() -> !login.findViewById(R.id.tv_get_code).isEnabled());
    }

    /** Taps the captcha view of the shown CaptchaDialog (the stand-in reports success on a tap). */
    private static void passCaptcha(ActNewLogin login) {
        // Idling the main looper lets the DialogFragment that the get-code tap queued attach
        // before the fragment list is read.
        idle();
        Dialog dialog = null;
        // Keeps the last DialogFragment that has a live dialog; if none has one, dialog stays null
        // and the assertion below fails with its message.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                dialog = ((DialogFragment) f).getDialog();
            }
        }
        assertNotNull("captcha dialog shown", dialog);
        dialog.findViewById(R.id.cvCaptcha).performClick();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the array keeps the one the polling
     * lambda found.
     */
    private static Intent waitForNextStart() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
