/*
 * SignalState keeps libsignal's in-memory protocol store and copies every session, prekey, signed
 * prekey, Kyber prekey, identity and sender key it is given into private maps of serialized bytes,
 * so the whole state can be written out as codec-encoded JSON and read back. create() makes a new
 * identity, stores signed prekey 1 and fills the prekey pool. restore() replays saved records
 * through the same store overrides, which rebuilds both the library store and the mirrors.
 * publicBundles() hands out the public halves for peers. encrypt() and decrypt() run SessionCipher
 * over this store, and safety numbers come from NumericFingerprintGenerator.
 */
package com.calvavan.messenger.crypto

import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import org.signal.libsignal.protocol.IdentityKey
import org.signal.libsignal.protocol.IdentityKeyPair
import org.signal.libsignal.protocol.SessionBuilder
import org.signal.libsignal.protocol.SessionCipher
import org.signal.libsignal.protocol.SignalProtocolAddress
import org.signal.libsignal.protocol.ecc.ECKeyPair
import org.signal.libsignal.protocol.ecc.ECPublicKey
import org.signal.libsignal.protocol.fingerprint.NumericFingerprintGenerator
import org.signal.libsignal.protocol.groups.state.SenderKeyRecord
import org.signal.libsignal.protocol.kem.KEMKeyPair
import org.signal.libsignal.protocol.kem.KEMKeyType
import org.signal.libsignal.protocol.message.CiphertextMessage
import org.signal.libsignal.protocol.message.PreKeySignalMessage
import org.signal.libsignal.protocol.message.SignalMessage
import org.signal.libsignal.protocol.state.IdentityKeyStore
import org.signal.libsignal.protocol.state.KyberPreKeyRecord
import org.signal.libsignal.protocol.state.PreKeyBundle
import org.signal.libsignal.protocol.state.PreKeyRecord
import org.signal.libsignal.protocol.state.SessionRecord
import org.signal.libsignal.protocol.state.SignedPreKeyRecord
import org.signal.libsignal.protocol.state.impl.InMemorySignalProtocolStore
import org.signal.libsignal.protocol.util.KeyHelper
import org.signal.libsignal.protocol.kem.KEMPublicKey

