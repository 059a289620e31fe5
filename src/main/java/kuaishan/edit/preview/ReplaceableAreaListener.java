package kuaishan.edit.preview;

/**
 * Told when an area of the template whose picture can be replaced is tapped.
 */
public interface ReplaceableAreaListener {
    void onAreaClicked(String refId);
}
