/*
 * Describes one media item of a draft (its type, file path, album id and encode profile) as an
 * immutable value made through Builder. newBuilder(prototype) copies every field into a fresh
 * builder, so a caller can change one field and build a new Asset while the original stays as it
 * is. Fields left unset fall back to UNKNOWN, empty strings and a profile with an empty key.
 */
package com.kuaishou.edit.draft;

/** One picture or video of a draft: its file, where in the album it came from, and how it is encoded. */
public class Asset {
    public enum Type {
        /**
         * UNKNOWN is the builder's default when setType is never called.
         */
        UNKNOWN, VIDEO, PICTURE
    }

    /** The encode settings an asset was recorded with, named by a key. */
    public static class EncodeProfile {
        private final String mParamsKey;

        public EncodeProfile(String paramsKey) {
            mParamsKey = paramsKey;
        }

        public String getParamsKey() {
            return mParamsKey;
        }
    }

    private final Type mType;
    private final String mFile;
    private final String mAlbumId;
    private final EncodeProfile mEncodeInfo;

    /**
     * Copies the builder's fields as they are at this moment, so reusing the builder afterwards
     * does not affect this asset; the EncodeProfile is shared rather than copied, and its key is
     * final.
     */
    private Asset(Builder builder) {
        mType = builder.mType;
        mFile = builder.mFile;
        mAlbumId = builder.mAlbumId;
        mEncodeInfo = builder.mEncodeInfo;
    }

    public Type getType() {
        return mType;
    }

    public String getFile() {
        return mFile;
    }

    public String getAlbumId() {
        return mAlbumId;
    }

    public EncodeProfile getEncodeInfo() {
        return mEncodeInfo;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** A builder that starts from the prototype's fields. */
    public static Builder newBuilder(Asset prototype) {
        // A null prototype throws NullPointerException, since its fields are read directly.
        return new Builder().setType(prototype.mType).setFile(prototype.mFile)
                .setAlbumId(prototype.mAlbumId).setEncodeInfo(prototype.mEncodeInfo);
    }

    public static class Builder {
        private Type mType = Type.UNKNOWN;
        private String mFile = "";
        private String mAlbumId = "";
        /**
         * Each builder gets its own default profile with an empty key rather than null, so
         * getEncodeInfo().getParamsKey() works on an asset built without one.
         */
        private EncodeProfile mEncodeInfo = new EncodeProfile("");

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        public Builder setFile(String file) {
            mFile = file;
            return this;
        }

        public Builder setAlbumId(String albumId) {
            mAlbumId = albumId;
            return this;
        }

        public Builder setEncodeInfo(EncodeProfile encodeInfo) {
            mEncodeInfo = encodeInfo;
            return this;
        }

        public Asset build() {
            return new Asset(this);
        }
    }
}
