/*
 * Hosts the Flutter UI and wires up its native side. configureFlutterEngine creates the helper
 * bridges and three method channels of its own (screen protection, background connection,
 * development fixtures) on the engine's binary messenger. cleanUpFlutterEngine detaches handlers,
 * closes bridges and nulls every field, so a later engine starts from nothing. Lifecycle callbacks
 * publish foreground state and answer taps through the companion's volatile fields, call-related
 * intents let the window show over the lock screen, and activity results are forwarded to the
 * attachment and share bridges.
 */
package com.calvavan.messenger

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.WindowManager

import com.calvavan.messenger.BackgroundConnectionService.Alerts
import com.calvavan.messenger.BackgroundConnectionService.Store
import com.calvavan.messenger.crypto.SignalBridge

import java.io.File
import java.security.KeyStore

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import unnamed.MethodChannel

class MainActivity : FlutterActivity() {

    /**
     * Each nullable bridge or channel field here is assigned in configureFlutterEngine and reset
     * to null in cleanUpFlutterEngine, so it is null whenever no engine is attached; every use
     * goes through a safe call.
     */
    private var signalBridge: SignalBridge? = null

    private var connectionChannel: MethodChannel? = null

    private var screenChannel: MethodChannel? = null

    private var attachmentFiles: AttachmentFilesBridge? = null

    private var voiceMedia: VoiceMediaBridge? = null

    private var callAlert: CallAlertBridge? = null

    private var shareIntents: ShareIntentsBridge? = null

    private var developmentChannel: MethodChannel? = null

    /**
     * Runs the awaitSession retries on the main thread; cleanUpFlutterEngine removes all of its
     * callbacks, so no pending poll survives the engine.
     */
    private val developmentHandler = Handler(Looper.getMainLooper())

    private var soundsChannel: MethodChannel? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val binaryMessenger = flutterEngine.dartExecutor.binaryMessenger
        attachmentFiles = AttachmentFilesBridge(this, binaryMessenger)
        voiceMedia = VoiceMediaBridge(this, binaryMessenger)
        callAlert = CallAlertBridge(this, binaryMessenger)
        shareIntents = ShareIntentsBridge(this, binaryMessenger)
        // Sounds.INSTANCE is a shared singleton; the returned channel is kept only so its handler
        // can be cleared on cleanup.
        soundsChannel = Sounds.INSTANCE.bind(applicationContext, binaryMessenger)

