/*
 * Encodes ints as 7-bit groups, lowest first, with the high bit marking that another byte follows,
 * and encodes boolean arrays as that count plus packed bits.
 */
package app.codec;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitOutputStream extends DataOutputStream {
   public BitOutputStream(OutputStream out) {
      super(out);
   }

   public void writeBooleans(boolean[] data) throws IOException {
      this.writeVarInt(data.length);
      int i = 0;
      int r = 0;

      for (boolean bit : data) {
         if (bit) {
            r |= 1 << i;
         }

         i++;
         if (i == 8) {
            this.writeByte(r);
            i = 0;
            r = 0;
         }
      }

      // Flushes a partial last byte; its unused high bits stay zero.
      if (i > 0) {
         this.writeByte(r);
      }
   }

   public void writeVarInt(int val) throws IOException {
      // Values 0 to 127 fit in one byte; 300 writes 0xAC and then 2.
      if ((val & -128) == 0) {
         this.writeByte(val);
      } else {
         this.writeByte(val & 127 | 128);
         this.writeVarInt(val >>> 7);
      }
   }
}
