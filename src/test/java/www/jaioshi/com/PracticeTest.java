/*
 * Drives the practice screens through Robolectric against the local ExamServer and checks their
 * counters, answer panels and what the server records for the user. Each test logs in a fresh
 * user, so that user's favourite and wrong-answer lists on the server start empty. The helpers
 * open an AnswerAty or MyAnswerAty with HomeFragment's extras and wait for the question total.
 * They then act on the single page held in the container: tapping option letters, submitting,
 * swiping or jumping through the index panel. listed reads the server's lists directly, so the
 * tests compare what the screen did with what was stored.
 */
package www.jaioshi.com;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import www.jaioshi.com.activity.AnswerAty;
import www.jaioshi.com.activity.MyAnswerAty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Practice in AnswerAty, then the favourites and wrong answers in MyAnswerAty. */
public class PracticeTest extends ServerTestBase {
    /**
     * Indexed by letter minus 'A', so "A" to "E" map to 0 to 4 and 'C' picks R.id.c_RB; any other
     * letter falls outside the array.
     */
    private static final int[] OPTIONS = {R.id.a_RB, R.id.b_RB, R.id.c_RB, R.id.d_RB, R.id.e_RB};

    /** Opens the screen with HomeFragment's extras and waits for its questions. */
    private static AnswerAty open(Class<? extends AnswerAty> screen, String key, String value) {
        // The extra "id" carries category 10, the same category listed() queries. key and value
        // choose the set: "isWho" for AnswerAty, "page_type" for MyAnswerAty.
        Intent intent = new Intent(app(), screen).putExtra(key, value).putExtra("id", "10");
        AnswerAty a = Robolectric.buildActivity(screen, intent).setup().get();
        // The counter reads "/0" until the question reply is bound, so any other value means the
        // first page is ready; waitUntil keeps idling the main looper meanwhile.
        waitUntil(() -> !text(a, R.id.not_done_Tv).equals("/0"));
        return a;
    }

    /** The question page on show. */
    private static View page(AnswerAty a) {
        // Only child 0 is read, so the helpers assume the container holds the current question
        // page as its first child.
        return ((ViewGroup) a.findViewById(R.id.container)).getChildAt(0);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(AnswerAty a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the options with the given letters, then the submit button when the page has one. */
    private static void answer(AnswerAty a, String letters) {
        View p = page(a);
        for (char c : letters.toCharArray()) {
            // p is fetched once before the taps, so every letter is applied to the page that was
            // showing when answer() was called.
            p.findViewById(OPTIONS[c - 'A']).performClick();
        }
        // A refused multiple-choice submit shows a toast and leaves the page in place; a submit
        // with "" taps no option at all.
        if (p.findViewById(R.id.submit_Tv).getVisibility() == View.VISIBLE) {
            p.findViewById(R.id.submit_Tv).performClick();
        }
    }

    /** Drags the page to the left, as a person moves on to the next question. */
    private static void swipeToNext(AnswerAty a) {
        View fl = a.findViewById(R.id.container);
        // The drag runs at half height from 90% to 10% of the width. On a 480 px view the events
        // are DOWN 432, MOVE 336, MOVE 48, UP 48, each 10 ms apart.
        float y = fl.getHeight() / 2f, w = fl.getWidth();
        long t = SystemClock.uptimeMillis();
        float[] xs = {w * 0.9f, w * 0.7f, w * 0.1f};
        for (int i = 0; i < 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Math.min clamps the index to 2, so the UP event reuses the last MOVE position.
            fl.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, xs[Math.min(i, 2)], y, 0));
        }
    }

    /** Opens the index panel and taps the question's number in it. */
    private static void jumpTo(AnswerAty a, int number) {
        // Question numbers are 1-based, so number 5 is adapter position 4. The wait is needed
        // because the panel's rows are only laid out once the looper has run.
        a.findViewById(R.id.dragView).performClick();
        RecyclerView index = a.findViewById(R.id.recycler_view);
        waitUntil(() -> index.findViewHolderForAdapterPosition(number - 1) != null);
        index.findViewHolderForAdapterPosition(number - 1).itemView.performClick();
    }

