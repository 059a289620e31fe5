/*
 * Describes a draft's cover as an immutable value: the VideoCoverParam saying where in the video
 * it is taken, the file of the original frame, and the texts and stickers over it. Builder
 * collects these, and build snapshots both lists, so the builder can keep changing without
 * affecting covers already built. Only the counts of texts and stickers are exposed to readers.
 */
package com.kuaishou.edit.draft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An edit draft's cover: where in the video it is taken, the frame file, and the texts and
 * stickers laid over it.
 */
public class Cover {
    private final VideoCoverParam mVideoCoverParam;
    private final String mOriginalFrameFile;
    private final List<Text> mTexts;
    private final List<Object> mStickers;

    private Cover(Builder builder) {
        mVideoCoverParam = builder.mVideoCoverParam;
        mOriginalFrameFile = builder.mOriginalFrameFile;
        // Copies, then wraps, so neither the builder nor a caller can change the texts afterwards.
        mTexts = Collections.unmodifiableList(new ArrayList<>(builder.mTexts));
        mStickers = Collections.unmodifiableList(new ArrayList<>(builder.mStickers));
    }

    public VideoCoverParam getVideoCoverParam() {
        return mVideoCoverParam;
    }

    public String getOriginalFrameFile() {
        return mOriginalFrameFile;
    }

    public int getTextsCount() {
        return mTexts.size();
    }

    public int getStickersCount() {
        return mStickers.size();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Starts from an empty VideoCoverParam (no time points, empty ratio, zero crop) rather
         * than null.
         */
        private VideoCoverParam mVideoCoverParam = VideoCoverParam.newBuilder().build();
        private String mOriginalFrameFile = "";
        private final List<Text> mTexts = new ArrayList<>();
        private final List<Object> mStickers = new ArrayList<>();

        /**
         * Takes a builder and builds it at once; changes made to that builder later are not seen
         * by this cover.
         */
        public Builder setVideoCoverParam(VideoCoverParam.Builder param) {
            mVideoCoverParam = param.build();
            return this;
        }

        public Builder addTexts(Text text) {
            mTexts.add(text);
            return this;
        }

        public Builder setOriginalFrameFile(String file) {
            mOriginalFrameFile = file;
            return this;
        }

        public Cover build() {
            return new Cover(this);
        }
    }
}
