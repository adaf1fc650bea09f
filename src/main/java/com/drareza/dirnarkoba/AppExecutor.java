package com.drareza.dirnarkoba;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors shared by the repos. AppEx makes one per process.
 */
public class AppExecutor {

    /**
     * A single thread, so the repos' Room writes run off the main thread one after another, in the
     * order they were queued.
     */
    private final Executor diskIO;

    public AppExecutor() {
        this.diskIO = Executors.newSingleThreadExecutor();
    }

    public Executor diskIO() {
        return diskIO;
    }
}
