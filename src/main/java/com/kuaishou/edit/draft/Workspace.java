/*
 * Holds an edit draft as an immutable snapshot built through Builder. Callers set the type,
 * source, task id, karaoke and modified time, add parts to the builder's lists one at a time, then
 * call build. build copies every list into a read-only list on the new Workspace, so one builder
 * can keep changing and be built again without altering drafts already built.
 */
package com.kuaishou.edit.draft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An edit draft as a whole: what kind of work it is, where it came from, its post task, and its
 * parts (assets, covers, texts, stickers, time effects, cuts, karaoke song).
 */
public class Workspace {
    public enum Type {
        UNKNOWN, VIDEO, PHOTO_MOVIE, SINGLE_PICTURE, ATLAS, LONG_PICTURE, KTV_MV, KTV_SONG, ALBUM_MOVIE, AI_CUT, LONG_VIDEO
    }

    public enum Source {
        UNKNOWN, CAPTURE, FOLLOW_SHOOT, IMPORT, IMPORT_CLIP, IMPORT_MIXED, INTOWN, SHARE, SHOP
    }

    private final Type mType;
    private final Source mSource;
    private final String mTaskId;
    /**
     * Each of these six lists is read-only; calling add or remove on what the getters return
     * throws UnsupportedOperationException.
     */
    private final List<Asset> mAssets;
    private final List<Cover> mCovers;
    private final List<Text> mTexts;
    private final List<Sticker> mStickers;
    private final List<TimeEffect> mTimeEffects;
    private final List<DeletedRange> mDeletedRanges;
    private final Karaoke mKaraoke;
    private final long mModifiedTime;

    private Workspace(Builder builder) {
        mType = builder.mType;
        mSource = builder.mSource;
        mTaskId = builder.mTaskId;
        // Copying into a new ArrayList before wrapping cuts the tie to the builder's list, so
        // later addAssets calls on the same builder do not show through in this draft.
        mAssets = Collections.unmodifiableList(new ArrayList<>(builder.mAssets));
        mCovers = Collections.unmodifiableList(new ArrayList<>(builder.mCovers));
        mTexts = Collections.unmodifiableList(new ArrayList<>(builder.mTexts));
        mStickers = Collections.unmodifiableList(new ArrayList<>(builder.mStickers));
        mTimeEffects = Collections.unmodifiableList(new ArrayList<>(builder.mTimeEffects));
        mDeletedRanges = Collections.unmodifiableList(new ArrayList<>(builder.mDeletedRanges));
        mKaraoke = builder.mKaraoke;
        mModifiedTime = builder.mModifiedTime;
    }

    public Type getType() {
        return mType;
    }

    public Source getSource() {
        return mSource;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public List<Asset> getAssetsList() {
        return mAssets;
    }

    public int getAssetsCount() {
        return mAssets.size();
    }

    /**
     * Covers are read by position only, from 0 to getCoversCount() minus 1; any other index throws
     * IndexOutOfBoundsException.
     */
    public Cover getCovers(int index) {
        return mCovers.get(index);
    }

    public int getCoversCount() {
        return mCovers.size();
    }

    public List<Text> getTextsList() {
        return mTexts;
    }

    public List<Sticker> getStickersList() {
        return mStickers;
    }

    public List<TimeEffect> getTimeEffectsList() {
        return mTimeEffects;
    }

    public List<DeletedRange> getDeletedRangesList() {
        return mDeletedRanges;
    }

    public Karaoke getKaraoke() {
        return mKaraoke;
    }

    /** When the draft last changed, in milliseconds. */
    public long getModifiedTime() {
        return mModifiedTime;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Fields left unset keep these defaults: type and source UNKNOWN, an empty task id, no
         * karaoke (null) and a modified time of 0.
         */
        private Type mType = Type.UNKNOWN;
        private Source mSource = Source.UNKNOWN;
        private String mTaskId = "";
        private final List<Asset> mAssets = new ArrayList<>();
        private final List<Cover> mCovers = new ArrayList<>();
        private final List<Text> mTexts = new ArrayList<>();
        private final List<Sticker> mStickers = new ArrayList<>();
        private final List<TimeEffect> mTimeEffects = new ArrayList<>();
        private final List<DeletedRange> mDeletedRanges = new ArrayList<>();
        private Karaoke mKaraoke;
        private long mModifiedTime;

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        public Builder setSource(Source source) {
            mSource = source;
            return this;
        }

        /**
         * Stores the argument as given, so passing null replaces the empty default with null.
         */
        public Builder setTaskId(String taskId) {
            mTaskId = taskId;
            return this;
        }

        /**
         * Appends in call order, so the order of addAssets calls is the order of getAssetsList();
         * duplicates and nulls are kept, since ArrayList accepts both.
         */
        public Builder addAssets(Asset asset) {
            mAssets.add(asset);
            return this;
        }

        public Builder addCovers(Cover cover) {
            mCovers.add(cover);
            return this;
        }

        public Builder addTexts(Text text) {
            mTexts.add(text);
            return this;
        }

        public Builder addStickers(Sticker sticker) {
            mStickers.add(sticker);
            return this;
        }

        public Builder addTimeEffects(TimeEffect effect) {
            mTimeEffects.add(effect);
            return this;
        }

        public Builder addDeletedRanges(DeletedRange range) {
            mDeletedRanges.add(range);
            return this;
        }

        /**
         * Replaces any karaoke set before; passing null removes it.
         */
        public Builder setKaraoke(Karaoke karaoke) {
            mKaraoke = karaoke;
            return this;
        }

        public Builder setModifiedTime(long modifiedTime) {
            mModifiedTime = modifiedTime;
            return this;
        }

        /**
         * Can be called more than once; each call yields a separate Workspace holding the
         * builder's state at that moment.
         */
        public Workspace build() {
            return new Workspace(this);
        }
    }
}