/** In-memory protocol store that mirrors its records so they can be serialized to JSON. */
class SignalState(
    val name: String,
    pair: IdentityKeyPair,
    registrationId: Int,
    private val codec: SignalCodec,
) : InMemorySignalProtocolStore(pair, registrationId) {
    /**
     * Keyed by address name only, with the device id dropped; this holds because address() always
     * builds device 1.
     */
    private val sessions = mutableMapOf<String, ByteArray>()
    private val preKeys = mutableMapOf<Int, ByteArray>()
    private val signedKeys = mutableMapOf<Int, ByteArray>()
    private val kyberKeys = mutableMapOf<Int, ByteArray>()
    private val identities = mutableMapOf<String, ByteArray>()
    /**
     * Keys are "name#distributionId"; validName does not allow '#', so storeSenderKeyRecord can
     * split the key back at the first '#'.
     */
    private val senderKeys = mutableMapOf<String, ByteArray>()
    /**
     * One JSON entry is appended per markKyberPreKeyUsed call and repeats are not merged;
     * restore() replays them in order.
     */
    private val usedKyber = mutableListOf<JSONObject>()
    /**
     * Next id for the paired EC and Kyber prekeys that refill() creates; it is saved and restored
     * so a restored state does not issue ids it already used.
     */
    private var nextId = 2

    override fun storeSession(
        address: SignalProtocolAddress,
        record: SessionRecord,
    ) {
        // The library store is updated first, so if it throws, the mirror is left unchanged.
        super.storeSession(address, record)
        sessions[address.name] = record.serialize()
    }

    override fun storePreKey(
        id: Int,
        record: PreKeyRecord,
    ) {
        super.storePreKey(id, record)
        preKeys[id] = record.serialize()
    }

    override fun storeSignedPreKey(
        id: Int,
        record: SignedPreKeyRecord,
    ) {
        super.storeSignedPreKey(id, record)
        signedKeys[id] = record.serialize()
    }

    override fun storeKyberPreKey(
        id: Int,
        record: KyberPreKeyRecord,
    ) {
        super.storeKyberPreKey(id, record)
        kyberKeys[id] = record.serialize()
    }

    override fun saveIdentity(
        address: SignalProtocolAddress,
        key: IdentityKey,
    ): IdentityKeyStore.IdentityChange {
        val change = super.saveIdentity(address, key)
        // The mirror takes the new key whatever change result the library reports.
        identities[address.name] = key.serialize()
        return change
    }

    override fun storeSenderKey(
        address: SignalProtocolAddress,
        distributionId: UUID,
        record: SenderKeyRecord,
    ) {
        super.storeSenderKey(address, distributionId, record)
        senderKeys["${address.name}#$distributionId"] = record.serialize()
    }

    override fun deleteSession(address: SignalProtocolAddress) {
        super.deleteSession(address)
        sessions.remove(address.name)
    }

    /**
     * A single remove is enough because the mirror holds at most one session per name.
     */
    override fun deleteAllSessions(name: String) {
        super.deleteAllSessions(name)
        sessions.remove(name)
    }

    override fun removePreKey(id: Int) {
        super.removePreKey(id)
        preKeys.remove(id)
    }

    override fun removeSignedPreKey(id: Int) {
        super.removeSignedPreKey(id)
        signedKeys.remove(id)
    }

    override fun markKyberPreKeyUsed(
        id: Int,
        signedPreKeyId: Int,
        baseKey: ECPublicKey,
    ) {
        // The Kyber record stays in kyberKeys; only the use is logged.
        super.markKyberPreKeyUsed(id, signedPreKeyId, baseKey)
        usedKyber +=
            JSONObject()
                .put("id", id)
                .put("signed", signedPreKeyId)
                .put("base", codec.encode(baseKey.serialize()))
    }

    /**
     * refill() runs first, so at least 32 prekeys exist. One bundle is built per prekey id, with
     * the EC and Kyber prekeys of that same id, signed prekey 1 and device 1. For a fresh state
     * this gives ids 2..33, which is 32 bundles. Nothing is consumed here.
     */
    fun publicBundles(): List<Map<String, Any>> {
        refill()
        // Throws if signed prekey 1 is missing; create() and restore() both provide it.
        val signed = loadSignedPreKey(1)
        // Copying the keys to a list first means later changes to the map cannot disturb this
        // iteration.
        return preKeys.keys
            .toList()
            .map { id ->
                val preKey = loadPreKey(id)
                // refill() stores a Kyber prekey under every EC prekey id, so this lookup matches.
                val kyber = loadKyberPreKey(id)
                mapOf(
                    "registrationId" to localRegistrationId,
                    "deviceId" to 1,
                    "identityKey" to codec.encode(identityKeyPair.publicKey.serialize()),
                    "preKeyId" to id,
                    "preKey" to codec.encode(preKey.keyPair.publicKey.serialize()),
                    "signedPreKeyId" to 1,
                    "signedPreKey" to codec.encode(signed.keyPair.publicKey.serialize()),
                    "signedSignature" to codec.encode(signed.signature),
                    "kyberPreKeyId" to id,
                    "kyberPreKey" to codec.encode(kyber.keyPair.publicKey.serialize()),
                    "kyberSignature" to codec.encode(kyber.signature),
                )
            }
    }

    fun encrypt(
        to: String,
        plain: ByteArray,
        bundle: Map<String, Any>?,
    ): Map<String, Any> {
        // Plaintext is capped at 65,536 bytes.
        require(plain.size <= 65_536)
        val peer = address(to)
        // The trust check runs whenever a bundle is passed, even if a session already exists, and
        // fails with IllegalStateException "identity_changed".
        if (bundle != null) {
            val key = IdentityKey(codec.decode(bundle["identityKey"] as String))
            if (!isTrustedIdentity(peer, key, IdentityKeyStore.Direction.SENDING)) {
                error("identity_changed")
            }
        }
        // A bundle is only needed when there is no session yet; requireNotNull throws in that case
        // if none was passed. When a session exists, the bundle is used only for the trust check.
        if (!containsSession(peer)) {
            SessionBuilder(this, peer).process(parseBundle(requireNotNull(bundle)))
        }
        // The returned type tells decrypt() which message class to parse.
        val message = SessionCipher(this, peer).encrypt(plain)
        return mapOf(
            "type" to message.type,
            "ciphertext" to codec.encode(message.serialize()),
        )
    }

    fun decrypt(
        from: String,
        type: Int,
        ciphertext: String,
    ): ByteArray {
        // The encoded text is capped before decoding, at twice the plaintext limit.
        require(ciphertext.length <= 131_072)
        val cipher = SessionCipher(this, address(from))
        // A prekey message can set up a session, and it reaches the store through the overridden
        // methods, so the mirrors stay current.
        return when (type) {
            CiphertextMessage.PREKEY_TYPE ->
                cipher.decrypt(
                    PreKeySignalMessage(codec.decode(ciphertext)),
                )

            CiphertextMessage.WHISPER_TYPE -> cipher.decrypt(SignalMessage(codec.decode(ciphertext)))
            else -> throw IllegalArgumentException("Unsupported ciphertext type")
        }
    }

    /**
     * requireNotNull throws if no identity has been saved for the contact. Both sides are tied to
     * their account names, with the fingerprint version and iteration count fixed.
     */
    fun safetyNumber(to: String): String {
        val key = requireNotNull(getIdentity(address(to)))
        return NumericFingerprintGenerator(5200)
            .createFor(
                2,
                name.toByteArray(Charsets.UTF_8),
                identityKeyPair.publicKey,
                to.toByteArray(Charsets.UTF_8),
                key,
            ).displayableFingerprint
            .displayText
    }

    /**
     * Same calculation as safetyNumber(), but the key comes from the argument and is not stored,
     * so a key can be checked before trustIdentity() accepts it.
     */
    fun previewSafetyNumber(
        contact: String,
        identityKey: String,
    ): String =
        NumericFingerprintGenerator(5200)
            .createFor(
                2,
                name.toByteArray(Charsets.UTF_8),
                identityKeyPair.publicKey,
                contact.toByteArray(Charsets.UTF_8),
                IdentityKey(codec.decode(identityKey)),
            ).displayableFingerprint
            .displayText

    /**
     * Deleting the sessions first means the next encrypt() must build a new session from a bundle
     * under the new key.
     */
    fun trustIdentity(
        contact: String,
        identityKey: String,
    ) {
        val peer = address(contact)
        val key = IdentityKey(codec.decode(identityKey))
        deleteAllSessions(contact)
        // Calls the base method and then updates the mirror directly, which leaves the same state
        // as the overridden saveIdentity would.
        super.saveIdentity(peer, key)
        identities[contact] = key.serialize()
    }

    /**
     * restore() accepts only version 1. Integer map keys become decimal strings through
     * serializeValues.
     */
    fun serialize(): String =
        JSONObject()
            .put("version", 1)
            .put("name", name)
            .put("identity", codec.encode(identityKeyPair.serialize()))
            .put("registration", localRegistrationId)
            .put("nextId", nextId)
            .put("sessions", serializeValues(sessions))
            .put("preKeys", serializeValues(preKeys))
            .put("signedKeys", serializeValues(signedKeys))
            .put("kyberKeys", serializeValues(kyberKeys))
            .put("identities", serializeValues(identities))
            .put("senderKeys", serializeValues(senderKeys))
            .put("usedKyber", JSONArray(usedKyber))
            .toString()

    companion object {
        // The name is checked before any keys are generated, so a bad name throws without doing
        // that work.
        fun create(
            name: String,
            codec: SignalCodec,
        ): SignalState {
            address(name)
            val identity = ECKeyPair.generate()
            val pair = IdentityKeyPair(IdentityKey(identity.publicKey), identity.privateKey)
            val state = SignalState(name, pair, KeyHelper.generateRegistrationId(false), codec)
            val signedPair = ECKeyPair.generate()
            val signed =
                SignedPreKeyRecord(
                    1,
                    System.currentTimeMillis(),
                    signedPair,
                    state.identityKeyPair.privateKey.calculateSignature(signedPair.publicKey.serialize()),
                )
            // Stored through the override so the signed key is mirrored and saved.
            state.storeSignedPreKey(1, signed)
            state.refill()
            return state
        }

        // nextId is set before any record is stored. Every record passes through the overrides, so
        // the mirrors are rebuilt as well. The usedKyber entries are replayed through
        // markKyberPreKeyUsed, which appends them again.
        fun restore(
            raw: String,
            codec: SignalCodec,
        ): SignalState {
            val root = JSONObject(raw)
            require(root.getInt("version") == 1)
            val state =
                SignalState(
                    root.getString("name"),
                    IdentityKeyPair(codec.decode(root.getString("identity"))),
                    root.getInt("registration"),
                    codec,
                )
            // Restored before any records, so later prekey generation continues from the saved id.
            state.nextId = root.getInt("nextId")
            restoreRecords(root, codec, "identities", state, ::saveIdentityKey)
            restoreRecords(root, codec, "preKeys", state, ::storePreKeyRecord)
            restoreRecords(root, codec, "signedKeys", state, ::storeSignedPreKeyRecord)
            restoreRecords(root, codec, "kyberKeys", state, ::storeKyberPreKeyRecord)
            restoreRecords(root, codec, "sessions", state, ::storeSessionRecord)
            restoreRecords(root, codec, "senderKeys", state, ::storeSenderKeyRecord)
            val used = root.getJSONArray("usedKyber")
            for (index in 0 until used.length()) {
                val item = used.getJSONObject(index)
                state.markKyberPreKeyUsed(
                    item.getInt("id"),
                    item.getInt("signed"),
                    ECPublicKey(codec.decode(item.getString("base"))),
                )
            }
            return state
        }

        // Every address uses device 1; the name must be 1 to 128 characters from the allowed set.
        fun address(name: String): SignalProtocolAddress {
            require(validName.matches(name)) { "Invalid account address" }
            return SignalProtocolAddress(name, 1)
        }

        private fun restoreRecords(
            root: JSONObject,
            codec: SignalCodec,
            field: String,
            state: SignalState,
            store: (SignalState, String, ByteArray) -> Unit,
        ) {
            val records = root.getJSONObject(field)
            // Each JSON key is passed as it stands; the store function parses it back.
            for (key in records.keys()) store(state, key, codec.decode(records.getString(key)))
        }

        private fun storeSessionRecord(
            state: SignalState,
            key: String,
            bytes: ByteArray,
        ) =
            state.storeSession(
                address(key),
                SessionRecord(bytes),
            )

        private fun storePreKeyRecord(
            state: SignalState,
            key: String,
            bytes: ByteArray,
        ) = state.storePreKey(key.toInt(), PreKeyRecord(bytes))

        private fun storeSignedPreKeyRecord(
            state: SignalState,
            key: String,
            bytes: ByteArray,
        ) = state.storeSignedPreKey(key.toInt(), SignedPreKeyRecord(bytes))

        private fun storeKyberPreKeyRecord(
            state: SignalState,
            key: String,
            bytes: ByteArray,
        ) = state.storeKyberPreKey(
            key.toInt(),
            KyberPreKeyRecord(bytes),
        )

        private fun storeSenderKeyRecord(
            state: SignalState,
            key: String,
            bytes: ByteArray,
        ) {
            // parts[0] is the account name and parts[1] the distribution UUID; the key shape is
            // set in storeSenderKey.
            val parts = key.split('#')
            state.storeSenderKey(address(parts[0]), UUID.fromString(parts[1]), SenderKeyRecord(bytes))
        }

        private fun saveIdentityKey(
            state: SignalState,
            name: String,
            bytes: ByteArray,
        ) {
            state.saveIdentity(address(name), IdentityKey(bytes))
        }

        private val validName = Regex("^[A-Za-z0-9_+.-]{1,128}$")
    }

    /**
     * Tops the pool up to 32. Each new id gets one EC prekey and one Kyber-1024 prekey, signed
     * with the identity key. For example, with 30 prekeys and nextId 40, ids 40 and 41 are created
     * and nextId ends at 42.
     */
    private fun refill() {
        while (preKeys.size < 32) {
            // Stops with an error once ids reach this bound rather than going past it.
            require(nextId < 0xFF_FF_FF) { "Prekey space exhausted" }
            val id = nextId++
            storePreKey(id, PreKeyRecord(id, ECKeyPair.generate()))
            val kyber = KEMKeyPair.generate(KEMKeyType.KYBER_1024)
            storeKyberPreKey(
                id,
                KyberPreKeyRecord(
                    id,
                    System.currentTimeMillis(),
                    kyber,
                    identityKeyPair.privateKey.calculateSignature(kyber.publicKey.serialize()),
                ),
            )
        }
    }

    /**
     * Keys become strings through toString, and values become codec text, matching what
     * restoreRecords decodes.
     */
    private fun serializeValues(map: Map<*, ByteArray>): JSONObject =
        JSONObject().also { target ->
            for ((key, value) in map) target.put(key.toString(), codec.encode(value))
        }

    /**
     * Only device 1 is accepted. Numbers may be any Number subtype. A missing or mistyped entry
     * makes the casts in bytes() or number() throw.
     */
    private fun parseBundle(bundle: Map<String, Any>): PreKeyBundle {
        require(number(bundle, "deviceId") == 1)
        return PreKeyBundle(
            number(bundle, "registrationId"),
            1,
            number(bundle, "preKeyId"),
            ECPublicKey(bytes(bundle, "preKey")),
            number(bundle, "signedPreKeyId"),
            ECPublicKey(bytes(bundle, "signedPreKey")),
            bytes(bundle, "signedSignature"),
            IdentityKey(bytes(bundle, "identityKey")),
            number(bundle, "kyberPreKeyId"),
            KEMPublicKey(bytes(bundle, "kyberPreKey")),
            bytes(bundle, "kyberSignature"),
        )
    }

    /**
     * The entry must be a codec-encoded String.
     */
    private fun bytes(
        bundle: Map<String, Any>,
        key: String,
    ): ByteArray = codec.decode(bundle[key] as String)

    /**
     * Narrowed with toInt, so a Long or Double entry is truncated to an Int.
     */
    private fun number(
        bundle: Map<String, Any>,
        key: String,
    ): Int = (bundle[key] as Number).toInt()

    /**
     * Built again through address(name) on every read.
     */
    val localAddress: SignalProtocolAddress
        get() = address(name)
}
