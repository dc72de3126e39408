package com.garteno.nthm.zhfq;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garteno.nthm.zhfq.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import backend.Server;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the backend stand-in, waiting for the app, and logging in through LoginActivity. */
public final class TestSupport {
    private static Server server;

    /**
     * Call in @Before: starts the stand-in once (free loopback port, temp state file), points the JVM's HTTP and HTTPS
     * proxies at it, resets its data to the seed and re-enables ButterKnife's click debouncer.
     */
    public static Server reset() {
        try {
            if (server == null) {
                File state = File.createTempFile("backend", ".json");
                state.delete();
                state.deleteOnExit();
                server = Server.start(0, new File("stubs/server/data.json"), state);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(server.port()));
            server.reset();
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Call in @After: waits until the app's requests are answered and their UI updates have run, so that no late
     * reply lands in the next test's set-up.
     */
    public static void settle() {
        try {
            Dispatcher d = client().dispatcher();
            waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
            Thread.sleep(200);
            // The banners' auto-scroll timers outlive their screens; stop them so no tick lands in the next test.
            // (androidx.test's lifecycle monitor is on the test run's class path only, hence the reflection)
            Class<?> stage = Class.forName("androidx.test.runner.lifecycle.Stage");
            Object monitor = Class.forName("androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry")
                    .getMethod("getInstance").invoke(null);
            for (Object st : stage.getEnumConstants()) {
                for (Object a : (Collection<?>) monitor.getClass().getMethod("getActivitiesInStage", stage).invoke(monitor, st)) {
                    if (a instanceof FragmentActivity) stopTimers(((FragmentActivity) a).getSupportFragmentManager());
                }
            }
            // The SMS countdowns tick for 61 s on RxJava's threads: end them with their test.
            Schedulers.shutdown();
            Schedulers.start();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void stopTimers(FragmentManager fm) throws IllegalAccessException {
        for (Fragment f : fm.getFragments()) {
            try {
                Field timer = f.getClass().getDeclaredField("timer");
                timer.setAccessible(true);
                if (timer.get(f) != null) ((Timer) timer.get(f)).cancel();
            } catch (NoSuchFieldException ignored) {
            }
            if (f.isAdded()) stopTimers(f.getChildFragmentManager());
        }
    }

    /** The app's one OkHttp client. */
    public static OkHttpClient client() {
        return ReflectionHelpers.getStaticField(UtilOkhttp.class, "client");
    }

    /** Takes the network down (the proxy port then refuses every connection) or brings it back to the stand-in. */
    public static void network(boolean up) throws IOException {
        int port = server.port();
        if (!up) {
            ServerSocket closed = new ServerSocket(0);
            closed.close();
            port = closed.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(port));
        client().connectionPool().evictAll();
    }

    /**
     * Runs act with the stand-in's replies held back (it answers under its own lock), closes the screen act gives,
     * lets the replies in and returns the app's uncaught exceptions whose trace names cls.
     */
    public static List<Throwable> crashesAfterLeaving(String cls, Supplier<ActivityController<?>> act) {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            if (Arrays.toString(e.getStackTrace()).contains(cls)) crashes.add(e);
        });
        try {
            synchronized (server) {
                act.get().pause().stop().destroy();
            }
            settle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        return crashes;
    }

    /** Runs the main looper and sleeps briefly until done is true; fails after 10 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in on LoginActivity's screen: with the password, or with an SMS code asked for there if password is null. */
    public static LoginActivity login(final String name, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        if (password == null) {
            activity.findViewById(R.id.send).performClick();
            waitFor(() -> Server.lastCode(name) != null);
            password = Server.lastCode(name);
        }
        ((EditText) activity.findViewById(R.id.yzm)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cb)).setChecked(true);
        activity.findViewById(R.id.login).performClick();
        waitFor(activity::isFinishing);
        return activity;
    }
}
