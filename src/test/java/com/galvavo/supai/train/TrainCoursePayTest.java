/*
 * Follows a paid course from its detail screen to ActTrainCoursePay and checks that the pay screen
 * fills in the course name, price, the account's balance and the buyer details of an earlier
 * order. The test seeds the person's MpValue, a training course and an earlier order with buyer
 * fields. It then clicks 立即购买 on the detail screen and builds the pay screen from the intent that
 * the click produced.
 */
package com.galvavo.supai.train;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActTrainCourseDetail;
import com.galvavo.supai.activity.ActTrainCoursePay;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.TrainApi;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying a paid training course, the pay screen (ActTrainCoursePay, as the paid course's 立即购买 opens it): the course, its price, the
 * balance to pay with and the buyer's details of his last order.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainCoursePayTest {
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

    @Test
    public void thePayScreenShowsTheCourseItsPriceAndMyBalance() {
        // Sets the balance on the stored person row itself; the pay screen is expected to show
        // 500.00.
        server.store().get(Store.PERSONS, PERSON).addProperty("MpValue", "500.00");
        JsonObject t = new JsonObject();
        String name = "PLC编程实战班-" + System.nanoTime();
        t.addProperty("CourseName", name);
        t.addProperty("Price", "299.00");
        t.addProperty("OriginalCost", "399.00");
        t.addProperty("Section", "Brand");
        server.store().insert(TrainApi.TRAINS, t);
        // An earlier status-4 order of this account that carries buyer details; the pay screen is
        // expected to prefill the name and ID card from it.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("UserCode", "p" + PERSON);
        earlier.addProperty("Train_Name", "旧课程");
        earlier.addProperty("Applic_Type", 4);
        earlier.addProperty("AccNowName", "张工");
        earlier.addProperty("AccIdCard", "110101199003070011");
        earlier.addProperty("HandSet", "13800000001");
        earlier.addProperty("AccEmail", "zhang@example.com");
        server.store().insert(TrainApi.ORDERS, earlier);

        // The return value of insert is not used here, because t itself carries the Id the store
        // assigned.
        Intent in = new Intent().putExtra("id", t.get("Id").getAsInt());
        ActTrainCourseDetail detail = Robolectric.buildActivity(ActTrainCourseDetail.class, in).setup().get();
        TextView title = detail.findViewById(R.id.tvTitle);
        // The test waits for the course to load before clicking, so the click happens on a
        // filled-in screen.
        waitUntil("the training course", () -> name.contentEquals(title.getText()));
        detail.findViewById(R.id.tvBuy).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActTrainCoursePay.class.getName(), next.getComponent().getClassName());

        ActTrainCoursePay pay = Robolectric.buildActivity(ActTrainCoursePay.class, next).setup().get();
        TextView course = pay.findViewById(R.id.tvOrderTitle);
        // The pay screen loads on its own; once loaded, its title reads 课程名称: followed by the
        // course name.
        waitUntil("the order info", () -> ("课程名称:" + name).contentEquals(course.getText()));
        assertTrue(((TextView) pay.findViewById(R.id.tvPayMoney)).getText().toString().contains("299"));
        assertTrue(((TextView) pay.findViewById(R.id.tv_pay_balance)).getText().toString().contains("500.00"));
        // With a 500.00 balance against a 299.00 price, the pay button is expected to be visible.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_pay).getVisibility());
        assertEquals("张工", ((EditText) pay.findViewById(R.id.etConsignee)).getText().toString());
        assertEquals("110101199003070011", ((EditText) pay.findViewById(R.id.etIdCard)).getText().toString());
    }
}
