/*
 * Drives WebBillingPriceSerializer through hand-made kotlinx.serialization encoders and decoders
 * that log each call into the shared calls list, then compares the log and the results. Serialize
 * must write amount_micros and then currency inside one structure. Deserialize must take element
 * indices in any order and stop at -1 (DECODE_DONE). It must reject a missing required field or an
 * unknown index with exact messages.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractDecoder;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleBuildersKt;

import org.junit.Test;

public class WebBillingPriceSerializerTest {
    /**
     * Every "begin" entry in the log must carry this serial name from the serializer's descriptor.
     */
    private static final String NAME = "com.revenuecat.purchases.common.networking.WebBillingPrice";
    /**
     * JUnit makes a new test instance per method, so each test starts with an empty log; the
     * failing-input test clears it itself between its two cases.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void serializeWritesBothElementsInIndexOrder() {
        WebBillingPriceSerializer.INSTANCE.serialize(new AbstractEncoder() {
            private String element;

            @Override
            public SerializersModule getSerializersModule() {
                return SerializersModuleBuildersKt.EmptySerializersModule();
            }

            @Override
            public CompositeEncoder beginStructure(SerialDescriptor descriptor) {
                calls.add("begin " + descriptor.getSerialName());
                return this;
            }

            @Override
            public boolean encodeElement(SerialDescriptor d, int index) {
                // Remembers the element name so that the following encodeValue can log name=value.
                // Only the generic encodeValue is overridden, so AbstractEncoder's defaults route
                // both the long and the string through it.
                element = d.getElementName(index);
                return true;
            }

            @Override
            public void encodeValue(Object value) {
                calls.add(element + "=" + value);
            }

            @Override
            public void endStructure(SerialDescriptor d) {
                calls.add("end");
            }
        }, new WebBillingPrice(1990000, "EUR", 3));
        assertEquals(List.of("begin " + NAME, "amount_micros=1990000", "currency=EUR", "end"), calls);
    }

    @Test
    public void deserializeReadsElementsInAnyOrder() {
        // Indices 1, 0, -1 give currency first, then amount_micros, and -1 ends the loop; the log
        // shows which element each decode call read.
        WebBillingPrice price = (WebBillingPrice) WebBillingPriceSerializer.INSTANCE.deserialize(decoder(1, 0, -1));
        assertEquals(1990000, price.amountMicros);
        assertEquals("EUR", price.currency);
        assertEquals(List.of("begin " + NAME, "index", "currency", "index", "amount_micros", "index", "end"), calls);
    }

    @Test
    public void deserializeRefusesAMissingOrUnknownElement() {
        // Indices 0 then -1 supply amount_micros only, so the serializer must fail on the missing
        // currency; the message text is compared whole.
        assertEquals("Field 'currency' is required for type with serial name '" + NAME + "', but it was missing",
                assertThrows(IllegalArgumentException.class,
                        () -> WebBillingPriceSerializer.INSTANCE.deserialize(decoder(0, -1))).getMessage());
        calls.clear();
        // Index 2 lies past the two elements. The log after it shows that the serializer throws
        // right after reading the index, before any value read or endStructure.
        assertEquals("An unknown field for index 2", assertThrows(IllegalArgumentException.class,
                () -> WebBillingPriceSerializer.INSTANCE.deserialize(decoder(2))).getMessage());
        assertEquals(List.of("begin " + NAME, "index"), calls);
    }

    /** A decoder that hands out the given element indices in turn, 1990000 and "EUR" as values, and records the calls. */
    private AbstractDecoder decoder(int... indices) {
        // beginStructure returns this same decoder, so AbstractDecoder's per-element defaults
        // reach the decodeLong and decodeString overrides below.
        return new AbstractDecoder() {
            private int next;
            private SerialDescriptor structure;
            private int element;

            @Override
            public SerializersModule getSerializersModule() {
                return SerializersModuleBuildersKt.EmptySerializersModule();
            }

            @Override
            public CompositeDecoder beginStructure(SerialDescriptor descriptor) {
                calls.add("begin " + descriptor.getSerialName());
                structure = descriptor;
                return this;
            }

            @Override
            public int decodeElementIndex(SerialDescriptor d) {
                calls.add("index");
                // If the serializer asks for more indices than were given, this throws
                // ArrayIndexOutOfBoundsException, so the test fails instead of looping.
                element = indices[next++];
                return element;
            }

            @Override
            public long decodeLong() {
                // Logs the name of the element from the last index read, which is how the log
                // records field order; every long read answers 1990000.
                calls.add(structure.getElementName(element));
                return 1990000;
            }

            @Override
            public String decodeString() {
                calls.add(structure.getElementName(element));
                return "EUR";
            }

            @Override
            public void endStructure(SerialDescriptor d) {
                calls.add("end");
            }
        };
    }
}
