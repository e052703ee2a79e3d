// Stand-in for kotlinx.serialization's failures for generated serializers: an unknown element index, required elements missing.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializationErrors {
    public static void throwUnknownField(int index) {
        throw new IllegalArgumentException("An unknown field for index " + index);
    }

    /** Fails naming each element whose bit is set in goldenMask but not in seen. */
    public static void throwMissingField(int seen, int goldenMask, SerialDescriptor descriptor) {
        List<String> missing = new ArrayList<>();
        int bits = goldenMask & ~seen;
        for (int i = 0; i < 32; i++, bits >>>= 1) {
            if ((bits & 1) != 0) {
                missing.add(descriptor.getElementName(i));
            }
        }
        String name = descriptor.getSerialName();
        throw new IllegalArgumentException(missing.size() == 1
                ? "Field '" + missing.get(0) + "' is required for type with serial name '" + name + "', but it was missing"
                : "Fields " + missing + " are required for type with serial name '" + name + "', but they were missing");
    }
}
