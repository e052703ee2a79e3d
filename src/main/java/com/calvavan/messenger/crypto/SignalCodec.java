/*
 * Converts between raw bytes and their string form, in both directions.
 */
package com.calvavan.messenger.crypto;

public interface SignalCodec {
    byte[] decode(String text);

    String encode(byte[] bytes);
}
