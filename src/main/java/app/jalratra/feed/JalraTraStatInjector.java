package app.jalratra.feed;

import app.inject.FieldInjector;

/** Fills the injected fields of JalraTraStatPresenter. */
public class JalraTraStatInjector extends FieldInjector {
}
