/*
 * Runs image-loading tasks on one fixed pool of three threads, created lazily and shared by the
 * whole process. Tasks beyond three wait in the pool's queue.
 */
package com.cynovia.webimageview;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 图片加载线程池（3 个后台守护线程），所有 LoadTask 在这里执行。
 */
public class ImageLoadExecutor {

    private static final int THREAD_COUNT = 3;
    private static ImageLoadExecutor instance;

    private final ExecutorService executor;

    private ImageLoadExecutor() {
        final AtomicInteger number = new AtomicInteger();
        executor = Executors.newFixedThreadPool(THREAD_COUNT, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                // Threads are numbered from 1 in the order they are created.
                Thread thread = new Thread(runnable, "image-load-" + number.incrementAndGet());
                // Daemon threads do not keep the JVM alive, and the priority is set one step below
                // normal.
                thread.setDaemon(true);
                thread.setPriority(Thread.NORM_PRIORITY - 1);
                return thread;
            }
        });
    }

    /**
     * synchronized ensures that the first calls from different threads create only one instance.
     */
    public static synchronized ImageLoadExecutor getInstance() {
        if (instance == null) {
            instance = new ImageLoadExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

}
