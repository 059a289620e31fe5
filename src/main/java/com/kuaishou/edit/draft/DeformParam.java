package com.kuaishou.edit.draft;

/**
 * A face deformation of the beauty settings and how strongly it applies.
 */
public class DeformParam {
    public final float intensity;

    public DeformParam(float intensity) {
        this.intensity = intensity;
    }

    public float getIntensity() {
        return intensity;
    }
}
