package com.yxcorp.gifshow.comment;

import com.kuaishou.android.model.mix.QComment;
import com.yxcorp.gifshow.entity.QPreInfo;

import java.io.Serializable;

/** What a comment page opens with: the comment to show first and where the viewer came from. */
public class CommentParams implements Serializable {
    public QComment mComment;
    public QPreInfo mPreInfo;
}
