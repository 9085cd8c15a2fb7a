/*
 * Exercises the personal verification screen under Robolectric with a person session. The first
 * test attaches an ID card front photo through the shooting hint and the album picker, then waits
 * for the recognition-failure toast. It checks that the detail form stays hidden and that
 * confirming only shows the name prompt. The second test fills the fields directly and confirms,
 * then takes the liveness activity started for a result and builds it from that intent. It feeds
 * the canceled result back to the verification screen and checks the cancellation toast and that
 * the real-name flag stays false.
 */
package com.galvavo.supai.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActRealNameAuth;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.utils.tianwei.liveness.motion.MotionLivenessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Personal real-name verification (ActRealNameAuth, opened from the Mine tab without
 * extras). The ID card OCR and the liveness SDK are stand-ins: OCR recognises nothing and the
 * liveness SDK has no licence, so its check refuses. What the app does then: a photo is uploaded but
 * not read ("图片识别出错…"), the detail form stays hidden, and a filled form's liveness scan ends
 * ("授权未通过", then "扫描已取消") without anything being submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthTest {
    private StubServer server;

    @Before
    public void logInAsPerson() {
        server = TestBackend.start();
        String token = server.store().openSession("persons", 1001);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", 1001);
        SpUtils.putInt("CID", 0);
        SpUtils.putInt("IS_USER_TYPE", 1);
        SpUtils.putBoolean("IS_LOGIN", true);
        // Reset to false so the last check of the liveness test shows that nothing set it.
        SpUtils.putBoolean("user_is_realname", false);
    }

    @Test
    public void anIdCardPhotoIsUploadedButNotReadSoTheFormStaysHidden() throws Exception {
        ActRealNameAuth screen = Robolectric.buildActivity(ActRealNameAuth.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.findViewById(R.id.etRealName).isShown());
        screen.findViewById(R.id.ivIdCardFront).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The album dialog opens only after the hint dialog's button tagged "go" is tapped, which
        // is why pickFromAlbum is called after this click.
        View go = IdentityPhotos.dialogViewWithTag(screen, "go");
        assertNotNull("shooting hint shown", go);
        go.performClick();
        IdentityPhotos.pickFromAlbum(screen);
        // The delete icon is visible as soon as the photo is picked, before recognition fails, so
        // the photo counts as attached even though it was not read.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivIdCardFrontDelete).getVisibility());
        TestBackend.waitUntil("OCR failure shown", () -> "图片识别出错,请上传清晰图片".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.findViewById(R.id.etRealName).isShown());

        // With the form hidden and empty, confirming stops at the name check; no started activity
        // shows that nothing else was launched.
        screen.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withoutALivenessLicenceTheScanEndsAndNothingIsSubmitted() {
        // Camera and storage permissions are granted before the screen is created and before
        // confirming starts the liveness scan.
        IdentityPhotos.grant("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        ActRealNameAuth screen = Robolectric.buildActivity(ActRealNameAuth.class).setup().get();
        // The fields as a recognised ID card fills them.
        ((TextView) screen.findViewById(R.id.etRealName)).setText("张工");
        ((TextView) screen.findViewById(R.id.tvBirthday)).setText("1990-01-01");
        ((TextView) screen.findViewById(R.id.etIdCard)).setText("310104199001011234");
        ((TextView) screen.findViewById(R.id.etAddress)).setText("上海市徐汇区漕溪北路88号");
        ((TextView) screen.findViewById(R.id.tvValidDate)).setText("2015.03.01-2035.03.01");
        screen.findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The for-result variant returns the request code together with the intent; the screen is
        // expected to use 99.
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("liveness scan started", scan);
        assertEquals(MotionLivenessActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(99, scan.requestCode);

        // Only create() is run; the activity is expected to finish during creation and to set
        // RESULT_CANCELED, which the next lines assert.
        MotionLivenessActivity liveness = Robolectric.buildActivity(MotionLivenessActivity.class, scan.intent).create().get();
        assertTrue(liveness.isFinishing());
        assertEquals("授权未通过", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(liveness).getResultCode());

        // Returns the liveness activity's result under the original intent, so the verification
        // screen's result handling runs as it would after a real scan.
        shadowOf(screen).receiveResult(scan.intent, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("扫描已取消", ShadowToast.getTextOfLatestToast());
        // The screen staying open and the flag staying false are the signs that nothing was
        // submitted.
        assertFalse(screen.isFinishing());
        assertFalse(SpUtils.getBoolean("user_is_realname"));
    }
}
