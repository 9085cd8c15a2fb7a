/*
 * Covers picking a session for an exam the account signed up for. ActTrainCourseExam's "my exams"
 * list shows the account's marks, and tapping a row opens ActTrainExamScene with the paper id as
 * "id" and the mark's store Id as "object". Confirming a session writes its Id into the mark's
 * ChangCiId. Helpers insert marks and sessions into the stub store and lay lists out so rows can
 * be clicked. The tests read the objects insert returns as the stored rows, both to see the
 * server's update and to change a row after inserting it.
 */
package com.galvavo.supai.train;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.actFragment.TrainBuyCourseEnrollExamFragment;
import com.galvavo.supai.actFragment.TrainEnrollExamFragment;
import com.galvavo.supai.activity.ActTrainCourseExam;
import com.galvavo.supai.activity.ActTrainExamScene;
import com.galvavo.supai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.TrainApi;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the session of an exam I signed up for (Mine → ActTrainCourseExam › 我的考试 → ActTrainExamScene). */
@RunWith(RobolectricTestRunner.class)
public class ExamSceneTest {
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
     * A sign-up with no session chosen (ChangCiId 0) and not yet sat; chosen() reads ChangCiId
     * back from this same object.
     */
    private JsonObject mark(String userCode, int paperId, String paperName) {
        JsonObject m = new JsonObject();
        m.addProperty("UserCode", userCode);
        m.addProperty("PaperId", paperId);
        m.addProperty("PaperName", paperName);
        m.addProperty("ChangCiId", 0);
        m.addProperty("Examed", false);
        return server.store().insert(TrainApi.EXAM_MARKS, m);
    }

    /**
     * A session of paperId at time when with places seats in RenShu; its store Id is what a
     * confirmed choice writes into the mark.
     */
    private JsonObject scene(int paperId, String when, int places) {
        JsonObject c = new JsonObject();
        c.addProperty("PaperId", paperId);
        c.addProperty("ChangCi", when);
        c.addProperty("RenShu", places);
        return server.store().insert(TrainApi.EXAM_SCENES, c);
    }

    private static int chosen(JsonObject mark) {
        return mark.get("ChangCiId").getAsInt();
    }

