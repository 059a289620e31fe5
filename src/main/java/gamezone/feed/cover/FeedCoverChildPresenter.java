/*
 * Puts the injected author's name into the card's subtitle view, leaving it blank when the user or
 * the name is null. When asked with the tag "injector", it hands out a new field injector.
 */
package gamezone.feed.cover;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import java.util.HashMap;
import java.util.Map;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/**
 * The feed card's subtitle: the author's name.
 */
public class FeedCoverChildPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    @Nullable
    public User user;
    public TextView subtitleView;

    @Override
    public void doBindView(View view) {
        // Looked up by a raw resource id, so the result can be null; onBind checks for that before
        // setting text.
        subtitleView = view.findViewById(2131299408);
    }

    @Override
    public void onBind() {
        if (subtitleView != null) {
            subtitleView.setText(user != null && user.mName != null ? user.mName : "");
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Each matching call builds a fresh injector, and any other tag yields null.
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(FeedCoverChildPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
