/*
 * Adds no members of its own and behaves exactly as FieldInjector does.
 */
package app.detail2;

import app.inject.FieldInjector;

public class CommentPresenterInjector extends FieldInjector {
}
