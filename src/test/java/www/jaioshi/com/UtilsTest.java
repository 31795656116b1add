/*
 * Checks the app's utilities under Robolectric: StringUtils.bytesToHuman size text, UiUtil density
 * conversions, GsonUtils parsing, PreferenceUtils values and lists, and FileTools folder creation.
 * Each test calls the static helpers directly with the application context, and no server is
 * involved.
 */
package www.jaioshi.com;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import www.jaioshi.com.bean.single.ArticleBean;
import www.jaioshi.com.utils.FileTools;
import www.jaioshi.com.utils.GsonUtils;
import www.jaioshi.com.utils.PreferenceUtils;
import www.jaioshi.com.utils.StringUtils;
import www.jaioshi.com.utils.UiUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The utilities the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * The Robolectric application, whose density follows each test's qualifiers.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void bytesToHumanPicksTheLargestBinaryUnit() {
        assertEquals("0 B", StringUtils.bytesToHuman(0));
        // A negative size gives the same "0 B" as zero.
        assertEquals("0 B", StringUtils.bytesToHuman(-5));
        assertEquals("1023 B", StringUtils.bytesToHuman(1023));
        assertEquals("1 KB", StringUtils.bytesToHuman(1024));
        assertEquals("1.5 KB", StringUtils.bytesToHuman(1536));
        // 5 MB plus 1048576/3, which is 349525 in integer division: 5592405 bytes, or 5.333 MB,
        // shown with two decimals.
        assertEquals("5.33 MB", StringUtils.bytesToHuman(5L * 1024 * 1024 + 1024 * 1024 / 3));
        assertEquals("2 GB", StringUtils.bytesToHuman(2L << 30));
        // 2^50 bytes stays in TB as 1024, so TB is the largest unit used.
        assertEquals("1024 TB", StringUtils.bytesToHuman(1L << 50));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void uiUtilScalesByTheDensityWithItsFraction() {
        // xxhdpi has density 3, and results round to nearest: 31/3 is 10.33, giving 10; 2.5 × 3 is
        // 7.5, giving 8; 8/3 is 2.67, giving 3.
        assertEquals(30, UiUtil.dp2px(app, 10));
        assertEquals(10, UiUtil.px2dp(app, 31));
        assertEquals(8, UiUtil.sp2px(app, 2.5f));
        assertEquals(3, UiUtil.px2sp(app, 8f));
        // 240 dpi is 1.5, not cut to a whole 1.
        RuntimeEnvironment.setQualifiers("hdpi");
        // hdpi has density 1.5, so 10 dp is 15 px.
        assertEquals(15, UiUtil.dp2px(app, 10));
    }

    @Test
    public void gsonUtilsReadsObjectsAndArrays() {
        ArticleBean one = GsonUtils.parseJsonWithGson("{\"id\":\"3\",\"answer\":[\"A\",\"C\"]}", ArticleBean.class);
        assertEquals(Arrays.asList("A", "C"), one.getAnswer());
        List<ArticleBean> two = GsonUtils.parseJsonArrayWithGson("[{\"id\":\"1\"},{\"id\":\"2\",\"type\":\"2\"}]", ArticleBean.class);
        assertEquals("2", two.get(1).getType());
        assertEquals(2, two.size());
        assertTrue(GsonUtils.parseJsonArrayWithGson("[]", ArticleBean.class).isEmpty());
    }

    @Test
    public void preferenceValuesAndListsReadBackWithTheirDefaults() {
        // A missing key reads as "" and an int as 0 when no default is given.
        assertEquals("", PreferenceUtils.readString(app, "f", "missing"));
        assertEquals("d", PreferenceUtils.readString(app, "f", "missing", "d"));
        assertEquals(0, PreferenceUtils.readInt(app, "f", "n"));
        assertEquals(7, PreferenceUtils.readInt(app, "f", "n", 7));
        assertTrue(PreferenceUtils.readBoolean(app, "f", "b", true));
        PreferenceUtils.write(app, "f", "n", 4);
        PreferenceUtils.write(app, "f", "b", false);
        assertEquals(4, PreferenceUtils.readInt(app, "f", "n", 7));
        assertTrue(!PreferenceUtils.readBoolean(app, "f", "b", true));
        PreferenceUtils.remove(app, "f", "n");
        assertEquals(7, PreferenceUtils.readInt(app, "f", "n", 7));

        assertTrue(PreferenceUtils.readList(app, "f", "history").isEmpty());
        PreferenceUtils.writeList(app, "f", "history", new ArrayList<>(Arrays.asList("a", "b")));
        List<String> history = PreferenceUtils.readList(app, "f", "history");
        assertEquals(Arrays.asList("a", "b"), history);
        // Another list in the file is kept apart, and a list read earlier keeps its entries.
        PreferenceUtils.writeList(app, "f", "other", Arrays.asList("x"));
        assertEquals(Arrays.asList("x"), PreferenceUtils.readList(app, "f", "other"));
        assertEquals(Arrays.asList("a", "b"), history);
        assertEquals(Arrays.asList("a", "b"), PreferenceUtils.readList(app, "f", "history"));
        PreferenceUtils.clean(app, "f");
        assertTrue(PreferenceUtils.readList(app, "f", "history").isEmpty());
    }

    @Test
    public void createFileMakesTheFolderOnlyOnMountedStorage() {
        // fileDir is static and outlives each test, so it is cleared to start from no folder.
        FileTools.fileDir = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        FileTools.createFile();
        // With unmounted storage, createFile leaves fileDir null.
        assertNull(FileTools.fileDir);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileTools.createFile();
        assertEquals(new File(FileTools.path), FileTools.fileDir);
        assertTrue(FileTools.fileDir.isDirectory());
    }
}
