package app.main.core.share.image;

import app.main.core.share.PageShareParams;

/** Makes the share picture of a page's share, under its label. */
public class ShareImageHandler {
    public final String label;
    public final PageShareParams params;

    public ShareImageHandler(String label, PageShareParams params) {
        this.label = label;
        this.params = params;
    }
}
