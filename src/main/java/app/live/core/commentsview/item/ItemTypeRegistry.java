package app.live.core.commentsview.item;

import app.live.core.commentlist.registry.CommentItemProvider;

/** A list's item types: each type's delegate and the classes it shows. */
public interface ItemTypeRegistry {
    void registerItemType(int viewType, CommentItemProvider<?> delegate, Class<?>... itemClasses);
}
