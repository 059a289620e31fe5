package app.slideplay.feed;

import app.inject.FieldInjector;

/** Fills the injected fields of SlidePlayStatPresenter. */
public class SlidePlayStatInjector extends FieldInjector {
}
