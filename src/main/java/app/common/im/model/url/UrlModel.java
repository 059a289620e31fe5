package app.common.im.model.url;

/** An image's address as the message store keeps it. */
public class UrlModel {
    public final String url;

    public UrlModel(String url) {
        this.url = url;
    }
}
