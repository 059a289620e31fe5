/*
 * Builds a User from the signed-in user's id, name, avatar and avatar list, with null as the third
 * constructor argument, then copies its private flag.
 */
package app.framework.common.view.model.convert;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;

/**
 * The signed-in user as a User.
 */
public final class UserConverter {
    private UserConverter() {
    }

    public static User convert(QCurrentUser currentUser) {
        User user = new User(currentUser.getId(), currentUser.getName(), null, currentUser.getAvatar(),
                currentUser.getAvatars());
        user.mPrivate = currentUser.isPrivate();
        return user;
    }
}
