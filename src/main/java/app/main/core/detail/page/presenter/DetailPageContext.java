package app.main.core.detail.page.presenter;

import app.main.core.detail.page.fragment.CommentsFragment;

/** What a detail page's presenters share about the page: its comment list, once it has one. */
public class DetailPageContext {
    public CommentsFragment commentsFragment;
}
