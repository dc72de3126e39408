package com.garteno.nthm.zhfq;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Server;
import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the backend stand-in, waiting for the app, and logging in through LoginActivity. */
public final class TestSupport {
    private static Server server;

    /**
     * Call in @Before: starts the stand-in once (free loopback port, temp state file), points the JVM's HTTP proxy
     * at it, resets its data to the seed and re-enables ButterKnife's click debouncer.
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
            server.reset();
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
}
