package com.kwai.video.westeros.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the effects SDK's face message (the SDK is not served here): the face's angles,
 * rectangle and points.
 */
public final class MmuFace {
    public final float yaw;
    public final float pitch;
    public final float roll;
    public final MmuRect rect;
    public final List<MmuPoint> points;

    private MmuFace(Builder builder) {
        yaw = builder.yaw;
        pitch = builder.pitch;
        roll = builder.roll;
        rect = builder.rect;
        points = Collections.unmodifiableList(new ArrayList<>(builder.points));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private float yaw;
        private float pitch;
        private float roll;
        private MmuRect rect;
        private final List<MmuPoint> points = new ArrayList<>();

        public Builder setYaw(float yaw) {
            this.yaw = yaw;
            return this;
        }

        public Builder setPitch(float pitch) {
            this.pitch = pitch;
            return this;
        }

        public Builder setRoll(float roll) {
            this.roll = roll;
            return this;
        }

        public Builder setRect(MmuRect.Builder rect) {
            this.rect = rect.build();
            return this;
        }

        public Builder addPoints(MmuPoint.Builder point) {
            points.add(point.build());
            return this;
        }

        public MmuFace build() {
            return new MmuFace(this);
        }
    }
}
