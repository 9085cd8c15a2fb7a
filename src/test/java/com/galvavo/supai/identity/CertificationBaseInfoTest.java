package com.galvavo.supai.identity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActUserBaseInfo;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 22, first step: the engineer certification's base info (ActUserBaseInfo, opened from the job
 * pool's prompt with "from" 2) loads the person's base info from the server - a verified person's
 * name masked and marked - and goes on only once the required fields are there.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationBaseInfoTest {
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
    }

    @Test
    public void theBaseInfoIsLoadedAndAMissingAvatarStopsTheNextStep() {
        server.store().get("persons", 1001).add("Face", com.google.gson.JsonNull.INSTANCE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActUserBaseInfo.class);
        intent.putExtra("from", 2);
        ActUserBaseInfo screen = Robolectric.buildActivity(ActUserBaseInfo.class, intent).setup().get();
        TextView nick = screen.findViewById(R.id.etNickName);
        TestBackend.waitUntil("base info shown", () -> "测试工程师".equals(nick.getText().toString()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvRealNameFlag).getVisibility());
        String shownName = ((TextView) screen.findViewById(R.id.etPersonalRealName)).getText().toString();
        assertTrue(shownName, shownName.startsWith("张") && !shownName.equals("张工"));

        screen.findViewById(R.id.tvNext).performClick();
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
