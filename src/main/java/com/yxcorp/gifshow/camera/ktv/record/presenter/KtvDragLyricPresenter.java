package com.yxcorp.gifshow.camera.ktv.record.presenter;

/**
 * Dragging the KTV page's lyrics.
 */
public final class KtvDragLyricPresenter {

    /** Posted when the lyrics start or stop being dragged. */
    public static class DragLyricEvent {
        public final boolean mIsDragging;

        public DragLyricEvent(boolean isDragging) {
            mIsDragging = isDragging;
        }
    }
}
