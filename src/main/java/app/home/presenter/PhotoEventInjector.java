package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of PhotoEventPresenter.
 */
public class PhotoEventInjector extends FieldInjector {
}
