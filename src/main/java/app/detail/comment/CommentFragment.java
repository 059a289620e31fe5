package app.detail.comment;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.LinkedList;

import app.comment.context.CommentContext;

/**
 * The comments of a photo's page, slid over it: what the page's panel shows and hides. It keeps
 * the page's log events to run later and whether the author is living.
 */
public class CommentFragment extends CommentContext {
    /** Where a hidden panel rests (slid down by the screen's height; set once measured). */
    public static float hiddenTranslationY;

    @Nullable
    public Boolean userLiving;
    @Nullable
    public LinkedList<Runnable> logCache;
    /** The shade over the page while the comments show. */
    @Nullable
    public View maskView;
}
