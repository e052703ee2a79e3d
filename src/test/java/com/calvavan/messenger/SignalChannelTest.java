/*
 * Drives MainActivity's 2r/signal and 2r/development channels through a Dart bridge and checks
 * what they return. Each remote device is simulated by a Peer holding its own SignalState.
 * Messages from a peer are sealed with that state and handed to the channel's decrypt. Messages we
 * send go out through the channel's encrypt and are opened with the peer's state. call turns
 * alternating key and value arguments into the channel's argument map, and ok also asserts that
 * the reply finished without an error code. Every test starts from the wipe that start performs,
 * so records and vault contents never carry over between tests.
 */
package com.calvavan.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.os.SystemClock;

import com.calvavan.messenger.crypto.SignalCodec;
import com.calvavan.messenger.crypto.SignalState;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AndroidKeyStoreProvider;
import host.Dart;

/**
 * The 2r/signal and 2r/development channels as MainActivity joins them; each peer's device is a
 * SignalState on this side. The vault's package is instrumented so that its clock is Robolectric's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.calvavan.messenger.crypto")
@SuppressWarnings("unchecked")
public class SignalChannelTest {
    /**
     * Plain standard Base64 in both directions; every Peer's SignalState is created with it, so
     * the ciphertext and key strings they produce are ordinary Base64.
     */
    static final SignalCodec CODEC = new SignalCodec() {
        @Override
        public byte[] decode(String text) {
            return Base64.getDecoder().decode(text);
        }

        @Override
        public String encode(byte[] bytes) {
            return Base64.getEncoder().encodeToString(bytes);
        }
    };

    /**
     * A fresh random account, our own device epoch and a default conversation id for each test
     * instance; chat is the conversation written into every payload and passed to every decrypt.
     */
    private final String me = uuid();
    private final String myEpoch = uuid();
    private final String chat = uuid();
    private MainActivity activity;
    private Dart dart;

    /** A peer's device: its account name, epoch and protocol state. */
    private static final class Peer {
        final String name;
        /**
         * Each simulated device gets its own random epoch, which the channel receives as "epoch"
         * and echoes back as an envelope's recipient_crypto_id.
         */
        final String epoch = uuid();
        /**
         * Not final, so a test can swap in a new state with a new identity under the same name and
         * epoch.
         */
        SignalState state;

        Peer(String name) {
            this.name = name;
            state = SignalState.Companion.create(name, CODEC);
        }

        /**
         * Takes only the first of the state's public bundles; the tests pass it as "bundle"
         * whenever we open a session to this peer.
         */
        Map<String, Object> bundle() {
            return state.publicBundles().get(0);
        }
    }

    /**
     * The keystore provider is installed before the activity is built. The wipe must succeed with
     * a null value, which leaves the vault file and its key absent, as
     * developmentChannelInDebuggableBuildsOnly later observes through vaultStatus.
     */
    @Before
    public void start() {
        AndroidKeyStoreProvider.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = new Dart(activity);
        assertNull(ok("wipe"));
    }

    @Test
    public void bundlesAndSessionsBothWays() throws Exception {
        // The channel hands out 32 public bundles for our account, and the peer seals its first
        // message against the first of them.
        List<Map<String, Object>> bundles = (List<Map<String, Object>>) ok("bundles", "account", me);
        assertEquals(32, bundles.size());
        // A peer starts a session from one of our bundles: a prekey message, then a later one.
        Peer bob = new Peer(uuid());
        String first = id();
        JSONObject hello = payload(bob.name, me, bob.epoch, myEpoch, first);
        Map<String, Object> sealed = bob.state.encrypt(me, bytes(hello), bundles.get(0));
        // A message sealed against a bundle comes back as type 3; later messages on the same
        // session, sealed with a null bundle, are type 2.
        assertEquals(3, sealed.get("type"));
        assertEquals(hello.toString(), decrypt(bob, first, sealed));
        // Decrypting the type 3 message uses up that bundle's prekey, yet the list is refilled to
        // 32. The consumed preKeyId is gone and id 34 is now present.
        List<Map<String, Object>> refilled = (List<Map<String, Object>>) ok("bundles", "account", me);
        assertEquals(32, refilled.size());
        assertFalse(preKeyIds(refilled).contains(bundles.get(0).get("preKeyId")));
        assertTrue(preKeyIds(refilled).contains(34));
        // Only after the incoming prekey message is decrypted does sessionReady report true for
        // bob's epoch; the reply below is then encrypted with a null bundle over that session.
        assertEquals(true, ok("sessionReady", "account", me, "peer", bob.name, "epoch", bob.epoch));
        String answer = id();
        JSONObject reply = payload(me, bob.name, myEpoch, bob.epoch, answer);
        assertEquals(reply.toString(), open(bob, encrypt(bob, answer, reply, null)));
        String later = id();
        JSONObject next = payload(bob.name, me, bob.epoch, myEpoch, later);
        sealed = bob.state.encrypt(me, bytes(next), null);
        assertEquals(2, sealed.get("type"));
        assertEquals(next.toString(), decrypt(bob, later, sealed));
        // A retry is answered from the record; decrypting the same message again would fail.
        assertEquals(next.toString(), decrypt(bob, later, sealed));

        // We start a session with a new peer from its bundle, go on over it, and retry an id.
        Peer carol = new Peer(uuid());
        String one = id();
        // Encrypting with carol's bundle starts our side of a session, so the channel returns type
        // 3; the second message to her passes null and rides on that session.
        Map<String, Object> out = encrypt(carol, one, payload(me, carol.name, myEpoch, carol.epoch, one), carol.bundle());
        assertEquals(3, out.get("type"));
        assertEquals(one, new JSONObject(open(carol, out)).get("id"));
        String two = id();
        JSONObject second = payload(me, carol.name, myEpoch, carol.epoch, two);
        Map<String, Object> again = encrypt(carol, two, second, null);
        assertEquals(second.toString(), open(carol, again));
        // Encrypting again with the same id and payload returns an envelope equal to the first, so
        // a retry is answered from the stored record instead of advancing the session.
        assertEquals(again, encrypt(carol, two, second, null));
    }

    @Test
    public void changedIdentityIsTrustedAfterSafetyNumbers() throws Exception {
        Peer carol = new Peer(uuid());
        String one = id();
        open(carol, encrypt(carol, one, payload(me, carol.name, myEpoch, carol.epoch, one), carol.bundle()));
        assertEquals(carol.state.safetyNumber(me), ok("safetyNumber", "account", me, "peer", carol.name));

        // A new state under carol's old name and epoch gives her a new identity key. Encrypting to
        // her with its bundle is then refused with identity_changed instead of being sent.
        carol.state = SignalState.Companion.create(carol.name, CODEC);
        Map<String, Object> bundle = carol.bundle();
        String two = id();
        JSONObject body = payload(me, carol.name, myEpoch, carol.epoch, two);
        assertEquals("identity_changed", call("encrypt", "account", me, "peer", carol.name, "epoch", carol.epoch,
            "id", two, "payload", body.toString(), "bundle", bundle).code);
        String key = (String) bundle.get("identityKey");
        // previewSafetyNumber computes the number for the new identity key without trusting it. It
        // must differ from the current safetyNumber, which is still based on the old key.
        Object preview = ok("previewSafetyNumber", "account", me, "peer", carol.name, "identityKey", key);
        assertNotEquals(ok("safetyNumber", "account", me, "peer", carol.name), preview);
        assertNull(ok("trustIdentity", "account", me, "peer", carol.name, "identityKey", key));
        // Trusting the new key does not by itself make a session for carol's epoch. The next
        // encrypt must carry her new bundle, and only afterwards does sessionReady turn true.
        assertEquals(false, ok("sessionReady", "account", me, "peer", carol.name, "epoch", carol.epoch));
        assertEquals(body.toString(), open(carol, encrypt(carol, two, body, bundle)));
        assertEquals(true, ok("sessionReady", "account", me, "peer", carol.name, "epoch", carol.epoch));
        // Once the new key is trusted and in use, the stored safety number equals the preview, and
        // carol's own state computes the same number from her side.
        assertEquals(preview, ok("safetyNumber", "account", me, "peer", carol.name));
        assertEquals(preview, carol.state.safetyNumber(me));
    }

    @Test
    public void groupSendAndTheRecords() throws Exception {
        // encryptGroup to three recipients; a retry gives the same envelopes.
        SystemClock.setCurrentTimeMillis(1_750_000_000_000L);
        String team = uuid();
        List<Peer> peers = List.of(new Peer(uuid()), new Peer(uuid()), new Peer(uuid()));
        List<Map<String, Object>> recipients = new ArrayList<>();
        // Recipients are listed in peers order, and the envelopes are checked by index against
        // that same order.
        for (Peer peer : peers) recipients.add(Map.of("peer", peer.name, "epoch", peer.epoch, "bundle", peer.bundle()));
        String group = id();
        // The group payload passes null for the recipient and its epoch and takes team as its
        // conversation, so one body serves all three envelopes.
        JSONObject shared = payload(me, null, myEpoch, null, group).put("conversation", team);
        Object[] args = {"account", me, "id", group, "payload", shared.toString(), "recipients", recipients};
        List<Map<String, Object>> envelopes = (List<Map<String, Object>>) ok("encryptGroup", args);
        // A repeated encryptGroup with the same arguments returns equal envelopes, so the group id
        // is answered from its record and not encrypted anew.
        assertEquals(envelopes, ok("encryptGroup", args));
        for (int i = 0; i < 3; i++) {
            Peer peer = peers.get(i);
            assertEquals(peer.epoch, envelopes.get(i).get("recipient_crypto_id"));
            assertEquals(peer.name, new JSONObject(open(peer, envelopes.get(i))).get("to"));
        }
        // An attachment cached under team with id chat; deleteConversation later has to remove it
        // together with team's records.
        assertNull(ok("cacheAttachment", "account", me, "conversation", team, "id", chat, "bytes", new byte[32]));

        // One-to-one: a view-once message each way, a plain one, one with a one-hour ttl.
        Peer bob = peers.get(0);
        String seen = id(), plain = id(), brief = id(), mine = id();
        decrypt(bob, seen, bob.state.encrypt(me, bytes(payload(bob.name, me, bob.epoch, myEpoch, seen).put("viewOnce", true)), null));
        // tick advances the clock by a second between records, so the four messages to and from
        // bob carry distinct times.
        tick();
        decrypt(bob, plain, bob.state.encrypt(me, bytes(payload(bob.name, me, bob.epoch, myEpoch, plain)), null));
        tick();
        Map<String, Object> ttl = bob.state.encrypt(me, bytes(payload(bob.name, me, bob.epoch, myEpoch, brief).put("ttl", 3600)), null);
        decrypt(bob, brief, ttl);
        tick();
        encrypt(bob, mine, payload(me, bob.name, myEpoch, bob.epoch, mine).put("viewOnce", true), null);
        // History for bob holds four records: the three decrypted from him and our own view-once
        // message. The team conversation holds the one group message.
        assertEquals(4, ((List<?>) ok("history", "account", me, "peer", bob.name)).size());
        assertEquals(1, ((List<?>) ok("conversationHistory", "account", me, "conversation", team)).size());
        List<Map<String, Object>> last = (List<Map<String, Object>>) ok("lastMessages", "account", me);
        // lastMessages gives one entry per conversation, team and chat here. Chat's entry is our
        // own view-once message, whose text is reported as empty.
        assertEquals(2, last.size());
        assertEquals(chat, last.get(1).get("conversation"));
        assertEquals(true, last.get(1).get("mine"));
        assertEquals(true, last.get(1).get("viewOnce"));
        assertEquals("", last.get(1).get("text"));

        // A read receipt burns our view-once message; burn does it for an incoming one.
        assertNull(ok("receipts", "account", me, "items", List.of(Map.of("id", mine, "status", "read"))));
        assertNull(ok("burn", "account", me, "id", seen));
        Map<String, Map<String, Object>> byId = new HashMap<>();
        for (Map<String, Object> record : (List<Map<String, Object>>) ok("history", "account", me, "peer", bob.name)) {
            byId.put((String) record.get("id"), record);
        }
        assertEquals("read", byId.get(mine).get("status"));
        for (String burned : List.of(mine, seen)) {
            // Each burned record keeps its payload but marks it opened and empties its text.
            JSONObject left = new JSONObject((String) byId.get(burned).get("payload"));
            assertTrue(left.getBoolean("opened"));
            assertEquals("", left.getString("text"));
        }

        // purgeExpired erases what has outlived its ttl.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3601));
        assertEquals(1, ok("purgeExpired", "account", me));
        assertEquals(3, ((List<?>) ok("history", "account", me, "peer", bob.name)).size());

        // deleteConversation drops its records and cached attachments.
        assertNull(ok("deleteConversation", "account", me, "conversation", team));
        assertEquals(List.of(), ok("conversationHistory", "account", me, "conversation", team));
        // The cached attachment is gone with the conversation, and the lookup returns null instead
        // of failing.
        assertNull(ok("cachedAttachment", "account", me, "conversation", team, "id", chat));

        // wipeMessages leaves tombstones, which still answer a retried id.
        assertNull(ok("wipeMessages", "account", me));
        assertEquals(List.of(), ok("lastMessages", "account", me));
        // Decrypting the ttl message's ciphertext again, after purge and wipe, still succeeds with
        // the same id. It returns a tombstone marked gone with empty text instead of running the
        // cipher a second time.
        JSONObject tombstone = new JSONObject((String) decrypt(bob, brief, ttl));
        assertTrue(tombstone.getBoolean("gone"));
        assertEquals("", tombstone.getString("text"));
    }

    @Test
    public void profileListsAttachmentsAndErrors() {
        // An account with no saved profile gets an empty map. Saved fields come back exactly as
        // given, including the empty bio.
        assertEquals(Map.of(), ok("profile", "account", me));
        assertNull(ok("saveProfile", "account", me, "name", "Ana", "bio", "", "photo", "AAEC"));
        assertEquals(Map.of("name", "Ana", "bio", "", "photo", "AAEC"), ok("profile", "account", me));
        // A blank name is rejected with invalid_crypto_input.
        assertEquals("invalid_crypto_input", call("saveProfile", "account", me, "name", " ", "bio", "").code);

        assertEquals("{}", ok("listPrefs", "account", me));
        String list = uuid();
        assertNull(ok("saveListPrefs", "account", me, "json", "{\"favorites\":[\"" + list + "\"],\"muted\":[]}"));
        // Stored list prefs come back with favorites kept, muted left out and an empty archived
        // array added.
        assertEquals("{\"favorites\":[\"" + list + "\"],\"archived\":[]}", ok("listPrefs", "account", me));

        // Eight blobs of the largest size pass 64 MiB: the oldest goes.
        List<String> ids = new ArrayList<>();
        // Each blob is 8 MiB plus 16 bytes, 8,388,624 bytes. Eight of them make 67,108,992 bytes,
        // 128 bytes over 64 MiB (67,108,864), so caching the eighth evicts the first. blob[0] is
        // set to the loop index so each cached copy differs, and the last one must come back byte
        // for byte.
        byte[] blob = new byte[8 * 1024 * 1024 + 16];
        for (int i = 0; i < 8; i++) {
            ids.add(uuid());
            blob[0] = (byte) i;
            assertNull(ok("cacheAttachment", "account", me, "conversation", chat, "id", ids.get(i), "bytes", blob));
        }
        assertNull(ok("cachedAttachment", "account", me, "conversation", chat, "id", ids.get(0)));
        assertArrayEquals(blob, (byte[]) ok("cachedAttachment", "account", me, "conversation", chat, "id", ids.get(7)));

        // Both calls are answered with invalid_crypto_input: rekey for this account, and history
        // without a peer argument. A profile lookup for an account this vault has never seen fails
        // with crypto_unavailable instead.
        assertEquals("invalid_crypto_input", call("rekey", "account", me).code);
        assertEquals("invalid_crypto_input", call("history", "account", me).code);
        assertEquals("crypto_unavailable", call("profile", "account", uuid()).code);
    }

    @Test
    public void developmentChannelInDebuggableBuildsOnly() throws Exception {
        // The fixture is read from the activity's files directory as development-session.json.
        File fixture = new File(activity.getFilesDir(), "development-session.json");
        Files.writeString(fixture.toPath(), "{\"session\":1}");
        // With FLAG_DEBUGGABLE cleared, both development methods answer with a null value even
        // though the fixture file exists.
        activity.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertNull(dart.call("2r/development", "consumeSession", null).value);
        assertNull(dart.call("2r/development", "vaultStatus", null).value);

        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // In a debuggable build the first consumeSession returns the fixture's text and a second
        // call returns null. A file of 16 KiB plus one byte is also answered with null.
        assertEquals("{\"session\":1}", dart.call("2r/development", "consumeSession", null).value);
        assertNull(dart.call("2r/development", "consumeSession", null).value);
        Files.write(fixture.toPath(), new byte[16 * 1024 + 1]);
        assertNull(dart.call("2r/development", "consumeSession", null).value);

        fixture.delete();
        // send does not wait for the answer. The fixture appears 5 s after the request and the
        // reply holds its text within a further 100 ms.
        Dart.Reply awaited = dart.send("2r/development", "awaitSession", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Files.writeString(fixture.toPath(), "late");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("late", awaited.value);
        awaited = dart.send("2r/development", "awaitSession", null);
        // With no fixture, the request is still pending after 19 s and has failed with
        // fixture_unavailable by 21 s, so the wait ends between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertFalse(awaited.done);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("fixture_unavailable", awaited.code);

        // vaultStatus follows the vault file and its key; wipe removes both.
        assertEquals(Map.of("fileExists", false, "keyExists", false), dart.call("2r/development", "vaultStatus", null).value);
        ok("profile", "account", me);
        assertEquals(Map.of("fileExists", true, "keyExists", true), dart.call("2r/development", "vaultStatus", null).value);
        ok("wipe");
        assertEquals(Map.of("fileExists", false, "keyExists", false), dart.call("2r/development", "vaultStatus", null).value);
    }

    /**
     * Keys and values alternate, so an odd number of arguments fails at pairs[i + 1]. A HashMap is
     * used because a value such as a bundle can be null.
     */
    private Dart.Reply call(String method, Object... pairs) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) args.put((String) pairs[i], pairs[i + 1]);
        return dart.call("2r/signal", method, args);
    }

    /**
     * Any error code or unfinished reply fails the test with the reply's toString as the message;
     * otherwise the reply's value is returned, which may be null.
     */
    private Object ok(String method, Object... pairs) {
        Dart.Reply reply = call(method, pairs);
        assertTrue(reply.toString(), reply.done && reply.code == null);
        return reply.value;
    }

    /**
     * A null bundle makes the channel continue the existing session with this peer; a bundle makes
     * it start one.
     */
    private Map<String, Object> encrypt(Peer to, String id, JSONObject body, Map<String, Object> bundle) {
        return (Map<String, Object>) ok("encrypt", "account", me, "peer", to.name, "epoch", to.epoch, "id", id,
            "payload", body.toString(), "bundle", bundle);
    }

    /**
     * Hands the channel a message the peer sealed, with the peer's epoch, our own epoch and the
     * chat conversation, and returns the channel's value, which is the payload text or a
     * tombstone.
     */
    private Object decrypt(Peer from, String id, Map<String, Object> message) {
        return ok("decrypt", "account", me, "peer", from.name, "epoch", from.epoch, "ownEpoch", myEpoch,
            "conversation", chat, "id", id, "type", message.get("type"), "ciphertext", message.get("ciphertext"));
    }

    /** The peer's device opens what we sent. */
    private String open(Peer peer, Map<String, Object> message) throws Exception {
        // The message type is cast to Integer because the channel returns it as a boxed int in the
        // map.
        return new String(peer.state.decrypt(me, (Integer) message.get("type"), (String) message.get("ciphertext")));
    }

    /**
     * Builds a version 1 text payload in the chat conversation whose text is "hi " followed by the
     * id, so each message's content is distinct.
     */
    private JSONObject payload(String from, String to, String fromEpoch, String toEpoch, String id) throws Exception {
        return new JSONObject().put("version", 1).put("sender", from).put("to", to).put("conversation", chat)
            .put("fromEpoch", fromEpoch).put("toEpoch", toEpoch).put("id", id).put("kind", "text").put("text", "hi " + id);
    }

    /**
     * Collects the preKeyId of each bundle in list order, so a test can check which ids were
     * handed out.
     */
    private static List<Object> preKeyIds(List<Map<String, Object>> bundles) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> bundle : bundles) ids.add(bundle.get("preKeyId"));
        return ids;
    }

    private static void tick() {
        // Runs the main looper for one second, which also moves Robolectric's clock forward by
        // that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static byte[] bytes(JSONObject body) {
        // Uses the platform default charset; the payloads built here are ASCII.
        return body.toString().getBytes();
    }

    static String uuid() {
        return UUID.randomUUID().toString();
    }

    private static String id() {
        // "m" followed by the 32 hex digits of a random UUID with its dashes removed, 33
        // characters in all.
        return "m" + uuid().replace("-", "");
    }
}
