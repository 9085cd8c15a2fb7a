/*
 * Logs in through ActNewLogin's password form, as a person and as a company, against the stub
 * server. It then checks the preferences the app writes or the screen it opens next. backend
 * stores AesUtils.encrypt of a known password on accounts 1001, 2001 and 2002. open picks the
 * company form by putting FLAG true in the Intent, and submit fills name and password and taps
 * login.
 */
package com.galvavo.supai.account;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActAccountBindPhone;
import com.galvavo.supai.activity.ActNewLogin;
import com.galvavo.supai.utils.AesUtils;
import com.galvavo.supai.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Log in with account + password on ActNewLogin, for a person and for a company. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    private StubServer server;

    @Before
    public void backend() {
        server = TestBackend.start();
        // The server keeps passwords as the app sends them (AES, see AesUtils).
        server.store().get("persons", 1001).addProperty("Password", AesUtils.encrypt("pw123456"));
        // Each company gets its own password; company02 logs in with the second one.
        server.store().get("companies", 2001).addProperty("Password", AesUtils.encrypt("co123456"));
        server.store().get("companies", 2002).addProperty("Password", AesUtils.encrypt("co654321"));
    }

    @Test
    public void personLogsInWithPassword() {
        ActNewLogin login = open(false);
        login.findViewById(R.id.tv_phone_fast_login).performClick(); // code login -> password login
        ((CheckBox) login.findViewById(R.id.cbPersonalAgree)).setChecked(true);
        submit(login, "engineer01", "pw123456");

        // Finishing marks success. The person login then sets ACCOUNT_ID to 1001, CID to 0 and
        // IS_USER_TYPE to 1.
        waitUntil(login::isFinishing);
        assertEquals(1001, SpUtils.getInt("ACCOUNT_ID"));
        assertEquals(0, SpUtils.getInt("CID"));
        assertEquals(1, SpUtils.getInt("IS_USER_TYPE"));
    }

    @Test
    public void personalTabOpensPasswordLogin() {
        ActNewLogin login = open(false);
        login.findViewById(R.id.tvPersonalLogin).performClick(); // code login -> the tab's password form
        ((CheckBox) login.findViewById(R.id.cbPersonalAgree)).setChecked(true);
        submit(login, "engineer01", "pw123456");

        waitUntil(login::isFinishing);
        assertEquals(1001, SpUtils.getInt("ACCOUNT_ID"));
    }

    @Test
    public void companyLogsInWithPassword() {
        ActNewLogin login = open(true);
        submit(login, "company01", "co123456");

        waitUntil(login::isFinishing);
        // A company login writes the company id to CID and sets user type 2.
        assertEquals(2001, SpUtils.getInt("CID"));
        assertEquals(2, SpUtils.getInt("IS_USER_TYPE"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        // AesUtils' key is empty, so the app sends null for any password: the account's stored
        // password is one the app doesn't send.
        server.store().get("persons", 1001).addProperty("Password", "kept-by-the-server");
        ActNewLogin login = open(false);
        login.findViewById(R.id.tv_phone_fast_login).performClick();
        ((CheckBox) login.findViewById(R.id.cbPersonalAgree)).setChecked(true);
        submit(login, "engineer01", "not-the-password");

        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the screen open and IS_LOGIN false.
        assertFalse(login.isFinishing());
        assertFalse(SpUtils.getBoolean("IS_LOGIN"));
    }

    @Test
    public void companyWithoutPhoneGoesToPhoneBinding() {
        ActNewLogin login = open(true);
        // For company02 the login hands off to phone binding, passing from 2 and the company's id
        // as COMPANY_ID.
        submit(login, "company02", "co654321");

        Intent[] next = new Intent[1];
        // The Intent is read once inside the wait, because getNextStartedActivity removes the
        // Intent it returns.
        waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(ActAccountBindPhone.class.getName(), next[0].getComponent().getClassName());
        assertEquals(2, next[0].getIntExtra("from", 0));
        assertEquals(2002, next[0].getIntExtra("COMPANY_ID", 0));
    }

    /**
     * The person tests tick cbPersonalAgree before submitting, and the company tests do not.
     */
    private static ActNewLogin open(boolean company) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActNewLogin.class);
        if (company) {
            intent.putExtra("FLAG", true);
        }
        return Robolectric.buildActivity(ActNewLogin.class, intent).setup().get();
    }

    private static void submit(ActNewLogin login, String name, String password) {
        ((TextView) login.findViewById(R.id.et_user_name)).setText(name);
        ((TextView) login.findViewById(R.id.et_pwd_or_code)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
    }
}
