// Stand-in for the generated serializer of the event type that EventSerializerCompanion hands out.
package unnamed;

public final class EventSerializer implements KSerializer {
    public static final EventSerializer INSTANCE = new EventSerializer();
}