    /** The question ids the server lists for the user: page_type 2 favourites, 3 wrong answers. */
    private static List<String> listed(String token, String pageType) {
        JsonObject reply = post("/portal/list/question", "token", token, "category_id", "10", "page_type", pageType);
        List<String> ids = new ArrayList<>();
        // Ids are collected in the server's order, so the equality checks below also check that
        // order.
        for (JsonElement q : reply.getAsJsonObject("data").getAsJsonArray("article")) {
            ids.add(q.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    @Test
    public void singleChoicePractice() {
        String token = loginNewUser("practiceSingle");
        AnswerAty a = open(AnswerAty.class, "isWho", "single");
        // Five questions in the single-choice set of category 10.
        assertEquals("/5", text(a, R.id.not_done_Tv));
        assertTrue(text(page(a), R.id.topic_Tv).endsWith("《中华人民共和国教师法》正式施行的时间是（ ）。"));
        assertEquals("1994年1月1日", text(page(a), R.id.b_RB));

        answer(a, "B");
        // A right answer moves on: already_done_Tv then shows 2, the position of the question now
        // on show.
        assertEquals("1", text(a, R.id.correct_Tv));
        assertEquals("2", text(a, R.id.already_done_Tv));
        assertTrue(text(page(a), R.id.topic_Tv).endsWith("教师职业道德的灵魂是（ ）。"));

        answer(a, "A");
        // A wrong answer stays on its page and opens answer_RL with the right letter (C) and the
        // chosen one (A), so the test must swipe to move on.
        assertEquals("1", text(a, R.id.wrong_Tv));
        assertEquals(View.VISIBLE, page(a).findViewById(R.id.answer_RL).getVisibility());
        assertEquals("C", text(page(a), R.id.answer_Tv));
        assertEquals("A", text(page(a), R.id.single_choose_Tv));

        swipeToNext(a);
        assertTrue(text(page(a), R.id.topic_Tv).endsWith("幼儿园的教育对象是（ ）。"));
        answer(a, "A");
        assertEquals("B", text(page(a), R.id.answer_Tv));
        // Wrong answers reach the server in the background, so the test polls until both are
        // listed. The ids are the second and third questions, the ones answered wrong.
        waitUntil(() -> listed(token, "3").size() == 2);
        assertEquals(Arrays.asList("1002", "1003"), listed(token, "3"));

        // Jumping to question 5 moves the counter straight to 5.
        jumpTo(a, 5);
        assertEquals("5", text(a, R.id.already_done_Tv));
        assertTrue(text(page(a), R.id.topic_Tv).endsWith("提出“最近发展区”理论的心理学家是（ ）。"));
        // Recite mode shows the answer at once and disables the options, so the page can no longer
        // be answered.
        a.findViewById(R.id.recite_RB).performClick();
        assertEquals(View.VISIBLE, page(a).findViewById(R.id.answer_RL).getVisibility());
        assertEquals("B", text(page(a), R.id.answer_Tv));
        assertFalse(page(a).findViewById(R.id.b_RB).isEnabled());

        // fav_RB toggles. The first tap adds 1005 and the second removes it, each confirmed by its
        // own toast before the server list is read.
        a.findViewById(R.id.fav_RB).performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("1005"), listed(token, "2"));
        a.findViewById(R.id.fav_RB).performClick();
        waitUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(listed(token, "2").isEmpty());
    }

    @Test
    public void dailySetIsTheServersDrawForTheDay() {
        String token = loginNewUser("practiceDaily");
        AnswerAty a = open(AnswerAty.class, "isWho", "daily");
        // The set is read from the server after the screen has loaded, and the test expects the
        // same draw and order for the day.
        JsonArray draw = post("/portal/list/question", "token", token, "category_id", "10", "type", "3",
                "page_type", "1").getAsJsonObject("data").getAsJsonArray("article");
        assertEquals("/" + draw.size(), text(a, R.id.not_done_Tv));
        for (int i = 0; i < 2; i++) {
            JsonObject q = draw.get(i).getAsJsonObject();
            assertTrue(text(page(a), R.id.topic_Tv).endsWith(q.get("post_title").getAsString()));
            // The answer field's JSON text is stripped to its letters: ["B"] or "B" both become
            // "B", and ["A","C"] becomes "AC".
            answer(a, q.get("answer").toString().replaceAll("[^A-E]", ""));
            assertEquals(String.valueOf(i + 1), text(a, R.id.correct_Tv));
        }
    }

    @Test
    public void multipleChoiceJudging() {
        String token = loginNewUser("practiceMultiple");
        AnswerAty a = open(AnswerAty.class, "isWho", "multiple");
        // 1006 is A、B、C: no pick and one pick are refused, then all three are right
        ShadowToast.reset();
        answer(a, "");
        assertEquals("至少选择两个答案!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        answer(a, "A");
        assertEquals("至少选择两个答案!", ShadowToast.getTextOfLatestToast());
        // A refused submit counts nothing, and the A tick stays on the page.
        assertEquals("0", text(a, R.id.wrong_Tv));
        // "BC" adds to the A already ticked, so A, B and C are submitted.
        answer(a, "BC");
        assertEquals("1", text(a, R.id.correct_Tv));
        // 1007 is A、B、C、D: a part of it is wrong
        ShadowToast.reset();
        answer(a, "");
        assertEquals("至少选择两个答案!", ShadowToast.getTextOfLatestToast());
        // A and B are only part of A、B、C、D, so the answer is judged wrong even though both letters
        // are in it.
        answer(a, "AB");
        assertEquals("1", text(a, R.id.wrong_Tv));
        assertEquals("A、B、C、D", text(page(a), R.id.answer_Tv));
        assertEquals("A、B", text(page(a), R.id.multiple_choice_Tv));
        // 1009 is A、B、D、E: a wrong letter
        jumpTo(a, 4);
        answer(a, "CE");
        // C is not in the answer, so C and E are judged wrong.
        assertEquals("2", text(a, R.id.wrong_Tv));
        assertEquals("A、B、D、E", text(page(a), R.id.answer_Tv));
        assertEquals("C、E", text(page(a), R.id.multiple_choice_Tv));
        waitUntil(() -> listed(token, "3").size() == 2);
        assertEquals(Arrays.asList("1007", "1009"), listed(token, "3"));
    }

    @Test
    public void myFavouritesAndWrongAnswersListWhatPracticeLeft() {
        // The first activity has no favourites yet, so only the empty-list toast appears.
        loginNewUser("practiceMine");
        ShadowToast.reset();
        Robolectric.buildActivity(MyAnswerAty.class, new Intent().putExtra("page_type", "2").putExtra("id", "10")).setup();
        waitUntil(() -> "暂无收藏的题目".equals(ShadowToast.getTextOfLatestToast()));

        AnswerAty a = open(AnswerAty.class, "isWho", "single");
        a.findViewById(R.id.fav_RB).performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        answer(a, "B");
        // The latest toast already shows the favourite text, so without this reset the wait below
        // would pass before the second favourite reply arrived.
        ShadowToast.reset();
        a.findViewById(R.id.fav_RB).performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Question 2 is favourited and answered wrong. Question 3, reached by the swipe, is also
        // answered wrong.
        answer(a, "A");
        swipeToNext(a);
        answer(a, "A");

        // MyAnswerAty is opened through open(), as a subtype of AnswerAty. page_type 2 lists the
        // two favourites, starting with question 1.
        AnswerAty favourites = open(MyAnswerAty.class, "page_type", "2");
        assertEquals("/2", text(favourites, R.id.not_done_Tv));
        assertTrue(text(page(favourites), R.id.topic_Tv).endsWith("《中华人民共和国教师法》正式施行的时间是（ ）。"));
        // page_type 3 lists the two wrong answers in the order they were made.
        AnswerAty wrong = open(MyAnswerAty.class, "page_type", "3");
        assertEquals("/2", text(wrong, R.id.not_done_Tv));
        assertTrue(text(page(wrong), R.id.topic_Tv).endsWith("教师职业道德的灵魂是（ ）。"));
        swipeToNext(wrong);
        assertTrue(text(page(wrong), R.id.topic_Tv).endsWith("幼儿园的教育对象是（ ）。"));
    }

    @Test
    public void multipleChoicePicksBelongToThePageOnShow() {
        loginNewUser("practicePicks");
        AnswerAty a = open(AnswerAty.class, "isWho", "multiple");
        // 1009 (A、B、D、E) answered right moves on to the last question, 1010, binding no page
        jumpTo(a, 4);
        answer(a, "ABDE");
        // "AC" is tapped on 1010, the page now on show, and the picks shown there must be its own.
        answer(a, "AC");
        assertEquals("A、C", text(page(a), R.id.multiple_choice_Tv));
    }

    @Test
    public void theCounterFollowsASwipe() {
        loginNewUser("practiceCounter");
        AnswerAty a = open(AnswerAty.class, "isWho", "single");
        // A swipe with no answer still moves the counter to the next question.
        swipeToNext(a);
        assertEquals("2", text(a, R.id.already_done_Tv));
    }

    @Test
    public void aSetOfOneQuestionIsShown() {
        String token = loginNewUser("practiceOne");
        // The favourite is made by a direct post rather than through the screen. A set of one
        // question must still show its total and its question.
        post("/portal/list/do_favorite", "token", token, "id", "1001", "category_id", "11");
        AnswerAty favourites = open(MyAnswerAty.class, "page_type", "2");
        assertEquals("/1", text(favourites, R.id.not_done_Tv));
        assertTrue(text(page(favourites), R.id.topic_Tv).endsWith("《中华人民共和国教师法》正式施行的时间是（ ）。"));
    }
}
