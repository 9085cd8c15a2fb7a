package com.galvavo.supai.forum;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.actFragment.HomeTabFragment;
import com.galvavo.supai.actFragment.NewTabMessageFragment;
import com.galvavo.supai.activity.ActNewMain;
import com.galvavo.supai.adapter.NewTabMessageAdapter;
import com.galvavo.supai.chat.ui.ActHuanXinChat;
import com.galvavo.supai.utils.SpUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import androidx.fragment.app.Fragment;

import stubserver.AccountApi;
import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Messages tab of ActNewMain: unread counts, chat conversations, opening a chat. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabChatsTest {
    private static final int PERSON = 1001, COMPANY = 2001;
    private StubServer server;
    private ActivityController<ActNewMain> main;
    private String me, friend;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.PERSONS, PERSON);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", PERSON);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        for (JsonObject r : server.store().all("messages")) server.store().delete("messages", r.get("Id").getAsInt());
        me = "im_p" + PERSON;
        friend = "im_e" + COMPANY;
        AccountApi.account(server.store(), Store.PERSONS, PERSON).rec.addProperty("ImUserId", me);
        AccountApi.account(server.store(), Store.COMPANIES, COMPANY).rec.addProperty("ImUserId", friend);
    }

    @After
    public void closeMain() throws Exception {
        if (main != null) {
            TestBackend.closeMain(main);
        }
    }

    private void message(int type) {
        JsonObject m = new JsonObject();
        m.addProperty("ToUserCode", "p" + PERSON);
        m.addProperty("MsgType", type);
        m.addProperty("MsgTitle", "消息" + type);
        m.addProperty("CreateDate", "2026-12-15 10:00:00");
        m.addProperty("IsRead", false);
        server.store().insert("messages", m);
    }

    private static void imLogin(String user) {
        EMCallBack done = new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        };
        EMClient.getInstance().logout(true, done);
        EMClient.getInstance().login(user, "x", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private NewTabMessageFragment messageTab(ActNewMain act) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewTabMessageFragment) return (NewTabMessageFragment) f;
        }
        return null;
    }

    @Test
    public void theTabCountsUnreadNoticesAndAChatOpensFromItsConversation() {
        message(1);
        message(1);
        message(2);
        JsonObject chat = new JsonObject();
        chat.addProperty("OwnerCode", "p" + PERSON);
        chat.addProperty("FriendCode", "e" + COMPANY);
        server.store().insert("imSingleChats", chat);
        // The company writes to the person, then the person is the one signed in to the IM client.
        imLogin(friend);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("设备今天能到吗", me));
        imLogin(me);

        main = Robolectric.buildActivity(ActNewMain.class).setup();
        ActNewMain act = main.get();
        TextView badge = act.findViewById(R.id.tvMainMsgCount);
        waitUntil("the unread badge", () -> "3".contentEquals(badge.getText()));
        assertEquals(View.VISIBLE, badge.getVisibility());

        act.findViewById(R.id.rbMainMessage).performClick();
        View tab = messageTab(act).getView();
        TabLayout tabs = tab.findViewById(R.id.tabMessage);
        // The order-message page opens first and marks its notices read, so its own count lasts only a moment.
        waitUntil("the unread count in the system tab's title", () -> "系统消息(1)".contentEquals(tabs.getTabAt(1).getText()));
        assertTrue(tabs.getTabAt(0).getText().toString().startsWith("订单消息"));

        RecyclerView list = tab.findViewById(R.id.rvConversation);
        NewTabMessageAdapter adapter = (NewTabMessageAdapter) list.getAdapter();
        // Other tests of the JVM may leave the person group chats in the IM client: the partner's row is looked up.
        int[] row = {-1};
        waitUntil("the conversation named after the partner", () -> {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if ("示例科技".equals(adapter.getData().get(i).getGroupName())) row[0] = i;
            }
            return row[0] >= 0;
        });
        assertEquals(1, adapter.getData().get(row[0]).getUnreadMsgCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(row[0]).performClick();

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ActHuanXinChat.class.getName(), next.getComponent().getClassName());
        assertEquals(friend, next.getStringExtra("userId"));
        assertEquals(1, next.getIntExtra("chatType", 0));
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(friend).getUnreadMsgCount());
    }
}
