/*
 * Starts an ExamServer on a free port and points api.base_url at it, then builds the activity
 * named by the package's launch intent. It prints that screen's visible texts and saves a PNG of
 * its decor view. The property must be set before the activity is built, since the app's calls
 * read the base URL from it.
 */
package www.jaioshi.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import examserver.ExamServer;

/**
 * The README's start command: the host's part only. It starts the server stand-in on a free local
 * port, launches the manifest's launcher activity, prints the texts of its first screen and saves
 * a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, and baseUrl() reports the one chosen.
        ExamServer server = ExamServer.start(0);
        System.setProperty("api.base_url", server.baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is taken from the launch intent's component, so this follows whatever the
        // manifest marks as the launcher.
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        View root = screen.getWindow().getDecorView();
        System.out.println("Server stand-in: " + server.baseUrl());
        System.out.println("First screen: " + screen.getClass().getName());
        printTexts(root);
        // setup() has laid out the decor view, so its width and height are those of the window;
        // the bitmap matches them.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target folder must already exist, or FileOutputStream throws. The server is then
        // left running, since stop() is never reached.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
        server.stop();
    }

    private static void printTexts(View view) {
        // Hidden views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in brackets, such as "[Password]". With neither
            // text nor hint, nothing is printed.
            CharSequence shown = text.length() > 0 ? text.getText()
                    : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
