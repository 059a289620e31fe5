package app.post;

import app.page.source.PageDataSource;

/**
 * Compares a list's items by equality: the same item when equal, its content unchanged then too.
 */
public class DefaultPageDataSource<T> extends PageDataSource<T> {
    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        return oldItem == null ? newItem == null : oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        return areItemsTheSame(oldItem, newItem);
    }
}
