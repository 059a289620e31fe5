package kuaishan.dialog;

/**
 * The tip shown before media go to the server for processing, with its "don't show again" box.
 */
public class ServerProcessingTip {
    public boolean mChecked;
}
