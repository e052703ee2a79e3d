/*
 * Abstract random source whose subclasses supply raw bits, with nextLong(from, until) building a
 * uniform value in [from, until) from them. The static block picks IMPL by
 * ReflectSdkVersion.sdkVersion: FallbackThreadLocalRandom below 34, PlatformThreadLocalRandom
 * otherwise, including when the version is null.
 */
package unnamed;

public abstract class RandomBase {
   public static final DefaultRandom DEFAULT;
   public static final AbstractPlatformRandom IMPL;

   public RandomBase() {}

   public long nextLong(long from, long until) {
      int low;
      if(until > from) {
         // until - from can overflow: from = -2^63 and until = 1 give a negative range, which
         // takes the loop below.
         long range = until - from;
         if(range > 0L) {
            long offset;
            long bits;
            if((-range & range) == range) {
               // Range is a power of two: take just enough random bits.
               low = (int)range;
               int high = (int)(range >>> 32);
               // Example: range 8 gives low 8, so nextBits(3) is used; range 2^32 gives low 0 and
               // high 1, so one unsigned nextInt is used.
               offset = low != 0?(long)this.nextBits(31 - Integer.numberOfLeadingZeros(low)) & 4294967295L:(high == 1?(long)this.nextInt() & 4294967295L:(((long)this.nextBits(31 - Integer.numberOfLeadingZeros(high)) << 32) + ((long)this.nextInt() & 4294967295L)));
            } else {
               // Dropping the sign bit keeps bits non-negative; draws from the last partial block
               // of size range overflow the check negative and are redrawn, avoiding bias.
               do {
                  bits = this.nextLongBits() >>> 1;
                  offset = bits % range;
               } while(range - 1L + (bits - offset) < 0L);
            }

            return from + offset;
         }

         // Range overflowed: draw until a value falls inside it.
         long bits;
         while(from > (bits = this.nextLongBits()) || bits >= until) {
            ;
         }

         return bits;
      } else {
         Long fromValue = Long.valueOf(from);
         Long untilValue = Long.valueOf(until);
         String message = "Random range is empty: [" + fromValue + ", " + untilValue + ").";
         PreconditionsKt.fail(message);
         return 0L;
      }
   }

   public abstract int nextBits(int bitCount);

   public abstract int nextInt();

   public abstract int nextInt(int until);

   public abstract long nextLongBits();

   public RandomBase(int unused) {}

   static {
      DEFAULT = new DefaultRandom();
      Integer version = ReflectSdkVersion.sdkVersion;
      IMPL = version != null && version.intValue() < 34?new FallbackThreadLocalRandom():new PlatformThreadLocalRandom();
   }
}
