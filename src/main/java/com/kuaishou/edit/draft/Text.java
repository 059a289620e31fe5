/*
 * Describes one text on a draft's picture as an immutable message: its words, font name, the
 * FeatureId of the editor feature that made it, its placement as a StickerResult, and which extra
 * parameter it carries. Instances come only from Builder, whose build copies the current field
 * values. As a DraftMessage it compares by identity, so two texts with the same fields are not
 * equal.
 */
package com.kuaishou.edit.draft;

/**
 * A text laid over an edit draft's picture: its words and font, the feature that made it, where
 * it ended up, and whether it is a subtitle.
 */
public class Text extends DraftMessage {
    public enum ParameterCase {
        /**
         * PARAMETER_NOT_SET is the builder's default; SUBTITLE_EXTRA_PARAM marks the text as a
         * subtitle.
         */
        PARAMETER_NOT_SET, SUBTITLE_EXTRA_PARAM
    }

    private final String mText;
    private final String mContentFontName;
    private final FeatureId mFeatureId;
    private final StickerResult mResult;
    private final ParameterCase mParameterCase;

    private Text(Builder builder) {
        mText = builder.mText;
        mContentFontName = builder.mContentFontName;
        mFeatureId = builder.mFeatureId;
        mResult = builder.mResult;
        mParameterCase = builder.mParameterCase;
    }

    public String getText() {
        return mText;
    }

    public String getContentFontName() {
        return mContentFontName;
    }

    public FeatureId getFeatureId() {
        return mFeatureId;
    }

    public StickerResult getResult() {
        return mResult;
    }

    public ParameterCase getParameterCase() {
        return mParameterCase;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String mText = "";
        private String mContentFontName = "";
        /**
         * The feature id and result stay null unless set, unlike the two strings, which start
         * empty, so readers of getFeatureId and getResult must handle null.
         */
        private FeatureId mFeatureId;
        private StickerResult mResult;
        private ParameterCase mParameterCase = ParameterCase.PARAMETER_NOT_SET;

        public Builder setText(String text) {
            mText = text;
            return this;
        }

        public Builder setContentFontName(String fontName) {
            mContentFontName = fontName;
            return this;
        }

        public Builder setFeatureId(FeatureId featureId) {
            mFeatureId = featureId;
            return this;
        }

        public Builder setResult(StickerResult result) {
            mResult = result;
            return this;
        }

        public Builder setParameterCase(ParameterCase parameterCase) {
            mParameterCase = parameterCase;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new Text from the builder's current
         * values.
         */
        public Text build() {
            return new Text(this);
        }
    }
}
