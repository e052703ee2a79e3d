/*
 * Keeps one account's protocol session state and message records in a single AES/GCM-encrypted
 * JSON document, with attachment blobs stored as separate files. Every public method except wipe
 * goes through transact. It decrypts the document, restores SignalState from its "state" field,
 * and hands that state and the "records" object to a body. It then reserializes the state and
 * writes everything back atomically, or skips the write if the body throws. Records are keyed by
 * message id, and keys starting with ":" hold metadata such as per-peer epochs, the profile and
 * list preferences. Sends and receives are idempotent per id, and erasing replaces payloads with
 * stripped copies and deletes attachment files.
 */
package com.calvavan.messenger.crypto

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.AtomicFile
import android.util.Base64
import java.io.File
import java.io.FileNotFoundException
import java.security.KeyStore
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import org.json.JSONArray
import org.json.JSONObject
import org.signal.libsignal.protocol.UntrustedIdentityException

/**
 * Encrypted local protocol vault backed by an Android Keystore AES/GCM key.
 * Each operation runs inside one transaction that reads the session state and
 * records, applies the change and writes both back together.
 */
class SignalVault(context: Context) {
  /**
   * Stored as a 12-byte IV followed by GCM ciphertext and tag; AtomicFile makes each rewrite
   * replace the whole file or leave the previous one.
   */
  private val file = AtomicFile(File(context.noBackupFilesDir, "2r-signal.vault"))
  /**
   * Keystore alias of the vault key; wipe deletes it, after which any vault file left behind could
   * no longer be decrypted.
   */
  private val alias = "2r_messenger_signal_v1"
  /**
   * Holds one subdirectory per conversation, each containing <id>.bin blobs; see attachmentFile.
   */
  private val attachments = File(context.noBackupFilesDir, "2r-attachments")
  /**
   * Base64 without line breaks, shared by SignalState, PayloadValidator and the profile photo
   * check.
   */
  private val codec = object : SignalCodec {
    override fun decode(text: String) = Base64.decode(text, Base64.NO_WRAP)
    override fun encode(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)
  }

  /**
   * Builds one preview map per conversation, where the record with the greatest effective time
   * wins.
   */
  fun lastMessages(account: String): Any? = transact(account, true) { _, records ->
    val latest = linkedMapOf<String, Pair<Long, Map<String, Any?>>>()
    for (key in records.keys()) {
      // Colon keys are metadata entries, not messages.
      if (key.startsWith(":")) continue
      val record = records.optJSONObject(key) ?: continue
      if (isExpired(record)) continue
      // Records whose payload is not JSON are skipped rather than failing the whole list.
      val payload = try { JSONObject(record.optString("payload")) } catch (_: Exception) { continue }
      val kind = payload.optString("kind")
      if (kind !in listOf("text", "attachment", "location", "contact", "poll", "event")) continue
      val conversation = payload.optString("conversation")
      // The sender's sentAt is trusted only within 5 minutes after and 30 days before the local
      // createdAt. For example, with createdAt 1,000,000,000,000 and sentAt 1,000,000,400,000,
      // sentAt is 400 s ahead, so createdAt is used.
      val created = record.optLong("createdAt").let { now ->
        val sent = payload.optLong("sentAt", 0L)
        if (sent <= now + 300_000 && now - 30L * 86_400_000 <= sent) sent else now
      }
      // On equal times the record seen first is kept, because >= skips the later one.
      if ((latest[conversation]?.first ?: -1L) >= created) continue
      // View-once text is never exposed in a preview; other text is cut to 120 characters.
      val text = if (payload.optBoolean("viewOnce")) "" else payload.optString("text").take(120)
      val attachment = payload.optJSONObject("attachment")
      latest[conversation] = created to mapOf(
        "conversation" to conversation,
        "kind" to kind,
        "time" to created,
        "mine" to record.optBoolean("mine"),
        "sender" to payload.optString("sender"),
        "text" to text,
        "mime" to attachment?.optString("mime"),
        "name" to attachment?.optString("name")?.take(60),
        "duration_ms" to attachment?.optLong("duration_ms"),
        "question" to payload.optJSONObject("poll")?.optString("question")?.take(80),
        "title" to payload.optJSONObject("event")?.optString("title")?.take(80),
        "contact" to payload.optJSONObject("contact")?.optString("name")?.take(60),
        "status" to record.optString("status"),
        "viewOnce" to payload.optBoolean("viewOnce"),
      )
    }
    // The linked map keeps the position where each conversation first appeared, even after its
    // value is replaced.
    latest.values.map { it.second }
  }

