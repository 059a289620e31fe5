package app.link.event;

/** A business link was picked for the post (an empty sub type clears the one picked). */
public class ShareBusinessLinkEvent {
    public final SelectedLinkInfo item;

    public ShareBusinessLinkEvent(SelectedLinkInfo item) {
        this.item = item;
    }
}
