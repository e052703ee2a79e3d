/*
 * Runnable whose run calls IncomingCallActivity.onTimeout when action is ON_TIMEOUT and otherwise
 * finishes the activity through the companion.
 */
package unnamed;

import com.calvavan.messenger.IncomingCallActivity;

/**
 * Runnable that performs one of two actions on an IncomingCallActivity.
 */
public final class CallActivityRunnable implements Runnable {

    public final IncomingCallActivity activity;

    public final int action;

    public CallActivityRunnable(final IncomingCallActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case ON_TIMEOUT:
                IncomingCallActivity.onTimeout(this.activity);
                break;
            // Every action value other than 0 takes this branch, not only one second value.
            default:
                IncomingCallActivity.Companion.finishActivity(this.activity);
                break;
        }
    }

    public static final int ON_TIMEOUT = 0;
}
