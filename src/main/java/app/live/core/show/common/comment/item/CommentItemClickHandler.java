package app.live.core.show.common.comment.item;

import android.view.View;

/**
 * Told of a tap on a comment item.
 */
public interface CommentItemClickHandler<T> {
    void onItemClick(View view, T item);
}
