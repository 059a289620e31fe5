package app.account.bindphone;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of BindPhonePresenter.
 */
public class BindPhoneInjector extends FieldInjector {
}
