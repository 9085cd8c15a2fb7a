/*
 * Drives the pay-password path against the test backend. A @Before step makes person 1001 logged
 * in by writing the preference keys and a server session token. The test then opens the account
 * security screen, taps the pay-password row, builds the screen that the tap started and submits
 * the same new password twice. It checks PayPassword and SetPayPassword on the server's record for
 * that person.
 */
package com.galvavo.supai.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActMineAccountSafe;
import com.galvavo.supai.activity.ActMineAccountSafeModifyPwd;
import com.galvavo.supai.utils.AesUtils;
import com.galvavo.supai.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AccountApi;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Account security screen -> set / change the pay password. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {
    private StubServer server;

    @Before
    public void loggedInPerson() throws Exception {
        server = TestBackend.start();
        // What ActNewLogin writes after a personal login.
        SpUtils.putInt("ACCOUNT_ID", 1001);
        SpUtils.putInt("CID", 0);
        // The session token comes from the server's store and is saved under the key the app reads
        // as its access token.
        SpUtils.putString("ACCESS_TOKEN", server.store().openSession("persons", 1001));
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putInt("IS_USER_TYPE", 1);
    }

    @Test
    public void payPasswordIsSet() throws Exception {
        // Other tests of this JVM may have given the shared person a pay password.
        server.store().get("persons", 1001).remove("PayPassword");
        ActMineAccountSafe safe = Robolectric.buildActivity(ActMineAccountSafe.class,
                new Intent(RuntimeEnvironment.getApplication(), ActMineAccountSafe.class)).setup().get();
        // The phone description is filled from the account answer, so non-empty text means the
        // screen has its data before the row is tapped.
        waitUntil(() -> ((TextView) safe.findViewById(R.id.id_tv_register_phone_desp)).getText().length() > 0);
        safe.findViewById(R.id.cl_pay_password).performClick();
        Intent toPwd = next(safe);
        assertEquals(ActMineAccountSafeModifyPwd.class.getName(), toPwd.getComponent().getClassName());

        ActMineAccountSafeModifyPwd pwd = Robolectric.buildActivity(ActMineAccountSafeModifyPwd.class, toPwd).setup().get();
        ((TextView) pwd.findViewById(R.id.et_new_password)).setText("135790");
        ((TextView) pwd.findViewById(R.id.et_new_second_password)).setText("135790");
        pwd.findViewById(R.id.tv_confirm).performClick();

        // Because PayPassword was removed first, this wait ends only when the app's request has
        // written it again.
        waitUntil(() -> server.store().get("persons", 1001).has("PayPassword"));
        // AesUtils' key is empty, so the app sends what encrypt() gives (null); the server keeps what is sent.
        assertEquals(AesUtils.encrypt("135790"), AccountApi.text(server.store().get("persons", 1001), "PayPassword"));
        assertEquals(1, server.store().get("persons", 1001).get("SetPayPassword").getAsInt());
    }

    /**
     * The one-element array lets the lambda keep the intent it receives. getNextStartedActivity
     * hands each intent out once, so a second call would not return the same one.
     */
    private static Intent next(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }
}
