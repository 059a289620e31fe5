package app.home.slide;

/** A tap on the slide home's operation tab shows its page. */
public class OperationTabClickListener extends TabClickListener {
    public OperationTabClickListener(SlideHomeTabHostFragment host, String tabId) {
        super(host, tabId);
    }
}
