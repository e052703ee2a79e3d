// Stand-in for the generated serializer that SerializerHolder hands out.
package unnamed;

public final class CompanionSerializer implements KSerializer {
    public static final CompanionSerializer INSTANCE = new CompanionSerializer();
}
