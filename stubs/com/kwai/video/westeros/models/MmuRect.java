package com.kwai.video.westeros.models;

/**
 * Stand-in for the effects SDK's face rectangle message (the SDK is not served here).
 */
public final class MmuRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    private MmuRect(Builder builder) {
        left = builder.left;
        top = builder.top;
        right = builder.right;
        bottom = builder.bottom;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private float left;
        private float top;
        private float right;
        private float bottom;

        public Builder setLeft(float left) {
            this.left = left;
            return this;
        }

        public Builder setTop(float top) {
            this.top = top;
            return this;
        }

        public Builder setRight(float right) {
            this.right = right;
            return this;
        }

        public Builder setBottom(float bottom) {
            this.bottom = bottom;
            return this;
        }

        public MmuRect build() {
            return new MmuRect(this);
        }
    }
}
