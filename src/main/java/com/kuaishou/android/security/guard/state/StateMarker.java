/*
 * Declares an empty marker class with no fields or methods.
 */
package com.kuaishou.android.security.guard.state;

public class StateMarker {}
