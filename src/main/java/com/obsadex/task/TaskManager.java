package com.obsadex.task;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the clever requests' loads in the background.
 */
public class TaskManager {
    private static TaskManager instance;
    private final TaskLoader taskLoader = new TaskLoader();

    /**
     * context is not used. Every caller shares the one instance and its TaskLoader.
     */
    public static synchronized TaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public TaskLoader getTaskLoader() {
        return taskLoader;
    }

    public static class TaskLoader {
        /**
         * A single thread runs the loads one at a time, in the order they were submitted.
         */
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        /**
         * Runs the task's work on the loader's thread, then tells the listener it has finished.
         */
        public void a(final com.mintegral.msdk.base.common.e.a task, final com.mintegral.msdk.base.common.e.a.b listener) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    task.a();
                    // The listener is told only after task.a() returns. If task.a() throws, the
                    // listener is never told.
                    listener.a(com.mintegral.msdk.base.common.e.a.a_2.e);
                }
            });
        }
    }
}
