package app.home.feed;

/** A home feed page the nearby logs follow across its refreshes. */
public interface RefreshablePage {
}
