/*
 * kotlinx.serialization serializer for a price made of a long amount in micros and a currency
 * string. The static block builds a two-element descriptor, and both directions work against it.
 * deserialize reads elements in whatever order the decoder gives until DECODE_DONE and records
 * which ones it saw in a bitmask. serialize writes both elements in index order.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class WebBillingPriceSerializer implements GeneratedSerializer {
    public static final WebBillingPriceSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        WebBillingPriceSerializer webBillingPriceSerializer = new WebBillingPriceSerializer();
        INSTANCE = webBillingPriceSerializer;
        // The element count 2 must match the two addElement calls that follow; false declares each
        // element as required.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.revenuecat.purchases.common.networking.WebBillingPrice", webBillingPriceSerializer, 2);
        pluginGeneratedSerialDescriptor.addElement("amount_micros", false);
        pluginGeneratedSerialDescriptor.addElement("currency", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        decoder.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        // Placeholders for absent elements; the constructor receives seenMask alongside them to
        // tell which values were really read.
        long amountMicros = 0;
        String currency = null;
        boolean reading = true;
        // Bit 1 marks amount_micros and bit 2 marks currency. For example, input with only
        // currency gives 2, and input with both gives 3.
        int seenMask = 0;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                reading = false;
            } else if (index == 0) {
                amountMicros = composite.decodeLongElement(serialDescriptor, 0);
                seenMask |= 1;
            } else {
                if (index != 1) {
                    // An index outside 0 and 1 goes to the unknown-field handler, and the method
                    // returns null without ending the structure.
                    SerializationErrors.throwUnknownField(index);
                    return null;
                }
                currency = composite.decodeStringElement(serialDescriptor, 1);
                seenMask |= 2;
            }
        }
        // Ends the structure only after DECODE_DONE, once every element has been consumed.
        composite.endStructure(serialDescriptor);
        return new WebBillingPrice(amountMicros, currency, seenMask);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        WebBillingPrice webBillingPrice = (WebBillingPrice) value;
        webBillingPrice.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        // Both elements are written on every call, matching their required declaration.
        composite.encodeLongElement(serialDescriptor, 0, webBillingPrice.amountMicros);
        composite.encodeStringElement(serialDescriptor, 1, webBillingPrice.currency);
        composite.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Order follows element indices: the long serializer for 0 and the string serializer for
        // 1.
        return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The type has no type parameters, so this returns an empty array.
        return NullSafe.EMPTY_SERIALIZERS;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
