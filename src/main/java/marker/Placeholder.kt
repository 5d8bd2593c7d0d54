package marker

/**
 * Holder for an empty placeholder function.
 */
object Placeholder {
    /**
     * Static on the JVM, so Java calls Placeholder.noOp() without INSTANCE.
     */
    @JvmStatic
    fun noOp() {
    }
}
