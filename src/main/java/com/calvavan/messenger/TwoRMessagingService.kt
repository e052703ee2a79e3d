/*
 * Turns incoming Firebase pushes into local alerts, chosen by the push's "type" data field, and
 * shows nothing while MainActivity.visible is true. For message, call and call_end pushes it first
 * asks the server for the newest pending item of that kind, using the stored API base and bearer
 * token. Announcement and support alerts are built from the push data alone.
 */
package com.calvavan.messenger

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calvavan.messenger.BackgroundConnectionService.Alerts
import com.calvavan.messenger.BackgroundConnectionService.Store
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

class TwoRMessagingService : FirebaseMessagingService() {
    /**
     * Returns null when the API or token is unset, on a non-200 status, on any exception
     * (including the 4-second timeouts), or when "items" is missing or empty; otherwise it returns
     * the first item.
     */
    private fun latest(kind: String): JSONObject? {
        return try {
            val api = Store.api(this)
            val token = Store.token(this)
            if (api == null || token == null) return null
            val c = URL("$api/device/pending?latest=$kind").openConnection() as HttpURLConnection
            c.connectTimeout = 4000
            c.readTimeout = 4000
            c.setRequestProperty("Authorization", "Bearer $token")
            c.setRequestProperty("Accept", "application/json")
            try {
                if (c.responseCode != 200) return null
                val t = c.inputStream.bufferedReader().use { it.readText() }
                JSONObject(t).optJSONArray("items")?.optJSONObject(0)
            } finally { c.disconnect() }
        } catch (_: Exception) { null }
    }

    private fun alert(remoteMessage: RemoteMessage) {
        if (MainActivity.visible) return
        when (remoteMessage.data["type"]) {
            "message" -> { val l = latest("message"); Alerts.message(this, l?.optString("name")?.takeIf { it.isNotEmpty() }, l?.optString("person")?.takeIf { it.isNotEmpty() }) }
            "call_end" -> { val l = latest("call_end"); Alerts.callEnded(this, l?.optString("name")?.takeIf { it.isNotEmpty() }) }
            "call" -> {
                val at = remoteMessage.data["at"]?.toLongOrNull() ?: 0L
                // Call pushes older than 55 seconds are dropped: at = 1000 and now = 57000 gives
                // 56000 > 55000. A missing or unparsable "at" becomes 0, which skips this check.
                if (at > 0 && System.currentTimeMillis() - at > 55_000) return
                val l = latest("call")
                Alerts.ring(this, l?.optString("name"), l?.optString("person")?.takeIf { it.isNotEmpty() }, if (l != null && l.has("photo") && !l.isNull("photo")) l.optInt("photo") else null)
            }
            "announcement" -> Alerts.announcement(this, remoteMessage.data["id"]?.toLongOrNull() ?: 0L, remoteMessage.data["title"] ?: "", remoteMessage.data["body"] ?: "")
            // The third parameter keeps its default value
            "support" -> Alerts.support(this, remoteMessage.data["at"]?.toLongOrNull() ?: System.currentTimeMillis(), tag = "support_push")
        }
    }

    /**
     * Any exception thrown while building an alert is discarded here.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) { try { alert(remoteMessage) } catch (_: Exception) {} }
}