  /**
   * Decrypts one incoming message and stores it under its id, or returns the stored payload if the
   * same id was already received.
   */
  fun decrypt(
    account: String,
    from: String,
    fromEpoch: String,
    toEpoch: String,
    conversation: String,
    message: String,
    type: Int,
    ciphertext: String,
  ): Any? = transact(account, false) { signal, records ->
    require(Pattern.compile("^[A-Za-z0-9_-]{16,80}$").matcher(message).matches())
    // A repeated id is accepted only with the same peer and ciphertext and only for an incoming
    // record; otherwise check throws. The session state is then never asked to decrypt twice.
    val cachedRecord = records.optJSONObject(message)
    if (cachedRecord != null) {
      check(
        cachedRecord.getString("peer") == from &&
          cachedRecord.getString("ciphertext") == ciphertext &&
          !cachedRecord.getBoolean("mine"),
      )
      // The stored payload is still re-checked against this call's epochs and conversation.
      return@transact checkedPayload(
        cachedRecord.getString("payload"),
        from,
        account,
        message,
        fromEpoch,
        toEpoch,
        conversation,
      )
    }
    // If checkedPayload throws here, transact never writes, so the change signal.decrypt made to
    // the session state is discarded together with the record.
    val payload = checkedPayload(
      signal.decrypt(from, type, ciphertext).toString(Charsets.UTF_8),
      from,
      account,
      message,
      fromEpoch,
      toEpoch,
      conversation,
    )
    // The ciphertext is kept so a redelivery can be matched on the cached path above.
    records.put(
      message,
      JSONObject()
        .put("peer", from)
        .put("payload", payload)
        .put("mine", false)
        .put("type", type)
        .put("ciphertext", ciphertext)
        .put("createdAt", System.currentTimeMillis()),
    )
    // Remembers the sender's epoch; sessionReady compares against it.
    records.put(":epoch:" + from, JSONObject().put("epoch", fromEpoch))
    payload
  }

  /**
   * Adds "id" to each stored record object in memory; it is only persisted if this call creates
   * the vault. Unparseable payloads are not treated as expired, so they are included.
   */
  fun history(account: String, peer: String): Any? = transact(account, true) { _, records ->
    records.keys().asSequence()
      .map { id -> records.getJSONObject(id).put("id", id) }
      .filter { it.optString("peer") == peer && it.has("payload") && !isExpired(it) }
      .map { record -> record.keys().asSequence().associateWith { record.get(it) } }
      .toList()
  }

  /**
   * Encrypts one outgoing payload whose sender, recipient, id and epoch must agree with the
   * arguments.
   */
  fun encrypt(
    account: String,
    to: String,
    epoch: String,
    identifier: String,
    payload: String,
    bundle: Map<String, Any>?,
  ): Any? = transact(account, false) { signal, records ->
    require(Pattern.compile("^[A-Za-z0-9_-]{16,80}$").matcher(identifier).matches())
    val payloadBody = JSONObject(payload)
    PayloadValidator.INSTANCE.check(payloadBody, codec::decode)
    require(
      payloadBody.getString("sender") == account &&
        payloadBody.getString("to") == to &&
        payloadBody.getString("id") == identifier &&
        payloadBody.getString("toEpoch") == epoch,
    )
    // Retrying the same id returns the earlier type and ciphertext without encrypting again, but
    // only if peer and the exact payload string match.
    val existing = records.optJSONObject(identifier)
    if (existing != null) {
      check(
        existing.getString("peer") == to &&
          existing.getString("payload") == payload &&
          existing.getBoolean("mine"),
      )
      return@transact mapOf("type" to existing.getInt("type"), "ciphertext" to existing.getString("ciphertext"))
    }
    // The returned map's fields, including type and ciphertext, become the stored record and are
    // read back on retries.
    val message = signal.encrypt(to, payload.toByteArray(), bundle)
    records.put(identifier, JSONObject(message).put("peer", to).put("payload", payload).put("mine", true).put("createdAt", System.currentTimeMillis()))
    records.put(":epoch:$to", JSONObject().put("epoch", epoch))
    message
  }

