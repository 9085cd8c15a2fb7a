/*
 * Covers forgot-password from the login screen: the SMS code screen, then the new-password screen,
 * after which person 1001 in the stub server holds the new password as the app sends it. A second
 * test opens the code screen directly and shows that a wrong code keeps the user there. SMS codes
 * are read back by phone number, and that number's last code may already be set, so each test
 * records it before asking and waits for a different one.
 */
package com.galvavo.supai.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActMinAccountSafeGetPhoneCode;
import com.galvavo.supai.activity.ActMineAccountSafeModifyPwd;
import com.galvavo.supai.activity.ActNewLogin;
import com.galvavo.supai.utils.AesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * "Forgot password" on the login screen -> SMS code for the phone -> new password, which the
 * server then holds for the account.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    /**
     * Phone both tests request SMS codes for.
     */
    private static final String PHONE = "13800000001";
    private StubServer server;

    @Before
    public void backend() {
        server = TestBackend.start();
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        // Gives person 1001 a stored password that differs from the one set later.
        server.store().get("persons", 1001).addProperty("Password", "the-forgotten-one");
        ActNewLogin login = Robolectric.buildActivity(ActNewLogin.class,
                new Intent(RuntimeEnvironment.getApplication(), ActNewLogin.class)).setup().get();
        login.findViewById(R.id.tv_forgot_password).performClick();
        Intent toCode = next(login);
        assertEquals(ActMinAccountSafeGetPhoneCode.class.getName(), toCode.getComponent().getClassName());

        ActMinAccountSafeGetPhoneCode codeScreen = Robolectric.buildActivity(ActMinAccountSafeGetPhoneCode.class, toCode).setup().get();
        ((TextView) codeScreen.findViewById(R.id.et_phone)).setText(PHONE);
        String earlier = server.lastSmsCode(PHONE); // another test may have left one unused
        codeScreen.findViewById(R.id.tv_get_validate_code).performClick();
        // Waits for a code other than the earlier one, since a plain non-null check would also
        // pass on a leftover code.
        waitUntil(() -> server.lastSmsCode(PHONE) != null && !server.lastSmsCode(PHONE).equals(earlier));
        ((TextView) codeScreen.findViewById(R.id.et_validate_code)).setText(server.lastSmsCode(PHONE));
        codeScreen.findViewById(R.id.tv_next).performClick();
        // Only a correct code starts ActMineAccountSafeModifyPwd, whose Intent carries on to the
        // last screen.
        Intent toPassword = next(codeScreen);
        assertEquals(ActMineAccountSafeModifyPwd.class.getName(), toPassword.getComponent().getClassName());

        ActMineAccountSafeModifyPwd pwdScreen = Robolectric.buildActivity(ActMineAccountSafeModifyPwd.class, toPassword).setup().get();
        ((TextView) pwdScreen.findViewById(R.id.et_new_password)).setText("new12345");
        ((TextView) pwdScreen.findViewById(R.id.et_new_second_password)).setText("new12345");
        pwdScreen.findViewById(R.id.tv_confirm).performClick();

        // The screen closing means the server accepted the change, so the store is read only
        // afterwards.
        waitUntil(pwdScreen::isFinishing);
        // AesUtils' key is empty, so the app sends what encrypt() gives (null); the server keeps what is sent.
        assertEquals(AesUtils.encrypt("new12345"), AccountApi.text(server.store().get("persons", 1001), "Password"));
    }

    @Test
    public void wrongCodeDoesNotOpenThePasswordStep() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActMinAccountSafeGetPhoneCode.class);
        android.os.Bundle data = new android.os.Bundle();
        // from and type go inside a Bundle extra named "data", not as top-level extras.
        data.putInt("from", 3);
        data.putInt("type", 3);
        intent.putExtra("data", data);
        ActMinAccountSafeGetPhoneCode codeScreen = Robolectric.buildActivity(ActMinAccountSafeGetPhoneCode.class, intent).setup().get();
        ((TextView) codeScreen.findViewById(R.id.et_phone)).setText(PHONE);
        String earlier = server.lastSmsCode(PHONE); // another test may have left one unused
        codeScreen.findViewById(R.id.tv_get_validate_code).performClick();
        waitUntil(() -> server.lastSmsCode(PHONE) != null && !server.lastSmsCode(PHONE).equals(earlier));
        // The send answer (its toast, then the countdown on the code button) comes before the refusal's toast.
        waitUntil(() -> !codeScreen.findViewById(R.id.tv_get_validate_code).isEnabled());
        // The code just sent, which is then used to pick a value that cannot match it.
        String code = server.lastSmsCode(PHONE);
        ((TextView) codeScreen.findViewById(R.id.et_validate_code)).setText(code.equals("000000") ? "111111" : "000000");
        codeScreen.findViewById(R.id.tv_next).performClick();

        waitUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(codeScreen.isFinishing());
        // After the refusal, no Intent may have been started.
        assertEquals(null, shadowOf(codeScreen).getNextStartedActivity());
    }

    private static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        // The Intent is kept inside the wait because getNextStartedActivity removes the Intent it
        // returns.
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }
}
