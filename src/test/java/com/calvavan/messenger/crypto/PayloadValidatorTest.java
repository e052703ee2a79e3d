/*
 * Checks PayloadValidator kind by kind, starting each case from the valid payload that body builds
 * for that kind. accepts applies all its changes to one payload and expects check to pass. rejects
 * applies each change alone to a fresh payload and expects an IllegalArgumentException. missing
 * removes each path and expects a JSONException. with resolves the dotted paths used throughout,
 * and check runs the validator with a Base64 decoder.
 */
package com.calvavan.messenger.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

/** PayloadValidator's rules, kind by kind: each change is made to a valid payload of that kind. */
public class PayloadValidatorTest {
    /**
     * Sentinel value: with removes the field instead of setting it.
     */
    private static final Object NONE = new Object();
    /**
     * A 16-letter message id; "short" and 81 letters both fail where an id is expected.
     */
    private static final String ID = "abcdefghijklmnop";
    /**
     * Base64 of 32 and of 12 zero bytes. The 12-byte value is refused where the attachment key is
     * expected.
     */
    private static final String KEY = Base64.getEncoder().encodeToString(new byte[32]);
    private static final String NONCE = Base64.getEncoder().encodeToString(new byte[12]);

    @Test
    public void commonFields() throws Exception {
        // sentAt may reach 2^53 - 1, but 2^53, 0 and the double 1.0 fail. ttl 2592000 (30 days of
        // 86400 s) passes, while 60 and the string "3600" fail.
        accepts("text", "sentAt", (1L << 53) - 1, "ttl", 2592000, "viewOnce", true);
        rejects("text", "version", 2, "version", "1", "sender", "ABCDEF00-0000-4000-8000-000000000000",
            "to", 7, "fromEpoch", "x", "id", "short", "id", "a".repeat(81), "sentAt", 0, "sentAt", 1.0,
            "sentAt", 1L << 53, "ttl", 60, "ttl", "3600", "viewOnce", "yes", "kind", "k".repeat(21));
        // A timer payload may not carry viewOnce at all, even set to false.
        rejects("timer", "viewOnce", false);
        missing("text", "toEpoch", "id");
        // An unknown kind fails with this exact message.
        assertEquals("Unsupported private payload",
            assertThrows(IllegalArgumentException.class, () -> check(with(body("text"), "kind", "sticker"))).getMessage());
    }

    @Test
    public void textAndAttachment() throws Exception {
        // The text limit is 48000 characters of "x". 16001 euro signs are fewer characters but
        // 48003 bytes in UTF-8, three bytes each, and are refused. A text payload may carry a null
        // attachment but not a real one.
        accepts("text", "text", "x".repeat(48000), "attachment", JSONObject.NULL);
        // Limits that pass: size 8388608 (8 MiB) and duration 600000 ms (ten minutes); one more of
        // either fails.
        accepts("attachment", "attachment.size", 8_388_608, "attachment.duration_ms", 600_000);
        rejects("text", "text", "€".repeat(16001), "text", "x".repeat(48001), "attachment", attachment());
        // The attachment's own id is expected in the UUID form that attachment uses, so the plain
        // message id ID is refused there.
        rejects("attachment", "attachment.version", 2, "attachment.id", ID, "attachment.name", "",
            "attachment.mime", "", "attachment.key", NONCE, "attachment.key", KEY + KEY, "attachment.nonce", "A".repeat(24),
            "attachment.size", 0, "attachment.size", 8_388_609, "attachment.size", 5.0,
            "attachment.duration_ms", 0, "attachment.duration_ms", 600_001);
        missing("attachment", "attachment", "attachment.size");
    }

    @Test
    public void reactionTimerAndCall() throws Exception {
        // Letters, digits and math, currency or modifier symbols are refused; emoji (So) pass.
        accepts("reaction", "emoji", "❤️", "emoji", "👍🏽");
        // 13 emoji in one reaction are refused, while a single emoji with a skin-tone modifier
        // passes.
        rejects("reaction", "target", "short", "emoji", "a", "emoji", "+", "emoji", "$", "emoji", "^",
            "emoji", "😀".repeat(13));
        accepts("timer", "seconds", 86400);
        // The timer accepts 0, as in body, and 86400, but refuses 60 and the string "0".
        rejects("timer", "seconds", 60, "seconds", "0");
        // An end action may leave out sdp, and a camera action passes with a boolean camera flag.
        accepts("call", "action", "end", "sdp", NONE);
        accepts("call", "action", "camera", "camera", true);
        rejects("call", "call_id", "short", "action", "ring", "video", "no", "expires_at", 0, "sdp", "");
        // A camera action with the string "on" instead of a boolean fails.
        assertThrows(IllegalArgumentException.class, () -> check(with(with(body("call"), "action", "camera"), "camera", "on")));
    }

    @Test
    public void locationVoteContactAndEvent() throws Exception {
        // Latitude -90 and longitude 180 pass, so the bounds are inclusive; 90.5, -181 and the
        // string "NaN" fail.
        accepts("location", "location.lat", -90, "location.lng", 180, "location.accuracy", 100_000,
            "location.label", "home");
        rejects("location", "location.lat", 90.5, "location.lng", -181, "location.lat", "NaN",
            "location.accuracy", -1, "location.accuracy", "NaN", "location.label", "l".repeat(201));
        // An empty choice list passes, and the base payload's 0 and 11 pass. 12 fails, and so does
        // the value 1 stored as a long. Thirteen entries with a repeated 0 also fail.
        accepts("vote", "choices", new JSONArray());
        rejects("vote", "target", "short", "choices", new JSONArray().put(12), "choices", new JSONArray().put(1L),
            "choices", new JSONArray("[0,1,2,3,4,5,6,7,8,9,10,11,0]"));
        rejects("contact", "contact.name", " ", "contact.phone", "12");
        accepts("event", "event.place", "here");
        rejects("event", "event.title", " ", "event.start", 0, "event.place", "p".repeat(201));
    }

