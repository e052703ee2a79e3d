// Stand-in for Gson's ObjectConstructor as DispatchingFactory names it: makes an empty collection.
package unnamed;

public interface CollectionFactory {
    Object createCollection();
}
