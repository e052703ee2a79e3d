// Stand-in for protobuf's refusal to number an unrecognized enum value.
package unnamed;

public final class UnrecognizedEnums {
    public static void throwUnrecognizedNumber() {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
