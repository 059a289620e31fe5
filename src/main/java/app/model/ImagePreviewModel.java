package app.model;

/** A picture of the image preview: the address it loads from. */
public class ImagePreviewModel {
    public final String url;

    public ImagePreviewModel(String url) {
        this.url = url;
    }
}
