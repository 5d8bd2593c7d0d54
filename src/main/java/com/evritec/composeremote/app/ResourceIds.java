/*
 * Holds integer resource identifiers for three font certificate arrays, in a nested class that,
 * like its parent, cannot be instantiated.
 */
package com.evritec.composeremote.app;

public final class ResourceIds {
  private ResourceIds() {}

  public static final class array {
    public static final int com_google_android_gms_fonts_certs = 0x7f030000;
    public static final int com_google_android_gms_fonts_certs_dev = 0x7f030001;
    public static final int com_google_android_gms_fonts_certs_prod = 0x7f030002;
    private array() {}
  }
}
