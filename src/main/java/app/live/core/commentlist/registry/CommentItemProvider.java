package app.live.core.commentlist.registry;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the item views of a comment list's view type and shows an item in one.
 */
public interface CommentItemProvider<T> {
    View createView(ViewGroup parent);

    void bind(View view, T item);
}
