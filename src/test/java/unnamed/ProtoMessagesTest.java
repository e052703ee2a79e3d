/*
 * Exercises message classes through the dynamicMethod index dispatch, getters on unset fields, the
 * enum setter's check and parseFrom on bytes and on a stream. The tests that change a field first
 * take a new message from dynamicMethod(4), so the shared default instance keeps its values for
 * the other tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class ProtoMessagesTest {
    @Test
    public void dynamicMethodAnswersByIndexAndBuildersStartFromTheDefault() throws Exception {
        ProtoIntMessage defaults = ProtoIntMessage.getDefaultInstance();
        // Four indices are checked here: 3 wraps the default in a RawMessageInfo, 4 makes a new
        // message, 6 hands back the default itself, and 7 answers null.
        assertSame(defaults, ((RawMessageInfo) defaults.dynamicMethod(3)).defaultInstance);
        ProtoIntMessage fresh = (ProtoIntMessage) defaults.dynamicMethod(4);
        assertNotSame(defaults, fresh);
        assertSame(defaults, defaults.dynamicMethod(6));
        assertNull(defaults.dynamicMethod(7));
        // Setting 7 on the new message leaves the default at 0, so index 4 gives an object
        // separate from the default.
        ProtoIntMessage.setCount(fresh, 7);
        assertEquals(7, fresh.getCount());
        assertEquals(0, defaults.getCount());
        // Each newBuilder() casts dynamicMethod(5) to the message's own builder type.
        assertNotSame(ProtoIntMessage.newBuilder(), ProtoIntMessage.newBuilder());
        // These calls only prove that each newBuilder cast succeeds; a wrong builder type would
        // throw ClassCastException here.
        ImageOptions.newBuilder();
        KeyMessage.newBuilder();
        KeyBytesMessage.newBuilder();
        SignedDataMessage.newBuilder();
    }

    @Test
    public void unsetFieldsReadAsDefaults() {
        ImageOptions options = ImageOptions.getDefaultInstance();
        // Unset enum, message and bytes fields must read as UNKNOWN_FORMAT, the field type's own
        // default instance and ByteString.EMPTY, compared by identity rather than equals.
        assertSame(EcPointFormat.UNKNOWN_FORMAT, options.getFormat());
        assertSame(MetadataMessage.getDefaultInstance(), options.getMetadata());
        assertSame(EncodingMessage.getDefaultInstance(), options.getEncoding());
        assertSame(KeyData.getDefaultInstance(), ((KeyMessage) new KeyMessage().dynamicMethod(4)).getKey());
        assertSame(ByteString.EMPTY, ((KeyBytesMessage) new KeyBytesMessage().dynamicMethod(4)).getKey());
    }

    @Test
    public void imageFormatKeepsItsNumberAndRefusesUnrecognized() {
        ImageOptions options = (ImageOptions) ImageOptions.getDefaultInstance().dynamicMethod(4);
        ImageOptions.setFormat(options, EcPointFormat.COMPRESSED);
        assertSame(EcPointFormat.COMPRESSED, options.getFormat());
        // setFormat must throw for UNRECOGNIZED, and the next assert shows that the COMPRESSED
        // value stored before the failed call is kept.
        assertThrows(IllegalArgumentException.class, () -> ImageOptions.setFormat(options, EcPointFormat.UNRECOGNIZED));
        assertSame(EcPointFormat.COMPRESSED, options.getFormat());
    }

    @Test
    public void anEmptyEncodingParsesToDefaultsAndFieldsAreRefused() throws Exception {
        ExtensionRegistry registry = new ExtensionRegistry();
        // Zero bytes parse to a message with every checked field at its default, from a ByteString
        // and from an InputStream alike.
        assertEquals(0, KeyMessage.parseFrom(ByteString.EMPTY, registry).getVersion());
        assertSame(ByteString.EMPTY, SignedDataMessage.parseFrom(new ByteArrayInputStream(new byte[0]), registry).getData());
        // Both two-byte inputs must fail with InvalidProtocolBufferException, so in this test
        // these classes accept only the empty encoding.
        assertThrows(InvalidProtocolBufferException.class,
                () -> SignedDataMessage.parseFrom(new ByteArrayInputStream(new byte[] {8, 1}), registry));
        assertThrows(InvalidProtocolBufferException.class, () -> KeyBytesMessage.parseFrom(new ByteStringValue(new byte[] {10, 0}), registry));
    }
}
