/*
 * Drives the enterprise verification screen under Robolectric against a stub backend that each
 * test starts. Setup deletes every stored enterprise auth record and writes a company session into
 * SpUtils. openWithLicencePhoto taps the licence image, picks an album photo through
 * IdentityPhotos and waits for the form fields to appear. fill then types all eight fields, and
 * only the licence number changes between tests. One test expects a well-formed number to produce
 * a stored record and set the local real-name flag. The other expects a short number to be refused
 * with a toast and nothing to be stored.
 */
package com.galvavo.supai.identity;

import android.os.Looper;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActEnterpriseRealNameAuth;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Enterprise real-name verification (ActEnterpriseRealNameAuth, opened from the Mine tab).
 * The licence form is hidden until a licence photo has been uploaded; the OCR stand-in reads
 * nothing, so the form opens empty for the company to fill in, and the server verifies it.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseRealNameAuthTest {
    /**
     * Company id used for both the server session and the CID preference; the verified record is
     * later found by the UserCode "e" followed by this number.
     */
    private static final int COMPANY = 2001;
    private StubServer server;

    @Before
    public void logInAsCompany() {
        server = TestBackend.start();
        // Every enterprise auth is deleted before the test, so the refusal test can assert that
        // the store holds none at all and the success test cannot match a record left by an
        // earlier test.
        for (JsonObject e : server.store().all("enterpriseAuths")) server.store().delete("enterpriseAuths", e.get("Id").getAsInt());
        String token = server.store().openSession("companies", COMPANY);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("CID", COMPANY);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putInt("IS_USER_TYPE", 2);
        SpUtils.putBoolean("IS_LOGIN", true);
        // Starts as unverified, so the success test's last assertion shows that the screen itself
        // set the flag.
        SpUtils.putBoolean("user_is_realname", false);
    }

    private ActEnterpriseRealNameAuth openWithLicencePhoto() throws Exception {
        ActEnterpriseRealNameAuth screen = Robolectric.buildActivity(ActEnterpriseRealNameAuth.class).setup().get();
        // Runs the main-thread work posted during setup before checking that the form starts
        // hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.findViewById(R.id.etCompanyName).isShown());
        screen.findViewById(R.id.ivCompanyLicensePhoto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IdentityPhotos.pickFromAlbum(screen);
        // Polls and idles the main looper on each round, because the upload answer arrives
        // asynchronously and the form is shown only after it.
        TestBackend.waitUntil("licence form shown", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return screen.findViewById(R.id.etCompanyName).isShown();
        });
        return screen;
    }

    /**
     * Every field except the licence number is fixed, so the only difference between the two
     * tests' submissions is the number passed in.
     */
    private static void fill(ActEnterpriseRealNameAuth screen, String licence) {
        ((TextView) screen.findViewById(R.id.etCompanyName)).setText("上海测试科技有限公司");
        ((TextView) screen.findViewById(R.id.etCompanyType)).setText("有限责任公司");
        ((TextView) screen.findViewById(R.id.etLegalPerson)).setText("王总");
        ((TextView) screen.findViewById(R.id.etRegisterCapital)).setText("100万元");
        ((TextView) screen.findViewById(R.id.etEstablishDate)).setText("2018-05-20");
        ((TextView) screen.findViewById(R.id.etBusinessTerm)).setText("2018-05-20至长期");
        ((TextView) screen.findViewById(R.id.etAddress)).setText("上海市徐汇区漕溪北路88号");
        ((TextView) screen.findViewById(R.id.etBusinessLicenseNumber)).setText(licence);
    }

    @Test
    public void theCompanyFillsTheLicenceFormAndIsVerified() throws Exception {
        ActEnterpriseRealNameAuth screen = openWithLicencePhoto();
        fill(screen, "91310104MA1FL0XX1A");
        screen.findViewById(R.id.tvNext).performClick();
        // The screen finishing is the only success signal waited on; the stored record and the
        // flag are checked after it.
        TestBackend.waitUntil("verified", screen::isFinishing);
        JsonObject auth = server.store().first("enterpriseAuths", e -> "e2001".equals(e.get("UserCode").getAsString()));
        assertNotNull(auth);
        assertEquals("上海测试科技有限公司", auth.get("CompanyName").getAsString());
        assertEquals("ET_PE", auth.get("TianWeiYunCompanyType").getAsString());
        assertTrue(SpUtils.getBoolean("user_is_realname"));
    }

    @Test
    public void aMalformedLicenceNumberIsRefusedByTheServer() throws Exception {
        ActEnterpriseRealNameAuth screen = openWithLicencePhoto();
        fill(screen, "12345");
        screen.findViewById(R.id.tvNext).performClick();
        // Waits for the exact refusal text, because the server's answer comes back asynchronously
        // as a toast.
        TestBackend.waitUntil("refusal shown", () -> "营业执照编号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The predicate accepts any record, so this passes only if no enterprise auth exists at
        // all, which depends on setup having cleared them.
        assertNull(server.store().first("enterpriseAuths", e -> true));
    }
}
