package app.image.avatar;

import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.common.core.image.avatar.AvatarSize;
import biz.util.FileUtil;

/** Loads a user's avatar into an image view at a size (the callback and options given are optional). */
public final class AvatarLoader {
    private AvatarLoader() {
    }

    public static void loadAvatar(KwaiImageView view, User user, AvatarSize size, Object callback, Object options) {
        FileUtil.bindAvatar(view, user, size);
    }
}
