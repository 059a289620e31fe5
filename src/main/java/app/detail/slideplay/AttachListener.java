package app.detail.slideplay;

import app.detail.attach.DetailAttachListener;
import detail.comment.panel.PanelCommentContext;

/**
 * While its page is the selected one, the small window follows the layouts of the video's texture
 * and poster and the events of the player under the comments panel.
 */
public class AttachListener implements DetailAttachListener {
    public final SmallWindowLayoutPresenter presenter;

    public AttachListener(SmallWindowLayoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageAttached() {
        presenter.updateGravityCenter();
        presenter.textureView.addOnLayoutChangeListener(presenter.layoutChangeListener);
        presenter.posterView.addOnLayoutChangeListener(presenter.layoutChangeListener);
        PanelCommentContext comments = (PanelCommentContext) presenter.detailInfo;
        if (comments.playerSession != null && !comments.playerSession.listeners.contains(presenter.playerListener)) {
            comments.playerSession.listeners.add(presenter.playerListener);
        }
    }

    @Override
    public void onPageDetached() {
        presenter.textureView.removeOnLayoutChangeListener(presenter.layoutChangeListener);
        presenter.posterView.removeOnLayoutChangeListener(presenter.layoutChangeListener);
    }
}
