package app.detail.similar;

/** Told when the similar photos strip has no photo left. */
public interface EmptyListListener {
    void onListEmpty();
}
