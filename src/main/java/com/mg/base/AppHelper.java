package com.mg.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application's shared executors: one background thread for ordered work (bitmap encoding,
 * layout passes) and a small pool for the rest.
 */
public class AppHelper {
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public ExecutorService backgroundExecutor() {
        return backgroundExecutor;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
