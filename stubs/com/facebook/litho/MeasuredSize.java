package com.facebook.litho;

/**
 * Stand-in for a declarative UI library's measured size (an AAR, not served here).
 */
public class MeasuredSize {
    public int width;
    public int height;
}
