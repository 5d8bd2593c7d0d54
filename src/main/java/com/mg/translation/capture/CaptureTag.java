/*
 * Empty final class with no members, state or behaviour.
 */
package com.mg.translation.capture;

public final class CaptureTag {}
