// Stand-in for the callback that gets the device identifiers.
package unnamed;

public interface Result extends AttributesCallback {
}
