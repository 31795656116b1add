/*
 * Exercises TeachingListAty, as HomeFragment opens it with a category id, against the local
 * ExamServer: paging, refresh, and opening an item's details. An item tap shows a confirm dialog.
 * Confirming starts TeachingDetailsAty with the item id in "value", with or without a network for
 * the ad. The details screen downloads the document to FileTools.path, which needs mounted
 * external storage, and shows its name and size.
 */
package www.jaioshi.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import www.jaioshi.com.activity.home.TeachingDetailsAty;
import www.jaioshi.com.activity.home.TeachingListAty;
import www.jaioshi.com.utils.FileTools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The teaching materials list (HomeFragment's teaching_material_LLT row) and a document. */
public class TeachingTest extends ServerTestBase {

    /** The list as HomeFragment opens it: the extra "id" is the category id. */
    private static TeachingListAty openList(String category) {
        Intent intent = new Intent(app(), TeachingListAty.class).putExtra("id", category);
        return Robolectric.buildActivity(TeachingListAty.class, intent).setup().get();
    }

    private static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        // Drag from y 800 to y 300 at x 100, with events 50 ms apart: an upward pull that asks for
        // the next page.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    @Test
    public void listPagesAndAConfirmedItemOpensItsDocument() {
        loginNewUser("teachingListPagesAndOpens");
        // Robolectric reports external storage as removed; FileTools saves only to mounted storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TeachingListAty list = openList("10");
        RecyclerView rv = list.findViewById(R.id.teaching_Rv);
        // Category 10 has two items, and the wait covers the list reply arriving on a background
        // thread.
        waitUntil(() -> rv.getChildCount() == 2);
        View first = rv.getChildAt(0);
        assertEquals("幼儿园教师资格考试大纲", ((TextView) first.findViewById(R.id.title_Tv)).getText().toString());

        // Pulling up past the last page: only a toast, the loaded items stay.
        swipeUp(list.findViewById(R.id.teaching_SRF));
        waitUntil(() -> "暂无更多数据!".equals(ShadowToast.getTextOfLatestToast()));
        // The item count is read from the adapter, so it also covers rows not drawn on screen.
        assertEquals(2, rv.getAdapter().getItemCount());

        // A refresh empties the list at once: a row still drawn before the reply asks nothing.
        HomeTest.pull(list.findViewById(R.id.teaching_SRF), 200);
        // The dialog count is taken before the tap on the old row, so an equal count afterwards
        // proves the tap showed no dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        first.performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        waitUntil(() -> rv.getChildCount() == 2);
        // The row is fetched again, because the refresh may have rebound the rows.
        first = rv.getChildAt(0);

        // Confirming the item plays the reward video stand-in, whose close opens the details.
        first.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_btn_sure).performClick();
        // The details are started asynchronously, once the ad flow has ended, so the test polls
        // for the started intent.
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(TeachingDetailsAty.class.getName(), details.getComponent().getClassName());
        // "value" carries the item's id, 401, which TeachingDetailsAty uses to load its document.
        assertEquals("401", details.getStringExtra("value"));

        // The details download the document into external storage and open it in the reader.
        Activity doc = Robolectric.buildActivity(TeachingDetailsAty.class, details).setup().get();
        ViewGroup root = doc.findViewById(R.id.root_RL);
        // The reader is the first child of root_RL's first child.
        TextView reader = (TextView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        waitUntil(() -> reader.length() > 0);
        // The reader shows the file name and its size through StringUtils.bytesToHuman: 700 bytes
        // gives "700 B".
        assertEquals("material.pdf\n700 B", reader.getText().toString());
        assertEquals(700, new File(FileTools.path, "material.pdf").length());
    }

    @Test
    public void withoutAnAdAConfirmedItemStillOpens() {
        loginNewUser("teachingWithoutAnAd");
        TeachingListAty list = openList("10");
        RecyclerView rv = list.findViewById(R.id.teaching_Rv);
        waitUntil(() -> rv.getChildCount() == 2);
        // With no active network, confirming must skip the ad and still start the details with the
        // same id.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        rv.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals("401", shadowOf(list).getNextStartedActivity().getStringExtra("value"));
    }

    @Test
    public void categoryWithoutBooksShowsTheEmptyView() {
        loginNewUser("teachingCategoryWithoutBooks");
        // Category 30 has no books, so the list stays empty and no_msg_empty_rl is shown instead.
        TeachingListAty list = openList("30");
        View empty = list.findViewById(R.id.no_msg_empty_rl);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.teaching_Rv)).getAdapter().getItemCount());
    }
}
