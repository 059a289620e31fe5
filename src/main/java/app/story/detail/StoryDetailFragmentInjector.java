package app.story.detail;

import app.inject.FieldInjector;

public class StoryDetailFragmentInjector extends FieldInjector {
}
