/*
 * Holds the width, height and blur flag a draft's preview is rendered with, set through Builder
 * and read back unchanged; a size left unset stays 0 and the blur flag stays false.
 */
package com.kuaishou.edit.draft;

/** The size a draft's preview is rendered at, and whether the area around it is a blur. */
public class Preview {
    private final int mWidth;
    private final int mHeight;
    private final boolean mBlurPaddingArea;

    /**
     * No check is made on the size, so zero or negative values pass through to getWidth and
     * getHeight as given.
     */
    private Preview(Builder builder) {
        mWidth = builder.mWidth;
        mHeight = builder.mHeight;
        mBlurPaddingArea = builder.mBlurPaddingArea;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public boolean getBlurPaddingArea() {
        return mBlurPaddingArea;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int mWidth;
        private int mHeight;
        private boolean mBlurPaddingArea;

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setBlurPaddingArea(boolean blur) {
            mBlurPaddingArea = blur;
            return this;
        }

        public Preview build() {
            return new Preview(this);
        }
    }
}
