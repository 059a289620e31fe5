package app.detail.slideplay.comment;

import mvps.presenter.PresenterManager;

/** The slide page's comment entry part (the comment panel presenter opens the panel). */
public class CommentEntryPresenter extends PresenterManager {
}
