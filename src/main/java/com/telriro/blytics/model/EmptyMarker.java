/*
 * Declares an empty class with no fields or methods.
 */
package com.telriro.blytics.model;

@SuppressWarnings({"unused"})
public class EmptyMarker {
}
