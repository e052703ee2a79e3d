// Stand-in for the comparison operator of a window aspect ratio rule; a is the operators' serializer.
package unnamed;

public interface rw {
    k31 a = new k31() {
    };
}
