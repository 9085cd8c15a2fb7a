/*
 * Robolectric tests that seed my-course rows and lessons into the stub server's store, start the
 * course list activity or the player, and poll with waitUntil until the views loaded from the
 * network show the seeded data. setUp opens a session for the fixed account and writes the token
 * and login flags into SpUtils, so activities built afterwards make their requests as that
 * account. myCourse and lesson insert rows and hand back the stored objects with their "Id".
 * tabList and names read back what a tab fragment's adapter currently holds. Course names carry
 * System.nanoTime() so that rows left in the store by other tests are not matched by chance.
 */
package com.galvavo.supai.train;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.actFragment.TrainBuyCourseEnrollFragment;
import com.galvavo.supai.actFragment.TrainBuyCourseFragment;
import com.galvavo.supai.activity.ActTrainCourseExam;
import com.galvavo.supai.activity.ActTrainPlayer;
import com.galvavo.supai.adapter.MyCourseAdapter;
import com.galvavo.supai.model.MyCourseBean;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.TrainApi;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** My bought courses (Mine → ActTrainCourseExam › 我的课程) open their videos (ActTrainPlayer). */
@RunWith(RobolectricTestRunner.class)
public class MyCoursesTest {
    /**
     * The account every seeded row belongs to; rows refer to it by the user code "p" + PERSON.
     */
    private static final int PERSON = 1001;
    private StubServer server;

    @Before
    public void setUp() {
        // The returned stub server answers the app's requests, and its store is what each test
        // seeds and inspects.
        server = TestBackend.start();
        // The same session token is stored below under both ACCESS_TOKEN and loginToken.
        String token = server.store().openSession(Store.PERSONS, PERSON);
        SpUtils.putString("ACCESS_TOKEN", token);
        SpUtils.putInt("ACCOUNT_ID", PERSON);
        SpUtils.putInt("CID", 0);
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("loginToken", token);
    }

    /**
     * Inserts a my-course row for userCode with the given statu and returns the stored object,
     * whose "Id" the tests use as the course id; the course number is made distinct with nanoTime.
     */
    private JsonObject myCourse(String userCode, String name, int statu) {
        JsonObject c = new JsonObject();
        c.addProperty("UserCode", userCode);
        c.addProperty("courseName", name);
        c.addProperty("trainName", "制冷培训");
        c.addProperty("courseBianhao", "T" + System.nanoTime());
        c.addProperty("accName", "engineer01");
        c.addProperty("statu", statu);
        c.addProperty("num", 4);
        return server.store().insert(TrainApi.MY_COURSES, c);
    }

