package app.jalratra.feed;

import app.inject.FieldInjector;

/** Fills the injected fields of JalraTraFreeTrafficPresenter. */
public class FreeTrafficInjector extends FieldInjector {
}
