package app.corona.follow.list;

/** How a followed author shows in the list: avatar only, or avatar over name. */
public enum ItemLayout {
    SINGLE,
    DOUBLE
}
