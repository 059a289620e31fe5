package com.kuaishou.edit.draft;

/** Which of the editor's features (a text style, a sticker) made a draft's part: its internal key. */
public class FeatureId {
    private final Object mInternal;

    private FeatureId(Object internal) {
        mInternal = internal;
    }

    public Object getInternal() {
        return mInternal;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(FeatureId prototype) {
        return new Builder().mergeFrom(prototype);
    }

    public static class Builder {
        private Object mInternal;

        public Builder setInternal(Object internal) {
            mInternal = internal;
            return this;
        }

        /** Takes the other id's key when it has one. */
        public Builder mergeFrom(FeatureId other) {
            if (other != null && other.mInternal != null) {
                mInternal = other.mInternal;
            }
            return this;
        }

        public FeatureId build() {
            return new FeatureId(mInternal);
        }

        public FeatureId buildPartial() {
            return build();
        }
    }
}
