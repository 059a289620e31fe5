package app.detail.playcontrol;

/**
 * The detail page's play control (PLC) card; a page that shows one offers it, and the quick
 * comment card then keeps out of its way. No page offers one yet.
 */
public class PlayControlHelper {
}
