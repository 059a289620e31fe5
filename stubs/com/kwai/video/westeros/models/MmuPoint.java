package com.kwai.video.westeros.models;

/**
 * Stand-in for the effects SDK's face point message (the SDK is not served here).
 */
public final class MmuPoint {
    public final float x;
    public final float y;

    private MmuPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private float x;
        private float y;

        public Builder setX(float x) {
            this.x = x;
            return this;
        }

        public Builder setY(float y) {
            this.y = y;
            return this;
        }

        public MmuPoint build() {
            return new MmuPoint(x, y);
        }
    }
}
