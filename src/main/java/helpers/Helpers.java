package helpers;

/**
 * Helpers
 */
public final class Helpers {

    /**
     * With a private constructor and a final class, the class can be neither instantiated nor
     * extended.
     */
    private Helpers() {
        // Utility class
    }
}
