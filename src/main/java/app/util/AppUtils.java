package app.util;

/**
 * Holder class with no members. The private constructor blocks instances.
 */
public final class AppUtils {
    private AppUtils() {
        // This class is not publicly instantiable
    }
}
