package app.live.commentview.render;

import app.live.core.commentlist.registry.CommentProviderRegistry;

/**
 * The renderers of a comment controller's list: each view type's renderer and the message classes
 * it shows.
 */
public interface CommentRendererRegistry extends CommentProviderRegistry {
}
