/*
 * Checks rules of several small library classes. Scripted, a RandomBase whose primitive draws
 * return preset values and log which draw was asked for, lets the tests trace how nextLong(from,
 * until) chooses its draws, retries and rejects empty ranges. NumericString conversions and
 * equality, GrpcFrames headers and LibraryCallDispatcher parsing are covered too.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LibraryRulesTest {
    @Test
    public void nextLongStaysInsideTheRange() {
        // 1005 values: a draw from the top of the long range is biased and drawn again.
        Scripted random = new Scripted(-1L, 2L * (1005 * 3 + 7));
        // The second value, 6044, is accepted and yields -5 + 7 = 2.
        assertEquals(2L, random.nextLong(-5, 1000));
        assertEquals(List.of("long", "long"), random.calls);
        // A range wider than Long.MAX_VALUE: draws until one falls inside.
        Scripted wide = new Scripted(Long.MAX_VALUE, 5L);
        // Long.MAX_VALUE lies outside [MIN_VALUE, MAX_VALUE), so it is rejected and 5 is returned.
        assertEquals(5L, wide.nextLong(Long.MIN_VALUE, Long.MAX_VALUE));
        for (int i = 0; i < 100; i++) {
            long value = RandomBase.DEFAULT.nextLong(-3, 4);
            assertTrue(value >= -3 && value < 4);
        }
    }

    @Test
    public void nextLongTakesJustEnoughBitsForAPowerOfTwoRange() {
        Scripted random = new Scripted(5L, -1L, 1L, 0L);
        // The range 10 to 18 holds 8 values, a power of two, so 3 bits are drawn and 10 + 5 = 15.
        assertEquals(15L, random.nextLong(10, 18));
        // A range of 2^32 takes one full int; -1 read as unsigned is 0xFFFFFFFF.
        assertEquals(0xFFFFFFFFL, random.nextLong(0, 1L << 32));
        // For 2^33 values one bit and one int are drawn: bit 1 gives 1 << 32, int 0 adds nothing,
        // and 7 is the offset.
        assertEquals((1L << 32) + 7, random.nextLong(7, 7 + (1L << 33)));
        assertEquals(List.of("bits 3", "int", "bits 1", "int"), random.calls);
    }

    @Test
    public void nextLongRefusesAnEmptyRange() {
        Scripted random = new Scripted();
        assertEquals("Random range is empty: [5, 5).",
                assertThrows(IllegalArgumentException.class, () -> random.nextLong(5, 5)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> random.nextLong(6, 5));
        assertTrue(random.calls.isEmpty());
    }

    @Test
    public void numericStringFallsBackFromIntToLongToBigAndComparesAsText() {
        assertEquals(42, new NumericString("42").intValue());
        // 4294967297 is 2^32 + 1, and the int value is expected to be its low 32 bits, 1.
        assertEquals(1, new NumericString("4294967297").intValue());
        // "1e3" is read as 1000, and "12.9" truncates to 12 as a long.
        assertEquals(1000, new NumericString("1e3").intValue());
        assertEquals(12L, new NumericString("12.9").longValue());
        // 2^63 does not fit a long and is expected to wrap to Long.MIN_VALUE.
        assertEquals(Long.MIN_VALUE, new NumericString("9223372036854775808").longValue());
        assertEquals(new NumericString("1"), new NumericString("1"));
        assertNotEquals(new NumericString("1"), new NumericString("1.0"));
    }

    @Test
    public void grpcFrameHeadersCarryTheFlagAndABigEndianLength() {
        // The flag 0 marks uncompressed, then 300 follows big-endian as 0, 0, 1, 44, since 300 =
        // 256 + 44.
        assertArrayEquals(new byte[] {0, 0, 0, 1, 44}, GrpcFrames.uncompressedFrame(300).toByteArray());
        assertArrayEquals(new byte[] {1, 0, 0, 0, 5}, GrpcFrames.compressedFrame(5).toByteArray());
        assertArrayEquals(new byte[0], GrpcFrames.EMPTY_FRAME.toByteArray());
    }

    @Test
    public void libraryCallDispatcherParsesAllButTheLastCharacter() {
        LibraryCallDispatcher parse = new LibraryCallDispatcher(99);
        // The last character is dropped before parsing; one character, none, or non-numeric text
        // yields 0.
        assertEquals(42, parse.invoke("42x"));
        assertEquals(-7, parse.invoke("-7s"));
        assertEquals(0, parse.invoke("4"));
        assertEquals(0, parse.invoke(""));
        assertEquals(0, parse.invoke("abc"));
    }

    /** Hands out the given values in turn and records which draw asked for each. */
    private static final class Scripted extends RandomBase {
        final List<String> calls = new ArrayList<>();
        private final long[] values;
        private int next;

        Scripted(long... values) {
            this.values = values;
        }

        /**
         * Logs the draw and returns the next preset value; running past the end throws
         * ArrayIndexOutOfBoundsException.
         */
        private long take(String call) {
            calls.add(call);
            return values[next++];
        }

        @Override
        public int nextBits(int bitCount) {
            return (int) take("bits " + bitCount);
        }

        @Override
        public int nextInt() {
            return (int) take("int");
        }

        @Override
        public int nextInt(int until) {
            return (int) take("int " + until);
        }

        @Override
        public long nextLongBits() {
            return take("long");
        }
    }
}
