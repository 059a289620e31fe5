package app.detail.photo2;

import app.core.main.page.PageListener;

/** What a list detail page's presenters tell it of its pages (nothing it acts on yet). */
public class PhotoDetailPageListener implements PageListener {
    public final PhotoDetailFragment2 fragment;

    public PhotoDetailPageListener(PhotoDetailFragment2 fragment) {
        this.fragment = fragment;
    }
}
