package app.home.presenter;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of ReminderBubblePresenter.
 */
public class ReminderBubblePresenterInjector extends FieldInjector {
}
