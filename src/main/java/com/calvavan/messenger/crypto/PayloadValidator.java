/*
 * Checks a decoded private message payload, held as a JSONObject, against a fixed schema and
 * reports any violation through PreconditionsKt.fail. check first runs the envelope checks:
 * version, five UUID fields, client id, optional sentAt, ttl and viewOnce. It then switches on
 * kind to validate that kind's own fields, and the attachment and status kinds pass a nested
 * attachment object to attachment. Every bounded string read goes through text, and the decode
 * mapper turns an attachment's key and nonce strings into bytes so their decoded lengths can be
 * checked. The validator keeps no mutable state; its patterns and TTL set are shared constants.
 */
package com.calvavan.messenger.crypto;

import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CharKt;
import unnamed.Charsets;
import unnamed.ListOfKt;
import unnamed.Mapper;
import unnamed.PreconditionsKt;
import unnamed.RegexMatcher;
import unnamed.SetOfKt;
import unnamed.StringTakeKt;
import unnamed.ValuesKt;

public final class PayloadValidator {
    public static final PayloadValidator INSTANCE = new PayloadValidator();
    /**
     * Only lowercase hex is accepted, so a UUID written in uppercase fails; the 36-char text caps
     * used with this pattern equal its exact length.
     */
    private static final RegexMatcher uuid = new RegexMatcher("^[a-f0-9]{8}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{12}$");
    /**
     * Client-chosen ids (message id, reaction and vote targets, call ids) must be 16 to 80 chars
     * of letters, digits, underscore or hyphen; the 80-char text caps used with this pattern agree
     * with its upper bound.
     */
    private static final RegexMatcher client = new RegexMatcher("^[A-Za-z0-9_-]{16,80}$");
    /**
     * Allowed lifetimes in seconds: 1 hour, 2 hours, 12 hours, 1 day, 7 days and 30 days. The
     * envelope ttl must be one of these, and timer seconds may be one of these or 0.
     */
    private static final Set<Long> ttls = SetOfKt.setOf(new Long[]{3600L, 7200L, 43200L, 86400L, 604800L, 2592000L});

    private PayloadValidator() {}

    /**
     * Reads a required string field. get throws JSONException when the key is absent, and a value
     * of any other JSON type (number, boolean, null) is refused rather than converted. Length is
     * counted in UTF-16 chars, not bytes.
     */
    private String text(JSONObject object, String name, int maxLength) throws JSONException {
        Object value = object.get(name);
        if (!(value instanceof String text) || text.length() > maxLength) {
            PreconditionsKt.fail("Failed requirement.");
            return null;
        }
        return text;
    }

    /**
     * Validates a nested attachment descriptor for the attachment kind and for image or video
     * statuses.
     */
    private void attachment(JSONObject attachment, Mapper<String, byte[]> decode) throws JSONException {
        // The tests short-circuit left to right, so the key is decoded only after id, name and
        // mime pass. Name and mime must be non-empty, the key must decode to exactly 32 bytes and
        // the nonce to exactly 12.
        if (!ValuesKt.areEqual(attachment.opt("version"), 1)
            || !uuid.matches(text(attachment, "id", 36))
            || text(attachment, "name", 1024).length() <= 0
            || text(attachment, "mime", 100).length() <= 0
            || decode.invoke(text(attachment, "key", 64)).length != 32
            || decode.invoke(text(attachment, "nonce", 32)).length != 12) {
            PreconditionsKt.fail("Failed requirement.");
            return;
        }
        // size must be an integral JSON number from 1 to 8,388,608 (8 MiB), since the upper test
        // is < 8,388,609. A value parsed as a Double, such as 5.0, fails the Integer/Long test.
        Object size = attachment.get("size");
        if (!(size instanceof Integer || size instanceof Long) || ((Number) size).longValue() < 1 || ((Number) size).longValue() >= 8_388_609L) {
            PreconditionsKt.fail("Failed requirement.");
            return;
        }
        // duration_ms is optional; when present it must be from 1 to 600,000 ms, at most ten
        // minutes.
        if (attachment.has("duration_ms")) {
            Object duration = attachment.get("duration_ms");
            if (!(duration instanceof Integer || duration instanceof Long) || ((Number) duration).longValue() < 1 || ((Number) duration).longValue() >= 600_001L) PreconditionsKt.fail("Failed requirement.");
        }
    }

