package com.calvavan.messenger

import android.app.Activity

// SKELETON: filled in by the calls work.
class IncomingCallActivity : Activity() {
    companion object {
        /** The screen while it is shown; Alerts.stopRinging posts CallActivityRunnable(current, 1) to close it. */
        @Volatile
        var current: IncomingCallActivity? = null

        @JvmStatic
        fun onTimeout(activity: IncomingCallActivity) {}

        fun finishActivity(activity: IncomingCallActivity) {}
    }
}
