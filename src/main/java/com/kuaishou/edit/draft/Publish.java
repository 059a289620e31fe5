/*
 * Holds what a draft is posted with, its caption and its Privacy, built once through Builder.
 */
package com.kuaishou.edit.draft;

/** What a draft is posted with: its caption and who may see it. */
public class Publish {
    private final String mImmutableText;
    private final Privacy mPrivacy;

    private Publish(Builder builder) {
        mImmutableText = builder.mImmutableText;
        mPrivacy = builder.mPrivacy;
    }

    public String getImmutableText() {
        return mImmutableText;
    }

    public Privacy getPrivacy() {
        return mPrivacy;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String mImmutableText = "";
        /**
         * Stays null when setPrivacy is never called, so getPrivacy can return null; the caption
         * instead defaults to an empty string.
         */
        private Privacy mPrivacy;

        public Builder setImmutableText(String text) {
            mImmutableText = text;
            return this;
        }

        public Builder setPrivacy(Privacy privacy) {
            mPrivacy = privacy;
            return this;
        }

        public Publish build() {
            return new Publish(this);
        }
    }
}
