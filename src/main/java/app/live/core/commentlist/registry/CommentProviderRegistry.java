package app.live.core.commentlist.registry;

/**
 * The comment list's item providers: each view type's provider and the item classes shown with it.
 */
public interface CommentProviderRegistry {
    void register(int viewType, CommentItemProvider<?> provider, Class<?>... dataClasses);
}
