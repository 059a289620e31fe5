package app.local.home;

/** The home's local page, as the presenters of its header and refresh tip know it. */
public interface LocalHomeHost {
}
