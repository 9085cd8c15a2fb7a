/*
 * Tests the training order screens against the stub server. order inserts a row for a user code
 * with an Applic_Type status. ActTrainCourseOrder shows the account's orders in tabs of
 * TrainCourseOrderListFragment keyed by a "type" argument, and ActTrainCourseOrderDetail loads one
 * order by "id". Tests seed rows, build activities, click buttons and poll with waitUntil until
 * both the screen and the stored row reach the expected state. The asserted texts tie status 1 to
 * 待支付, 2 to 待发货, 4 to 已取消 and 5 to 待退款.
 */
package com.galvavo.supai.train;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.actFragment.TrainCourseOrderListFragment;
import com.galvavo.supai.activity.ActTrainCourseOrder;
import com.galvavo.supai.activity.ActTrainCourseOrderDetail;
import com.galvavo.supai.adapter.TrainCourseOrderAdapter;
import com.galvavo.supai.model.TrainCourseOrderBean;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.TrainApi;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My training orders (Mine → ActTrainCourseOrder, its tabs of TrainCourseOrderListFragment → ActTrainCourseOrderDetail). */
@RunWith(RobolectricTestRunner.class)
public class TrainCourseOrderTest {
    private static final int PERSON = 1001;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        String token = server.store().openSession(Store.PERSONS, PERSON);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", PERSON);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
    }

    /**
     * Inserts an order for userCode with Train_Id 7, a price of 199.00, the given Applic_Type,
     * IsShowRefundBtn 1, the current time as CreatTime and one course, and returns the stored row.
     */
    private JsonObject order(String userCode, String name, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("UserCode", userCode);
        o.addProperty("Train_Id", 7);
        o.addProperty("Train_Name", name);
        o.addProperty("AttendMoney", "199.00");
        o.addProperty("Applic_Type", status);
        o.addProperty("IsShowRefundBtn", 1);
        o.addProperty("CreatTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        JsonArray courses = new JsonArray();
        courses.add("空调维修入门");
        o.add("Courses", courses);
        return server.store().insert(TrainApi.ORDERS, o);
    }

    /**
     * Reads the status from the stored object itself, so polling sees changes the server makes to
     * that row.
     */
    private static int status(JsonObject order) {
        return order.get("Applic_Type").getAsInt();
    }

    /** The list of the tab whose fragment was made with orderStatus. */
    private static RecyclerView tabList(ActTrainCourseOrder act, int orderStatus) {
        // These tab fragments sit directly in the activity's fragment manager, and the method
        // returns null until the tab's view exists.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof TrainCourseOrderListFragment && f.getArguments().getInt("type") == orderStatus && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Returns empty while the tab or its adapter is missing, so early polls return false
        // instead of throwing.
        if (list == null || list.getAdapter() == null) return out;
        for (TrainCourseOrderBean b : ((TrainCourseOrderAdapter) list.getAdapter()).getData()) out.add(b.getTrain_Name());
        return out;
    }

    /**
     * Opens the detail screen directly with an order Id, without going through the list.
     */
    private static ActTrainCourseOrderDetail openDetail(int attendId) {
        Intent i = new Intent().putExtra("id", attendId);
        return Robolectric.buildActivity(ActTrainCourseOrderDetail.class, i).setup().get();
    }

    @Test
    public void anOrderOpensFromTheListAndIsCancelledWhileUnpaid() throws Exception {
        JsonObject order = order("p" + PERSON, "待付课程-" + System.nanoTime(), 1);
        String name = order.get("Train_Name").getAsString();
        ActTrainCourseOrder act = Robolectric.buildActivity(ActTrainCourseOrder.class).setup().get();
        // Tab 0 lists orders of every status.
        waitUntil("the order in the list", () -> names(tabList(act, 0)).contains(name));
        RecyclerView list = tabList(act, 0);
        // A forced layout at 1080 by 4000 px creates the row views that findViewByPosition looks
        // up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.getLayoutManager().findViewByPosition(names(list).indexOf(name));
        assertNotNull(row);
        row.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ActTrainCourseOrderDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(order.get("Id").getAsInt(), next.getIntExtra("id", -1));

        ActTrainCourseOrderDetail detail = Robolectric.buildActivity(ActTrainCourseOrderDetail.class, next).setup().get();
        TextView state = detail.findViewById(R.id.tvOrderStatus);
        waitUntil("the unpaid order", () -> "待支付".contentEquals(state.getText()));
        assertEquals(name, ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        View cancel = detail.findViewById(R.id.tvCancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();

        // A successful cancel must set the stored status to 4 and change the label; the cancel
        // button is then hidden.
        waitUntil("the cancelled order", () -> status(order) == 4 && "已取消".contentEquals(state.getText()));
        assertEquals(View.GONE, cancel.getVisibility());
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidOrderAsksItsRefundAndListsAsWaitingForIt() throws Exception {
        JsonObject order = order("p" + PERSON, "已付课程-" + System.nanoTime(), 2);
        ActTrainCourseOrderDetail detail = openDetail(order.get("Id").getAsInt());
        TextView state = detail.findViewById(R.id.tvOrderStatus);
        TextView refund = detail.findViewById(R.id.tvPay);
        // For a status-2 order, the tvPay button is expected to read 退款.
        waitUntil("the paid order", () -> "待发货".contentEquals(state.getText()) && "退款".contentEquals(refund.getText()));
        refund.performClick();

        waitUntil("the refund asked", () -> status(order) == 5 && "待退款".contentEquals(state.getText()));
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, refund.getVisibility());
        // A new list activity is built after the refund, so it loads the updated row from the
        // store.
        ActTrainCourseOrder act = Robolectric.buildActivity(ActTrainCourseOrder.class).setup().get();
        // Selecting the tab at index 5 lets its fragment, made with type 5, be created and loaded
        // so that tabList can find it.
        act.<com.google.android.material.tabs.TabLayout>findViewById(R.id.tabLayout).getTabAt(5).select();
        waitUntil("the order in the refund tab", () -> names(tabList(act, 5)).contains(order.get("Train_Name").getAsString()));
    }

    @Test
    public void aTabShowsOnlyTheAccountsOrdersOfItsState() throws Exception {
        String tag = "-" + System.nanoTime();
        order("p" + PERSON, "待付" + tag, 1);
        order("p" + PERSON, "已付" + tag, 2);
        order("p1002", "别人的" + tag, 1);
        ActTrainCourseOrder act = Robolectric.buildActivity(ActTrainCourseOrder.class).setup().get();
        // the second tab (待支付, orderStatus 1) is made beside the first one
        waitUntil("the unpaid tab", () -> names(tabList(act, 1)).contains("待付" + tag));
        waitUntil("the all tab", () -> names(tabList(act, 0)).contains("已付" + tag));
        // Read only after both waits, so both tabs have loaded before the exclusions are checked.
        List<String> unpaid = names(tabList(act, 1));
        assertFalse(unpaid.contains("已付" + tag));
        assertFalse(unpaid.contains("别人的" + tag));
        assertFalse(names(tabList(act, 0)).contains("别人的" + tag));
    }

    @Test
    public void anOrderPaidMeanwhileIsNotCancelled() throws Exception {
        JsonObject order = order("p" + PERSON, "刚付课程-" + System.nanoTime(), 1);
        ActTrainCourseOrderDetail detail = openDetail(order.get("Id").getAsInt());
        TextView state = detail.findViewById(R.id.tvOrderStatus);
        waitUntil("the unpaid order", () -> "待支付".contentEquals(state.getText()));
        // The screen still shows 待支付 while the server now holds status 2, so the cancel request
        // meets an order that is no longer unpaid.
        order.addProperty("Applic_Type", 2);   // paid on another device

        detail.findViewById(R.id.tvCancel).performClick();

        // The refusal toast is expected, the stored status stays 2, and the label is not
        // refreshed.
        waitUntil("the refusal", () -> "订单已支付或已取消，不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, status(order));
        assertEquals("待支付", state.getText().toString());
    }

    @Test
    public void anotherAccountsOrderIsNotShown() throws Exception {
        // The order belongs to another user code, so the server is expected to answer 订单不存在 and
        // the title stays empty.
        JsonObject order = order("p1002", "别人的课程-" + System.nanoTime(), 1);
        ActTrainCourseOrderDetail detail = openDetail(order.get("Id").getAsInt());
        waitUntil("the refusal", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((TextView) detail.findViewById(R.id.tvTitle)).getText().toString().isEmpty());
    }
}