        screenChannel = MethodChannel(binaryMessenger, "2r/screen-protection")
        screenChannel?.setMethodCallHandler { call, result ->
            if (call.method != "setEnabled") {
                result.notImplemented()
                return@setMethodCallHandler
            }
            // A missing or non-Boolean argument becomes null through the safe cast and is answered
            // with an error instead of throwing.
            val enabled = call.arguments as? Boolean
            if (enabled == null) {
                result.error("invalid_preference", "Boolean required", null)
            } else {
                // FLAG_SECURE blocks screenshots and screen recording of this window; onCreate
                // always sets it, so Dart must call with false to lift it.
                if (enabled) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE) else window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                result.success(null)
            }
        }

        signalBridge = SignalBridge(this, binaryMessenger)
        connectionChannel = MethodChannel(binaryMessenger, "2r/connection")
        connectionChannel?.setMethodCallHandler { call, result ->
            try {
                when (call.method) {
                    "enable" -> {
                        val api = call.argument<String>("api")
                        val token = call.argument<String>("token")
                        // Rejects the call before anything is stored; the prefix check also admits
                        // https URLs.
                        if (api == null || token == null || !api.startsWith("http")) {
                            result.error("invalid", "API and session required", null)
                        } else {
                            // Only an explicit false counts: a missing poll argument is null, and
                            // null == false is false. Example: poll=false gives
                            // cellularUnlimited=true, so Store gets false as its last argument and
                            // the service is stopped; poll=true or absent gives true and the
                            // service is started.
                            val cellularUnlimited = call.argument<Boolean>("poll") == false
                            Store.enable(this, api, token, call.argument<String>("language"), !cellularUnlimited)
                            if (cellularUnlimited) BackgroundConnectionService.stop(this) else BackgroundConnectionService.start(this)
                            result.success(true)
                        }
                    }
                    "disable" -> {
                        Store.disable(this)
                        BackgroundConnectionService.stop(this)
                        result.success(null)
                    }
                    "enabled" -> result.success(Store.enabled(this))
                    "manufacturer" -> result.success(Build.MANUFACTURER.lowercase())
                    "batteryExempt" -> result.success(
                        (getSystemService(PowerManager::class.java)?.isIgnoringBatteryOptimizations(packageName) == true),
                    )
                    "requestBatteryExempt" -> {
                        // Answers true only when the exemption already holds. Otherwise it opens
                        // the per-app request screen, falls back to the general optimization list
                        // if that cannot start, ignores a failure there too, and answers false
                        // because the user's choice is not known yet.
                        val power = getSystemService(PowerManager::class.java)
                        if (power?.isIgnoringBatteryOptimizations(packageName) == true) {
                            result.success(true)
                        } else {
                            try {
                                startActivity(
                                    Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                                        .setData(Uri.parse("package:$packageName")),
                                )
                            } catch (e: Exception) {
                                try {
                                    startActivity(
                                        Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS),
                                    )
                                } catch (e: Throwable) {
                                }
                            }
                            result.success(false)
                        }
                    }
                    "openAutostart" -> result.success(openAutostart())
                    "networkType" -> result.success(networkType())
                    "language" -> {
                        // Any non-String argument, including none, falls back to "en".
                        Store.setLanguage(this, call.arguments as? String ?: "en")
                        result.success(null)
                    }
                    "notify" -> {
                        // Unknown or missing kinds post nothing but are still answered with true.
                        when (call.argument<String>("kind")) {
                            "message" -> Alerts.message(this, call.argument<String>("name"), call.argument<String>("person"))
                            "missed" -> Alerts.missed(this, call.argument<String>("name"))
                        }
                        result.success(true)
                    }
                    "callScreenAllowed" -> result.success(
                        mapOf(
                            "fullScreen" to Alerts.fullScreenAllowed(this),
                            "overlay" to Settings.canDrawOverlays(this),
                        ),
                    )
                    "requestCallScreen" -> {
                        // On Android 14 and later a missing full-screen-intent permission opens
                        // that setting; in every other case, including older releases, the overlay
                        // permission screen opens. If the chosen screen cannot start, the app
                        // details page is tried and its failure is ignored.
                        val action = if (!Alerts.fullScreenAllowed(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT
                        } else {
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                        }
                        try {
                            startActivity(Intent(action).setData(Uri.parse("package:$packageName")))
                        } catch (e: Exception) {
                            try {
                                startActivity(
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        .setData(Uri.parse("package:$packageName")),
                                )
                            } catch (e: Throwable) {
                            }
                        }
                        result.success(null)
                    }
                    "mediaCacheSize" -> {
                        // Adds up file lengths recursively; directories add nothing themselves.
                        // Example: attachment files of 1000 and 500 bytes plus a 24-byte cache
                        // file give 1524.
                        val bytes = mediaCacheDirs().sumOf { dir ->
                            dir.walk(FileWalkDirection.TOP_DOWN).filter(File::isFile).sumOf(File::length)
                        }
                        result.success(bytes)
                    }
                    "clearMediaCache" -> {
                        // Deletes each directory's contents but keeps the directory itself; a null
                        // listFiles result is skipped.
                        mediaCacheDirs().forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
                        result.success(null)
                    }
                    else -> result.notImplemented()
                }
            } catch (error: Exception) {
                // Every exception from any branch maps to this one error code, so Dart cannot tell
                // which step failed.
                result.error("connection_unavailable", "Background connection unavailable", null)
            }
        }

        developmentChannel = MethodChannel(binaryMessenger, "2r/development")
        // Development helpers only answer in debuggable builds.
        developmentChannel?.setMethodCallHandler { call, result ->
            val debuggable = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            // Calls that match no debuggable branch, including every call in a non-debuggable
            // build, are answered with success(null) rather than notImplemented.
            when {
                debuggable && call.method == "consumeSession" -> {
                    val file = File(filesDir, "development-session.json")
                    // A file over 16,384 bytes is left in place and answered with null; a readable
                    // fixture is deleted after reading, so each one is handed out once.
                    if (file.exists() && file.length() <= 16_384) {
                        try {
                            val fixture = file.readText(Charsets.UTF_8)
                            file.delete()
                            result.success(fixture)
                        } catch (e: Exception) {
                            result.error("fixture_unavailable", "Local fixture unavailable", null)
                        }
                    } else result.success(null)
                }
                debuggable && call.method == "vaultStatus" -> {
                    // load(null) initializes the Android keystore so containsAlias can be queried;
                    // only the presence of the vault file and key alias is reported.
                    val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                    result.success(
                        mapOf(
                            "fileExists" to File(noBackupFilesDir, "2r-signal.vault").exists(),
                            "keyExists" to keyStore.containsAlias("2r_messenger_signal_v1"),
                        ),
                    )
                }
                debuggable && call.method == "awaitSession" -> {
                    // Captured by the runnable and counted across its runs, so the polling stops
                    // after about 20 seconds.
                    var attempts = 0
                    // Polls every 100 ms, up to 200 retries, for the session fixture to appear.
                    developmentHandler.post(object : Runnable {
                        override fun run() {
                            val file = File(filesDir, "development-session.json")
                            // Unlike consumeSession, an empty file does not count as arrived, so
                            // polling continues until it has content.
                            if (file.exists() && file.length() in 1..16_384) {
                                try {
                                    val fixture = file.readText(Charsets.UTF_8)
                                    file.delete()
                                    result.success(fixture)
                                } catch (e: Exception) {
                                    result.error("fixture_unavailable", "Local fixture unavailable", null)
                                }
                                return
                            }
                            // attempts++ compares the old value, so values 0 through 199
                            // reschedule and the run that sees 200 sends the timeout error; result
                            // is answered exactly once on either path.
                            if (attempts++ < 200) developmentHandler.postDelayed(this, 100) else {
                                result.error("fixture_unavailable", "Local test fixture did not arrive", null)
                            }
                        }
                    })
                }
                else -> result.success(null)
            }
        }
    }

    /**
     * Handlers are detached first so late Dart calls reach nothing; the sound preview is stopped
     * because Sounds outlives the engine, and removing the handler's callbacks cancels any
     * awaitSession poll still waiting.
     */
    override fun cleanUpFlutterEngine(flutterEngine: FlutterEngine) {
        screenChannel?.setMethodCallHandler(null)
        soundsChannel?.setMethodCallHandler(null)
        soundsChannel = null
        Sounds.INSTANCE.stopPreview()
        attachmentFiles?.close()
        attachmentFiles = null
        voiceMedia?.close()
        voiceMedia = null
        callAlert?.close()
        callAlert = null
        shareIntents?.close()
        shareIntents = null
        screenChannel = null
        signalBridge?.close()
        signalBridge = null
        connectionChannel?.setMethodCallHandler(null)
        connectionChannel = null
        developmentChannel?.setMethodCallHandler(null)
        developmentChannel = null
        developmentHandler.removeCallbacksAndMessages(null)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result goes to both bridges regardless of requestCode.
        attachmentFiles?.onActivityResult(requestCode, resultCode, data)
        shareIntents?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Secure by default on every creation, before any call intent is handled; only the
        // screen-protection channel clears it.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        handleCallIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent reads see this call intent instead of the launch one.
        setIntent(intent)
        handleCallIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Opening the activity clears message notifications; visible stays true until onPause.
        visible = true
        Alerts.clearMessages(this)
    }

    override fun onPause() {
        // Cleared before the voice and call-alert bridges pause, so other code sees the activity
        // as hidden while they stop.
        visible = false
        voiceMedia?.onPause()
        callAlert?.stop()
        super.onPause()
    }

    private fun handleCallIntent(launch: Intent?) {
        val action = launch?.action ?: return
        // Only the two call actions change the window; any other or missing action returns here.
        if (action != "com.calvavan.messenger.INCOMING_CALL" && action != "com.calvavan.messenger.ANSWER_CALL") return
        // API 27 added setShowWhenLocked and setTurnScreenOn; older releases use the deprecated
        // window flags for the same effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
            )
        }
        if (action == "com.calvavan.messenger.ANSWER_CALL") {
            // Wall-clock milliseconds of the answer tap, stored in the companion for other code to
            // read, followed by stopping the ring.
            answerRequestedAt = System.currentTimeMillis()
            Alerts.stopRinging(this)
        }
    }

    private fun openAutostart(): Boolean {
        // Vendor autostart screens are tried in list order; the first that starts returns true,
        // and a missing package or activity throws and moves on to the next.
        for ((pkg, cls) in listOf(
            "com.huawei.systemmanager" to "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
            "com.huawei.systemmanager" to "com.huawei.systemmanager.optimize.process.ProtectActivity",
            "com.hihonor.systemmanager" to "com.hihonor.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
            "com.miui.securitycenter" to "com.miui.permcenter.autostart.AutoStartManagementActivity",
            "com.coloros.safecenter" to "com.coloros.safecenter.permission.startup.StartupAppListActivity",
            "com.oppo.safe" to "com.oppo.safe.permission.startup.StartupAppListActivity",
            "com.vivo.permissionmanager" to "com.vivo.permissionmanager.activity.BgStartUpManagerActivity",
        )) {
            try {
                startActivity(Intent().setClassName(pkg, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return true
            } catch (e: Exception) {
            }
        }
        // When no vendor screen starts, the app details page is opened as a fallback, yet the
        // result is false even if it opened.
        try {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:$packageName")))
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Only directories that exist are returned, so the size sum and the clearing step skip absent
     * ones.
     */
    private fun mediaCacheDirs(): List<File> = listOf(File(noBackupFilesDir, "2r-attachments"), cacheDir).filter(File::exists)

    private fun networkType(): String {
        // Answers "none" when the service is unavailable or there is no active network with
        // capabilities.
        val manager = getSystemService(ConnectivityManager::class.java) ?: return "none"
        val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        return when {
            // Ethernet is reported as "wifi"; cellular without NOT_ROAMING is "roaming"; every
            // other transport, non-roaming cellular included, falls through to "mobile".
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING) -> "roaming"
            else -> "mobile"
        }
    }

    companion object {
        /**
         * Volatile so that writes from the activity on the main thread are seen by reads on other
         * threads.
         */
        @Volatile
        var visible = false

        @Volatile
        var answerRequestedAt = 0L

        /** The File::isFile of the media-cache sum. */
        @JvmStatic
        fun isRegularFile(file: File): Boolean = file.isFile
    }
}
