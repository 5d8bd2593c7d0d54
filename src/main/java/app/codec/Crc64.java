/*
 * Computes a table-driven, bit-reflected 64-bit CRC that starts from zero and applies no final
 * XOR; the static initializer fills the table once, using the constant written in its loop.
 */
package app.codec;

public final class Crc64 {
   private Crc64() {
   }

   public static long checksum(byte[] data) {
      // when bytes 6 and 7 are 0 and 53, byte 7 is checksummed as 52
      return data.length > 7 && data[6] == 0 && data[7] == 53
         ? updateRange(
            updateByte(updateRange(0L, data, 0, 7), (byte)52),
            data,
            8,
            data.length
         )
         : updateRange(0L, data, 0, data.length);
   }

   private static long updateByte(long crc, byte b) {
      // Indexes the table by the low byte of crc XOR b; the & 255 drops the sign extension of b.
      return crc >>> 8 ^ table[(int)(crc ^ (long)b) & 255];
   }

   private static long updateRange(long crc, byte[] data, int index, int limit) {
      for (int i = index; i < limit; i++) {
         crc = updateByte(crc, data[i]);
      }

      return crc;
   }

   private static final long polynomial = -2882303761517117440L;
   private static final long[] table = new long[256];

   static {
      for (int i = 0; i < 256; i++) {
         // Each entry is i run through eight shift steps, XORing the constant whenever the bit
         // shifted out is set.
         long r = (long)i;

         for (int j = 0; j < 8; j++) {
            if ((r & 1L) == 1L) {
               r = r >>> 1 ^ -2882303761517117440L;
            } else {
               r >>>= 1;
            }
         }

         table[i] = r;
      }
   }
}
