// Stand-in for WebRTC's EglRenderer: the ends of releasing its surface and itself on the render thread (no EGL here).
package org.webrtc;

import java.util.concurrent.CountDownLatch;

public final class EglRenderer {
    public static void finishReleaseEglSurface(EglRenderer self, Runnable completion) {
        completion.run();
    }

    public static void finishRelease(EglRenderer self, CountDownLatch cleanupBarrier) {
        cleanupBarrier.countDown();
    }
}
