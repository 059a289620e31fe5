/*
 * Handles the friend selector's result: it joins the chosen users' @ ids, each followed by a
 * space, types them at the cursor, and then focuses the input at its end.
 */
package ui.comment.editor;

import android.content.Intent;

import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.users.ContactTargetItem;

import org.parceler.Parcels;

import java.util.Set;

import app.base.result.callback.ActivityCallback;

/**
 * The friend selector's answer: the chosen friends' @ names go in at the cursor (in place of an
 * "@" just typed), and the input takes focus again.
 */
public class SelectFriendsCallback implements ActivityCallback {
    public final CommentInputFragment fragment;

    public SelectFriendsCallback(CommentInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // atPending is read and cleared before any early return, so a cancelled or empty pick
        // still resets it.
        boolean typedAt = fragment.atPending;
        fragment.atPending = false;
        // -1 is Activity.RESULT_OK; any other code, missing data, or a fragment that is no longer
        // added ends the callback here.
        if (resultCode != -1 || data == null || !fragment.isAdded()) {
            return;
        }
        Set<ContactTargetItem> selected = Parcels.unwrap(data.getParcelableExtra("RESULTDATA"));
        if (selected == null || selected.isEmpty()) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (ContactTargetItem item : selected) {
            User user = item.mUser;
            names.append(user.getAtIdWithAt()).append(' ');
        }
        int cursor = fragment.editText.getSelectionStart();
        // When the selector was opened by typing @, the character just before the cursor is taken
        // as that @ and deleted; the cursor > 0 test keeps the delete inside the text.
        if (typedAt && cursor > 0) {
            fragment.editText.getText().delete(cursor - 1, cursor);
        }
        EmojiItemClickListener.typeAtCursor(fragment, names.toString());
        fragment.focusEditTextAtEnd();
    }
}
