package com.kwai.video.clipkit.mv;

/**
 * Stand-in for the video clip kit SDK's movie template helpers (a device-side video SDK): the
 * place of a rectangle in a frame, and the MV template version the kit plays (the newest this app's
 * templates use).
 */
public final class ClipMvUtils {
    public static final int TEMPLATE_VERSION = 12;

    private ClipMvUtils() {
    }

    public static int getTemplateVersion() {
        return TEMPLATE_VERSION;
    }

    /** A rectangle's left and right edges, in percent of the frame's width. */
    public static class RectanglePos {
        private final double leftPos;
        private final double rightPos;

        public RectanglePos(double leftPos, double rightPos) {
            this.leftPos = leftPos;
            this.rightPos = rightPos;
        }

        public double getLeftPos() {
            return leftPos;
        }

        public double getRightPos() {
            return rightPos;
        }
    }
}
