package app.live.core.show.voiceparty.theater.profile;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.live.core.show.basic.widget.LiveDialogFragment;

/**
 * Opens the profile of a series' author, known only by name, as a panel over the room.
 */
public final class AuthorProfileLauncher {
    private AuthorProfileLauncher() {
    }

    public static void show(Context context, FragmentManager fragmentManager, String authorName) {
        if (fragmentManager == null || authorName == null || authorName.isEmpty()) {
            return;
        }
        LiveDialogFragment dialog = new LiveDialogFragment();
        dialog.title = authorName;
        dialog.show(fragmentManager, "theater_author_profile");
    }
}
