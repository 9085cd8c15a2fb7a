/*
 * Covers the chat screen in three ways: one-to-one lines as the Messages tab opens them, group
 * chats reached from a résumé's chat button and from an order's detail header, and rows tagged
 * with chat_sp_type. A single EMClient is switched between ME and FRIEND by imLogin, so each test
 * must leave it logged in as the side the next step expects. Messages are sent from the other side
 * first and the chat is built afterwards, so they are already stored when it opens. The group
 * tests first call loginCompany, which replaces setUp's person session with company 2001.
 */
package com.galvavo.supai.forum;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActEngineerResumeView;
import com.galvavo.supai.activity.ActPublicJobDetail;
import com.galvavo.supai.activity.ActSendJobDetail;
import com.galvavo.supai.chat.ui.ActHuanXinChat;
import com.galvavo.supai.chat.ui.HuanXinChatFragment;
import com.galvavo.supai.model.JobGroupInfoBean;
import com.galvavo.supai.model.LimitChatGroupInfoBean;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A chat (c/ActHuanXinChat + HuanXinChatFragment) as the Messages tab opens it, with the
 * service's own rows (chat_sp_type) among the messages; a bid's group chat as the sender's invitation opens it;
 * an order's group chat as its sender's detail opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private static final int PERSON = 1001;
    /**
     * FRIEND is the IM side of account e2001, which the group tests use as the company that sends
     * the job.
     */
    private static final String ME = "im_p1001", FRIEND = "im_e2001";
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.PERSONS, PERSON);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", PERSON);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    /**
     * Ignores every result, so login and logout failures surface only through later assertions.
     */
    private static final EMCallBack NONE = new EMCallBack() {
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

    private static void imLogin(String user) {
        EMClient.getInstance().logout(true, NONE);
        EMClient.getInstance().login(user, "x", NONE);
    }

    /** A message of the friend to me carrying the attributes the service's messages carry. */
    @SuppressWarnings("unchecked")
    private static void receive(String text, Object... attributes) throws Exception {
        // attributes are alternating key and value pairs, e.g. ("chat_sp_type", 10002) is one
        // pair; an odd count throws at attributes[i + 1].
        imLogin(FRIEND);
        EMMessage m = EMMessage.createTxtSendMessage(text, ME);
        Field f = EMMessage.class.getDeclaredField("attributes");
        f.setAccessible(true);
        Map<String, Object> attrs = (Map<String, Object>) f.get(m);
        for (int i = 0; i < attributes.length; i += 2) attrs.put((String) attributes[i], attributes[i + 1]);
        EMClient.getInstance().chatManager().sendMessage(m);
        // Switching back to ME leaves the received message in ME's conversation with FRIEND, which
        // openChat then shows.
        imLogin(ME);
    }

    private static ActHuanXinChat openChat() {
        Intent intent = new Intent().putExtra("userId", FRIEND).putExtra("chatType", 1);
        return Robolectric.buildActivity(ActHuanXinChat.class, intent).setup().get();
    }

    private static ListView list(ActHuanXinChat act) {
        // Returns the first ListView in the window, which these tests treat as the message list.
        return find(act.getWindow().getDecorView(), ListView.class);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Forces a 1080x1920 layout so that list rows exist as child views; Robolectric does not do
     * this by itself.
     */
    private static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static String bubbleText(View row) {
        // Assumes the row's first child is a LinearLayout whose first child is a TextView; any
        // other shape throws ClassCastException.
        LinearLayout bubble = (LinearLayout) ((ViewGroup) row).getChildAt(0);
        return ((TextView) bubble.getChildAt(0)).getText().toString();
    }

    @Test
    public void aSentLineReachesThePartnerAndShowsInTheChat() throws Exception {
        receive("您好，设备已到");
        ActHuanXinChat act = openChat();
        ListView rows = list(act);
        waitUntil("the received line", () -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 1);
        // Counted after the wait, so the sent line must add exactly one row to this number.
        int before = rows.getAdapter().getCount();
        // Opening the chat must leave ME's conversation with FRIEND with no unread messages.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(FRIEND).getUnreadMsgCount());

        // The first EditText and the first Button in the window are taken as the input box and the
        // send button.
        find(act.getWindow().getDecorView(), EditText.class).setText("好的，明天上门");
        find(act.getWindow().getDecorView(), Button.class).performClick();
        waitUntil("the sent line", () -> rows.getAdapter().getCount() == before + 1);
        // With before rows already listed, the new message sits at adapter index before.
        EMMessage last = (EMMessage) rows.getAdapter().getItem(before);
        assertEquals("好的，明天上门", ((EMTextMessageBody) last.getBody()).getMessage());

        // Checks the receiving side: FRIEND has not opened the chat, so the line counts as its one
        // unread message.
        imLogin(FRIEND);
        EMConversation theirs = EMClient.getInstance().chatManager().getConversation(ME);
        List<EMMessage> got = theirs.getAllMessages();
        assertEquals("好的，明天上门", ((EMTextMessageBody) got.get(got.size() - 1).getBody()).getMessage());
        assertEquals(1, theirs.getUnreadMsgCount());
        imLogin(ME);
    }

    private static HuanXinChatFragment chatFragment(ActHuanXinChat act) {
        // Only a fragment that already has its view counts, so this returns null until the chat's
        // fragment is set up and serves as a wait condition.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (f instanceof HuanXinChatFragment && f.getView() != null) return (HuanXinChatFragment) f;
        return null;
    }

    private void loginCompany() {
        // Replaces the person session with company 2001: ACCOUNT_ID 0 and CID 2001; IS_LOGIN stays
        // true from setUp.
        String token = server.store().openSession(Store.COMPANIES, 2001);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putString("loginToken", token);
        SpUtils.putInt("ACCOUNT_ID", 0);
        SpUtils.putInt("CID", 2001);
    }

    /** A job's sender invites a bidder from his résumé: their group chat opens on the group's info, and lines go both ways. */
    @Test
    public void anInvitedBiddersGroupChatCarriesLinesBothWays() throws Exception {
        loginCompany();
        JsonObject job = new JsonObject();
        // The company is the sender and ReceiverCode is empty, so the job has not been taken yet.
        job.addProperty("SenderCode", "e2001");
        job.addProperty("JobTitle", "变频器故障诊断");
        job.addProperty("JobType", 1);
        job.addProperty("SendStatus", 11);
        job.addProperty("ReceiverCode", "");
        int jobId = server.store().insert("jobs", job).get("Id").getAsInt();
        // Opens PERSON's résumé with the job's id, from 2 and IsBid true, as the sender's
        // invitation does.
        Intent resumeIntent = new Intent(RuntimeEnvironment.getApplication(), ActEngineerResumeView.class).putExtra("id", PERSON)
                .putExtra("jobId", jobId).putExtra("from", 2).putExtra("IsBid", true).putExtra("job_title", "变频器故障诊断");
        ActEngineerResumeView resume = Robolectric.buildActivity(ActEngineerResumeView.class, resumeIntent).setup().get();
        resume.findViewById(R.id.tvChat).performClick();
        Intent[] chat = {null};
        // The chat intent is kept inside the wait because getNextStartedActivity hands it out only
        // once.
        waitUntil("the chat", () -> (chat[0] = shadowOf(resume).getNextStartedActivity()) != null);
        // The group's id comes from the chat intent's userId extra.
        String group = chat[0].getStringExtra("userId");
        imLogin(ME);   // the engineer's own client is in the group
        // Creating the group conversation on ME's client (create flag true) gives it somewhere to
        // store the company's line.
        EMClient.getInstance().chatManager().getConversation(group, EMConversation.EMConversationType.GroupChat, true);
        imLogin(FRIEND);

        ActHuanXinChat act = Robolectric.buildActivity(ActHuanXinChat.class, chat[0]).setup().get();
        waitUntil("the group's info", () -> chatFragment(act) != null);
        // The fragment's "object" argument is the group's info: PERSON as tenderer, e2001 as
        // sender, and the job's id.
        LimitChatGroupInfoBean info = chatFragment(act).getArguments().getParcelable("object");
        assertEquals("p" + PERSON, info.getTenderUserCode());
        assertEquals("e2001", info.getSendJobUserCode());
        assertEquals(jobId, info.getJobId());
        find(act.getWindow().getDecorView(), EditText.class).setText("明天上午能到现场吗？");
        find(act.getWindow().getDecorView(), Button.class).performClick();

        // As ME, the company's line must be the newest message in the group conversation.
        imLogin(ME);
        List<EMMessage> got = EMClient.getInstance().chatManager().getConversation(group).getAllMessages();
        assertEquals("明天上午能到现场吗？", ((EMTextMessageBody) got.get(got.size() - 1).getBody()).getMessage());
        EMMessage answer = EMMessage.createTxtSendMessage("可以，九点到", group);
        // Without GroupChat the reply would go to a single user named like the group instead of to
        // the group.
        answer.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(answer);
        imLogin(FRIEND);

        ActHuanXinChat again = Robolectric.buildActivity(ActHuanXinChat.class, chat[0]).setup().get();
        waitUntil("the chat again", () -> chatFragment(again) != null);
        ListView rows = list(again);
        // Exactly two rows, the company's line and the reply, so index 1 must be the reply.
        waitUntil("both lines", () -> rows.getAdapter().getCount() == 2);
        assertEquals("可以，九点到", ((EMTextMessageBody) ((EMMessage) rows.getAdapter().getItem(1)).getBody()).getMessage());
        imLogin(ME);
    }

    /** The sender of a taken order opens its group chat from the order's detail header; lines go both ways. */
    @Test
    public void aTakenOrdersGroupChatOpensFromTheSendersDetail() throws Exception {
        loginCompany();
        JsonObject job = new JsonObject();
        job.addProperty("SenderCode", "e2001");
        job.addProperty("JobNo", "SP115");
        job.addProperty("JobTitle", "伺服电机调试");
        job.addProperty("JobType", 1);
        // A taken order: ReceiverCode is PERSON, ReceiveStatus is a string, and an empty
        // ProductLineList is supplied.
        job.addProperty("SendStatus", 50);
        job.addProperty("ReceiveStatus", "5.1");
        job.addProperty("ReceiverCode", "p" + PERSON);
        job.add("ProductLineList", new JsonArray());
        int jobId = server.store().insert("jobs", job).get("Id").getAsInt();
        imLogin(ME);   // the engineer's own client is in the order's group
        // The order's group id is "job" followed by the job id, the same value the header button
        // must put in userId.
        EMClient.getInstance().chatManager().getConversation("job" + jobId, EMConversation.EMConversationType.GroupChat, true);
        imLogin(FRIEND);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActSendJobDetail.class).putExtra("type", 1).putExtra("id", jobId);
        ActSendJobDetail detail = Robolectric.buildActivity(ActSendJobDetail.class, open).setup().get();
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        View[] chatButton = {null};
        // Rows bind only after the detail's data arrives, so the list is laid out again on every
        // poll until the header's chat button exists and is visible.
        waitUntil("the header's chat button", () -> {
            lay(rows);
            chatButton[0] = rows.findViewById(R.id.tvHeaderChat);
            return chatButton[0] != null && chatButton[0].getVisibility() == View.VISIBLE;
        });
        chatButton[0].performClick();
        // Read without waiting: the click must start the chat synchronously, or chat is null and
        // the next line throws.
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals("job" + jobId, chat.getStringExtra("userId"));

        ActHuanXinChat act = Robolectric.buildActivity(ActHuanXinChat.class, chat).setup().get();
        waitUntil("the order's group info", () -> chatFragment(act) != null);
        // Here the "object" argument is a JobGroupInfoBean carrying the order's job id.
        JobGroupInfoBean info = chatFragment(act).getArguments().getParcelable("object");
        assertEquals(jobId, info.getJobId());
        find(act.getWindow().getDecorView(), EditText.class).setText("请今天下午到场");
        find(act.getWindow().getDecorView(), Button.class).performClick();

        imLogin(ME);
        List<EMMessage> got = EMClient.getInstance().chatManager().getConversation("job" + jobId).getAllMessages();
        assertEquals("请今天下午到场", ((EMTextMessageBody) got.get(got.size() - 1).getBody()).getMessage());
        EMMessage answer = EMMessage.createTxtSendMessage("收到，两点到", "job" + jobId);
        answer.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(answer);
        imLogin(FRIEND);

        ActHuanXinChat again = Robolectric.buildActivity(ActHuanXinChat.class, chat).setup().get();
        waitUntil("the chat again", () -> chatFragment(again) != null);
        ListView lines = list(again);
        // Two rows, the company's line first and ME's reply second.
        waitUntil("both lines", () -> lines.getAdapter().getCount() == 2);
        assertEquals("收到，两点到", ((EMTextMessageBody) ((EMMessage) lines.getAdapter().getItem(1)).getBody()).getMessage());
        imLogin(ME);
    }

    @Test
    public void aPoolJobRowOpensTheJobAndAPlainLineOpensNothing() throws Exception {
        // A row tagged chat_sp_type 10002 whose JSON body holds the job id 4321 that the started
        // intent must carry as jobId.
        receive("{\"JobId\":4321,\"JobTitle\":\"PLC程序调试\",\"JobAddress\":\"上海市\"}", "chat_sp_type", 10002);
        ActHuanXinChat act = openChat();
        ListView rows = list(act);
        waitUntil("the rows", () -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 1);
        lay(act.getWindow().getDecorView());
        int last = rows.getAdapter().getCount() - 1;
        View row = rows.getChildAt(last - rows.getFirstVisiblePosition());
        ((ViewGroup) row).getChildAt(0).performClick();
        // Read once, without waiting: tapping the tagged row must start ActPublicJobDetail
        // synchronously.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ActPublicJobDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(4321, next.getIntExtra("jobId", 0));

        receive("普通消息");
        ActHuanXinChat again = openChat();
        ListView rows2 = list(again);
        // A freshly built chat holds both the tagged row and the plain line, hence at least 2
        // rows.
        waitUntil("the rows", () -> rows2.getAdapter() != null && rows2.getAdapter().getCount() >= 2);
        lay(again.getWindow().getDecorView());
        int lastPlain = rows2.getAdapter().getCount() - 1;
        View plain = rows2.getChildAt(lastPlain - rows2.getFirstVisiblePosition());
        assertEquals("普通消息", bubbleText(plain));
        ((ViewGroup) plain).getChildAt(0).performClick();
        // An untagged text row starts nothing when tapped.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
