package com.yxcorp.map.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of ResortLocationPresenter.
 */
public class ResortLocationPresenterInjector extends FieldInjector {
}
