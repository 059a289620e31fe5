package app.recycler;

import app.log.show.ItemShowLogListener;

/** A list's listener of the items it showed, which logs them by kind. */
public abstract class RecyclerAdapter<T> implements ItemShowLogListener<T> {
}
