package com.facebook.drawee.generic;

import java.util.Arrays;

/** Stand-in for Fresco's RoundingParams (an AAR): how a drawee's corners are rounded. */
public class RoundingParams {
    private boolean roundAsCircle;
    private float[] cornersRadii;
    private int borderColor;
    private float borderWidth;
    private float padding;

    public static RoundingParams asCircle() {
        return new RoundingParams().setRoundAsCircle(true);
    }

    public static RoundingParams fromCornersRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        RoundingParams params = new RoundingParams();
        params.cornersRadii = new float[] {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        return params;
    }

    public RoundingParams setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        return this;
    }

    public boolean getRoundAsCircle() {
        return roundAsCircle;
    }

    public float[] getCornersRadii() {
        return cornersRadii;
    }

    public RoundingParams setCornersRadius(float radius) {
        cornersRadii = new float[8];
        Arrays.fill(cornersRadii, radius);
        return this;
    }

    /**
     * Negative border widths, and negative padding in setPadding below, are kept by this stub,
     * while Fresco rejects either with IllegalArgumentException.
     */
    public RoundingParams setBorder(int color, float width) {
        borderColor = color;
        borderWidth = width;
        return this;
    }

    public RoundingParams setPadding(float padding) {
        this.padding = padding;
        return this;
    }
}
