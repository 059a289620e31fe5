package com.yxcorp.gifshow.debug.dynamictab;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A debug box that can be dragged over a screen.
 */
public class DragBoxView extends FrameLayout {
    public DragBoxView(Context context) {
        super(context);
    }

    /**
     * Where the box was dropped: its offset from its start.
     */
    public static class Bounds {
        public int offset;

        public int getOffset() {
            return offset;
        }
    }

    /** Where a child of a drag box sits: its offset from the box's start as it was dragged. */
    public static class DragBoxLayoutParams extends FrameLayout.LayoutParams {
        public int offsetX;
        public int offsetY;

        public DragBoxLayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
