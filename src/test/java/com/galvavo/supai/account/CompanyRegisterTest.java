/*
 * Drives the company registration screens under Robolectric against the stub server that
 * TestBackend.start() returns, then checks what the server stored or which screen opens next. Each
 * test walks the same path through the private helpers. openStepOne goes from login to register to
 * step one and hands back a picked address. throughStepOne fills the licence and moves on to step
 * two, and fillAccount plus passCaptcha prepare the SMS code request. Screen changes are seen
 * through next, which polls the shadow activity for the started Intent, so the helpers must run in
 * the order the screens appear.
 */
package com.galvavo.supai.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActCompanyRegisterOne;
import com.galvavo.supai.activity.ActCompanyRegisterTwo;
import com.galvavo.supai.activity.ActNewLogin;
import com.galvavo.supai.activity.ActRegister;
import com.galvavo.supai.activity.ActRegisterServiceStationOne;
import com.galvavo.supai.activity.ActCommonAddressAdd;
import com.galvavo.supai.model.AddressResultBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.google.gson.JsonObject;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register a company from the login screen (ActRegister -> ActCompanyRegisterOne, licence ->
 * ActCompanyRegisterTwo, account, contact phone with SMS code), as an order-sending company ("from" 1),
 * and as a service company ("from" 2, with the registration steps shown), which goes on to the
 * service station's first form.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyRegisterTest {
    /**
     * Contact phone for companyIsRegistered. Each test uses its own phone, so the code lastSmsCode
     * returns for it belongs to that test's request.
     */
    private static final String PHONE = "13900000066";
    private StubServer server;

    @Before
    public void backend() {
        // Started before every test. The server handle is kept to read SMS codes and to query its
        // store.
        server = TestBackend.start();
    }

    @Test
    public void companyIsRegistered() {
        // Each test passes its own licence number. This one enters through the order-sending tile,
        // so step one gets from 1.
        ActCompanyRegisterTwo two = throughStepOne("91110000MA00000001");
        fillAccount(two, "svcco2026", PHONE);
        // Tapping the code button brings up the captcha dialog, and the SMS code is only awaited
        // after passCaptcha has tapped it.
        two.findViewById(R.id.tvVerifyCode).performClick();
        passCaptcha(two);
        // The code is sent asynchronously, so this polls until the server holds one rather than
        // reading null.
        waitUntil(() -> server.lastSmsCode(PHONE) != null);
        ((TextView) two.findViewById(R.id.etVerifyCode)).setText(server.lastSmsCode(PHONE));
        ((android.widget.CheckBox) two.findViewById(R.id.cbServiceProtocol)).setChecked(true);
        two.findViewById(R.id.tvSubmit).performClick();

        // For an order-sending company, step two finishing is the success signal. Only after that
        // is the store searched for the row with this login name.
        waitUntil(two::isFinishing);
        JsonObject company = server.store().first("companies", r -> "svcco2026".equals(AccountApi.text(r, "LoginName")));
        assertNotNull(company);
        assertEquals(PHONE, AccountApi.text(company, "HandSet"));
        // Role 1 matches the from 1 entry used here; the service entry in the next test gives 2.
        assertEquals(1, company.get("CompanyRole").getAsInt());
        // Equals the text fillLicence puts into etAddress.
        assertEquals("北京市朝阳区测试路1号", AccountApi.text(company, "RegisterAddress"));
    }

    @Test
    public void serviceCompanyGoesOnToTheStationForm() {
        // The receive-company tile sends from 2, and step two then shows the registration progress
        // label.
        ActCompanyRegisterTwo two = throughStepOne(R.id.idIvReceiveCompanyBg, "91110000MA00000003");
        assertEquals(View.VISIBLE, two.findViewById(R.id.idLabelAuthProgress).getVisibility());
        fillAccount(two, "svcsite2026", "13900000068");
        two.findViewById(R.id.tvVerifyCode).performClick();
        passCaptcha(two);
        waitUntil(() -> server.lastSmsCode("13900000068") != null);
        ((TextView) two.findViewById(R.id.etVerifyCode)).setText(server.lastSmsCode("13900000068"));
        two.findViewById(R.id.tvSubmit).performClick();

        // A service company is not just finished. Step two starts the station form, whose Intent
        // is taken here.
        Intent toStation = next(two);
        assertEquals(ActRegisterServiceStationOne.class.getName(), toStation.getComponent().getClassName());
        JsonObject company = server.store().first("companies", r -> "svcsite2026".equals(AccountApi.text(r, "LoginName")));
        assertEquals(2, company.get("CompanyRole").getAsInt());
        // The new company's Id travels to the station form as user_id, with from kept at 2.
        assertEquals(company.get("Id").getAsInt(), toStation.getIntExtra("user_id", 0));
        assertEquals(2, toStation.getIntExtra("from", 0));
        ActRegisterServiceStationOne station = Robolectric.buildActivity(ActRegisterServiceStationOne.class, toStation).setup().get();
        // Step 3 drawn in the done colour and step 4 in the pending colour show the station form
        // picks up at the right step.
        int done = ResourceUtils.getColor(R.color.color_f75959), pending = ResourceUtils.getColor(R.color.color_999999);
        assertEquals(done, ((TextView) station.findViewById(R.id.tvStep3)).getCurrentTextColor());
        assertEquals(pending, ((TextView) station.findViewById(R.id.tvStep4)).getCurrentTextColor());
    }

    @Test
    public void malformedLicenceNumberStopsStepOne() {
        // Default entry, so from is 1.
        ActCompanyRegisterOne one = openStepOne();
        fillLicence(one, "12345");
        one.findViewById(R.id.tvNext).performClick();

        // The format check opens no new screen, so the test waits for the toast and then requires
        // that no Intent was started.
        waitUntil(() -> "营业执照编号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void takenAccountNameIsRefused() {
        ActCompanyRegisterTwo two = throughStepOne("91110000MA00000002");
        // company01 is an existing company login, the same one PasswordLoginTest signs in with, so
        // the server refuses it after the SMS step.
        fillAccount(two, "company01", "13900000067");
        two.findViewById(R.id.tvVerifyCode).performClick();
        passCaptcha(two);
        waitUntil(() -> server.lastSmsCode("13900000067") != null);
        ((TextView) two.findViewById(R.id.etVerifyCode)).setText(server.lastSmsCode("13900000067"));
        ((android.widget.CheckBox) two.findViewById(R.id.cbServiceProtocol)).setChecked(true);
        two.findViewById(R.id.tvSubmit).performClick();

        waitUntil(() -> "该企业账号已存在".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal is checked by phone: no company row may carry this test's contact phone.
        assertNull(server.store().first("companies", r -> "13900000067".equals(AccountApi.text(r, "HandSet"))));
    }

    private static ActCompanyRegisterOne openStepOne() {
        // The order-sending tile, so openStepOne asserts from 1.
        return openStepOne(R.id.idIvCommonCompanyBg);
    }

    /**
     * Starts at ActNewLogin and taps the title bar's right button to reach ActRegister, then taps
     * the given tile. The tile decides from: 2 for idIvReceiveCompanyBg, 1 for any other, and this
     * is asserted before step one is built.
     */
    private static ActCompanyRegisterOne openStepOne(int entry) {
        ActNewLogin login = Robolectric.buildActivity(ActNewLogin.class,
                new Intent(RuntimeEnvironment.getApplication(), ActNewLogin.class)).setup().get();
        login.findViewById(R.id.titlebar_right_btn).performClick();
        Intent toRegister = next(login);
        assertEquals(ActRegister.class.getName(), toRegister.getComponent().getClassName());
        ActRegister register = Robolectric.buildActivity(ActRegister.class, toRegister).setup().get();
        register.findViewById(entry).performClick();
        Intent toOne = next(register);
        assertEquals(entry == R.id.idIvReceiveCompanyBg ? 2 : 1, toOne.getIntExtra("from", 0));
        ActCompanyRegisterOne one = Robolectric.buildActivity(ActCompanyRegisterOne.class, toOne).setup().get();
        // the company's location, as the address picker hands it back
        one.findViewById(R.id.tvCompanyAddress).performClick();
        // The address tap must start ActCommonAddressAdd, whose Intent is then answered below.
        Intent toAddress = next(one);
        assertEquals(ActCommonAddressAdd.class.getName(), toAddress.getComponent().getClassName());
        AddressResultBean address = new AddressResultBean("北京市", "朝阳区测试路", "39.9", "116.4");
        address.setHouseNumber("1号");
        // Delivers the picked address back to step one as a RESULT_OK result holding the bean
        // under "object", as the picker would return it.
        shadowOf(one).receiveResult(toAddress, Activity.RESULT_OK, new Intent().putExtra("object", address));
        return one;
    }

    private static ActCompanyRegisterTwo throughStepOne(String licence) {
        return throughStepOne(R.id.idIvCommonCompanyBg, licence);
    }

    /**
     * Fails unless tapping next starts ActCompanyRegisterTwo. Step two is then built from that
     * Intent so the extras carry over.
     */
    private static ActCompanyRegisterTwo throughStepOne(int entry, String licence) {
        ActCompanyRegisterOne one = openStepOne(entry);
        fillLicence(one, licence);
        one.findViewById(R.id.tvNext).performClick();
        Intent toTwo = next(one);
        assertEquals(ActCompanyRegisterTwo.class.getName(), toTwo.getComponent().getClassName());
        return Robolectric.buildActivity(ActCompanyRegisterTwo.class, toTwo).setup().get();
    }

    /** The licence fields, as the OCR of the licence photo fills them (and the user may correct them). */
    private static void fillLicence(ActCompanyRegisterOne one, String number) {
        ((TextView) one.findViewById(R.id.etCompanyName)).setText("测试服务有限公司");
        ((TextView) one.findViewById(R.id.etCompanyType)).setText("有限责任公司");
        ((TextView) one.findViewById(R.id.etLegalPerson)).setText("张三");
        ((TextView) one.findViewById(R.id.etRegisterCapital)).setText("100万元");
        ((TextView) one.findViewById(R.id.etEstablishDate)).setText("2020-01-01");
        ((TextView) one.findViewById(R.id.etBusinessTerm)).setText("长期");
        ((TextView) one.findViewById(R.id.etAddress)).setText("北京市朝阳区测试路1号");
        ((TextView) one.findViewById(R.id.etBusinessLicenseNumber)).setText(number);
    }

    /**
     * Password and confirmation match. The contacts phone is the number the SMS code is sent to
     * and later looked up by.
     */
    private static void fillAccount(ActCompanyRegisterTwo two, String account, String phone) {
        ((TextView) two.findViewById(R.id.et_username)).setText(account);
        ((TextView) two.findViewById(R.id.et_password)).setText("abc12345");
        ((TextView) two.findViewById(R.id.et_confirm_password)).setText("abc12345");
        ((TextView) two.findViewById(R.id.et_contacts)).setText("李四");
        ((TextView) two.findViewById(R.id.et_contacts_phone)).setText(phone);
    }

    /** Taps the captcha view of the shown CaptchaDialog (the stand-in reports success on a tap). */
    private static void passCaptcha(ActCompanyRegisterTwo two) {
        // One-element array so the lambda can hand back the dialog it finds.
        android.app.Dialog[] dialog = new android.app.Dialog[1];
        waitUntil(() -> {
            // Every fragment is scanned on each poll, because the dialog fragment only appears
            // after the code button's click is processed. It takes a DialogFragment whose dialog
            // contains cvCaptcha.
            for (androidx.fragment.app.Fragment f : two.getSupportFragmentManager().getFragments()) {
                if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                        && ((androidx.fragment.app.DialogFragment) f).getDialog().findViewById(R.id.cvCaptcha) != null) {
                    dialog[0] = ((androidx.fragment.app.DialogFragment) f).getDialog();
                }
            }
            return dialog[0] != null;
        });
        // Safe to dereference here, because waitUntil only returns once a dialog was found.
        dialog[0].findViewById(R.id.cvCaptcha).performClick();
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so the Intent is stored inside the
     * wait instead of being fetched again afterwards.
     */
    private static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
