// Stand-in for WebRTC's EglThread (not served): its release monitor and the default monitor's answer.
package org.webrtc;

public class EglThread {
    public interface ReleaseMonitor {
        boolean onRelease(EglThread eglThread);
    }

    /** The default release monitor: the thread is released as soon as it is no longer used. */
    public static boolean defaultOnRelease(EglThread eglThread) {
        return true;
    }
}
