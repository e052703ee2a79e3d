// Stand-in for kotlinx.serialization's list serializer as mw names it: a serializer over its elements' serializer.
package unnamed;

public final class mw implements k31 {
    public final k31 elementSerializer;

    public mw(k31 elementSerializer) {
        this.elementSerializer = elementSerializer;
    }
}
