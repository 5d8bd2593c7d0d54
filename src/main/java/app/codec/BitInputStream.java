/*
 * Decodes the little-endian base-128 integers and bit-packed boolean arrays that BitOutputStream
 * writes.
 */
package app.codec;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitInputStream extends DataInputStream {
   public BitInputStream(InputStream in) {
      super(in);
   }

   /**
    * Reads the count first, then the flags lowest bit first, one byte per eight flags; count 3
    * with byte 5 gives true, false, true.
    */
   public boolean[] readBooleans() throws IOException {
      int size = this.readVarInt();
      boolean[] data = new boolean[size];
      int i = 0;
      int r = 0;

      while (i < size) {
         if (i % 8 == 0) {
            r = this.readByte();
         }

         data[i] = (r & 1) != 0;
         r >>>= 1;
         i++;
      }

      return data;
   }

   public int readVarInt() throws IOException {
      int a = this.readByte();
      int i = a & 255;
      if ((a & 128) == 0) {
         return i;
      } else {
         // Later bytes carry the higher 7-bit groups: bytes 0xAC 0x02 give 44 | 2 << 7 = 300.
         int b = this.readVarInt();
         return a & 127 | b << 7;
      }
   }
}
