/*
 * Adds no members of its own, so it behaves exactly as FieldInjector does.
 */
package comment.edit;

import app.inject.FieldInjector;

public class CommentInjector extends FieldInjector {
}
