package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class WebBillingPriceSerializerTest {
    private static final String NAME = "com.revenuecat.purchases.common.networking.WebBillingPrice";
    private final List<String> calls = new ArrayList<>();

    @Test
    public void serializeWritesBothElementsInIndexOrder() {
        WebBillingPriceSerializer.INSTANCE.serialize(descriptor -> {
            calls.add("begin " + descriptor.getSerialName());
            return new CompositeEncoder() {
                @Override
                public void encodeLongElement(SerialDescriptor d, int index, long value) {
                    calls.add(d.getElementName(index) + "=" + value);
                }

                @Override
                public void encodeStringElement(SerialDescriptor d, int index, String value) {
                    calls.add(d.getElementName(index) + "=" + value);
                }

                @Override
                public void endStructure(SerialDescriptor d) {
                    calls.add("end");
                }
            };
        }, new WebBillingPrice(1990000, "EUR", 3));
        assertEquals(List.of("begin " + NAME, "amount_micros=1990000", "currency=EUR", "end"), calls);
    }

    @Test
    public void deserializeReadsElementsInAnyOrder() {
        WebBillingPrice price = (WebBillingPrice) WebBillingPriceSerializer.INSTANCE.deserialize(decoder(1, 0, -1));
        assertEquals(1990000, price.amountMicros);
        assertEquals("EUR", price.currency);
        assertEquals(List.of("begin " + NAME, "index", "currency", "index", "amount_micros", "index", "end"), calls);
    }

    @Test
    public void deserializeRefusesAMissingOrUnknownElement() {
        assertEquals("Field 'currency' is required for type with serial name '" + NAME + "', but it was missing",
                assertThrows(IllegalArgumentException.class,
                        () -> WebBillingPriceSerializer.INSTANCE.deserialize(decoder(0, -1))).getMessage());
        calls.clear();
        assertEquals("An unknown field for index 2", assertThrows(IllegalArgumentException.class,
                () -> WebBillingPriceSerializer.INSTANCE.deserialize(decoder(2))).getMessage());
        assertEquals(List.of("begin " + NAME, "index"), calls);
    }

    /** A decoder that hands out the given element indices in turn, 1990000 and "EUR" as values, and records the calls. */
    private Decoder decoder(int... indices) {
        return descriptor -> {
            calls.add("begin " + descriptor.getSerialName());
            return new CompositeDecoder() {
                private int next;

                @Override
                public int decodeElementIndex(SerialDescriptor d) {
                    calls.add("index");
                    return indices[next++];
                }

                @Override
                public long decodeLongElement(SerialDescriptor d, int index) {
                    calls.add(d.getElementName(index));
                    return 1990000;
                }

                @Override
                public String decodeStringElement(SerialDescriptor d, int index) {
                    calls.add(d.getElementName(index));
                    return "EUR";
                }

                @Override
                public void endStructure(SerialDescriptor d) {
                    calls.add("end");
                }
            };
        };
    }
}
