package com.calvavan.messenger

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.calvavan.messenger.BackgroundConnectionService.Alerts

import unnamed.CallActivityRunnable

/**
 * The screen that Alerts.ring's full-screen intent opens: the caller's name with Answer and
 * Decline, shown over the lock screen. Unanswered, it gives up after RING_TIMEOUT_MS.
 */
class IncomingCallActivity : Activity() {

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        current = this
        // From API 27 the manifest's showWhenLocked and turnScreenOn do this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
            )
        }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER
        root.setBackgroundColor(Color.rgb(4, 27, 73))
        val name = TextView(this)
        // A call whose caller could not be looked up shows the app's name.
        name.text = intent.getStringExtra("name")?.takeIf { it.isNotEmpty() } ?: "2R"
        name.setTextColor(Color.WHITE)
        name.textSize = 28f
        name.gravity = Gravity.CENTER
        root.addView(name)
        val label = TextView(this)
        label.text = "Incoming call"
        label.setTextColor(Color.WHITE)
        label.textSize = 16f
        label.gravity = Gravity.CENTER
        label.setPadding(24, 24, 24, 96)
        root.addView(label)
        val answer = Button(this)
        answer.text = "Answer"
        answer.setOnClickListener { answer() }
        root.addView(answer)
        val decline = Button(this)
        decline.text = "Decline"
        decline.setOnClickListener { decline() }
        root.addView(decline)
        setContentView(root)
        handler.postDelayed(CallActivityRunnable(this, CallActivityRunnable.ON_TIMEOUT), RING_TIMEOUT_MS)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        if (current === this) current = null
        super.onDestroy()
    }

    /** MainActivity takes the answer (and stops ringing); Dart asks takeAnswer when it is ready. */
    private fun answer() {
        // CLEAR_TOP hands the intent to a MainActivity already under this screen instead of
        // stacking a second one.
        startActivity(
            Intent(this, MainActivity::class.java)
                .setAction("com.calvavan.messenger.ANSWER_CALL")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP),
        )
        finish()
    }

    /** The time of the decline is left for CallAlertBridge's takeDecline. */
    private fun decline() {
        getSharedPreferences("2r_call_actions", MODE_PRIVATE).edit()
            .putLong("declined_at", System.currentTimeMillis()).apply()
        Alerts.stopRinging(this)
        finish()
    }

    companion object {
        /** Near the 55 s that a call push may be old before it is dropped. */
        private const val RING_TIMEOUT_MS = 55_000L

        /** The screen while it is shown; Alerts.stopRinging posts CallActivityRunnable(current, 1) to close it. */
        @Volatile
        var current: IncomingCallActivity? = null

        @JvmStatic
        fun onTimeout(activity: IncomingCallActivity) {
            Alerts.stopRinging(activity)
            Alerts.missed(activity, activity.intent.getStringExtra("name"))
            activity.finish()
        }

        /** Takes null too: the screen may already be gone when ringing stops elsewhere. */
        fun finishActivity(activity: IncomingCallActivity?) {
            activity?.finish()
        }
    }
}
