package ads.banner.compat

object CompatStubs {
    // Intentionally does nothing.
    @JvmStatic
    fun noOp() {
    }
}
