package app.detail.slideplay.comment.preload;

import mvps.presenter.PresenterManager;

/** The slide page's comment preload part (the comments load as the panel opens). */
public class CommentPreloadPresenter extends PresenterManager {
}
