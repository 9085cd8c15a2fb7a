/*
 * Runs each account-security job through the app's own screens against the test backend, using
 * taps, typed text and the SMS codes the server records. Before each test a new person is inserted
 * and made logged in through the same preference keys the login writes. The tests read the
 * server's changes back through that person's JsonObject. Each screen is built from the intent the
 * previous one started, captured by next, and the waits use waitUntil because answers arrive on
 * other threads.
 */
package com.galvavo.supai.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActAccountCheckPhoneCode;
import com.galvavo.supai.activity.ActAccountLogoffWarn;
import com.galvavo.supai.activity.ActCashWithdrawal;
import com.galvavo.supai.activity.ActMinAccountSafeGetPhoneCode;
import com.galvavo.supai.activity.ActMineBalance;
import com.galvavo.supai.activity.ActMineAccountSafe;
import com.galvavo.supai.activity.ActMineAccountSafeModifyPwd;
import com.galvavo.supai.utils.AesUtils;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.utils.UserInfoUtils;
import com.galvavo.supai.view.dialog.PasswordInputDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.PayApi;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bind WeChat/QQ, change the bound phone, change the login password or set the pay
 * password anew from the pay password dialog's "忘记密码", and log the account off, each from the
 * account security screen (or the wallet) of a logged-in person. Each test has a person of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityJobsTest {
    private StubServer server;
    private JsonObject person;

    @Before
    public void loggedInPerson() {
        server = TestBackend.start();
        // The suffix is 1000 plus (persons × 7) mod 9000, so it always has four digits. With 5
        // persons it is 1035, which gives 13800001035, and it changes as the store grows.
        String phone = "1380000" + (1000 + server.store().all("persons").size() * 7 % 9000);
        person = new JsonObject();
        person.addProperty("LoginName", "safe" + phone);
        person.addProperty("HandSet", phone);
        person.addProperty("AccountStatus", 1);
        person.addProperty("Password", "kept-by-the-server");
        // insert gives the object its Id, which is read on the next line; the assertions below
        // read this same object to see what the server changed.
        server.store().insert("persons", person);
        int id = person.get("Id").getAsInt();
        // What ActNewLogin writes after a personal login.
        SpUtils.putInt("ACCOUNT_ID", id);
        SpUtils.putInt("CID", 0);
        SpUtils.putString("ACCESS_TOKEN", server.store().openSession("persons", id));
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putInt("IS_USER_TYPE", 1);
    }

    @Test
    public void boundPhoneIsChangedAndTheUserLoggedOut() {
        ActMineAccountSafe safe = openSafe();
        safe.findViewById(R.id.cl_register_phone).performClick();
        ActMinAccountSafeGetPhoneCode codeScreen = Robolectric.buildActivity(ActMinAccountSafeGetPhoneCode.class, next(safe)).setup().get();
        // The new phone is built from the person's Id; for example, Id 1005 gives 13700001005.
        String newPhone = "1370000" + person.get("Id").getAsInt();
        ((TextView) codeScreen.findViewById(R.id.et_phone)).setText(newPhone);
        codeScreen.findViewById(R.id.tv_get_validate_code).performClick();
        // The server records the last code it sent for each phone, and the test reads it there in
        // place of an SMS.
        waitUntil(() -> server.lastSmsCode(newPhone) != null);
        ((TextView) codeScreen.findViewById(R.id.et_validate_code)).setText(server.lastSmsCode(newPhone));
        codeScreen.findViewById(R.id.tv_next).performClick();

        // The bound phone on the person record changes only once the app's change request has been
        // accepted.
        waitUntil(() -> newPhone.equals(AccountApi.text(person, "HandSet")));
        waitUntil(codeScreen::isFinishing); // after the success dialog's 2 s
        // Changing the bound phone ends the login, so the app's login flag is false afterwards.
        assertFalse(UserInfoUtils.isLogin());
    }

    @Test
    public void phoneBoundToAnotherAccountIsRefused() {
        ActMineAccountSafe safe = openSafe();
        safe.findViewById(R.id.cl_register_phone).performClick();
        ActMinAccountSafeGetPhoneCode codeScreen = Robolectric.buildActivity(ActMinAccountSafeGetPhoneCode.class, next(safe)).setup().get();
        String taken = "13800000001"; // person 1001's
        // An earlier test may already have sent a code to this phone, so the wait below needs a
        // code that differs from that one.
        String earlier = server.lastSmsCode(taken);
        ((TextView) codeScreen.findViewById(R.id.et_phone)).setText(taken);
        codeScreen.findViewById(R.id.tv_get_validate_code).performClick();
        waitUntil(() -> server.lastSmsCode(taken) != null && !server.lastSmsCode(taken).equals(earlier));
        // The send answer (its toast, then the countdown on the code button) comes before the refusal's toast.
        waitUntil(() -> !codeScreen.findViewById(R.id.tv_get_validate_code).isEnabled());
        ((TextView) codeScreen.findViewById(R.id.et_validate_code)).setText(server.lastSmsCode(taken));
        codeScreen.findViewById(R.id.tv_next).performClick();

        // The server refuses the step for a phone held by another account; the screen stays open
        // and the login is kept.
        waitUntil(() -> "该手机号已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(codeScreen.isFinishing());
        assertTrue(UserInfoUtils.isLogin());
    }

    @Test
    public void loginPasswordIsChangedWithACodeToTheBoundPhone() {
        ActMineAccountSafe safe = openSafe();
        String phone = AccountApi.text(person, "HandSet");
        safe.findViewById(R.id.cl_login_password).performClick();
        Intent toCode = next(safe);
        // The login-password path passes the bound phone in the data bundle, so the code screen
        // sends to it with no phone typed.
        assertEquals(phone, toCode.getBundleExtra("data").getString("PHONE"));
        ActMinAccountSafeGetPhoneCode codeScreen = Robolectric.buildActivity(ActMinAccountSafeGetPhoneCode.class, toCode).setup().get();
        codeScreen.findViewById(R.id.tv_get_validate_code).performClick();
        waitUntil(() -> server.lastSmsCode(phone) != null);
        ((TextView) codeScreen.findViewById(R.id.et_validate_code)).setText(server.lastSmsCode(phone));
        codeScreen.findViewById(R.id.tv_next).performClick();
        // On this path a checked code leads on to the password screen rather than finishing.
        Intent toPassword = next(codeScreen);
        assertEquals(ActMineAccountSafeModifyPwd.class.getName(), toPassword.getComponent().getClassName());

        ActMineAccountSafeModifyPwd pwdScreen = Robolectric.buildActivity(ActMineAccountSafeModifyPwd.class, toPassword).setup().get();
        ((TextView) pwdScreen.findViewById(R.id.et_new_password)).setText("changed1");
        ((TextView) pwdScreen.findViewById(R.id.et_new_second_password)).setText("changed1");
        pwdScreen.findViewById(R.id.tv_confirm).performClick();

        waitUntil(pwdScreen::isFinishing);
        // AesUtils' key is empty, so the app sends what encrypt() gives (null); the server keeps what is sent.
        assertEquals(AesUtils.encrypt("changed1"), AccountApi.text(person, "Password"));
        // After the login password changes, the app is logged out.
        assertFalse(UserInfoUtils.isLogin());
    }

    /** A new pay password from a withdrawal: the dialog's "忘记密码" opens once the stand-in has answered the person's phone. */
    @Test
    public void forgottenPayPasswordIsSetAnewFromThePayDialog() {
        // These are set before the wallet opens, so its first account answer already carries them;
        // the 300 shows up in tv_sp_balance below.
        person.addProperty("MpValue", "300.00");
        person.addProperty("RealNameStatus", true);
        person.addProperty("PayPassword", "112233");
        person.addProperty("SetPayPassword", 1);
        JsonObject card = new JsonObject();
        card.addProperty("UserCode", "p" + person.get("Id").getAsInt());
        card.addProperty("BankAccount", "6222020200002222");
        card.addProperty("BankName", "工商银行");
        card.addProperty("AccountType", 2);
        card.addProperty("IsDefault", true);
        server.store().insert(PayApi.BANK_ACCOUNTS, card);
        ActMineBalance wallet = Robolectric.buildActivity(ActMineBalance.class).setup().get();
        waitUntil(() -> ((TextView) wallet.findViewById(R.id.tv_sp_balance)).getText().toString().contains("300"));
        wallet.findViewById(R.id.cl_refund).performClick();
        ActCashWithdrawal withdrawal = Robolectric.buildActivity(ActCashWithdrawal.class, next(wallet)).setup().get();
        // tv_next needs the card that the accounts list preselects (its row before "add account").
        waitUntil(() -> ((RecyclerView) withdrawal.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 1);
        withdrawal.findViewById(R.id.tv_next).performClick();
        PasswordInputDialog[] dialog = new PasswordInputDialog[1];
        // The dialog is a fragment, and only one whose view exists can be tapped. The wait ends
        // when such a fragment appears, keeping the last match.
        waitUntil(() -> {
            for (Fragment f : withdrawal.getSupportFragmentManager().getFragments()) {
                if (f instanceof PasswordInputDialog && f.getView() != null) dialog[0] = (PasswordInputDialog) f;
            }
            return dialog[0] != null;
        });
        // Taps are ignored until GetAccountInfo has given the phone.
        Intent[] toPassword = new Intent[1];
        // tapUntil repeats the tap more than 800 ms apart and stops once the withdrawal screen has
        // started an activity, which is captured in toPassword.
        TestBackend.tapUntil("the pay password screen", dialog[0].getView().findViewById(R.id.tv_forget_password),
                () -> (toPassword[0] = shadowOf(withdrawal).getNextStartedActivity()) != null);
        assertEquals(ActMineAccountSafeModifyPwd.class.getName(), toPassword[0].getComponent().getClassName());
        assertEquals(AccountApi.text(person, "HandSet"), toPassword[0].getBundleExtra("data").getString("PHONE"));

        ActMineAccountSafeModifyPwd pwdScreen = Robolectric.buildActivity(ActMineAccountSafeModifyPwd.class, toPassword[0]).setup().get();
        // The title shows that the screen opened in its set-pay-password mode.
        assertEquals(pwdScreen.getString(R.string.text_title_set_pay_password), ((TextView) pwdScreen.findViewById(R.id.titlebar_title)).getText().toString());
        ((TextView) pwdScreen.findViewById(R.id.et_new_password)).setText("654321");
        ((TextView) pwdScreen.findViewById(R.id.et_new_second_password)).setText("654321");
        pwdScreen.findViewById(R.id.tv_confirm).performClick();

        waitUntil(pwdScreen::isFinishing);
        // AesUtils' key is empty, so the app sends what encrypt() gives (null) in place of the old one.
        assertEquals(AesUtils.encrypt("654321"), AccountApi.text(person, "PayPassword"));
        // SetPayPassword was already 1 in the setup and stays 1.
        assertEquals(1, person.get("SetPayPassword").getAsInt());
    }

    @Test
    public void differingNewPasswordsAreNotSent() {
        // The intent is built by hand with the bundle the screen reads, so the test starts at the
        // password step without the code screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActMineAccountSafeModifyPwd.class);
        android.os.Bundle data = new android.os.Bundle();
        data.putInt("from", 1);
        data.putString("PHONE", AccountApi.text(person, "HandSet"));
        intent.putExtra("data", data);
        ActMineAccountSafeModifyPwd pwdScreen = Robolectric.buildActivity(ActMineAccountSafeModifyPwd.class, intent).setup().get();
        ((TextView) pwdScreen.findViewById(R.id.et_new_password)).setText("changed1");
        ((TextView) pwdScreen.findViewById(R.id.et_new_second_password)).setText("changed2");
        pwdScreen.findViewById(R.id.tv_confirm).performClick();

        // The mismatch is caught on the screen right after the tap, so no wait is needed. The
        // warning row is visible, and the server still holds the password set up before the test.
        assertEquals(pwdScreen.getString(R.string.text_warn_two_pwd_diff), ((TextView) pwdScreen.findViewById(R.id.tv_net_warn)).getText().toString());
        assertEquals(View.VISIBLE, pwdScreen.findViewById(R.id.ll_warn).getVisibility());
        assertEquals("kept-by-the-server", AccountApi.text(person, "Password"));
    }

    /** Log-off: the code sent to the bound phone starts the countdown; the checked code logs the account off. */
    @Test
    public void logOffLogsOutOnceTheCodeIsChecked() {
        ActMineAccountSafe safe = openSafe();
        String phone = AccountApi.text(person, "HandSet");
        safe.findViewById(R.id.cl_account_logoff).performClick();
        // Runs the tap's posted work so the log-off dialog fragment has its dialog before the
        // search.
        idle();
        // The dialog's button is found by its text in the dialog's window, since no id is used for
        // it here.
        View go = find(shownDialog(safe).getWindow().getDecorView(), "前往验证");
        assertNotNull(go);
        go.performClick();
        Intent toCheck = next(safe);
        assertEquals(ActAccountCheckPhoneCode.class.getName(), toCheck.getComponent().getClassName());
        assertEquals(phone, toCheck.getStringExtra("PHONE"));

        ActAccountCheckPhoneCode check = Robolectric.buildActivity(ActAccountCheckPhoneCode.class, toCheck).setup().get();
        check.findViewById(R.id.tvGetValidateCode).performClick();
        waitUntil(() -> server.lastSmsCode(phone) != null);
        idle();
        // Sending the code starts the countdown and nothing else: the person is still logged in
        // and the screen is still open.
        assertTrue(UserInfoUtils.isLogin());
        assertFalse(check.isFinishing());

        ((EditText) check.findViewById(R.id.etValidateCode)).setText(server.lastSmsCode(phone));
        check.findViewById(R.id.tvNext).performClick();

        // Once the code is checked, the app starts the warning screen and has already logged out.
        Intent warn = next(check);
        assertEquals(ActAccountLogoffWarn.class.getName(), warn.getComponent().getClassName());
        assertFalse(UserInfoUtils.isLogin());
    }

    /** Binding WeChat. The sign-in SDK stand-in refuses, so the test hands the screen the SDK's answer (onComplete). */
    @Test
    public void weChatIsBoundToTheAccount() {
        ActMineAccountSafe safe = openSafe();
        safe.findViewById(R.id.cl_bind_weixin).performClick();
        java.util.Map<String, String> auth = new java.util.HashMap<>();
        auth.put("unionid", "wx-union-safe-" + person.get("Id").getAsInt());
        // The listener method is called the way the sign-in SDK would call it, with only a unionid
        // in the map.
        safe.onComplete(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, com.umeng.socialize.UMAuthListener.ACTION_GET_PROFILE, auth);

        // The bind row turns disabled once the binding is accepted, which marks the end of the
        // request.
        waitUntil(() -> !safe.findViewById(R.id.cl_bind_weixin).isEnabled());
        assertEquals(safe.getString(R.string.text_warn_binded), ((TextView) safe.findViewById(R.id.tv_bind_weixin_title_right_warn)).getText().toString());
        assertEquals(auth.get("unionid"), AccountApi.text(person, "WxUnionId"));
    }

    @Test
    public void qqIdOfAnotherPersonIsNotBound() {
        JsonObject other = new JsonObject();
        other.addProperty("LoginName", "qq-holder-" + person.get("Id").getAsInt());
        other.addProperty("QqOpenId", "qq-open-" + person.get("Id").getAsInt());
        server.store().insert("persons", other);
        ActMineAccountSafe safe = openSafe();
        java.util.Map<String, String> auth = new java.util.HashMap<>();
        // The openid already belongs to the other person inserted above, so the bind is refused.
        auth.put("openid", AccountApi.text(other, "QqOpenId"));
        safe.onComplete(com.umeng.socialize.bean.SHARE_MEDIA.QQ, com.umeng.socialize.UMAuthListener.ACTION_GET_PROFILE, auth);

        waitUntil(() -> "该账号已绑定其他用户".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(safe.findViewById(R.id.cl_bind_qq).isEnabled());
        assertEquals(null, AccountApi.text(person, "QqOpenId"));
    }

    private ActMineAccountSafe openSafe() {
        ActMineAccountSafe safe = Robolectric.buildActivity(ActMineAccountSafe.class,
                new Intent(RuntimeEnvironment.getApplication(), ActMineAccountSafe.class)).setup().get();
        waitUntil(() -> ((TextView) safe.findViewById(R.id.id_tv_register_phone_desp)).getText().length() > 0);
        return safe;
    }

    private static Dialog shownDialog(ActMineAccountSafe safe) {
        Dialog dialog = null;
        // Every fragment is checked, and the last DialogFragment in getFragments order that has a
        // dialog is kept.
        for (Fragment f : safe.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                dialog = ((DialogFragment) f).getDialog();
            }
        }
        assertNotNull("dialog shown", dialog);
        return dialog;
    }

    private static View find(View v, String text) {
        // contentEquals compares characters, so a styled CharSequence matches the same plain text.
        // The search is depth-first and returns the first match in child order.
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

    /**
     * waitUntil fails the test on timeout, so callers never get null back.
     */
    private static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * A single idle runs what is queued now without sleeping, for work posted by a tap rather than
     * by a network answer.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
