/*
 * Field injector returned for SlidePlayPauseResumePresenter's "injector" tag.
 */
package app.slideplay.feed;

import app.inject.FieldInjector;

public class SlidePlayPauseResumeInjector extends FieldInjector {
}
