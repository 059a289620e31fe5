package kuaishan.template;

/**
 * The file a media item's processing produced.
 */
public class MediaResult {
    public final String value;

    public MediaResult(String value) {
        this.value = value;
    }
}
