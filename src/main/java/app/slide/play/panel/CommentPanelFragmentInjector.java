package app.slide.play.panel;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of CommentPanelFragment from the objects its page binds.
 */
public class CommentPanelFragmentInjector extends FieldInjector {
}
