/*
 * Runs the app's launcher screen under Robolectric. It starts backend.Server on a free loopback
 * port with the JSON files under stubs/server and sets the JVM-wide HTTP and HTTPS proxy
 * properties to it. It then resolves the manifest's launcher activity, drives the main looper for
 * about three seconds and prints the texts of visible TextViews. On a 64-bit x86 JVM it also
 * renders the decor view into a PNG.
 */
package com.garteno.nthm.zhfq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start on this machine: Robolectric is the host. Starts the backend stand-in on loopback,
 * points the app's hosts at it through the JVM's proxy settings, creates the manifest's launcher
 * activity and prints what its screen shows (on x86_64 also target/start.png).
 * Run with: bash src/build/start.sh
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; port() reports the one chosen.
        int port = backend.Server.start(0, new File("stubs/server/data.json"), new File("stubs/server/state.json")).port();
        // These properties are read by java.net URL connections created afterwards, so the server
        // must be up before the activity starts making requests.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        System.out.println("backend stand-in on 127.0.0.1:" + port);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        // Thirty rounds of idling the main looper with a 100 ms pause give about three seconds for
        // background replies to be posted back and shown.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + launcher.getSimpleName() + " ==");
        print(root);
        String arch = System.getProperty("os.arch");
        if (arch.equals("amd64") || arch.equals("x86_64")) {
            int w = root.getWidth(), h = root.getHeight();
            // The decor view is measured and laid out again at its current size with EXACTLY specs
            // before drawing it into a bitmap of that size.
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen saved to target/start.png");
        }
    }

    private static void print(View view) {
        // A hidden view, or one wholly outside the window, ends the walk for its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        // TextViews with empty text are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
