/*
 * Defines and, or, xor and inv on Short and Byte by widening each operand to Int, applying the Int
 * operator, then narrowing the result back. The narrowing keeps only the low 8 or 16 bits, so sign
 * extension from toInt never leaks into the result. These helpers are private, so only this file
 * can call them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package annotation

@kotlin.internal.InlineOnly
@SinceKotlin("1.1")
private inline fun Short.and(other: Short): Short = this.toInt().and(other.toInt()).toShort()

@kotlin.internal.InlineOnly
@SinceKotlin("1.1")
private inline fun Short.or(other: Short): Short = this.toInt().or(other.toInt()).toShort()

@kotlin.internal.InlineOnly
@SinceKotlin("1.1")
private inline fun Short.xor(other: Short): Short = this.toInt().xor(other.toInt()).toShort()

@kotlin.internal.InlineOnly
@SinceKotlin("1.1")
private inline fun Short.inv(): Short = this.toInt().inv().toShort()

@kotlin.internal.InlineOnly
@SinceKotlin("1.1")
private inline fun Byte.and(other: Byte): Byte = this.toInt().and(other.toInt()).toByte()

@kotlin.internal.InlineOnly
@SinceKotlin("1.1")
private inline fun Byte.or(other: Byte): Byte = this.toInt().or(other.toInt()).toByte()

@kotlin.internal.InlineOnly
@SinceKotlin("1.1")
private inline fun Byte.xor(other: Byte): Byte = this.toInt().xor(other.toInt()).toByte()

/**
 * For example, 0x0F.toByte().inv() widens to 15, inverts to -16 and narrows back to -16.
 */
@kotlin.internal.InlineOnly
@SinceKotlin("1.1")
private inline fun Byte.inv(): Byte = this.toInt().inv().toByte()