  /**
   * Encrypts one group payload separately for each recipient, keyed by recipient epoch, and reuses
   * envelopes already made for this id.
   */
  fun encryptGroup(
    account: String,
    id: String,
    payload: String,
    recipients: List<Map<String, Any>>,
  ): Any? = transact(account, false) { signal, records ->
    require(Pattern.compile("^[A-Za-z0-9_-]{16,80}$").matcher(id).matches())
    // Allows 1 to 49 recipients.
    require(recipients.size in 1..49)
    val payloadBody = JSONObject(payload)
    // Per-recipient "to" and "toEpoch" are added below, so the shared payload must not carry them.
    require(!payloadBody.has("to") && !payloadBody.has("toEpoch"))
    require(payloadBody.getString("sender") == account && payloadBody.getString("id") == id)
    val existing = records.optJSONObject(id)
    // A reused id must belong to an earlier group send of the identical payload.
    check(
      existing == null ||
        existing.getBoolean("mine") && existing.optBoolean("group") &&
        existing.getString("payload") == payload,
    )
    // On a retry only recipients with no envelope under their epoch for the same peer are
    // encrypted again.
    val envelopes = existing?.optJSONObject("envelopes") ?: JSONObject()
    val result = ArrayList<Map<String, Any>>()
    for (target in recipients) {
      val recipient = target["peer"]!! as String
      val epoch = target["epoch"]!! as String
      @Suppress("UNCHECKED_CAST")
      val bundle = target["bundle"] as Map<String, Any>?
      val existingEnvelope = envelopes.optJSONObject(epoch)
      if (existingEnvelope != null && existingEnvelope.getString("peer") == recipient) {
        result.add(
          mapOf(
            "recipient_crypto_id" to epoch,
            "type" to existingEnvelope.getInt("type"),
            "ciphertext" to existingEnvelope.getString("ciphertext"),
          ),
        )
        continue
      }
      val payloadForRecipient = JSONObject(payload)
        .put("to", recipient)
        .put("toEpoch", epoch)
      PayloadValidator.INSTANCE.check(payloadForRecipient, codec::decode)
      // Identity failures are rethrown as identity_changed:<peer>. Because any throw skips the
      // write, envelopes made earlier in this loop are not saved either.
      val message = try {
        signal.encrypt(recipient, payloadForRecipient.toString().toByteArray(), bundle)
      } catch (exception: IllegalStateException) {
        if (exception.message != "identity_changed") throw exception
        error("identity_changed:$recipient")
      } catch (exception: UntrustedIdentityException) {
        error("identity_changed:$recipient")
      }
      envelopes.put(
        epoch,
        JSONObject(
          message,
        ).put("peer", recipient),
      )
      records.put(":epoch:$recipient", JSONObject().put("epoch", epoch))
      result.add(
        mapOf(
          "recipient_crypto_id" to epoch,
          "type" to message["type"]!!,
          "ciphertext" to message["ciphertext"]!!,
        ),
      )
    }
    // A new id gets a group record with peer ":group"; an existing record keeps its fields and
    // only its envelopes are replaced.
    records.put(
      id,
      (existing ?: JSONObject()
        .put("peer", ":group").put("payload", payload).put("mine", true)
        .put("group", true).put("createdAt", System.currentTimeMillis()))
        .put("envelopes", envelopes),
    )
    result
  }

