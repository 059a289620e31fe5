/*
 * Adds nothing to FieldInjector, so it injects fields exactly as FieldInjector does.
 */
package j.a.a.detail.comment.editor;

import app.inject.FieldInjector;

public class CommentEditorBarPresenterInjector extends FieldInjector {
}
