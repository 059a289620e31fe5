package com.kuaishou.edit.draft;

/** Where a text or sticker ended up on the picture: its center (0..1), scale, rotation and layer. */
public class StickerResult {
    private final float mCenterX;
    private final float mCenterY;
    private final float mScale;
    private final float mRotate;
    private final int mZIndex;

    public StickerResult(float centerX, float centerY, float scale, float rotate, int zIndex) {
        mCenterX = centerX;
        mCenterY = centerY;
        mScale = scale;
        mRotate = rotate;
        mZIndex = zIndex;
    }

    public float getCenterX() {
        return mCenterX;
    }

    public float getCenterY() {
        return mCenterY;
    }

    public float getScale() {
        return mScale;
    }

    public float getRotate() {
        return mRotate;
    }

    public int getZIndex() {
        return mZIndex;
    }
}
