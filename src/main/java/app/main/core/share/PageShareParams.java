package app.main.core.share;

import app.share.builder.ShareExtras;

/** The parameters of a page's share (a tag's page, say), as its page makes them. */
public class PageShareParams extends ShareExtras {
    public Object shareObject;
    public String deepLink;
}
