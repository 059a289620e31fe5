package app.detail.slideplay.nasa;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of CommentBaseFragment from the objects its page binds.
 */
public class CommentBaseFragmentInjector extends FieldInjector {
}
