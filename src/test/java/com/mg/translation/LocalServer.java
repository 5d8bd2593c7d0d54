package com.mg.translation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mg.base.http.http.RetrofitFactory;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.TranslationServerStandIn;
import translation.api.TranslationApiRegistry;

/**
 * The local server stand-in, started as the program's start starts it (the host setting pointed at
 * it), with the app's HTTP clients made anew so they read the setting.
 */
public final class LocalServer implements AutoCloseable {
    public final TranslationServerStandIn server;

    public LocalServer() throws Exception {
        System.clearProperty(RetrofitFactory.HOST_PROPERTY);
        server = TranslationServerStandIn.startForProgram();
        for (Class<?> type : new Class<?>[]{TranslationManager.class, TranslationApiRegistry.class, RetrofitFactory.class}) {
            Field f = type.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after a minute. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Override
    public void close() {
        server.close();
        System.clearProperty(RetrofitFactory.HOST_PROPERTY);
    }
}
