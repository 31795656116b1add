/*
 * Runs the home tab end to end under Robolectric: the pager of category pages and its title strip,
 * the category picker activity and its result, a category page's banners, ad and article list, and
 * that list's refresh and load more. The helpers walk view trees to collect texts or to find a
 * view by its text, and wait with waitUntil for content that loads asynchronously. pull sends a
 * down, a move and an up to imitate a finger drag on a view.
 */
package www.jaioshi.com;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import www.jaioshi.com.activity.ClassifiAty;
import www.jaioshi.com.activity.home.InfoDetailsAty;
import www.jaioshi.com.fragment.HomeFrg;
import www.jaioshi.com.fragment.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, its category picker and a category page. */
public class HomeTest extends ServerTestBase {

    static HomeFrg openHome(MainActivity main) {
        HomeFrg home = (HomeFrg) main.getSupportFragmentManager().findFragmentById(R.id.fragment_FL);
        // Waits until the home fragment holds more than one child fragment, which is taken as the
        // pager having created its pages.
        waitUntil(() -> home.getChildFragmentManager().getFragments().size() > 1);
        return home;
    }

    /** The category page the pager shows at the position, with its first article page loaded. */
    static HomeFragment page(HomeFrg home, int position) {
        HomeFragment page = (HomeFragment) home.getChildFragmentManager().getFragments().get(position);
        // Returns only once the list shows a row, so callers see the first page of articles.
        waitUntil(() -> list(page.getView()).getChildCount() > 0);
        return page;
    }

    static RecyclerView list(View screen) {
        return screen.findViewById(R.id.info_Rv);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first in child order, so the texts come back in tree order, for example the strip's
     * three tabs from left to right.
     */
    static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        if (view instanceof TextView) {
            all.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    /**
     * Returns the first match in the same depth-first order, or null.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger pulling the view down (dy > 0) or up (dy < 0). */
    static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // Events use the view's own coordinates, starting at its centre; the move and the up share
        // one point 50 ms apart, so the whole distance dy is covered in a single step.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @Test
    public void homeShowsCategoriesAndThePickerReturnsTheTappedChild() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFrg home = openHome(main);
        View screen = home.getView();
        ViewPager pager = screen.findViewById(R.id.data_pager);
        assertEquals("教师真题", text(screen, R.id.tab_title_Tv));
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(Arrays.asList("幼儿教师", "小学教师", "中学教师"), texts(screen.findViewById(R.id.info_MI)));
        // Tapping the third tab moves the pager to index 2.
        withText(screen.findViewById(R.id.info_MI), "中学教师").performClick();
        assertEquals(2, pager.getCurrentItem());
        screen.findViewById(R.id.tab_right_RL).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassifiAty.class.getName(), open.getComponent().getClassName());

        ClassifiAty picker = Robolectric.buildActivity(ClassifiAty.class, open).setup().get();
        ExpandableListView groups = picker.findViewById(R.id.classifi_ELV);
        assertTrue(texts(groups).containsAll(Arrays.asList("幼儿教师", "综合素质", "保教知识与能力", "小学教师", "中学教师")));
        // Rows 1 and 2 are the shown children of the first group, so 小学教师 is at row 3.
        groups.performItemClick(groups.getChildAt(3), 3, 0); // opens 小学教师
        // Seven rows: 幼儿教师 with two children, 小学教师 with two, and 中学教师; row 5 is the second child
        // of 小学教师.
        waitUntil(() -> groups.getChildCount() == 7);
        assertEquals("教育教学知识与能力", texts(groups.getChildAt(5)).get(0));
        groups.performItemClick(groups.getChildAt(5), 5, 0);
        // The picker answers with the group and child ids and finishes itself.
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(1010, shadowOf(picker).getResultCode());
        assertEquals("20", picked.getStringExtra("groupId"));
        assertEquals("22", picked.getStringExtra("childId"));
        assertTrue(picker.isFinishing());

        // HomeFrg shows the picked group's page.
        shadowOf(main).receiveResult(open, 1010, picked);
        // Delivering the result to the main activity reaches HomeFrg, which moves the pager to
        // index 1 and adds no pages.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void categoryPageShowsBannersAdAndArticlesAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = page(openHome(main), 0).getView(); // 幼儿教师: two banner images, seven articles
        // With banners present, the fallback image is hidden and both Banner views hold two images
        // each, read from the ViewPager that is each Banner's first child.
        assertEquals(View.GONE, page.findViewById(R.id.banner_Iv).getVisibility());
        for (int id : new int[]{R.id.first_banner, R.id.second_banner}) {
            Banner banner = page.findViewById(id);
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        }
        // The ad arrives after the page, so the test waits until banner_FL has one child.
        waitUntil(() -> ((ViewGroup) page.findViewById(R.id.banner_FL)).getChildCount() == 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.banner_FL).getVisibility());
        assertEquals("广告", texts(page.findViewById(R.id.banner_FL)).get(0));

