// Stand-in for WebRTC's EglRenderer: a and d are the ends of releasing its surface and itself on the render thread (no EGL here).
package org.webrtc;

import java.util.concurrent.CountDownLatch;

public final class EglRenderer {
    public static void a(EglRenderer self, Runnable completion) {
        completion.run();
    }

    public static void d(EglRenderer self, CountDownLatch cleanupBarrier) {
        cleanupBarrier.countDown();
    }
}
