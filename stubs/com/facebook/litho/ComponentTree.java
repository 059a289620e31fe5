package com.facebook.litho;

import android.view.View;

/**
 * Stand-in for a declarative UI library's component tree (an AAR, not served here): it lays out
 * its root component for size specs and gives the measured size.
 */
public class ComponentTree {
    public LayoutComponent root;

    public void setRootAndSizeSpec(LayoutComponent component, int widthSpec, int heightSpec, MeasuredSize size) {
        root = component;
        size.width = View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.UNSPECIFIED ? 0
                : View.MeasureSpec.getSize(widthSpec);
        int height = component.measureHeight(widthSpec);
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
        }
        size.height = height;
    }
}
