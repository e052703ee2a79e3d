/*
 * Gathers several unrelated callbacks in one class, whose mode field picks the behavior where it
 * matters. Its main job is a JSON message codec: method calls go out as an object with method and
 * args, successful replies as a one-element array, and errors as a three-element array of code,
 * message and details. The decode methods parse text from Utf8StringCodec, read back the same
 * shapes and turn malformed input into IllegalArgumentException. Static helpers copy a content URI
 * into a uniquely named cache subdirectory under a sanitized file name, and the rest are thin
 * wrappers over Log, MessageDigest and a component container.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.Executor;

import javax.crypto.NoSuchPaddingException;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonMessageCodec implements ComponentFactory, EngineFactory, MethodCallHandler, MenuCallback, MessageHandler, ByteRangeCopier, LogHandler, ErrorLogger, EnvelopeCodec, CallCodec {
    /**
     * Shared instances for modes 1 to 11; since mode is final, each instance keeps one behavior
     * for its whole lifetime.
     */
    public static final JsonMessageCodec INSTANCE_MODE_1 = new JsonMessageCodec(1);
    public static final JsonMessageCodec INSTANCE_MODE_2 = new JsonMessageCodec(2);
    public static final JsonMessageCodec INSTANCE_MODE_3 = new JsonMessageCodec(3);
    public static final JsonMessageCodec INSTANCE_MODE_4 = new JsonMessageCodec(4);
    public static final JsonMessageCodec INSTANCE_MODE_5 = new JsonMessageCodec(5);
    public static final JsonMessageCodec INSTANCE_MODE_6 = new JsonMessageCodec(6);
    public static final JsonMessageCodec INSTANCE_MODE_7 = new JsonMessageCodec(7);
    public static final JsonMessageCodec INSTANCE_MODE_8 = new JsonMessageCodec(8);
    public static final JsonMessageCodec INSTANCE_MODE_9 = new JsonMessageCodec(9);
    public static final JsonMessageCodec INSTANCE_MODE_10 = new JsonMessageCodec(10);
    public static final JsonMessageCodec INSTANCE_MODE_11 = new JsonMessageCodec(11);
    /**
     * Read only by the switches in createSha512Instance and onMethodCall; every other method
     * behaves the same in any mode.
     */
    public final int mode;

    /**
     * Fixes mode at 23 and builds app version, platform, API level and library version as JSON
     * string values; the platform is "android" for every store except the single case listed in
     * the switch.
     */
    public JsonMessageCodec(AppConfig packageInfo, SignatureInfo signature) {
        this.mode = 23;
        Pair[] pairArr = new Pair[4];
        JsonStringValue appVersionValue = new JsonStringValue(packageInfo.appVersion);
        pairArr[0] = new Pair("app_version", appVersionValue);
        String platform;
        switch (packageInfo.store) {
            case AMAZON:
                platform = "amazon";
                break;
            default:
                platform = "android";
                break;
        }
        JsonStringValue platformValue = new JsonStringValue(platform);
        pairArr[1] = new Pair("platform", platformValue);
        // The device's API level as decimal text, for example "34".
        JsonStringValue platformVersionValue = new JsonStringValue(String.valueOf(Build.VERSION.SDK_INT));
        pairArr[2] = new Pair("platform_version", platformVersionValue);
        JsonStringValue sdkVersionValue = new JsonStringValue("11.4.0");
        pairArr[3] = new Pair("sdk_version", sdkVersionValue);
        MapOfKt.mapOf(pairArr);
    }

    /**
     * For content URIs the extension comes from the resolver's MIME type, so image/png becomes
     * ".png"; for other URIs it is taken from the path's file URL. Any exception, including one
     * from a URI without a scheme, yields null, as does an empty or unknown extension.
     */
    public static String getFileExtension(Context context, Uri uri) {
        String extension;
        try {
            if (uri.getScheme().equals("content")) {
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
            } else {
                extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
            }
        } catch (Exception e) {
            return null;
        }
        if (extension != null && !extension.isEmpty()) {
            // The extension goes through sanitizeFileName, so it cannot carry a '/' or '..' into
            // the final name.
            return "." + sanitizeFileName(extension);
        }
        return null;
    }

    /**
     * Returns the copy's path, or null when the resolver gives no stream or an I/O, security or
     * argument error occurs during the copy.
     */
    public static String copyToCacheFile(Context context, Uri uri) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            if (inputStream == null) {
                return null;
            }
            // A fresh random subdirectory per call keeps files with the same display name from
            // overwriting each other; deleteOnExit only marks it for removal when the VM exits
            // normally.
            File targetDirectory = new File(context.getCacheDir(), UUID.randomUUID().toString());
            targetDirectory.mkdir();
            targetDirectory.deleteOnExit();
            String fileName = null;
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null)) {
                // Takes the first column of the first row, the display name, reduced to its last
                // path segment.
                if (cursor != null && cursor.moveToFirst() && cursor.getColumnCount() >= 1) {
                    fileName = sanitizeFileName(cursor.getString(0));
                }
            }
            String extension = getFileExtension(context, uri);
            if (fileName == null) {
                Log.w("FileUtils", "Cannot get file name for " + uri);
                // Without a display name the file becomes image_picker plus the detected
                // extension, or image_picker.jpg when no extension is known.
                fileName = "image_picker".concat(extension == null ? ".jpg" : extension);
            } else if (extension != null) {
                // A known extension replaces the name's own suffix: photo.jpeg with .jpg becomes
                // photo.jpg, while a name without a dot, such as photo, just gains it.
                int lastIndexOf = fileName.lastIndexOf('.');
                if (lastIndexOf >= 0) {
                    fileName = fileName.substring(0, lastIndexOf);
                }
                fileName = fileName.concat(extension);
            }
            String path = new File(targetDirectory, fileName).getPath();
            String canonicalPath = targetDirectory.getCanonicalPath();
            File outputFile = new File(path);
            // Reject names that would resolve outside the target directory.
            if (!outputFile.getCanonicalPath().startsWith(canonicalPath)) {
                MessageText.concat("Trying to open path outside of the expected directory. File: ",
                        outputFile.getCanonicalPath(), " was expected to be within directory: ", canonicalPath, ".");
                outputFile = null;
            }
            String outputPath;
            try (OutputStream outputStream = new FileOutputStream(outputFile)) {
                // Copies in 4096-byte chunks until read returns -1, writing only the bytes
                // actually read in each pass.
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                outputPath = outputFile.getPath();
            }
            return outputPath;
        } catch (IOException | SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private final void ignoreCall(MethodCall call, MethodChannelResult result) {
    }

    /**
     * Keeps only the text after the last '/' and replaces each '..' with '_'; for example,
     * a/b/..x.png becomes _x.png, and null stays null.
     */
    public static String sanitizeFileName(String str) {
        if (str == null) {
            return null;
        }
        String[] disallowedSequences = {"..", "/"};
        String[] segments = str.split("/");
        String sanitized = segments[segments.length - 1];
        for (int i = 0; i < 2; i++) {
            sanitized = sanitized.replace(disallowedSequences[i], "_");
        }
        return sanitized;
    }

    @Override
    public byte[] copyRange(byte[] bArr, int offset, int length) {
        return Arrays.copyOfRange(bArr, offset, length + offset);
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        try {
            JSONObject json = new JSONObject();
            json.put("method", call.method);
            json.put("args", InteropUtils.wrap(call.arguments));
            Object wrapped = InteropUtils.wrap(json);
            if (wrapped instanceof String) {
                String quote = JSONObject.quote((String) wrapped);
                return Utf8StringCodec.encode(quote);
            }
            String text = wrapped.toString();
            return Utf8StringCodec.encode(text);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public ByteBuffer encodeSuccess(Object result) {
        JSONArray array = new JSONArray().put(InteropUtils.wrap(result));
        if (array == null) {
            return null;
        }
        Object wrapped = InteropUtils.wrap(array);
        if (wrapped instanceof String) {
            String quote = JSONObject.quote((String) wrapped);
            return Utf8StringCodec.encode(quote);
        }
        String text = wrapped.toString();
        return Utf8StringCodec.encode(text);
    }

    @Override
    public boolean onMenuItemClicked(MenuModel menu, MenuItem item) {
        return false;
    }

    @Override
    public ByteBuffer encodeError(String code, String message) {
        JSONArray array = new JSONArray().put("error").put(InteropUtils.wrap(code)).put(JSONObject.NULL).put(InteropUtils.wrap(message));
        if (array == null) {
            return null;
        }
        Object wrapped = InteropUtils.wrap(array);
        if (wrapped instanceof String) {
            String quote = JSONObject.quote((String) wrapped);
            return Utf8StringCodec.encode(quote);
        }
        String text = wrapped.toString();
        return Utf8StringCodec.encode(text);
    }

    @Override
    public void logWarn(String tag, String message) {
        Log.w(tag, message);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        JSONArray array = new JSONArray().put(code).put(InteropUtils.wrap(message)).put(InteropUtils.wrap(details));
        if (array == null) {
            return null;
        }
        Object wrapped = InteropUtils.wrap(array);
        if (wrapped instanceof String) {
            String quote = JSONObject.quote((String) wrapped);
            return Utf8StringCodec.encode(quote);
        }
        String text = wrapped.toString();
        return Utf8StringCodec.encode(text);
    }

    @Override
    public void logError(String error, Throwable th) {
        if (th != null) {
            Log.e("[Purchases] - ERROR", error, th);
            return;
        }
        Log.e("[Purchases] - ERROR", error);
    }

    @Override
    public Object createSha512Instance(Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        switch (this.mode) {
            case 24:
                return provider == null ? MessageDigest.getInstance("SHA-512") : MessageDigest.getInstance("SHA-512", provider);
            case 25:
                return provider == null ? MessageDigest.getInstance("SHA-512")
                        : MessageDigest.getInstance("SHA-512", provider);
            default:
                return provider == null ? MessageDigest.getInstance("SHA-512") : MessageDigest.getInstance("SHA-512", provider);
        }
    }

    @Override
    public void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void skipMessage(ByteBuffer buffer, ReplyCallback reply) {
        Utf8StringCodec.decode(buffer);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer byteBuffer) {
        Object decoded;
        if (byteBuffer == null) {
            decoded = null;
        } else {
            try {
                String text = Utf8StringCodec.decode(byteBuffer);
                JSONTokener tokener = new JSONTokener(text);
                decoded = tokener.nextValue();
                if (tokener.more()) {
                    throw new IllegalArgumentException("Invalid JSON");
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException("Invalid JSON", e);
            }
        }
        try {
            if (decoded instanceof JSONObject) {
                JSONObject json = (JSONObject) decoded;
                Object method = json.get("method");
                Object args = json.opt("args");
                if (args == JSONObject.NULL) {
                    args = null;
                }
                if (method instanceof String) {
                    return new MethodCall((String) method, args);
                }
            }
            throw new IllegalArgumentException("Invalid method call: " + decoded);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    @Override
    public Object decodeReply(ByteBuffer byteBuffer) {
        Object decoded;
        try {
            String text = Utf8StringCodec.decode(byteBuffer);
            JSONTokener tokener = new JSONTokener(text);
            decoded = tokener.nextValue();
            if (tokener.more()) {
                throw new IllegalArgumentException("Invalid JSON");
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
        try {
            if (decoded instanceof JSONArray) {
                JSONArray array = (JSONArray) decoded;
                if (array.length() == 1) {
                    Object value = array.opt(0);
                    if (value == JSONObject.NULL) {
                        return null;
                    }
                    return value;
                }
                if (array.length() == 3) {
                    Object code = array.get(0);
                    Object message = array.opt(1);
                    if (message == JSONObject.NULL) {
                        message = null;
                    }
                    Object details = array.opt(2);
                    if (details == JSONObject.NULL) {
                        details = null;
                    }
                    if ((code instanceof String) && (message == null || (message instanceof String))) {
                        throw new RemoteCallException((String) code, (String) message, details);
                    }
                }
            }
            throw new IllegalArgumentException("Invalid envelope: " + decoded);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public void onMenuClosed(MenuModel menu) {
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannelResult result) {
        switch (this.mode) {
            case 16:
                result.success(null);
                return;
            default:
                return;
        }
    }

    @Override
    public Object createDispatcher(ComponentLookup container) {
        Executor executor = (Executor) container.get(new QualifiedKey(BackgroundQualifier.class, Executor.class));
        return new ExecutorDispatcher(executor);
    }

    @Override
    public void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * The obj argument is ignored; only mode is kept.
     */
    public JsonMessageCodec(Object obj, int mode) {
        this.mode = mode;
    }

    public JsonMessageCodec(int mode) {
        this.mode = mode;
    }
}
