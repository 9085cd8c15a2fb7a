/*
 * Opens the free-order success page with only an "id" extra and hands WXEntryActivity a WeChat
 * subscribe response. It checks that the server stored a wxSubscriptions record for that response
 * and that the page's look button opens ActSendJobDetail for the same id.
 */
package com.galvavo.supai.orders;

import android.content.Intent;
import android.view.View;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActReleaseFreeSuccess;
import com.galvavo.supai.activity.ActSendJobDetail;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The free-order success page as the cashier opens it after an urgent order's fee is paid
 * (ActCommonPay.openReleaseFreeSuccess: "id" only): it leads to the order's detail, and a WeChat
 * subscribe answer is sent on to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeOrderSuccessTest {
    private static final int COMPANY = 2001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.COMPANIES, COMPANY);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putInt("CID", COMPANY);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    @Test
    public void successPageOpensTheOrderAndSendsTheWeChatSubscription() throws Exception {
        // The nanoTime suffix makes the openId unique to this run, so the ToUser lookups match
        // only this test's record.
        String openId = "o-relv1-" + System.nanoTime();
        // No job 4711 is seeded; the test only checks that the page passes this id on to the
        // detail.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActReleaseFreeSuccess.class).putExtra("id", 4711);
        ActReleaseFreeSuccess page = Robolectric.buildActivity(ActReleaseFreeSuccess.class, start).setup().get();

        // WeChat's answer to the subscribe request, as its SDK hands it to the app's callback screen.
        SubscribeMessage.Resp resp = new SubscribeMessage.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.openId = openId;
        resp.templateID = "tpl-1";
        resp.scene = 1000;
        // The callback screen is only created, not resumed, and onResp is called on it directly
        // with the response.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        // Polled until a wxSubscriptions record with ToUser equal to the openId appears; the same
        // filter then fetches it to check TemplateId.
        waitUntil("the subscription to reach the server", () ->
                !server.store().find("wxSubscriptions", s -> openId.equals(s.get("ToUser").getAsString())).isEmpty());
        List<JsonObject> subs = server.store().find("wxSubscriptions", s -> openId.equals(s.get("ToUser").getAsString()));
        assertEquals("tpl-1", subs.get(0).get("TemplateId").getAsString());

        View look = page.findViewById(R.id.tv_look_work);
        assertEquals(View.VISIBLE, look.getVisibility());
        look.performClick();
        // The detail intent is read from the application's shadow, not the page's.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActSendJobDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(4711, detail.getIntExtra("id", -1));
    }
}
