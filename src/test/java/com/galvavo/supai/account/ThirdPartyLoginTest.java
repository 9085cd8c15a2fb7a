package com.galvavo.supai.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActAccountBindPhone;
import com.galvavo.supai.activity.ActNewLogin;
import com.galvavo.supai.activity.ActPersonalSplashOne;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat login, then bind a phone. The sign-in SDK stand-in refuses to authorise, so the
 * test starts where the SDK hands ActNewLogin its answer (UMAuthListener.onComplete with the
 * unionid); from there the app's own path runs: the server answers 610 for an unbound id, the
 * bind-phone screen takes an image code and an SMS code, and the id is bound to the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    private static final String UNION_ID = "wx-union-new-1";
    private static final String PHONE = "13800000055";
    private StubServer server;

    @Before
    public void backend() {
        server = TestBackend.start();
    }

    @Test
    public void unboundWeChatIdIsBoundToAPhone() {
        ActNewLogin login = Robolectric.buildActivity(ActNewLogin.class,
                new Intent(RuntimeEnvironment.getApplication(), ActNewLogin.class)).setup().get();
        Map<String, String> auth = new HashMap<>();
        auth.put("unionid", UNION_ID);
        login.onComplete(SHARE_MEDIA.WEIXIN, UMAuthListener.ACTION_GET_PROFILE, auth);
        Intent toBind = next(login);
        assertEquals(ActAccountBindPhone.class.getName(), toBind.getComponent().getClassName());
        assertEquals(UNION_ID, toBind.getStringExtra("weiXinId"));

        ActAccountBindPhone bind = Robolectric.buildActivity(ActAccountBindPhone.class, toBind).setup().get();
        int imageCodes = server.store().all("imageCodes").size();
        bind.findViewById(R.id.iv_graphic_code).performClick();
        waitUntil(() -> server.store().all("imageCodes").size() > imageCodes);
        // the app has taken the answer (its token) once it loads the code's image into the view
        waitUntil(() -> bind.findViewById(R.id.iv_graphic_code).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null);
        List<JsonObject> codes = server.store().all("imageCodes");
        ((TextView) bind.findViewById(R.id.et_phone)).setText(PHONE);
        ((TextView) bind.findViewById(R.id.et_graphic_code)).setText(codes.get(codes.size() - 1).get("Code").getAsString());
        bind.findViewById(R.id.tv_verify_code).performClick();
        waitUntil(() -> server.lastSmsCode(PHONE) != null);
        ((TextView) bind.findViewById(R.id.et_verify_code)).setText(server.lastSmsCode(PHONE));
        bind.findViewById(R.id.tv_submit).performClick();

        Intent toSplash = next(bind);
        assertEquals(ActPersonalSplashOne.class.getName(), toSplash.getComponent().getClassName());
        JsonObject person = server.store().first("persons", r -> r.has("WxUnionId") && UNION_ID.equals(r.get("WxUnionId").getAsString()));
        assertNotNull(person);
        assertEquals(PHONE, person.get("HandSet").getAsString());
    }

    private static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
