package com.yxcorp.gifshow.comment;

import java.io.Serializable;

/** What a comment page offers: emotions, the newer editor, the like effect, stamps. */
public class CommentConfig implements Serializable {
    public boolean mEnableCommentEmotion;
    public boolean mEnableEditorOpt;
    public boolean mDisableLikeEffect;
    public boolean mEnableCommentStamp;

    public CommentConfig enableCommentEmotion() {
        mEnableCommentEmotion = true;
        return this;
    }

    public CommentConfig enableEditorOpt() {
        mEnableEditorOpt = true;
        return this;
    }
}
