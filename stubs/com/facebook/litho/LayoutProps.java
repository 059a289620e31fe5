package com.facebook.litho;

/**
 * Stand-in for a declarative UI library's layout properties (an AAR, not served here): a fixed
 * height in pixels, or none (-1).
 */
public class LayoutProps {
    public int heightPx = -1;

    public LayoutProps heightPx(int height) {
        heightPx = height;
        return this;
    }
}
