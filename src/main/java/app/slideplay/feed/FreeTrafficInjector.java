package app.slideplay.feed;

import app.inject.FieldInjector;

/** Fills the injected fields of SlidePlayFreeTrafficPresenter. */
public class FreeTrafficInjector extends FieldInjector {
}
