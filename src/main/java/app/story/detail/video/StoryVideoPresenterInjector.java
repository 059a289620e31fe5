/*
 * Subclasses FieldInjector without adding or overriding any member.
 */
package app.story.detail.video;

import app.inject.FieldInjector;

public class StoryVideoPresenterInjector extends FieldInjector {
}