  /**
   * Requires a 36-character lowercase hex-and-dash conversation id.
   */
  fun deleteConversation(account: String, conversation: String): Any? = transact(account, false) { _, records ->
    require(Pattern.compile("^[a-f0-9-]{36}$").matcher(conversation).matches())
    val directory = File(attachments, conversation)
    // Attachments are deleted first; if that fails, check throws and no record is removed.
    check(!directory.exists() || directory.deleteRecursively())
    // Records whose payload cannot be parsed are removed as well.
    for (key in records.keys().asSequence().filter { key ->
      val payload = records.getJSONObject(key).optString("payload")
      // Entries with an empty payload, such as epoch and profile metadata, are kept.
      payload.isNotEmpty() && try {
        JSONObject(payload).optString("conversation") == conversation
      } catch (_: Exception) {
        true
      }
    }.toList()) {
      records.remove(key)
    }
    null
  }

  /**
   * Unlike deleteConversation, unparseable payloads are excluded here, and envelopes are left out
   * of each returned map.
   */
  fun conversationHistory(account: String, conversation: String): Any? = transact(account, true) { _, records ->
    require(Pattern.compile("^[a-f0-9-]{36}$").matcher(conversation).matches())
    records.keys().asSequence()
      .filter { !it.startsWith(":") }
      .map { id -> records.getJSONObject(id).put("id", id) }
      .filter { !isExpired(it) }
      .filter { record ->
        val payload = record.optString("payload")
        payload.isNotEmpty() && try {
          JSONObject(payload).optString("conversation") == conversation
        } catch (_: Exception) {
          false
        }
      }
      .map { record -> record.keys().asSequence().filter { it != "envelopes" }.associateWith { record.get(it) } }
      .toList()
  }

  /**
   * Returns an empty map when no profile was saved.
   */
  fun profile(account: String): Any? = transact(account, true) { _, records ->
    val profile = records.optJSONObject(":profile") ?: JSONObject()
    profile.keys().asSequence().associateWith { profile.get(it) }
  }

  fun saveProfile(account: String, name: String, bio: String, photo: String?): Any? = transact(
    account,
    false,
  ) { _, records ->
    require(!name.isBlank() && name.length <= 1024 && bio.length <= 2048)
    // The photo must be at most 700,000 Base64 characters and decode to at most 512 KiB; invalid
    // Base64 makes decode throw.
    require(photo == null || photo.length <= 700_000 && codec.decode(photo).size <= 524_288)
    // The whole profile is replaced, so a null photo removes any earlier one.
    records.put(":profile", JSONObject().put("name", name).put("bio", bio).apply { photo?.let { put("photo", it) } })
    null
  }

  /**
   * Only incoming records are burned; burnRecord changes nothing unless the record is an unopened
   * view-once message.
   */
  fun burn(account: String, message: String): Any? = transact(account, false) { _, records ->
    require(Pattern.compile("^[A-Za-z0-9_-]{16,80}$").matcher(message).matches())
    records.optJSONObject(message)?.takeIf { !it.optBoolean("mine") }?.let(::burnRecord)
    null
  }

  /**
   * Tombstones every message record, drops group envelopes, removes list prefs and deletes all
   * attachment files. Profile, epochs and session state remain.
   */
  fun wipeMessages(account: String): Any? = transact(account, false) { _, records ->
    for (id in records.keys().asSequence().filter { !it.startsWith(":") }.toList()) {
      tombstone(records.getJSONObject(id))
      records.getJSONObject(id).remove("envelopes")
    }
    records.remove(":lists")
    if (attachments.exists()) check(attachments.deleteRecursively())
    null
  }

