/*
 * Loads the author's avatar into the page's avatar view at a size fixed when the presenter is
 * built. doBindView finds the view, onBind draws the photo's user into it, and the tag lookups
 * hand out a field injector for the injected photo.
 */
package app.detail.presenter;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import app.common.core.image.avatar.AvatarSize;
import biz.util.FileUtil;
import com.yxcorp.gifshow.image.KwaiImageView;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the avatar of a photo's author, at the size its page asks for.
 */
public class AvatarPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public QPhoto photo;
    public final AvatarSize avatarSize;
    public KwaiImageView avatarView;

    public AvatarPresenter(AvatarSize avatarSize) {
        this.avatarSize = avatarSize;
    }

    @Override
    public void doBindView(View view) {
        avatarView = view.findViewById(R.id.author_avatar);
    }

    @Override
    public void onBind() {
        // A missing view or a photo without a user leaves the avatar untouched; photo itself must
        // already be injected.
        if (avatarView != null && photo.getUser() != null) {
            FileUtil.bindAvatar(avatarView, photo.getUser(), avatarSize);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Each call builds a new injector; any tag other than "injector" gives null.
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(AvatarPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
