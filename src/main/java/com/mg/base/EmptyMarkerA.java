/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.mg.base;

public class EmptyMarkerA{
}
