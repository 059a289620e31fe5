package com.kuaishou.edit.draft;

/**
 * A text laid over an edit draft's picture.
 */
public class Text {
    private final String mText;

    private Text(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String mText = "";

        public Builder setText(String text) {
            mText = text;
            return this;
        }

        public Text build() {
            return new Text(mText);
        }
    }
}
