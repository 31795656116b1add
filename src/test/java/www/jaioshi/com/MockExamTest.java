/*
 * Tests the mock exam, from the rules screen MonikaoshiAty to the answer screen mlAnswerAty,
 * against the test server. The rules screen loads a category's exam standard and the user's latest
 * score. Its type checkboxes set the "isWho" extra, and its confirm dialog starts mlAnswerAty with
 * that type and the category as "id". The helpers fetch the right letters from the server's
 * question list for the same token and key them by title. They then find the question on show by
 * its topic text and click the option view for a letter through OPTIONS. The progress counters on
 * screen and the server's per-user answers are both checked, and htmlDecode is tested on its own.
 */
package www.jaioshi.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import www.jaioshi.com.activity.MonikaoshiAty;
import www.jaioshi.com.activity.mlAnswerAty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mock exam, from HomeFragment's collection_LLT2 row (extra "id": the category id). */
public class MockExamTest extends ServerTestBase {
    /**
     * A letter becomes an index as letter minus 'A', so A to E map to 0 to 4; any letter after E
     * would go past the end of the array.
     */
    private static final int[] OPTIONS = {R.id.a_RB, R.id.b_RB, R.id.c_RB, R.id.d_RB, R.id.e_RB};

    private static MonikaoshiAty openRules(Intent intent) {
        return Robolectric.buildActivity(MonikaoshiAty.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The category's single-choice questions as the server has them for the user. */
    private static JsonArray singles(String token, String category) {
        // Asks for type 1, which is single choice, with the user's token; the per-user answer
        // state (selectType) that the first test polls comes back in the same list.
        return post("/portal/list/question", "token", token, "category_id", category, "type", "1", "page_type", "1")
                .getAsJsonObject("data").getAsJsonArray("article");
    }

    /** The right letter of each single-choice question of the category, by title. */
    private static Map<String, String> rightLetters(String token, String category) {
        Map<String, String> right = new HashMap<>();
        for (JsonElement q : singles(token, category)) {
            // Only the first element of each answer array is kept, one letter per single-choice
            // question; if two questions shared a title, the later one would win.
            right.put(q.getAsJsonObject().get("post_title").getAsString(),
                    q.getAsJsonObject().getAsJsonArray("answer").get(0).getAsString());
        }
        return right;
    }

    private static String rightLetter(View page, Map<String, String> right) {
        String topic = ((TextView) page.findViewById(R.id.topic_Tv)).getText().toString();
        // The shown topic has a prefix before the three-character separator " \t ", and the title
        // starts right after it; for "1 \t X" the lookup key is "X".
        return right.get(topic.substring(topic.indexOf(" \t ") + 3));
    }

    /** Taps an option, right or wrong, on the question on show; returns that question's page. */
    private static View answer(mlAnswerAty exam, Map<String, String> right, boolean isRight) {
        // The question on show is taken to be the container's first child.
        View page = ((ViewGroup) exam.findViewById(R.id.container)).getChildAt(0);
        String correct = rightLetter(page, right);
        // A wrong pick is B when the right letter is A, and A otherwise; for a right letter C the
        // helper taps A.
        String letter = isRight ? correct : "A".equals(correct) ? "B" : "A";
        // For letter 'B', 'B' - 'A' = 1 picks b_RB.
        page.findViewById(OPTIONS[letter.charAt(0) - 'A']).performClick();
        return page;
    }

    /** Taps the letters and the submit button on the multiple-choice question on show; returns its page. */
    private static View submit(mlAnswerAty exam, String letters) {
        View page = ((ViewGroup) exam.findViewById(R.id.container)).getChildAt(0);
        for (char c : letters.toCharArray()) {
            page.findViewById(OPTIONS[c - 'A']).performClick();
        }
        // A multiple-choice question is judged only on submit; a single-choice one is judged by
        // the option tap alone.
        page.findViewById(R.id.submit_Tv).performClick();
        return page;
    }

    /** The exam screen as MonikaoshiAty opens it: "isWho" is the type, "id" the category. */
    private static mlAnswerAty startExam(String type, String category, int questions) {
        Intent intent = new Intent(app(), mlAnswerAty.class).putExtra("isWho", type).putExtra("id", category);
        mlAnswerAty exam = Robolectric.buildActivity(mlAnswerAty.class, intent).setup().get();
        // not_done_Tv reads "/" plus the question count once the questions have loaded, which
        // serves as the load signal here.
        waitUntil(() -> text(exam, R.id.not_done_Tv).equals("/" + questions));
        return exam;
    }

    @Test
    public void examIsTimedScoredOnTheServerAndItsMarkShown() {
        String token = loginNewUser("mockExamIsTimedAndScored");
        Intent intent = new Intent(app(), MonikaoshiAty.class).putExtra("id", "10");
        MonikaoshiAty rules = openRules(intent);
        // A fresh user's latest score starts at 0 points.
        waitUntil(() -> text(rules, R.id.zhanji).startsWith("最新战绩：0分"));
        assertEquals("考试标准：45分钟 ，5题", text(rules, R.id.exam_time));
        assertEquals("合格标准：60分及格（满分100分）", text(rules, R.id.exam_question));

        // The two types exclude each other; single choice is chosen again.
        rules.findViewById(R.id.ll_r2).performClick();
        assertFalse(((CheckBox) rules.findViewById(R.id.ll_r1)).isChecked());
        rules.findViewById(R.id.ll_r1).performClick();
        assertFalse(((CheckBox) rules.findViewById(R.id.ll_r2)).isChecked());

        // Start: confirm, the reward video stand-in plays and closes, the exam opens.
        rules.findViewById(R.id.iv_bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        waitUntil(() -> shadowOf(rules).peekNextStartedActivity() != null);
        Intent started = shadowOf(rules).getNextStartedActivity();
        assertEquals(mlAnswerAty.class.getName(), started.getComponent().getClassName());
        // With the first checkbox selected, the type passed on is "1".
        assertEquals("1", started.getStringExtra("isWho"));

        mlAnswerAty exam = Robolectric.buildActivity(mlAnswerAty.class, started).setup().get();
        waitUntil(() -> text(exam, R.id.not_done_Tv).equals("/5"));
        String shown = text(exam, R.id.down_time_Tv);
        // The countdown starts at 45 minutes; after 3 seconds it reads 0:44:57, hence the "0:44:5"
        // prefix check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(shown, text(exam, R.id.down_time_Tv));
        assertTrue(text(exam, R.id.down_time_Tv).startsWith("倒计时:0:44:5"));

        // A right answer counts and moves on to the next question; a wrong one counts too.
        Map<String, String> right = rightLetters(token, "10");
        answer(exam, right, true);
        assertEquals("1", text(exam, R.id.correct_Tv));
        // already_done_Tv shows the number of the question on show, so after one answer it reads
        // 2.
        assertEquals("2", text(exam, R.id.already_done_Tv));
        answer(exam, right, false);
        assertEquals("1", text(exam, R.id.wrong_Tv));
        // The server records an answer by filling selectType; the test waits until both taps have
        // been stored for this user.
        waitUntil(() -> {
            int answered = 0;
            for (JsonElement q : singles(token, "10")) {
                answered += q.getAsJsonObject().get("selectType").getAsString().isEmpty() ? 0 : 1;
            }
            return answered == 2;
        });

        // Hand in: 交卷, then the dialog's 交卷 button; the server marks one right answer.
        exam.findViewById(R.id.fav_RB).performClick();
        Dialog handIn = ShadowDialog.getLatestDialog();
        // The hand-in button of this dialog has the id dialog_btn_cancel.
        handIn.findViewById(R.id.dialog_btn_cancel).performClick();
        waitUntil(exam::isFinishing);

        MonikaoshiAty again = openRules(intent);
        // One right answer out of five questions gives 20 of the 100 points.
        waitUntil(() -> text(again, R.id.zhanji).startsWith("最新战绩：20分     用时"));
    }

    @Test
    public void withoutACategoryTheServersMessageShowsAndNothingStarts() {
        loginNewUser("mockExamWithoutACategory");
        MonikaoshiAty rules = openRules(new Intent(app(), MonikaoshiAty.class));
        // Without an "id" extra the server replies with its own message, shown as a toast.
        waitUntil(() -> "分类不存在".equals(ShadowToast.getTextOfLatestToast()));
        rules.findViewById(R.id.iv_bt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming does nothing here: the dialog stays open and no screen is started.
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(rules).getNextStartedActivity());
    }

    @Test
    public void withoutAnAdTheExamStillOpens() {
        loginNewUser("mockExamWithoutAnAd");
        MonikaoshiAty rules = openRules(new Intent(app(), MonikaoshiAty.class).putExtra("id", "10"));
        // With no active network reported, the confirm still leads to the exam screen.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        rules.findViewById(R.id.iv_bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        waitUntil(() -> shadowOf(rules).peekNextStartedActivity() != null);
        assertEquals(mlAnswerAty.class.getName(), shadowOf(rules).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongAnswersShowTheirRightLettersAndMultipleChoiceNeedsTwo() {
        String token = loginNewUser("mockExamAnswerRules");
        // Category 20's three single-choice questions have three different right letters.
        mlAnswerAty exam = startExam("1", "20", 3);
        Map<String, String> right = rightLetters(token, "20");
        // Each wrong tap shows answer_RL with that question's right letter; because the three
        // letters differ, the check also proves the letter belongs to the question on show.
        for (int i = 0; i < 2; i++) {
            View page = answer(exam, right, false);
            assertEquals(View.VISIBLE, page.findViewById(R.id.answer_RL).getVisibility());
            assertEquals(rightLetter(page, right), ((TextView) page.findViewById(R.id.answer_Tv)).getText().toString());
        }

        mlAnswerAty multiple = startExam("2", "20", 2);
        // A single pick is refused with a toast and is not counted as wrong.
        submit(multiple, "A");
        assertEquals("至少选择两个答案!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(multiple, R.id.wrong_Tv));
    }

    @Test
    public void eachMultipleChoiceQuestionIsJudgedByItsOwnPicksAndCounted() {
        loginNewUser("mockExamOwnPicks");
        // Category 20's two, in either order, are A、B、C and A、B、C、D: A、B is wrong for both.
        mlAnswerAty exam = startExam("2", "20", 2);
        // ABCD is right for one of the two questions and wrong for the other, but either way the
        // screen moves on to question 2.
        submit(exam, "ABCD");
        assertEquals("2", text(exam, R.id.already_done_Tv));
        View last = submit(exam, "AB");
        // The second page lists only its own picks, joined by "、", with none carried over from the
        // first page.
        assertEquals("A、B", ((TextView) last.findViewById(R.id.multiple_choice_Tv)).getText().toString());
    }

    @Test
    public void anExamOfOneQuestionIsShown() {
        loginNewUser("mockExamOfOne");
        mlAnswerAty exam = startExam("2", "21", 1); // 2004 is category 21's only multiple-choice question
        // A one-question exam shows 1 as the current question number.
        assertEquals("1", text(exam, R.id.already_done_Tv));
    }

    @Test
    public void htmlDecodeGivesThePlainText() {
        // null gives an empty string, not an exception.
        assertEquals("", MonikaoshiAty.htmlDecode(null));
        // Entities are decoded and the tags they form are then removed, leaving only the text.
        assertEquals("教师&学生", MonikaoshiAty.htmlDecode("&lt;p&gt;教师&amp;学生&lt;/p&gt;"));
        // Curly-quote entities become plain double quotes, and both non-breaking and ordinary
        // spaces are removed.
        assertEquals("\"好\"老师", MonikaoshiAty.htmlDecode("&ldquo;好&rdquo;&nbsp;老 师"));
        // Script and style elements are dropped together with their content, and the newline is
        // removed.
        assertEquals("ab", MonikaoshiAty.htmlDecode("<script>x()</script><style>p{}</style>a\n<b>b</b>"));
        // Decoding runs once: &amp;lt; becomes &lt; and is not decoded further.
        assertEquals("&lt;", MonikaoshiAty.htmlDecode("&amp;lt;"));
    }
}
