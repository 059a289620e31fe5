package app.main.plugin.tag.detail.presenter;

import app.main.core.share.PageShareParams;

/** The picture share of a tag: the page's params with the tag's pictures. */
public class PictureShareHandler {
    public final TagSharePresenter presenter;
    public final PageShareParams params;

    public PictureShareHandler(TagSharePresenter presenter, PageShareParams params) {
        this.presenter = presenter;
        this.params = params;
    }

    public String[] getPictures() {
        return presenter.getExtraTags();
    }
}
