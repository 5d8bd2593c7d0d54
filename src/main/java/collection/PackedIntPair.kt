/*
 * Stores two Ints in one Long: the first in the high 32 bits and the second in the low 32 bits.
 * The companion works on the raw Long, so callers can pack, unpack, compare and hash without
 * boxing. Equality and hashing use the whole Long, so two pairs are equal only when both halves
 * match.
 */
package collection

@kotlin.jvm.JvmInline
value class PackedIntPair(
    val packedValue: Long,
) {
  override fun toString(): String = toStringPacked(packedValue)

  companion object {
    // The second value is masked so a negative one cannot sign-extend into the high half. For
    // example, pack(1, -1) gives 0x00000001FFFFFFFF, which unpacks to 1 and -1 and prints as "(1,
    // -1)".
    @PublishedApi internal fun pack(first: Int, second: Int): Long =
        toPacked((second.toLong() and 0xFFFFFFFF) or (first.toLong() shl 32))

    fun unpackFirst(packedValue: Long): Int = (packedValue shr 32).toInt()

    fun unpackSecond(packedValue: Long): Int = (packedValue and 0xFFFFFFFF).toInt()

    fun of(packedValue: Long): PackedIntPair {
      return PackedIntPair(packedValue)
    }

    fun equalsImpl(packedValue: Long, other: Any?): Boolean {
      if (other !is PackedIntPair) return false
      return equalsPacked(packedValue, other.packedValue)
    }

    fun equalsPacked(packedValue: Long, other: Long): Boolean {
      return packedValue == other
    }

    fun getFirst(packedValue: Long): Int {
      return unpackFirst(packedValue)
    }

    fun getSecond(packedValue: Long): Int {
      return unpackSecond(packedValue)
    }

    fun hashPacked(packedValue: Long): Int {
      return packedValue.hashCode()
    }

    fun toPacked(packedValue: Long): Long {
      return packedValue
    }

    fun toStringPacked(packedValue: Long): String {
      return "(${getFirst(packedValue)}, ${getSecond(packedValue)})"
    }
  }
}
