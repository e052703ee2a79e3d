/*
 * Tests JsonMessageCodec as a round trip: messages are encoded into a ByteBuffer, flipped, and
 * decoded back as method calls or replies. Error envelopes come back as RemoteCallException and
 * malformed input as IllegalArgumentException. Static helpers for file names and for copying
 * content URIs into the cache, and the SHA-512 factory, are checked too.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.DeviceProvider;

@RunWith(RobolectricTestRunner.class)
public class JsonMessageCodecTest {
    private final JsonMessageCodec codec = new JsonMessageCodec(0);

    @Test
    public void methodCallsAndRepliesGoBothWays() {
        // The arguments map is rendered as JSON text, so the list keeps its string and number in
        // order.
        MethodCall call = codec.decodeMethodCall(sent(codec.encodeMethodCall(
                new MethodCall("pick", Collections.singletonMap("kinds", Arrays.asList("image", 2))))));
        assertEquals("pick", call.method);
        assertEquals("{\"kinds\":[\"image\",2]}", call.arguments.toString());
        assertNull(codec.decodeMethodCall(bytes("{\"method\":\"stop\",\"args\":null}")).arguments);
        assertEquals("[1,\"a\"]", codec.decodeReply(sent(codec.encodeSuccess(Arrays.asList(1, "a")))).toString());
        assertNull(codec.decodeReply(sent(codec.encodeSuccess(null))));

        RemoteCallException error = assertThrows(RemoteCallException.class, () -> codec.decodeReply(
                sent(codec.encodeErrorEnvelope("denied", "no access", Collections.singletonMap("path", "/x")))));
        assertEquals("denied", error.code);
        assertEquals("no access", error.getMessage());
        // Details are compared as JSON text, in which the codec's writer escapes the slash.
        assertEquals("{\"path\":\"\\/x\"}", error.details.toString());
    }

    @Test
    public void malformedMessagesAreRefused() {
        // The first two inputs carry extra text after a complete value; the last two are complete
        // but are not a method call or reply the codec accepts.
        assertThrows(IllegalArgumentException.class, () -> codec.decodeMethodCall(bytes("{\"method\":\"a\"} {}")));
        assertThrows(IllegalArgumentException.class, () -> codec.decodeReply(bytes("[1] 2")));
        assertThrows(IllegalArgumentException.class, () -> codec.decodeMethodCall(bytes("{\"method\":3}")));
        assertThrows(IllegalArgumentException.class, () -> codec.decodeReply(bytes("[1,2]")));
    }

    @Test
    public void fileNamesKeepTheirLastSegmentWithoutDotDot() {
        // Only the last path segment is kept and ".." in it becomes "_": "a/b/..x.txt" gives
        // "_x.txt"; a trailing slash is skipped, so "a/b/" gives "b".
        assertEquals("_x.txt", JsonMessageCodec.sanitizeFileName("a/b/..x.txt"));
        assertEquals("b", JsonMessageCodec.sanitizeFileName("a/b/"));
        assertNull(JsonMessageCodec.sanitizeFileName(null));
    }

    @Test
    public void engineFactoryMakesASha512Digest() throws Exception {
        MessageDigest digest = (MessageDigest) codec.createSha512Instance(null);
        // A SHA-512 digest is 512 bits, so 64 bytes.
        assertEquals(64, digest.digest("abc".getBytes(StandardCharsets.UTF_8)).length);
    }

    @Test
    public void contentIsCopiedUnderItsDisplayNameWithTheTypesExtension() throws Exception {
        // The type map knows png for image/png, so the copy takes .png although the display name
        // ends in .jpeg.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        Uri uri = Robolectric.setupContentProvider(DeviceProvider.class, "pictures")
                .put("content://pictures/1", "_display_name", "docs/../evil..name.jpeg", "mime", "image/png", "bytes", BYTES);
        String path = JsonMessageCodec.copyToCacheFile(RuntimeEnvironment.getApplication(), uri);

        File copy = new File(path);
        // The directory part of the display name is dropped and ".." becomes "_", turning
        // evil..name into evil_name.
        assertEquals("evil_name.png", copy.getName());
        // The copy sits one directory below the cache directory.
        assertEquals(RuntimeEnvironment.getApplication().getCacheDir(), copy.getParentFile().getParentFile());
        assertArrayEquals(BYTES, Files.readAllBytes(copy.toPath()));
    }

    private static ByteBuffer sent(ByteBuffer written) {
        // Flips a buffer after writing so the bytes from zero to the written position can be read.
        return (ByteBuffer) written.flip();
    }

    private static ByteBuffer bytes(String text) {
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    private static final byte[] BYTES = {(byte) 0x89, 'P', 'N', 'G'};
}
