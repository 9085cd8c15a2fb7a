package com.galvavo.supai.forum;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActCommonPay;
import com.galvavo.supai.activity.ActImComment;
import com.galvavo.supai.activity.ActOpenPayConsult;
import com.galvavo.supai.activity.ActPayConsultAgreement;
import com.galvavo.supai.activity.ActPersonalHomePage;
import com.galvavo.supai.chat.ui.ActHuanXinChat;
import com.galvavo.supai.model.ConsultGroupExtInfoBean;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.PasswordInputDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.PayApi;
import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An expert opens paid consultation from his homepage (ActPayConsultAgreement →
 * ActOpenPayConsult); a visitor asks him one from his homepage, pays it at the cashier (ActCommonPay) and is
 * taken to its group chat (ActHuanXinChat), and rates it (ActImComment, as the chat's rating row opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class PayConsultTest {
    private static final int PERSON = 1001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        logIn(PERSON);
    }

    private void logIn(int id) {
        String token = server.store().openSession(Store.PERSONS, id);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", id);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    private JsonObject expert(boolean open) {
        JsonObject p = new JsonObject();
        p.addProperty("NickName", "变频器专家王工");
        p.addProperty("CityName", "苏州市");
        p.addProperty("AccountStatus", 1);
        p.addProperty("IsExpert", true);
        if (open) {
            p.addProperty("IsOpenExpertConsult", true);
            p.addProperty("ConsultAmount", "29.90");
            p.addProperty("ConsultSignature", "专治各种变频器报警");
        }
        return server.store().insert(Store.PERSONS, p);
    }

    private final java.util.List<org.robolectric.android.controller.ActivityController<ActPersonalHomePage>> homepages = new java.util.ArrayList<>();

    /** The homepage asks for the consultation's pay result every 5 s until it is closed: later tests mustn't get its answers. */
    @After
    public void closeHomepages() {
        for (org.robolectric.android.controller.ActivityController<ActPersonalHomePage> c : homepages) c.pause().stop().destroy();
    }

    private ActPersonalHomePage homepage(String userCode) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActPersonalHomePage.class).putExtra("user_code", userCode);
        org.robolectric.android.controller.ActivityController<ActPersonalHomePage> c = Robolectric.buildActivity(ActPersonalHomePage.class, in).setup();
        homepages.add(c);
        ActPersonalHomePage home = c.get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        waitUntil("the profile", () -> {
            TextView name = list.findViewById(R.id.tvUserName);
            return name != null && "变频器专家王工".contentEquals(name.getText());
        });
        return home;
    }

    private static TextView consultButton(ActPersonalHomePage home) {
        return ((RecyclerView) home.findViewById(R.id.recyclerView)).findViewById(R.id.tvOpenConsult);
    }

    private static Intent next(FragmentActivity act, Class<?> screen) {
        Intent i = shadowOf(act).getNextStartedActivity();
        assertNotNull(screen.getSimpleName(), i);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static PasswordInputDialog passwordDialog(FragmentActivity act) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (f instanceof PasswordInputDialog) return (PasswordInputDialog) f;
        return null;
    }

    @Test
    public void anExpertOpensPaidConsultationFromHisHomepage() {
        JsonObject me = expert(false);
        int id = me.get("Id").getAsInt();
        logIn(id);
        ActPersonalHomePage home = homepage("p" + id);
        consultButton(home).performClick();
        ActPayConsultAgreement agreement = Robolectric.buildActivity(ActPayConsultAgreement.class,
                next(home, ActPayConsultAgreement.class)).setup().get();
        agreement.findViewById(R.id.tvGo).performClick();

        ActOpenPayConsult open = Robolectric.buildActivity(ActOpenPayConsult.class, next(agreement, ActOpenPayConsult.class)).setup().get();
        TextView price = open.findViewById(R.id.tvPrice);
        waitUntil("the default price", () -> price.getText().toString().contains("19.90"));
        ((EditText) open.findViewById(R.id.etSign)).setText("专治各种变频器报警");
        open.findViewById(R.id.tvGo).performClick();
        waitUntil("consultation opened", open::isFinishing);
        assertTrue(agreement.isFinishing());
        assertTrue(me.get("IsOpenExpertConsult").getAsBoolean());
        assertEquals("19.90", me.get("ConsultAmount").getAsString());
        assertEquals("专治各种变频器报警", me.get("ConsultSignature").getAsString());
    }

    @Test
    public void aVisitorPaysAConsultationEntersItsChatAndRatesIt() throws Exception {
        JsonObject me = server.store().get(Store.PERSONS, PERSON);
        me.addProperty("MpValue", "100.00");
        me.remove("PayPassword");
        String expert = "p" + expert(true).get("Id").getAsInt();
        ActPersonalHomePage home = homepage(expert);
        TextView ask = consultButton(home);
        waitUntil("the consultation offered", () -> "29.90咨询".contentEquals(ask.getText()));
        ask.performClick();

        Intent cashier = null;
        for (int i = 0; i < 100 && cashier == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            cashier = shadowOf(home).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull(cashier);
        assertEquals(ActCommonPay.class.getName(), cashier.getComponent().getClassName());
        int payId = cashier.getBundleExtra("data").getInt("pay_id");
        assertEquals(25, cashier.getBundleExtra("data").getInt("from"));
        JsonObject order = server.store().get(PayApi.PAY_ORDERS, payId);
        assertEquals("29.90", order.get("PayAmount").getAsString());

        ActCommonPay pay = Robolectric.buildActivity(ActCommonPay.class, cashier).setup().get();
        TextView money = pay.findViewById(R.id.tv_pay_money);
        waitUntil("the pay info", () -> money.getText().toString().contains("29.90"));
        pay.findViewById(R.id.tv_pay).performClick();
        waitUntil("the password dialog", () -> passwordDialog(pay) != null && passwordDialog(pay).getView() != null);
        View dialog = passwordDialog(pay).getView();
        editText(dialog.findViewById(R.id.et_password)).setText("123456");
        dialog.findViewById(R.id.tv_pay).performClick();
        waitUntil("the cashier to close", pay::isFinishing);
        assertEquals("70.10", me.get("MpValue").getAsString());

        Intent[] chat = {null};
        waitUntil("the consultation's chat", () -> {
            Intent i = shadowOf(home).getNextStartedActivity();
            if (i != null && ActHuanXinChat.class.getName().equals(i.getComponent().getClassName())) chat[0] = i;
            return chat[0] != null;
        });
        JsonObject consult = server.store().first("consultOrders", c -> c.has("PayId") && c.get("PayId").getAsInt() == payId);
        String group = consult.get("EasemobGroupId").getAsString();
        assertEquals(group, chat[0].getStringExtra("userId"));
        assertEquals(2, chat[0].getIntExtra("chatType", 0));
        // The chat opens on the consultation's group info.
        ActHuanXinChat room = Robolectric.buildActivity(ActHuanXinChat.class, chat[0]).setup().get();
        Fragment[] f = {null};
        waitUntil("the group's info", () -> (f[0] = room.getSupportFragmentManager().findFragmentById(R.id.container)) != null);
        ConsultGroupExtInfoBean info = f[0].getArguments().getParcelable("object");
        assertEquals(expert, info.getConsultedUserCode());
        assertEquals("p" + PERSON, info.getConsultUserCode());

        // The rating row of the chat (SpChatSystemWarnPresenter, BtnType 1) opens the rating with the group.
        Intent rateIntent = new Intent(RuntimeEnvironment.getApplication(), ActImComment.class).putExtra("id", group);
        ActImComment rate = Robolectric.buildActivity(ActImComment.class, rateIntent).setup().get();
        ((EditText) rate.findViewById(R.id.etDesp)).setText("讲得很清楚");
        ((com.galvavo.supai.view.StarBarView) rate.findViewById(R.id.starBarView)).setStarMark(4f);   // four stars tapped
        rate.findViewById(R.id.tvSubmit).performClick();
        waitUntil("the rating stored", rate::isFinishing);
        assertTrue(consult.get("Evaluated").getAsBoolean());
        assertEquals("讲得很清楚", consult.get("EvaluateContent").getAsString());
        assertEquals(4, consult.get("StartLevel").getAsInt());
    }

    @Test
    public void anExpertWhoClosedConsultationMeanwhileIsNotOrdered() {
        JsonObject expert = expert(true);
        String code = "p" + expert.get("Id").getAsInt();
        ActPersonalHomePage home = homepage(code);
        TextView ask = consultButton(home);
        waitUntil("the consultation offered", () -> "29.90咨询".contentEquals(ask.getText()));
        expert.addProperty("IsOpenExpertConsult", false);
        ask.performClick();
        waitUntil("the refusal", () -> "该用户未开通付费咨询".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(0, server.store().count("consultOrders", c -> code.equals(c.get("ConsultedUserCode").getAsString())));
    }
}
