package www.jaioshi.com;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import examserver.ExamServer;
import www.jaioshi.com.constants.SettingConstants;
import www.jaioshi.com.utils.PreferenceUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * Tests run the app against the server stand-in on this machine. Api builds its URLs once from
 * the api.base_url setting, so one server serves the whole test run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    static {
        // Runs once per JVM. A base_url given from outside is kept and no server is started. Api
        // reads the setting once, so a later change would not reach the app.
        if (System.getProperty("api.base_url") == null) {
            // Port 0 lets the system pick a free port.
            System.setProperty("api.base_url", ExamServer.start(0).baseUrl());
        }
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds: replies arrive from background threads. */
    protected static void waitUntil(BooleanSupplier done) {
        // Ten seconds in all, checked every 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs the work posted to the main thread before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Posts a form straight to the server stand-in, as set-up for a test, and returns the reply. */
    protected static JsonObject post(String path, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder();
            // keyValues must come in pairs. An odd count throws, and the error is rethrown as an
            // AssertionError. Only values are URL-encoded, not keys.
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.base_url") + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The "\A" delimiter reads the whole body as one token. An empty body throws.
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return new JsonParser().parse(in.next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a fresh user on the server and stores its login as LoginAty does; returns the token. */
    protected static String loginNewUser(String name) {
        // The register reply is ignored, so a name already registered still logs in with the same
        // password.
        post("/user/Register/doRegister", "username", name, "password", "pw" + name);
        JsonObject data = post("/user/login/doLogin", "username", name, "password", "pw" + name).getAsJsonObject("data");
        String[] keys = {SettingConstants.TOKENID, SettingConstants.USERID, SettingConstants.NICKNAME,
                SettingConstants.MOBILE, SettingConstants.AVATAR};
        for (String key : keys) {
            PreferenceUtils.write(app(), SettingConstants.SETTING_FILE, key,
                    data.get(key).isJsonNull() ? "" : data.get(key).getAsString());
        }
        return data.get(SettingConstants.TOKENID).getAsString();
    }
}
