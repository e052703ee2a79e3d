/*
 * Gives EventSerializer's single instance as this type's serializer.
 */
package unnamed;

public final class EventSerializerCompanion {
    public final KSerializer serializer() {
        return EventSerializer.INSTANCE;
    }
}