        RecyclerView list = list(page);
        // Only five articles are in the first page; the other two arrive through load more, as the
        // refresh test shows.
        assertEquals(5, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("综合素质：职业理念考点梳理", text(row, R.id.title_Tv));
        assertEquals("2024-03-01", text(row, R.id.time_Tv));
        assertTrue(text(row, R.id.views_Tv).startsWith("浏览 "));
        row.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoDetailsAty.class.getName(), open.getComponent().getClassName());

        View details = Robolectric.buildActivity(InfoDetailsAty.class, open).setup().get().getWindow().getDecorView();
        // The details arrive after setup, so the test waits until the title appears in titile_Tv.
        waitUntil(() -> text(details, R.id.titile_Tv).equals("综合素质：职业理念考点梳理"));
        assertEquals("资讯", text(details, R.id.tab_title_Tv));
        assertEquals("发布时间：2024-03-01", text(details, R.id.time_Tv));
        assertTrue(text(details, R.id.content_Tv).startsWith("职业理念包括教育观、学生观和教师观三部分。"));
    }

    @Test
    public void aCategoryPageBuiltAgainListsItsArticlesOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFrg home = openHome(main);
        HomeFragment first = page(home, 0);
        View strip = home.getView().findViewById(R.id.info_MI);
        withText(strip, "中学教师").performClick(); // the pager drops the first page's view
        ViewPager pager = home.getView().findViewById(R.id.data_pager);
        // Idling the looper runs the pending scroll work; the two computeScroll calls then let the
        // pager settle on the new page and drop the far page's view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll(); // the frames that end the scroll
        pager.computeScroll();
        waitUntil(() -> first.getView() == null);
        withText(strip, "幼儿教师").performClick();
        // Coming back rebuilds the first page's view; the wait also covers the loading dialog
        // closing, and exactly five rows show the reload did not add to the old list.
        waitUntil(() -> first.getView() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, list(first.getView()).getAdapter().getItemCount());
    }

    @Test
    public void categoryPageRefreshesAndLoadsMoreUntilTheServerHasNoMore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = page(openHome(main), 0).getView();
        RecyclerView list = list(page);
        View refresh = page.findViewById(R.id.info_SRF);

        // Scrolling far past the end leaves the list at its bottom, where an upward pull on the
        // refresh layout asks for the next page.
        list.scrollBy(0, 10000);
        pull(refresh, -200);
        // The second page adds two rows to the five; the next request gets none, so the "没有更多数据了"
        // toast appears and the count stays 7.
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        list.scrollBy(0, 10000);
        pull(refresh, -200);
        waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.no_msg_empty_rl).getVisibility());

        list.scrollBy(0, -10000);
        // A downward pull at the top refreshes; the old rows stay drawn until the reply arrives.
        pull(refresh, 200);
        list.getChildAt(0).performClick(); // a row still drawn before the reply leads nowhere
        assertNull(shadowOf(main).getNextStartedActivity());
        // The refresh replaces the list with the first page's five rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("综合素质：职业理念考点梳理", text(list.getChildAt(0), R.id.title_Tv));
    }
}
