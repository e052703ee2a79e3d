// Stand-in for Firebase's ExecutorsRegistrar (not served): its background, lightweight and blocking executors, each made on first use.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

import kotlin.LazyKt;

public final class ExecutorsRegistrar {
    private static final int CPUS = Runtime.getRuntime().availableProcessors();

    public static final Supplier<ScheduledExecutorService> BG_EXECUTOR = LazyKt.lazy(() -> Executors.newScheduledThreadPool(4))::getValue;
    public static final Supplier<ScheduledExecutorService> LITE_EXECUTOR = LazyKt.lazy(() -> Executors.newScheduledThreadPool(Math.max(2, CPUS)))::getValue;
    public static final Supplier<ScheduledExecutorService> BLOCKING_EXECUTOR = LazyKt.lazy(() -> Executors.newScheduledThreadPool(2 * CPUS))::getValue;
}
