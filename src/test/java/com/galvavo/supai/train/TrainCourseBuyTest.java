/*
 * Tests the course detail screen against the stub server. train inserts a training course, and
 * open starts ActTrainCourseDetail with its Id and waits until the title shows the name. Each test
 * then checks the price fields and the buy button. A paid course is expected to lead on to
 * ActTrainCoursePay, and a 0.00 price to switch the screen to its free wording.
 */
package com.galvavo.supai.train;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActTrainCourseDetail;
import com.galvavo.supai.activity.ActTrainCoursePay;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonArray;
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

/** Buying a course, its first steps: a paid training course (ActKtTrain → ActTrainCourseDetail "id" = TrainId) → ActTrainCoursePay. */
@RunWith(RobolectricTestRunner.class)
public class TrainCourseBuyTest {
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
     * Inserts a training course with the given name and price, an original cost of 399.00, 12
     * learners and one listed course, and returns the stored row with its Id.
     */
    private JsonObject train(String name, String price) {
        JsonObject t = new JsonObject();
        t.addProperty("CourseName", name);
        t.addProperty("Price", price);
        t.addProperty("OriginalCost", "399.00");
        t.addProperty("StudiedNum", 12);
        t.addProperty("Section", "Brand");
        JsonArray courses = new JsonArray();
        courses.add("变频空调原理");
        t.add("Courses", courses);
        return server.store().insert(TrainApi.TRAINS, t);
    }

    /**
     * waitUntil blocks until tvTitle shows the course name, so the load has finished before the
     * caller reads the other fields.
     */
    private static ActTrainCourseDetail open(JsonObject train) {
        Intent i = new Intent().putExtra("id", train.get("Id").getAsInt());
        ActTrainCourseDetail act = Robolectric.buildActivity(ActTrainCourseDetail.class, i).setup().get();
        TextView title = act.findViewById(R.id.tvTitle);
        waitUntil("the training course", () -> train.get("CourseName").getAsString().contentEquals(title.getText()));
        return act;
    }

    @Test
    public void aPaidCourseOpensAndLeadsToItsPayScreen() throws Exception {
        JsonObject train = train("空调维修进阶班-" + System.nanoTime(), "299.00");
        ActTrainCourseDetail act = open(train);
        // The price text only has to contain 299, whatever its formatting.
        assertTrue(((TextView) act.findViewById(R.id.tvCurrentPrice)).getText().toString().contains("299"));
        assertEquals(View.VISIBLE, act.findViewById(R.id.tvOriginalPrice).getVisibility());
        // The 12 learners set in train() are expected to read as 12人学习.
        assertEquals("12人学习", ((TextView) act.findViewById(R.id.tvStudyNumber)).getText().toString());
        assertEquals("立即购买", ((TextView) act.findViewById(R.id.tvBuy)).getText().toString());

        act.findViewById(R.id.tvBuy).performClick();

        // Robolectric records the started intent without launching it, so the test can check its
        // target and extra.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ActTrainCoursePay.class.getName(), next.getComponent().getClassName());
        assertEquals(train.get("Id").getAsInt(), next.getIntExtra("id", -1));
    }

    @Test
    public void aCourseWithoutPriceIsOfferedFree() throws Exception {
        // A price of 0.00 counts as no price.
        ActTrainCourseDetail act = open(train("免费体验课-" + System.nanoTime(), "0.00"));
        assertEquals("免费", ((TextView) act.findViewById(R.id.tvCurrentPrice)).getText().toString());
        assertEquals("免费报名", ((TextView) act.findViewById(R.id.tvBuy)).getText().toString());
    }
}
