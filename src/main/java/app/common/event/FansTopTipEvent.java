package app.common.event;

/** A photo page's comment list is in place: the fans top tip may show over it now. */
public class FansTopTipEvent {
}