    @Test
    public void pollAndStatus() throws Exception {
        // Twelve options pass and thirteen fail; a blank option, a number or a 101-character
        // option also fail.
        accepts("poll", "poll.options", new JSONArray("[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\",\"g\",\"h\",\"i\",\"j\",\"k\",\"l\"]"));
        rejects("poll", "poll.question", " ", "poll.options", new JSONArray().put("a"),
            "poll.options", new JSONArray("[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\",\"g\",\"h\",\"i\",\"j\",\"k\",\"l\",\"m\"]"),
            "poll.options", new JSONArray().put("a").put(" "), "poll.options", new JSONArray().put("a").put(2),
            "poll.options", new JSONArray().put("a").put("o".repeat(101)), "poll.multiple", "no");
        // A video status passes when it carries an attachment; the last rejected change shows that
        // a null attachment is refused.
        check(with(with(body("status"), "status.type", "video"), "attachment", attachment()));
        rejects("status", "status.type", "gif", "status.text", "s".repeat(701), "status.bg", 16,
            "status.text", " ", "attachment", JSONObject.NULL);
    }

    /**
     * All changes go onto the same payload, so they must pass together.
     */
    private static void accepts(String kind, Object... changes) throws Exception {
        JSONObject body = body(kind);
        for (int i = 0; i < changes.length; i += 2) with(body, (String) changes[i], changes[i + 1]);
        check(body);
    }

    /** Each change alone makes the payload fail a rule. */
    private static void rejects(String kind, Object... changes) throws Exception {
        for (int i = 0; i < changes.length; i += 2) {
            JSONObject body = with(body(kind), (String) changes[i], changes[i + 1]);
            assertThrows(body.toString(), IllegalArgumentException.class, () -> check(body));
        }
    }

    /**
     * Removing a required field surfaces as a JSONException from the JSON lookup, not as an
     * IllegalArgumentException.
     */
    private static void missing(String kind, String... paths) throws Exception {
        for (String path : paths) {
            JSONObject body = with(body(kind), path, NONE);
            assertThrows(path, JSONException.class, () -> check(body));
        }
    }

    private static void check(JSONObject body) throws JSONException {
        // Base64 is decoded with the standard decoder, which is how KEY and NONCE were encoded.
        PayloadValidator.INSTANCE.check(body, text -> Base64.getDecoder().decode(text));
    }

    /**
     * Every path segment but the last must name an existing object, or getJSONObject throws. The
     * body is changed in place and returned for chaining.
     */
    private static JSONObject with(JSONObject body, String path, Object value) throws JSONException {
        JSONObject target = body;
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length - 1; i++) target = target.getJSONObject(parts[i]);
        if (value == NONE) target.remove(parts[parts.length - 1]);
        else target.put(parts[parts.length - 1], value);
        return body;
    }

    private static JSONObject attachment() throws JSONException {
        return new JSONObject().put("version", 1).put("id", "0b1c2d3e-0000-4000-8000-00000000000a").put("name", "a.jpg")
            .put("mime", "image/jpeg").put("key", KEY).put("nonce", NONCE).put("size", 1);
    }

    private static JSONObject body(String kind) throws JSONException {
        JSONObject body = new JSONObject().put("version", 1).put("id", ID).put("kind", kind);
        for (String field : new String[]{"sender", "to", "conversation", "fromEpoch", "toEpoch"}) {
            // Each id field is UUID-shaped, and its last group is the field name's length padded
            // to 12 digits. For example, "sender" gives 0b1c2d3e-0000-4000-8000-000000000006.
            body.put(field, String.format("0b1c2d3e-0000-4000-8000-%012d", field.length()));
        }
        return switch (kind) {
            case "text" -> body.put("text", "hi");
            case "attachment" -> body.put("text", "").put("attachment", attachment());
            case "reaction" -> body.put("target", ID).put("emoji", "👍");
            case "timer" -> body.put("seconds", 0);
            case "call" -> body.put("call_id", ID).put("action", "offer").put("video", false).put("expires_at", 1)
                .put("sdp", "v=0");
            case "location" -> body.put("location", new JSONObject().put("lat", 0).put("lng", 0));
            case "vote" -> body.put("target", ID).put("choices", new JSONArray().put(0).put(11));
            case "contact" -> body.put("contact", new JSONObject().put("name", "Ana").put("phone", "+1 (555) 010-99"));
            case "event" -> body.put("event", new JSONObject().put("title", "Tea").put("start", 1));
            case "poll" -> body.put("poll", new JSONObject().put("question", "When?")
                .put("options", new JSONArray().put("now").put("later")).put("multiple", false));
            // Any kind not named above, which in these tests is only "status", gets a text status
            // with background 15.
            default -> body.put("status", new JSONObject().put("type", "text").put("text", "up").put("bg", 15));
        };
    }
}