  // Loads the vault, runs body on the session state and records, and writes the vault
  // back unless the call is read-only and the vault already existed.
  private fun transact(account: String, readOnly: Boolean, body: (SignalState, JSONObject) -> Any?): Any? {
    // A missing file means first use: a fresh state is created for this account and, because raw
    // is null, written even by read-only calls.
    val raw = read()
    val document = raw ?: JSONObject().put("state", JSONObject(SignalState.create(account, codec).serialize())).put("records", JSONObject())
    val signal = SignalState.restore(document.getJSONObject("state").toString(), codec)
    // A vault is bound to one account name, so calls for another account fail.
    if (signal.name != account) error("account_crypto_mismatch")
    val records = document.getJSONObject("records")
    val value = body(signal, records)
    // The state is reserialized every time, but read-only calls on an existing vault discard it.
    document.put("state", JSONObject(signal.serialize()))
    if (!readOnly || raw == null) write(document)
    return value
  }

  private fun read(): JSONObject? = try {
    file.openRead().use { input ->
      val stored = input.readBytes()
      // Requires more than the 12-byte IV plus 16-byte tag.
      require(stored.size > 28)
      val cipher = Cipher.getInstance("AES/GCM/NoPadding")
      // key(false) throws crypto_key_unavailable rather than creating a key that could not open an
      // existing file.
      cipher.init(Cipher.DECRYPT_MODE, key(false), GCMParameterSpec(128, stored, 0, 12))
      // This associated data must be byte-identical to the string in write, or doFinal fails
      // authentication.
      cipher.updateAAD("2R Messenger Signal vault v1".toByteArray())
      val body = cipher.doFinal(stored, 12, stored.size - 12).toString(Charsets.UTF_8)
      JSONObject(body)
    }
  } catch (_: FileNotFoundException) {
    null
  }

  private fun write(document: JSONObject) {
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    // No IV is passed, so the provider picks a fresh one each time; read expects it to be 12 bytes
    // and finds it at the start of the file.
    cipher.init(Cipher.ENCRYPT_MODE, key(true))
    cipher.updateAAD("2R Messenger Signal vault v1".toByteArray())
    val encrypted = cipher.doFinal(document.toString().toByteArray())
    val output = file.startWrite()
    try {
      output.write(cipher.iv)
      output.write(encrypted)
      file.finishWrite(output)
    } catch (error: Throwable) {
      // failWrite discards the partial output and leaves the last complete vault in place.
      file.failWrite(output)
      throw error
    }
  }

  /**
   * Returns the existing key, and generates a 256-bit AES/GCM key only when create is true.
   */
  private fun key(create: Boolean): SecretKey {
    val store = KeyStore.getInstance("AndroidKeyStore").also { it.load(null) }
    (store.getKey(alias, null) as? SecretKey)?.let { return it }
    if (!create) error("crypto_key_unavailable")
    val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
    generator.init(
      KeyGenParameterSpec.Builder(
        alias,
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
      )
        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        .setKeySize(256)
        .build(),
    )
    return generator.generateKey()
  }

  /**
   * Works without transact, so it also clears a vault that can no longer be decrypted.
   */
  fun wipe() {
    KeyStore.getInstance("AndroidKeyStore").also { it.load(null) }
      .takeIf { it.containsAlias(alias) }?.deleteEntry(alias)
    file.delete()
    if (attachments.exists()) check(attachments.deleteRecursively())
  }

  /** Returns one cached attachment blob, or null when it is not cached. */
  fun cachedAttachment(account: String, conversation: String, name: String): Any? =
    transact(account, true) { _, _ ->
      val file = attachmentFile(conversation, name)
      if (!file.baseFile.exists()) return@transact null
      // Rejects files larger than cacheAttachment's upper bound.
      require(file.baseFile.length() <= 8L * 1024 * 1024 + 16)
      file.openRead().use { it.readBytes() }
    }

