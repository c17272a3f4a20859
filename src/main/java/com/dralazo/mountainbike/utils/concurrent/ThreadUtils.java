package com.dralazo.mountainbike.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ThreadFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadUtils {
    private final Handler _mainHandler = new Handler(Looper.getMainLooper());

    @Inject
    public ThreadUtils() {
    }

    /**
     * Runs the task at once on the UI thread, or posts it there from any other thread.
     */
    public void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            _mainHandler.post(task);
        }
    }

    /**
     * Threads named "name-0", "name-1", ...
     */
    public static ThreadFactory getNamedThreadFactory(String name) {
        return new ThreadFactoryBuilder().setNameFormat(name + "-%d").build();
    }
}
