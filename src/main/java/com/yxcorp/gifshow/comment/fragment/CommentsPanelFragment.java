package com.yxcorp.gifshow.comment.fragment;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.detail.comment.CommentFragment;

/**
 * The comments panel of a slide-play photo: a CommentFragment that rests below the screen until
 * opened, and remembers where it was opened from.
 */
public class CommentsPanelFragment extends CommentFragment {
    public static float HIDE_TRANSLATION_Y;
    /** Where the view that stays over the panel sits while it is open. */
    public static float stayViewTranslationY;

    /** Where the panel was opened from: 0 the comment button, 1 the caption, 2 a notice. */
    @IntDef({0, 1, 2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommentOpenFrom {
    }

    @CommentOpenFrom
    public int openFrom;
}
