/*
 * Describes where a video's cover comes from: a list of time points in seconds, a ratio string,
 * and CropOptions giving the crop's size and, through Transform, its position. Builder only adds
 * time points, so the ratio stays empty and the crop stays a 0 by 0 crop at (0, 0). build
 * snapshots the time points into a read-only list, and the indexed getter reads from that list.
 */
package com.kuaishou.edit.draft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Where a video's cover is taken from: the time points (seconds), the ratio, and the crop.
 */
public class VideoCoverParam {
    private final List<Double> mTimePoints;
    private final String mVideoCoverRatio;
    private final CropOptions mCropOptions;

    private VideoCoverParam(Builder builder) {
        // Copies before wrapping, so points added to the builder after build leave the built list
        // unchanged, and callers of getTimePointsList cannot modify it.
        mTimePoints = Collections.unmodifiableList(new ArrayList<>(builder.mTimePoints));
        mVideoCoverRatio = builder.mVideoCoverRatio;
        mCropOptions = builder.mCropOptions;
    }

    public List<Double> getTimePointsList() {
        return mTimePoints;
    }

    public int getTimePointsCount() {
        return mTimePoints.size();
    }

    /**
     * Unboxes the stored Double; an index outside 0 to getTimePointsCount() - 1 throws
     * IndexOutOfBoundsException. With points 0.5 and 2.0, getTimePoints(1) returns 2.0.
     */
    public double getTimePoints(int index) {
        return mTimePoints.get(index);
    }

    public String getVideoCoverRatio() {
        return mVideoCoverRatio;
    }

    public CropOptions getCropOptions() {
        return mCropOptions;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final List<Double> mTimePoints = new ArrayList<>();
        private String mVideoCoverRatio = "";
        /**
         * Every builder starts with a fresh zero crop instead of null, so
         * getCropOptions().getTransform() does not return null on a default param.
         */
        private CropOptions mCropOptions = new CropOptions(0, 0, new Transform(0, 0));

        public Builder addTimePoints(double timePoint) {
            // Duplicates and any order are kept as given; nothing sorts or checks the values.
            mTimePoints.add(timePoint);
            return this;
        }

        public VideoCoverParam build() {
            return new VideoCoverParam(this);
        }
    }

    /** The crop of the cover: its size and where it sits on the frame. */
    public static class CropOptions {
        private final int mWidth;
        private final int mHeight;
        private final Transform mTransform;

        public CropOptions(int width, int height, Transform transform) {
            mWidth = width;
            mHeight = height;
            mTransform = transform;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

        public Transform getTransform() {
            return mTransform;
        }
    }

    public static class Transform {
        private final double mPositionX;
        private final double mPositionY;

        public Transform(double positionX, double positionY) {
            mPositionX = positionX;
            mPositionY = positionY;
        }

        public double getPositionX() {
            return mPositionX;
        }

        public double getPositionY() {
            return mPositionY;
        }
    }
}
