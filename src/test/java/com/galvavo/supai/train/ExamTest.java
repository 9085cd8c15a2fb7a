/*
 * Runs certification exams through the screens against the stub store. paper() inserts a
 * two-question paper under a nanoTime-based spaperNo: one question keyed B, one keyed AC. openRow
 * opens ActExamAuth and polls until the paper is listed, and tapRow lays a list out, clicks a row
 * and drains the main looper. confirm presses OK on the open CommonDialog, and next returns the
 * next started intent after checking its screen. Each following screen is built from the intent
 * the previous one started, so one test goes list, description page, answer sheet, result,
 * mistakes review, error report.
 */
package com.galvavo.supai.train;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActExamAnswer;
import com.galvavo.supai.activity.ActExamAuth;
import com.galvavo.supai.activity.ActExamAuthTwo;
import com.galvavo.supai.activity.ActExamResult;
import com.galvavo.supai.activity.ActExamTestError;
import com.galvavo.supai.activity.ActExamWrong;
import com.galvavo.supai.activity.ActJsBridgeWebView;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.model.ExamAuthBean;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.view.dialog.CommonDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.TrainApi;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A certification exam from "my certification" (ActExamAuth as the Mine tab opens it): the paper's
 * description, its questions answered and handed in (ActExamAnswer), scored against the keys (ActExamResult),
 * the mistakes reviewed (ActExamWrong) and one reported (ActExamTestError).
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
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
        // clickExamAuthId is static on PboApplication, so it is reset here to keep one test's
        // value from reaching the next.
        PboApplication.clickExamAuthId = 0;
    }

    /**
     * Options map letters to texts in order, so three options get keys A, B and C; srightAnswer
     * holds the key, such as "AC" for the second question below.
     */
    private static JsonObject question(String no, int type, String text, String key, String... options) {
        JsonObject q = new JsonObject();
        q.addProperty("nquestionNo", no);
        q.addProperty("nquestionType", type);
        q.addProperty("squestions", text);
        q.addProperty("srightAnswer", key);
        JsonObject o = new JsonObject();
        for (int i = 0; i < options.length; i++) o.addProperty(String.valueOf((char) ('A' + i)), options[i]);
        q.add("Options", o);
        return q;
    }

    /**
     * Pass score 60 and excellent score 90; attempts goes into sanswerSecond, -1 in most tests and
     * 1 where a second sitting must be refused. Question numbers are spaperNo + "-1" and "-2", and
     * the error report is matched on them.
     */
    private JsonObject paper(int attempts) {
        String no = "P" + System.nanoTime();
        JsonObject p = new JsonObject();
        p.addProperty("spaperNo", no);
        p.addProperty("spaperName", "服务安全规范-" + no);
        p.addProperty("npaperCategory", 1);
        p.addProperty("sanswerDuration", -1);
        p.addProperty("sanswerSecond", attempts);
        p.addProperty("npassScore", 60);
        p.addProperty("nexcellentScore", 90);
        p.addProperty("havaMistakes", 1);
        JsonArray qs = new JsonArray();
        qs.add(question(no + "-1", 1, "进入客户机房前应先做什么", "B", "直接开工", "登记并确认安全措施", "先拍照"));
        qs.add(question(no + "-2", 2, "带电作业需要哪些防护", "AC", "绝缘手套", "普通手套", "绝缘鞋", "拖鞋"));
        p.add("Questions", qs);
        return server.store().insert(TrainApi.EXAM_PAPERS, p);
    }

    private static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    @SuppressWarnings("unchecked")
    private static void tapRow(RecyclerView list, int position) {
        lay(list);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("row " + position, row);
        row.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void confirm(FragmentActivity act) {
        // The dialog fragment is added by a transaction that runs on the main looper, so the
        // looper is drained before the search; if several CommonDialogs are present, the last one
        // listed is confirmed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CommonDialog ask = null;
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (f instanceof CommonDialog) ask = (CommonDialog) f;
        assertNotNull(ask);
        ask.getView().findViewById(R.id.tv_dialog_ok).performClick();
    }

    private static Intent next(FragmentActivity act, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts; a missing or different screen fails naming the expected class.
        Intent i = shadowOf(act).getNextStartedActivity();
        assertNotNull(screen.getSimpleName(), i);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** ActExamAuth as the Mine tab starts it, with the paper's row listed. */
    @SuppressWarnings("unchecked")
    private int openRow(ActExamAuth[] out, String paperNo) {
        // Polls until a row carries paperNo, and the last matching index wins; the activity goes
        // back through out because only the position is returned.
        ActExamAuth auth = Robolectric.buildActivity(ActExamAuth.class).setup().get();
        RecyclerView list = auth.findViewById(R.id.recyclerView);
        int[] pos = {-1};
        waitUntil("the paper listed", () -> {
            List<ExamAuthBean> rows = ((BaseRecyclerAdapter<ExamAuthBean>) list.getAdapter()).getData();
            for (int i = 0; rows != null && i < rows.size(); i++) if (paperNo.equals(rows.get(i).getSpaperNo())) pos[0] = i;
            return pos[0] >= 0;
        });
        out[0] = auth;
        return pos[0];
    }

    @Test
    public void anExamIsAnsweredScoredAndItsMistakeReported() throws Exception {
        JsonObject paper = paper(-1);
        String no = paper.get("spaperNo").getAsString();
        ActExamAuth[] auth = new ActExamAuth[1];
        int row = openRow(auth, no);
        tapRow(auth[0].findViewById(R.id.recyclerView), row);
        // A paper not yet sat opens its description web page with the paper number as "id" and
        // type 9.
        Intent desp = next(auth[0], ActJsBridgeWebView.class);
        assertEquals(no, desp.getStringExtra("id"));
        assertEquals(9, desp.getIntExtra("type", 0));

        // The description page's start button (JsApi.startExam) opens the answer sheet with the paper.
        Intent answerIntent = new Intent().putExtra("id", no).putExtra("title", paper.get("spaperName").getAsString());
        ActExamAnswer answer = Robolectric.buildActivity(ActExamAnswer.class, answerIntent).setup().get();
        TextView progress = answer.findViewById(R.id.tvCurrentProgress);
        // The label reads "当前进度：n/total"; 1/2 means both questions have loaded.
        waitUntil("the first question", () -> "当前进度：1/2".contentEquals(progress.getText()));
        RecyclerView options = answer.findViewById(R.id.recyclerView);
        tapRow(options, 2);                       // B, right
        answer.findViewById(R.id.tvNext).performClick();
        waitUntil("the second question", () -> "当前进度：2/2".contentEquals(progress.getText()));
        assertEquals(View.VISIBLE, answer.findViewById(R.id.tvSubmit).getVisibility());
        tapRow(options, 1);                       // A
        tapRow(options, 4);                       // D: wrong, the key is AC
        answer.findViewById(R.id.tvSubmit).performClick();
        confirm(answer);
        waitUntil("the paper handed in", answer::isFinishing);

        Intent resultIntent = next(answer, ActExamResult.class);
        ActExamResult result = Robolectric.buildActivity(ActExamResult.class, resultIntent).setup().get();
        TextView score = result.findViewById(R.id.tvExamScore);
        // One of two right: B matches the first key, AD misses AC, giving 50, below npassScore 60,
        // so the failed text and the retry button show.
        waitUntil("the score", () -> "50".contentEquals(score.getText()));
        assertTrue(((TextView) result.findViewById(R.id.tvExamScoreDesp)).getText().toString().contains("未通过"));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tvExamAgain).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.titlebar_right_btn).getVisibility());

        result.findViewById(R.id.titlebar_right_btn).performClick();
        ActExamWrong wrong = Robolectric.buildActivity(ActExamWrong.class, next(result, ActExamWrong.class)).setup().get();
        TextView wrongProgress = wrong.findViewById(R.id.tvCurrentProgress);
        // Only the second question was wrong, so the review holds 1 of 1 and is titled with the
        // paper's name.
        waitUntil("the one mistake", () -> "当前进度：1/1".contentEquals(wrongProgress.getText()));
        assertEquals(paper.get("spaperName").getAsString(), ((TextView) wrong.findViewById(R.id.titlebar_title)).getText().toString());

        wrong.findViewById(R.id.tvErrorCorrection).performClick();
        Intent reportIntent = next(wrong, ActExamTestError.class);
        // The report is tied to the wrong question by its number, spaperNo + "-2".
        assertEquals(no + "-2", reportIntent.getStringExtra("question_no"));
        ActExamTestError report = Robolectric.buildActivity(ActExamTestError.class, reportIntent).setup().get();
        ((CheckBox) report.findViewById(R.id.cbSecond)).setChecked(true);
        ((EditText) report.findViewById(R.id.etQuestionDesp)).setText("绝缘鞋不算防护用品吗");
        // Submitting is expected to store one EXAM_ERRORS row for the paper, carrying the question
        // number and the typed description.
        report.findViewById(R.id.tvSubmit).performClick();
        waitUntil("the report stored", () -> server.store().count(TrainApi.EXAM_ERRORS, r -> no.equals(r.get("spaperNo").getAsString())) == 1);
        JsonObject stored = server.store().first(TrainApi.EXAM_ERRORS, r -> no.equals(r.get("spaperNo").getAsString()));
        assertEquals(no + "-2", stored.get("nquestionNo").getAsString());
        assertEquals("绝缘鞋不算防护用品吗", stored.get("description").getAsString());
    }

    @Test
    public void aPaperSatItsOneTimeOpensItsResultAndRefusesAnotherSitting() throws Exception {
        JsonObject paper = paper(1);
        // havaMistakes is switched to 0 on the stored paper; together with the finished attempt
        // scoring 100 below, the result shows neither retry nor review button.
        paper.addProperty("havaMistakes", 0);
        String no = paper.get("spaperNo").getAsString();
        JsonObject sat = new JsonObject();
        sat.addProperty("UserCode", "p" + PERSON);
        sat.addProperty("spaperNo", no);
        sat.addProperty("StartMillis", System.currentTimeMillis());
        JsonObject answers = new JsonObject();
        answers.addProperty(no + "-1", "B");
        answers.addProperty(no + "-2", "CA");
        sat.add("Answers", answers);
        sat.addProperty("Finished", true);
        sat.addProperty("nscore", 100);
        sat.addProperty("grades", "3");
        server.store().insert(TrainApi.EXAM_ATTEMPTS, sat);

        ActExamAuth[] auth = new ActExamAuth[1];
        int row = openRow(auth, no);
        tapRow(auth[0].findViewById(R.id.recyclerView), row);
        // With a finished attempt, the row skips the description and opens the result directly,
        // flagged with from 1.
        Intent resultIntent = next(auth[0], ActExamResult.class);
        assertEquals(1, resultIntent.getIntExtra("from", 0));
        ActExamResult result = Robolectric.buildActivity(ActExamResult.class, resultIntent).setup().get();
        TextView score = result.findViewById(R.id.tvExamScore);
        waitUntil("the score", () -> "100".contentEquals(score.getText()));
        assertEquals(View.INVISIBLE, result.findViewById(R.id.tvExamAgain).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.titlebar_right_btn).getVisibility());

        Intent again = new Intent().putExtra("id", no).putExtra("title", paper.get("spaperName").getAsString());
        // A second sitting is refused with a toast, and no attempt row is added; the count stays
        // 1.
        Robolectric.buildActivity(ActExamAnswer.class, again).setup().get();
        waitUntil("the refusal", () -> "考试次数已用完".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().count(TrainApi.EXAM_ATTEMPTS, t -> no.equals(t.get("spaperNo").getAsString())));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aProductsAbilityExamIsFoundUnderItsProduct() throws Exception {
        ActExamAuth auth = Robolectric.buildActivity(ActExamAuth.class).setup().get();
        RecyclerView list = auth.findViewById(R.id.recyclerView);
        int[] product = {-1};
        // Waits for a product row (ksType 2) and takes its productId. The paper is then made
        // category 2 and linked through ProductIds before the tap, so the second-level list can
        // find it.
        waitUntil("the products to be tested in", () -> {
            List<ExamAuthBean> rows = ((BaseRecyclerAdapter<ExamAuthBean>) list.getAdapter()).getData();
            for (int i = 0; rows != null && i < rows.size(); i++) if (rows.get(i).getKsType() == 2) { product[0] = i; return true; }
            return false;
        });
        int productId = ((BaseRecyclerAdapter<ExamAuthBean>) list.getAdapter()).getData().get(product[0]).getProductId();
        JsonObject paper = paper(-1);
        paper.addProperty("npaperCategory", 2);
        JsonArray products = new JsonArray();
        products.add(productId);
        paper.add("ProductIds", products);
        String no = paper.get("spaperNo").getAsString();

        tapRow(list, product[0]);
        // A product row opens ActExamAuthTwo carrying the product id in PRODUCT_TWO_ID rather than
        // a description page.
        Intent twoIntent = next(auth, ActExamAuthTwo.class);
        assertEquals(productId, twoIntent.getIntExtra("PRODUCT_TWO_ID", 0));
        ActExamAuthTwo two = Robolectric.buildActivity(ActExamAuthTwo.class, twoIntent).setup().get();
        RecyclerView papers = two.findViewById(R.id.recyclerView);
        int[] at = {-1};
        waitUntil("the product's paper", () -> {
            List<ExamAuthBean> rows = ((BaseRecyclerAdapter<ExamAuthBean>) papers.getAdapter()).getData();
            for (int i = 0; rows != null && i < rows.size(); i++) if (no.equals(rows.get(i).getSpaperNo())) at[0] = i;
            return at[0] >= 0;
        });
        tapRow(papers, at[0]);
        Intent desp = next(two, ActJsBridgeWebView.class);
        assertEquals(no, desp.getStringExtra("id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void leavingAnExamListsTheProductsOnce() throws Exception {
        JsonObject paper = paper(-1);
        String no = paper.get("spaperNo").getAsString();
        // The controller is kept so the list can be paused, stopped, restarted and resumed around
        // the answer sheet, as when leaving and returning.
        org.robolectric.android.controller.ActivityController<ActExamAuth> c = Robolectric.buildActivity(ActExamAuth.class).setup();
        RecyclerView list = c.get().findViewById(R.id.recyclerView);
        waitUntil("the products", () -> ((BaseRecyclerAdapter<ExamAuthBean>) list.getAdapter()).getData().stream().anyMatch(r -> r.getKsType() == 2));
        Intent answerIntent = new Intent().putExtra("id", no).putExtra("title", paper.get("spaperName").getAsString());
        ActExamAnswer answer = Robolectric.buildActivity(ActExamAnswer.class, answerIntent).setup().get();
        c.pause().stop();

        // back from the answer sheet: its event and the return to the list each reload the list
        answer.findViewById(R.id.titlebar_left_btn).performClick();
        c.restart().resume();
        // Nothing can be polled for, since the check is that no extra rows arrive, so the test
        // sleeps and drains the looper repeatedly, about two seconds in all, letting both reloads
        // finish.
        Thread.sleep(1000);
        for (int i = 0; i < 20; i++) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); }

        List<ExamAuthBean> rows = ((BaseRecyclerAdapter<ExamAuthBean>) list.getAdapter()).getData();
        // The two reloads must replace the list, not append to it: the product group's title row
        // appears exactly once.
        assertEquals(1, rows.stream().filter(r -> "服务能力测评(任选一门)".equals(r.getTitle())).count());
    }
}