    /**
     * Searches the child fragments of each TrainBuyCourseFragment for the enroll tab whose "type"
     * argument equals type. It returns null while that tab has no view, so waitUntil callers keep
     * polling. In these tests type 0 holds all of the account's courses, 1 the statu-1 ones and 2
     * the statu-2 ones.
     */
    private static RecyclerView tabList(ActTrainCourseExam act, int type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof TrainBuyCourseFragment)) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof TrainBuyCourseEnrollFragment && c.getArguments().getInt("type") == type && c.getView() != null) {
                    return c.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        return null;
    }

    /**
     * Returns an empty list while the tab or its adapter is missing, so a poll before loading
     * finishes returns false instead of throwing.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        if (list == null || list.getAdapter() == null) return out;
        for (MyCourseBean b : ((MyCourseAdapter) list.getAdapter()).getData()) out.add(b.getCourseName());
        return out;
    }

    @Test
    public void aBoughtCourseOpensItsPlayer() throws Exception {
        String name = "空调拆装-" + System.nanoTime();
        JsonObject course = myCourse("p" + PERSON, name, 2);
        ActTrainCourseExam act = Robolectric.buildActivity(ActTrainCourseExam.class).setup().get();
        // The list loads asynchronously, so the test polls until the seeded name has arrived.
        waitUntil("my courses", () -> names(tabList(act, 0)).contains(name));
        RecyclerView list = tabList(act, 0);
        // A forced measure and layout at 1080 by 8000 px gives the rows views, so
        // findViewByPosition can return the row at the seeded name's index.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        View row = list.getLayoutManager().findViewByPosition(names(list).indexOf(name));
        assertNotNull(row);
        row.performClick();
        // The click is expected to start ActTrainPlayer with the course's store Id as the "id"
        // extra.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ActTrainPlayer.class.getName(), next.getComponent().getClassName());
        assertEquals(course.get("Id").getAsInt(), next.getIntExtra("id", -1));

        // The player lists the course's lessons and starts on the first: the course counts as studied.
        JsonObject first = lesson(name, "第一课 拆机准备");
        lesson(name, "第二课 冷媒回收");
        // Building the player from the captured intent hands it the same "id" extra that the click
        // produced.
        ActTrainPlayer player = Robolectric.buildActivity(ActTrainPlayer.class, next).setup().get();
        RecyclerView lessons = player.findViewById(R.id.recyclerView);
        waitUntil("the lessons", () -> lessons.getAdapter().getItemCount() == 3);   // the header and two lessons
        lessons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        lessons.layout(0, 0, 1080, 8000);
        // Child 0 is the header, so children 1 and 2 are the lessons in insertion order.
        assertEquals("第一课 拆机准备", ((TextView) lessons.getChildAt(1).findViewById(R.id.tvValue)).getText().toString());
        assertEquals("第二课 冷媒回收", ((TextView) lessons.getChildAt(2).findViewById(R.id.tvValue)).getText().toString());
        assertEquals("第一课 拆机准备", ((TextView) player.findViewById(R.id.tvCourseTitle)).getText().toString());
        // The returned course object is polled directly, so the test expects the server to change
        // the stored row's statu in place, here from 2 to 1.
        waitUntil("the course studied", () -> course.get("statu").getAsInt() == 1);
        // The study record for this course must name the first lesson's Id in cfID.
        assertEquals(first.get("Id").getAsInt(), server.store().first(TrainApi.LESSON_STUDIES,
                r -> r.get("courseId").getAsInt() == course.get("Id").getAsInt()).get("cfID").getAsInt());
    }

    @Test
    public void aLastStudiedLessonSinceRemovedStartsOnTheFirst() throws Exception {
        String name = "空调保养-" + System.nanoTime();
        JsonObject course = myCourse("p" + PERSON, name, 1);
        JsonObject gone = lesson(name, "旧课时");
        lesson(name, "第一课 清洗滤网");
        // A study record whose cfID points at the lesson "gone", which is deleted below, so the
        // remembered lesson no longer exists among the course's lessons.
        JsonObject study = new JsonObject();
        study.addProperty("UserCode", "p" + PERSON);
        study.addProperty("courseId", course.get("Id").getAsInt());
        study.addProperty("cfID", gone.get("Id").getAsInt());
        server.store().insert(TrainApi.LESSON_STUDIES, study);
        server.store().delete(TrainApi.COURSE_LESSONS, gone.get("Id").getAsInt());
        // Opens the player directly with the course id, the way the list's click does.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActTrainPlayer.class).putExtra("id", course.get("Id").getAsInt());
        ActTrainPlayer player = Robolectric.buildActivity(ActTrainPlayer.class, open).setup().get();
        TextView title = player.findViewById(R.id.tvCourseTitle);
        // Only one lesson remains, and the player is expected to start on it.
        waitUntil("the first lesson", () -> "第一课 清洗滤网".equals(title.getText().toString()));
    }

    /**
     * Inserts a lesson with mediaType 0 and a fixed media path under courseName, and returns the
     * stored row.
     */
    private JsonObject lesson(String courseName, String title) {
        JsonObject l = new JsonObject();
        l.addProperty("courseName", courseName);
        l.addProperty("courseCfName", title);
        l.addProperty("mediaType", 0);
        l.addProperty("courseAddr", "/files/lesson.mp4");
        return server.store().insert(TrainApi.COURSE_LESSONS, l);
    }

    @Test
    public void theTabsSplitStudiedFromUnstudiedAndShowOnlyMine() throws Exception {
        String tag = "-" + System.nanoTime();
        myCourse("p" + PERSON, "学完" + tag, 1);
        myCourse("p" + PERSON, "没学" + tag, 2);
        // Same statu as the first course but another user code, so no tab may list it.
        myCourse("p1002", "别人的" + tag, 1);
        ActTrainCourseExam act = Robolectric.buildActivity(ActTrainCourseExam.class).setup().get();
        // Tab 1 must receive the statu-1 course and tab 2 the statu-2 one.
        waitUntil("the studied tab", () -> names(tabList(act, 1)).contains("学完" + tag));
        waitUntil("the unstudied tab", () -> names(tabList(act, 2)).contains("没学" + tag));
        // These exclusions are checked only after both waits, so both lists have loaded.
        assertFalse(names(tabList(act, 1)).contains("没学" + tag));
        assertFalse(names(tabList(act, 2)).contains("学完" + tag));
        waitUntil("the all tab", () -> names(tabList(act, 0)).contains("学完" + tag));
        assertFalse(names(tabList(act, 0)).contains("别人的" + tag));
    }
}
