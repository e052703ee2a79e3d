/*
 * Exposes SignalVault operations to a method channel: each incoming call is dispatched by method
 * name to a vault method, using arguments read from the call, and the result or a mapped error
 * code is sent back. All work runs on one background thread, so vault calls never overlap and
 * execute in arrival order, while every reply is posted to the activity's UI thread. close
 * detaches the handler and stops the executor.
 */
package com.calvavan.messenger.crypto;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.signal.libsignal.protocol.DuplicateMessageException;
import org.signal.libsignal.protocol.UntrustedIdentityException;

import unnamed.BinaryMessenger;
import unnamed.MethodCall;
import unnamed.MethodChannel;
import unnamed.MethodChannelResult;
import unnamed.PreconditionsKt;
import unnamed.StringTakeKt;

public final class SignalBridge {
    private final MethodChannel channel;
    private final SignalVault vault;
    /**
     * A single worker keeps all vault access serialized and off the UI thread until close shuts it
     * down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public SignalBridge(Activity activity, BinaryMessenger messenger) {
        // The vault receives the application context, so it holds no reference to the activity
        // itself.
        vault = new SignalVault(activity.getApplicationContext());
        channel = new MethodChannel(messenger, "2r/signal");
        // The handler only enqueues work. Reading arguments and calling the vault both happen
        // inside the task, so even a missing argument comes back as an error reply.
        channel.setMethodCallHandler((call, result) -> executor.execute(() -> {
            try {
                // Required strings go through requireText. photo and bundle are read with
                // call.argument and may be null.
                Object value = switch (call.method) {
                    case "history" -> vault.history(requireText(call, "account"), requireText(call, "peer"));
                    case "conversationHistory" -> vault.conversationHistory(
                        requireText(call, "account"),
                        requireText(call, "conversation")
                    );
                    case "profile" -> vault.profile(requireText(call, "account"));
                    case "saveProfile" -> vault.saveProfile(
                        requireText(call, "account"),
                        requireText(call, "name"),
                        requireText(call, "bio"),
                        call.argument("photo")
                    );
                    case "listPrefs" -> vault.listPrefs(requireText(call, "account"));
                    case "saveListPrefs" -> vault.saveListPrefs(
                        requireText(call, "account"),
                        requireText(call, "json")
                    );
                    case "purgeExpired" -> vault.purgeExpired(requireText(call, "account"));
                    case "wipeMessages" -> vault.wipeMessages(requireText(call, "account"));
                    case "lastMessages" -> vault.lastMessages(requireText(call, "account"));
                    case "deleteConversation" -> vault.deleteConversation(
                        requireText(call, "account"),
                        requireText(call, "conversation")
                    );
                    case "safetyNumber" -> vault.safetyNumber(requireText(call, "account"), requireText(call, "peer"));
                    case "previewSafetyNumber" -> vault.previewSafetyNumber(
                        requireText(call, "account"),
                        requireText(call, "peer"),
                        requireText(call, "identityKey")
                    );
                    case "trustIdentity" -> vault.trustIdentity(
                        requireText(call, "account"),
                        requireText(call, "peer"),
                        requireText(call, "identityKey")
                    );
                    case "cacheAttachment" -> vault.cacheAttachment(
                        requireText(call, "account"),
                        requireText(call, "conversation"),
                        requireText(call, "id"),
                        requiredArgument(call, "bytes")
                    );
                    case "cachedAttachment" -> vault.cachedAttachment(
                        requireText(call, "account"),
                        requireText(call, "conversation"),
                        requireText(call, "id")
                    );
                    case "bundles" -> vault.bundles(requireText(call, "account"));
                    case "encrypt" -> vault.encrypt(
                        requireText(call, "account"),
                        requireText(call, "peer"),
                        requireText(call, "epoch"),
                        requireText(call, "id"),
                        requireText(call, "payload"),
                        call.argument("bundle")
                    );
                    case "encryptGroup" -> vault.encryptGroup(
                        requireText(call, "account"),
                        requireText(call, "id"),
                        requireText(call, "payload"),
                        requiredArgument(call, "recipients")
                    );
                    // type may arrive as any Number and is narrowed with intValue. A non-numeric
                    // value throws ClassCastException, which maps to crypto_unavailable.
                    case "decrypt" -> vault.decrypt(
                        requireText(call, "account"),
                        requireText(call, "peer"),
                        requireText(call, "epoch"),
                        requireText(call, "ownEpoch"),
                        requireText(call, "conversation"),
                        requireText(call, "id"),
                        ((Number) requiredArgument(call, "type")).intValue(),
                        requireText(call, "ciphertext")
                    );
                    case "receipts" -> vault.receipts(requireText(call, "account"), requiredArgument(call, "items"));
                    case "burn" -> vault.burn(requireText(call, "account"), requireText(call, "id"));
                    case "sessionReady" -> vault.sessionReady(
                        requireText(call, "account"),
                        requireText(call, "peer"),
                        requireText(call, "epoch")
                    );
                    case "wipe" -> {
                        vault.wipe();
                        // wipe has no return value, so success is sent with null.
                        yield null;
                    }
                    // An unknown method name is reported as invalid_crypto_input.
                    default -> throw new IllegalArgumentException("Unknown crypto operation");
                };
                activity.runOnUiThread(() -> result.success(value));
            } catch (Throwable caught) {
                // Map failures to stable error codes for the caller.
                String detail = caught.getMessage() == null ? "" : caught.getMessage();
                // Exception type is checked before the message, so an IllegalArgumentException
                // whose message is identity_changed still maps to invalid_crypto_input. Other
                // failures whose message is identity_changed, or starts with identity_changed:,
                // map to identity_changed; everything else becomes crypto_unavailable.
                String code;
                if (caught instanceof UntrustedIdentityException) code = "identity_changed";
                else if (caught instanceof DuplicateMessageException) code = "duplicate_message";
                else if (caught instanceof IllegalArgumentException) code = "invalid_crypto_input";
                else if (detail.equals("identity_changed") || detail.startsWith("identity_changed:")) code = "identity_changed";
                else code = "crypto_unavailable";
                // For a message such as identity_changed:xyz, the text after the prefix (xyz) is
                // sent as the error details; otherwise details is null. This happens whichever
                // code was chosen.
                String subCode = detail.startsWith("identity_changed:") ? StringTakeKt.substringAfter(detail, "identity_changed:") : null;
                activity.runOnUiThread(() -> result.error(code, "Secure message operation failed", subCode));
            }
        }));
    }

    /**
     * A null argument is reported through PreconditionsKt.fail. requiredArgument below instead
     * throws IllegalArgumentException directly, which the handler maps to invalid_crypto_input.
     */
    private static String requireText(MethodCall call, String key) {
        String value = call.argument(key);
        if (value == null) {
            PreconditionsKt.fail("Required value was null.");
            return null;
        }
        return value;
    }

    private static <T> T requiredArgument(MethodCall call, String key) {
        T value = call.argument(key);
        if (value == null) throw new IllegalArgumentException("Required value was null.");
        return value;
    }

    /**
     * The answer posted back to the UI thread after a vault operation succeeds.
     */
    public static void replySuccess(MethodChannelResult result, Object value) {
        result.success(value);
    }

    /**
     * Detaching the handler first stops new calls from being queued. shutdown lets tasks already
     * queued finish, and their replies are still posted to the activity.
     */
    public void close() {
        channel.setMethodCallHandler(null);
        executor.shutdown();
    }
}
