package com.facebook.litho;

import java.util.BitSet;

/**
 * Stand-in for a declarative UI library's wrapper (an AAR, not served here): a component around
 * another, measuring as its own props say, or as the wrapped one.
 */
public class WrapperComponent extends LayoutComponent {
    public LayoutComponent mDelegate;

    public static Builder create(LayoutContext context) {
        Builder builder = new Builder();
        builder.mWrapper = new WrapperComponent();
        builder.mComponent = builder.mWrapper;
        return builder;
    }

    @Override
    public int measureHeight(int widthSpec) {
        int own = super.measureHeight(widthSpec);
        if (getOrCreateProps().heightPx >= 0) {
            return own;
        }
        return mDelegate != null ? mDelegate.measureHeight(widthSpec) : 0;
    }

    public static class Builder extends LayoutComponent.Builder {
        public static final String[] REQUIRED_ARG_NAMES = {"delegate"};
        public final BitSet mRequired = new BitSet(1);
        public WrapperComponent mWrapper;
    }
}
