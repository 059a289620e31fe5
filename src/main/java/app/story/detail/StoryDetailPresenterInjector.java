/*
 * Subclasses FieldInjector without adding or overriding any member.
 */
package app.story.detail;

import app.inject.FieldInjector;

public class StoryDetailPresenterInjector extends FieldInjector {
}