    /**
     * RecyclerView adds no child views until measured and laid out, so findViewByPosition returns
     * null before this call; the exact 1080 by 6000 size gives room for the few rows these tests
     * create.
     */
    private static void lay(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    /**
     * Finds the TrainBuyCourseEnrollExamFragment with type 0, nested under
     * TrainEnrollExamFragment, once its view exists; it returns null until then, so callers poll
     * it inside waitUntil.
     */
    private static RecyclerView allExamsList(ActTrainCourseExam act) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof TrainEnrollExamFragment)) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof TrainBuyCourseEnrollExamFragment && c.getArguments().getInt("type") == 0 && c.getView() != null) {
                    return c.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        return null;
    }

    private ActTrainExamScene openScenes(JsonObject mark) {
        // Starts the session screen directly with the extras a list row sends, skipping the list.
        Intent i = new Intent().putExtra("id", mark.get("PaperId").getAsInt()).putExtra("object", mark.get("Id").getAsInt());
        return Robolectric.buildActivity(ActTrainExamScene.class, i).setup().get();
    }

    private static RecyclerView waitScenes(ActTrainExamScene act, int count) throws InterruptedException {
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // Waits until the adapter holds exactly count sessions, then lays the list out for
        // clicking.
        waitUntil("the sessions", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        lay(list);
        return list;
    }

    @Test
    public void aSignedUpExamGetsTheSessionPickedOnItsScreen() throws Exception {
        // Each test puts its paper ids in its own range (base 500, 200000, 400000, 600000), so one
        // test's sessions don't show under another's paper; a remainder of 1234 gives paper 1734
        // here.
        int paper = (int) (System.nanoTime() % 100000) + 500;
        JsonObject mark = mark("p" + PERSON, paper, "制冷工考试-" + paper);
        scene(paper, "2099-01-10 09:00", 30);
        JsonObject second = scene(paper, "2099-01-11 14:00", 30);

        ActTrainCourseExam act = Robolectric.buildActivity(ActTrainCourseExam.class).setup().get();
        act.findViewById(R.id.tvMyEnrollExam).performClick();
        waitUntil("my exams", () -> {
            RecyclerView l = allExamsList(act);
            return l != null && l.getAdapter() != null && l.getAdapter().getItemCount() > 0;
        });
        RecyclerView exams = allExamsList(act);
        lay(exams);
        View row = exams.getLayoutManager().findViewByPosition(0);   // newest sign-up first
        assertNotNull(row);
        // An exam not yet sat shows the session label, and a tap opens the session screen for it.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvExamScene).getVisibility());
        row.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ActTrainExamScene.class.getName(), next.getComponent().getClassName());
        assertEquals(paper, next.getIntExtra("id", -1));
        assertEquals(mark.get("Id").getAsInt(), next.getIntExtra("object", -1));

        ActTrainExamScene scenes = Robolectric.buildActivity(ActTrainExamScene.class, next).setup().get();
        RecyclerView list = waitScenes(scenes, 2);
        // Position 1 is clicked and the second session's Id is expected, so the list must keep
        // insertion order.
        list.getLayoutManager().findViewByPosition(1).performClick();
        scenes.findViewById(R.id.tvConfirm).performClick();

        // Confirming writes the second session's Id into the mark; the screen then closes with a
        // success toast.
        waitUntil("the chosen session", () -> chosen(mark) == second.get("Id").getAsInt());
        waitUntil("the screen to close", scenes::isFinishing);
        assertTrue(ShadowToast.showedToast("选择场次成功"));
    }

    @Test
    public void nothingIsSentUntilASessionIsPicked() throws Exception {
        int paper = (int) (System.nanoTime() % 100000) + 200000;
        JsonObject mark = mark("p" + PERSON, paper, "电工考试");
        scene(paper, "2099-02-01 09:00", 10);
        ActTrainExamScene scenes = openScenes(mark);
        waitScenes(scenes, 1);

        scenes.findViewById(R.id.tvConfirm).performClick();

        // With no selection, confirm only toasts; the toast is checked at once without polling,
        // and the mark keeps ChangCiId 0.
        assertEquals("请选择场次", ShadowToast.getTextOfLatestToast());
        assertEquals(0, chosen(mark));
        assertFalse(scenes.isFinishing());
    }

    @Test
    public void aFullSessionIsRefusedAndTheScreenStays() throws Exception {
        int paper = (int) (System.nanoTime() % 100000) + 400000;
        // A one-seat session that is already taken: the other account's mark is pointed at it
        // after insert, so one of one places is used when PERSON tries.
        JsonObject full = scene(paper, "2099-03-01 09:00", 1);
        JsonObject other = mark("p1002", paper, "焊工考试");
        other.addProperty("ChangCiId", full.get("Id").getAsInt());
        JsonObject mark = mark("p" + PERSON, paper, "焊工考试");
        ActTrainExamScene scenes = openScenes(mark);
        RecyclerView list = waitScenes(scenes, 1);
        list.getLayoutManager().findViewByPosition(0).performClick();

        scenes.findViewById(R.id.tvConfirm).performClick();

        // Unlike the no-selection case, the refusal is polled for; the mark stays unchosen and the
        // screen stays open.
        waitUntil("the refusal", () -> "该场次人数已满".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, chosen(mark));
        assertFalse(scenes.isFinishing());
    }

    @Test
    public void aSatExamOffersNoSessionChoice() throws Exception {
        int paper = (int) (System.nanoTime() % 100000) + 600000;
        JsonObject mark = mark("p" + PERSON, paper, "已考完-" + paper);
        // Marked as sat after insert; such a row hides the session label, and tapping it starts no
        // activity.
        mark.addProperty("Examed", true);
        ActTrainCourseExam act = Robolectric.buildActivity(ActTrainCourseExam.class).setup().get();
        act.findViewById(R.id.tvMyEnrollExam).performClick();
        waitUntil("my exams", () -> {
            RecyclerView l = allExamsList(act);
            return l != null && l.getAdapter() != null && l.getAdapter().getItemCount() > 0;
        });
        RecyclerView exams = allExamsList(act);
        lay(exams);
        View row = exams.getLayoutManager().findViewByPosition(0);
        assertEquals(View.GONE, row.findViewById(R.id.tvExamScene).getVisibility());
        row.performClick();
        assertTrue(shadowOf(act).getNextStartedActivity() == null);
    }
}
