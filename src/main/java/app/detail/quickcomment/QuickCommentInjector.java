/*
 * Empty subclass that inherits all its field filling from FieldInjector.
 */
package app.detail.quickcomment;

import app.inject.FieldInjector;

public class QuickCommentInjector extends FieldInjector {
}
