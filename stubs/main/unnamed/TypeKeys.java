// Stand-in for Firebase's Qualified: the key of a component type.
package unnamed;

public final class TypeKeys {
    public final Class<?> type;

    private TypeKeys(Class<?> type) {
        this.type = type;
    }

    public static TypeKeys forClass(Class<?> type) {
        return new TypeKeys(type);
    }
}
