package app.live.core.show.voiceparty;

import androidx.fragment.app.DialogFragment;
import com.kwai.framework.model.user.User;

/**
 * Checks of the voice party theater: a user worth acting on, and closing its open panel.
 */
public final class UserValidator {
    private UserValidator() {
    }

    /** A user with an id. */
    public static boolean isValid(User user) {
        return user != null && user.getId() != null && !user.getId().isEmpty();
    }

    /** Closes the panel, when there is one. */
    public static void dismiss(DialogFragment panel) {
        if (panel != null) {
            panel.dismissAllowingStateLoss();
        }
    }
}
