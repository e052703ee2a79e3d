package com.calvavan.messenger

import android.app.Activity

// SKELETON: filled in by the calls work.
class IncomingCallActivity : Activity() {
    companion object {
        @JvmStatic
        fun onTimeout(activity: IncomingCallActivity) {}

        fun finishActivity(activity: IncomingCallActivity) {}
    }
}
