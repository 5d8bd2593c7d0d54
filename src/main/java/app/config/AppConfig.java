/*
 * Compile-time build constants for a release, non-debug build of the standard flavor.
 */
package app.config;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cz.adaptech.tesseract4android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "standard";
}