    /**
     * Fields are checked in a fixed order, and each failure reports through PreconditionsKt.fail
     * and then returns without checking further.
     */
    public void check(JSONObject body, Mapper<String, byte[]> decode) throws JSONException {
        if (!ValuesKt.areEqual(body.opt("version"), 1)) {
            PreconditionsKt.fail("Failed requirement.");
            return;
        }
        // Each of these five fields must be a lowercase UUID string; a missing one makes text
        // throw JSONException.
        for (String field : ListOfKt.listOf(new String[]{"sender", "to", "conversation", "fromEpoch", "toEpoch"})) {
            if (!uuid.matches(text(body, field, 36))) {
                PreconditionsKt.fail("Failed requirement.");
                return;
            }
        }
        if (!client.matches(text(body, "id", 80))) {
            PreconditionsKt.fail("Failed requirement.");
            return;
        }
        if (body.has("sentAt")) {
            Object sent = body.get("sentAt");
            // sentAt, when present, must be from 1 to 2^53 - 1, the largest integer a JavaScript
            // number holds exactly. Call expires_at and event start use the same bound.
            if (!(sent instanceof Integer || sent instanceof Long) || ((Number) sent).longValue() < 1 || ((Number) sent).longValue() >= (1L << 53)) {
                PreconditionsKt.fail("Failed requirement.");
                return;
            }
        }
        if (body.has("ttl")) {
            Object ttl = body.get("ttl");
            // ttl is compared by its long value, so an Integer 3600 and a Long 3600 both match the
            // set.
            if (!(ttl instanceof Integer || ttl instanceof Long) || !ttls.contains(((Number) ttl).longValue())) {
                PreconditionsKt.fail("Failed requirement.");
                return;
            }
        }
        // viewOnce must be a Boolean and is only permitted on the text and attachment kinds. Here
        // kind is read with getString before kind itself is validated below.
        if (body.has("viewOnce") && (!(body.get("viewOnce") instanceof Boolean) || !ListOfKt.listOf(new String[]{"text", "attachment"}).contains(body.getString("kind")))) {
            PreconditionsKt.fail("Failed requirement.");
            return;
        }
        String kind = text(body, "kind", 20);
        switch (kind) {
            // Text and attachment payloads share the text body check.
            case "text", "attachment" -> {
                // There are two caps: at most 48,000 chars, and at most 48,000 bytes once encoded
                // with Charsets.charset. A string within the char limit still fails if its
                // encoding takes more than one byte per char.
                if (text(body, "text", 48000).getBytes(Charsets.charset).length > 48000) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
                // A text message may carry an attachment key only when its value is JSON null.
                if (ValuesKt.areEqual(body.getString("kind"), "text") && body.has("attachment") && !body.isNull("attachment")) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
                if (ValuesKt.areEqual(body.getString("kind"), "attachment")) attachment(body.getJSONObject("attachment"), decode);
            }
            case "reaction" -> {
                if (!client.matches(text(body, "target", 80))) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
                String emoji = text(body, "emoji", 32);
                // The limit is 12 code points, not chars, so a surrogate pair counts once.
                if (emoji.codePointCount(0, emoji.length()) > 12) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
                // Each UTF-16 char is tested on its own, and any letter, digit or char accepted by
                // CharKt.isSymbol rejects the reaction.
                for (int index = 0; index < emoji.length(); index++) {
                    char value = emoji.charAt(index);
                    if (Character.isLetterOrDigit(value) || CharKt.isSymbol(value)) {
                        PreconditionsKt.fail("Failed requirement.");
                        return;
                    }
                }
            }
            case "timer" -> {
                Object seconds = body.get("seconds");
                // seconds must be 0 or one of the ttls values; for example 3600 passes and 60
                // fails.
                if (!(seconds instanceof Integer || seconds instanceof Long) || (((Number) seconds).longValue() != 0 && !ttls.contains((((Number) seconds).longValue())))) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
            }
            case "call" -> {
                if (!client.matches(text(body, "call_id", 80))) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
                String action = text(body, "action", 10);
                if (!ListOfKt.listOf(new String[]{"offer", "answer", "reoffer", "reanswer", "camera", "end", "decline", "busy"}).contains(action)) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
                if (!(body.get("video") instanceof Boolean)) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
                Object expires = body.get("expires_at");
                if (!(expires instanceof Integer || expires instanceof Long) || ((Number) expires).longValue() < 1 || ((Number) expires).longValue() >= (1L << 53)) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
                // The negotiation actions offer, answer, reoffer and reanswer need a non-empty sdp
                // of up to 65,536 chars; other actions never read sdp.
                if (ListOfKt.listOf(new String[]{"offer", "answer", "reoffer", "reanswer"}).contains(action) && text(body, "sdp", 65_536).length() <= 0) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
                // The camera action must carry a Boolean camera field.
                if (ValuesKt.areEqual(action, "camera") && !(body.get("camera") instanceof Boolean)) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
            }
            case "location" -> {
                JSONObject location = body.getJSONObject("location");
                double latitude = location.getDouble("lat");
                double longitude = location.getDouble("lng");
                // NaN compares false against every bound, so the range tests alone would let NaN
                // through; the explicit isNaN checks reject it.
                if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180 || java.lang.Double.isNaN(latitude) || java.lang.Double.isNaN(longitude)) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
                if (location.has("accuracy")) {
                    double accuracy = location.getDouble("accuracy");
                    // The comparisons are written negated so that a NaN accuracy fails them and is
                    // rejected.
                    if (!(accuracy >= 0) || !(accuracy <= 100_000)) {
                        PreconditionsKt.fail("Failed requirement.");
                        return;
                    }
                }
                // label is only type- and length-checked, and the value read is discarded.
                if (location.has("label")) text(location, "label", 200);
            }
            case "vote" -> {
                if (!client.matches(text(body, "target", 80))) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
                JSONArray array = body.getJSONArray("choices");
                // At most 12 choices, each an Integer index from 0 to 11, the same range as a
                // poll's maximum of 12 options. The same index may appear more than once.
                if (array.length() > 12) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
                for (int index = 0; index < array.length(); index++) {
                    if (!(array.get(index) instanceof Integer) || array.getInt(index) < 0 || array.getInt(index) >= 12) {
                        PreconditionsKt.fail("Failed requirement.");
                        return;
                    }
                }
            }
            case "contact" -> {
                JSONObject contact = body.getJSONObject("contact");
                // The phone must be 3 to 32 chars of digits, spaces, plus signs, parentheses or
                // hyphens, and the name must not be blank.
                if (StringTakeKt.isBlank(text(contact, "name", 120)) || !Pattern.compile("^[+0-9 ()-]{3,32}$").matcher(text(contact, "phone", 32)).matches()) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
            }
            case "event" -> {
                JSONObject event = body.getJSONObject("event");
                if (StringTakeKt.isBlank(text(event, "title", 200))) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
                Object start = event.get("start");
                if (!(start instanceof Integer || start instanceof Long) || ((Number) start).longValue() < 1 || ((Number) start).longValue() >= (1L << 53)) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
                if (event.has("place")) text(event, "place", 200);
            }
            case "poll" -> {
                JSONObject poll = body.getJSONObject("poll");
                if (StringTakeKt.isBlank(text(poll, "question", 300))) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
                JSONArray options = poll.getJSONArray("options");
                // A poll needs two to twelve options: lengths below 2 or of 13 and above are
                // rejected.
                if (options.length() < 2 || options.length() >= 13) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
                for (int index = 0; index < options.length(); index++) {
                    Object option = options.get(index);
                    if (!(option instanceof String optionText) || StringTakeKt.isBlank(optionText) || optionText.length() > 100) {
                        PreconditionsKt.fail("Failed requirement.");
                        return;
                    }
                }
                if (!(poll.get("multiple") instanceof Boolean)) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
            }
            case "status" -> {
                JSONObject status = body.getJSONObject("status");
                String type = text(status, "type", 10);
                // text allows 2000 chars here, but the second test caps status text at 700, so 700
                // is the effective limit.
                if (!ListOfKt.listOf(new String[]{"text", "image", "video"}).contains(type) || text(status, "text", 2000).length() > 700) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
                Object bg = status.get("bg");
                // bg must be an Integer from 0 to 15; a Long is refused here, unlike the other
                // numeric fields.
                if (!(bg instanceof Integer) || ((Number) bg).intValue() < 0 || ((Number) bg).intValue() >= 16) {
                    PreconditionsKt.fail("Failed requirement.");
                    return;
                }
                if (ValuesKt.areEqual(type, "text")) {
                    // A text status needs non-blank text and must have no attachment key at all,
                    // not even a null one. Image and video statuses must carry a valid attachment
                    // instead.
                    if (StringTakeKt.isBlank(status.getString("text")) || body.has("attachment")) {
                        PreconditionsKt.fail("Failed requirement.");
                        return;
                    }
                } else {
                    attachment(body.getJSONObject("attachment"), decode);
                }
            }
            // Any kind outside the cases above fails with its own message.
            default -> PreconditionsKt.fail("Unsupported private payload");
        }
    }

    /**
     * Returns the shared TTL set itself, the same instance check uses.
     */
    public Set<Long> getTTLS() {
        return ttls;
    }
}
