package app.comment.panel;

import android.view.View;

import com.yxcorp.gifshow.comment.fragment.CommentsPanelFragment;

/** Opens a comments panel (CommentPanelRunnable under the name the nasa slide pages use). */
public class ShowPanelRunnable extends CommentPanelRunnable {
    public ShowPanelRunnable(CommentsPanelFragment fragment, View container, Listener listener, boolean immediate, int openFrom) {
        super(fragment, container, listener, immediate, openFrom);
    }
}
