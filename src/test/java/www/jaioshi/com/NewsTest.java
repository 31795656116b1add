/*
 * Tests the news lists: the one opened from a home category's news row, and the information tab
 * with one page per category. They use HomeTest's helpers to open the home page, find the
 * RecyclerView, read texts and pull to refresh. tapFirstRowOpensDetails checks that a row opens
 * InfoDetailsAty with the "infofuyong" type and the article id. refreshThenTapARowStillDrawn
 * checks that a refresh empties the list's data before the reply, so a row still on screen opens
 * nothing, and then waits for the reload. The empty-category and unknown-article cases check that
 * the server's messages are shown.
 */
package www.jaioshi.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import www.jaioshi.com.activity.home.InfoDetailsAty;
import www.jaioshi.com.activity.home.InforListAty;
import www.jaioshi.com.fragment.InformationFrg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static www.jaioshi.com.HomeTest.list;
import static www.jaioshi.com.HomeTest.text;
import static www.jaioshi.com.HomeTest.texts;

/** The news list of a home category and the information tab. */
public class NewsTest extends ServerTestBase {

    /** Taps the first row shown and checks that the details of that article are opened. */
    private static void tapFirstRowOpensDetails(Activity host, RecyclerView list, String id) {
        list.getChildAt(0).performClick();
        // The details screen is told it shows an article by the fixed "infofuyong" type, and which
        // article by its id.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(InfoDetailsAty.class.getName(), open.getComponent().getClassName());
        assertEquals("infofuyong", open.getStringExtra("isWho"));
        assertEquals(id, open.getStringExtra("id"));
    }

    /** A refresh empties the list at once: a row still drawn before the reply leads nowhere. */
    private static void refreshThenTapARowStillDrawn(Activity host, View refresh, RecyclerView list) {
        HomeTest.pull(refresh, 200);
        // The row is still drawn, but its data was cleared by the refresh, so tapping it starts
        // nothing.
        list.getChildAt(0).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        // Waiting for rows to come back means the list has reloaded before the test moves on.
        waitUntil(() -> list.getChildCount() > 0);
    }

    @Test
    public void newsRowOfAHomeCategoryListsItsArticles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = HomeTest.page(HomeTest.openHome(main), 1).getView(); // 小学教师: two articles
        page.findViewById(R.id.information_LLT).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(InforListAty.class.getName(), open.getComponent().getClassName());

        InforListAty news = Robolectric.buildActivity(InforListAty.class, open).setup().get();
        RecyclerView list = list(news.getWindow().getDecorView());
        // The category has two articles, so the list is complete once two rows are drawn.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("资讯", text(news.getWindow().getDecorView(), R.id.tab_title_Tv));
        assertEquals("小学综合素质：学生观与教师观", text(list.getChildAt(0), R.id.title_Tv));
        assertEquals("小学教育教学知识：教学原则", text(list.getChildAt(1), R.id.title_Tv));
        // The first row is article 208.
        tapFirstRowOpensDetails(news, list, "208");
        refreshThenTapARowStillDrawn(news, news.findViewById(R.id.info_SRF), list);
    }

    @Test
    public void emptyCategoryShowsTheEmptyViewAndUnknownArticleTheServersMessage() {
        InforListAty news = Robolectric.buildActivity(InforListAty.class,
                new Intent(app(), InforListAty.class).putExtra("id", "99")).setup().get();
        // Category 99 has no articles: the toast is shown and so is the empty view.
        waitUntil(() -> "未获取到数据！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, news.findViewById(R.id.no_msg_empty_rl).getVisibility());

        InfoDetailsAty details = Robolectric.buildActivity(InfoDetailsAty.class, new Intent(app(), InfoDetailsAty.class)
                .putExtra("isWho", "infofuyong").putExtra("id", "999")).setup().get();
        // For an unknown article the server's message is shown as a toast and the title stays
        // empty.
        waitUntil(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(details.getWindow().getDecorView(), R.id.titile_Tv));
    }

    @Test
    public void informationTabShowsANewsListPerCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.info_RB).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InformationFrg info = (InformationFrg) main.getSupportFragmentManager().findFragmentById(R.id.fragment_FL);
        // The information tab creates one child fragment per category, two here, once its data has
        // loaded.
        waitUntil(() -> info.getChildFragmentManager().getFragments().size() == 2);
        List<Fragment> pages = info.getChildFragmentManager().getFragments();
        View screen = info.getView();
        assertEquals("资讯", text(screen, R.id.tab_title_Tv));
        // The pager holds as many pages as there are categories, and the indicator shows their
        // names in order.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.data_pager)).getAdapter().getCount());
        assertEquals(Arrays.asList("考试动态", "政策解读"), texts(screen.findViewById(R.id.info_MI)));

        RecyclerView first = pages.get(0).getView().findViewById(R.id.information_Rv);
        RecyclerView second = pages.get(1).getView().findViewById(R.id.information_Rv);
        // The first list is checked by adapter count, 5 items, since not every row need be laid
        // out; the second has two rows, both drawn.
        waitUntil(() -> first.getAdapter().getItemCount() == 5 && second.getChildCount() == 2);
        assertEquals("下半年中小学教师资格考试笔试报名公告", text(first.getChildAt(0), R.id.title_Tv));
        assertEquals("《教师法》修订要点解读", text(second.getChildAt(0), R.id.title_Tv));
        // The first article of the second category opens with id 307.
        tapFirstRowOpensDetails(main, second, "307");
        refreshThenTapARowStillDrawn(main, pages.get(1).getView().findViewById(R.id.information_SRF), second);
    }
}
