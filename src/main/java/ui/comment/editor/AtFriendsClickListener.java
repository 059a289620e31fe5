/*
 * Passes a tap to the fragment's openFriendSelector; the tapped view is not used.
 */
package ui.comment.editor;

import android.view.View;

/** The @ button opens the friend selector. */
public class AtFriendsClickListener implements View.OnClickListener {
    public final CommentInputFragment fragment;

    public AtFriendsClickListener(CommentInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openFriendSelector();
    }
}
