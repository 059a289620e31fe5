package app.page.source;

/**
 * Tells a diffing list adapter how its items compare: whether two items are the same item, whether
 * its shown content is unchanged, and what changed between two versions of one item.
 */
public abstract class PageDataSource<T> {
    public abstract boolean areItemsTheSame(T oldItem, T newItem);

    public abstract boolean areContentsTheSame(T oldItem, T newItem);

    /** The payload a changed item is rebound with; null rebinds it whole. */
    public Object getChangePayload(T oldItem, T newItem) {
        return null;
    }
}
