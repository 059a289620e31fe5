package app.detail;

import android.view.View;

import androidx.annotation.Nullable;

import app.comment.context.CommentContext;

/** A slide page's comments panel fragment, as the page's presenters reach it: whether it is added, and its view. */
public class CommentsFragmentHolder {
    public final CommentContext fragment;

    public CommentsFragmentHolder(CommentContext fragment) {
        this.fragment = fragment;
    }

    public boolean isFragmentAdded() {
        return fragment.isAdded();
    }

    @Nullable
    public View getContainer() {
        return fragment.getView();
    }
}