  /** Stores one attachment blob; the oldest cached files are deleted once the cache exceeds 64 MiB. */
  fun cacheAttachment(account: String, conversation: String, name: String, bytes: ByteArray): Any? =
    transact(account, true) { _, _ ->
      require(bytes.size in 17..(8 * 1024 * 1024 + 16))
      val file = attachmentFile(conversation, name)
      check(file.baseFile.parentFile.let { it.mkdirs() || it.isDirectory })
      file.startWrite().let { stream ->
        try {
          stream.write(bytes)
          file.finishWrite(stream)
        } catch (error: Throwable) {
          file.failWrite(stream)
          throw error
        }
      }
      // Oldest first by modification time; the file just written is counted too. For example, at
      // 70 MiB with a 4 MiB oldest file, deleting it leaves 66 MiB, and deletion continues.
      val remaining = attachments.walkTopDown().filter { it.isFile }.sortedBy { it.lastModified() }.toList()
      var total = remaining.sumOf { it.length() }
      for (old in remaining) {
        if (total <= 64L * 1024 * 1024) break
        val length = old.length()
        // A failed delete does not lower the total, so the loop moves on to newer files.
        if (old.delete()) total -= length
      }
      null
    }

  /**
   * Each status must be sent, delivered or read, and only outgoing records are updated.
   */
  fun receipts(account: String, statuses: List<Map<String, String>>): Any? = transact(account, false) { _, records ->
    statuses.forEach {
      require(it["status"] in listOf("sent", "delivered", "read"))
      records.optJSONObject(it["id"] ?: "")?.takeIf { record -> record.optBoolean("mine") }?.let { record ->
        record.put("status", it["status"])
        // A read receipt erases the sender's own copy of an unopened view-once message.
        if (it["status"] == "read") burnRecord(record)
      }
    }
    null
  }

  /**
   * Tombstones message records whose ttl has passed, using one timestamp for all of them, and
   * returns how many were changed.
   */
  fun purgeExpired(account: String): Any? = transact(account, false) { _, records ->
    val now = System.currentTimeMillis()
    var changed = 0
    for (id in records.keys().asSequence().filter { !it.startsWith(":") }.toList()) {
      val record = records.getJSONObject(id)
      // Unparseable payloads count as already erased and are skipped.
      val alreadyErased = try {
        JSONObject(
          record.optString(
            "payload",
          ),
        ).optBoolean("gone")
      } catch (_: Exception) {
        true
      }
      if (!alreadyErased && isExpired(record, now)) {
        tombstone(record)
        changed++
      }
    }
    changed
  }

  fun safetyNumber(account: String, peer: String): Any? = transact(account, true) { signal, _ -> signal.safetyNumber(peer) }
  fun previewSafetyNumber(account: String, peer: String, identity: String): Any? = transact(account, true) { signal, _ ->
    signal.previewSafetyNumber(peer, identity)
  }
  fun trustIdentity(account: String, peer: String, identity: String): Any? =
    transact(account, false) { signal, records -> signal.trustIdentity(peer, identity); records.remove(":epoch:$peer"); null }
  fun sessionReady(account: String, peer: String, epoch: String): Any? = transact(account, true) { signal, records ->
    signal.containsSession(SignalState.address(peer)) && records.optJSONObject(":epoch:$peer")?.optString("epoch") == epoch
  }

  /**
   * Runs as a writing transaction, so any change publicBundles makes to the state is saved.
   */
  fun bundles(account: String): Any? = transact(account, false) { signal, _ ->
    signal.publicBundles()
  }

  fun listPrefs(account: String): Any? = transact(account, true) { _, records ->
    (records.optJSONObject(":lists") ?: JSONObject()).toString()
  }

  /**
   * Stores only the favorites and archived arrays, each with up to 500 ids that match the
   * 36-character pattern. Other keys are dropped, and a missing list is stored as empty.
   */
  fun saveListPrefs(account: String, prefs: String): Any? = transact(account, false) { _, records ->
    val value = JSONObject(prefs)
    val listId = Pattern.compile("^[a-f0-9-]{36}$")
    val cleaned = JSONObject()
    for (name in listOf("favorites", "archived")) {
      val ids = value.optJSONArray(name) ?: JSONArray()
      require(ids.length() <= 500)
      for (index in 0 until ids.length()) {
        val id = ids.getString(index)
        require(listId.matcher(id).matches())
      }
      cleaned.put(name, ids)
    }
    records.put(":lists", cleaned)
    null
  }

