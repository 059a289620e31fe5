package app.kwai.library.widget.adapter;

/**
 * A list adapter whose items are replaced whole (setItems).
 */
public abstract class MutableListAdapter<T> extends ItemListAdapter<T> {
}
