package com.facebook.litho;

import java.util.BitSet;

/**
 * Stand-in for a declarative UI library's component (an AAR, not served here): it measures to
 * its fixed height, when it has one, or to 0.
 */
public class LayoutComponent {
    private LayoutProps props;

    public LayoutProps getOrCreateProps() {
        if (props == null) {
            props = new LayoutProps();
        }
        return props;
    }

    /**
     * The component's height for a width spec.
     */
    public int measureHeight(int widthSpec) {
        return props != null && props.heightPx >= 0 ? props.heightPx : 0;
    }

    public static class Builder {
        public LayoutComponent mComponent;

        /**
         * Fails when one of the first count required arguments was not set.
         */
        public static void checkRequiredArgs(int count, BitSet required, String[] names) {
            for (int i = 0; i < count; i++) {
                if (!required.get(i)) {
                    throw new IllegalStateException("The following props are not marked as optional and were not supplied: "
                            + names[i]);
                }
            }
        }
    }
}