  /**
   * Both parts must match the hex-and-dash pattern before the file is used, so the path cannot
   * leave the attachments directory.
   */
  private fun attachmentFile(conversation: String, name: String) =
    AtomicFile(File(File(attachments, conversation), name.let {
      require(Pattern.compile("^[a-f0-9-]{36}$").matcher(conversation).matches())
      require(Pattern.compile("^[a-f0-9-]{36}$").matcher(name).matches())
      "$name.bin"
    }))

  private fun isExpired(
    record: JSONObject,
    now: Long = System.currentTimeMillis(),
  ) = try {
    val payload =
      JSONObject(
        record.optString("payload"),
      )
    val ttl = payload.optLong("ttl", 0)
    // The ttl is in seconds from createdAt. For example, createdAt 1,000,000 with ttl 60 expires
    // at 1,060,000 ms; a tombstoned record counts as expired, and ttl 0 never expires.
    payload.optBoolean("gone") || ttl > 0 && record.optLong("createdAt") + ttl * 1000 <= now
  } catch (_: Exception) {
    false
  }

  private fun burnRecord(record: JSONObject) {
    val payload = try {
      JSONObject(
        record.optString("payload"),
      )
    } catch (_: Exception) {
      return
    }
    // Already opened or non-view-once payloads are left unchanged.
    if (payload.optBoolean("viewOnce") && !payload.optBoolean("opened")) {
      dropAttachment(payload)
      val mime = payload.optJSONObject("attachment")?.optString("mime").orEmpty()
      // A text kind wins over the MIME type; for example, "video/mp4" gives "video", and no MIME
      // type gives "file".
      val was = when {
        payload.optString("kind") == "text" -> "text"
        mime.startsWith("image/") -> "image"
        mime.startsWith("video/") -> "video"
        mime.startsWith("audio/") -> "audio"
        else -> "file"
      }
      record.put(
        "payload",
        payload.stripped().put("viewOnce", true).put("opened", true).put("was", was).toString(),
      )
    }
  }

  private fun tombstone(record: JSONObject) {
    val payload = try {
      JSONObject(
        record.optString("payload"),
      )
    } catch (_: Exception) {
      return
    }
    // Already-gone payloads are left as they are, so repeated calls change nothing.
    if (payload.optBoolean("gone")) return
    dropAttachment(payload)
    record.put(
      "payload",
      payload.stripped().put("gone", true).toString(),
    )
  }

  /**
   * Keeps only the routing fields, and replaces the content with an empty text so attachments,
   * polls and view-once data are dropped.
   */
  private fun JSONObject.stripped() = JSONObject().also { clean ->
    listOf("version", "sender", "to", "conversation", "fromEpoch", "toEpoch", "id", "sentAt", "ttl")
      .filter { has(it) }.forEach { clean.put(it, get(it)) }
    clean.put("kind", "text").put("text", "")
  }

  private fun dropAttachment(payload: JSONObject) {
    val attachment = payload.optJSONObject("attachment") ?: return
    try {
      // The attachment id names the file, and any error is ignored so erasing the payload still
      // proceeds.
      attachmentFile(payload.optString("conversation"), attachment.optString("id")).delete()
    } catch (_: Exception) {}
  }

  /**
   * Validates a decrypted or cached payload and requires its sender, recipient, id, epochs and
   * conversation to match the call.
   */
  private fun checkedPayload(
    payload: String,
    from: String,
    to: String,
    message: String,
    fromEpoch: String,
    toEpoch: String,
    conversation: String,
  ): String {
    val value = JSONObject(payload)
    PayloadValidator.INSTANCE.check(value, codec::decode)
    require(
      value.getString("sender") == from &&
        value.getString("to") == to &&
        value.getString("id") == message &&
        value.getString("fromEpoch") == fromEpoch &&
        value.getString("toEpoch") == toEpoch &&
        value.getString("conversation") == conversation,
    )
    // The original string is returned unchanged, so the stored payload keeps its exact text.
    return payload
  }
}
