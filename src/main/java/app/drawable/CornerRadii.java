package app.drawable;

/**
 * Corner presets for BackgroundDrawableBuilder, in dp: one radius for all corners, or, when that
 * is 0, one per corner. FULL rounds the short side fully (GradientDrawable caps the radius at half
 * of it).
 */
public enum CornerRadii {
    FULL(1000f),
    R10(10f);

    private final float radius;

    CornerRadii(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }

    public float getTopLeftRadius() {
        return radius;
    }

    public float getTopRightRadius() {
        return radius;
    }

    public float getBottomLeftRadius() {
        return radius;
    }

    public float getBottomRightRadius() {
        return radius;
    }
}
