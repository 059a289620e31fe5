package app.comment;

import com.kuaishou.android.model.mix.QComment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands what happens to the comments of a page to the listeners that its presenters add. */
public class CommentHelper {
    /** Told when a comment is added, deleted, copied or tapped, and when the count changes. */
    public interface CommentActionListener {
        default void onCommentAdded(QComment comment) {
        }

        default void onCommentDeleted(QComment comment) {
        }

        default void onCommentCopied(QComment comment) {
        }

        default void onCommentClicked(QComment comment) {
        }

        default void onCommentCountChanged(int count) {
        }
    }

    public final List<CommentActionListener> listeners = new CopyOnWriteArrayList<>();
    /** The same listeners, under the name some pages use. */
    public final List<CommentActionListener> actionListeners = listeners;
    public Object emotion;

    public void notifyAdded(QComment comment) {
        for (CommentActionListener listener : listeners) {
            listener.onCommentAdded(comment);
        }
    }

    public void notifyDeleted(QComment comment) {
        for (CommentActionListener listener : listeners) {
            listener.onCommentDeleted(comment);
        }
    }

    public void notifyCopied(QComment comment) {
        for (CommentActionListener listener : listeners) {
            listener.onCommentCopied(comment);
        }
    }

    public void notifyClicked(QComment comment) {
        for (CommentActionListener listener : listeners) {
            listener.onCommentClicked(comment);
        }
    }

    public void notifyCountChanged(int count) {
        for (CommentActionListener listener : listeners) {
            listener.onCommentCountChanged(count);
        }
    }
}
