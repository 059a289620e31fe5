/*
 * Shows the panel's emotion button only when the injected fragment's panelConfig has
 * emotionEnabled; otherwise the button is GONE and takes no space.
 */
package app.comment.panel.presenter;

import android.view.View;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.comment.fragment.CommentsPanelFragment;

import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** The emotion button shows only where the panel's config offers emotions. */
public class CommentEmotionPresenter extends PresenterManager {
    @Inject
    public CommentsPanelFragment fragment;

    @Override
    public void onBind() {
        View button = getRootView().findViewById(R.id.emotion_btn);
        if (button != null) {
            // A missing panelConfig counts as emotions off.
            boolean enabled = fragment.panelConfig != null && fragment.panelConfig.emotionEnabled;
            button.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Each "injector" lookup makes a new FieldInjector; any other tag gives null.
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
