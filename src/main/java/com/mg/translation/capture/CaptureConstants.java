/*
 * Declares CaptureConstants, a final class with no members.
 */
package com.mg.translation.capture;

public final class CaptureConstants {
}
