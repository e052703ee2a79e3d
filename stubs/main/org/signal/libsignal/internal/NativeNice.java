// Stand-in for libsignal's NativeNice, which the served libsignal-client 0.86.5 lacks (added later).
package org.signal.libsignal.internal;

import kotlin.Pair;

/** The later library's wrappers of native calls; 0.86.5 has none of them, so each call fails. */
public final class NativeNice {
    /**
     * Every method in this stub, whatever its name or argument, ignores its input and throws
     * UnsupportedOperationException, so any caller of these wrappers fails here instead of getting
     * a result.
     */
    public static Object u(Object input) {
        throw unsupported();
    }

    public static Object a(Object input) {
        throw unsupported();
    }

    public static Object c(Object input) {
        throw unsupported();
    }

    public static Object r(Object[] input) {
        throw unsupported();
    }

    public static Object Q(Object[] input) {
        throw unsupported();
    }

    public static Object z(Object input) {
        throw unsupported();
    }

    public static Object p(Object input) {
        throw unsupported();
    }

    public static Object i(byte[] input) {
        throw unsupported();
    }

    public static Object R(Object input) {
        throw unsupported();
    }

    public static Object g(Object input) {
        throw unsupported();
    }

    public static Object H(Pair input) {
        throw unsupported();
    }

    public static Object t(Object[] input) {
        throw unsupported();
    }

    public static Object n(byte[] input) {
        throw unsupported();
    }

    public static Object L(Object input) {
        throw unsupported();
    }

    public static Object C(Object[] input) {
        throw unsupported();
    }

    public static Object F(Object input) {
        throw unsupported();
    }

    public static Object l(Object input) {
        throw unsupported();
    }

    public static Object O(Object input) {
        throw unsupported();
    }

    public static Object w(Object[] input) {
        throw unsupported();
    }

    public static Object I(byte[] input) {
        throw unsupported();
    }

    public static Object k(Object[] input) {
        throw unsupported();
    }

    public static Object h(Object input) {
        throw unsupported();
    }

    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("libsignal-client 0.86.5 has no NativeNice");
    }
}
