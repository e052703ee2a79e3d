// Stand-in for the library interface that copies a range of a byte array.
package unnamed;

public interface ByteRangeCopier {
    byte[] copyRange(byte[] bytes, int offset, int length);
}
