package com.home.weather.radar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Waits in the tests for work that ends on the main looper (a fetch, a database write, a worker). */
public final class MainLooper {

    private MainLooper() {}

    /** Runs the main looper's due tasks until done holds, for up to 10 s. */
    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            LockSupport.parkNanos(20_000_000L);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Gives this test's app a WorkManager of its own that runs due work at once on a worker thread
     * (the app's default one outlives the test that made it, bound to that test's app).
     */
    public static void freshWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
    }
}
